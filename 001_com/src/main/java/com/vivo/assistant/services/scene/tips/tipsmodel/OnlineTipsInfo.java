/*
 * Describes one online tip: id, version, display text and icon, a start/end window plus a random
 * time, a priority, an op code, two action links and an optional notification. It has plain
 * private fields with paired getters and setters and no logic. Being Serializable lets it go
 * through Java serialization, as long as the nested link and notification objects can too.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

import java.io.Serializable;

public class OnlineTipsInfo implements Serializable {
    private int tipsId;
    private int version;
    private String iconUrl;
    private String displayText;
    private String buttonName;
    /**
     * No unit, and no ordering between startTime and endTime, is checked here.
     */
    private long startTime;
    private long endTime;
    private long randomTime;
    private int priority;
    /**
     * Kept as a raw int; callers decide what each value means.
     */
    private int op;
    /**
     * The button and the content use the same action type, and each may be null on its own.
     */
    private OnlineTipsActionInfo buttonLink;
    private OnlineTipsActionInfo contentLink;
    private OnlineTipsNotifInfo notify;
    /**
     * Separate from iconUrl; nothing here derives one from the other, so callers set it
     * themselves.
     */
    private String iconPath;

    public int getTipsId() {
        return tipsId;
    }

    public void setTipsId(int tipsid) {
        this.tipsId = tipsid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Takes the value as beginTime but stores it as startTime, which getStartTime returns.
     */
    public void setStartTime(long beginTime) {
        this.startTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRandomTime() {
        return randomTime;
    }

    public void setRandomTime(long randomTime) {
        this.randomTime = randomTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public OnlineTipsActionInfo getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(OnlineTipsActionInfo buttonLink) {
        this.buttonLink = buttonLink;
    }

    public OnlineTipsActionInfo getContentLink() {
        return contentLink;
    }

    public void setContentLink(OnlineTipsActionInfo contentLink) {
        this.contentLink = contentLink;
    }

    public OnlineTipsNotifInfo getNotify() {
        return notify;
    }

    public void setNotify(OnlineTipsNotifInfo notify) {
        this.notify = notify;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

}
