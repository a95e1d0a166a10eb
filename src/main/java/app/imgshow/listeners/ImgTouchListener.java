/*
 * Touch listener that dismisses the fragment's guide when a finger lifts, and consumes every touch
 * event it receives.
 */
package app.imgshow.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.mm.awallpaper.ui.img.ImgShowFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImgTouchListener implements View.OnTouchListener {
    public final ImgShowFragment imgShowFragment;

    public ImgTouchListener(ImgShowFragment imgShowFragment) {
        this.imgShowFragment = imgShowFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.imgShowFragment.dismissGuide();
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP at
        // all.
        return true;
    }
}
