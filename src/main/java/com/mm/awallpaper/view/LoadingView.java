/*
 * Ties a rotation to the view's visibility. show starts an endless spin, and the overridden
 * setVisibility clears it whenever the view leaves VISIBLE, so callers hide it with the ordinary
 * call.
 */
package com.mm.awallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Loading spinner: show() makes it visible and turns its image; hiding it stops the turning.
 */
public class LoadingView extends AppCompatImageView {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Pivots at 0.5 and 0.5 of its own size turn the image about its centre, one full turn per
        // 1000 ms, and the linear interpolator keeps the speed even.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        // Each show starts a fresh animation that replaces any one already running.
        startAnimation(rotate);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            clearAnimation();
        }
        super.setVisibility(visibility);
    }
}
