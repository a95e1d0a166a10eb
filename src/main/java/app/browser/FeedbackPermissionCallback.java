/*
 * Completes a feedback submission after a permission request. When every requested permission is
 * granted, it picks a device identifier and sends the content, attachments and contact text.
 * Otherwise it reports an error.
 */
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

    public FeedbackPermissionCallback(FeedbackActivity activity, String content, List attachments) {
        this.activity = activity;
        this.content = content;
        this.attachments = attachments;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        FeedbackActivity activity = this.activity;
        String content = this.content;
        List attachments = this.attachments;
        if (allGranted) {
            // Starts empty so that a failed telephony lookup falls through to the Android ID
            // below.
            String deviceId = "";
            try {
                // Any exception from the telephony lookup is ignored, including a null service or
                // a refused call, and deviceId keeps its empty value.
                deviceId = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
            } catch (Exception ignored) {
            }
            // TextUtils.isEmpty treats null and "" alike, so either outcome of the telephony
            // lookup switches to the Android ID setting.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.System.getString(activity.getContentResolver(), "android_id");
            }
            activity.sendFeedback(deviceId, content, attachments, activity.contactEdit.getText().toString());
        } else {
            // Denied: nothing is sent, so the form must not stay in its submitting state.
            activity.showSendError("");
        }
    }
}
