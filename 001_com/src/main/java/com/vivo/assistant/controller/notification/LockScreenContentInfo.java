/*
 * Mutable value holder for one content entry: an int type and event, text values for time,
 * distance, speed and consumption, pause and arrival flags, a travel ticket and a suggestion bean.
 * Every field is public, and only type and suggestionBean also have accessors.
 */
package com.vivo.assistant.controller.notification;

import com.vivo.assistant.smartnotification.data.bean.SuggestionNotificationBean;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

public class LockScreenContentInfo {
    public String consumption;
    public String distance;
    public int event;
    public boolean isArrival;
    public boolean isPause;
    public SuggestionNotificationBean suggestionBean;
    public String speed;
    public String time;
    public TravelTicket ticket;
    public int type;

    public int getType() {
        return this.type;
    }

    public void setSuggestionBean(SuggestionNotificationBean suggestionBean) {
        this.suggestionBean = suggestionBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SuggestionNotificationBean getSuggestionBean() {
        return this.suggestionBean;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LockScreenContentInfo{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", time='");
        stringBuilder.append(this.time);
        stringBuilder.append('\'');
        stringBuilder.append(", distance='");
        stringBuilder.append(this.distance);
        stringBuilder.append('\'');
        stringBuilder.append(", speed='");
        stringBuilder.append(this.speed);
        stringBuilder.append('\'');
        stringBuilder.append(", consumption='");
        stringBuilder.append(this.consumption);
        stringBuilder.append('\'');
        stringBuilder.append(", event=");
        stringBuilder.append(this.event);
        stringBuilder.append(", isPause=");
        stringBuilder.append(this.isPause);
        stringBuilder.append(", ticket=");
        stringBuilder.append(this.ticket);
        stringBuilder.append(", isArrival=");
        stringBuilder.append(this.isArrival);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
