/*
 * Handles the pull-up load-more gesture by asking the fragment's adapter for more items of the
 * fragment's list type, then ending the gesture.
 */
package app.ui.browse;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final PagerFragment fragment;

    public LoadMoreListener(PagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // finishLoadMore runs even when the adapter is null, so the footer always leaves its
        // loading state.
        PagerFragment pagerFragment = this.fragment;
        // Mode 0 loads collected wallpapers and any other mode loads used ones. It passes false
        // where refreshList passes true, and the returned count is ignored.
        if (pagerFragment.mode == 0) {
            WallpaperAdapter wallpaperAdapter = pagerFragment.adapter;
            if (wallpaperAdapter != null) {
                wallpaperAdapter.loadCollected(false);
            }
        } else {
            WallpaperAdapter wallpaperAdapter = pagerFragment.adapter;
            if (wallpaperAdapter != null) {
                wallpaperAdapter.loadUsed(false);
            }
        }
        ((SmartRefreshLayout) refreshLayout).finishLoadMore();
    }
}
