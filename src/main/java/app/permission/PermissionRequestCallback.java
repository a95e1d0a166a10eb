package app.permission;

import app.permission.request.PermissionRequestRationale;

import java.util.List;

/**
 * 权限请求回调
 */
public interface PermissionRequestCallback {
    /**
     * Receives the rationale request together with the permissions it concerns.
     */
    void onPermissionsResult(PermissionRequestRationale requestRationale, List<String> permissions);
}
