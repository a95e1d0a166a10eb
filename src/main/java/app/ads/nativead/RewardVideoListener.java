package app.ads.nativead;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import h.a.a.t;
import h.c.d.c.l_2;
import h.c.d.c.m_2;
import h.c.d.f.f$h;
import lib.picture.core.tools.p;

/**
 * Rewarded video listener that works on the host VideoLoader's loading dialog, loader and
 * activity. callback may be null.
 */
public class RewardVideoListener implements h.c.h.b.c {

    public final VideoLoader dialogHost;
    public final VideoLoader.LoadCallback callback;

    public RewardVideoListener(VideoLoader videoLoader, VideoLoader.LoadCallback callback) {
        this.dialogHost = videoLoader;
        this.callback = callback;
    }

    @Override
    public void i() {
        // Shows the video only while the loading dialog is still visible. Dismissing the dialog
        // earlier prevents the show.
        if (dialogHost.loadingDialog != null && dialogHost.loadingDialog.isShowing()) {
            dialogHost.loadingDialog.dismiss();
            VideoLoader host = dialogHost;
            h.c.h.b.a loader = host.loader;
            Activity activity = host.activity;
            h.c.h.a.b manager = loader.d;
            h.c.h.b.c listener = loader.g;
            l_2.a(loader.b, "reward", "show", "start", "");
            if (h.c.d.f.b.j_2.c().b_3 != null && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().v()) && !TextUtils.isEmpty(h.c.d.f.b.j_2.c().w())) {

                Activity mShowActivity = activity;
                Activity activity2 = mShowActivity != null ? mShowActivity : loader.e instanceof Activity ? (Activity) loader.e : null;
                if (activity2 == null) {
                    Log.e(loader.a, "RewardedVideo Show Activity is null.");
                }
                synchronized (manager) {
                    f$h rewardCacheItem = manager.a(activity2, true);
                    // With no cached item, the failure goes to listener g, not to callback.
                    if (rewardCacheItem == null) {
                        m_2 notReadyError = t.n1("4001", "", "No Cache.");
                        if (listener != null) {
                            listener.h(notReadyError, h.c.d.c.a.b(null));
                        }
                    } else if (rewardCacheItem.b instanceof h.c.h.c.a.a) {

                        manager.e(rewardCacheItem);
                        manager.q();
                        int callbackCount = rewardCacheItem.d;
                        rewardCacheItem.a(callbackCount + 1);
                        h.c.d.f.o.b.a.a().c(new h.c.h.a.a(manager, rewardCacheItem, "", activity2, null, listener), 0L);
                    }
                }
            } else {
                // A failed SDK check reports to loader.c, a different listener from g used above.
                m_2 initError = t.n1("9999", "", "sdk init error");
                h.c.h.b.c initListener = loader.c;
                if (initListener != null) {
                    initListener.h(initError, h.c.d.c.a.b(null));
                }
                Log.e(loader.a, "SDK init error!");
            }
        }
    }

    @Override
    public void d(h.c.d.c.a adInfo) {
        if (callback != null) {
            callback.onLoadFinished(true);
        }
        //预加载下一条广告
        dialogHost.load(false);
    }

    @Override
    public void f(h.c.d.c.a adInfo) {

    }

    @Override
    public void c(h.c.d.c.a adInfo) {

    }

    /**
     * The failure message appears only if a loading dialog exists. callback always gets false.
     */
    @Override
    public void b(m_2 adError) {
        adError.b();
        Dialog dialog = dialogHost.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            p.Y("加载视频失败");
        }
        if (callback != null) {
            callback.onLoadFinished(false);
        }
    }


    @Override
    public void g(h.c.d.c.a adInfo) {

    }

    /**
     * Unlike b, this path leaves the dialog open and shows no message.
     */
    @Override
    public void h(m_2 adError, h.c.d.c.a adInfo) {
        adError.b();
        if (callback != null) {
            callback.onLoadFinished(false);
        }
    }


    @Override
    public void e(h.c.d.c.a adInfo) {
        new StringBuilder("onReward------>").append(adInfo.b).append("---->").append(callback).toString();

    }
}
