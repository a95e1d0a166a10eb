/*
 * Extends the SmartRefreshLayout classic header with one optional listener, set through
 * setOnStateChangedListener, that hears each state the layout reports to this header.
 */
package com.mm.awallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The lists' pull-to-refresh header. The refresh layout tells its header every state change (of
 * the footer's pull-up too); this header passes each new state on to its listener.
 */
public class CustomRefreshHeader extends ClassicsHeader {
    /**
     * Null until set. A null listener is skipped, so the header also works without one.
     */
    private OnStateChangedListener listener;

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // super runs first, so the classic header's own state handling is done before the listener
        // sees the state. Only newState is passed on; the old state and the layout are dropped.
        super.onStateChanged(refreshLayout, oldState, newState);
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged(RefreshState state);
    }
}
