/*
 * Builds an ACTION_SEND intent and opens the system chooser. onComplete is called right after the
 * chooser starts, before the user picks an app and whether or not anything is shared, so a
 * listener never gets an error from this handler.
 */
package lib.core.base.share.platform.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.share.data.ShareListener;
import lib.core.base.share.ShareManager;

/** Shares through the system share sheet; the chosen app sends no result back. */
public class DefaultShareHandler extends ShareHandler {

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void shareText(int appType, String text, Activity activity, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
        listener.onComplete();
    }

    @Override
    public void shareImageFile(int appType, String imageFile, Activity activity, ShareListener listener) {
        String path = imageFile != null ? imageFile : ShareManager.imageFile;
        // The file goes as a FileProvider content uri, and the flag grants the chosen app read
        // access to that uri.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, getFileUri(activity, path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
        listener.onComplete();
    }
}
