/*
 * Builds a QQShare parameter Bundle and passes it to Tencent.shareToQQ with this object as the
 * IUiListener. The returned intent reaches handleResult, which passes it to
 * Tencent.handleResultData, and that calls one of the three callbacks. Outcomes go to the static
 * ShareManager.listener, not to the listener passed in, so ShareManager.share must have set it
 * first.
 */
package lib.core.base.share.platform.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.share.data.ShareListener;
import lib.core.base.share.ShareChannel;
import lib.core.base.share.ShareManager;

/** Shares to QQ through its SDK: appType 2 opens QZone as well. */
public class QqShareHandler extends ShareHandler implements IUiListener {
    private final Tencent tencent;

    public QqShareHandler(Activity activity, ShareChannel.Platform platform) {
        // Uses the application context, so the Tencent instance does not hold on to the activity.
        tencent = Tencent.createInstance(ShareManager.QQ_APP_ID, activity.getApplicationContext());
    }

    @Override
    public boolean isAvailable(Context context) {
        return tencent.isQQInstalled(context);
    }

    @Override
    public void shareText(int appType, String text, Activity activity, ShareListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
        send(appType, params, activity);
    }

    @Override
    public void shareImageFile(int appType, String imageFile, Activity activity, ShareListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // A null imageFile falls back to the saved share file, which is given to QQ as a local
        // path.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageFile != null ? imageFile : ShareManager.imageFile);
        send(appType, params, activity);
    }

    private void send(int appType, Bundle params, Activity activity) {
        // Only appType 2 adds the QZone auto-open flag; 1 or any other value shares to a chat.
        if (appType == 2) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        tencent.shareToQQ(activity, params, this);
    }

    @Override
    public void handleResult(Intent data) {
        // The SDK parses the returned intent and calls onComplete, onError or onCancel on this
        // object.
        Tencent.handleResultData(data, this);
    }

    @Override
    public void onComplete(Object response) {
        ShareManager.listener.onComplete();
    }

    @Override
    public void onError(UiError error) {
        ShareManager.listener.onError(new Exception(error.errorMessage));
    }

    @Override
    public void onCancel() {
        // A cancel reaches the listener as onError with a fixed message, so a listener can tell it
        // from a failure only by that message.
        ShareManager.listener.onError(new Exception("QQ share cancelled"));
    }
}
