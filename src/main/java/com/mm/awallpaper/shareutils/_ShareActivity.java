/*
 * Short-lived activity that carries out a share or login for ShareManager and relays the results
 * back. onCreate reads the share_activity_type extra. Type 798 picks a handler from
 * ShareManager.appType and shares according to shareMode; 799 checks an install; any other value
 * hands the launching intent on at once. ShareManager's static appType, shareMode, content and
 * listener must be set before launch. Results arriving through onActivityResult or onNewIntent are
 * routed by shareType, and each path closes the activity.
 */
package com.mm.awallpaper.shareutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import lib.picture.core.tools.AppUtils;
import lib.core.base.share.ShareChannel;
import lib.core.base.share.ShareManager;
import lib.core.base.share.platform.handler.DefaultShareHandler;
import lib.core.base.share.platform.handler.QqShareHandler;
import lib.core.base.share.platform.handler.ShareHandler;
import lib.core.base.share.platform.handler.WeChatShareHandler;

public class _ShareActivity extends Activity {

    public static final int DEFAULT_TYPE = 0;
    public int shareType;

    /**
     * Lets the first onResume, which follows onCreate, pass so the activity waits while the other
     * app runs. Any later resume, such as coming back from it, finishes the activity.
     */
    public boolean firstResume;

    /**
     * Share type 798 performs a share, 799 a login; anything else forwards the intent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstResume = true;
        shareType = getIntent().getIntExtra("share_activity_type", DEFAULT_TYPE);
        if (shareType == 798){
            if (ShareManager.isInstalled(ShareManager.appType, _ShareActivity.this)) {
                ShareHandler shareHandler;
                // appType 1 or 2 selects the QQ handler, 3 or 4 the WeChat one, and anything else
                // DefaultShareHandler.
                switch (ShareManager.appType) {
                    case 1:
                    case 2:
                        shareHandler = new QqShareHandler(_ShareActivity.this, ShareChannel.Platform.QQ);
                        break;
                    case 3:
                    case 4:
                        shareHandler = new WeChatShareHandler(_ShareActivity.this, ShareChannel.Platform.WECHAT);
                        break;
                    default:
                        shareHandler = new DefaultShareHandler();

                }
                ShareManager.shareHandler = shareHandler;
                // Without a listener nothing is shared and the code falls through to finish.
                if (ShareManager.listener != null) {
                    if (shareHandler.isAvailable(_ShareActivity.this)) {
                        // Mode 1 shares text, 2 an image file and 3 media, the latter two with
                        // null arguments. Any other mode shares nothing yet still returns.
                        switch (ShareManager.shareMode) {
                            case 1:
                                ShareManager.shareHandler.shareText(ShareManager.appType, ShareManager.content, _ShareActivity.this,
                                        ShareManager.listener);
                                break;

                            case 2:
                                ShareManager.shareHandler.shareImageFile(ShareManager.appType, null, _ShareActivity.this,
                                        ShareManager.listener);
                                break;

                            case 3:
                                ShareManager.shareHandler.shareMedia(ShareManager.appType, null, null, null,
                                        ShareManager.content, _ShareActivity.this, ShareManager.listener);
                                break;

                            default:
                                break;

                        }
                        // Returning skips finish, keeping the activity alive for the result
                        // callbacks or the next onResume.
                        return;
                    }
                    // Reached when the handler reports itself unavailable even though isInstalled
                    // passed.
                    ShareManager.listener.onError(new Exception("The application is not install"));
                }
            } else {
                String message;
                // Only appType 1 and 3 get app-specific messages; 2 and 4 get the generic one.
                switch (ShareManager.appType) {
                    case 1:
                        message = "请先安装QQ，再继续分享";
                        break;
                    case 3:
                        message = "请先安装微信，再继续分享";
                        break;
                    default:
                        message = "应用未安装 分享失败";
                }
                Toast.makeText(_ShareActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            finish();
        } else if (shareType == 799){

            finish();
            // finish does not end onCreate, so this check with app type 0 still runs and can show
            // its toast.
            if (!ShareManager.isInstalled(0,_ShareActivity.this)){
                Toast.makeText(_ShareActivity.this, "应用未安装 登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            // Any other type passes the launching intent to AppUtils, with RESULT_OK as both
            // codes, and to ShareManager.handleIntent, then closes.
            AppUtils.onActivityResult(Activity.RESULT_OK,Activity.RESULT_OK,getIntent());
            ShareManager.handleIntent(getIntent());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 799 forwards the real codes to AppUtils, 798 gives data to handleIntent, and any
        // other type only finishes.
        if (shareType == 799) {
            AppUtils.onActivityResult(requestCode,resultCode,data);
        } else if (shareType == 798){
            ShareManager.handleIntent(data);
        }
        finish();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareType == 799) {
            // A login arriving here reports RESULT_CANCELED for both codes along with the new
            // intent.
            AppUtils.onActivityResult(Activity.RESULT_CANCELED,Activity.RESULT_CANCELED,intent);
        } else if (shareType == 798){
            ShareManager.handleIntent(intent);
        }
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }
        finish();
    }
}
