package app.browser;

import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mm.awallpaper.ui.activity.BrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserChromeClient extends WebChromeClient {

    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    public void onProgressChanged(WebView webView, int progress) {
        Intrinsics.checkNotNullParameter(webView, "view");
        if (progress >= 100) {
            WebView webView2 = BrowserActivity.getBinding(this.activity).webviewRoot.webview;
            Intrinsics.checkNotNullExpressionValue(webView2, "binding.webviewRoot.webview");
            webView2.setVisibility(0);
            WebSettings settings = BrowserActivity.getBinding(this.activity).webviewRoot.webview.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "binding.webviewRoot.webview.settings");
            settings.setBlockNetworkImage(false);
            BrowserActivity.getBinding(this.activity).webviewRoot.progressBar.setWebProgress(100);
        }
        BrowserActivity.getBinding(this.activity).webviewRoot.progressBar.setWebProgress(progress);
    }

    public void onReceivedTitle(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "title");
        super.onReceivedTitle(webView, str);
        // Empty titles and titles that are valid URLs are ignored, so an address never replaces
        // the shown heading.
        if (!TextUtils.isEmpty(str) && !URLUtil.isValidUrl(str)) {
            TextView textView = BrowserActivity.getBinding(this.activity).title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            textView.setText(str);
        }
    }
}
