/*
 * Reads the image at uri and applies it on the calling thread, then reports the outcome to
 * callback exactly once.
 */
package app.sonic;

import android.app.Activity;
import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

/**
 * Sets a static wallpaper from a content uri through WallpaperManager: which 0 is the home screen,
 * 1 the lock screen. The result reaches the callback on the main thread.
 */
public class WallpaperSetter {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static void setWallpaper(Activity activity, Uri uri, int which, ResultCallback callback) {
        boolean success = false;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Any which other than 1 targets the home screen; a null crop hint uses the whole
                // image.
                manager.setStream(in, null, true, which == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM);
            } else {
                // Before Android 7 there is no screen choice, so which is ignored.
                manager.setStream(in);
            }
            success = true;
        } catch (Exception e) {
            // Any failure, such as an unreadable uri or a missing permission, ends as success
            // false.
            e.printStackTrace();
        }
        boolean result = success;
        activity.runOnUiThread(() -> callback.onResult(result));
    }
}
