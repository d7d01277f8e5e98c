package com.vivo.digitalwellbeing.business.bean;

import android.graphics.drawable.Drawable;

/**
 * How an app is shown in the usage lists: its package, its label and its icon.
 */
public class AppInfo {
    private String packageName;
    private String appName;
    private Drawable icon;

    public AppInfo(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "AppInfo{packageName=" + packageName + ", appName=" + appName + "}";
    }
}
