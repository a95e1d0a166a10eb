/*
 * Shows the bottom navigation on an upward scroll and hides it on a downward one by posting events
 * on the default EventBus; a dy of zero posts nothing.
 */
package app.glide.gallery;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.mm.awallpaper.event.BottomNavVisibilityEvent;

/**
 * 列表滚动监听
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final ImageListFragment fragment;

    public ListScrollListener(ImageListFragment fragment, String typeName) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A negative dy means the list is moving back toward its top.
        if (dy < 0) {
            EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        } else if (dy > 0) {
            EventBus.getDefault().post(new BottomNavVisibilityEvent(false));
        }

        super.onScrolled(recyclerView, dx, dy);
    }
}
