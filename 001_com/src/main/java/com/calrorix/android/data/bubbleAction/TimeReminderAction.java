/*
 * Holds the start, end and alarm times in milliseconds, with -1 meaning unset, plus an all-day
 * flag, a title, a body and the matched words. The data constructor reads each field under the
 * same key toJSON writes it, so a written action reads back with the same values. doAction turns
 * the start, end, all-day flag, title and body into a calendar insert intent and hands it to the
 * shared start helper.
 */
package com.calrorix.android.data.bubbleAction;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.calrorix.android.data.BubbleEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A time found in a message (action 7): its button adds a calendar event for that time.
 */
public class TimeReminderAction extends CommonAction {
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";
    private static final String KEY_ALARM_TIME = "alarmTime";
    private static final String KEY_ALL_DAY = "isAllDay";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_MATCH_WORLD = "matchWorld";

    /**
     * -1 marks an unset time; doAction refuses any start at or below zero.
     */
    public long startTime = -1;
    public long endTime = -1;
    public long alarmTime = -1;
    public boolean isAllDay;
    public String title = "";
    public String matchWorld = "";
    private String body = "";

    public TimeReminderAction(BubbleEntity entity) {
        super(entity);
        action = 7;
    }

    public TimeReminderAction(BubbleEntity entity, String data) throws JSONException {
        super(entity, data);
        JSONObject json = new JSONObject(data);
        // Each read falls back to the field's initial value, since initializers have already run;
        // for example, data without endTime leaves it at -1.
        startTime = json.optLong(KEY_START_TIME, startTime);
        endTime = json.optLong(KEY_END_TIME, endTime);
        alarmTime = json.optLong(KEY_ALARM_TIME, alarmTime);
        isAllDay = json.optBoolean(KEY_ALL_DAY, isAllDay);
        title = json.optString(KEY_TITLE, title);
        body = json.optString(KEY_BODY, body);
        matchWorld = json.optString(KEY_MATCH_WORLD, matchWorld);
    }

    public static TimeReminderAction fromJSON(BubbleEntity entity, String data) throws JSONException {
        return new TimeReminderAction(entity, data);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public boolean doAction(Context context) {
        // Without a positive start there is no event to add, so false is returned before any
        // intent is built.
        if (context == null || startTime <= 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        // The end extra below uses endTime only when it lies after the start: start 1000 with end
        // -1 or 500 sends 1000, while start 1000 with end 2000 sends 2000.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        // An event without its own end lasts until its start.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime > startTime ? endTime : startTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDay);
        intent.putExtra(CalendarContract.Events.TITLE, title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, body);
        return start(context, intent);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put(KEY_START_TIME, startTime);
        json.put(KEY_END_TIME, endTime);
        json.put(KEY_ALARM_TIME, alarmTime);
        json.put(KEY_ALL_DAY, isAllDay);
        json.put(KEY_TITLE, title);
        json.put(KEY_BODY, body);
        json.put(KEY_MATCH_WORLD, matchWorld);
        return json;
    }

    @Override
    public String toString() {
        return "buttonText: " + buttonText + " " + startTime + " " + endTime + " " + isAllDay + "  Action:" + action;
    }
}
