package com.vivo.assistant.model.calendar;

import com.vivo.assistant.controller.notification.model.CardDetail;

/**
 * The detail of a calendar entry shown on a schedule card: the calendar account it belongs to
 * ("bbknotes" for the notes app) and whether it lasts all day (allDay 1).
 */
public class CalendarDetail implements CardDetail {
    public String accountName;
    public int allDay;
}
