package com.vivo.assistant.train.commonability;

import com.vivo.assistant.flight.commonability.FlightCalendarEvent;

/**
 * Calendar event for one train ticket: a FlightCalendarEvent with no flight number. The zones are
 * the departure and arrival city time zones (kept under the airport names the calendar manager
 * shares with flights).
 */
public class TrainCalendarEvent extends FlightCalendarEvent {

    public TrainCalendarEvent(String type, int mode, int id, String title, String des, long start, long end, int state, String startAirportZone, String endAirportZone) {
        super(type, mode, id, title, des, start, end, state, null, startAirportZone, endAirportZone);
    }
}
