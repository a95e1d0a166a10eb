/*
 * Handles the load-more gesture of the picture grid: it calls changeState(true) on the fragment's
 * view model, then closes the load-more indicator.
 */
package com.mm.awallpaper.NavHome.Pixabay;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.nav.click.HomeViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final SmartRefreshLayout refreshLayout;
    public final HomeFragment fragment;

    public LoadMoreListener(SmartRefreshLayout refreshLayout, HomeFragment fragment) {
        this.refreshLayout = refreshLayout;
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // Read from the fragment on each event, so the current value of its viewModel field is
        // used; a null model is skipped.
        HomeViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.changeState(true);
        }
        // Called straight away, so the indicator closes without waiting for any data to arrive.
        refreshLayout.finishLoadMore();
    }
}
