/*
 * Hosts an AnyThink splash ad. onCreate either shows the privacy dialog and stops there, or calls
 * loadSplashAd, which shows an ad that is already ready or loads one for onAdLoaded to show in
 * adContainer. onAdDismiss and onNoAdError both end in jumpToMain. jumpToMain records the ad
 * view's screen position in ScreenCache when a splash-eye holder exists, then posts
 * SplashFinishRunnable unless the activity is paused. isPaused, set in onPause, holds that post
 * back, and onResume re-posts it once the agreement is stored. All handler work is posted
 * Runnables, because the handler's message callback ignores messages.
 */
package com.mm.awallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.anythink.network.toutiao.TTATRequestInfo;
import com.mm.awallpaper.R;
import com.mm.awallpaper.view.MyWebView;

import lib.picture.core.tools.AppUtils;
import app.ui.binding.FrameContainerBinding;
import app.dialog.ProgressDialog;
import app.ui.listener.ApiUrls;
import app.wallpaper.core.ui.ad.ScreenCache;
import app.browser.NoOpCallback;
import app.browser.SplashFinishRunnable;
import app.browser.SplashWebViewClient;
import app.sonic.PrefsHolder;
import app.sonic.WeakHandler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;


/**
 * Splash screen. Until "PrivacyAgreement" is stored as true it shows only the agreement dialog;
 * otherwise it loads the splash ad into adContainer. It also receives the ATSplashExListener callbacks for that
 * ad.
 */
public final class SplashAdShowActivity extends Activity implements ATSplashExListener {
    /**
     * Null until onCreate takes it from splashAdContainer. Its child 0 is the view whose screen
     * position jumpToMain records.
     */
    public FrameLayout adContainer;
    public FrameContainerBinding binding;
    /**
     * Set on the first jumpToMain call. It keeps the exit work to one run, even though both onAdDismiss and
     * onNoAdError call jumpToMain.
     */
    public boolean finished;
    /**
     * True from onPause until an onResume that finds the agreement stored. While it is true,
     * jumpToMain posts nothing, and the delayed runnable from onResume does nothing either.
     */
    public boolean isPaused;
    public ATSplashAd splashAd;
    /**
     * Only posted Runnables have any effect here, since the no-op callback drops plain messages.
     * onResume clears all of its pending work before posting again.
     */
    public final WeakHandler handler = new WeakHandler(NoOpMessageCallback.EMPTY_CALLBACK);
    /**
     * onCreate overwrites this with the Intent's "openMainActivity" extra, which also gives true
     * when the extra is absent.
     */
    public boolean openMainActivity = true;
    public ProgressDialog privacyDialog;

    /**
     * The first call sets finished and every later call returns at once. A dismiss followed by an
     * error, in either order, therefore runs the exit work only once.
     */
    public final void jumpToMain() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // The on-screen position is recorded only after onAdDismiss has stored a non-null holder.
        if (AppUtils.splashEyeAd != null) {
            try {
                Context applicationContext = getApplicationContext();
                ScreenCache screenCache;
                // Creates the shared ScreenCache lazily under the class lock, so concurrent
                // callers get a single instance, built with the application context rather than
                // this activity.
                synchronized (ScreenCache.class) {
                    if (ScreenCache.instance == null) {
                        ScreenCache.instance = new ScreenCache(applicationContext);
                    }
                    screenCache = ScreenCache.instance;
                }
                // Any Throwable in this block is caught and only printed, so a failure while
                // reading the position does not stop the finish post below.
                FrameLayout containerView = this.adContainer;
                View adView;
                if (containerView != null) {
                    adView = containerView.getChildAt(0);
                } else {
                    adView = null;
                }
                Window window = getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                View decorView = window.getDecorView();
                // Remember where the splash ad sits on screen
                adView.getLocationOnScreen(screenCache.location);
                adView.getWidth();
                adView.getHeight();
                decorView.getWidth();
                decorView.getHeight();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // When paused, nothing is posted. After a resume with the agreement stored, onResume posts
        // the finish instead, about 1000 ms plus 100 ms later.
        if (!this.isPaused) {
            this.handler.postDelayed(new SplashFinishRunnable(this), 100L);
        }
    }

    /**
     * Reached from onCreate only when the agreement is already stored. It builds a fresh
     * ATSplashAd with this activity as listener, so the callbacks below report on this ad, and it
     * attaches the local extra before either load or show starts.
     */
    public final void loadSplashAd() {
        new TTATRequestInfo("YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_SLOT_ID", false).setAdSourceId("YOUR_AD_SOURCE_ID");
        this.splashAd = new ATSplashAd(this, "YOUR_PLACEMENT_ID", null, this, 5000);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("ad_click_confirm_status", Boolean.FALSE);
        ATSplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.setLocalExtra(localExtra);
        }
        Intrinsics.checkNotNull(splashAd);
        boolean isReady = splashAd.isAdReady();
        // Not ready: load it, and onAdLoaded shows it. Ready: show immediately into
        // adContainer.
        if (!isReady) {
            if (splashAd != null) {
                splashAd.loadAd();
            }
        } else if (splashAd != null) {
            splashAd.show(this, this.adContainer);
        }
        ATSplashAd.checkSplashDefaultConfigList(this, "YOUR_PLACEMENT_ID", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setFullScreenTransparentStatus(this);
        FrameContainerBinding inflatedBinding = FrameContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "SplashAdShowBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());
        FrameContainerBinding frameContainerBinding = this.binding;
        if (frameContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.adContainer = frameContainerBinding.splashAdContainer;
        this.openMainActivity = getIntent().getBooleanExtra("openMainActivity", true);
        // Show the privacy agreement until it has been accepted
        if (!PrefsHolder.getBoolean("PrivacyAgreement", false)) {
            // Privacy path: builds the agreement view, wires its two buttons, shows it in a
            // ProgressDialog and returns without requesting any ad.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy_agreement, null);
            Intrinsics.checkNotNullExpressionValue(dialogView, "layoutInflater.inflate(R…_privacy_agreement, null)");
            View foundWebView = dialogView.findViewById(R.id.webview);
            Intrinsics.checkNotNullExpressionValue(foundWebView, "view.findViewById(R.id.webview)");
            MyWebView myWebView = (MyWebView) foundWebView;
            // The WebView gets a SplashWebViewClient bound to this activity, JavaScript and a
            // single-column layout, all before the agreement page is loaded through
            // ApiUrls.server.
            myWebView.setWebViewClient(new SplashWebViewClient(this));
            WebSettings settings = myWebView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
            settings.setJavaScriptEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            String clickUrl = ApiUrls.clickUrl;
            myWebView.loadUrl(ApiUrls.server("https://privacy.example/agree/agreement_bz.html"));
            // Both buttons use PrivacyDialogClickListener bound to this activity. Only the first
            // argument differs, 0 for cancel and 1 for confirm.
            dialogView.findViewById(R.id.cancel_bt).setOnClickListener(new PrivacyDialogClickListener(0, this));
            dialogView.findViewById(R.id.confirm_bt).setOnClickListener(new PrivacyDialogClickListener(1, this));
            ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.CUSTOM_VIEW_TYPE);
            progressDialog.setDialogView(dialogView);
            // Touches outside the dialog do not dismiss it, and its cancel listener is the shared
            // NoOpCallback instance.
            progressDialog.cancelListener = NoOpCallback.instance;
            progressDialog.setCanceledOnTouchOutside(false);
            this.privacyDialog = progressDialog;
            progressDialog.setDialogHeight(580);
            progressDialog.show();
            return;
        }
        loadSplashAd();
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean success) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (splashEyeAd != null) {
            AppUtils.splashEyeAd = splashEyeAd;
        }
        jumpToMain();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
    }

    @Override
    public void onNoAdError(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Whatever the error says, the screen still moves on through jumpToMain.
        adError.getFullErrorInfo();
        jumpToMain();
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
    }

    @Override
    public void onAdLoaded() {
        ATSplashAd splashAd = this.splashAd;
        Intrinsics.checkNotNull(splashAd);
        splashAd.show(this, this.adContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ATSplashAd splashAd = this.splashAd;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    /**
     * Acts only on a resume that follows a pause, with the agreement stored; a first resume, or
     * one on the privacy path, does nothing. It clears isPaused and drops pending handler work.
     * After 1000 ms it posts SplashFinishRunnable for 100 ms later. Example: a resume at time t
     * finishes near t + 1100 ms if no new pause comes in between.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isPaused && PrefsHolder.getBoolean("PrivacyAgreement", false)) {
            this.isPaused = false;
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SplashAdShowActivity activity = SplashAdShowActivity.this;
                    // Checked again because onPause may have run during the 1000 ms wait.
                    if (!activity.isPaused) {
                        activity.handler.postDelayed(new SplashFinishRunnable(activity), 100L);
                    }
                }
            }, 1000L);
        }
    }
}
