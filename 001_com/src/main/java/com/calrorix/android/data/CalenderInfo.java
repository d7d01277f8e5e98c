/*
 * Holds one detected calendar event (all-day flag, start, end and alarm times, text, title and
 * position) and turns it into a bubble entity. toBubbleEntity gets its single action from
 * toDateReminderAction, so both produce the same reminder values.
 */
package com.calrorix.android.data;

import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.text.SimpleDateFormat;

public class CalenderInfo {

    private static SimpleDateFormat STANDARD_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public boolean isAllDateEvent;
    public long startTime;
    public long endTime;
    public long alarmTime;
    public String context;
    public String body;
    public String matchedWords;
    public String title;
    public int index;

    @Override
    public String toString() {
        return super.toString();
    }

    public BubbleEntity toBubbleEntity(){
        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setMatchedWords(this.matchedWords);
        // Every entity built here gets the same fixed id "-9" and the same from value of 1.
        bubbleEntity.setId("-9");
        ActionBase action = toDateReminderAction();
        bubbleEntity.addAction(action);
        // The parent is set after the add, so the action and the entity point at each other.
        action.setParent(bubbleEntity);
        bubbleEntity.setFrom(1);
        bubbleEntity.setIndex(index);
        return bubbleEntity;
    }

    public DateReminderAction toDateReminderAction(){
        // The reminder is built with null and then filled field by field; context becomes its
        // button text.
        DateReminderAction dateReminderAction = new DateReminderAction(null);
        dateReminderAction.isAllDay = this.isAllDateEvent;
        dateReminderAction.startTime = this.startTime;
        dateReminderAction.endTime = this.endTime;
        dateReminderAction.alarmTime = this.alarmTime;
        dateReminderAction.buttonText = this.context;
        dateReminderAction.showType = 2;
        dateReminderAction.title = this.title;
        dateReminderAction.setBody(this.body);
        return dateReminderAction;
    }
}
