/*
 * Carries one feature listing as mutable fields with accessors; functions holds the nested
 * Function entries, and toString prints them through the list's own toString, which calls each
 * entry's toString.
 */
package com.vivo.tipssdk.data.bean;

/**
 * The features the tips server lists for an app version: the app, its version, the entry type and the features.
 */
public class FeatureInfo {
    private int id;
    private String appPackageName;
    /**
     * version and versionCode are separate fields, and nothing here keeps the two in step.
     */
    private String version;
    /**
     * A long, so codes beyond the int range fit.
     */
    private long versionCode;
    private int type;
    private int typeId;
    /**
     * Stays null until set; getFunctions returns this stored list itself, so changes made through
     * it are seen by this object.
     */
    private java.util.List<Function> functions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public java.util.List<Function> getFunctions() {
        return functions;
    }

    public void setFunctions(java.util.List<Function> functions) {
        this.functions = functions;
    }

    @Override
    public String toString() {
        // functions prints as null when unset, otherwise as the list's bracketed entries.
        return "FeatureInfo{"
                + "id=" + id
                + ", appPackageName=" + appPackageName
                + ", version=" + version
                + ", versionCode=" + versionCode
                + ", type=" + type
                + ", typeId=" + typeId
                + ", functions=" + functions
                + "}";
    }
}
