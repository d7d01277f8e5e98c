/*
 * Schedule card that extends AINotification with a business JSON string and three public boolean
 * flags, plus a builder that backs the card with a NotificationCardInfo.
 */
package com.vivo.assistant.controller.notification;

import calendar.NotificationCardInfo;

public class ScheduleAINotification extends AINotification {
    private String businessJsonString;
    public boolean mFirstCard;
    public boolean mLastCard;
    public boolean mLastCardForMain;

    public static class ScheduleAINotificationBuilder extends AINotificationBuilder {
        /**
         * The parent constructor runs first and creates a plain AINotification and CardBaseInfo2,
         * both replaced here. build() therefore returns a ScheduleAINotification typed as
         * AINotification, which callers cast to reach these fields.
         */
        public ScheduleAINotificationBuilder() {
            this.notification = new ScheduleAINotification();
            this.notification.mCardBaseInfo = new NotificationCardInfo();
        }
    }

    /**
     * The same builder under its short name.
     */
    public static class Builder extends ScheduleAINotificationBuilder {
    }

    public String getBusinessJsonString() {
        return this.businessJsonString;
    }

    public void setBusinessJsonString(String businessJsonString) {
        this.businessJsonString = businessJsonString;
    }
}
