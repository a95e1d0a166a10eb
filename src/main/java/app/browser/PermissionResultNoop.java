package app.browser;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionResultNoop implements h.j.a.a.c {
    public static final PermissionResultNoop instance = new PermissionResultNoop();

    @Override
    public final void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Intrinsics.e(grantedList, "grantedList");
    }
}
