// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.api.NativeAd, one loaded native ad (here always the
// plain placeholder); renderAdView draws it with the app's renderer, prepare reports the impression.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.BaseNativeAd;

import java.util.List;

public class NativeAd {
    public final BaseNativeAd baseAd;
    public final ATAdInfo adInfo;
    public boolean isDestroyed;
    public ATNativeEventListener eventListener;
    public ATNativeDislikeListener dislikeListener;

    public NativeAd(BaseNativeAd baseAd, ATAdInfo adInfo) {
        this.baseAd = baseAd;
        this.adInfo = adInfo;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        if (isDestroyed) {
            return;
        }
        View adView = renderer.createView(view.getContext(), 0);
        view.removeAllViews();
        view.addView(adView);
        renderer.renderAdView(adView, baseAd);
    }

    /**
     * clickViews and layoutParams are ignored in this stub, so no click is ever reported; the SDK
     * binds clicks to those views and places the ad-choice icon by the params.
     */
    public synchronized void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        view.post(() -> {
            if (!isDestroyed && eventListener != null) {
                eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    public synchronized void clear(ATNativeAdView view) {
        view.removeAllViews();
    }

    public synchronized void destroy() {
        isDestroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
