/*
 * Holds the views of one settings row under a FrameLayout root: three LinearLayout containers, a
 * text view, an arrow, a settings icon and the rlSetting row. It has no inflate or bind method, so
 * a caller must find every view and pass them to the constructor. Because the fields are final, a
 * binding always points at the views it was built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnCl;

    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final LinearLayout btnIv;

    @NonNull
    public final TextView cleanTv;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final LinearLayout rlSetting;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public SettingsItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnCl,
            @NonNull LinearLayout btnContainer, @NonNull LinearLayout btnIv, @NonNull TextView cleanTv,
            @NonNull ImageView ivArrow, @NonNull ImageView ivSettings, @NonNull LinearLayout rlSetting) {
        this.rootView = rootView;
        this.btnCl = btnCl;
        this.btnContainer = btnContainer;
        this.btnIv = btnIv;
        this.cleanTv = cleanTv;
        this.ivArrow = ivArrow;
        this.ivSettings = ivSettings;
        this.rlSetting = rlSetting;
    }
}
