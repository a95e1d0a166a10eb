/*
 * A permission result callback that ignores the outcome and is shared as a single instance; it
 * only checks that the granted list is not null.
 */
package app.browser;

import com.permissionx.guolindev.callback.RequestCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionResultNoop implements RequestCallback {
    public static final PermissionResultNoop instance = new PermissionResultNoop();

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
    }
}
