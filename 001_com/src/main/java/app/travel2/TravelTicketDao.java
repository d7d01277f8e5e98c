/*
 * Reads travel tickets from the travel ticket content provider and turns each row into a
 * TravelTicket. queryTicketById and queryTickets run provider queries and map rows through
 * fromCursor. fromCursor copies the columns and derives local start and end date parts from the
 * stored times and zones. For tickets that are not flights, it also fills a missing train end city
 * and missing start coordinates through stationToCity. countUpcomingTickets only reports whether
 * any ticket starts within a span from now. Exceptions raised inside the query blocks are logged
 * rather than thrown, and each cursor is closed in a finally block.
 */
package app.travel2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.brilaro.CursorUtils;
import app.location.collect.CenterCityManager;
import app.util3.Logger;
import app.log3.TimeUtils;
import data.LocationInfo;
import app.provider.TravelTicketTable;
import app.service2.SdkServiceRegistry;

public class TravelTicketDao {
    private static final String TAG = "TravelTicketDao";

    public TravelTicketDao(){
    }

    /**
     * The parentheses stop an OR inside the caller's condition from escaping the deleted check: "a
     * = 1 OR b = 2" becomes "(a = 1 OR b = 2) AND deleted = 0". A null or empty condition gives
     * just "deleted = 0".
     */
    public static String buildSelection(String whereStr){
        Logger.d(TAG, "whereStr: " + whereStr);
        String selection;

        if (TextUtils.isEmpty(whereStr)) {
            selection = "deleted = 0";
        } else {
            selection = "(" + whereStr + ") AND deleted = 0";
        }

        return selection;
    }

    /**
     * Maps only the row the cursor is on, so the caller must first move it onto a row. A null
     * cursor yields a new ticket with every field left at its default. Columns are looked up by
     * name through CursorUtils.
     */
    public static TravelTicket fromCursor(Cursor c) {
        TravelTicket travelTicket = new TravelTicket();

        if (c != null) {
            travelTicket.ticketId = CursorUtils.getIntColumn(c, "_id");
            travelTicket.ticketType = CursorUtils.getIntColumn(c, "ticket_type");
            travelTicket.startTime = CursorUtils.getLongColumn(c, "start_time");
            travelTicket.endTime = CursorUtils.getLongColumn(c, "end_time");
            travelTicket.remindTime = CursorUtils.getLongColumn(c, "remind_time");
            travelTicket.readyStartTime = CursorUtils.getLongColumn(c, "ready_start_time");
            travelTicket.readyEndTime = CursorUtils.getLongColumn(c, "ready_end_time");
            travelTicket.tripNumber = CursorUtils.getStringColumn(c, "trip_number");
            travelTicket.ticketCheckNumber = CursorUtils.getStringColumn(c, "ticket_check_number");
            travelTicket.boardingGate = CursorUtils.getStringColumn(c, "board_gate");
            travelTicket.airlineCompany = CursorUtils.getStringColumn(c, "airline_company");
            travelTicket.seatNumber = CursorUtils.getStringColumn(c, "seat_number");
            travelTicket.passengerName = CursorUtils.getStringColumn(c, "passenger_name");
            travelTicket.endCityLatitude = CursorUtils.getStringColumn(c, "end_city_la");
            travelTicket.endCityLongitude = CursorUtils.getStringColumn(c, "end_city_lo");
            travelTicket.startCityLatitude = CursorUtils.getStringColumn(c, "start_city_la");
            travelTicket.startCityLongitude = CursorUtils.getStringColumn(c, "start_city_lo");
            travelTicket.endCity = CursorUtils.getStringColumn(c, "end_city");
            travelTicket.startCity = CursorUtils.getStringColumn(c, "start_city");
            travelTicket.endAirport = CursorUtils.getStringColumn(c, "end_airport");
            travelTicket.startAirport = CursorUtils.getStringColumn(c, "start_airport");
            travelTicket.ticketNumber = CursorUtils.getStringColumn(c, "ticket_number");
            travelTicket.orderNumber = CursorUtils.getStringColumn(c, "order_number");
            travelTicket.orderId = CursorUtils.getStringColumn(c, "order_id");
            travelTicket.orderTicketSequence = CursorUtils.getStringColumn(c, "order_ticket_sequence");
            travelTicket.orderChangeType = CursorUtils.getIntColumn(c, "order_change_type");
            travelTicket.buyerName = CursorUtils.getStringColumn(c, "buyer_name");
            travelTicket.startTerminal = CursorUtils.getStringColumn(c, "airport_h_terminal");
            travelTicket.endTerminal = CursorUtils.getStringColumn(c, "airport_terminal");
            travelTicket.changeTicket = CursorUtils.getIntColumn(c, "ticket_changed");
            travelTicket.boardGateRemindTimeStamp = CursorUtils.getLongColumn(c, "board_remind_timestamp");
            travelTicket.boardGateRemindTimes = CursorUtils.getIntColumn(c, "board_remind_times");
            travelTicket.flightStatus = CursorUtils.getStringColumn(c, "flight_status");
            travelTicket.flightStatusCode = CursorUtils.getStringColumn(c, "flight_status_code");
            travelTicket.operateType = CursorUtils.getIntColumn(c, "operate_type");
            travelTicket.travelStatus = CursorUtils.getIntColumn(c, "travel_status");
            travelTicket.flightSubStatus = CursorUtils.getStringColumn(c, "flight_sub_status");
            travelTicket.notify_title = CursorUtils.getStringColumn(c, "notify_title");
            travelTicket.notify_content = CursorUtils.getStringColumn(c, "notify_content");
            travelTicket.endCity_time_zone = CursorUtils.getStringColumn(c, "end_city_time_zone");

            travelTicket.elec_boarding_pass = CursorUtils.getStringColumn(c, "elec_boarding_pass");
            travelTicket.trip_date = CursorUtils.getStringColumn(c, "trip_date");
            travelTicket.baggageNumber = CursorUtils.getStringColumn(c,"baggage_no");
            travelTicket.startAirPortCode = CursorUtils.getStringColumn(c, "start_airport_code");
            travelTicket.endAirPortCode = CursorUtils.getStringColumn(c, "end_airport_code");
            travelTicket.arriveGate = CursorUtils.getStringColumn(c, "arrive_gate");
            travelTicket.sub_code = CursorUtils.getStringColumn(c, "sub_code");
            travelTicket.flyTime = CursorUtils.getStringColumn(c, "fly_time");
            travelTicket.startCity_time_zone = CursorUtils.getStringColumn(c, "start_city_time_zone");
            travelTicket.realStartTime = CursorUtils.getLongColumn(c, "real_start_time");
            travelTicket.realEndTime = CursorUtils.getLongColumn(c, "real_end_time");
            travelTicket.dataSource = CursorUtils.getStringColumn(c, "data_source");
            travelTicket.dataSourceCp = CursorUtils.getStringColumn(c, "data_source_cp");
            travelTicket.refundTicket = CursorUtils.getIntColumn(c, "refund_ticket");
            travelTicket.timezoneStart = CursorUtils.getStringColumn(c, "timezone_start");
            travelTicket.timezoneEnd = CursorUtils.getStringColumn(c, "timezone_end");
            travelTicket.removeCardTime = CursorUtils.getLongColumn(c,"remove_card_time");
            travelTicket.createCardTime = CursorUtils.getLongColumn(c,"create_card_time");
            travelTicket.changeCardTime = CursorUtils.getLongColumn(c,"change_card_time");
            travelTicket.checkInUserClick = CursorUtils.getIntColumn(c, "checkin_user_click");
            travelTicket.isNetAvailableWhenCreate = CursorUtils.getIntColumn(c, "card_create_net_ok");
            // 火车票相关字段
            travelTicket.trainStartCity = CursorUtils.getStringColumn(c, "train_start_city");
            travelTicket.trainEndCity = CursorUtils.getStringColumn(c, "train_end_city");
            travelTicket.startStationTime = CursorUtils.getStringColumn(c, "start_station_time");
            travelTicket.endStationTime = CursorUtils.getStringColumn(c, "end_station_time");
            // This assignment overwrites the flyTime read from fly_time above, so the
            // flight_fly_time column decides the final value.
            travelTicket.flyTime = CursorUtils.getStringColumn(c,"flight_fly_time");
            travelTicket.ticketSource = CursorUtils.getIntColumn(c, "ticket_source");
            // deleted is true only for a stored 1; any other value counts as not deleted.
            travelTicket.deleted = CursorUtils.getIntColumn(c, "deleted") == 1;
            travelTicket.gate = CursorUtils.getStringColumn(c, "gate");

            // Each calendar uses its city's own zone, so the date parts show the local clock at
            // departure or arrival; TimeZone.getTimeZone falls back to GMT for an ID it does not
            // recognize. If building a calendar throws, the exception is logged, the remaining
            // date parts keep their defaults, and the rest of the row is still read.
            try {
                Calendar startCld = Calendar.getInstance(TimeZone.getTimeZone(travelTicket.startCity_time_zone));
                startCld.setTimeInMillis(travelTicket.startTime);
                travelTicket.startYear = startCld.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so January is stored as 1.
                travelTicket.startMonth = startCld.get(Calendar.MONTH) + 1;
                travelTicket.startDayOfMonth = startCld.get(Calendar.DAY_OF_MONTH);
                travelTicket.startHour = startCld.get(Calendar.HOUR_OF_DAY);
                travelTicket.startMinute = startCld.get(Calendar.MINUTE);
                // An end time of 0 skips the end date parts, which keep their defaults.
                if(travelTicket.endTime != 0) {
                    Calendar endCld = Calendar.getInstance(TimeZone.getTimeZone(travelTicket.endCity_time_zone));
                    endCld.setTimeInMillis(travelTicket.endTime);
                    travelTicket.endYear = endCld.get(Calendar.YEAR);
                    travelTicket.endMonth = endCld.get(Calendar.MONTH) + 1;
                    travelTicket.endDayOfMonth = endCld.get(Calendar.DAY_OF_MONTH);
                    travelTicket.endHour = endCld.get(Calendar.HOUR_OF_DAY);
                    travelTicket.endMinute = endCld.get(Calendar.MINUTE);
                }
            }
            catch (Exception e)
            {
                Logger.e(TAG,"fromCursor,Exception:",e);
            }

            // Only for tickets that are not flights: a missing train end city is filled from the
            // geocoded end station, and missing start coordinates from the geocoded start station.
            if(!travelTicket.isFlight())
            {
                if(TextUtils.isEmpty(travelTicket.trainEndCity))
                {
                    if(!TextUtils.isEmpty(travelTicket.endCity))
                    {
                        LocationInfo rec = stationToCity(travelTicket.endCity);
                        // stationToCity returns the station text itself when it finds no city.
                        // Since endCity is non-empty here, the name is never empty, and
                        // trainEndCity gets either the city or the raw station text.
                        if(!TextUtils.isEmpty(rec.name))
                        {
                            travelTicket.trainEndCity = rec.name;
                        }
                    }
                }

                if(TextUtils.isEmpty(travelTicket.startCityLatitude))
                {
                    if(!TextUtils.isEmpty(travelTicket.startCity)) {
                        LocationInfo rec = stationToCity(travelTicket.startCity);
                        // When geocoding finds no address, these strings hold the LocationInfo
                        // default coordinates rather than a looked-up position.
                        travelTicket.startCityLatitude = String.valueOf(rec.latitude);
                        travelTicket.startCityLongitude = String.valueOf(rec.longitude);
                    }
                }
            }


            travelTicket.isCityRemove = CursorUtils.getIntColumn(c, "city_recommend_remove");

            travelTicket.setHasSendStartNotify(CursorUtils.getIntColumn(c, "start_notify"));

            travelTicket.finalStation = CursorUtils.getStringColumn(c, "train_final_station");
            //经过车站的字符串
            String allStationsStr =  CursorUtils.getStringColumn(c, "train_all_station");

            travelTicket.countryCode = CursorUtils.getStringColumn(c, "country_code");
            travelTicket.isChinaLand = CursorUtils.getIntColumn(c, "is_china_land");


            travelTicket.startStationCode = CursorUtils.
                    getStringColumn(c, "start_station_code");
            travelTicket.endStationCode = CursorUtils.
                    getStringColumn(c, "end_station_code");

            travelTicket.taxiUrl = CursorUtils.getStringColumn(c, "tongcheng_taxi_url");
            travelTicket.detailUrl = CursorUtils.getStringColumn(c, "tongcheng_detail_url");

            // Both flags are true only for a stored 1.
            travelTicket.duplicateState = CursorUtils.getIntColumn(c, "duplicate_state") == 1;
            travelTicket.noNeedCheckState = (CursorUtils.getIntColumn(c, "no_need_check_state") == 1);
            travelTicket.offsetTime = CursorUtils.getIntColumn(c, "offset_time");
            travelTicket.platform = CursorUtils.getStringColumn(c, "plat_form");
        }

        return travelTicket;
    }


    /**
     * Returns null when there is no application context, no matching row or a failed query;
     * otherwise it returns the first row mapped by fromCursor. Unlike queryTickets, the selection
     * does not exclude deleted rows, so a deleted ticket is still returned with its deleted flag
     * set.
     */
    public static TravelTicket queryTicketById(int ticketId) {

        TravelTicket travelTicket = null;
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if(context==null){
            Logger.d(TAG,"queryTicketById, context is null");
            return null;
        }
        Cursor cursor = null;
        Logger.i(TAG, "queryTicketById, ticketId = " + ticketId);
        ContentResolver contentResolver = context.getContentResolver();
        try{
            // ticketId is an int, so the selection text holds only the column, an equals sign and
            // digits.
            String selection = "_id=" + ticketId;
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null,
                    selection, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                travelTicket = fromCursor(cursor);
            }
        }catch (UnsatisfiedLinkError ex){
            Logger.e(TAG, "queryTicketById, SQLiteDatabase UnsatisfiedLinkError:" + ex.getMessage());
        }catch (Exception e){
            Logger.d(TAG, "queryTicketById, error.", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception err) {
                    Logger.e(TAG, "error", err);
                }
            }

        }
        return travelTicket;
    }

    /**
     * Returns true when at least one ticket not flagged deleted starts after now and no later than
     * now plus rangeMs. A range of zero or less returns false without querying, and a missing
     * context or failed query also gives false.
     */
    public static boolean countUpcomingTickets(long rangeMs)
    {
       if(rangeMs<=0)
       {
           return false;
       }
       Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if(context==null){
            Logger.d(TAG,"queryTicketCount,context is null");
            return false;
        }
        // The two bounds come from separate clock reads, so targetTime can sit a few milliseconds
        // past currentTime plus rangeMs. For example, with rangeMs 3600000 read at 1000, the
        // window is roughly 1000 to 3601000.
        long currentTime = System.currentTimeMillis();
        long targetTime = System.currentTimeMillis() + rangeMs;

        Logger.d(TAG,"queryTicketCount,currentTime = " + TimeUtils.formatElapsed(currentTime));

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        // Only id, type and start time are fetched, in that order, matching the column indexes 0,
        // 1 and 2 read below.
        String[] projection = new String[] { "_id", "ticket_type", "start_time" };
        int ticketNumber = 0;
        try {
            String querySqlStr = "start_time >= " + currentTime + " AND " +
                    "start_time <= " + targetTime + " AND " +
                    "ticket_type AND " +
                    "deleted = 0";

            Logger.d(TAG,"queryTicketCount,querySqlStr = " + querySqlStr);
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, projection,
                    querySqlStr, null, "start_time ASC");
            if (null != cursor) {
                while(cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    int ticketType= cursor.getInt(1);
                    long startTime = cursor.getLong(2);

                    // The query bound is inclusive, so this check drops a ticket starting exactly
                    // at currentTime and counts only strictly later starts.
                    if(startTime > currentTime)
                    {
                        ++ticketNumber;
                        Logger.d(TAG,"queryTicketCount,ticketId = " + id + ",ticketType = " + ticketType + ",startTime = "
                                + TimeUtils.formatElapsed(startTime));
                    }
                }
            }
        } catch(Exception e){
            Logger.e(TAG,"queryTicketCount,Exception:",e);
        } finally {
            if(cursor!=null)
            {
                try{cursor.close();}
                catch(Exception e){
                    Logger.e(TAG,"queryTicketCount,cursor Exception:",e);
                }
            }
        }

        Logger.d(TAG,"queryTicketCount"+ticketNumber);
        // Only whether the count is nonzero is returned; the count itself is logged and discarded.
        return (ticketNumber != 0);
    }


    /**
     * Maps every matching row that is not flagged deleted, in orderBy order, to a ticket; a null
     * orderBy leaves the ordering to the provider. The list is never null: no rows or a failed
     * query give an empty list, and a failure partway keeps the tickets already added.
     */
    public static List<TravelTicket> queryTickets(String conditionSql, String orderBy) {

        // This lookup runs before the try, so an exception here reaches the caller instead of
        // being logged.
        ContentResolver contentResolver = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver();
        Cursor cursor = null;
        List<TravelTicket> travelTickets = new ArrayList<>();
        try {
            String selection = buildSelection(conditionSql);
            Logger.d(TAG, "queryTickets, selection = " + selection);
            cursor = contentResolver.query(TravelTicketTable.CONTENT_URI, null,
                    selection, null, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    travelTickets.add(fromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (UnsatisfiedLinkError ex){
            Logger.e(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + ex.getMessage());
        } catch (Exception e) {
            Logger.d(TAG, "queryTickets error.", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.d(TAG, "cursor close error", e);
                }
            }
        }

        Logger.i(TAG, "queryTickets, size = " + travelTickets.size());
        return travelTickets;
    }


    /**
     * Resolves a station name to a city name and coordinates. It first finds a position through
     * CenterCityManager and reverse-geocodes it in simplified Chinese. If that gives no address,
     * it geocodes the station text directly. Empty input, or no address from either step, returns
     * the station text unchanged with default coordinates.
     */
    public static LocationInfo stationToCity(String station) {

        Logger.d(TAG, "stationToCity station = " + station);

        LocationInfo stationGeoInfo = new LocationInfo();
        stationGeoInfo.name = station;

        if (TextUtils.isEmpty(station)) {
            return stationGeoInfo;
        }

        Address address = null;
        String city = null;
        String locality = null;
        AiePosition city_position = TextUtils.isEmpty(station) ? null : CenterCityManager.findCityPosition(station);
        if (city_position != null) {
            address = GeoUtils.reverseGeocode(city_position.getLatitude(), city_position.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        }
        if (address == null) {
            address = GeoUtils.geocode(station);
        }
        if (address != null) {
            Logger.d(TAG, "locality=" + address.toString());
            locality = address.getLocality();
            double latitude = address.getLatitude();
            double longitude = address.getLongitude();
            stationGeoInfo.latitude = latitude;
            stationGeoInfo.longitude = longitude;
            // With no locality on the address, the city is looked up from its coordinates,
            // longitude first.
            if (locality == null) {
                locality = GeoUtils.getCityByLocation(longitude, latitude);
            }
            if (!TextUtils.isEmpty(locality)) {
                // Every 市 character is removed, so 北京市 becomes 北京; an empty locality leaves the
                // station text as the name while the coordinates are still set.
                city = locality.replace("市", "");
                stationGeoInfo.name = city;
            }
            Logger.d(TAG, " stationGeoInfo.city=" + stationGeoInfo.name + ",travelTicket.endCity=" + station);
        }

        return stationGeoInfo;
    }
}
