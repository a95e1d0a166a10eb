/*
 * Pages through items one at a time by pairing a vertical LinearLayoutManager with a
 * PagerSnapHelper, and reports page events to a PageSelectListener. On attach it registers itself
 * for child attach events and hooks up the snap helper. It reports the first attached child as
 * selected, and reports a release of the current snap page whenever scrolling is not idle. On idle
 * it posts a SnapRunnable on the main thread with a 200 ms delay.
 */
package com.mm.awallpaper.view.videoPlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.PageSelectListener;
import app.ui.list.SnapRunnable;

public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public PagerSnapHelper snapHelper;
    /**
     * This Handler is static, so one main-thread Handler is shared by every instance.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int currentPosition;
    public PageSelectListener pageListener;
    public boolean initialized;
    public int scrollState;

    public PagerLayoutManager(Context context) {
        super(context);
        this.snapHelper = new PagerSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(recyclerView);
        super.onAttachedToWindow(recyclerView);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // report the first attached page once
        if (!initialized) {
            initialized = true;
            currentPosition = getPosition(view);
            // pageListener is used here without a null check, so it must be set before the first
            // child attaches.
            pageListener.onPageSelected(currentPosition,view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            mainHandler.postDelayed(new SnapRunnable(this), 200);
        } else {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                if (pageListener != null) {
                    // Dragging and settling are both non-idle states, so one swipe can report a
                    // release more than once.
                    pageListener.onPageRelease(position, snapView);
                }
            }
        }
        super.onScrollStateChanged(state);
    }
}
