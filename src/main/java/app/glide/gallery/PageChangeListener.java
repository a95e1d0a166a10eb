/*
 * Posts a show event for the bottom navigation each time a page is selected, so a newly selected
 * tab shows it even after scrolling hid it.
 */
package app.glide.gallery;

import androidx.viewpager2.widget.ViewPager2;

import org.greenrobot.eventbus.EventBus;

import com.mm.awallpaper.event.BottomNavVisibilityEvent;

/**
 * ViewPager滑动监听
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    @Override
    public void onPageSelected(int position) {
        EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        super.onPageSelected(position);
    }

}
