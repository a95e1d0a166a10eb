package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout, the title text and a nested WebContainerBinding, so the embedded page's
 * views are reached through webBinding.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebContainerBinding webBinding;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
            @NonNull FrameLayout frameLayout, @NonNull ImageView fourthImageView,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView title,
            @NonNull RelativeLayout secondRelativeLayout, @NonNull WebContainerBinding webBinding) {
        // The fields are final, so these references stay fixed for the life of the binding.
        this.rootView = rootView;
        this.title = title;
        this.webBinding = webBinding;
    }
}
