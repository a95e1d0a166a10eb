package app.ui.browse;

import androidx.viewpager2.widget.ViewPager2;

import app.event.BottomNavVisibilityEvent;

public final class PageSelectEventListener extends ViewPager2.OnPageChangeCallback {

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        // Any page change brings the bottom navigation back, even if scrolling had hidden it.
        m.a.a.c.b().f(new BottomNavVisibilityEvent(true));
        super.onPageSelected(position);
    }
}
