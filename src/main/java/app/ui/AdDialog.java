/*
 * Shows a layout with OK and close buttons in a dialog, and fills its ad_container view with a
 * native feed ad. Both buttons route to one click listener supplied by the caller. show() creates
 * a NativeAdFeedLoader after the window is up. dismiss() destroys that loader's current ad and
 * clears its container and fields before closing, so the loader lives only while the dialog is
 * open. The window is centered, spans the full width and wraps its content height.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.NativeAd;
import app.ads.nativead.NativeAdFeedLoader;
import app.sonic.CountFormatter;
import lib.picture.core.tools.AppUtils;

import com.mm.awallpaper.App;
import com.mm.awallpaper.R;

public class AdDialog extends InflatedDialog {
    public NativeAdFeedLoader adLoader;
    public String adUnitId = "";
    public Context context;
    public ViewGroup mAdContainer;

    public AdDialog(@NonNull Context context, int layout, String adUnitId, View.OnClickListener listener) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.adUnitId = adUnitId;

        setContentView(layout);
        // This is null if the layout has no ad_container, and show() then skips the ad.
        mAdContainer = contentView.findViewById(R.id.ad_container);
        // The layout must contain bt_ok and bt_close; otherwise findViewById returns null and this
        // call throws.
        contentView.findViewById(R.id.bt_ok).setOnClickListener(listener);
        contentView.findViewById(R.id.bt_close).setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        // A dialog dismissed without ever being shown has no loader, so only super.dismiss() runs.
        if (adLoader != null) {
            NativeAd adItem = adLoader.currentAd;
            // The container and loader fields are reset only when an ad was actually loaded.
            if (adItem != null) {
                adItem.destroy();
                ViewGroup container = adLoader.container;
                if (container != null) {
                    container.removeAllViews();
                }
                adLoader.container = null;
                adLoader.placeholderView = null;
                adLoader.paused = false;
            }
            adLoader = null;
        }

        super.dismiss();
    }

    @Override
    public void show() {
        super.show();

        if (mAdContainer != null) {
            // Create NativeAdFeedLoader.
            if (TextUtils.isEmpty(adUnitId)) {
                adUnitId = "YOUR_AD_PLACEMENT_ID";
            }
            // The ad width passed in is the screen width less 50 dp, as converted by dpToPx.
            adLoader = new NativeAdFeedLoader(context, mAdContainer, contentView.findViewById(R.id.ad_container), adUnitId, AppUtils.getScreenWidth() - CountFormatter.dpToPx(App.instance, 50.0F), 0);

        }

        // These params are set after the dialog is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The decor padding is cleared so that MATCH_PARENT reaches the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
