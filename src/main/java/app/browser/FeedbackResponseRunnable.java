/*
 * Reads the server's reply to a feedback send. It parses the body as JSON and reads the integer
 * "error" field, clearing the form on 0 and reporting an error otherwise.
 */
package app.browser;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackResponseRunnable implements Runnable {
    public final String responseBody;
    public final FeedbackActivity.SendCallback callback;

    public FeedbackResponseRunnable(FeedbackActivity.SendCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        FeedbackActivity.SendCallback callback = this.callback;
        String responseBody = this.responseBody;
        try {
            int error = new JSONObject(responseBody).getInt("error");
            // 0 means success, and the form is reset for another entry.
            if (error == 0) {
                callback.activity.resetForm();
            }else{
                String message = "";
                // Code 6002 gets the too-frequent message; every other nonzero code gets an empty
                // message.
                if (error == 6002) {
                    FeedbackActivity activity = callback.activity;
                    message = activity.getString(R.string.feedback_is_too_frequent);
                }

                callback.activity.showSendError(message);

            }
        }catch (JSONException e) {
            // A body that is not JSON, or has no integer "error" field, throws JSONException and
            // is reported with an empty message, like an unknown code.
            callback.activity.showSendError("");
        }
    }
}
