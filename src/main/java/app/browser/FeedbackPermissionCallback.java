package app.browser;

import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mm.awallpaper.ui.activity.FeedbackActivity;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class FeedbackPermissionCallback implements RequestCallback {
    public final FeedbackActivity activity;
    public final String content;
    public final List attachments;

    public FeedbackPermissionCallback(FeedbackActivity feedbackActivity, String str, List list) {
        this.activity = feedbackActivity;
        this.content = str;
        this.attachments = list;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        FeedbackActivity feedbackActivity = this.activity;
        String str = this.content;
        List list3 = this.attachments;
        if (allGranted) {
            String deviceId = "";
            try {
                // Any exception leaves the id empty. An empty or null id then falls back to the
                // ANDROID_ID setting.
                deviceId = ((TelephonyManager) feedbackActivity.getSystemService("phone")).getDeviceId();
            } catch (Exception unused) {
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.System.getString(feedbackActivity.getContentResolver(), "android_id");
            }
            // The contact field is read now, when the result arrives, not when this callback was
            // built.
            feedbackActivity.sendFeedback(deviceId, str, list3, feedbackActivity.contactEdit.getText().toString());
        } else {
            // Denied: nothing is sent, so the form must not stay in its submitting state.
            feedbackActivity.showSendError("");
        }
    }
}
