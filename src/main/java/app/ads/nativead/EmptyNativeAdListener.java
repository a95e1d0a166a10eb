package app.ads.nativead;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * A no-op listener. It is wrapped in ProxyInvoker and set as the ad view listener, so all these
 * events are ignored.
 */
public final class EmptyNativeAdListener implements h.c.f.b.e_2 {
    @Override
    public void c(ATNativeAdView view) {

    }

    @Override
    public void d(ATNativeAdView view, h.c.d.c.a adInfo) {

    }

    @Override
    public void e(ATNativeAdView view) {

    }

    @Override
    public void f(ATNativeAdView view, h.c.d.c.a adInfo) {

    }

    @Override
    public void b(ATNativeAdView view, int state) {

    }

}
