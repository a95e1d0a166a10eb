/*
 * A RecyclerView that declines to intercept drags that are more horizontal than vertical, leaving
 * them to its child views, while vertical ones scroll the list as usual. It records the
 * ACTION_DOWN point in downX and downY and compares each move against it.
 */
package com.mm.awallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * Coordinates of the last ACTION_DOWN, in this view's local space.
     */
    public float downX;
    public float downY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    /** Inflated from layouts (base_pager). */
    public RecyclerViewAtViewPager2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every later move in the same gesture.
                downX = event.getX();
                downY = event.getY();
                break;
            // Ties, where horizontal and vertical distance are equal, fall through to the default
            // check.
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Leave mostly horizontal moves to the children.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return false;
                }
                break;
        }
        // Vertical drags and all other actions use RecyclerView's own interception.
        return super.onInterceptTouchEvent(event);
    }
}
