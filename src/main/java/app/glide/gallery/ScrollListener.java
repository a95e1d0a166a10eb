/*
 * Listens to vertical scrolling of a RecyclerView list and posts a BottomNavVisibilityEvent on the
 * default EventBus for each scroll step that moves the list.
 */
package app.glide.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.event.BottomNavVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final VideoListFragment fragment;

    // Scrolling up shows the bottom navigation, scrolling down hides it
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Negative dy means the content moved toward its top; a dy of zero, as in a layout pass,
        // posts nothing.
        if (dy < 0) {
            EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        } else if (dy > 0) {
            EventBus.getDefault().post(new BottomNavVisibilityEvent(false));
        }
        // The event is posted on every scroll callback, so subscribers receive many identical
        // events during one fling.
        super.onScrolled(recyclerView, dx, dy);
    }

    public ScrollListener(VideoListFragment fragment, String typeId) {
        this.fragment = fragment;
    }
}
