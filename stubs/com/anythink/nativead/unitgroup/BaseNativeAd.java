// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.unitgroup.BaseNativeAd, a network's native ad.
package com.anythink.nativead.unitgroup;

public abstract class BaseNativeAd {
    protected boolean paused;

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
