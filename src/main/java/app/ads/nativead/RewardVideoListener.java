package app.ads.nativead;

import android.app.Dialog;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import lib.picture.core.tools.AppUtils;

/**
 * Rewarded video listener that works on the host VideoLoader's loading dialog, ad and
 * activity. callback may be null.
 */
public class RewardVideoListener implements ATRewardVideoListener {

    public final VideoLoader videoLoader;
    public final VideoLoader.LoadCallback callback;

    public RewardVideoListener(VideoLoader videoLoader, VideoLoader.LoadCallback callback) {
        this.videoLoader = videoLoader;
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the video only while the loading dialog is still visible. Dismissing the dialog
        // earlier prevents the show.
        if (videoLoader.loadingDialog != null && videoLoader.loadingDialog.isShowing()) {
            videoLoader.loadingDialog.dismiss();
            // Plays the loaded video; with nothing cached the SDK reports a play failure instead.
            videoLoader.rewardVideoAd.show(videoLoader.activity);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onLoadFinished(true);
        }
        //预加载下一条广告
        videoLoader.load(false);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

    }

    /**
     * The failure message appears only if a loading dialog exists. callback always gets false.
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        adError.getFullErrorInfo();
        Dialog dialog = videoLoader.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            AppUtils.showShortToast("加载视频失败");
        }
        if (callback != null) {
            callback.onLoadFinished(false);
        }
    }


    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

    }

    /**
     * Unlike onRewardedVideoAdFailed, this path leaves the dialog open and shows no message.
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        adError.getFullErrorInfo();
        if (callback != null) {
            callback.onLoadFinished(false);
        }
    }


    @Override
    public void onReward(ATAdInfo adInfo) {
        new StringBuilder("onReward------>").append(adInfo).append("---->").append(callback).toString();

    }
}
