package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root that exposes the flContainer FrameLayout. Both references are
 * final and fixed at construction.
 */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FrameContainerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }
}
