/*
 * Wraps one reward video ad for an activity. The constructor creates the ad for the given ad unit
 * and attaches a RewardVideoListener that is given both this loader and the caller's LoadCallback.
 * load then starts fetching the ad, optionally behind a modal progress dialog. The loader's public
 * fields hold the activity, ad and dialog that the listener works with.
 */
package app.ads.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import app.dialog.ProgressDialog;
import app.dialog.ProgressHelper;

import java.text.SimpleDateFormat;

public class VideoLoader {
    public Activity activity;
    public ATRewardVideoAd rewardVideoAd;
    public ProgressDialog loadingDialog;


    public VideoLoader(Activity activity, String adUnitId, LoadCallback loadCallback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMdd");
        this.activity = activity;
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        rewardVideoAd = new ATRewardVideoAd(activity, adUnitId);
        rewardVideoAd.listener = new RewardVideoListener(VideoLoader.this, loadCallback);
    }


    /**
     * Passing true shows the progress dialog before the request starts, and passing false loads
     * without any visible feedback.
     */
    public void load(boolean loading) {
        try {
            if (loading) {
                showLoadingDialog("正在加载视频～");
            }
            // An exception from starting the load is printed and reported to the listener as a
            // failed load, which closes the dialog and hands the callback false.
            rewardVideoAd.load(rewardVideoAd.getActivity(), false);
        } catch (Exception e) {
            e.printStackTrace();
            rewardVideoAd.listener.onRewardedVideoAdFailed(new AdError("-1", String.valueOf(e)));
        }
    }


    public void showLoadingDialog(String message) {
        boolean shown = loadingDialog != null && loadingDialog.isShowing();
        // A new dialog is built only when none is showing and the activity is still alive.
        // Repeated calls therefore don't stack dialogs, and a finishing activity never gets a
        // window it can't host.
        if (!shown && !activity.isFinishing()) {
            loadingDialog = new ProgressDialog(activity, ProgressDialog.PROGRESS_TYPE);
            ProgressHelper progressHelper = loadingDialog.progressHelper;
            progressHelper.barColor = Color.parseColor("#A5DC86");
            // The bar color is only applied once update() is called.
            progressHelper.update();
            loadingDialog.titleText = message;
            TextView titleView = loadingDialog.titleTextView;
            // The title view can be null before the dialog is laid out, so the text is also kept
            // in titleText.
            if (titleView != null) {
                titleView.setText(message);
            }
            // The user can't close it with the back button, so it stays up until code dismisses
            // it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Receives whether the load ended in success.
     */
    public interface LoadCallback {
        void onLoadFinished(boolean success);
    }
}
