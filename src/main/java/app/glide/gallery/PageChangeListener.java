package app.glide.gallery;

import androidx.viewpager2.widget.ViewPager2;

import app.wallpaper.core.event.BottomNavVisibilityEvent;

/**
 * ViewPager滑动监听
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    /**
     * Selecting any page posts a visibility event with true. Switching tabs therefore brings the
     * bottom navigation back, even after a downward scroll hid it.
     */
    @Override
    public void onPageSelected(int position) {
        m.a.a.c.b().f(new BottomNavVisibilityEvent(true));
        super.onPageSelected(position);
    }

}
