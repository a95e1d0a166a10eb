package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout holding a Toolbar and a SearchView. The SearchView is the platform
 * android.widget class, not the AppCompat widget.
 */
public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar searchBar;

    @NonNull
    public final SearchView searchView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public SearchToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar searchBar,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.searchView = searchView;
    }
}
