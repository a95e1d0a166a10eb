package app.browser;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class PermissionRationaleCallback implements ExplainReasonCallback {
    public final MainActivity activity;

    public PermissionRationaleCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onExplainReason(ExplainScope permissionRequestRationale, List<String> list) {
        ExplainScope permissionRequestRationale2 = permissionRequestRationale;
        List<String> list2 = list;
        if (list2.contains("android.permission.WRITE_EXTERNAL_STORAGE") || list2.contains("android.permission.READ_PHONE_STATE")) {
            // The message reads, in Chinese: "To use the full features of <app name> normally,
            // please enable the following permissions!"
            StringBuilder builder = new StringBuilder("为了你能正常使用");
            builder.append(this.activity.getString(R.string.app_name));
            builder.append("的完整功能，请开启以下权限！");
            String sb = builder.toString();
            MainActivity mainActivity = this.activity;
            String string = mainActivity.getString(com.mm.awallpaper.R.string.ok);
            MainActivity mainActivity2 = this.activity;
            String string2 = mainActivity2.getString(com.mm.awallpaper.R.string.cancel);
            permissionRequestRationale2.showRequestReasonDialog(list2, sb, string, string2);
        }
    }
}
