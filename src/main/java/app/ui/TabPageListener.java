/*
 * Keeps a Material TabLayout in step with a ViewPager2. Scroll offsets move the tab indicator, and
 * page selections select the matching tab. The TabLayout is held weakly, so every callback does
 * nothing once it has been collected. The last two scroll states tell a user drag apart from a
 * programmatic jump, and they decide whether tab text and indicator get updated.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPageListener extends ViewPager2.OnPageChangeCallback {

    public final WeakReference<TabLayout> tabLayoutRef;

    public int scrollState;

    public int previousScrollState;

    public TabPageListener(TabLayout tabLayout) {
        super();

        this.tabLayoutRef = new WeakReference<TabLayout>(tabLayout);
        this.scrollState = ViewPager2.SCROLL_STATE_IDLE;
        this.previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The old state must be saved before it is overwritten, because both callbacks compare the
        // pair.
        previousScrollState = scrollState;
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            // While settling, the text follows only if the settle came from a drag. A jump (idle
            // then settling) leaves the text alone.
            boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                    || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
            // The indicator follows unless settling began straight from idle.
            boolean updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                    || previousScrollState != ViewPager2.SCROLL_STATE_IDLE;
            tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
        }
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        // The tab is skipped if it is already selected, or if there are more pages than tabs, for
        // example page 5 with 4 tabs.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            // After a drag, onPageScrolled has already moved the indicator, so selectTab moves it
            // only when idle or when settling from idle.
            boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE || (scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
        }
    }
}
