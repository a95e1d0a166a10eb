package app.ads.nativead

import android.view.View
import android.view.ViewGroup

import com.anythink.nativead.api.ATNativeAdView

class AdShowListener(val state: NativeAdFeedLoader) : h.c.f.b.c() {
    override fun a(view: ATNativeAdView, entity: h.c.d.c.a) {
        // Marks the loader paused before detaching the ad view and hiding placeholder and
        // container.
        state.paused=true
        if (view.parent!= null) {
            /*detach the ad view from its current parent*/
            (view.parent as ViewGroup).removeView(view)
        }
        state.placeholderView?.visibility = View.GONE
        state.container?.visibility = View.GONE
    }
}
