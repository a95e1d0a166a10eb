/*
 * Binds a view that already exists and does no inflation. bind also looks up like_number and
 * iv_action_dark_heart and passes them to the constructor, but only rootView and divider are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

public final class OverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView likeNumber, @NonNull ImageView ivActionDarkHeart) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static OverlayBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so rootView must already be a ConstraintLayout.
        return new OverlayBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.divider),
                rootView.findViewById(R.id.like_number), rootView.findViewById(R.id.iv_action_dark_heart));
    }
}
