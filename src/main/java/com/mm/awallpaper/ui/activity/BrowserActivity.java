/*
 * Opens a web page inside the app from a URL and a title passed as intent extras. onCreate builds
 * the binding, configures the WebView and its clients, wires the title-bar buttons, then loads the
 * URL through a Sonic session client or straight into the WebView. BrowserChromeClient,
 * BrowserWebViewClient and BrowserPopupDismissListener are each given this activity, whose state
 * fields are public. reload and the popup menu reuse currentUrl, and onDestroy tears down the
 * session before the WebView.
 */
package com.mm.awallpaper.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.awallpaper.R;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import app.browser.BrowserChromeClient;
import app.browser.BrowserPopupDismissListener;
import app.browser.BrowserWebViewClient;
import app.sonic.SonicWebSessionClient;
import app.ui.binding.WebPageBinding;
import lib.picture.core.tools.AppUtils;

/**
 * In-app browser: a title bar (back, close, title, menu), the page with its progress bar, and an
 * error view. The page goes through a VasSonic session when the engine is set up.
 */
public class BrowserActivity extends AppCompatActivity {
    public WebPageBinding binding;
    public boolean hasError;
    public View errorView;
    public View progressView;
    public String currentUrl = "";
    public SonicSession sonicSession;
    public PopupWindow popupWindow;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an Activity, such as an Application or a Service, has no task to
        // start into, so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Static accessor for the binding; it returns null if called before onCreate has run.
     */
    public static WebPageBinding getBinding(BrowserActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("url");
        // A missing url extra becomes the empty string, so later loads, the clipboard copy and
        // Uri.parse get "" instead of null.
        currentUrl = url == null ? "" : url;
        // A missing title extra passes null, which the TextView shows as empty text.
        binding.title.setText(getIntent().getStringExtra("title"));
        errorView = binding.getRoot().findViewById(R.id.error_view);
        // progressView points at the progress bar inside the included webview layout, so setting
        // its visibility here and in reload acts on that bar.
        progressView = binding.webviewRoot.progressBar;
        WebSettings settings = binding.webviewRoot.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Images wait until the page reaches 100 (BrowserChromeClient)
        settings.setBlockNetworkImage(true);
        binding.webviewRoot.webview.setWebChromeClient(new BrowserChromeClient(this));
        binding.webviewRoot.webview.setWebViewClient(new BrowserWebViewClient(this));
        binding.getRoot().findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        binding.getRoot().findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        binding.getRoot().findViewById(R.id.more_iv).setOnClickListener(this::showMenu);
        errorView.setOnClickListener(v -> reload());
        // isGetInstanceAllowed guards getInstance. When it is false, sonicSession stays null and
        // the else branch below loads the URL directly.
        if (SonicEngine.isGetInstanceAllowed()) {
            // createSession's result is checked for null below, so a session that is not created
            // also falls back to a plain loadUrl.
            sonicSession = SonicEngine.getInstance().createSession(currentUrl, new SonicSessionConfig.Builder().build());
        }
        // The bar is shown before either load path starts.
        progressView.setVisibility(View.VISIBLE);
        if (sonicSession != null) {
            // The session client is given the WebView before bindClient, and clientReady is called
            // only after binding; no loadUrl is issued on this path.
            SonicWebSessionClient sessionClient = new SonicWebSessionClient();
            sessionClient.webView = binding.webviewRoot.webview;
            sonicSession.bindClient(sessionClient);
            sessionClient.clientReady();
        } else {
            binding.webviewRoot.webview.loadUrl(currentUrl);
        }
    }

    /** Clears the error state and loads the current page again. */
    public void reload() {
        // Resetting hasError and hiding errorView clear the error state before the new load.
        // reload always uses loadUrl, even when the first load went through the Sonic session.
        hasError = false;
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        binding.webviewRoot.webview.loadUrl(currentUrl);
    }

    /** The menu dims the window while it is open; BrowserPopupDismissListener restores it. */
    public void showMenu(View anchor) {
        View menu = getLayoutInflater().inflate(R.layout.popup_browser_menu, null);
        // The true focusable flag lets the popup take focus, so back or an outside tap dismisses
        // it. A background drawable is set so that outside-touch dismissal works.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new BrowserPopupDismissListener(this));
        // Each item dismisses the popup first, so the dismiss listener has already run when the
        // action starts.
        menu.findViewById(R.id.menu_refresh).setOnClickListener(v -> {
            popupWindow.dismiss();
            reload();
        });
        menu.findViewById(R.id.menu_copy).setOnClickListener(v -> {
            popupWindow.dismiss();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "url" is only the clip's description; the copied text is currentUrl.
            clipboard.setPrimaryClip(ClipData.newPlainText("url", currentUrl));
            AppUtils.showShortToast(getString(R.string.browser_link_copied));
        });
        menu.findViewById(R.id.menu_open).setOnClickListener(v -> {
            popupWindow.dismiss();
            // ACTION_VIEW throws ActivityNotFoundException when no app handles the URI, for
            // example with an empty currentUrl. The catch keeps that tap from ending the activity.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Writing the changed attributes back with setAttributes is what applies the new alpha;
        // changing the object alone would not.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is no
        // earlier page. The title bar's back icon takes this same path.
        if (binding.webviewRoot.webview.canGoBack()) {
            binding.webviewRoot.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The session, bound to a client that holds the WebView, is destroyed and cleared before
        // the WebView itself. Both happen before super.onDestroy.
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        binding.webviewRoot.webview.destroy();
        super.onDestroy();
    }
}
