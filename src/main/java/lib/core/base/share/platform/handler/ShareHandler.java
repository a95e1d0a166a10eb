/*
 * Subclasses implement availability, text sharing and image sharing; shareMedia and handleResult
 * have defaults that a handler may override. getFileUri gives subclasses a content uri under the
 * authority packageName plus ".provider". That authority must match a FileProvider the app
 * declares, whose paths cover the file, or FileProvider throws.
 */
package lib.core.base.share.platform.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.share.data.ShareListener;

/** Sends a share to one outside app. A null image file means the one ShareManager saved. */
public abstract class ShareHandler {
    public abstract boolean isAvailable(Context context);

    public abstract void shareText(int appType, String text, Activity activity, ShareListener listener);

    public abstract void shareImageFile(int appType, String imageFile, Activity activity, ShareListener listener);

    /** Without a link or a thumbnail only the content is left, so it goes as text. */
    public void shareMedia(int appType, String title, String targetUrl, String thumbFile, String content,
                           Activity activity, ShareListener listener) {
        // title, targetUrl and thumbFile are dropped, and the listener gets whatever shareText
        // reports.
        shareText(appType, content, activity, listener);
    }

    /** The result the outside app sent back; only the SDK handlers read it. */
    public void handleResult(Intent data) {
    }

    /** The file as a content uri of the app's FileProvider. */
    protected static Uri getFileUri(Context context, String path) {
        // For package x.y the authority is x.y.provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }
}
