package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.controller.lbs.TravelTicket;

/**
 * What a timeline card is about in time: when it starts and ends (millis, 0 or less when unknown),
 * the trip of a travel card, and a date text of its own that replaces the computed one.
 */
public class CardData {
    public long startTime;
    public long endTime;
    public TravelTicket travelInfo;
    /** Shown instead of the date the timeline computes; empty when the card has none. */
    public String customDateString;
}
