/*
 * A plain record of one authorization: the requesting app's identity and display data, the
 * permission with its key and group, the user's answer, and when the record was made. The setters
 * store values unchecked, and toString prints every field for logs.
 */
package com.vivo.assistant.securitypermiss.permission;

/**
 * One stored authorization: which app (or quick app) asked for which permission, and the user's answer
 * (permission_status 1 granted, 0 not decided).
 */
public class AuthorizationBean {
    /**
     * Left unset, this is 0, the default group in PermissionConstants, so a bean without a group
     * falls into that default group.
     */
    private int permissionGroup;
    private int appType;
    private String appId;
    private String permissionName;
    private String permissionKey;
    /**
     * This int stays 0 until it is set, which the class comment reads as not decided. A fresh bean
     * therefore counts as undecided until setPermissionStatus(1) is called.
     */
    private int permissionStatus;
    private String appDisplayName;
    private String appIconUrl;
    /**
     * createTime is a long stored as given; nothing here fills it or converts its unit.
     */
    private long createTime;
    private String description;

    public int getPermissionGroup() {
        return permissionGroup;
    }

    public void setPermissionGroup(int permissionGroup) {
        this.permissionGroup = permissionGroup;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public String getAppDisplayName() {
        return appDisplayName;
    }

    public void setAppDisplayName(String appDisplayName) {
        this.appDisplayName = appDisplayName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Strings print unquoted, so a missing icon URL or description shows as null.
        return "AuthorizationBean{" + "permissionGroup=" + permissionGroup + ", appType=" + appType + ", appId=" + appId + ", permissionName=" + permissionName + ", permissionKey=" + permissionKey + ", permissionStatus=" + permissionStatus + ", appDisplayName=" + appDisplayName + ", appIconUrl=" + appIconUrl + ", createTime=" + createTime + ", description=" + description + "}";
    }
}
