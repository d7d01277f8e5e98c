/*
 * Serializable holder of the scheduling and display state for one notification, together with its
 * NotificationInfo payload. It is read and written only through plain accessors that store values
 * unchanged, with no checks.
 */
package com.vivo.assistant.datachannel.notification;

import java.io.Serializable;

/**
 * 通知的基类bean
 *
 */
public class BaseNotificationBean implements Serializable {

    /**
     * 类型
     */
    private int type;

    /**
     *  不同的类型的唯一id
     */
    private int typeId = -1;
    /**
     * 标识
     */
    private String tag;

    /**
     * 优先级
     */
    private int priority;

    /**
     * 通知的展示时间
     */
    private long startTime;
    /**
     * 数据被添加的时间
     */
    private long addTime;

    /**
     * 是否已经显示
     */
    private boolean isShowed;

    /**
     * 通知对应的数据类
     */
    private NotificationInfo notification;

    /**
     * 埋点的基础数据
     */
    private String basePoint;

    /**
     * 是否需要在锁屏重复显示
     */
    private boolean mRepeatShowOnKeyguard = false;

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stored as given; nothing here compares it with addTime or the current time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int prority) {
        this.priority = prority;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serializing this bean also serializes the payload, so NotificationInfo must be serializable
     * or writeObject throws NotSerializableException.
     */
    public NotificationInfo getNotification() {
        return notification;
    }

    public void setNotification(NotificationInfo notification) {
        this.notification = notification;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        // Kept apart from startTime, so the time a bean was added and the time it should show can
        // differ.
        this.addTime = addTime;
    }

    public boolean isShowed() {
        return isShowed;
    }

    /**
     * Only records the flag; nothing here shows or hides the notification.
     */
    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public String getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(String basePoint) {
        this.basePoint = basePoint;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns -1 until setTypeId is called.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setRepeatShowOnKeyguard(boolean repeatShowOnKeyguard) {
        mRepeatShowOnKeyguard = repeatShowOnKeyguard;
    }

    /**
     * False unless setRepeatShowOnKeyguard(true) has been called.
     */
    public boolean isRepeatShowOnKeyguard() {
        return mRepeatShowOnKeyguard;
    }
}
