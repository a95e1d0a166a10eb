/*
 * Closes a native feed ad for one NativeAdFeedLoader: the user's close tap changes that loader's
 * state and views so the ad slot disappears.
 */
package app.ads.nativead

import android.view.View
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener

class AdCloseListener(val loader: NativeAdFeedLoader) : ATNativeDislikeListener() {
    override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
        // Marks the loader paused before detaching the ad view and hiding placeholder and
        // container.
        loader.paused=true
        // The cast expects a ViewGroup parent; a view that is not attached skips removal.
        if (view.parent!= null) {
            /*detach the ad view from its current parent*/
            (view.parent as ViewGroup).removeView(view)
        }
        loader.placeholderView?.visibility = View.GONE
        loader.container?.visibility = View.GONE
    }
}
