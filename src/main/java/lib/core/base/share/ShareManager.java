/*
 * share must run first: it fills appType, shareMode, listener and imageFile, which the handlers
 * read later. A handler falls back to imageFile when given a null path, and the SDK callbacks
 * report to listener. All state is static, so only one share can be in flight; a second call
 * overwrites the first one's listener and file. handleIntent forwards to whatever shareHandler
 * currently holds and does nothing while it is null. isInstalled creates a new SDK instance on
 * every call.
 */
package lib.core.base.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.awallpaper.shareutils._ShareActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.share.data.ShareListener;
import lib.core.base.share.platform.handler.ShareHandler;
import lib.picture.core.tools.AppUtils;
import lib.share.core.model.data.BitmapShareData;

/**
 * Starts a share: the state below is kept statically for _ShareActivity, which picks the handler
 * and hands it the SDK results.
 */
public class ShareManager {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** 1 QQ, 2 QZone, 3 WeChat chat, 4 WeChat moments; any other value uses the system share sheet. */
    public static int appType;
    /** 1 text, 2 image file, 3 media. */
    public static int shareMode;
    public static String content;
    /** The saved image that shareMode 2 sends. */
    public static String imageFile;
    public static ShareListener listener;
    public static ShareHandler shareHandler;

    /** Saves the image to the share file, then lets _ShareActivity send it to appType. */
    public static void share(Activity activity, int appType, BitmapShareData data, ShareListener listener) {
        ShareManager.appType = appType;
        ShareManager.shareMode = 2;
        ShareManager.listener = listener;
        // onStart fires before the save, so a listener sees onStart first, then either the onError
        // below or a later result.
        listener.onStart();
        try {
            imageFile = AppUtils.saveBitmapToFile(activity, data);
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        Intent intent = new Intent(activity, _ShareActivity.class);
        // The relay activity is started with this extra value; SharePreviewDialogTest asserts it
        // is 798.
        intent.putExtra("share_activity_type", 798);
        activity.startActivity(intent);
    }

    /** Whether the app behind appType is installed; the system share sheet always is. */
    public static boolean isInstalled(int appType, Context context) {
        switch (appType) {
            case 1:
            case 2:
                // QQ and QZone both need the QQ app, and a Tencent instance is created on each
                // call.
                return Tencent.createInstance(QQ_APP_ID, context).isQQInstalled(context);
            case 3:
            case 4:
                return WXAPIFactory.createWXAPI(context, WX_APP_ID, false).isWXAppInstalled();
            default:
                return true;
        }
    }

    /** Hands a result or callback intent to the handler of the running share. */
    public static void handleIntent(Intent intent) {
        // While no handler is set, the intent is dropped.
        if (shareHandler != null) {
            shareHandler.handleResult(intent);
        }
    }
}
