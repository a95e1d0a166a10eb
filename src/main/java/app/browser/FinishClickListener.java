/*
 * Closes the feedback screen by calling finish on the activity when the attached view is clicked.
 */
package app.browser;

import android.view.View;

import com.mm.awallpaper.ui.activity.FeedbackActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
