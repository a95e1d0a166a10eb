/*
 * Renders a native ad into one reused item layout and records which child views should take
 * clicks. createView inflates native_ad_item once and detaches it from any earlier parent so it
 * can be attached again. renderAdView first clears every text, media and icon slot. An express
 * ad's media view then takes the whole area; for a self-rendered ad the method fills the title,
 * description, call to action, source, icon, choice logo and media. clickableViews is rebuilt on
 * each render and read afterwards by the caller, such as NativeAdFeedLoader when it calls prepare.
 */
package app.ads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mm.awallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdItemRenderer implements ATNativeAdRenderer<CustomNativeAd> {
    public Context context;
    /**
     * 0 means unset and makes createView fall back to native_ad_item.
     */
    public int layoutRes;
    /**
     * Inflated once and returned by every createView call.
     */
    public View itemView;
    public List<View> clickableViews = new ArrayList<>();

    public NativeAdItemRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int type) {
        if (layoutRes == 0) {
            layoutRes = R.layout.native_ad_item;
        }
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // Adding a view that already has a parent throws IllegalStateException, so the single
        // itemView is detached before it is handed out again.
        if (itemView.getParent() != null) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }


        return itemView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        CustomNativeAd adInfo = ad;
        // Cleared first so views from the previous ad do not stay clickable.
        clickableViews.clear();

        TextView titleView = (TextView) view.findViewById(R.id.native_ad_title);
        TextView descView = (TextView) view.findViewById(R.id.native_ad_desc);
        TextView ctaView = (TextView) view.findViewById(R.id.native_ad_install_btn);

        TextView fromView = (TextView) view.findViewById(R.id.native_ad_from);
        FrameLayout adMediaLayout = (FrameLayout) view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconLayout = (FrameLayout) view.findViewById(R.id.native_ad_image);
        ATNativeImageView adLogoView = (ATNativeImageView) view.findViewById(R.id.native_ad_logo);
        // Every slot is reset so nothing from the previous ad shows through when the new ad lacks
        // a field.
        titleView.setText("");

        descView.setText("");
        ctaView.setText("");
        fromView.setText("");
        titleView.setText("");
        adMediaLayout.removeAllViews();
        iconLayout.removeAllViews();
        adLogoView.setImageDrawable(null);

        // The slot's current width is passed, which can be 0 before the layout has been measured.
        View mediaView = adInfo.getAdMediaView(adMediaLayout, adMediaLayout.getWidth());

        // Express ads bring their own rendered view, so every self-render field is hidden and no
        // view is added to clickableViews.
        if (adInfo.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            adLogoView.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            adMediaLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {

            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);


            View adIconView = adInfo.getAdIconView();

            // Created on every render, but only used when the ad gives no icon view.
            ATNativeImageView adIconImg = new ATNativeImageView(context);

            // Without a network icon view the icon URL is loaded into the new image view, which
            // becomes clickable; a provided icon view is not added to clickableViews.
            if (adIconView == null) {
                iconLayout.addView(adIconImg);
                adIconImg.setImage(adInfo.getIconImageUrl());

                clickableViews.add(adIconImg);
            } else {
                iconLayout.addView(adIconView);
            }

            // The logo was cleared above, so it stays empty when the choice icon URL is empty.
            if (!TextUtils.isEmpty(adInfo.getAdChoiceIconUrl())) {
                adLogoView.setImage(adInfo.getAdChoiceIconUrl());
            }
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                adMediaLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Fallback when there is no media view: the main image URL fills the whole slot
                // and the image is clickable.
                ATNativeImageView mainView = new ATNativeImageView(context);
                mainView.setImage(adInfo.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainView.setLayoutParams(layoutParams);
                adMediaLayout.addView(mainView, layoutParams);
                clickableViews.add(mainView);
            }

            titleView.setText(adInfo.getTitle());
            descView.setText(adInfo.getDescriptionText());
            ctaView.setText(adInfo.getCallToActionText());

            // The source line is shown only for non-empty text and hidden otherwise.
            if (!TextUtils.isEmpty(adInfo.getAdFrom())) {
                fromView.setVisibility(View.VISIBLE);
                fromView.setText(adInfo.getAdFrom() != null ? adInfo.getAdFrom() : "");
            } else {
                fromView.setVisibility(View.GONE);
            }


            clickableViews.add(titleView);
            clickableViews.add(descView);
            clickableViews.add(ctaView);
        }

    }
}
