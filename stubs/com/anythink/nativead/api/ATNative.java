// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.nativead.api.ATNative, the native ad loader. No network: a
// request fills (on the main thread) with one placeholder ad, as tall as the local extra "key_height" asks (pixels),
// or fails as PlaceholderAds.loadError says.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.PlaceholderAds;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, Object> localExtra;
    private NativeAd cachedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        handler.post(() -> {
            AdError error = PlaceholderAds.loadError(context, placementId);
            if (error != null) {
                listener.onNativeAdLoadFail(error);
                return;
            }
            Object height = localExtra != null ? localExtra.get("key_height") : null;
            cachedAd = new NativeAd(new CustomNativeAd(height instanceof Integer ? (Integer) height : 0), new ATAdInfo(placementId));
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once; null when none is waiting. */
    public NativeAd getNativeAd() {
        NativeAd ad = cachedAd;
        cachedAd = null;
        return ad;
    }
}
