/*
 * Ends the splash ad screen, and first opens the main screen when the splash activity's
 * openMainActivity flag is set.
 */
package app.browser;

import android.content.Intent;

import com.mm.awallpaper.ui.activity.MainActivity;
import com.mm.awallpaper.ui.activity.SplashAdShowActivity;

public final class SplashFinishRunnable implements Runnable {
    public final SplashAdShowActivity activity;

    public SplashFinishRunnable(SplashAdShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.openMainActivity) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
        }
        // finish runs in both cases, so the splash is closed whether or not a next screen was
        // started.
        this.activity.finish();
    }
}
