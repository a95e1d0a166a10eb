/*
 * Click handler for the unlock dialog. A click on bt_ok stores the URL in the fragment's
 * pendingAction and asks the reward video loader to load. A click on any view then closes the
 * dialog.
 */
package app.imgshow.listeners;

import android.view.View;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.img.ImgShowFragment;

import app.ads.nativead.VideoLoader;
import app.ui.AdDialog;

import kotlin.jvm.internal.Intrinsics;

public final class OkClickListener implements View.OnClickListener {
    public final ImgShowFragment imgShowFragment;
    public final String url;

    public OkClickListener(ImgShowFragment imgShowFragment, String url) {
        this.imgShowFragment = imgShowFragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        if (view.getId() == R.id.bt_ok) {
            ImgShowFragment fragment = this.imgShowFragment;
            fragment.pendingAction = this.url;
            VideoLoader videoLoader = fragment.rewardVideoLoader;
            // rewardVideoLoader may be null, and then only pendingAction is set.
            if (videoLoader != null) {
                videoLoader.load(true);
            }
        }
        // Runs for every click, bt_ok or not, if a dialog is held.
        AdDialog unlockDialog = this.imgShowFragment.unlockDialog;
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
    }
}
