// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.api.ATNativeNetworkListener, native load callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
