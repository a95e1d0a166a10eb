package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a Toolbar with a nested RefreshListBinding, so the list and its refresh layout are reached
 * through contentRefresh rather than through fields here.
 */
public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RefreshListBinding contentRefresh;

    @NonNull
    public final Toolbar searchBar;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public ToolbarListBinding(@NonNull LinearLayout rootView, @NonNull RefreshListBinding contentRefresh,
            @NonNull Toolbar searchBar) {
        this.rootView = rootView;
        this.contentRefresh = contentRefresh;
        this.searchBar = searchBar;
    }
}
