/*
 * Tracks native ads by list position and drives their lifecycle. adMap maps positions to ads,
 * adList holds other ads, and pendingList collects ads that are waiting to be destroyed. Ad slots
 * are the positions with remainder 4 mod 5, such as 4, 9 and 14; pauseRange and resumeRange walk
 * those slots recursively and forward onPause or onResume to each live ad's base ad. release must
 * be the last call, because it destroys every held ad and leaves all three fields null.
 */
package app.ads.nativead;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.BaseNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdManager {
    public List<NativeAd> adList = new ArrayList<>();
    public List<NativeAd> pendingList = new ArrayList<>();
    public Map<Integer, NativeAd> adMap = new HashMap<>();


    public NativeAdManager() {
    }

    /**
     * Every ad position in [start, end) is paused: the first one here, the rest by the call for
     * the range after it. For example, with range 0 to 10 positions 4 and 9 are paused.
     */
    public void pauseRange(int start, int end) {
        int index = -1;
        for (int i = start; i < end; i++) {
            if (isAdPosition(i)) {
                index = i;
                break;
            }
        }
        if (index != -1 && adMap.containsKey(index)) {
            NativeAd adItem = adMap.get(index);
            // Ads that are destroyed or have no base ad are skipped, but the recursion still
            // continues past them.
            if (adItem != null && !adItem.isDestroyed) {
                BaseNativeAd baseAd = adItem.baseAd;
                if (baseAd != null) {
                    baseAd.onPause();
                }
            }
        }
        if (index != -1) {
            // One nested call per slot: range 0 to 100 holds 20 slots, so 21 calls including the
            // last one, which finds none.
            pauseRange(index + 1, end);
        }
    }

    /**
     * Same rule as pauseRange: every ad position in the range is resumed.
     */
    public void resumeRange(int start, int end) {
        int index = -1;
        for (int i = start; i < end; i++) {
            if (isAdPosition(i)) {
                index = i;
                break;
            }
        }
        if (index != -1 && adMap.containsKey(index)) {
            NativeAd adItem = adMap.get(index);
            if (adItem != null && !adItem.isDestroyed) {
                BaseNativeAd baseAd = adItem.baseAd;
                if (baseAd != null) {
                    baseAd.onResume();
                }
            }
        }
        if (index != -1) {
            resumeRange(index + 1, end);
        }
    }

    public void bindAdView(int position, ATNativeAdView nativeAdView) {
        if (adMap.containsKey(position)) {
            NativeAd adItem = adMap.get(position);
            if (adItem != null) {
                // Despite the name, this calls clear(nativeAdView) on the ad mapped to the
                // position; an unmapped position does nothing.
                adItem.clear(nativeAdView);
            }
        }
    }

    public boolean hasAd(int position) {
        // False both for unmapped positions and for positions mapped to null.
        return adMap.containsKey(position) && adMap.get(position) != null;
    }

    public boolean isAdPosition(int currentPosition) {
        if (currentPosition == 0) {
            return false;
        }

        // True for 4, 9, 14 and so on; negative positions never match because Java's % keeps the
        // sign of the dividend, e.g. -1 % 5 is -1.
        if (currentPosition % 5 == 4) {
            return true;
        }
        return false;
    }

    public void release() {
        // Ads still queued or shown are destroyed with the pending ones below.
        if (adList != null && adMap != null && pendingList != null) {
            pendingList.addAll(adList);
            pendingList.addAll(adMap.values());
        }
        if (adList != null) {
            adList.clear();
            adList = null;
        }

        if (adMap != null) {
            adMap.clear();
            adMap = null;
        }
        if (pendingList != null) {
            int size = pendingList.size();
            for (int i = 0; i < size; i++) {
                NativeAd adItem = pendingList.get(i);
                // Null entries are skipped.
                if (adItem != null)
                    adItem.destroy();
            }

            pendingList.clear();
            pendingList = null;

        }
    }


}
