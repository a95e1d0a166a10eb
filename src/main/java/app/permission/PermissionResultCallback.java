package app.permission;

import java.util.List;

/**
 * 权限结果回调
 */
public interface PermissionResultCallback {
    /**
     * isAllGrant sums up the result; denyList and allowedList split the permissions.
     */
    void onPermissionsDecided(boolean isAllGrant, List<String> denyList, List<String> allowedList);
}
