/*
 * Inflates splash_ad_show so callers can place content into its ad container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

/**
 * Binding of splash_ad_show: a RelativeLayout root that exposes the splashAdContainer FrameLayout. Both references are
 * final and fixed at construction.
 */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout splashAdContainer;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FrameContainerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.splashAdContainer = splashAdContainer;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the checked inflate methods, the lookups here go straight into the constructor.
        // findViewById's generic return type is inferred from each parameter, and an absent ID
        // yields null rather than an exception.
        View root = inflater.inflate(R.layout.splash_ad_show, null, false);
        return new FrameContainerBinding((RelativeLayout) root, root.findViewById(R.id.back),
                root.findViewById(R.id.splash_ad_container));
    }
}
