/*
 * Static helpers that write flight tickets to the travel ticket content provider and read them
 * back, with no fields or shared state of their own. buildContentValues maps a FlightTicket's
 * fields to columns, and fromCursor reverses that mapping and also splits the start and end
 * instants into local calendar fields, so a new column has to be added to both. insertTravelTicket
 * looks up rows with the same trip_date and trip_number and uses isTicketExist to choose, by order
 * number, between rewriting one of them and inserting a new row. The time queries return small
 * timing records for ticket types 0, 2 and 4 that are not flagged deleted, while other queries
 * return full tickets, single rows, counts or a yes/no answer. Most methods log failures and
 * return an empty list, null, -1 or false instead of throwing.
 */
package app.travel3;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.flight.AieTicketResult;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.card6.CalendarUtil;
import app.card6.FlightUtils;
import app.brilaro.CursorUtils;
import app.io.CloseUtils;
import log.AppLog;
import app.provider.TravelTicketTable;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import flight3.TimeRangeRecord;
import flight3.TimeRecord;
import flight3.TimeWindow;
import status.StatusInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Every member is static and the class keeps no state, so callers use it without an instance and
 * each call fetches its own ContentResolver.
 */
public class FlightTicketDao {
    
    /**
     * Returns true on the first entry whose message (an order_number read by
     * queryTicketsIdAndOrderNumber) equals ticket.orderNumber. A null or empty list returns false
     * without touching ticket, but once the list has entries, ticket must not be null.
     */
    public static boolean isTicketExist(List<StatusInfo> ticketsIdAndOrderNumber, FlightTicket ticket) {
        if (ticketsIdAndOrderNumber != null && !ticketsIdAndOrderNumber.isEmpty()) {
            for (StatusInfo info : ticketsIdAndOrderNumber) {
                // Both sides must be non-empty, so two tickets that both lack an order number
                // never count as the same ticket, even on the same flight and date.
                if (!TextUtils.isEmpty(info.message) && !TextUtils.isEmpty(ticket.orderNumber)
                        && TextUtils.equals(info.message, ticket.orderNumber)) {
                    AppLog.debug("FlightModule--FlightTicketDao", "Ticket isExist true, orderNumber is same. " + info.message + " -- " + ticket.orderNumber);
                    return true;
                }
            }
            // The list had rows, for example two rows with order numbers "A" and "B", but none
            // matched the ticket's "C", so the caller inserts instead of updating.
            return false;
        }
        AppLog.debug("FlightModule--FlightTicketDao", "Ticket isExist false, result is empty");
        return false;
    }

    /**
     * Deletes the row whose _id equals ticketId. The id is passed as a bound argument rather than
     * spliced into the SQL. A missing Context returns early, and provider exceptions are logged
     * and swallowed, so the caller never learns whether a row was removed.
     */
    public static void deleteTicketById(String ticketId) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "deleteTicketById, context is null");
            return;
        }
        int count = -1;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // count is the number of rows removed. It is 0 when no row has this id, and it is only
            // logged.
            count = contentResolver.delete(TravelTicketTable.CONTENT_URI, "_id=?", new String[]{ticketId});
            AppLog.debug("FlightModule--FlightTicketDao", "deleteTicketById id=" + ticketId + " count=" + count);
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "error", e);
        }
    }

    /**
     * Writes only the country columns of an existing row and leaves every other column untouched.
     * A null ticket does nothing.
     */
    public static void saveCountryCode(FlightTicket ticket) {
        if (ticket != null) {
            AppLog.debug("FlightModule--FlightTicketDao", "doSaveCountryCode ticket.countryCode=" + ticket.countryCode + ", isChinaLand=" + ticket.isChinaLand);
            ContentValues values = new ContentValues();
            // The literal text "null" is treated like an empty value, so a country code that was
            // stringified from null never overwrites a stored one.
            if (!TextUtils.isEmpty(ticket.countryCode) && !"null".equals(ticket.countryCode)) {
                values.put("country_code", ticket.countryCode);
            }
            // Only positive values are written, so a ticket with isChinaLand 0 cannot clear a flag
            // that is already stored. When neither field qualifies, values carries no columns.
            if (ticket.isChinaLand > 0) {
                values.put("is_china_land", Integer.valueOf(ticket.isChinaLand));
            }
            // The int id is concatenated into the selection because updateTicketInfo takes no
            // selection arguments. For example, ticketId 7 gives "_id = 7".
            updateTicketInfo("_id = " + ticket.ticketId, values);
        }
    }

    /**
     * Rewrites the six start and end time columns of the row with ticket.ticketId and leaves the
     * other columns as they are. ticket must be non-null, because toString is called before
     * anything else.
     */
    public static void saveTicketTime(FlightTicket ticket) {
        AppLog.debug("FlightModule--FlightTicketDao", "doSaveTicketTime ticket=" + ticket.toString());
        ContentValues values = new ContentValues();
        values.put("start_time", Long.valueOf(ticket.startTime));
        values.put("real_start_time", Long.valueOf(ticket.realStartTime));
        values.put("ready_start_time", Long.valueOf(ticket.readyStartTime));
        values.put("end_time", Long.valueOf(ticket.endTime));
        values.put("real_end_time", Long.valueOf(ticket.realEndTime));
        values.put("ready_end_time", Long.valueOf(ticket.readyEndTime));
        updateTicketInfo("_id = " + ticket.ticketId, values);
    }

    /**
     * Builds a FlightTicket from the cursor's current row and does not move the cursor, so callers
     * position it first. A null cursor yields a FlightTicket with only its default field values.
     */
    public static FlightTicket fromCursor(Cursor c) {
        FlightTicket fromCursor = new FlightTicket();
        if (c != null) {
            // Each column is read by name through CursorUtils, so the cursor must come from a
            // query with a full projection, as the query methods here use (null projection).
            fromCursor.ticketId = CursorUtils.getIntColumn(c, "_id");
            fromCursor.ticketType = CursorUtils.getIntColumn(c, "ticket_type");
            fromCursor.startTime = CursorUtils.getLongColumn(c, "start_time");
            fromCursor.endTime = CursorUtils.getLongColumn(c, "end_time");
            fromCursor.readyStartTime = CursorUtils.getLongColumn(c, "ready_start_time");
            fromCursor.readyEndTime = CursorUtils.getLongColumn(c, "ready_end_time");
            fromCursor.flightNumber = CursorUtils.getStringColumn(c, "trip_number");
            fromCursor.ticketCheckNumber = CursorUtils.getStringColumn(c, "ticket_check_number");
            fromCursor.boardingGate = CursorUtils.getStringColumn(c, "board_gate");
            fromCursor.airlineCompany = CursorUtils.getStringColumn(c, "airline_company");
            fromCursor.seatNumber = CursorUtils.getStringColumn(c, "seat_number");
            fromCursor.passengerName = CursorUtils.getStringColumn(c, "passenger_name");
            fromCursor.endCityLatitude = CursorUtils.getStringColumn(c, "end_city_la");
            fromCursor.endCityLongitude = CursorUtils.getStringColumn(c, "end_city_lo");
            fromCursor.startCityLatitude = CursorUtils.getStringColumn(c, "start_city_la");
            fromCursor.startCityLongitude = CursorUtils.getStringColumn(c, "start_city_lo");
            fromCursor.endCity = CursorUtils.getStringColumn(c, "end_city");
            fromCursor.startCity = CursorUtils.getStringColumn(c, "start_city");
            fromCursor.endAirport = CursorUtils.getStringColumn(c, "end_airport");
            fromCursor.startAirport = CursorUtils.getStringColumn(c, "start_airport");
            fromCursor.ticketNumber = CursorUtils.getStringColumn(c, "ticket_number");
            fromCursor.orderNumber = CursorUtils.getStringColumn(c, "order_number");
            fromCursor.buyerName = CursorUtils.getStringColumn(c, "buyer_name");
            fromCursor.startTerminal = CursorUtils.getStringColumn(c, "airport_h_terminal");
            fromCursor.endTerminal = CursorUtils.getStringColumn(c, "airport_terminal");
            fromCursor.flightStatus = CursorUtils.getStringColumn(c, "flight_status");
            fromCursor.flightStatusCode = CursorUtils.getStringColumn(c, "flight_status_code");
            fromCursor.operateType = CursorUtils.getIntColumn(c, "operate_type");
            fromCursor.travelStatus = CursorUtils.getIntColumn(c, "travel_status");
            fromCursor.flightSubStatus = CursorUtils.getStringColumn(c, "flight_sub_status");
            fromCursor.endCity_time_zone = CursorUtils.getStringColumn(c, "end_city_time_zone");
            fromCursor.elec_boarding_pass = CursorUtils.getStringColumn(c, "elec_boarding_pass");
            fromCursor.flight_date = CursorUtils.getStringColumn(c, "trip_date");
            fromCursor.baggageNumber = CursorUtils.getStringColumn(c, "baggage_no");
            fromCursor.startAirPortCode = CursorUtils.getStringColumn(c, "start_airport_code");
            fromCursor.endAirPortCode = CursorUtils.getStringColumn(c, "end_airport_code");
            fromCursor.arriveGate = CursorUtils.getStringColumn(c, "arrive_gate");
            fromCursor.sub_code = CursorUtils.getStringColumn(c, "sub_code");
            // This value from fly_time is overwritten a few lines below by flight_fly_time, so the
            // later column is the one that ends up in flyTime.
            fromCursor.flyTime = CursorUtils.getStringColumn(c, "fly_time");
            fromCursor.startCity_time_zone = CursorUtils.getStringColumn(c, "start_city_time_zone");
            fromCursor.realStartTime = CursorUtils.getLongColumn(c, "real_start_time");
            fromCursor.realEndTime = CursorUtils.getLongColumn(c, "real_end_time");
            fromCursor.dataSource = CursorUtils.getStringColumn(c, "data_source");
            fromCursor.dataSourceCp = CursorUtils.getStringColumn(c, "data_source_cp");
            fromCursor.removeCardTime = CursorUtils.getLongColumn(c, "remove_card_time");
            fromCursor.createCardTime = CursorUtils.getLongColumn(c, "create_card_time");
            fromCursor.checkInUserClick = CursorUtils.getIntColumn(c, "checkin_user_click");
            fromCursor.flyTime = CursorUtils.getStringColumn(c, "flight_fly_time");
            fromCursor.ticketSource = CursorUtils.getIntColumn(c, "ticket_source");
            // Only a stored 1 maps to true. 0, or any other number, maps to false, which matches
            // buildContentValues writing 1 or 0.
            boolean isDeleted = true;
            if (CursorUtils.getIntColumn(c, "deleted") != 1) {
                isDeleted = false;
            }
            fromCursor.deleted = isDeleted;
            try {
                // The start fields are computed in the time zone that FlightUtils picks from the
                // stored start zone string and the start city, so the hour shown is local to the
                // departure city and not to the device.
                TimeZone timeZone = FlightUtils.getTimeZoneOrDefault(fromCursor.startCity_time_zone, fromCursor.startCity);
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(fromCursor.startTime);
                // The Calendar constants 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH,
                // HOUR_OF_DAY and MINUTE. MONTH is zero-based, so a January instant reads 0 and is
                // stored as 1.
                fromCursor.startYear = calendar.get(1);
                fromCursor.startMonth = calendar.get(2) + 1;
                fromCursor.startDayOfMonth = calendar.get(5);
                fromCursor.startHour = calendar.get(11);
                fromCursor.startMinute = calendar.get(12);
                // An end_time of 0 means no arrival instant, so the end calendar fields keep their
                // defaults instead of showing the epoch in the arrival zone.
                if (fromCursor.endTime != 0) {
                    // Arrival is split in the arrival city's zone, so a flight between zones can
                    // show an end hour lower than its start hour.
                    Calendar calendar1 = Calendar.getInstance(FlightUtils.getTimeZoneOrDefault(fromCursor.endCity_time_zone, fromCursor.endCity));
                    calendar1.setTimeInMillis(fromCursor.endTime);
                    fromCursor.endYear = calendar1.get(1);
                    fromCursor.endMonth = calendar1.get(2) + 1;
                    fromCursor.endDayOfMonth = calendar1.get(5);
                    fromCursor.endHour = calendar1.get(11);
                    fromCursor.endMinute = calendar1.get(12);
                }
            } catch (Exception e) {
                // A failure while splitting the times is logged, and the rest of the columns below
                // are still read, so the ticket is returned without the calendar fields.
                AppLog.error("FlightModule--FlightTicketDao", "fromCursor exception: " + e.getMessage());
            }
            fromCursor.isCityRemove = CursorUtils.getIntColumn(c, "city_recommend_remove");
            fromCursor.countryCode = CursorUtils.getStringColumn(c, "country_code");
            fromCursor.isChinaLand = CursorUtils.getIntColumn(c, "is_china_land");
            // all_airports holds the JSON list that buildContentValues writes. An empty or null
            // column leaves allAirports at the value FlightTicket starts with.
            String airportsStr = CursorUtils.getStringColumn(c, "all_airports");
            if (!TextUtils.isEmpty(airportsStr)) {
                // A Gson parse error is not caught inside fromCursor. It reaches the calling
                // query, whose catch block ends that query's loop, so the list returned holds only
                // the rows read before the bad one.
                fromCursor.allAirports = (List) new Gson().fromJson(airportsStr, new TypeToken<List<AirPortInfo>>() {
                }.getType());
            }
            fromCursor.requestTimeStamp = CursorUtils.getStringColumn(c, "request_timestamp");
            fromCursor.messageContent = CursorUtils.getStringColumn(c, "message_content");
            fromCursor.unConfirmedMessageContent = CursorUtils.getStringColumn(c, "unconfirmed_message_content");
            String aieResultStr = CursorUtils.getStringColumn(c, "aie_ticket_result");
            if (!TextUtils.isEmpty(aieResultStr)) {
                // aie_ticket_result is parsed the same way as all_airports, with the same
                // propagation of a malformed JSON error to the caller.
                fromCursor.aieTicketResult = (AieTicketResult) new Gson().fromJson(aieResultStr, new TypeToken<AieTicketResult>() {
                }.getType());
            }
        }
        return fromCursor;
    }

    /**
     * Upserts a ticket keyed on flight date, flight number and order number. It returns the row id
     * that was updated or inserted, or -1 when the insert returned no Uri or the provider threw
     * before an id was chosen.
     */
    public static long insertTravelTicket(FlightTicket ticket) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        long newTicketId = -1;
        AppLog.debug("FlightModule--FlightTicketDao", "insertTravelTicket");
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // sqlEscapeString quotes and escapes both values. String.valueOf turns a null field
            // into the text "null", so a ticket without a date matches only rows whose trip_date
            // is literally 'null'.
            String queryTicketStr = "trip_date=" + DatabaseUtils.sqlEscapeString(String.valueOf(ticket.flight_date)) + " AND trip_number=" + DatabaseUtils.sqlEscapeString(String.valueOf(ticket.flightNumber));
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketStr = " + queryTicketStr);
            // false passes this selection to the provider unchanged, without the
            // TravelSqlSelectionFactory wrapping that other queries apply.
            ArrayList<StatusInfo> ticketIdAndOrderNumberList = queryTicketsIdAndOrderNumber(queryTicketStr, false);
            boolean isExist = ticketIdAndOrderNumberList.size() > 0;
            AppLog.debug("FlightModule--FlightTicketDao", "Ticket isExist ? " + ticketIdAndOrderNumberList.size() + ", ticket.flight_date=" + ticket.flight_date + ", ticket.FlightNumber=" + ticket.flightNumber + ", ticket.startCity=" + ticket.startCity);
            // Both the row lookup and an order number match are needed. With rows 5 ("A") and 9
            // ("B") and a ticket with order "B", isExist is true and row 9 is updated. With order
            // "C", a new row is inserted even though the same flight already has two rows.
            isExist = isTicketExist(ticketIdAndOrderNumberList, ticket) && isExist;
            // One ContentValues serves both branches, so an update rewrites every column that
            // buildContentValues emits, not only the fields that changed.
            ContentValues values = buildContentValues(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), ticket);
            if (isExist) {
                // Only the row whose order number matched is rewritten, and its id is returned.
                newTicketId = ticketIdAndOrderNumberList.get(0).code;
                for (StatusInfo info : ticketIdAndOrderNumberList) {
                    if (TextUtils.equals(info.message, ticket.orderNumber)) {
                        newTicketId = info.code;
                        break;
                    }
                }
                contentResolver.update(TravelTicketTable.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(newTicketId)});
                AppLog.debug("FlightModule--FlightTicketDao", "Card has been updated rowId=" + newTicketId);
            } else {
                // For an insert, the new id is the last path segment of the returned Uri. A null
                // Uri leaves -1.
                Uri ticketUri = contentResolver.insert(TravelTicketTable.CONTENT_URI, values);
                if (ticketUri != null) {
                    newTicketId = ContentUris.parseId(ticketUri);
                }
                AppLog.debug("FlightModule--FlightTicketDao", "Card has been inserted rowId = " + newTicketId);
            }
        } catch (Exception e) {
            // When update throws after newTicketId was chosen, that id is still returned even
            // though the row was not rewritten.
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "insertTravelTicket error.", e);
        }
        return newTicketId;
    }

    /**
     * Lists upcoming arrivals for tickets of types 0, 2 and 4 that are not deleted. It returns an
     * empty list, never null, when the Context is missing, the query fails or no row qualifies.
     */
    public static List<TimeWindow> queryAllArrivalTime(long currentTime) {
        List<TimeWindow> itemsList = new ArrayList();
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllArrivalTime, context is null");
            return itemsList;
        }
        AppLog.debug("FlightModule--FlightTicketDao", "queryAllArrivalTime, current time is " + TimeUtils.formatDateOfMillis(currentTime));
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The type filter and deleted = 0 are repeated verbatim in the depart and travel
            // queries. Changing one without the others makes the three lists disagree.
            String whereStr = "ticket_type IN (0, 2, 4)  AND deleted = 0";
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllArrivalTime, whereStr = " + whereStr);
            // The column order of this projection fixes the indexes 0 to 4 read below, so both
            // must change together.
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "end_time", "ready_end_time", "real_end_time"}, whereStr, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int ticketType = cursor.getInt(1);
                    long baseTime = cursor.getLong(2);
                    long fallbackTime = cursor.getLong(3);
                    long preferredTime = cursor.getLong(4);
                    TimeWindow item = new TimeWindow();
                    // A row is kept if any of its three arrival instants lies after currentTime.
                    // With currentTime 1000 and end 900, ready 0, real 1200, the real time alone
                    // keeps the row.
                    if (baseTime > currentTime || fallbackTime > currentTime || preferredTime > currentTime) {
                        // The generic record gets _id as sourceType and ticket_type as sourceRank.
                        // end_time becomes baseTime, ready_end_time fallbackTime and real_end_time
                        // preferredTime.
                        item.sourceType = id;
                        item.sourceRank = ticketType;
                        item.baseTime = baseTime;
                        item.fallbackTime = fallbackTime;
                        item.preferredTime = preferredTime;
                        itemsList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryAllArrivalTime, error.", e);
        } finally {
            // The cursor is closed on both the success and failure paths, so a partly read cursor
            // is still released.
            CloseUtils.closeQuietly(cursor);
        }
        if (itemsList.size() > 0) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllArrivalTime, list.size=" + itemsList.size());
        } else {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllArrivalTime, invalid cause after current time");
        }
        return itemsList;
    }

    /**
     * The departure counterpart of queryAllArrivalTime, using start_time, ready_start_time and
     * real_start_time in the same base, fallback and preferred slots, and returning an empty list
     * on the same conditions.
     */
    public static List<TimeRecord> queryAllDepartTime(long currentTime) {
        List<TimeRecord> itemsList = new ArrayList();
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllDepartTime, context is null");
            return itemsList;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String whereStr = "ticket_type IN (0, 2, 4)  AND deleted = 0";
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllDepartTime,currentTime = " + TimeUtils.formatDateOfMillis(currentTime) + ",whereStr = " + whereStr);
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "start_time", "ready_start_time", "real_start_time"}, whereStr, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int ticketType = cursor.getInt(1);
                    long baseTime = cursor.getLong(2);
                    long fallbackTime = cursor.getLong(3);
                    long preferredTime = cursor.getLong(4);
                    TimeRecord item = new TimeRecord();
                    // The same any-of-three test applies to departure instants, so a flight whose
                    // real_start_time was pushed past currentTime stays listed after its scheduled
                    // start_time has passed.
                    if (baseTime > currentTime || fallbackTime > currentTime || preferredTime > currentTime) {
                        item.sourceType = id;
                        item.sourceRank = ticketType;
                        item.baseTime = baseTime;
                        item.fallbackTime = fallbackTime;
                        item.preferredTime = preferredTime;
                        itemsList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryAllDepartTime, error.", e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        if (itemsList.size() > 0) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllDepartTime, list.size=" + itemsList.size());
        } else {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllDepartTime, invalid cause after current time");
        }
        return itemsList;
    }

    /**
     * Returns full tickets for a selection. When isNeedSelection is true the selection is first
     * passed through TravelSqlSelectionFactory.buildSelection. The result is never null, and on
     * error it holds the tickets read so far.
     */
    @NonNull
    public static ArrayList<FlightTicket> queryAllTicketsBySelection(String selectionTemp, boolean isNeedSelection) {
        ContentResolver cr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        String selection = selectionTemp;
        if (isNeedSelection) {
            selection = TravelSqlSelectionFactory.buildSelection(selectionTemp);
        }
        AppLog.info("FlightModule--FlightTicketDao", "queryAllTicketsBySelection selection = " + selection);
        ArrayList<FlightTicket> resultList = new ArrayList();
        Cursor c = null;
        try {
            c = cr.query(TravelTicketTable.CONTENT_URI, null, selection, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    // fromCursor reads the row under the cursor, and moveToNext in the loop
                    // condition advances the cursor before each call.
                    resultList.add(fromCursor(c));
                }
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "queryTicketByTripInfo error.", e);
        } finally {
            CloseUtils.closeQuietly(c);
        }
        return resultList;
    }

    /**
     * Lists tickets with both their departure and arrival instants, kept by the arrival-based test
     * below. It returns an empty list on a missing Context, an error or no match.
     */
    public static List<TimeRangeRecord> queryAllTravelTime(long currentTime) {
        List<TimeRangeRecord> itemsList = new ArrayList();
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllTravelTime, context is null");
            return itemsList;
        }
        AppLog.debug("FlightModule--FlightTicketDao", "queryAllTravelTime, current time is " + TimeUtils.formatDateOfMillis(currentTime));
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String whereStr = "ticket_type IN (0, 2, 4)  AND deleted = 0";
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllTravelTime, whereStr = " + whereStr);
            // Indexes 2 to 4 are the start times and 5 to 7 the end times in base, ready, real
            // order, and the reads below rely on this order.
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "start_time", "ready_start_time", "real_start_time", "end_time", "ready_end_time", "real_end_time"}, whereStr, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int type = cursor.getInt(1);
                    long startBaseTime = cursor.getLong(2);
                    long startFallbackTime = cursor.getLong(3);
                    long startPreferredTime = cursor.getLong(4);
                    long endBaseTime = cursor.getLong(5);
                    long endFallbackTime = cursor.getLong(6);
                    long endPreferredTime = cursor.getLong(7);
                    // For example, with currentTime at 10:30 and end_time 10:00, 10:30 is before
                    // 11:00 and the row is kept. At exactly 11:00 the strict comparison drops it
                    // unless ready_end_time or real_end_time is later.
                    TimeRangeRecord item = new TimeRangeRecord();
                    // keep tickets whose arrival is less than one hour in the past
                    if (currentTime < 3600000 + endBaseTime || currentTime < 3600000 + endFallbackTime || currentTime < 3600000 + endPreferredTime) {
                        item.sourceType = id;
                        item.sourceRank = type;
                        item.startBaseTime = startBaseTime;
                        item.startFallbackTime = startFallbackTime;
                        item.startPreferredTime = startPreferredTime;
                        item.endBaseTime = endBaseTime;
                        item.endFallbackTime = endFallbackTime;
                        item.endPreferredTime = endPreferredTime;
                        itemsList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryAllTravelTime, error.", e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        if (itemsList.size() > 0) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllTravelTime, list.size=" + itemsList.size());
        } else {
            AppLog.debug("FlightModule--FlightTicketDao", "queryAllTravelTime, no valid data");
        }
        return itemsList;
    }

    /**
     * Returns tickets departing strictly after time whose start_notify is 0, earliest first. The
     * result is never null and is empty on error.
     */
    public static List<FlightTicket> queryNotNotifiedTicketsByStartTime(long time) {
        Cursor cursor;
        AppLog.debug("FlightModule--FlightTicketDao", "Checking notify ticket time=" + time);
        ContentResolver contentResolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        List<FlightTicket> itemsList = new ArrayList();
        cursor = null;
        try {
            // time is concatenated as a number, and the wrapped selection decides which further
            // conditions apply.
            String selection = TravelSqlSelectionFactory.buildSelection("start_time > " + time + " AND start_notify=0");
            AppLog.debug("FlightModule--FlightTicketDao", "queryNotNotifiedTicketByStartTime, whereStr = " + selection);
            // Sorting by start_time ascending puts the next departure first, so a caller can take
            // the head of the list.
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null, selection, null, "start_time ASC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    itemsList.add(fromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e2) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "queryTicketsByRemindTime error.", e2);
        } finally {
            // This method closes the cursor itself and logs a close failure instead of using
            // CloseUtils.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "cursor close error", e);
                }
            }
        }
        return itemsList;
    }

    /**
     * Returns the first ticket matching the wrapped selection, or null when nothing matches or the
     * query fails. Which row comes first is left to the provider, because no sort order is given.
     */
    public static FlightTicket queryTicketByFlightInfo(String selectionInfoStr) {
        FlightTicket ticketInfo;
        ContentResolver cr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        ticketInfo = null;
        Cursor c = null;
        try {
            String selection = TravelSqlSelectionFactory.buildSelection(selectionInfoStr);
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketByFlightInfo, whereStr = " + selection);
            c = cr.query(TravelTicketTable.CONTENT_URI, null, selection, null, null);
            // getCount is checked before moveToFirst, so an empty result leaves ticketInfo null
            // instead of reading an invalid row.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                ticketInfo = fromCursor(c);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryTicketByFlightInfo error.", e);
        } finally {
            CloseUtils.closeQuietly(c);
        }
        return ticketInfo;
    }

    /**
     * Loads one ticket by primary key. It returns null when the Context is missing, no row has
     * this id or the query throws.
     */
    public static FlightTicket queryTicketById(int ticketId) {
        FlightTicket ticketInfo = null;
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketById, context is null");
            return null;
        }
        AppLog.info("FlightModule--FlightTicketDao", "queryTicketById, ticketId = " + ticketId);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The selection is not wrapped by TravelSqlSelectionFactory, so the row is returned
            // whatever its deleted flag.
            String whereStr = "_id=" + ticketId;
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ticketInfo = fromCursor(cursor);
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "queryTicketById, error.", e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return ticketInfo;
    }

    /**
     * Counts rows with the same flight number, optionally restricted to two candidate trip_date
     * values. The count is 0 on error.
     */
    public static int queryTicketCount(FlightTicket cardInfo, String tripCreatNum, String tripCreatNumManully) {
        ContentResolver contentResolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        String selection = "trip_number = " + DatabaseUtils.sqlEscapeString(String.valueOf(cardInfo.flightNumber));
        // The date filter is added only when both strings are non-empty. If either is empty the
        // count covers every row with this flight number on any date, for example 3 rows for
        // flight X across three days instead of 1.
        if (!(TextUtils.isEmpty(tripCreatNum) || TextUtils.isEmpty(tripCreatNumManully))) {
            selection = selection + " AND (trip_date = " + DatabaseUtils.sqlEscapeString(tripCreatNum) + " OR trip_date = " + DatabaseUtils.sqlEscapeString(tripCreatNumManully) + ")";
        }
        Cursor c = null;
        int result = 0;
        try {
            // No projection is given, so every column is fetched even though only getCount is
            // used.
            c = contentResolver.query(TravelTicketTable.CONTENT_URI, null, selection, null, null);
            if (c != null) {
                result = c.getCount();
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryTicketCount error.", e);
        } finally {
            CloseUtils.closeQuietly(c);
        }
        AppLog.debug("FlightModule--FlightTicketDao", "queryTicketCount,id = " + cardInfo.ticketId + ",flightNumber = " + cardInfo.flightNumber + ",startTime = " + tripCreatNum + ",startTimeManully = " + tripCreatNumManully + ",selection = " + selection + ",count = " + result);
        return result;
    }

    /**
     * Reports whether any ticket of types 0, 2 or 4 that is not deleted departs within the next 12
     * hours. It is false on a missing Context, an error or no match.
     */
    public static boolean hasTicketIn12H(long currentTime) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketIn12H, context is null");
            return false;
        }
        boolean result = false;
        AppLog.debug("FlightModule--FlightTicketDao", "queryTicketIn12H, currentTime = " + TimeUtils.formatDateOfMillis(currentTime));
        ContentResolver contentResolver = context.getContentResolver();
        // 12 hours in milliseconds
        long later12HTime = 43200000 + currentTime;
        Cursor cursor = null;
        try {
            // Both bounds are inclusive. With currentTime 0, start_time 0 and 43,200,000 both
            // qualify, and 43,200,001 does not.
            String whereStr = "(start_time >= " + currentTime + " AND start_time <= " + later12HTime + ") AND deleted = 0 AND ticket_type IN (0, 2, 4) ";
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketIn12H, whereStr = " + whereStr);
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "ticket_type", "start_time"}, whereStr, null, "start_time ASC");
            if (cursor != null) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    int ticketId = cursor.getInt(0);
                    int ticketType = cursor.getInt(1);
                    long startTime = cursor.getLong(2);
                    // This repeats the SQL range check. With start_time ascending, the first row
                    // returned already decides the result, and the loop stops there.
                    if (startTime >= currentTime && startTime <= later12HTime) {
                        result = true;
                        AppLog.debug("FlightModule--FlightTicketDao", "queryTicketIn12H, ticketId = " + ticketId + ", ticketType = " + ticketType + ", startTime = " + CalendarUtil.formatTimeMillis(startTime));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightModule--FlightTicketDao", "queryTicketIn12H, Exception:", e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Returns every ticket matching the wrapped selection in provider order. The list is never
     * null and is empty on error.
     */
    public static List<FlightTicket> queryTickets(String selection) {
        ContentResolver cr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        List<FlightTicket> resultList = new ArrayList();
        Cursor c = null;
        try {
            String whereStr = TravelSqlSelectionFactory.buildSelection(selection);
            AppLog.debug("FlightModule--FlightTicketDao", "queryTickets, selection = " + whereStr);
            c = cr.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            // getCount is checked first, so moveToFirst is called only when a row exists.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    resultList.add(fromCursor(c));
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "queryTickets error.", e);
        } finally {
            CloseUtils.closeQuietly(c);
        }
        AppLog.info("FlightModule--FlightTicketDao", "queryTickets, size = " + resultList.size());
        return resultList;
    }

    /**
     * Reuses StatusInfo as a pair: code holds the row _id and message holds order_number.
     * isNeedSelection false passes the selection verbatim. The order of the result follows the
     * provider.
     */
    public static ArrayList<StatusInfo> queryTicketsIdAndOrderNumber(String selection, boolean isNeedSelection) {
        ContentResolver cr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        ArrayList<StatusInfo> resultList = new ArrayList();
        Cursor c = null;
        try {
            String whereStr = selection;
            if (isNeedSelection) {
                whereStr = TravelSqlSelectionFactory.buildSelection(selection);
            }
            AppLog.debug("FlightModule--FlightTicketDao", "queryTicketsIdAndOrderNumber, whereStr = " + whereStr);
            c = cr.query(TravelTicketTable.CONTENT_URI, null, whereStr, null, null);
            // Each row's _id and order_number go into their own StatusInfo. Duplicate order
            // numbers produce separate entries, and isTicketExist matches the first of them.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    StatusInfo info = new StatusInfo();
                    info.code = CursorUtils.getIntColumn(c, "_id");
                    info.message = CursorUtils.getStringColumn(c, "order_number");
                    resultList.add(info);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "queryTicketsIdAndOrderNumber error.", e);
        } finally {
            CloseUtils.closeQuietly(c);
        }
        return resultList;
    }

    /**
     * Maps every stored FlightTicket field to its column name, mirroring fromCursor. It does not
     * read context.
     */
    public static ContentValues buildContentValues(Context context, FlightTicket cardInfo) {
        ContentValues values = new ContentValues();
        values.put("ticket_type", Integer.valueOf(cardInfo.ticketType));
        values.put("start_time", Long.valueOf(cardInfo.startTime));
        values.put("ready_start_time", Long.valueOf(cardInfo.readyStartTime));
        values.put("end_time", Long.valueOf(cardInfo.endTime));
        values.put("ready_end_time", Long.valueOf(cardInfo.readyEndTime));
        values.put("trip_number", cardInfo.flightNumber);
        values.put("ticket_check_number", cardInfo.ticketCheckNumber);
        values.put("board_gate", cardInfo.boardingGate);
        values.put("airline_company", cardInfo.airlineCompany);
        values.put("seat_number", cardInfo.seatNumber);
        values.put("passenger_name", cardInfo.passengerName);
        values.put("end_city_la", cardInfo.endCityLatitude);
        values.put("end_city_lo", cardInfo.endCityLongitude);
        values.put("start_city_la", cardInfo.startCityLatitude);
        values.put("start_city_lo", cardInfo.startCityLongitude);
        values.put("end_city", cardInfo.endCity);
        values.put("start_city", cardInfo.startCity);
        values.put("end_airport", cardInfo.endAirport);
        values.put("start_airport", cardInfo.startAirport);
        values.put("ticket_number", cardInfo.ticketNumber);
        values.put("order_number", cardInfo.orderNumber);
        values.put("buyer_name", cardInfo.buyerName);
        values.put("airport_h_terminal", cardInfo.startTerminal);
        values.put("airport_terminal", cardInfo.endTerminal);
        values.put("flight_status", cardInfo.flightStatus);
        values.put("flight_status_code", cardInfo.flightStatusCode);
        values.put("operate_type", Integer.valueOf(cardInfo.operateType));
        values.put("travel_status", Integer.valueOf(cardInfo.travelStatus));
        values.put("flight_sub_status", cardInfo.flightSubStatus);
        values.put("end_city_time_zone", cardInfo.endCity_time_zone);
        values.put("elec_boarding_pass", cardInfo.elec_boarding_pass);
        values.put("trip_date", cardInfo.flight_date);
        values.put("baggage_no", cardInfo.baggageNumber);
        values.put("start_airport_code", cardInfo.startAirPortCode);
        values.put("end_airport_code", cardInfo.endAirPortCode);
        values.put("arrive_gate", cardInfo.arriveGate);
        values.put("sub_code", cardInfo.sub_code);
        // flyTime is written to both fly_time and flight_fly_time, so the two columns hold the
        // same value after any save.
        values.put("fly_time", cardInfo.flyTime);
        values.put("start_city_time_zone", cardInfo.startCity_time_zone);
        values.put("real_start_time", Long.valueOf(cardInfo.realStartTime));
        values.put("real_end_time", Long.valueOf(cardInfo.realEndTime));
        values.put("data_source", cardInfo.dataSource);
        values.put("data_source_cp", cardInfo.dataSourceCp);
        values.put("remove_card_time", Long.valueOf(cardInfo.removeCardTime));
        values.put("create_card_time", Long.valueOf(cardInfo.createCardTime));
        values.put("checkin_user_click", Integer.valueOf(cardInfo.checkInUserClick));
        values.put("city_recommend_remove", Integer.valueOf(cardInfo.isCityRemove));
        values.put("flight_fly_time", cardInfo.flyTime);
        values.put("ticket_source", Integer.valueOf(cardInfo.ticketSource));
        // The boolean becomes 1 or 0, which fromCursor turns back into true only for 1.
        values.put("deleted", Integer.valueOf(cardInfo.deleted ? 1 : 0));
        values.put("country_code", cardInfo.countryCode);
        values.put("is_china_land", Integer.valueOf(cardInfo.isChinaLand));
        // all_airports is added only for a non-empty list. Because it is then missing from the
        // values, an update made through insertTravelTicket keeps a row's earlier airport list.
        if (!(cardInfo.allAirports == null || cardInfo.allAirports.size() <= 0)) {
            values.put("all_airports", new Gson().toJson(cardInfo.allAirports, new TypeToken<List<AirPortInfo>>() {
            }.getType()));
        }
        values.put("request_timestamp", cardInfo.requestTimeStamp);
        values.put("message_content", cardInfo.messageContent);
        values.put("unconfirmed_message_content", cardInfo.unConfirmedMessageContent);
        // aie_ticket_result is likewise omitted when null, so a later update does not clear a
        // stored result.
        if (cardInfo.aieTicketResult != null) {
            values.put("aie_ticket_result", new Gson().toJson(cardInfo.aieTicketResult, new TypeToken<AieTicketResult>() {
            }.getType()));
        }
        return values;
    }

    /**
     * Applies values to the rows matching a raw selection. Errors are logged and not rethrown, so
     * callers such as saveTicketTime cannot tell success from failure.
     */
    public static void updateTicketInfo(String selectionInfoStr, ContentValues values) {
        ContentResolver cr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        int count = -1;
        AppLog.debug("FlightModule--FlightTicketDao", "updateTicketInfo=whereStr=" + selectionInfoStr);
        try {
            // Selection arguments are null, so selectionInfoStr must be a complete SQL condition
            // with its values already written into it.
            count = cr.update(TravelTicketTable.CONTENT_URI, values, selectionInfoStr, null);
            AppLog.info("FlightModule--FlightTicketDao", "updateTicketInfo count = " + count);
        } catch (Exception e) {
            AppLog.debugWithThrowable("FlightModule--FlightTicketDao", "updateTicketInfo error.", e);
        }
    }
}
