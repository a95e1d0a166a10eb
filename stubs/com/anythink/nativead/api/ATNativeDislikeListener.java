// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.api.ATNativeDislikeListener, the ad's close button.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
