/*
 * Posts a BottomNavVisibilityEvent with true on the default EventBus each time a page is selected,
 * countering the false that ScrollVisibilityListener posts while scrolling down.
 */
package app.ui.browse;

import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.event.BottomNavVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public final class PageSelectEventListener extends ViewPager2.OnPageChangeCallback {

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        super.onPageSelected(position);
    }
}
