// Stand-in for the QQ open SDK's entry class (com.tencent.tauth.Tencent, not served): checks that QQ is installed
// and hands a share to QQ's package with a plain share intent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.tencent.connect.share.QQShare;

import java.io.File;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_QQ_SHARE = 10103;

    /**
     * appId and context are ignored, and each call makes a new object.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads only the local image path and the summary from params, so req_type, cflag and any
     * other keys change nothing here, unlike the QQ SDK.
     */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE);
        String path = params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
        if (path != null) {
            intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, params.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        }
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }

    /** A plain share intent answers without data when the user comes back: that counts as cancelled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
            return false;
        }
        listener.onComplete(data.getExtras());
        return true;
    }
}
