/*
 * Shows video categories as swipeable pages with a matching tab strip. onCreateView inflates the
 * binding, and onViewCreated, which depends on it, attaches a VideoPagerAdapter to the ViewPager2
 * and adds one tab per entry in tabTitles. It then links the strip to the pager through
 * setupWithViewPager and a TabPageListener on the pager's page changes.
 */
package com.mm.awallpaper.NavHome.Bian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.view.EnhanceTabLayout;

import app.ui.binding.BianMainBinding;
import app.glide.gallery.VideoPagerAdapter;
import app.ui.TabPageListener;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class VideoMainFragment extends Fragment {
    public BianMainBinding binding;

    /**
     * Five read-only tab labels, added to the tab strip in this order.
     */
    public final List<String> tabTitles = CollectionsKt.listOf(new String[]{"推荐", "炫酷", "美女", "卡通", "风景"});

    public FragmentStateAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = BianMainBinding.inflate(inflater);
        // Kept in a field because onViewCreated reads the pager and tab strip from it; null until
        // this method has run.
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new VideoPagerAdapter(this, this);
        ViewPager2 viewPager = binding.viewPage;
        viewPager.setAdapter(pagerAdapter);
        // Two pages on each side of the current one stay created, so adjacent categories are ready
        // before a swipe reaches them.
        viewPager.setOffscreenPageLimit(2);
        EnhanceTabLayout tabLayout = binding.tabLayout;
        for (String title : tabTitles) {
            tabLayout.addTab(title);
        }
        tabLayout.setupWithViewPager(binding.viewPage);
        viewPager.registerOnPageChangeCallback(new TabPageListener(tabLayout.getTabLayout()));
    }
}
