/*
 * An ActionCallback that does nothing, shared through a single static instance.
 */
package app.browser;

import app.wallpaper.ui.dialog.callback.ActionCallback;

public final class NoOpCallback implements ActionCallback {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void onAction() {
    }
}
