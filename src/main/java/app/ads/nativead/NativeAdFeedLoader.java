/*
 * Builds a single native ad slot inside a container. The constructor works out the ad width,
 * creates a hidden ATNativeAdView and adds it to the container, then requests an ad at most once
 * per minLoadIntervalMillis unless paused. When the network listener reports a load, it reveals
 * the placeholder and container and replaces the current NativeAd, destroying the old one. It then
 * attaches a close listener and an empty event listener, renders through NativeAdItemRenderer into
 * the shared adView, shows the view and calls prepare with the renderer's clickable views. If no
 * ad is available, only the placeholder is hidden.
 */
package app.ads.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import lib.picture.core.tools.AppUtils;

import java.util.HashMap;

public final class NativeAdFeedLoader {
    public int padding;
    /**
     * Minimum gap in milliseconds between two requests, compared against lastLoadTime.
     */
    public final int minLoadIntervalMillis;
    public ViewGroup container;
    public View placeholderView;
    public String adId;
    public NativeAdItemRenderer renderer;
    public NativeAd currentAd;
    public ATNative adSource;
    /**
     * Time of the last request in epoch milliseconds, and 0 before the first one.
     */
    public long lastLoadTime;
    public ATNativeAdView adView;
    public int width;
    /**
     * When true the request is skipped, but lastLoadTime is still updated, so the next allowed
     * request is still pushed back by the interval.
     */
    public boolean paused;

    public NativeAdFeedLoader(Context context, ViewGroup container, View placeholderView, String adId, int width, int padding) {
        super();
        this.container = container;
        this.placeholderView = placeholderView;
        this.adId = adId;
        this.width = width;
        this.padding = padding;
        this.minLoadIntervalMillis = 6000;
        int cardMargin = AppUtils.dpToPx(8.0F);
        AppUtils.dpToPx(340.0F);
        // Default width is the given width less three card margins; if cardMargin were 24 px, a
        // width of 1080 would give 1080 - 72 = 1008.
        int adViewWidth = this.width - cardMargin * 3;

        // A width of 0 falls back to the screen width less the same three margins.
        if (this.width == 0) {
            Resources resources = context.getResources();
            adViewWidth = resources.getDisplayMetrics().widthPixels - cardMargin * 3;
        }

        this.renderer = new NativeAdItemRenderer(context);
        // The proxy implements only the interfaces declared directly on the anonymous class, here
        // ATNativeNetworkListener, which is why the cast below succeeds.
        Object adSourceListener = ProxyInvoker.wrap(new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd adItem;
                View placeholderView = NativeAdFeedLoader.this.placeholderView;
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                ViewGroup container = NativeAdFeedLoader.this.container;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }


                final NativeAdFeedLoader loader = NativeAdFeedLoader.this;
                NativeAdItemRenderer renderer = loader.renderer;
                ATNative adSource = loader.adSource;
                if (adSource != null) {
                    adItem = adSource.getNativeAd();
                } else {
                    adItem = null;
                }
                if (adItem != null) {
                    NativeAd previousAd = loader.currentAd;
                    // The previous ad is destroyed before it is replaced.
                    if (previousAd != null) {
                        previousAd.destroy();
                    }

                    loader.currentAd = adItem;
                    NativeAd nativeAd = adItem;
                    // The close listener is registered only while the new ad is not destroyed, and
                    // it receives this loader.
                    AdCloseListener adCloseListener = new AdCloseListener(loader);
                    if (!nativeAd.isDestroyed)
                        nativeAd.dislikeListener = adCloseListener;

                    // Exceptions from attaching the listener or rendering are swallowed. The ad
                    // view is still shown and prepare is still called.
                    try {
                        Object proxy = ProxyInvoker.wrap(new EmptyNativeAdListener());
                        ATNativeEventListener adViewListener = (ATNativeEventListener) proxy;
                        NativeAd currentAd = loader.currentAd;
                        if (currentAd != null) {
                            if (!currentAd.isDestroyed)
                                currentAd.eventListener = adViewListener;
                        }
                        if (currentAd != null) {
                            currentAd.renderAdView(loader.adView, renderer);
                        }
                    } catch (Exception ignored) {

                    }
                    FrameLayout adView = loader.adView;
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }

                    NativeAd currentAd = loader.currentAd;
                    if (currentAd != null) {
                        // prepare receives the same list object that
                        // NativeAdItemRenderer.renderAdView clears and refills, so it reflects the
                        // last render.
                        currentAd.prepare(loader.adView, renderer != null ? renderer.clickableViews : null, null);
                    }
                } else {
                    // With no ad, only the placeholder is hidden; the container made visible above
                    // stays visible.
                    View placeholder = loader.placeholderView;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                adError.getFullErrorInfo();
            }
        });
        ATNativeNetworkListener networkListener = (ATNativeNetworkListener) adSourceListener;
        this.adSource = new ATNative(context, adId, networkListener);
        HashMap<String, Object> localExtra = new HashMap<String, Object>();
        // A non-zero padding overrides both earlier widths with the screen width less four
        // paddings, e.g. 1080 - 4 * 16 = 1016.
        if (this.padding != 0) {
            Resources resources = context.getResources();
            adViewWidth = resources.getDisplayMetrics().widthPixels - this.padding * 4;
        }
        localExtra.put("key_width", Integer.valueOf(adViewWidth));
        localExtra.put("key_height", Float.valueOf(0.0f));
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2);
        ATNative source = this.adSource;
        if (source != null) {
            source.setLocalExtra(localExtra);
        }
        // adView is still null at this point in the constructor, so each loader creates its own
        // view.
        if (this.adView == null) {
            this.adView = new ATNativeAdView(context);
        }
        // A set padding is applied on all four sides; otherwise only horizontal card margins are
        // used.
        if (this.padding != 0) {
            FrameLayout adView = this.adView;
            if (adView != null) {
                adView.setPadding(this.padding, this.padding, this.padding, this.padding);
            }
        } else {
            FrameLayout adView = this.adView;
            if (adView != null) {
                adView.setPadding(cardMargin, 0, cardMargin, 0);
            }
        }


        FrameLayout adView = this.adView;
        if (adView != null) {
            // Kept hidden until onNativeAdLoaded renders an ad and makes it visible.
            adView.setVisibility(View.GONE);
        }
        ViewGroup adContainer = this.container;
        if (adContainer != null) {
            // The view is added before the request below, so the load callback already has an
            // attached view to render into.
            adContainer.addView(this.adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        long currentTime = System.currentTimeMillis();
        // While lastLoadTime is still 0, this holds for any current clock, so a new loader
        // requests an ad at once unless paused.
        if (currentTime - this.lastLoadTime > this.minLoadIntervalMillis) {
            ATNative adSource = this.adSource;
            if (adSource != null && !this.paused) {
                adSource.makeAdRequest();
            }
            this.lastLoadTime = System.currentTimeMillis();
        }
    }
}
