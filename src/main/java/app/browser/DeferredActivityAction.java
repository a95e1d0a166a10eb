/*
 * Runs a stored action later, and only while the main activity is not destroyed, so a delayed task
 * does not act on a torn-down screen.
 */
package app.browser;

import com.mm.awallpaper.ui.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class DeferredActivityAction implements Runnable {
    public final MainActivity activity;
    public final Function0 action;

    public DeferredActivityAction(MainActivity activity, Function0 action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        // Any exception from the action is caught and dropped here.
        try {
            if (!this.activity.isDestroyed()) {
                this.action.invoke();
            }
        } catch (Exception e) {
        }
    }
}
