// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.splashad.api.ATSplashExListener, the splash ad's callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashExListener {
    void onAdLoaded();

    void onNoAdError(AdError adError);

    void onAdShow(ATAdInfo adInfo);

    void onAdClick(ATAdInfo adInfo);

    void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd splashEyeAd);

    void onDeeplinkCallback(ATAdInfo adInfo, boolean success);
}
