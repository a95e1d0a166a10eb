/*
 * Wraps a Material TabLayout in a FrameLayout and styles its tabs itself. The constructor builds
 * the TabLayout in code, hides its own indicator and registers a TabStyleListener that is given
 * this view. addTab inflates each tab's custom view, and setupWithViewPager sends selections to a
 * ViewPager2. The public colour, size and bold fields are state on this view, which
 * TabStyleListener receives.
 */
package com.mm.awallpaper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.TabStyleListener;

import com.google.android.material.tabs.TabLayout;
import com.mm.awallpaper.R;

/**
 * A TabLayout whose tabs are a title with a small indicator below it (layout tab_item), styled
 * by TabStyleListener on each selection.
 */
public class EnhanceTabLayout extends FrameLayout {
    public final TabLayout tabLayout;
    public int selectedTextColor = Color.parseColor("#222222");
    public int unselectedTextColor = Color.parseColor("#888888");
    public int indicatorColor = Color.parseColor("#FF5A5F");
    public boolean selectedBold = true;
    public float selectedTextSize = 18f;
    public float unselectedTextSize = 15f;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Making the built-in indicator transparent leaves only the indicator inside each tab's
        // own layout visible.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /** true (the default): each tab as wide as its title, scrolling; false: the tabs share the width. */
    public void setNeedResizeWidth(boolean needResizeWidth) {
        tabLayout.setTabMode(needResizeWidth ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    public void addTab(String title) {
        // The tab view is inflated with tabLayout as parent for its layout params but not
        // attached. setCustomView places it inside the new tab.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, tabLayout, false);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(title);
        // TabLayout selects the first tab added to an empty strip, so TabStyleListener gets a
        // selection for it right away.
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /** A selected tab shows its page. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        // Only one direction is linked here: a selected tab moves the pager, while swipes on the
        // pager do not change the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used as the page index, so tabs must be added in page
                // order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the already selected tab does nothing here.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
