package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Groups a LinearLayout root with two nested bindings, a RefreshListBinding and an OverlayBinding,
 * so callers reach their views through one object.
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RefreshListBinding firstList;

    @NonNull
    public final OverlayBinding secondContent;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public ContainerBinding(@NonNull LinearLayout rootView, @NonNull RefreshListBinding firstList,
            @NonNull OverlayBinding secondContent) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.secondContent = secondContent;
    }
}
