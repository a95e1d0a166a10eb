// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.unitgroup.api.CustomNativeAd. No ad network here: every
// ad is an express placeholder whose media view is a solid view with the word "AD" (at least height pixels tall when
// height is above 0); it has no texts or images.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.widget.TextView;

import com.anythink.core.common.PlaceholderAds;
import com.anythink.nativead.unitgroup.BaseNativeAd;

public class CustomNativeAd extends BaseNativeAd {
    private final int height;
    private View mediaView;

    public CustomNativeAd(int height) {
        this.height = height;
    }

    /** args[0] is the view the media view goes into. */
    public View getAdMediaView(Object... args) {
        if (mediaView == null && args.length > 0 && args[0] instanceof View) {
            TextView view = PlaceholderAds.adView(((View) args[0]).getContext());
            if (height > 0) {
                view.setMinHeight(height);
            }
            mediaView = view;
        }
        return mediaView;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getAdFrom() {
        return "";
    }
}
