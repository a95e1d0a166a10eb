/*
 * Click handler bound to one popup row by index: it opens the matching screen with the fragment's
 * context, then closes the fragment's popup window.
 */
package app.ui.browse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mm.awallpaper.ui.activity.BrowserActivity;
import com.mm.awallpaper.ui.activity.FeedbackActivity;
import com.mm.awallpaper.ui.me.MeFragment;

import app.ui.listener.ApiUrls;

/**
 * Rows of the Me page's settings popup (SettingsClickListener): 0 feedback, 1 privacy policy,
 * 2 user agreement, 3 the version row, which only shows the version. Each tap closes the popup.
 */
public final class SettingsMenuClickListener implements View.OnClickListener {
    public final int index;
    public final MeFragment fragment;

    public SettingsMenuClickListener(int index, MeFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws IllegalStateException once the fragment is detached, so such a
        // click ends before the popup closes.
        Context context = this.fragment.requireContext();
        switch (this.index) {
            case 0:
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case 1:
                BrowserActivity.start(context, ApiUrls.server("https://privacy.example/agree/privacy_bz.html"), "隐私政策");
                break;
            case 2:
                BrowserActivity.start(context, ApiUrls.server("https://privacy.example/agree/agreement_bz.html"), "用户协议");
                break;
            // Index 3 and any unknown value open nothing; the popup still closes.
            default:
                break;
        }
        // The null check covers a fragment whose popupWindow is unset.
        if (this.fragment.popupWindow != null) {
            this.fragment.popupWindow.dismiss();
        }
    }
}
