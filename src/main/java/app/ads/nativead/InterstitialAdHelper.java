package app.ads.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import h.c.d.c.l_2;
import h.c.d.c.m_2;
import h.c.d.f.f$h;
import h.c.d.f.y;
import lib.picture.core.tools.p;

import java.util.HashMap;

/**
 * 插屏广告
 */
public final class InterstitialAdHelper {

    public final Activity activity;

    public h.c.e.b.a interstitialAd;

    public boolean autoShow;

    /**
     * Does nothing if activity is null. Otherwise it starts loading, and with showOnLoad set the
     * first successful load is shown once.
     */
    public InterstitialAdHelper(Activity activity, String placementId, boolean showOnLoad) {
        this.activity = activity;
        this.autoShow = showOnLoad;
        if (activity != null) {
            h.c.e.b.c interstitialAdLoadListener = new h.c.e.b.c() {

                /**
                 * 插屏广告加载成功
                 */
                @Override
                public void h() {
                    // Cleared first, so later loads, such as the reload after close, never show
                    // automatically.
                    if (autoShow) {
                        autoShow = false;
                        h.c.e.b.a interstitialAd1 = interstitialAd;
                        if (interstitialAd1 != null) {
                            boolean isReady = false;
                            // If this SDK state check fails, isReady stays false and the code
                            // falls through to b() again, as in the constructor.
                            if (h.c.d.f.b.j_2.c().b_3 != null && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().v()) && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().w())) {
                                isReady = interstitialAd1.e.a(interstitialAd1.b, false) != null;
                                l_2.a(interstitialAd1.a, "inter", "isready", String.valueOf(isReady), "");
                            } else {
                                Log.e(h.c.e.b.a.g, "SDK init error!");
                            }
                            if (isReady) {
                                Activity mShowActivity = activity;
                                l_2.a(interstitialAd1.a, "inter", "show", "start", "");
                                if (h.c.d.f.b.j_2.c().b_3 != null && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().v()) && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().w())) {
                                    Activity activity;
                                    // Uses this helper's activity first, then b if it is an
                                    // Activity. A null result is only logged, not stopped.
                                    activity = mShowActivity != null ? mShowActivity : interstitialAd1.b instanceof Activity ? (Activity) interstitialAd1.b : null;
                                    if (activity == null) {
                                        Log.e(h.c.e.b.a.g, "Interstitial Show Activity is null.");
                                    }
                                    h.c.e.a.b interstitialManager = interstitialAd1.e;
                                    h.c.e.b.b interstitialShowListener = interstitialAd1.f;
                                    // Locked on the manager so that looking up the cache item and
                                    // updating it happen as one step.
                                    synchronized (interstitialManager) {
                                        f$h interstitialCacheItem = interstitialManager.a(activity, true);
                                        // If no item is found or it has another type, nothing is
                                        // shown and no listener is called.
                                        if (interstitialCacheItem != null && interstitialCacheItem.b instanceof h.c.e.c.a.a) {
                                            interstitialManager.e(interstitialCacheItem);
                                            interstitialManager.q();
                                            int callbackCount = interstitialCacheItem.d;
                                            interstitialCacheItem.a(callbackCount + 1);
                                            h.c.d.f.o.b.a.a().c(new h.c.e.a.a(interstitialManager, interstitialCacheItem, activity, "", null, interstitialShowListener), 0L);
                                        }
                                    }
                                } else {
                                    Log.e(h.c.e.b.a.g, "Show error: SDK init error!");
                                }
                            } else {
                                // Not ready: b() is called instead of showing. autoShow is already
                                // false, so the next load will not show either.
                                interstitialAd1.b();
                            }
                        }
                    }
                }

                @Override
                public void b(h.c.d.c.a adInfo) {
                }

                @Override
                public void d(m_2 adError) {
                    adError.a();
                }

                @Override
                public void e(h.c.d.c.a adInfo) {
                    // reload after the ad is done
                    h.c.e.b.a interstitialAd1 = interstitialAd;
                    if (interstitialAd1 != null) {
                        interstitialAd1.b();
                    }
                }

                @Override
                public void f(m_2 adError) {

                }

                @Override
                public void g(h.c.d.c.a adInfo) {
                    if (adInfo != null) {
                        adInfo.toString();
                    }
                }

                @Override
                public void c(h.c.d.c.a adInfo) {
                }

                @Override
                public void i(h.c.d.c.a adInfo) {

                }
            };
            this.interstitialAd = new h.c.e.b.a(activity, placementId);
            this.interstitialAd.d = interstitialAdLoadListener;
            // Width and height both use the same converted 300 value, so the requested size is
            // square.
            int imageSize = p.i(300.0F);
            int i2 = imageSize;
            HashMap<String, Object> settings = new HashMap<>();
            settings.put("key_width", imageSize);
            settings.put("key_height", i2);
            h.c.e.b.a interstitialAd1 = this.interstitialAd;
            if (interstitialAd1 != null) {
                y.b().c(interstitialAd1.a, settings);
            }
            h.c.e.b.a interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.b();
            }
        }
    }
}
