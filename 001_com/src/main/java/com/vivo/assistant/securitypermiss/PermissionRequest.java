/*
 * A plain holder that the JSON request is read into. The getters and setters store values as
 * given, with no checks.
 */
package com.vivo.assistant.securitypermiss;

/**
 * A permission request another app sends as JSON: which app asks (id, display name, type) for which
 * permission of which group.
 */
public class PermissionRequest {
    private String appId;
    private String appDisplayName;
    /**
     * appType is 0 when it is never set.
     */
    private int appType;
    private String permissionName;
    /**
     * permissionGroup is 0 when never set, which is the value
     * PermissionConstants.DEFAULT_PERMISSION_GROUP gives to a request that names no group.
     */
    private int permissionGroup;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppDisplayName() {
        return appDisplayName;
    }

    public void setAppDisplayName(String appDisplayName) {
        this.appDisplayName = appDisplayName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getPermissionGroup() {
        return permissionGroup;
    }

    public void setPermissionGroup(int permissionGroup) {
        this.permissionGroup = permissionGroup;
    }
}
