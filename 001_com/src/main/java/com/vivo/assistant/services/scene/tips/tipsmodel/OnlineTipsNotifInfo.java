/*
 * Carries a tip's notification: title, content, an id, a disappear time with its type, a start
 * type and an allow flag, all in private fields with getters and setters. It is Serializable,
 * which lets an OnlineTipsInfo holding it be serialized as well.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

import java.io.Serializable;

public class OnlineTipsNotifInfo implements Serializable{
    private String title;
    private String content;
    private long dispearTime;
    /**
     * Kept as a String, while tipsId in OnlineTipsInfo is an int.
     */
    private String noticeId;
    private int startType;
    /**
     * An int flag, not a boolean; no range is enforced, so any value set here is kept.
     */
    private int isAllowNotice;
    private int dispearType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDispearTime() {
        return dispearTime;
    }

    public void setDispearTime(long dispearTime) {
        this.dispearTime = dispearTime;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getIsAllowNotice() {
        return isAllowNotice;
    }

    public void setIsAllowNotice(int isAllowNotice) {
        this.isAllowNotice = isAllowNotice;
    }

    public int getDispearType() {
        return dispearType;
    }

    public void setDispearType(int dispearType) {
        this.dispearType = dispearType;
    }


}
