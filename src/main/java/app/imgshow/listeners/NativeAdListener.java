/*
 * Event listener for one native ad shown in ImgShowFragment. It holds the NativeAd only to build a
 * string on impression, and it calls back into the fragment's checkAdAndAttach each time the SDK
 * reports an impression.
 */
package app.imgshow.listeners;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onAdImpressed does any work; the other callbacks just check their arguments.
 */
public final class NativeAdListener implements ATNativeEventListener {
    public final NativeAd nativeAd;
    public final ImgShowFragment imgFragment;

    public NativeAdListener(ImgShowFragment fragment, NativeAd nativeAd) {
        imgFragment = fragment;
        this.nativeAd = nativeAd;
    }

    @Override // ATNativeEventListener
    public void onAdVideoProgress(ATNativeAdView adview, int progress) {
        // checkNotNullParameter throws if the SDK hands in a null view. The same check runs in
        // each callback.
        Intrinsics.checkNotNullParameter(adview, "view");
    }

    @Override // ATNativeEventListener
    public void onAdVideoStart(ATNativeAdView adview) {
        Intrinsics.checkNotNullParameter(adview, "view");
    }

    @Override // ATNativeEventListener
    public void onAdClicked(ATNativeAdView adview, ATAdInfo entity) {
        Intrinsics.checkNotNullParameter(adview, "view");
        Intrinsics.checkNotNullParameter(entity, "entity");
    }

    @Override // ATNativeEventListener
    public void onAdVideoEnd(ATNativeAdView adview) {
        Intrinsics.checkNotNullParameter(adview, "view");
    }

    @Override // ATNativeEventListener
    public void onAdImpressed(ATNativeAdView adview, ATAdInfo entity) {
        Intrinsics.checkNotNullParameter(adview, "view");
        // Both arguments must be non-null before the fragment is called back.
        Intrinsics.checkNotNullParameter(entity, "entity");
        String logMessage = "onAdImpressed------------- " + nativeAd;
        // Runs on every impression, not only the first: it queues the next ad.
        imgFragment.checkAdAndAttach();
    }
}
