/*
 * Decides, through the permissionx forward-to-settings hook, whether to offer the system settings
 * page for denied permissions.
 */
package app.browser;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class PermissionDeniedCallback implements ForwardToSettingsCallback {
    public final MainActivity activity;

    public PermissionDeniedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> permissions) {
        // Only a list holding the storage-write or phone-state permission leads to a dialog; for
        // any other list nothing is shown. The whole list is handed to the dialog, not just those
        // two permissions.
        if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || permissions.contains("android.permission.READ_PHONE_STATE")) {
            String message = this.activity.getString(R.string.to_setting);
            // The OK and cancel strings become the dialog's positive and negative button labels.
            String positiveText = this.activity.getString(R.string.ok);
            String negativeText = this.activity.getString(R.string.cancel);
            // The to_setting text is the message.
            scope.showForwardToSettingsDialog(permissions, message, positiveText, negativeText);
        }
    }
}
