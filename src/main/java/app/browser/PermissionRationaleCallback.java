/*
 * Shows the user why permissions are needed before permissionx asks again, but only for requests
 * that include storage-write or phone-state access.
 */
package app.browser;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class PermissionRationaleCallback implements ExplainReasonCallback {
    public final MainActivity activity;

    public PermissionRationaleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List<String> permissions) {
        if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || permissions.contains("android.permission.READ_PHONE_STATE")) {
            // The message joins a fixed prefix, the app name from resources and a fixed suffix, in
            // that order, so it follows whatever name the resources hold.
            StringBuilder builder = new StringBuilder("为了你能正常使用");
            builder.append(this.activity.getString(R.string.app_name));
            builder.append("的完整功能，请开启以下权限！");
            String message = builder.toString();
            String positiveText = this.activity.getString(R.string.ok);
            String negativeText = this.activity.getString(R.string.cancel);
            // Every permission in the list goes to the reason dialog, with OK and cancel as its
            // buttons; lists without either permission get no dialog.
            scope.showRequestReasonDialog(permissions, message, positiveText, negativeText);
        }
    }
}
