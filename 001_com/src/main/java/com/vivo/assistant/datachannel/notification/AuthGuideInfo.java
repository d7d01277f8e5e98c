/*
 * Holds, without setters, one authorization guide notification assembled through its Builder: the
 * scene it came from, a notification type and a notify time, plus a notification id fixed for the
 * class.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.Keep;

import java.util.TimeZone;

import app.log3.TimeUtils;

@Keep
public class AuthGuideInfo {

    /**
     * The same for every instance and equal to NotificationId.ID_1001, the authorization guide id;
     * it cannot be set through the Builder.
     */
    private static final int notificationId = 1001;
    private String sceneFrom;
    private int notificationType;
    private long notifyTime;

    private AuthGuideInfo(Builder builder) {
        sceneFrom = builder.sceneFrom;
        notificationType = builder.notificationType;
        notifyTime = builder.notifyTime;
    }

    public String getSceneFrom() {
        return sceneFrom;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public int getNotificationType() {
        return notificationType;
    }

    /**
     * Fields left unset keep Java defaults (a null scene, and zero type and time), and build
     * copies whatever values are present.
     */
    public static class Builder {
        public String sceneFrom;
        public int notificationType;
        public long notifyTime;


        public Builder setSceneFrom(String sceneFrom) {
            this.sceneFrom = sceneFrom;
            return this;
        }

        public Builder setNotificationType(int notificationType) {
            this.notificationType = notificationType;
            return this;
        }

        public Builder setNotifyTime(long notifyTime) {
            this.notifyTime = notifyTime;
            return this;
        }

        public AuthGuideInfo build() {
            return new AuthGuideInfo(this);
        }
    }

    @Override
    public String toString() {
        return "AuthGuideInfo{" +
                "sceneFrom='" + sceneFrom + '\'' +
                ", notificationType=" + notificationType +
                ", notificationId=" + notificationId +
                ", notifyTime=" + notifyTime +
                ",notifyTimeDate=" + getNotifyTimeDate() +
                '}';
    }

    /**
     * Formats notifyTime to minute precision in the device's default time zone, so the same value
     * prints differently across zones.
     */
    public String getNotifyTimeDate() {
        return TimeUtils.formatDateTimeMinute(notifyTime, TimeZone.getDefault());
    }

}
