package app.browser;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.awallpaper.ui.activity.BrowserActivity;
import com.mm.awallpaper.ui.activity.SplashAdShowActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashWebViewClient extends WebViewClient {
    public final SplashAdShowActivity activity;

    public SplashWebViewClient(SplashAdShowActivity splashAdShowActivity) {
        this.activity = splashAdShowActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        if (URLUtil.isValidUrl(str)) BrowserActivity.start(this.activity, str, "");
        return true;
    }
}
