/*
 * Sets each tab's text from a titles array when TabLayoutMediator asks for it.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Shifted by one to match TypesPagerAdapter, which leaves out titles[0]. Tab 0 shows
        // titles[1], the same category its page loads, and position must stay below titles.length
        // - 1.
        tab.setText(this.titles[position + 1]);
    }
}
