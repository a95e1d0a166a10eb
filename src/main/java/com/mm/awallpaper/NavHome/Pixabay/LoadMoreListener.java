package com.mm.awallpaper.NavHome.Pixabay;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.nav.click.HomeViewModel;
import h.l.a.b.d.a.f_2;
import h.l.a.b.d.d.e_2;

/**
 * Passes true to changeState, unlike RefreshListener and HomeFragment's first load, which pass
 * false.
 */
public final class LoadMoreListener implements e_2 {
    public final SmartRefreshLayout refreshLayout;
    public final HomeFragment fragment;

    public LoadMoreListener(SmartRefreshLayout refreshLayout, HomeFragment fragment) {
        this.refreshLayout = refreshLayout;
        this.fragment = fragment;
    }

    @Override
    public final void a(f_2 it) {
        // Read at event time; when still null the model call is skipped.
        HomeViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.changeState(true);
        }
        refreshLayout.h();
    }
}
