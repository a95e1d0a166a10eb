// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.rewardvideo.api.ATRewardVideoAd. No network: a load fills at
// once (on the main thread) or fails as PlaceholderAds.loadError says; show puts up the plain full-screen
// placeholder, and when it closes the listener hears play end, reward and closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.PlaceholderAds;

public class ATRewardVideoAd {
    private final Activity activity;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    public ATRewardVideoListener listener;

    public ATRewardVideoAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public Activity getActivity() {
        return activity;
    }

    /** autoRefresh (a background reload) changes nothing here. */
    public void load(Activity activity, boolean autoRefresh) {
        handler.post(() -> {
            AdError error = PlaceholderAds.loadError(activity, placementId);
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity showActivity) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No Cache."), info);
            }
            return;
        }
        ready = false;
        // onReward follows every close here, whereas the SDK sends it only when the network grants
        // the reward, so an ad closed early may end without one.
        PlaceholderAds.showFullScreen(showActivity != null ? showActivity : activity, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(info);
        }
    }
}
