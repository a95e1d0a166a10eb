/*
 * Reports page-load progress and titles from a WebView to the hosting browser screen. Each
 * callback fetches the screen's view binding again through BrowserActivity.getBinding, so it works
 * on the bindings current at call time. Progress drives a progress bar, and on completion the
 * WebView is shown and network images are allowed.
 */
package app.browser;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mm.awallpaper.ui.activity.BrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserChromeClient extends WebChromeClient {

    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Progress of 100 or more counts as finished: the WebView becomes visible and image
        // loading from the network is switched back on.
        if (progress >= 100) {
            WebView webView = BrowserActivity.getBinding(this.activity).webviewRoot.webview;
            Intrinsics.checkNotNullExpressionValue(webView, "binding.webviewRoot.webview");
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = BrowserActivity.getBinding(this.activity).webviewRoot.webview.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "binding.webviewRoot.webview.settings");
            settings.setBlockNetworkImage(false);
            BrowserActivity.getBinding(this.activity).webviewRoot.progressBar.setWebProgress(100);
        }
        // Runs for every value, including after the completion branch, so the bar always ends on
        // the reported number.
        BrowserActivity.getBinding(this.activity).webviewRoot.progressBar.setWebProgress(progress);
    }

    public void onReceivedTitle(WebView view, String title) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(title, "title");
        super.onReceivedTitle(view, title);
        // Empty titles and titles that are themselves a valid URL are skipped, so the header keeps
        // its previous text instead of showing an address.
        if (!TextUtils.isEmpty(title) && !URLUtil.isValidUrl(title)) {
            TextView titleView = BrowserActivity.getBinding(this.activity).title;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
            titleView.setText(title);
        }
    }
}
