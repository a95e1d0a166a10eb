/*
 * Implements every ATNativeEventListener callback with an empty body, so a native ad can be given
 * an event listener that ignores video, click and impression events.
 */
package app.ads.nativead;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

public final class EmptyNativeAdListener implements ATNativeEventListener {
    @Override
    public void onAdVideoStart(ATNativeAdView view) {

    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {

    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int state) {

    }

}
