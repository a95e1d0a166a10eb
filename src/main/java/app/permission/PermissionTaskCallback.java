package app.permission;

import app.permission.request.PermissionRequestDenied;

import java.util.List;

/**
 * 权限变化回调
 */
public interface PermissionTaskCallback {
    /**
     * Receives the denied request together with the permissions it concerns.
     */
    void onPermissionsChanged(PermissionRequestDenied requestExecute, List<String> permissions);
}
