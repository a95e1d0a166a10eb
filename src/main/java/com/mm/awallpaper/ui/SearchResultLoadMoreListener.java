/*
 * Handles the load-more gesture on the search result list. It asks the fragment's adapter to
 * search again, using the adapter's current page, the flag true and the fragment's current query,
 * then ends the layout's load-more state.
 */
package com.mm.awallpaper.ui;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.pixabay.scrape.SearchResultAdapter;

public final class SearchResultLoadMoreListener implements OnLoadMoreListener {
    public SearchResultLoadMoreListener(SmartRefreshLayout layout, SearchResultFragment fragment) {
        this.refreshLayout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // Reading adapter and query from the fragment on each call picks up the values the
        // fragment holds at that moment.
        SearchResultFragment owner = this.fragment;
        SearchResultAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.startSearch(adapter.getPage(), true, owner.query);
        }

        // Called right after startSearch returns, and also when the adapter is null, so the footer
        // indicator always stops.
        this.refreshLayout.finishLoadMore();
    }

    public final SmartRefreshLayout refreshLayout;
    public final SearchResultFragment fragment;
}
