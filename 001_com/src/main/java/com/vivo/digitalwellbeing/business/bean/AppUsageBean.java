/*
 * A mutable holder pairing a package name with its total used time, its total notification count
 * and an AppInfo object. It is exposed through plain getters and setters that store values without
 * checks.
 */
package com.vivo.digitalwellbeing.business.bean;

public class AppUsageBean {

    private String pkg;
    /**
     * A long, so large summed times fit; the unit is whatever the caller stores.
     */
    private long totalUsedTime;
    private int totalNotifications;
    /**
     * Stays null until setAppInfo is called; nothing here fills it in from pkg.
     */
    private AppInfo appInfo;

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getTotalUsedTime() {
        return totalUsedTime;
    }

    /**
     * Stored as given, with no check that keeps it non-negative.
     */
    public void setTotalUsedTime(long totalUsedTime) {
        this.totalUsedTime = totalUsedTime;
    }

    public int getTotalNotifications() {
        return totalNotifications;
    }

    public void setTotalNotifications(int totalNotifications) {
        this.totalNotifications = totalNotifications;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("AppUsageBean");
        sb.append("{");
        sb.append("pkg='").append(pkg).append('\'');
        sb.append(", totalUsedTime=").append(totalUsedTime);
        sb.append(", totalNotifications=").append(totalNotifications);
        sb.append(", totalNotifications=").append(totalNotifications);
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
