/*
 * Reads travel ticket rows through the app's content resolver and turns each row into a
 * TravelTicket. buildSelection adds the not-deleted filter, which queryTickets always applies and
 * countTickets applies only on request. Both query methods open a cursor on
 * TravelTicketTable.CONTENT_URI and parse every row with cursorToTicket. They log and absorb
 * exceptions and UnsatisfiedLinkError, then close the cursor in finally. cursorToTicket also works
 * out local date parts for departure and arrival. For non-flight tickets it fills a missing train
 * end city and start coordinates through stationToCity, which turns a station name into a city
 * using CenterCityManager and GeoUtils lookups.
 */
package ticket.dao;

import android.content.ContentResolver;
import android.database.Cursor;
import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import app.brilaro.CursorUtils;
import app.location.collect.CenterCityManager;
import app.util3.Logger;
import app.provider.TravelTicketTable;
import app.service2.SdkServiceRegistry;
import data.LocationInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TravelTicketDao {
    // Restricts the given selection to rows that are not marked as deleted.
    public static String buildSelection(String whereStr) {
        Logger.debug("TravelTicketDao", "whereStr: " + whereStr);
        // A null or empty selection gives only the filter, so null becomes "deleted = 0".
        if (TextUtils.isEmpty(whereStr)) {
            return "deleted = " + 0;
        }
        // The parentheses keep an OR in the caller's clause inside the AND; "a OR b" becomes "(a
        // OR b) AND deleted = 0" rather than "a OR b AND deleted = 0".
        return "(" + whereStr + ") AND deleted = " + 0;
    }

    /**
     * Maps the cursor's current row, so the caller must already have moved the cursor onto a row.
     * A null cursor gives a bare TravelTicket with its default field values. The returned object
     * is new on each call and belongs to the caller.
     */
    public static TravelTicket cursorToTicket(Cursor cursor) {
        TravelTicket item = new TravelTicket();
        if (cursor != null) {
            item.ticketId = CursorUtils.getIntColumn(cursor, "_id");
            item.ticketType = CursorUtils.getIntColumn(cursor, "ticket_type");
            item.startTime = CursorUtils.getLongColumn(cursor, "start_time");
            item.endTime = CursorUtils.getLongColumn(cursor, "end_time");
            item.remindTime = CursorUtils.getLongColumn(cursor, "remind_time");
            item.readyStartTime = CursorUtils.getLongColumn(cursor, "ready_start_time");
            item.readyEndTime = CursorUtils.getLongColumn(cursor, "ready_end_time");
            item.tripNumber = CursorUtils.getStringColumn(cursor, "trip_number");
            item.ticketCheckNumber = CursorUtils.getStringColumn(cursor, "ticket_check_number");
            item.boardingGate = CursorUtils.getStringColumn(cursor, "board_gate");
            item.airlineCompany = CursorUtils.getStringColumn(cursor, "airline_company");
            item.seatNumber = CursorUtils.getStringColumn(cursor, "seat_number");
            item.passengerName = CursorUtils.getStringColumn(cursor, "passenger_name");
            item.endCityLatitude = CursorUtils.getStringColumn(cursor, "end_city_la");
            item.endCityLongitude = CursorUtils.getStringColumn(cursor, "end_city_lo");
            item.startCityLatitude = CursorUtils.getStringColumn(cursor, "start_city_la");
            item.startCityLongitude = CursorUtils.getStringColumn(cursor, "start_city_lo");
            item.endCity = CursorUtils.getStringColumn(cursor, "end_city");
            item.startCity = CursorUtils.getStringColumn(cursor, "start_city");
            item.endAirport = CursorUtils.getStringColumn(cursor, "end_airport");
            item.startAirport = CursorUtils.getStringColumn(cursor, "start_airport");
            item.ticketNumber = CursorUtils.getStringColumn(cursor, "ticket_number");
            item.orderNumber = CursorUtils.getStringColumn(cursor, "order_number");
            item.orderId = CursorUtils.getStringColumn(cursor, "order_id");
            item.orderTicketSequence = CursorUtils.getStringColumn(cursor, "order_ticket_sequence");
            item.orderChangeType = CursorUtils.getIntColumn(cursor, "order_change_type");
            item.buyerName = CursorUtils.getStringColumn(cursor, "buyer_name");
            item.startTerminal = CursorUtils.getStringColumn(cursor, "airport_h_terminal");
            item.endTerminal = CursorUtils.getStringColumn(cursor, "airport_terminal");
            item.changeTicket = CursorUtils.getIntColumn(cursor, "ticket_changed");
            item.boardGateRemindTimeStamp = CursorUtils.getLongColumn(cursor, "board_remind_timestamp");
            item.boardGateRemindTimes = CursorUtils.getIntColumn(cursor, "board_remind_times");
            item.flightStatus = CursorUtils.getStringColumn(cursor, "flight_status");
            item.flightStatusCode = CursorUtils.getStringColumn(cursor, "flight_status_code");
            item.operateType = CursorUtils.getIntColumn(cursor, "operate_type");
            item.travelStatus = CursorUtils.getIntColumn(cursor, "travel_status");
            item.flightSubStatus = CursorUtils.getStringColumn(cursor, "flight_sub_status");
            item.notify_title = CursorUtils.getStringColumn(cursor, "notify_title");
            item.notify_content = CursorUtils.getStringColumn(cursor, "notify_content");
            item.endCity_time_zone = CursorUtils.getStringColumn(cursor, "end_city_time_zone");
            item.elec_boarding_pass = CursorUtils.getStringColumn(cursor, "elec_boarding_pass");
            item.trip_date = CursorUtils.getStringColumn(cursor, "trip_date");
            item.baggageNumber = CursorUtils.getStringColumn(cursor, "baggage_no");
            item.startAirPortCode = CursorUtils.getStringColumn(cursor, "start_airport_code");
            item.endAirPortCode = CursorUtils.getStringColumn(cursor, "end_airport_code");
            item.arriveGate = CursorUtils.getStringColumn(cursor, "arrive_gate");
            item.sub_code = CursorUtils.getStringColumn(cursor, "sub_code");
            item.flyTime = CursorUtils.getStringColumn(cursor, "fly_time");
            item.startCity_time_zone = CursorUtils.getStringColumn(cursor, "start_city_time_zone");
            item.realStartTime = CursorUtils.getLongColumn(cursor, "real_start_time");
            item.realEndTime = CursorUtils.getLongColumn(cursor, "real_end_time");
            item.dataSource = CursorUtils.getStringColumn(cursor, "data_source");
            item.dataSourceCp = CursorUtils.getStringColumn(cursor, "data_source_cp");
            item.refundTicket = CursorUtils.getIntColumn(cursor, "refund_ticket");
            item.timezoneStart = CursorUtils.getStringColumn(cursor, "timezone_start");
            item.timezoneEnd = CursorUtils.getStringColumn(cursor, "timezone_end");
            item.removeCardTime = CursorUtils.getLongColumn(cursor, "remove_card_time");
            item.createCardTime = CursorUtils.getLongColumn(cursor, "create_card_time");
            item.changeCardTime = CursorUtils.getLongColumn(cursor, "change_card_time");
            item.checkInUserClick = CursorUtils.getIntColumn(cursor, "checkin_user_click");
            item.isNetAvailableWhenCreate = CursorUtils.getIntColumn(cursor, "card_create_net_ok");
            item.trainStartCity = CursorUtils.getStringColumn(cursor, "train_start_city");
            item.trainEndCity = CursorUtils.getStringColumn(cursor, "train_end_city");
            item.startStationTime = CursorUtils.getStringColumn(cursor, "start_station_time");
            item.endStationTime = CursorUtils.getStringColumn(cursor, "end_station_time");
            item.flyTime = CursorUtils.getStringColumn(cursor, "flight_fly_time");
            item.ticketSource = CursorUtils.getIntColumn(cursor, "ticket_source");
            // Only a stored value of exactly 1 counts as deleted; 0 or any other integer gives
            // false.
            item.deleted = CursorUtils.getIntColumn(cursor, "deleted") == 1;
            item.gate = CursorUtils.getStringColumn(cursor, "gate");
            Calendar calendar;
            // Any exception while building these calendar fields is absorbed by the empty catch.
            // Fields not yet assigned then keep their defaults, and the rest of the row is still
            // read.
            try {
                // Departure parts come from the stored millisecond start time in the start city's
                // own time zone, so they show local departure time rather than device time.
                calendar = Calendar.getInstance(TimeZone.getTimeZone(item.startCity_time_zone));
                calendar.setTimeInMillis(item.startTime);
                item.startYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a January start gives
                // startMonth 1.
                item.startMonth = calendar.get(Calendar.MONTH) + 1;
                item.startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // HOUR_OF_DAY is the 24-hour value 0 to 23, so a 14:05 departure gives startHour
                // 14 and startMinute 5.
                item.startHour = calendar.get(Calendar.HOUR_OF_DAY);
                item.startMinute = calendar.get(Calendar.MINUTE);
                // The end parts are set only when an end time is stored; endTime 0 leaves every
                // end field at its default. Using the end city's zone means a trip across time
                // zones gets its arrival in local arrival time.
                if (item.endTime != 0) {
                    calendar = Calendar.getInstance(TimeZone.getTimeZone(item.endCity_time_zone));
                    calendar.setTimeInMillis(item.endTime);
                    item.endYear = calendar.get(Calendar.YEAR);
                    item.endMonth = calendar.get(Calendar.MONTH) + 1;
                    item.endDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    item.endHour = calendar.get(Calendar.HOUR_OF_DAY);
                    item.endMinute = calendar.get(Calendar.MINUTE);
                }
            } catch (Exception e) {
            }
            // Station lookups run only for non-flight tickets. They go through CenterCityManager
            // and GeoUtils, which both queries run for each such row they parse.
            if (!item.isFlight()) {
                // Runs only when no train end city is stored but an end station name exists. If
                // nothing resolves, stationToCity returns the station name itself, so trainEndCity
                // may end up holding the raw station name.
                if (TextUtils.isEmpty(item.trainEndCity) && !TextUtils.isEmpty(item.endCity)) {
                    LocationInfo locationInfo = stationToCity(item.endCity);
                    // stationToCity returns the city as name, or endCity itself when no city is
                    // found.
                    if (!TextUtils.isEmpty(locationInfo.name)) {
                        item.trainEndCity = locationInfo.name;
                    }
                }
                // Runs when no start latitude is stored but a start station name exists. Both
                // coordinates are overwritten from the lookup, and when no address is found they
                // take whatever values LocationInfo holds by default, turned into text by
                // String.valueOf.
                if (TextUtils.isEmpty(item.startCityLatitude) && !TextUtils.isEmpty(item.startCity)) {
                    LocationInfo locationInfo2 = stationToCity(item.startCity);
                    item.startCityLatitude = String.valueOf(locationInfo2.latitude);
                    item.startCityLongitude = String.valueOf(locationInfo2.longitude);
                }
            }
            item.isCityRemove = CursorUtils.getIntColumn(cursor, "city_recommend_remove");
            item.setHasSendStartNotify(CursorUtils.getIntColumn(cursor, "start_notify"));
            item.finalStation = CursorUtils.getStringColumn(cursor, "train_final_station");
            CursorUtils.getStringColumn(cursor, "train_all_station");
            item.countryCode = CursorUtils.getStringColumn(cursor, "country_code");
            item.isChinaLand = CursorUtils.getIntColumn(cursor, "is_china_land");
            item.startStationCode = CursorUtils.getStringColumn(cursor, "start_station_code");
            item.endStationCode = CursorUtils.getStringColumn(cursor, "end_station_code");
            item.taxiUrl = CursorUtils.getStringColumn(cursor, "tongcheng_taxi_url");
            item.detailUrl = CursorUtils.getStringColumn(cursor, "tongcheng_detail_url");
            // Like deleted, these two flags are true only for a stored 1.
            item.duplicateState = CursorUtils.getIntColumn(cursor, "duplicate_state") == 1;
            item.noNeedCheckState = CursorUtils.getIntColumn(cursor, "no_need_check_state") == 1;
        }
        return item;
    }

    // Counts the rows matching the selection; each row is parsed into a ticket while counting.
    @NonNull
    public static int countTickets(String where, boolean limitDeletedCol) {
        // The resolver comes from the application context held by the ISdkContext service in
        // SdkServiceRegistry.
        ContentResolver contentResolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        // When limitDeletedCol is false the selection is passed on unchanged, so rows marked
        // deleted are counted as well.
        if (limitDeletedCol) {
            where = buildSelection(where);
        }
        Logger.info("TravelTicketDao", "queryAllTicketsBySelection selection = " + where);
        Cursor cursor = null;
        int count = 0;
        try {
            // A null projection asks for every column, which cursorToTicket reads by name.
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null, where, null, null);
            if (cursor != null) {
                // Counts by stepping through rows instead of calling getCount. Each row is fully
                // parsed, including station lookups for non-flight rows, so the cost grows with
                // the number of rows.
                while (cursor.moveToNext()) {
                    cursorToTicket(cursor);
                    count++;
                }
            }
        } catch (UnsatisfiedLinkError err) {
            // A missing native SQLite library is logged, and the count reached so far is returned.
            Logger.error("TravelTicketDao", "SQLiteDatabase UnsatisfiedLinkError:" + err.getMessage());
        } catch (Exception e3) {
            // Other exceptions also return the partial count; for example, a failure while parsing
            // the fourth row returns 3.
            Logger.debugWithThrowable("TravelTicketDao", "queryTicketByTripInfo error.", e3);
        } finally {
            if (cursor != null) {
                // A failure while closing is only logged and does not change the returned count.
                try {
                    cursor.close();
                } catch (Exception e22) {
                    Logger.debugWithThrowable("TravelTicketDao", "cursor close error", e22);
                }
            }
        }
        // Returns 0 when the provider gives a null cursor or the query fails before the first row.
        return count;
    }

    /**
     * Always adds the not-deleted filter. Returns a list that is never null: empty when no rows
     * match or the query fails, and holding the tickets read so far when parsing stops partway.
     */
    public static List<TravelTicket> queryTickets(String selection, String sortOrder) {
        ContentResolver contentResolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        List<TravelTicket> tickets = new ArrayList<>();
        Cursor cursor = null;
        try {
            selection = buildSelection(selection);
            Logger.debug("TravelTicketDao", "queryTickets, selection = " + selection);
            // sortOrder goes straight to the provider, so null leaves the row order to the
            // provider.
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null, selection, null, sortOrder);
            // The getCount check skips empty cursors. Rows are then read from moveToFirst until
            // isAfterLast, moving one row per loop.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    tickets.add(cursorToTicket(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (UnsatisfiedLinkError err) {
            Logger.error("TravelTicketDao", "SQLiteDatabase UnsatisfiedLinkError:" + err.getMessage());
        } catch (Exception e) {
            // An exception in the middle of the loop keeps the tickets already added to the list.
            Logger.debugWithThrowable("TravelTicketDao", "queryTickets error.", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e32) {
                    Logger.debugWithThrowable("TravelTicketDao", "cursor close error", e32);
                }
            }
        }
        // Logged after the cursor is closed, so the size is reported for the failure cases too.
        Logger.info("TravelTicketDao", "queryTickets, size = " + tickets.size());
        return tickets;
    }

    /**
     * The returned name is the city found for the station, or the input station name when none
     * is found. Latitude and longitude are set only when some address is found.
     */
    public static LocationInfo stationToCity(String stationName) {
        Logger.debug("TravelTicketDao", "stationToCity station = " + stationName);
        LocationInfo stationGeoInfo = new LocationInfo();
        stationGeoInfo.name = stationName;
        // A null or empty station name returns at once, with the name unchanged and no coordinates
        // set.
        if (!TextUtils.isEmpty(stationName)) {
            AiePosition position;
            if (TextUtils.isEmpty(stationName)) {
                position = null;
            } else {
                // First tries a known center-city position for the station name.
                position = CenterCityManager.findCityPosition(stationName);
            }
            Address addr = null;
            if (position != null) {
                // Reverse geocodes that position with the simplified Chinese locale, so locality
                // names come back in Chinese; the stripping of "市" below expects this.
                addr = GeoUtils.location2AddressWithLocale(position.getLatitude(), position.getLongitude(), Locale.SIMPLIFIED_CHINESE);
            }
            // GeoUtils.getLocationAddress with the raw station name is used only when the position lookup produced
            // no address.
            if (addr == null) {
                addr = GeoUtils.getLocationAddress(stationName);
            }
            if (addr != null) {
                Logger.debug("TravelTicketDao", "locality=" + addr.toString());
                // Coordinates are taken from whichever address was found, even when no city name
                // can be worked out from it.
                String locality = addr.getLocality();
                double latitude = addr.getLatitude();
                double longitude = addr.getLongitude();
                stationGeoInfo.latitude = latitude;
                stationGeoInfo.longitude = longitude;
                if (locality == null) {
                    // When the address has no locality, the city is looked up from its
                    // coordinates. This call takes longitude before latitude.
                    locality = GeoUtils.getCityByLocation(longitude, latitude);
                }
                // A null or empty city leaves the input station name as the result name.
                if (!TextUtils.isEmpty(locality)) {
                    // Removes every "市" character, the Chinese word for city, from the locality,
                    // not just a trailing one.
                    stationGeoInfo.name = locality.replace("市", "");
                }
                Logger.debug("TravelTicketDao", " stationGeoInfo.city=" + stationGeoInfo.name + ",travelTicket.endCity=" + stationName);
            }
        }
        return stationGeoInfo;
    }
}
