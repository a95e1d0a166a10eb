/*
 * Handles pull-to-refresh on the search result list. It calls the adapter's startSearch with the
 * adapter's current page, the flag false and the fragment's query, which matches the first search,
 * then ends the refresh state.
 */
package com.mm.awallpaper.ui;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.pixabay.scrape.SearchResultAdapter;

public final class SearchResultRefreshListener implements OnRefreshListener {
    public SearchResultRefreshListener(SmartRefreshLayout layout, SearchResultFragment fragment) {
        this.refreshLayout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        SearchResultFragment owner = this.fragment;
        SearchResultAdapter adapter = owner.adapter;
        if (adapter != null) {
            // Same call as the first search in SearchResultFragment, differing from load-more only
            // in the false flag.
            adapter.startSearch(adapter.getPage(), false, owner.query);
        }

        // Ends the pull indicator as soon as startSearch returns, and also when the adapter is
        // null.
        this.refreshLayout.finishRefresh();
    }

    public final SmartRefreshLayout refreshLayout;
    public final SearchResultFragment fragment;
}
