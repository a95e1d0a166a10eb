/*
 * Turns vertical scrolling of the wallpaper grid into BottomNavVisibilityEvent posts on the
 * default EventBus.
 */
package app.ui.browse;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.event.BottomNavVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final PagerFragment fragment;

    public ScrollVisibilityListener(PagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling up posts true, scrolling down posts false
        if (dy < 0) {
            // Every callback with a nonzero dy posts again, not only a change of direction. A dy
            // of 0 posts nothing.
            EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        } else if (dy > 0) {
            EventBus.getDefault().post(new BottomNavVisibilityEvent(false));
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
