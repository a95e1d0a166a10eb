/*
 * Carries an I/O failure from a feedback send to the feedback screen by passing the exception's
 * message to showSendError when run.
 */
package app.browser;

import com.mm.awallpaper.ui.activity.FeedbackActivity;

import java.io.IOException;

public final class FeedbackErrorRunnable implements Runnable {
    public final FeedbackActivity.SendCallback callback;
    public final IOException exception;

    public FeedbackErrorRunnable(FeedbackActivity.SendCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // getMessage can return null, and that null is passed on as is.
        this.callback.activity.showSendError(this.exception.getMessage());
    }
}
