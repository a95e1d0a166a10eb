/*
 * Restores full opacity on the browser screen's window when a popup closes.
 */
package app.browser;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.awallpaper.ui.activity.BrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserPopupDismissListener implements PopupWindow.OnDismissListener {
    public final BrowserActivity activity;

    public BrowserPopupDismissListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        Window window = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "this@BrowserActivity.window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Alpha 1.0 is fully opaque; the change takes effect only once the attributes are written
        // back through setAttributes.
        attributes.alpha = 1.0f;
        Window currentWindow = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(currentWindow, "this@BrowserActivity.window");
        currentWindow.setAttributes(attributes);
    }
}
