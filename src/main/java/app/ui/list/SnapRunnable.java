/*
 * When run while the PagerLayoutManager's list is idle, finds the view its snap helper would
 * settle on. It stores that view's adapter position as currentPosition and reports it to the page
 * listener.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.view.videoPlay.PagerLayoutManager;

public final class SnapRunnable implements Runnable {

    public final PagerLayoutManager layoutManager;

    public SnapRunnable(PagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {

        // Once this runs, scrolling may have resumed; then nothing is reported until a later run.
        if (layoutManager.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = layoutManager.snapHelper.findSnapView(layoutManager);
            // With no snap view, for example an empty list, or no listener, currentPosition keeps
            // its old value.
            if (snapView != null && layoutManager.pageListener != null) {
                //记录页面
                int newPosition = layoutManager.getPosition(snapView);
                layoutManager.currentPosition = newPosition;
                layoutManager.pageListener.onPageSelected(layoutManager.currentPosition, snapView);
            }
        }
    }
}
