/*
 * Holds one function entry: app and package names, deep link, action, class and data fields, a
 * quick-app uri and package, image sources, a minimum version, an app type and a remote-off flag.
 * Identity rests on the int id fixed by the constructor, and equals and hashCode use only that id.
 * update copies every other field from another bean, so a stored entry can be refreshed in place
 * without changing its hash.
 */
package com.vivo.assistant.model.renlelix;

import java.io.Serializable;

public class FunctionJumpBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;
    private String packageName;
    private String deepLink;
    private String actionName;
    private String className;
    private String dataName;
    private String imageUri;
    private String imageResName;
    private int minVersion;
    /**
     * Defaults to 0, which is AppType.APP_ACTIVITY.
     */
    private int appType = 0;
    private String quickAppUri;
    private String quickAppPackageName;

    /**
     * -1 marks an entry with no id. equals never matches such an entry against any other object.
     */
    private int id = -1;

    public FunctionJumpBean(int id) {
        this.id = id;
    }

    /**
     * Stays false until setRemoteOff or update sets it.
     */
    private boolean remoteOff = false;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageResName() {
        return imageResName;
    }

    public void setImageResName(String imageResName) {
        this.imageResName = imageResName;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getId() {
        return id;
    }

    public void setRemoteOff(boolean remoteOff) {
        this.remoteOff = remoteOff;
    }

    public boolean isRemoteOff() {
        return this.remoteOff;
    }

    @AppType
    public int getAppType() {
        return appType;
    }

    public void setAppType(@AppType int appType) {
        this.appType = appType;
    }

    public String getQuickAppUri() {
        return quickAppUri;
    }

    public void setQuickAppUri(String quickAppUri) {
        this.quickAppUri = quickAppUri;
    }

    public String getQuickAppPackageName() {
        return quickAppPackageName;
    }

    public void setQuickAppPackageName(String quickAppPackageName) {
        this.quickAppPackageName = quickAppPackageName;
    }

    /**
     * Two beans are equal only when they are the same instance or share an id other than -1. For
     * example, ids 5 and 5 are equal, but -1 and -1 on separate objects are not. hashCode is
     * derived from id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FunctionJumpBean bean = (FunctionJumpBean) obj;
        // Checked first, so an argument with id -1 is unequal to everything but this same
        // instance.
        if (bean.getId() == -1) return false;
        // Reached only when the argument's id is not -1. If this id is -1 the result is false;
        // otherwise the ids are compared, so 5 against 7 gives false.
        if (id == -1) {
            if (bean.getId() != -1)
                return false;
        } else if (id != bean.getId())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Beans that are equal share an id and therefore this hash. Beans with id -1 all hash to
        // -1, yet each stays a distinct element in a HashSet.
        return id;
    }

    /**
     * Copies every field except id, taking the argument's string references as they are. bean must
     * not be null, or the first field read throws NullPointerException.
     */
    public void update(FunctionJumpBean bean) {
        packageName = bean.packageName;
        actionName = bean.actionName;
        appName = bean.appName;
        className = bean.className;
        dataName = bean.dataName;
        deepLink = bean.deepLink;
        minVersion = bean.minVersion;
        imageUri = bean.imageUri;
        imageResName = bean.imageResName;
        appType = bean.appType;
        quickAppUri = bean.quickAppUri;
        quickAppPackageName = bean.quickAppPackageName;
        remoteOff = bean.remoteOff;
    }
}
