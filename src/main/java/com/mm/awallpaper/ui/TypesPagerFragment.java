/*
 * Tabbed pager of image types. One string array, R.array.types_list_name_cn, feeds both
 * TypesPagerAdapter and TabTitleConfigurator, so the pages and the tab titles come from the same
 * list. The screen opens on the page named by the int argument "type". The toolbar's back arrow is
 * handled by NavigateUpListener.
 */
package com.mm.awallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.mm.awallpaper.R;

import com.mm.awallpaper.databinding.FragmentTypesPagerBinding;
import app.ui.listener.NavigateUpListener;
import app.ui.listener.TabTitleConfigurator;
import app.ui.listener.TypesPagerAdapter;

public final class TypesPagerFragment extends Fragment {
    public FragmentTypesPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTypesPagerBinding.inflate(inflater);
        return binding.getRoot();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public TypesPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.typesPagerToolbar.setNavigationOnClickListener(new NavigateUpListener(this));
        ViewPager2 viewPager = binding.viewpager;
        // The same array instance goes to the adapter and the tab titles; changing one without the
        // other would put the wrong title on a tab.
        String[] types = viewPager.getResources().getStringArray(R.array.types_list_name_cn);
        viewPager.setAdapter(new TypesPagerAdapter(types, requireActivity(), this));
        // requireArguments throws if the fragment has no arguments, while a missing "type" reads
        // as 0, the first page; false jumps there with no scroll animation, before the tabs are
        // attached.
        viewPager.setCurrentItem(this.requireArguments().getInt("type"), false);
        (new TabLayoutMediator(binding.tablayout, binding.viewpager, new TabTitleConfigurator(types))).attach();
    }
}
