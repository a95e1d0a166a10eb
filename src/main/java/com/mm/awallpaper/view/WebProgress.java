/*
 * Draws a thin horizontal loading bar and animates it smoothly instead of jumping to each reported
 * value. setWebProgress takes the raw progress. The first value below 95 starts one long linear
 * run toward 95. A value of 95 or more goes through setProgress to animateProgress(true), which
 * finishes at 100 while fading out. The state field, the started flag and currentAnimator are
 * shared by these calls and by the end listener, which hides and resets the bar only after a
 * completed finish.
 */
package com.mm.awallpaper.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class WebProgress extends FrameLayout {

    // animate duration，unit：ms
    public static int loadingDuration = 8000;
    /**
     * Both durations are static, so they are shared by every instance, and whichever bar was
     * resized last sets them in onSizeChanged.
     */
    public static int finishDuration = 450;
    /**
     * Holds either the loading ValueAnimator or the finishing AnimatorSet; it is cancelled before
     * a new one starts and on detach.
     */
    public Animator currentAnimator;
    public Paint paint;
    public int viewWidth = 0;
    public int color;
    public int barHeight;

    // 0: idle, 1: animating, 2: loading finished
    public int state = 0;

    /**
     * True from the first value below 95 until a value of 95 or more; it keeps later small values
     * from restarting the run.
     */
    public boolean started = false;
    /**
     * The drawn fill in percent, 0 to 100; it is set mostly by the update listener, so it trails
     * the reported value.
     */
    public float progress = 0;

    public WebProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initPaint(context);
    }

    public final void initPaint(Context ctx) {
        paint = new Paint();
        color = Color.parseColor("#3D7EFF");
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        viewWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        // This is 3 dp rounded to pixels, e.g. density 2.75 gives 8.25 + 0.5 = 8.75, truncated to
        // 8; onMeasure uses it as the height under AT_MOST.
        barHeight = (int) (3 * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        }
    };
    public AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // A cancelled animator also reaches onAnimationEnd, so this check matters: only a
            // finish that reached 100 while state is 2 hides the bar and restores alpha, so the
            // next load is drawn opaque.
            if (state == 2 && (int) progress == 100) {
                setVisibility(View.GONE);
                progress = 0;
                setAlpha(1);
            }
            state = 0;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }
    };

    public void setWebProgress(int progress) {
        if (progress >= 0 && progress < 95) {
            if (!started) { // 加载未开始
                started = true;
                setVisibility(View.VISIBLE);
                this.progress = 0;
                animateProgress(false);
            } else {
                setProgress(progress);
            }
        } else {
            // setProgress runs first and still sees a state other than 2, so animateProgress(true)
            // starts; the state = 1 it sets is then replaced by 2, which the end listener needs to
            // hide the bar.
            setProgress(progress);
            started = false;
            state = 2;
        }
    }

    public final void animateProgress(boolean finishing) {
        float to = finishing ? 100 : 95;
        if (currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
        }
        // A value whose whole part is 0 becomes a tiny positive start, e.g. 0.5 becomes
        // 0.00000001.
        progress = (int) progress == 0 ? 0.00000001f : progress;
        if (!finishing) {
            ValueAnimator animator = ValueAnimator.ofFloat(progress, to);
            float currentWidth = progress / 100f;
            float paintLightWidth = 0.05f;
            float restWidth = (1f - currentWidth) - paintLightWidth;
            animator.setInterpolator(new LinearInterpolator());
            // The time scales with the distance left to 95, e.g. progress 0 gives 0.95 * 8000 =
            // 7600 ms and progress 50 gives 0.45 * 8000 = 3600 ms, so the speed stays the same.
            animator.setDuration((long) (restWidth * loadingDuration));
            animator.addUpdateListener(updateListener);
            animator.start();
            currentAnimator = animator;
        } else {
            ValueAnimator firstAnim = null;
            if (progress < 95) {
                firstAnim = ValueAnimator.ofFloat(progress, 95);
                float currentWidth = progress / 100f;
                float paintLightWidth = 0.05f;
                float restWidth = (1f - currentWidth) - paintLightWidth;
                firstAnim.setInterpolator(new LinearInterpolator());
                firstAnim.setDuration((long) (restWidth * finishDuration));
                // This decelerate interpolator replaces the linear one set above.
                firstAnim.setInterpolator(new DecelerateInterpolator());
                firstAnim.addUpdateListener(updateListener);
            }
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            alphaAnim.setDuration(630);

            ValueAnimator finishAnim = ValueAnimator.ofFloat(95, 100);
            finishAnim.setDuration(500);
            finishAnim.addUpdateListener(updateListener);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(alphaAnim, finishAnim);
            if (firstAnim != null) {
                AnimatorSet tmp = new AnimatorSet();
                // The catch-up to 95 plays first, then the fade and the final 95 to 100 play
                // together.
                tmp.play(set).after(firstAnim);
                set = tmp;
            }
            // The listener is added only to the outermost set, so its end callback fires once,
            // after the whole sequence.
            set.addListener(animatorListener);
            set.start();
            currentAnimator = set;
        }
        state = 1;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float fraction = (progress / 100f);
        float endX = fraction * getWidth();
        // The bar fills from the left edge over the full height, e.g. progress 40 on a 1080 px
        // wide view ends at x = 432; super is not called, so child views are not drawn.
        canvas.drawRect(0, 0, endX, getHeight(), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the finishing set is cancelled here, its listener still runs onAnimationEnd and
        // resets state to 0.
        if (currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST widths are capped at the screen width, while EXACTLY and UNSPECIFIED keep the
        // given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            int screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
            widthSize = widthSize > screenWidth ? screenWidth : widthSize;
        }

        // Under AT_MOST the bar height is used even if the parent allows more.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = barHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = this.getMeasuredWidth();
        int displayWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        if (viewWidth >= displayWidth) {
            finishDuration = 450;
            loadingDuration = 8000;
        } else {
            // Keeps the fill speed per pixel constant, e.g. 540 px on a 1080 px screen gives
            // widthRatio 0.5, loading 4000 ms and finish 225 ms.
            float widthRatio = (float) (viewWidth / (displayWidth * 1.0));
            loadingDuration = (int) (8000f * widthRatio);
            finishDuration = (int) (450 * widthRatio);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    public void setProgress(int progress) {
        // A reported 100 while idle (state 0) hides the bar at once without animating.
        if (state == 0 && progress == 100)
            setVisibility(View.GONE);
        else {
            if (getVisibility() == View.GONE)
                setVisibility(View.VISIBLE);

            // A value of 95 or more starts the finish unless state is already 2; smaller values
            // only restore visibility.
            if (progress >= 95) {
                if (state != 2) {
                    animateProgress(true);
                }
            } else {
                return;
            }
        }
    }
}
