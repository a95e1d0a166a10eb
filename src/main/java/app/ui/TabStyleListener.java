/*
 * Restyles the custom tab views of an EnhanceTabLayout when a tab is selected. It reads the
 * colors, text sizes, bold flag and indicator color from that layout's fields. Each custom tab
 * view must contain tab_item_text and tab_item_indicator, or the style calls throw. Reselect and
 * unselect events do nothing, because the selected handler already restyles every tab.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mm.awallpaper.R;
import com.mm.awallpaper.view.EnhanceTabLayout;

/**
 * onTabSelected restyles every tab. The tab at the selected position gets the selected color,
 * size, indicator and optional bold, and all other tabs get the unselected style.
 */
public class TabStyleListener implements TabLayout.OnTabSelectedListener {

    public final EnhanceTabLayout layout;

    public TabStyleListener(EnhanceTabLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        for (int i = 0; i < layout.tabLayout.getTabCount(); i++) {
            View tabView = layout.tabLayout.getTabAt(i).getCustomView();
            if (tabView == null) {
                // Returning at the first tab without a custom view leaves the tabs after it
                // unstyled.
                return;
            }
            TextView tabItemText = tabView.findViewById(R.id.tab_item_text);
            View indicator = tabView.findViewById(R.id.tab_item_indicator);
            if (i == tab.getPosition()) {
                tabItemText.setTextColor(layout.selectedTextColor);
                if (layout.selectedBold) {
                    // Bold is only added here. The other branch resets the typeface, so a tab that
                    // loses selection loses its bold.
                    tabItemText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                indicator.setBackgroundColor(layout.indicatorColor);
                indicator.setVisibility(View.VISIBLE);
                // setTextSize(float) treats the value as sp.
                tabItemText.setTextSize(layout.selectedTextSize);
            } else {
                tabItemText.setTypeface(null);
                tabItemText.setTextColor(layout.unselectedTextColor);
                // INVISIBLE keeps the indicator's space, so tab heights don't change between
                // states.
                indicator.setVisibility(View.INVISIBLE);
                tabItemText.setTextSize(layout.unselectedTextSize);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
