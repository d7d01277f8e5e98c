/*
 * Maps rows of the travel ticket content provider to two ticket models and back: the full
 * TravelTicket of the scene services through fromCursor and toContentValues, and the smaller SMS
 * card TravelTicket through smsTicketFromCursor and insertTicket. Every query and update passes
 * its caller's condition through buildSelection, so rows flagged deleted stay out of those reads
 * and writes; insert and deleteTicket take no condition and skip that filter. Each resolver call
 * is wrapped so that a failure is logged and turned into an empty list, null, 0, -1 or false.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.utils.AssistantUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.brilaro.CursorUtils;
import app.provider.TravelTicketTable;
import app.service2.SdkServiceRegistry;
import app.util3.Logger;

/**
 * Reads and updates the travel ticket table (TravelTicketTable.CONTENT_URI) as the scene
 * services' TravelTicket. Rows marked deleted are never returned.
 */
public class TravelTicketDao {
    private static final String TAG = "TravelTicketDao";

    /**
     * The resolver comes from the SDK context through the registry on each call; the class keeps
     * no state of its own.
     */
    private static ContentResolver getResolver() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
    }

    /** Wraps the caller's condition so an OR inside it cannot bypass the deleted filter. */
    public static String buildSelection(String whereStr) {
        // For example "a = 1 OR b = 2" becomes "(a = 1 OR b = 2) AND deleted = 0", while null or
        // "" gives just "deleted = 0"; the caller's ? placeholders keep their order, so args still
        // bind to them.
        return TextUtils.isEmpty(whereStr) ? "deleted = 0" : "(" + whereStr + ") AND deleted = 0";
    }

    /** Reads the cursor's current row without moving it. */
    public static TravelTicket fromCursor(Cursor c) {
        // Each field is read by column name through CursorUtils, and several column names differ
        // from the field names, so toContentValues has to use the same names for a row to read
        // back as it was written.
        TravelTicket ticket = new TravelTicket();
        ticket.ticketId = CursorUtils.getIntColumn(c, "_id");
        ticket.ticketType = CursorUtils.getIntColumn(c, "ticket_type");
        ticket.remindState = CursorUtils.getIntColumn(c, "remind_state");
        ticket.startTime = CursorUtils.getLongColumn(c, "start_time");
        ticket.endTime = CursorUtils.getLongColumn(c, "end_time");
        ticket.remindTime = CursorUtils.getLongColumn(c, "remind_time");
        ticket.readyStartTime = CursorUtils.getLongColumn(c, "ready_start_time");
        ticket.readyEndTime = CursorUtils.getLongColumn(c, "ready_end_time");
        ticket.tripNumber = CursorUtils.getStringColumn(c, "trip_number");
        ticket.ticketCheckNumber = CursorUtils.getStringColumn(c, "ticket_check_number");
        ticket.boardingGate = CursorUtils.getStringColumn(c, "board_gate");
        ticket.airlineCompany = CursorUtils.getStringColumn(c, "airline_company");
        ticket.seatNumber = CursorUtils.getStringColumn(c, "seat_number");
        ticket.passengerName = CursorUtils.getStringColumn(c, "passenger_name");
        ticket.buyerName = CursorUtils.getStringColumn(c, "buyer_name");
        ticket.endCityLangtitude = CursorUtils.getStringColumn(c, "end_city_la");
        ticket.endCityLongtitude = CursorUtils.getStringColumn(c, "end_city_lo");
        ticket.startCityLangtitude = CursorUtils.getStringColumn(c, "start_city_la");
        ticket.startCityLongtitude = CursorUtils.getStringColumn(c, "start_city_lo");
        ticket.endCity = CursorUtils.getStringColumn(c, "end_city");
        ticket.startCity = CursorUtils.getStringColumn(c, "start_city");
        ticket.endAirport = CursorUtils.getStringColumn(c, "end_airport");
        ticket.startAirport = CursorUtils.getStringColumn(c, "start_airport");
        // The start terminal is kept in airport_h_terminal and the end terminal in
        // airport_terminal; toContentValues writes them the same way.
        ticket.startTerminal = CursorUtils.getStringColumn(c, "airport_h_terminal");
        ticket.endTerminal = CursorUtils.getStringColumn(c, "airport_terminal");
        ticket.ticketNumber = CursorUtils.getStringColumn(c, "ticket_number");
        ticket.orderNumber = CursorUtils.getStringColumn(c, "order_number");
        ticket.changeTicket = CursorUtils.getIntColumn(c, "ticket_changed");
        ticket.boardGateRemindTimeStamp = CursorUtils.getLongColumn(c, "board_remind_timestamp");
        ticket.boardGateRemindTimes = CursorUtils.getIntColumn(c, "board_remind_times");
        ticket.flight_status = CursorUtils.getStringColumn(c, "flight_status");
        ticket.flight_status_code = CursorUtils.getStringColumn(c, "flight_status_code");
        ticket.flight_sub_status = CursorUtils.getStringColumn(c, "flight_sub_status");
        ticket.operateType = CursorUtils.getIntColumn(c, "operate_type");
        ticket.notify_title = CursorUtils.getStringColumn(c, "notify_title");
        ticket.notify_content = CursorUtils.getStringColumn(c, "notify_content");
        ticket.endcity_time_zone = CursorUtils.getStringColumn(c, "end_city_time_zone");
        ticket.startCity_time_zone = CursorUtils.getStringColumn(c, "start_city_time_zone");
        ticket.elec_boarding_pass = CursorUtils.getStringColumn(c, "elec_boarding_pass");
        ticket.trip_date = CursorUtils.getStringColumn(c, "trip_date");
        ticket.baggageNo = CursorUtils.getStringColumn(c, "baggage_no");
        ticket.startAirPortCode = CursorUtils.getStringColumn(c, "start_airport_code");
        ticket.endAirPortCode = CursorUtils.getStringColumn(c, "end_airport_code");
        ticket.arriveGate = CursorUtils.getStringColumn(c, "arrive_gate");
        ticket.sub_code = CursorUtils.getStringColumn(c, "sub_code");
        ticket.flyTime = CursorUtils.getStringColumn(c, "flight_fly_time");
        ticket.realStartTime = CursorUtils.getLongColumn(c, "real_start_time");
        ticket.realEndTime = CursorUtils.getLongColumn(c, "real_end_time");
        ticket.dataSource = CursorUtils.getStringColumn(c, "data_source");
        ticket.refundTicket = CursorUtils.getIntColumn(c, "refund_ticket");
        ticket.timezoneStart = CursorUtils.getStringColumn(c, "timezone_start");
        ticket.timezoneEnd = CursorUtils.getStringColumn(c, "timezone_end");
        ticket.removeCardTime = CursorUtils.getLongColumn(c, "remove_card_time");
        ticket.checkinUserClick = CursorUtils.getIntColumn(c, "checkin_user_click");
        ticket.isNetAvailableWhenCreate = CursorUtils.getIntColumn(c, "card_create_net_ok");
        ticket.trainEndCity = CursorUtils.getStringColumn(c, "train_end_city");
        ticket.startStationTime = CursorUtils.getStringColumn(c, "start_station_time");
        ticket.endStationTime = CursorUtils.getStringColumn(c, "end_station_time");
        ticket.finalStaion = CursorUtils.getStringColumn(c, "train_final_station");
        ticket.countryCode = CursorUtils.getStringColumn(c, "country_code");
        ticket.isChinaLand = CursorUtils.getIntColumn(c, "is_china_land");
        ticket.isCityRemove = CursorUtils.getIntColumn(c, "city_recommend_remove");
        ticket.platform = CursorUtils.getStringColumn(c, "plat_form");
        ticket.setHasSendStartNotify(CursorUtils.getIntColumn(c, "start_notify"));
        // The date parts are derived from the times in the cities' own zones.
        try {
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a bad
            // zone string gives GMT clock values rather than an error.
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone(ticket.startCity_time_zone));
            start.setTimeInMillis(ticket.startTime);
            ticket.startYear = start.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so the +1 stores months as 1 to 12; the first month
            // reads as 0 and is stored as 1.
            ticket.startMonth = start.get(Calendar.MONTH) + 1;
            ticket.startDayOfMonth = start.get(Calendar.DAY_OF_MONTH);
            ticket.startHour = start.get(Calendar.HOUR_OF_DAY);
            ticket.startMinute = start.get(Calendar.MINUTE);
            // An endTime of 0 is taken as no arrival time, and the end parts are left as they
            // were; the start parts get no such check, so a startTime of 0 yields the epoch's date
            // in the start zone.
            if (ticket.endTime != 0) {
                Calendar end = Calendar.getInstance(TimeZone.getTimeZone(ticket.endcity_time_zone));
                end.setTimeInMillis(ticket.endTime);
                ticket.endYear = end.get(Calendar.YEAR);
                ticket.endMonth = end.get(Calendar.MONTH) + 1;
                ticket.endDayOfMonth = end.get(Calendar.DAY_OF_MONTH);
                ticket.endHour = end.get(Calendar.HOUR_OF_DAY);
                ticket.endMinute = end.get(Calendar.MINUTE);
            }
        } catch (Exception e) {
            // The ticket is still returned, with the date parts set before the failure and the
            // rest left at their initial values.
            Logger.e(TAG, "fromCursor, Exception:", e);
        }
        return ticket;
    }

    /** The ticket's columns as fromCursor reads them (all but _id), for an insert or update. */
    public static ContentValues toContentValues(TravelTicket ticket) {
        // The derived start and end date parts are not stored, because fromCursor rebuilds them
        // from start_time and end_time; string fields that are null are written as SQL NULL.
        ContentValues values = new ContentValues();
        values.put("ticket_type", ticket.ticketType);
        values.put("remind_state", ticket.remindState);
        values.put("start_time", ticket.startTime);
        values.put("end_time", ticket.endTime);
        values.put("remind_time", ticket.remindTime);
        values.put("ready_start_time", ticket.readyStartTime);
        values.put("ready_end_time", ticket.readyEndTime);
        values.put("trip_number", ticket.tripNumber);
        values.put("ticket_check_number", ticket.ticketCheckNumber);
        values.put("board_gate", ticket.boardingGate);
        values.put("airline_company", ticket.airlineCompany);
        values.put("seat_number", ticket.seatNumber);
        values.put("passenger_name", ticket.passengerName);
        values.put("buyer_name", ticket.buyerName);
        values.put("end_city_la", ticket.endCityLangtitude);
        values.put("end_city_lo", ticket.endCityLongtitude);
        values.put("start_city_la", ticket.startCityLangtitude);
        values.put("start_city_lo", ticket.startCityLongtitude);
        values.put("end_city", ticket.endCity);
        values.put("start_city", ticket.startCity);
        values.put("end_airport", ticket.endAirport);
        values.put("start_airport", ticket.startAirport);
        values.put("airport_h_terminal", ticket.startTerminal);
        values.put("airport_terminal", ticket.endTerminal);
        values.put("ticket_number", ticket.ticketNumber);
        values.put("order_number", ticket.orderNumber);
        values.put("ticket_changed", ticket.changeTicket);
        values.put("board_remind_timestamp", ticket.boardGateRemindTimeStamp);
        values.put("board_remind_times", ticket.boardGateRemindTimes);
        values.put("flight_status", ticket.flight_status);
        values.put("flight_status_code", ticket.flight_status_code);
        values.put("flight_sub_status", ticket.flight_sub_status);
        values.put("operate_type", ticket.operateType);
        values.put("notify_title", ticket.notify_title);
        values.put("notify_content", ticket.notify_content);
        values.put("end_city_time_zone", ticket.endcity_time_zone);
        values.put("start_city_time_zone", ticket.startCity_time_zone);
        values.put("elec_boarding_pass", ticket.elec_boarding_pass);
        values.put("trip_date", ticket.trip_date);
        values.put("baggage_no", ticket.baggageNo);
        values.put("start_airport_code", ticket.startAirPortCode);
        values.put("end_airport_code", ticket.endAirPortCode);
        values.put("arrive_gate", ticket.arriveGate);
        values.put("sub_code", ticket.sub_code);
        values.put("flight_fly_time", ticket.flyTime);
        values.put("real_start_time", ticket.realStartTime);
        values.put("real_end_time", ticket.realEndTime);
        values.put("data_source", ticket.dataSource);
        values.put("refund_ticket", ticket.refundTicket);
        values.put("timezone_start", ticket.timezoneStart);
        values.put("timezone_end", ticket.timezoneEnd);
        values.put("remove_card_time", ticket.removeCardTime);
        values.put("checkin_user_click", ticket.checkinUserClick);
        values.put("card_create_net_ok", ticket.isNetAvailableWhenCreate);
        values.put("train_end_city", ticket.trainEndCity);
        values.put("start_station_time", ticket.startStationTime);
        values.put("end_station_time", ticket.endStationTime);
        values.put("train_final_station", ticket.finalStaion);
        values.put("country_code", ticket.countryCode);
        values.put("is_china_land", ticket.isChinaLand);
        values.put("city_recommend_remove", ticket.isCityRemove);
        values.put("plat_form", ticket.platform);
        // Read back through setHasSendStartNotify in fromCursor, so the getter and setter must
        // agree on the value's meaning.
        values.put("start_notify", ticket.getHasSendStartNotify());
        return values;
    }

    /** The matching tickets in sortOrder; an empty list on no rows or on error. */
    public static List<TravelTicket> queryTickets(String selection, String sortOrder) {
        // No selection args are passed, so any values must be written into the selection string
        // itself; the overload that takes args binds them to ? placeholders instead.
        List<TravelTicket> tickets = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getResolver().query(TravelTicketTable.CONTENT_URI, null, buildSelection(selection), null, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                tickets.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            // Rows read before the failure stay in the list, so an error can also return a partial
            // result.
            Logger.e(TAG, "queryTickets error.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logged even after an error, so a size of 0 can mean no rows or a failed query.
        Logger.i(TAG, "queryTickets, size = " + tickets.size());
        return tickets;
    }

    /** The first matching ticket, or null. */
    public static TravelTicket queryTicket(String selection) {
        // The sort order is null, so the first ticket is whichever the provider returns first;
        // every matching row is still read and all but one dropped.
        List<TravelTicket> tickets = queryTickets(selection, null);
        return tickets.isEmpty() ? null : tickets.get(0);
    }

    /** Updates the matching tickets; returns the number of rows changed, 0 on error. */
    public static int update(String selection, ContentValues values) {
        try {
            // buildSelection keeps rows flagged deleted from being changed; 0 can mean no live row
            // matched or the update failed.
            return getResolver().update(TravelTicketTable.CONTENT_URI, values, buildSelection(selection), null);
        } catch (Exception e) {
            Logger.e(TAG, "update error.", e);
            return 0;
        }
    }

    /** The matching tickets, the selection taking its values from args; an empty list on error. */
    public static List<TravelTicket> queryTickets(String selection, String[] args, String sortOrder) {
        List<TravelTicket> tickets = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The args fill the ? placeholders of the wrapped selection in order; buildSelection
            // adds none of its own.
            cursor = getResolver().query(TravelTicketTable.CONTENT_URI, null, buildSelection(selection), args, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                tickets.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.e(TAG, "queryTickets error.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tickets;
    }

    /** Updates the matching tickets, the selection taking its values from args; 0 on error. */
    public static int update(String selection, String[] args, ContentValues values) {
        try {
            return getResolver().update(TravelTicketTable.CONTENT_URI, values, buildSelection(selection), args);
        } catch (Exception e) {
            Logger.e(TAG, "update error.", e);
            return 0;
        }
    }

    /** Inserts a ticket row; returns its id, or -1 on error. */
    public static long insert(ContentValues values) {
        try {
            // No selection is involved, so the new row's deleted value is whatever values holds or
            // the table's own default.
            Uri uri = getResolver().insert(TravelTicketTable.CONTENT_URI, values);
            // parseId takes the number in the last path segment of the returned uri, such as 7, as
            // the new row id.
            return uri == null ? -1 : ContentUris.parseId(uri);
        } catch (Exception e) {
            Logger.e(TAG, "insert error.", e);
            return -1;
        }
    }

    // ---- The SMS travel tickets of the travel scene services (the card model's TravelTicket,
    // ticket_type 4096 for a flight, 8192 for a train). The SMS departure text is kept in
    // trip_date, the PNR in ticket_number, the departure and arrival places in start_city and
    // end_city; the date flags are parsed again from the departure text when read. ----

    /** Reads the cursor's current row as an SMS travel ticket. */
    public static com.vivo.assistant.controller.notification.model.TravelTicket smsTicketFromCursor(Cursor c) {
        // The fully qualified name keeps this card model apart from the imported lbs TravelTicket,
        // which shares its simple name.
        com.vivo.assistant.controller.notification.model.TravelTicket ticket = new com.vivo.assistant.controller.notification.model.TravelTicket();
        ticket.ticketId = CursorUtils.getIntColumn(c, "_id");
        ticket.ticketType = CursorUtils.getIntColumn(c, "ticket_type");
        ticket.tripNumber = CursorUtils.getStringColumn(c, "trip_number");
        ticket.startTime = CursorUtils.getLongColumn(c, "start_time");
        ticket.endTime = CursorUtils.getLongColumn(c, "end_time");
        // The arrival text comes from end_station_time, the same column insertTicket writes
        // endDate to.
        ticket.startDate = CursorUtils.getStringColumn(c, "trip_date");
        ticket.endDate = CursorUtils.getStringColumn(c, "end_station_time");
        ticket.startTimeZone = CursorUtils.getStringColumn(c, "timezone_start");
        ticket.pnr = CursorUtils.getStringColumn(c, "ticket_number");
        ticket.seatNumber = CursorUtils.getStringColumn(c, "seat_number");
        ticket.passengerName = CursorUtils.getStringColumn(c, "passenger_name");
        ticket.startPlace = CursorUtils.getStringColumn(c, "start_city");
        ticket.endPlace = CursorUtils.getStringColumn(c, "end_city");
        ticket.airlineCompany = CursorUtils.getStringColumn(c, "airline_company");
        ticket.orderNumber = CursorUtils.getStringColumn(c, "order_number");
        // The order status shares the flight_status column with the full ticket's flight status.
        ticket.orderStatus = CursorUtils.getStringColumn(c, "flight_status");
        // The flags are only parsed when the departure text is present; otherwise they keep the
        // new object's initial values.
        if (!TextUtils.isEmpty(ticket.startDate)) {
            // The first three entries of the result are read as year, date and time, in that
            // order.
            boolean[] flags = AssistantUtils.parseDateTimeFlags(ticket.startDate);
            ticket.hasYear = flags[0];
            ticket.hasDate = flags[1];
            ticket.hasTime = flags[2];
        }
        return ticket;
    }

    /** The matching SMS travel tickets by start time, or null when none matches or on error. */
    private static List<com.vivo.assistant.controller.notification.model.TravelTicket> querySmsTickets(String selection, String[] args) {
        List<com.vivo.assistant.controller.notification.model.TravelTicket> tickets = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The order is fixed to start_time ascending, so every SMS lookup lists the earliest
            // trip first.
            cursor = getResolver().query(TravelTicketTable.CONTENT_URI, null, buildSelection(selection), args, "start_time ASC");
            while (cursor != null && cursor.moveToNext()) {
                tickets.add(smsTicketFromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.e(TAG, "querySmsTickets error.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns null instead of an empty list, unlike queryTickets, so callers must check for
        // null; with no flight rows stored, queryTicketsByType(4096) returns null.
        return tickets.isEmpty() ? null : tickets;
    }

    public static List<com.vivo.assistant.controller.notification.model.TravelTicket> queryTicketsByType(int ticketType) {
        return querySmsTickets("ticket_type = ?", new String[]{String.valueOf(ticketType)});
    }

    public static List<com.vivo.assistant.controller.notification.model.TravelTicket> queryTicketsByDate(String tripNumber, String startDate) {
        // trip_date is compared as an exact string, so the same day written in another format does
        // not match.
        return querySmsTickets("trip_number = ? AND trip_date = ?", new String[]{tripNumber, startDate});
    }

    public static List<com.vivo.assistant.controller.notification.model.TravelTicket> queryTicketsByTime(String tripNumber, long startTime) {
        // start_time must equal the given milliseconds exactly; a time that differs by one
        // millisecond does not match.
        return querySmsTickets("trip_number = ? AND start_time = ?", new String[]{tripNumber, String.valueOf(startTime)});
    }

    /** Stores an SMS travel ticket; returns its row id, or -1 on error. */
    public static long insertTicket(com.vivo.assistant.controller.notification.model.TravelTicket ticket) {
        // Only the columns smsTicketFromCursor reads are written, and _id is left to the provider;
        // every other column gets its table default.
        ContentValues values = new ContentValues();
        values.put("ticket_type", ticket.ticketType);
        values.put("trip_number", ticket.tripNumber);
        values.put("start_time", ticket.startTime);
        values.put("end_time", ticket.endTime);
        values.put("trip_date", ticket.startDate);
        values.put("end_station_time", ticket.endDate);
        values.put("timezone_start", ticket.startTimeZone);
        values.put("ticket_number", ticket.pnr);
        values.put("seat_number", ticket.seatNumber);
        values.put("passenger_name", ticket.passengerName);
        values.put("start_city", ticket.startPlace);
        values.put("end_city", ticket.endPlace);
        values.put("airline_company", ticket.airlineCompany);
        values.put("order_number", ticket.orderNumber);
        values.put("flight_status", ticket.orderStatus);
        return insert(values);
    }

    /** Removes the ticket's row; false when no row was removed. */
    public static boolean deleteTicket(int ticketId) {
        try {
            // The provider is asked to delete the row by _id with no deleted filter, so a row
            // already flagged deleted is removed as well, and this code does not set the flag.
            return getResolver().delete(TravelTicketTable.CONTENT_URI, "_id = ?", new String[]{String.valueOf(ticketId)}) > 0;
        } catch (Exception e) {
            Logger.e(TAG, "deleteTicket error.", e);
            // An error and an id with no row both give false.
            return false;
        }
    }
}
