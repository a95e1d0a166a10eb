/*
 * Installs its own PagerLayoutManager in the constructor. In setAdapter it hands an adapter that
 * implements PageSelectListener to that manager as its page listener before the RecyclerView
 * receives the adapter.
 */
package com.mm.awallpaper.view.videoPlay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.PageSelectListener;

/**
 * Full-screen vertical pager: a RecyclerView laid out and paged by its PagerLayoutManager, which
 * reports selected and released pages to the adapter.
 */
public class VideoPlayRecyclerView extends RecyclerView {
    public final PagerLayoutManager pagerLayoutManager;

    public VideoPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pagerLayoutManager = new PagerLayoutManager(context);
        setLayoutManager(pagerLayoutManager);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The page listener must be in place before the first page attaches.
        if (adapter instanceof PageSelectListener) {
            // An adapter that does not implement the interface leaves any earlier listener in
            // place.
            pagerLayoutManager.pageListener = (PageSelectListener) adapter;
        }
        super.setAdapter(adapter);
    }
}
