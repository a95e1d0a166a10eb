/*
 * Creates an interstitial ad for a placement, asks for a square size through local extras, and
 * starts loading it as soon as it is constructed. The anonymous listener and the constructor share
 * the activity, interstitialAd and autoShow fields. On the first successful load the listener
 * shows the ad when showOnLoad was set, and it reloads the ad each time it is closed so another
 * one is queued. With a null activity nothing is created and interstitialAd stays null.
 */
package app.ads.nativead;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import lib.picture.core.tools.AppUtils;

import java.util.HashMap;

/**
 * 插屏广告
 */
public final class InterstitialAdHelper {

    public final Activity activity;

    public ATInterstitial interstitialAd;

    /**
     * Consumed once: the first load callback that sees it true clears it, so later loads,
     * including reloads after a close, never show automatically.
     */
    public boolean autoShow;

    public InterstitialAdHelper(Activity activity, String placementId, boolean showOnLoad) {
        this.activity = activity;
        this.autoShow = showOnLoad;
        if (activity != null) {
            ATInterstitialListener interstitialAdLoadListener = new ATInterstitialListener() {

                /**
                 * 插屏广告加载成功
                 */
                @Override
                public void onInterstitialAdLoaded() {
                    if (autoShow) {
                        autoShow = false;
                        ATInterstitial ad = interstitialAd;
                        if (ad != null) {
                            if (ad.isAdReady()) {
                                ad.show(activity);
                            } else {
                                // Not ready: load() is called instead of showing. autoShow is already
                                // false, so the next load will not show either.
                                ad.load();
                            }
                        }
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo adInfo) {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    adError.getFullErrorInfo();
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo adInfo) {
                    // reload after the ad is done
                    ATInterstitial ad = interstitialAd;
                    if (ad != null) {
                        ad.load();
                    }
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo adInfo) {
                    if (adInfo != null) {
                        adInfo.toString();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

                }
            };
            this.interstitialAd = new ATInterstitial(activity, placementId);
            this.interstitialAd.setAdListener(interstitialAdLoadListener);
            // The same pixel value is used for both key_width and key_height, so the request is
            // square.
            int imageSize = AppUtils.dpToPx(300.0F);
            HashMap<String, Object> settings = new HashMap<>();
            settings.put("key_width", imageSize);
            settings.put("key_height", imageSize);
            ATInterstitial ad = this.interstitialAd;
            if (ad != null) {
                // Local extras are set before load() below so that the request carries the size.
                ad.setLocalExtra(settings);
            }
            if (ad != null) {
                ad.load();
            }
        }
    }
}
