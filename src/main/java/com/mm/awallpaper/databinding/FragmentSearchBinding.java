/*
 * Holds the search screen's views so callers reach them without their own lookups. inflate builds
 * the layout with no parent, then passes the root and its two children to the constructor, which
 * only stores them. getRoot returns that LinearLayout for setContentView or a fragment's
 * onCreateView.
 */
package com.mm.awallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

/**
 * Binding for a LinearLayout holding a Toolbar and a SearchView. The SearchView is the platform
 * android.widget class, not the AppCompat widget.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar searchToolBar;

    @NonNull
    public final SearchView searchView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar searchToolBar,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchToolBar = searchToolBar;
        this.searchView = searchView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag leave the root unattached, so the caller must add
        // getRoot() to a hierarchy itself. The cast requires the layout's root element to be a
        // LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_search, null, false);
        return new FragmentSearchBinding(root, root.findViewById(R.id.search_tool_bar), root.findViewById(R.id.search_view));
    }
}
