/*
 * Wraps text or a granted image uri in a WXMediaMessage, sends it as a SendMessageToWX request and
 * waits for WeChat to answer through onResp. The api is registered with the app id in the
 * constructor, before any sendReq. Only a refused send goes to the listener passed in. WeChat's
 * success or failure goes to the static ShareManager.listener, and only after handleResult passes
 * the returning intent to api.handleIntent.
 */
package lib.core.base.share.platform.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.data.ShareListener;
import lib.core.base.share.ShareChannel;
import lib.core.base.share.ShareManager;

/** Shares to WeChat through its open SDK: appType 4 to moments, any other to a chat. */
public class WeChatShareHandler extends ShareHandler implements IWXAPIEventHandler {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final IWXAPI api;

    public WeChatShareHandler(Activity activity, ShareChannel.Platform platform) {
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), ShareManager.WX_APP_ID, false);
        // Registers once per handler, before any sendReq.
        api.registerApp(ShareManager.WX_APP_ID);
    }

    @Override
    public boolean isAvailable(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void shareText(int appType, String text, Activity activity, ShareListener listener) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
        message.description = text;
        send(appType, message, listener);
    }

    @Override
    public void shareImageFile(int appType, String imageFile, Activity activity, ShareListener listener) {
        String path = imageFile != null ? imageFile : ShareManager.imageFile;
        // WeChat reads the file through a content uri it is granted
        Uri uri = getFileUri(activity, path);
        // The grant names the WeChat package because the uri travels inside the message, not in an
        // intent that could carry the read flag.
        activity.grantUriPermission(WECHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        WXImageObject imageObject = new WXImageObject();
        // The image path is the content uri string, not a file path, so WeChat opens the image
        // through the provider.
        imageObject.setImagePath(uri.toString());
        send(appType, new WXMediaMessage(imageObject), listener);
    }

    private void send(int appType, WXMediaMessage message, ShareListener listener) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp tags the request; two requests made in the same millisecond
        // would share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // appType 4 goes to the moments timeline; 3, or any other value, goes to a chat session.
        req.scene = appType == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // When sendReq returns false, the listener passed in gets the error and no onResp is
        // expected.
        if (!api.sendReq(req)) {
            listener.onError(new Exception("WeChat refused the share"));
        }
    }

    @Override
    public void handleResult(Intent data) {
        // A null intent is skipped rather than handed to the api.
        if (data != null) {
            api.handleIntent(data, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK, user cancel included, reaches the listener as onError
        // carrying WeChat's errStr.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ShareManager.listener.onComplete();
        } else {
            ShareManager.listener.onError(new Exception(resp.errStr));
        }
    }
}
