// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.splashad.api.IATSplashEyeAd, the splash ad's "eye" (zoom-out) view.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
    void destroy();
}
