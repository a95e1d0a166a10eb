/*
 * A static instance slot plus a final two-int array, created once, that callers write into rather
 * than replace.
 */
package app.wallpaper.core.ui.ad;

import android.content.Context;

/** Where the splash ad sat on screen when it was dismissed (SplashAdShowActivity.jumpToMain). */
public class ScreenCache {
    public static ScreenCache instance;
    public final int[] location = new int[2];
    public final Context context;

    public ScreenCache(Context context) {
        this.context = context;
    }
}
