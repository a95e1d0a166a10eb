// Stand-in for AnyThink (TopOn) ad SDK internals: whether a load can fill, and the plain placeholder "ad" it shows
// (no ad network here: a solid view with the word "AD").
package com.anythink.core.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class PlaceholderAds {
    /** How long the full-screen placeholder stays up, as a short video would. */
    public static final long FULL_SCREEN_MILLIS = 3000;

    /** Null when a load can fill; else the error the SDK reports (not started, no placement, offline). */
    public static AdError loadError(Context context, String placementId) {
        if (!ATSDK.isInited()) {
            return new AdError("9999", "sdk init error");
        }
        if (TextUtils.isEmpty(placementId)) {
            return new AdError("3002", "placementId is empty");
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            return new AdError("2001", "network error");
        }
        return null;
    }

    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(36);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }

    /** Shows the placeholder over the whole screen; a tap or FULL_SCREEN_MILLIS closes it, then onClosed runs. */
    public static void showFullScreen(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, FULL_SCREEN_MILLIS);
    }
}
