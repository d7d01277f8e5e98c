package com.vivo.assistant.securitypermiss;

/**
 * One row of the authorization management list: the permission key of the bound service and
 * whether its red badge shows.
 */
public class AuthorizedAppsInfo {
    private String permissionKey;
    private boolean showBadge;

    public String getPermissionKey() {
        return permissionKey;
    }

    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
