package com.vivo.assistant.model.calendar;

import com.vivo.assistant.controller.notification.model.CardData;

/**
 * The data of a schedule card: its times, and the time zone (id) the schedule was made in, empty
 * for the device's zone.
 */
public class ScheduleCardDetail extends CardData {
    public String timeZone;
}
