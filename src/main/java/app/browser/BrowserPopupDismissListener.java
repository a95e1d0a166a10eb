package app.browser;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.awallpaper.ui.activity.BrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserPopupDismissListener implements PopupWindow.OnDismissListener {
    public final BrowserActivity activity;

    public BrowserPopupDismissListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void onDismiss() {
        BrowserActivity browserActivity = this.activity;
        Window window = browserActivity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "this@BrowserActivity.window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;
        BrowserActivity browserActivity2 = this.activity;
        Window window2 = browserActivity2.getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "this@BrowserActivity.window");
        window2.setAttributes(attributes);
    }
}
