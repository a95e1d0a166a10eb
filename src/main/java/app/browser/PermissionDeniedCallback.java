package app.browser;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class PermissionDeniedCallback implements ForwardToSettingsCallback {
    public final MainActivity activity;

    public PermissionDeniedCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope permissionRequestDenied, List<String> list) {
        ForwardScope permissionRequestDenied2 = permissionRequestDenied;
        List<String> list2 = list;
        if (list2.contains("android.permission.WRITE_EXTERNAL_STORAGE") || list2.contains("android.permission.READ_PHONE_STATE")) {
            MainActivity mainActivity = this.activity;
            String string = mainActivity.getString(R.string.to_setting);
            MainActivity mainActivity2 = this.activity;
            String string2 = mainActivity2.getString(R.string.ok);
            MainActivity mainActivity3 = this.activity;
            String string3 = mainActivity3.getString(R.string.cancel);
            // The to_setting text is the message.
            permissionRequestDenied2.showForwardToSettingsDialog(list2, string, string2, string3);
        }
    }
}
