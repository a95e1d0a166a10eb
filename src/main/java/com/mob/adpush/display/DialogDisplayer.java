/*
 * Shows ads as in-app dialogs over an Activity, one at a time. show loads bitmaps on the calling
 * thread and reports 60001 when any is missing. Otherwise it posts to UIHandler, where a new
 * AdDialog is created and shown, or, if the current one is still showing, the ad goes to
 * PushManager's pending list for AdDialog.dismiss to pick up later.
 */
package com.mob.adpush.display;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.adpush.PushMessage;
import com.mob.adpush.dispatch.AdDispatcher;
import com.mob.adpush.dispatch.PushManager;
import com.mob.adpush.utils.AdLogger;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;

/**
 * 消息弹框
 */
public class DialogDisplayer extends AdImageLoader {

    private static DialogDisplayer instance;
    /**
     * The most recent dialog, kept after it closes so its isShowing can be checked; replaced by
     * each new show.
     */
    private AdDialog dialog;

    public static DialogDisplayer getInstance() {
        if (instance == null) {
            synchronized (DialogDisplayer.class) {
                if (instance == null) {
                    instance = new DialogDisplayer();
                }
            }
        }
        return instance;
    }

    public AdDialog getDialog() {
        return dialog;
    }

    public void show(final Activity activity, final PushMessage message, final String workId) {
        final ArrayList bitmaps = loadBitmaps(activity, message);
        if (bitmaps == null) {
            AdDispatcher.getInstance().reportError(MobSDK.getContext(), message, 60001);
        } else {
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Checked inside the posted callback, after bitmap loading has finished, so an
                    // ad shown meanwhile is seen.
                    if (dialog != null && dialog.isShowing()) {
                        // 弹框已显示
                        PushManager.getInstance().addPendingAd(workId, message);
                    } else {
                        dialog = AdDialog.create(activity, message, bitmaps);
                        dialog.show();
                        AdLogger.getInstance().d(workId + " is show");
                    }
                    return false;
                }
            });
        }
    }
}
