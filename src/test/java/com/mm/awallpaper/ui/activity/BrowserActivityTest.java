/*
 * Tests how BrowserActivity handles its WebView under Robolectric while a StubServer runs.
 * BrowserActivity.start builds the launch intent from a URL and a title, and the activity loads
 * the URL and shows the title. A page title that isn't an address replaces it, and in-page links
 * load in the same WebView with the previous URL as Referer. Load errors swap the WebView for an
 * error view except for apk downloads, and other schemes open outside the app at most once per 10
 * seconds.
 */
package com.mm.awallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.listener.ApiUrls;
import lib.picture.core.tools.AppUtils;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private StubServer server;
    private String url;
    private BrowserActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        server.start();
        url = ApiUrls.server("https://privacy.example/agree/agreement_bz.html");
        Application app = RuntimeEnvironment.getApplication();
        BrowserActivity.start(app, url, "用户协议");
        // start is called with the application, so the intent it launches is read from the
        // application's shadow and then used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        webView = activity.binding.webviewRoot.webview;
        // The WebViewClient the activity installed, called directly by the tests to simulate
        // navigation and errors.
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startLoadsUrlWithTitleAndLinksStayInPlace() {
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", activity.binding.title.getText().toString());
        // a page's title replaces it, an address does not
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "http://127.0.0.1/x");
        assertEquals("隐私政策", activity.binding.title.getText().toString());

        String next = url.replace("agreement_bz", "privacy_bz");
        // A return of true means the activity handled the link itself: it loaded the link in the
        // same view, sent the old URL as Referer and updated currentUrl.
        assertTrue(client.shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        assertEquals(url, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(next, activity.currentUrl);
    }

    @Test
    public void receivedErrorShowsErrorViewButNotForApk() {
        // An error for a URL ending in .apk followed by a query is ignored, so hasError stays
        // false and the error view stays hidden.
        client.onReceivedError(webView, -2, "net error", url + "/app.apk?v=1");
        assertFalse(activity.hasError);
        assertEquals(View.GONE, activity.errorView.getVisibility());

        client.onReceivedError(webView, -2, "net error", url);
        assertTrue(activity.hasError);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // the page finishing does not hide the error; tapping the error view reloads
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        // Clicking the error view clears hasError and reloads. Only the page finish after that
        // hides the error view and shows the WebView again.
        activity.errorView.performClick();
        assertFalse(activity.hasError);
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void otherSchemeOpensOutsideOnceIn10Seconds() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting lastActionTime to 0 lets the first outside link through. The second one, right
        // after it, starts nothing.
        AppUtils.lastActionTime = 0;
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business", view.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
