/*
 * Toggles the settings dropdown under the me screen's settings icon. The first click builds the
 * popup from layout_setting, fills in the version text, wires four menu rows to
 * SettingsMenuClickListener with codes 0 to 3 and stores the popup in the MeFragment. Later clicks
 * reuse that stored popup, and a click while it is showing dismisses it.
 */
package app.ui.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.sonic.CountFormatter;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.me.MeFragment;


public final class SettingsClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public SettingsClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.fragment.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            int anchorWidth = 0;
            if (this.fragment.popupWindow != null) {
                int popupWidth = CountFormatter.dpToPx(this.fragment.getContext(), 160.0f);
                ImageView settingView = this.fragment.binding.openSettingView;
                int measuredWidth = settingView.getMeasuredWidth();
                // The x offset puts the popup's right edge 8dp right of the icon's right edge. At
                // density 2 with a 48px icon, it is 16 - (320 - 48) = -256px.
                this.fragment.popupWindow.showAsDropDown(settingView, CountFormatter.dpToPx(this.fragment.getContext(), 8.0f) + (-(popupWidth - measuredWidth)), 0);
            } else {
                View menuView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.layout_setting, null);
                TextView versionText = (TextView) menuView.findViewById(R.id.tv_app_version);
                String versionName = CountFormatter.getVersionName(this.fragment.getContext());
                // Only a real version name gets the V prefix: 1.2 shows as V1.2, while Unknown is
                // shown as it is.
                if (!versionName.equals("Unknown")) {
                    versionName = "V" + versionName;
                }
                versionText.setText(versionName);
                menuView.findViewById(R.id.feedbackView).setOnClickListener(new SettingsMenuClickListener(0, this.fragment));
                menuView.findViewById(R.id.layout_ys).setOnClickListener(new SettingsMenuClickListener(1, this.fragment));
                menuView.findViewById(R.id.layout_xy).setOnClickListener(new SettingsMenuClickListener(2, this.fragment));
                menuView.findViewById(R.id.layout_app_version).setOnClickListener(new SettingsMenuClickListener(3, this.fragment));
                // measure(0, 0) uses unspecified measure specs, giving the menu measured sizes
                // before the popup exists.
                menuView.measure(0, 0);
                // The width is then fixed to the same 160dp used in the offset, so the alignment
                // matches the real width.
                this.fragment.popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.fragment.popupWindow.setOutsideTouchable(true);
                int popupWidth = CountFormatter.dpToPx(this.fragment.getContext(), 160.0f);
                PopupWindow popup = this.fragment.popupWindow;
                if (popup != null) {
                    popup.setWidth(popupWidth);
                }
                // Being focusable, together with outside touch, lets a tap outside the popup close
                // it.
                this.fragment.popupWindow.setFocusable(true);
                this.fragment.popupWindow.setTouchable(true);
                ImageView settingView = this.fragment.binding.openSettingView;
                // anchorWidth is read at click time, after the icon has been laid out. The same
                // offset formula as the reuse branch follows.
                anchorWidth = settingView.getMeasuredWidth();
                this.fragment.popupWindow.showAsDropDown(settingView, CountFormatter.dpToPx(this.fragment.getContext(), 8.0f) + (-(popupWidth - anchorWidth)), 0);
            }
        } else {
            PopupWindow popup = this.fragment.popupWindow;
            if (popup != null) {
                popup.dismiss();
            }
        }
    }
}
