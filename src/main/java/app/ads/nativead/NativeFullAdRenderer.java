/*
 * Renders a native ad into a full-screen layout by reusing one inflated view. createView inflates
 * native_full_ad once and detaches it from any earlier parent. renderAdView empties the media area
 * and, only for express ads, fills it with the ad's media view at full width and height.
 * Self-rendered ads leave the area empty, and clickableViews is always empty after a render.
 */
package app.ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mm.awallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class NativeFullAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {
    public Context context;
    public int layoutRes;
    public View itemView;
    public List<View> clickableViews = new ArrayList<>();

    public NativeFullAdRenderer(Context context) {
        this.context = context;
    }


    @Override
    public View createView(Context context, int type) {
        if (layoutRes == 0) {
            layoutRes = R.layout.native_full_ad;
        }
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // Detached first because adding a view that already has a parent throws
        // IllegalStateException.
        if (itemView.getParent() != null) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }

        return itemView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        CustomNativeAd adInfo = ad;
        clickableViews.clear();


        FrameLayout adMediaLayout = (FrameLayout) view.findViewById(R.id.native_ad_content_image_area);

        adMediaLayout.removeAllViews();

        // The area's current width is passed, which can be 0 before the layout has been measured.
        View mediaView = adInfo.getAdMediaView(adMediaLayout, adMediaLayout.getWidth());

        if (adInfo.isNativeExpress()) {

            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            adMediaLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }
}
