/*
 * Holds one app record as plain mutable fields, each with a getter and setter, and prints all of
 * them in toString for logging.
 */
package com.vivo.tipssdk.data.bean;

/**
 * An app the tips server knows: its id, name and package, whether it is an independent app, and its special tag.
 */
public class DataEntry {
    private int id;
    private String appName;
    private String appPackage;
    /**
     * An int rather than a boolean; no code here interprets its values, so they pass through
     * unchanged.
     */
    private int independentApp;
    private int specialTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getIndependentApp() {
        return independentApp;
    }

    public void setIndependentApp(int independentApp) {
        this.independentApp = independentApp;
    }

    public int getSpecialTag() {
        return specialTag;
    }

    public void setSpecialTag(int specialTag) {
        this.specialTag = specialTag;
    }

    @Override
    public String toString() {
        // String concatenation prints unset strings as null, so this works on an empty record.
        return "DataEntry{"
                + "id=" + id
                + ", appName=" + appName
                + ", appPackage=" + appPackage
                + ", independentApp=" + independentApp
                + ", specialTag=" + specialTag
                + "}";
    }
}
