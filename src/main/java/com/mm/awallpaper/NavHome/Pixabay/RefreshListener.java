package com.mm.awallpaper.NavHome.Pixabay;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.nav.click.HomeViewModel;
import h.l.a.b.d.d.f_2;

/**
 * Passes false to changeState, the same value HomeFragment uses for its first load.
 */
public final class RefreshListener implements f_2 {
    public final SmartRefreshLayout refreshLayout;
    public final HomeFragment fragment;

    public RefreshListener(SmartRefreshLayout refreshLayout, HomeFragment fragment) {
        this.refreshLayout = refreshLayout;
        this.fragment = fragment;
    }

    @Override
    public final void a(h.l.a.b.d.a.f_2 it) {
        // Read at event time; when still null the model call is skipped.
        HomeViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.changeState(false);
        }
        refreshLayout.j();
    }
}
