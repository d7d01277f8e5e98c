/*
 * A mutable per-app record holding a package name, a display name, a used-time total and a
 * notification count, with a shallow copy and a readable form for logs.
 */
package com.vivo.digitalwellbeing.business.bean;

import org.brivirel.card.sdk.utils.LogUtils;

public class AppRecord implements Cloneable {
    private static final String TAG = "AppRecord";
    private String pkg;
    /**
     * Starts at 0, as does notifications, so a record built with the no-argument constructor
     * reports no use until the setters run.
     */
    private long usedTime = 0L;
    private int notifications = 0;
    private String name;

    public AppRecord() {
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public int getNotifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public AppRecord clone() {
        AppRecord appRecord = null;
        try {
            appRecord = (AppRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils.d(TAG, "AppRecord clone:" + e.getMessage());
        }
        return appRecord;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppRecord");
        sb.append("{");
        sb.append("pkg='").append(pkg).append('\'');
        sb.append(", usedTime=").append(usedTime);
        sb.append(", notifications=").append(notifications);
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
