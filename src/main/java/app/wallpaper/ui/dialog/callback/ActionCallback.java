/*
 * No-argument callback; ProgressDialog runs it when the dialog is cancelled.
 */
package app.wallpaper.ui.dialog.callback;

public interface ActionCallback {
    void onAction();
}
