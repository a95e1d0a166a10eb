package app.imgshow.listeners;

import com.anythink.nativead.api.ATNativeAdView;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import h.c.d.c.a;
import h.c.f.b.e_2;
import h.c.f.b.g_2;

import j.o.b.j_2;

/**
 * Only f does any work; the other callbacks just check their arguments.
 */
public final class NativeAdListener implements e_2 {
    public final g_2 adInfo;
    public final ImgShowFragment imgFragment;

    public NativeAdListener(ImgShowFragment fragment, g_2 item) {
        imgFragment = fragment;
        adInfo = item;
    }

    @Override // h.c.f.b.e_2
    public void b(ATNativeAdView adview, int i) {
        j_2.e(adview, "view");
    }

    @Override // h.c.f.b.e_2
    public void c(ATNativeAdView adview) {
        j_2.e(adview, "view");
    }

    @Override // h.c.f.b.e_2
    public void d(ATNativeAdView adview, a entity) {
        j_2.e(adview, "view");
        j_2.e(entity, "entity");
    }

    @Override // h.c.f.b.e_2
    public void e(ATNativeAdView adview) {
        j_2.e(adview, "view");
    }

    @Override // h.c.f.b.e_2
    public void f(ATNativeAdView adview, a entity) {
        j_2.e(adview, "view");
        j_2.e(entity, "entity");
        String str = "onAdImpressed------------- " + adInfo;
        // Runs on every f call, not only the first.
        imgFragment.showNativeAdIfNeeded();
    }
}
