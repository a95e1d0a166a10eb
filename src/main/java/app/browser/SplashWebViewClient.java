/*
 * Keeps link taps on the splash page out of its own WebView and sends valid URLs to the in-app
 * browser screen.
 */
package app.browser;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.awallpaper.ui.activity.BrowserActivity;
import com.mm.awallpaper.ui.activity.SplashAdShowActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashWebViewClient extends WebViewClient {
    public final SplashAdShowActivity activity;

    public SplashWebViewClient(SplashAdShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // A URL that fails URLUtil.isValidUrl opens nothing at all.
        if (URLUtil.isValidUrl(url)) BrowserActivity.start(this.activity, url, "");
        // Returning true tells the WebView the load was handled, so the splash page never
        // navigates away, even for an invalid URL.
        return true;
    }
}
