/*
 * Binds the category pager screen: a toolbar, a tab strip and a ViewPager2 under a LinearLayout
 * root. inflate inflates the layout with no parent, looks up the three children by id and passes
 * them to the constructor, which only stores them.
 */
package com.mm.awallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mm.awallpaper.R;

/**
 * Binding for a Toolbar, a Material TabLayout and a ViewPager2. It only holds references and does
 * not link the tabs to the pages.
 */
public final class FragmentTypesPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final Toolbar typesPagerToolbar;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FragmentTypesPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
            @NonNull Toolbar typesPagerToolbar, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.typesPagerToolbar = typesPagerToolbar;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentTypesPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the XML root's layout_ attributes get no LayoutParams until a
        // container adds the view. The cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_types_pager, null, false);
        return new FragmentTypesPagerBinding(root, root.findViewById(R.id.tablayout),
                root.findViewById(R.id.types_pager_toolbar), root.findViewById(R.id.viewpager));
    }
}
