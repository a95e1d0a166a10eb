/*
 * Handles pull-to-refresh on the picture grid by calling changeState(false) on the fragment's view
 * model, the same call HomeFragment makes when it first builds its adapter, then closing the
 * refresh indicator.
 */
package com.mm.awallpaper.NavHome.Pixabay;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.nav.click.HomeViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public final SmartRefreshLayout refreshLayout;
    public final HomeFragment fragment;

    public RefreshListener(SmartRefreshLayout refreshLayout, HomeFragment fragment) {
        this.refreshLayout = refreshLayout;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        HomeViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.changeState(false);
        }
        // Finishes at once, without waiting for any reloaded data.
        refreshLayout.finishRefresh();
    }
}
