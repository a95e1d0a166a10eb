package app.ui.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.sonic.CountFormatter;
import app.ui.binding.BianMainBinding;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.me.MeFragment;

import unnamed.SettingsMenuClickListener;

/**
 * Toggles the settings popup under the settings icon. A tap while it shows dismisses it. Otherwise
 * it is shown, built on first use and reused after that.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public SettingsClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.fragment.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            int i2 = 0;
            // A popup built on an earlier tap is shown again as is, so the version text and item
            // listeners are set only once.
            if (this.fragment.popupWindow != null) {
                int i3 = CountFormatter.dpToPx(this.fragment.getContext(), 160.0f);
                BianMainBinding bianMainBinding = this.fragment.binding;
                ImageView imageView = bianMainBinding.openSettingView;
                int measuredWidth = imageView.getMeasuredWidth();
                PopupWindow popupWindow2 = this.fragment.popupWindow;
                BianMainBinding bianMainBinding2 = this.fragment.binding;
                // Right-aligns the popup with the icon, then shifts it by the 8dp amount. If
                // dpToPx gives 480 for 160 and 24 for 8, a 48px icon gives 24 - (480 - 48) = -408.
                popupWindow2.showAsDropDown(bianMainBinding2.openSettingView, CountFormatter.dpToPx(this.fragment.getContext(), 8.0f) + (-(i3 - measuredWidth)), 0);
            } else {
                View inflate = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.layout_setting, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_app_version);
                String versionName = CountFormatter.getVersionName(this.fragment.getContext());
                // "Unknown" is shown bare. Any other name gets a V prefix, e.g. 2.1 becomes V2.1.
                if (!versionName.equals("Unknown")) {
                    versionName = "V" + versionName;
                }
                textView.setText(versionName);
                inflate.findViewById(R.id.feedbackView).setOnClickListener(new SettingsMenuClickListener(0, this.fragment));
                inflate.findViewById(R.id.layout_ys).setOnClickListener(new SettingsMenuClickListener(1, this.fragment));
                inflate.findViewById(R.id.layout_xy).setOnClickListener(new SettingsMenuClickListener(2, this.fragment));
                inflate.findViewById(R.id.layout_app_version).setOnClickListener(new SettingsMenuClickListener(3, this.fragment));
                // Measures with unspecified specs so the content has a size before the first show.
                inflate.measure(0, 0);
                // -2 is WRAP_CONTENT for both sizes. The width is then fixed to the same 160dp
                // used in the offset, so the alignment matches the real width.
                this.fragment.popupWindow = new PopupWindow(inflate, -2, -2);
                PopupWindow popupWindow3 = this.fragment.popupWindow;
                popupWindow3.setOutsideTouchable(true);
                int i4 = CountFormatter.dpToPx(this.fragment.getContext(), 160.0f);
                PopupWindow popupWindow4 = this.fragment.popupWindow;
                if (popupWindow4 != null) {
                    popupWindow4.setWidth(i4);
                }
                PopupWindow popupWindow5 = this.fragment.popupWindow;
                // Being focusable and touchable outside lets a tap outside or the back key dismiss
                // the popup.
                popupWindow5.setFocusable(true);
                PopupWindow popupWindow6 = this.fragment.popupWindow;
                popupWindow6.setTouchable(true);
                BianMainBinding bianMainBinding3 = this.fragment.binding;
                ImageView imageView2 = bianMainBinding3.openSettingView;
                i2 = imageView2.getMeasuredWidth();
                PopupWindow popupWindow7 = this.fragment.popupWindow;
                BianMainBinding bianMainBinding4 = this.fragment.binding;
                popupWindow7.showAsDropDown(bianMainBinding4.openSettingView, CountFormatter.dpToPx(this.fragment.getContext(), 8.0f) + (-(i4 - i2)), 0);
            }
        } else {
            PopupWindow popupWindow8 = this.fragment.popupWindow;
            if (popupWindow8 != null) {
                popupWindow8.dismiss();
            }
        }
    }
}
