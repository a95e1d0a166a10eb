/*
 * Calls invalidateSpanAssignments on the grid's StaggeredGridLayoutManager each time the scroll
 * state changes, such as when a fling settles to idle. This makes it drop its cached column
 * assignments and lay the items out again.
 */
package app.ui.browse;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.layoutManager.invalidateSpanAssignments();
    }
}
