/*
 * Binds the search-result screen: a toolbar above an included refresh list. inflate inflates the
 * layout unattached and wraps the included list view in its own RefreshListBinding. It then passes
 * that binding and the toolbar to the constructor, which just stores them. getRoot hands the
 * LinearLayout root to whatever places it on screen.
 */
package com.mm.awallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

import app.ui.binding.RefreshListBinding;

/**
 * Pairs a Toolbar with a nested RefreshListBinding, so the list and its refresh layout are reached
 * through contentRefresh rather than through fields here.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RefreshListBinding searchResultList;

    @NonNull
    public final Toolbar searchResultToolbar;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull RefreshListBinding searchResultList,
            @NonNull Toolbar searchResultToolbar) {
        this.rootView = rootView;
        this.searchResultList = searchResultList;
        this.searchResultToolbar = searchResultToolbar;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_search_result, null, false);
        // The nested binding receives only the view with id search_result_list, not root, and the
        // toolbar is looked up directly under root.
        return new FragmentSearchResultBinding(root, RefreshListBinding.bind(root.findViewById(R.id.search_result_list)),
                root.findViewById(R.id.search_result_toolbar));
    }
}
