/*
 * Builds FlightTicket objects for flight cards from three inputs: a filled flight card with its
 * FlightInfo, a FlightSceneInfo carrying passenger details, or plain string and epoch-time arrays.
 * Each builder copies names, codes, gates and coordinates. Where coordinates are missing it
 * geocodes the city name. It turns time strings into epoch milliseconds in an airport time zone
 * and splits them into year, month, day, hour and minute fields. Status fields are settled before
 * setTravelStatus maps them to a numeric travelStatus, and the finished ticket is then passed to
 * FlightUtils.getFlightCardRemoveTime. resolveStartTime and resolveEndTime read the ticket's zone
 * strings, so those are set first, and chooseAirports later attaches start and end AirPortInfo
 * entries to an existing ticket by matching names and cities.
 */
package com.vivo.assistant.flight.controller;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.fillcard.FillFlightCardInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.card6.CalendarUtil;
import app.card6.FlightTimeUtils;
import app.card6.FlightUtils;
import app.util3.Logger;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;

/**
 * Holds only static methods and no state; chooseAirports is the only synchronized method, and it
 * locks on the class object.
 */
public class FlightInfoConverter {

    /**
     * Takes flight number and both airports from fillFlightInfo, and company, airport list, status
     * and data source from flightInfo. ticketType takes notificationId unchanged. The start and
     * end airports are dereferenced without a null check, so the card must carry both.
     */
    public static FlightTicket createTicketFromFillCard(int notificationId,
                                                        @NonNull FillFlightCardInfo fillFlightInfo,
                                                        @NonNull FlightInfo flightInfo) {

        FlightTicket flightTicket = new FlightTicket();

        flightTicket.flightNumber = fillFlightInfo.getFlightNumber();

        String company = flightInfo.getCompany();
        flightTicket.allAirports = flightInfo.getAirports();
        if (flightTicket.allAirports != null) {
            Logger.d("FlightModule--FlightInfoConverter", "getAirports size: "+flightTicket.allAirports.size());
        }

        flightTicket.airlineCompany = FlightUtils.nullToEmpty(company);
        flightTicket.ticketType = notificationId;
        AirPortInfo startAirportInfo = fillFlightInfo.getStartAirport();
        flightTicket.startAirportInfo = startAirportInfo;
        flightTicket.startCity = FlightUtils.nullToEmpty(startAirportInfo.getCity_name());
        flightTicket.startAirport = FlightUtils.nullToEmpty(startAirportInfo.getAirport_name());
        flightTicket.startCityLatitude = startAirportInfo.getLatitude();
        flightTicket.startCityLongitude = startAirportInfo.getLongitude();

        // A latitude or longitude that is empty or the literal "0" counts as missing, and both are
        // then replaced by a geocode of the start city name; when geocoding returns null the
        // original values stay.
        if ("0".equals(flightTicket.startCityLatitude) || "0".equals(flightTicket.startCityLongitude)
                || TextUtils.isEmpty(flightTicket.startCityLatitude) || TextUtils.isEmpty(flightTicket.startCityLongitude)) {
            Address address = GeoUtils.getAddressByLocationName(flightTicket.startCity);
            if (address != null) {
                Logger.d("FlightModule--FlightInfoConverter", "get location from geo");
                flightTicket.startCityLatitude = String.valueOf(address.getLatitude());
                flightTicket.startCityLongitude = String.valueOf(address.getLongitude());
            }
        }

        flightTicket.startAirPortCode = startAirportInfo.getAirport_code();
        // The start time and its calendar fields are filled only when both the depart time and the
        // airport's zone string are non-empty; otherwise startTime, the date fields and
        // flight_date keep whatever the new ticket holds.
        if (!TextUtils.isEmpty(startAirportInfo.getDepart_time())) {
            if (!TextUtils.isEmpty(startAirportInfo.getArr_city_time_zone())) {
                // The instant is parsed in the airport's own zone string, but the calendar split
                // below uses the zone FlightTimeUtils derives from the airport and city names, so
                // the two zones can differ.
                flightTicket.startTime = TimeUtils.parseTimeMillis(startAirportInfo.getDepart_time(), startAirportInfo.getArr_city_time_zone());
                TimeZone timeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), flightTicket.startAirport, flightTicket.startCity);
                Calendar dateTime = CalendarUtil.createCalendarInZone(flightTicket.startTime, timeZone);
                flightTicket.startYear = dateTime.get(Calendar.YEAR);
                flightTicket.startMonth = dateTime.get(Calendar.MONTH) + 1;
                flightTicket.startDayOfMonth = dateTime.get(Calendar.DAY_OF_MONTH);
                flightTicket.startHour = dateTime.get(Calendar.HOUR_OF_DAY);
                flightTicket.startMinute = dateTime.get(Calendar.MINUTE);
                // Pads month and day to two digits with fixed Chinese-locale symbols, so the
                // digits do not follow the device locale; for example, month 3 and day 7 give the
                // year followed by "-03-07".
                NumberFormat nf = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));
                String mString = nf.format(flightTicket.startMonth);
                String mdayString = nf.format(flightTicket.startDayOfMonth);
                flightTicket.flight_date = flightTicket.startYear + "-" + mString + "-" + mdayString;
            }
        }
        // The zone string is stored even when empty or null, and the ready and real departure
        // times below are parsed against it.
        flightTicket.startCity_time_zone = startAirportInfo.getArr_city_time_zone();

        
        String start_ready_time = startAirportInfo.getReady_depart_time();
        String start_real_time = startAirportInfo.getReal_depart_time();
        if(!TextUtils.isEmpty(start_ready_time)){
            flightTicket.readyStartTime = TimeUtils.parseTimeMillis(start_ready_time, flightTicket.startCity_time_zone);
        }
        if (!TextUtils.isEmpty(start_real_time)){
            flightTicket.realStartTime = TimeUtils.parseTimeMillis(start_real_time, flightTicket.startCity_time_zone);
        }

        // Terminal, gate and check-in desk fall back to empty strings; the departure terminal is
        // read from getH_terminal, while the arrival side below uses getTerminal.
        flightTicket.startTerminal = FlightUtils.nullToEmpty(startAirportInfo.getH_terminal());

        flightTicket.boardingGate = FlightUtils.nullToEmpty(startAirportInfo.getGate());

        flightTicket.ticketCheckNumber = FlightUtils.nullToEmpty(startAirportInfo.getChkdesk()
        );

        // The arrival side repeats the departure steps, including the "0"/empty coordinate
        // fallback, but only endTime is parsed here; no end year, month, day, hour or minute
        // fields are filled.
        AirPortInfo endAirportInfo = fillFlightInfo.getEndAirport();
        flightTicket.endAirportInfo = endAirportInfo;
        flightTicket.endCity = FlightUtils.nullToEmpty(endAirportInfo.getCity_name());
        flightTicket.endAirport = FlightUtils.nullToEmpty(endAirportInfo.getAirport_name());
        flightTicket.endCityLatitude = endAirportInfo.getLatitude();
        flightTicket.endCityLongitude = endAirportInfo.getLongitude();
        if ("0".equals(flightTicket.endCityLatitude) || "0".equals(flightTicket.endCityLongitude)
                || TextUtils.isEmpty(flightTicket.endCityLatitude) || TextUtils.isEmpty(flightTicket.endCityLongitude)) {
            Address address = GeoUtils.getAddressByLocationName(flightTicket.endCity);
            if (address != null) {
                Logger.d("FlightModule--FlightInfoConverter", "get location from geo");
                flightTicket.endCityLatitude = String.valueOf(address.getLatitude());
                flightTicket.endCityLongitude = String.valueOf(address.getLongitude());
            }
        }
        flightTicket.endAirPortCode = endAirportInfo.getAirport_code();
        if (!TextUtils.isEmpty(endAirportInfo.getArrive_time())) {
            if (!TextUtils.isEmpty(endAirportInfo.getArr_city_time_zone())) {
                flightTicket.endTime = TimeUtils.parseTimeMillis(endAirportInfo.getArrive_time(), endAirportInfo.getArr_city_time_zone());

            }
        }
        flightTicket.endCity_time_zone = endAirportInfo.getArr_city_time_zone();
        String end_ready_time = endAirportInfo.getReady_arrive_time();
        String end_real_time = endAirportInfo.getReal_arrive_time();
        if(!TextUtils.isEmpty(end_ready_time)){
            flightTicket.readyEndTime = TimeUtils.parseTimeMillis(end_ready_time, flightTicket.endCity_time_zone);
        }
        if(!TextUtils.isEmpty(end_real_time)){
            flightTicket.realEndTime = TimeUtils.parseTimeMillis(end_real_time, flightTicket.endCity_time_zone);
        }
        flightTicket.baggageNumber = FlightUtils.nullToEmpty(endAirportInfo.getBaggage());

        flightTicket.endTerminal = FlightUtils.nullToEmpty(endAirportInfo.getTerminal());

        flightTicket.arriveGate = FlightUtils.nullToEmpty(endAirportInfo.getExit());

        // The flight-level state code is used unless the end airport carries a non-empty code,
        // which replaces it; setTravelStatus reads the final value, so this override has to come
        // first.
        flightTicket.flightStatus = flightInfo.getFlight_status();
        flightTicket.flightStatusCode = flightInfo.getState_code();
        flightTicket.flightSubStatus = flightInfo.getFlight_sub_status();
        Logger.d("FlightModule--FlightInfoConverter", "flightStatusCode = " + flightTicket.flightStatusCode);
        if (!TextUtils.isEmpty(endAirportInfo.getState_code())) {
            Logger.d("FlightModule--FlightInfoConverter", "flightStatusCode = " + flightTicket.flightStatusCode + " / " + endAirportInfo.getState_code());
            flightTicket.flightStatusCode = endAirportInfo.getState_code();

        }
        setTravelStatus(flightTicket);

        // Source name and cp become empty strings when flightInfo has no source.
        String sourceName = "";
        String cp = "";
        FlightSceneInfoSource source = flightInfo.getSource();
        if (source != null) {
            sourceName = source.getText();
            cp = source.cp;
        }
        flightTicket.dataSource = FlightUtils.nullToEmpty(sourceName);
        flightTicket.dataSourceCp = FlightUtils.nullToEmpty(cp);
        // Runs last because it is handed the finished ticket.
        flightTicket.removeCardTime = FlightUtils.getFlightCardRemoveTime(flightTicket);
        return flightTicket;
    }

    /**
     * ticketType is always 0 here whatever notificationId is; notificationId only selects
     * operateType further down. When passenger info is null, the ticket is returned with no other
     * field set.
     */
    public static FlightTicket createTicketFromSceneInfo(int notificationId, @NonNull FlightSceneInfo flightSceneInfo) {
        FlightTicket flightTicket = new FlightTicket();
        flightTicket.ticketType = 0;
        PassagerInfo passagerInfo = flightSceneInfo.getPassagerInfo();
        if (passagerInfo == null) {
            Logger.d("FlightModule--FlightInfoConverter", "passagerInfo is null return");
            return flightTicket;
        }
        flightTicket.platform = flightSceneInfo.getBusinessPlatformName();

        // The scene data is used below without a null check, so the scene must carry a FlightInfo.
        FlightInfo flightInfo = flightSceneInfo.getData();
        String tempStartCity = FlightUtils.nullToEmpty(passagerInfo.getmStartPlace());
        String tempEndCity = FlightUtils.nullToEmpty(passagerInfo.getmEndPlace());
        // City names and start time come from the passenger record; endTimeStr may stay null,
        // which resolveEndTime treats like an empty string.
        String startTimeStr = FlightUtils.nullToEmpty(passagerInfo.getmStartTime());
        String endTimeStr = passagerInfo.getmEndTime();
        String startReadyTimeStr = "", startRealTimeStr = "";
        String endReadyTimeStr = "", endRealTimeStr = "";

        Logger.i("FlightModule--FlightInfoConverter", " startCity = " + tempStartCity + " endCity=" + tempEndCity);

        ArrayList<AirPortInfo> airports = flightInfo.getAirports();

        // Each airport entry is compared by exact city name with the passenger's start and end
        // cities. The loop never breaks, so when several entries match, the last one decides, and
        // one entry can serve as both start and end if the two cities are equal. A match's depart
        // or arrive time replaces the passenger time only when non-empty, while its ready and real
        // times are always taken, empty or not.
        if (airports != null && airports.size() > 0) {
            Logger.d("FlightModule--FlightInfoConverter", "airports.size: " + airports.size());
            flightTicket.allAirports = airports;
            for (int i = 0; i <= airports.size() - 1; i++) {
                if (tempStartCity.equals(airports.get(i).getCity_name())) {
                    Logger.i("FlightModule--FlightInfoConverter", "in startCity = " + tempStartCity);
                    if (!TextUtils.isEmpty(airports.get(i).getDepart_time())) {
                        startTimeStr = FlightUtils.nullToEmpty(airports.get(i).getDepart_time());
                    }
                    startReadyTimeStr = FlightUtils.nullToEmpty(airports.get(i).getReady_depart_time());
                    startRealTimeStr = FlightUtils.nullToEmpty(airports.get(i).getReal_depart_time());
                    setStartAirport(flightTicket, airports, i);//有匹配的城市，设置出发机场数据
                }
                if (tempEndCity.equals(airports.get(i).getCity_name())) {
                    Logger.i("FlightModule--FlightInfoConverter", "in endCity = " + tempEndCity);
                    if (!TextUtils.isEmpty(airports.get(i).getArrive_time())) {
                        endTimeStr = FlightUtils.nullToEmpty(airports.get(i).getArrive_time());
                    }
                    endReadyTimeStr = FlightUtils.nullToEmpty(airports.get(i).getReady_arrive_time());
                    endRealTimeStr = FlightUtils.nullToEmpty(airports.get(i).getReal_arrive_time());
                    setEndAirport(flightTicket, airports, i);//有匹配的城市，设置到达机场数据
                }
            }
        }
        //避免重复设置终点数据
        if(TextUtils.isEmpty(flightTicket.endCityLatitude)||TextUtils.isEmpty(flightTicket.endCityLongitude)){
            // Only the end coordinates get a geocoded fallback, used when the matched end airport
            // left them empty or no airport matched; start coordinates are not geocoded in this
            // method.
            Address address = GeoUtils.getAddressByLocationName(tempEndCity);
            if (address != null) {
                flightTicket.endCityLatitude = String.valueOf(address.getLatitude());
                flightTicket.endCityLongitude = String.valueOf(address.getLongitude());
            }
        }
        // Passenger city names are written after the loop; setStartAirport and setEndAirport never
        // set the city fields, so nothing from the airports is replaced here.
        flightTicket.endCity = tempEndCity;
        flightTicket.startCity = tempStartCity;
        flightTicket.flightStatus = flightInfo.getFlight_status();

        // A non-empty flight state on the matched end airport replaces the flight-level status
        // text, as the state code is replaced below; both must be settled before setTravelStatus.
        if (flightTicket.endAirportInfo != null && !TextUtils.isEmpty(flightTicket.endAirportInfo.getFlight_state())) {
            Logger.d("FlightModule--FlightInfoConverter", "flightStatus = " + flightTicket.flightStatus + " / " + flightTicket.endAirportInfo.getFlight_state());
            flightTicket.flightStatus = flightTicket.endAirportInfo.getFlight_state();
        }

        flightTicket.flightSubStatus = TextUtils.isEmpty(flightInfo.getFlight_sub_status())? "":flightInfo.getFlight_sub_status();

        flightTicket.flightStatusCode = flightInfo.getState_code();
        if (flightTicket.endAirportInfo != null && !TextUtils.isEmpty(flightTicket.endAirportInfo.getState_code())) {
            Logger.d("FlightModule--FlightInfoConverter", "flightStatusCode = " + flightTicket.flightStatusCode + " / " + flightTicket.endAirportInfo.getState_code());
            flightTicket.flightStatusCode = flightTicket.endAirportInfo.getState_code();

        }

        setTravelStatus(flightTicket);

        // Zones still empty after matching are looked up by airport and city name. This has to
        // happen before resolveStartTime and resolveEndTime, which build TimeZone objects from
        // these strings.
        if (TextUtils.isEmpty(flightTicket.startCity_time_zone)) {
            TimeZone timeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), flightTicket.startAirport, tempStartCity);
            flightTicket.startCity_time_zone = timeZone.getID();
        }
        if (TextUtils.isEmpty(flightTicket.endCity_time_zone)) {
            TimeZone timeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), flightTicket.endAirport, tempEndCity);
            flightTicket.endCity_time_zone = timeZone.getID();
        }

        // Start and end become 0 when their strings are empty; the resolve calls also fill the
        // start and end calendar fields that the flight_date fallback below reads.
        flightTicket.startTime = resolveStartTime(flightTicket, startTimeStr, 0);
        // Ready and real times are 0 when absent, otherwise parsed in the zone settled just above.
        flightTicket.readyStartTime = TextUtils.isEmpty(startReadyTimeStr) ? 0 : TimeUtils.parseTimeMillis(startReadyTimeStr, flightTicket.startCity_time_zone);
        flightTicket.realStartTime = TextUtils.isEmpty(startRealTimeStr) ? 0 : TimeUtils.parseTimeMillis(startRealTimeStr, flightTicket.startCity_time_zone);

        flightTicket.endTime = resolveEndTime(flightTicket, endTimeStr, 0);
        flightTicket.readyEndTime = TextUtils.isEmpty(endReadyTimeStr) ? 0 : TimeUtils.parseTimeMillis(endReadyTimeStr, flightTicket.endCity_time_zone);
        flightTicket.realEndTime = TextUtils.isEmpty(endRealTimeStr) ? 0 : TimeUtils.parseTimeMillis(endRealTimeStr, flightTicket.endCity_time_zone);

        // Fly time is derived by FlightInfo from the two passenger city names.
        flightTicket.flyTime = flightInfo.getFlyTimeWithCheck(tempStartCity, tempEndCity);

        // Maps notificationId to operateType: 2 gives 1; 0, 1, 8 and 255 give 0; 6 and 9 give 2
        // and also record the original flight; 7 gives 3. Any other id leaves operateType at the
        // ticket's default.
        if (notificationId == 2) {
            flightTicket.operateType = 1;
        } else if (notificationId == 0 || notificationId == 1
                || notificationId == 8 || notificationId == 255) {
            flightTicket.operateType = 0;
        } else if (notificationId == 6 || notificationId == 9) {
            flightTicket.operateType = 2;
            flightTicket.originalFlightNumber = FlightUtils.nullToEmpty(passagerInfo.getmOriginalFlightNo());
            String originalStartTimeStr = FlightUtils.nullToEmpty(passagerInfo.getmOriginalFlintDate());
            Logger.d("FlightModule--FlightInfoConverter","originalStartTimeStr: " + originalStartTimeStr);
            // The original date string gets ":00" appended and is parsed in the Shanghai zone from
            // TimeUtils, not the airport zone; an empty string leaves originalStartTime unset.
            if(!TextUtils.isEmpty(originalStartTimeStr)){
                Calendar originalStartCal = CalendarUtil.parseCalendarInZone(originalStartTimeStr + ":00", TimeUtils.getShanghaiTimeZone());
                flightTicket.originalStartTime = originalStartCal.getTimeInMillis();
            }
        } else if (notificationId == 7) {
            flightTicket.operateType = 3;
        }

        flightTicket.flightNumber = FlightUtils.nullToEmpty(flightSceneInfo.getKey());
        // The scene's search date is used as flight_date when present. Otherwise it is rebuilt
        // from the start fields written by resolveStartTime, so month 3 and day 7 give the year
        // followed by "-03-07". If startTimeStr was empty, this method never filled those fields.
        String searchDate = FlightUtils.nullToEmpty(flightSceneInfo.getmSearchDate());
        if (TextUtils.isEmpty(searchDate)) {
            NumberFormat nf = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));
            String mString = nf.format(flightTicket.startMonth);
            String mdayString = nf.format(flightTicket.startDayOfMonth);
            searchDate = flightTicket.startYear + "-" + mString + "-" + mdayString;
        }
        flightTicket.flight_date = searchDate;
        String company = flightInfo.getCompany();
        flightTicket.airlineCompany = FlightUtils.nullToEmpty(company);
        flightTicket.passengerName = FlightUtils.nullToEmpty(passagerInfo.getmPassager());
        flightTicket.ticketNumber = FlightUtils.nullToEmpty(passagerInfo.getmTicketNumber());
        flightTicket.orderNumber = FlightUtils.nullToEmpty(passagerInfo.getmTicketOrder());

        // Unlike the fill-card path, dataSource and dataSourceCp are left untouched when there is
        // no source.
        FlightSceneInfoSource source = flightInfo.getSource();

        if (source != null) {
            flightTicket.dataSource = FlightUtils.nullToEmpty(source.getText());
            flightTicket.dataSourceCp = FlightUtils.nullToEmpty(source.cp);
        }
        flightTicket.removeCardTime = FlightUtils.getFlightCardRemoveTime(flightTicket);
        Logger.i("FlightModule--FlightInfoConverter", "sms_create_flight_ticket = " + flightTicket.toString());
        return flightTicket;
    }
    /**
     * 根据不同的航班状态设置航班状态
     *
     * @param flightTicket
     */
    public static void setTravelStatus(@NonNull FlightTicket flightTicket) {
        // Tests the branches in a fixed order, each matching either a two-letter state code or a
        // localized status string from resources. The first match sets travelStatus, so a code and
        // a text pointing to different statuses resolve to whichever branch comes first. When
        // nothing matches, travelStatus keeps its previous value.
        String flightStatus = flightTicket.flightStatus;
        String statusCode = flightTicket.flightStatusCode;

        // Resource strings are read through the SDK context, so the service registry must hold an
        // ISdkContext when this runs.
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        if ("DT".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_arrive))) {//已抵达

            flightTicket.travelStatus = 4;
        } else if ("QX".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_cancel))) {//已取消

            flightTicket.travelStatus = 11;
        } else if ("YW".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_delay))) {//延误

            flightTicket.travelStatus = 9;
        } else if ("FH".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_return))) {//返航

            flightTicket.travelStatus = 5;
        } else if ("BJ".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_alternate))) {//备降

            flightTicket.travelStatus = 6;
        } else if ("JH".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_plan))) {//计划

            flightTicket.travelStatus = 8;
        } else if ("QF".equals(statusCode) || TextUtils.equals(flightStatus, context.getString(R.string.net_flight_status_take_off))) {//起飞

            flightTicket.travelStatus = 7;
        }
        Logger.d("FlightModule--FlightInfoConverter", "setTravelStatus ticket travelStatus: "+ flightTicket.travelStatus);
    }

    /**
     * Strings at indexes 0, 1, 2, 5 and 6 give flight number, start city, start airport, end city
     * and end airport, and indexes 3 and 4 are not read. Times at indexes 0 and 1 are start and
     * end epoch milliseconds. ticketType is fixed at 2.
     */
    public static FlightTicket createTicketFromTravelInfo(String[] arrayStringInfo, long[] arrayTimeInfo) {

        FlightTicket flightTicket = new FlightTicket();
        flightTicket.ticketType = 2;
        flightTicket.flightNumber = arrayStringInfo[0];
        flightTicket.startCity = arrayStringInfo[1];
        flightTicket.startAirport = arrayStringInfo[2];
        // Coordinates come only from geocoding the city name, and stay unset when the city is
        // empty or no address is found.
        if (!TextUtils.isEmpty(flightTicket.startCity)) {
            Address address = GeoUtils.getAddressByLocationName(flightTicket.startCity);
            if (address != null) {
                flightTicket.startCityLatitude = String.valueOf(address.getLatitude());
                flightTicket.startCityLongitude = String.valueOf(address.getLongitude());
            }
        }
        flightTicket.endCity = arrayStringInfo[5];
        flightTicket.endAirport = arrayStringInfo[6];
        if (!TextUtils.isEmpty(flightTicket.endCity)) {
            Address address = GeoUtils.getAddressByLocationName(flightTicket.endCity);
            if (address != null) {
                flightTicket.endCityLatitude = String.valueOf(address.getLatitude());
                flightTicket.endCityLongitude = String.valueOf(address.getLongitude());
            }
        }
        flightTicket.startTime = arrayTimeInfo[0];
        flightTicket.endTime = arrayTimeInfo[1];
        // With start 1,000,000 and end 500,000, the end becomes 1,000,000 + 7,200,000 = 8,200,000;
        // equal start and end times are kept as they are.
        if (flightTicket.endTime < flightTicket.startTime) {
            // 到达时间早于出发时间时，按出发后两小时处理
            flightTicket.endTime = flightTicket.startTime + 7200000L;
        }
        // Both zones are looked up by airport and city name, and their IDs are stored only where
        // the ticket's zone strings are still empty.
        TimeZone startTimeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), flightTicket.startAirport, flightTicket.startCity);
        TimeZone endTimeZone = FlightTimeUtils.getAirportTimeZone(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), flightTicket.endAirport, flightTicket.endCity);
        if (TextUtils.isEmpty(flightTicket.startCity_time_zone)) {
            flightTicket.startCity_time_zone = startTimeZone.getID();
        }
        if (TextUtils.isEmpty(flightTicket.endCity_time_zone)) {
            flightTicket.endCity_time_zone = endTimeZone.getID();
        }
        // Unlike the scene path, the calendar fields are split from the given epoch values in each
        // end's own zone rather than parsed from strings.
        Calendar startCalendar = Calendar.getInstance(startTimeZone);
        startCalendar.setTimeInMillis(flightTicket.startTime);
        flightTicket.startYear = startCalendar.get(Calendar.YEAR);
        flightTicket.startMonth = startCalendar.get(Calendar.MONTH) + 1;
        flightTicket.startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
        flightTicket.startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        flightTicket.startMinute = startCalendar.get(Calendar.MINUTE);
        NumberFormat nf = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));
        String mString = nf.format(flightTicket.startMonth);
        String mdayString = nf.format(flightTicket.startDayOfMonth);
        flightTicket.flight_date = flightTicket.startYear + "-" + mString + "-" + mdayString;

        Calendar endCalendar = Calendar.getInstance(endTimeZone);
        endCalendar.setTimeInMillis(flightTicket.endTime);
        flightTicket.endYear = endCalendar.get(Calendar.YEAR);
        flightTicket.endMonth = endCalendar.get(Calendar.MONTH) + 1;
        flightTicket.endDayOfMonth = endCalendar.get(Calendar.DAY_OF_MONTH);
        flightTicket.endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        flightTicket.endMinute = endCalendar.get(Calendar.MINUTE);

        // Gate and check-in desk are set to empty strings, as these arrays carry neither.
        flightTicket.boardingGate = "";
        flightTicket.ticketCheckNumber = "";
        flightTicket.removeCardTime = FlightUtils.getFlightCardRemoveTime(flightTicket);
        Logger.i("FlightModule--FlightInfoConverter", "hanglv_create_flight_travelTicket = " + flightTicket.toString());

        return flightTicket;
    }

    /**
     * Returns originEndTime unchanged, and leaves the end fields alone, when endTimeStr is empty.
     * Otherwise FlightTimeUtils.parseAirportTime tries the ticket's end zone, where -1 marks
     * failure. On failure, the string with ":00" appended is parsed in the Shanghai zone and that
     * instant is returned. In both branches the end date fields come from a calendar parsed from
     * the same string.
     */
    public static long resolveEndTime(FlightTicket ticket, String endTimeStr, long originEndTime) {
        long endTime = originEndTime;
        if (!TextUtils.isEmpty(endTimeStr)) {
            // ticket.endCity_time_zone must already be set; TimeZone.getTimeZone returns GMT for
            // an ID it does not recognise.
            long tempEndTime = FlightTimeUtils.parseAirportTime(endTimeStr, TimeZone.getTimeZone(ticket.endCity_time_zone));
            Logger.i("FlightModule--FlightInfoConverter", "flightSceneInfo tempTime=" + tempEndTime);
            Calendar endCalendar;
            if (tempEndTime != -1L) {
                endCalendar = CalendarUtil.parseCalendarInZone(endTimeStr + ":00",
                        TimeZone.getTimeZone(ticket.endCity_time_zone));
                endTime = tempEndTime;
            } else {
                endCalendar = CalendarUtil.parseCalendarInZone(endTimeStr + ":00", TimeUtils.getShanghaiTimeZone());
                endTime = endCalendar.getTimeInMillis();
            }
            ticket.endYear = endCalendar.get(Calendar.YEAR);
            ticket.endMonth = endCalendar.get(Calendar.MONTH) + 1;
            ticket.endDayOfMonth = endCalendar.get(Calendar.DAY_OF_MONTH);
            ticket.endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            ticket.endMinute = endCalendar.get(Calendar.MINUTE);
        }
        return endTime;
    }

    /**
     * Works like resolveEndTime for the start side: an empty string only logs and returns
     * originStartTime, and a -1 from parseAirportTime switches to parsing in the Shanghai zone.
     * The start date fields are written only on the non-empty path, and createTicketFromSceneInfo
     * depends on them for its flight_date fallback.
     */
    public static long resolveStartTime(FlightTicket ticket, String startTimeStr, long originStartTime) {
        long startTime = originStartTime;
        if (!TextUtils.isEmpty(startTimeStr)) {
            long tempTime = FlightTimeUtils.parseAirportTime(startTimeStr,
                    TimeZone.getTimeZone(ticket.startCity_time_zone));
            Logger.i("FlightModule--FlightInfoConverter", "getTicketFromSceneInfo tempTime=" + tempTime + ", startTime=" + originStartTime);
            Calendar startCalendar;
            if (tempTime != -1L) {
                startTime = tempTime;
                startCalendar = CalendarUtil.parseCalendarInZone(
                        startTimeStr + ":00",
                        TimeZone.getTimeZone(ticket.startCity_time_zone));
            } else {
                startCalendar = CalendarUtil.parseCalendarInZone(startTimeStr + ":00",
                        TimeUtils.getShanghaiTimeZone());
                startTime = startCalendar.getTimeInMillis();
            }
            ticket.startYear = startCalendar.get(Calendar.YEAR);
            ticket.startMonth = startCalendar.get(Calendar.MONTH) + 1;
            ticket.startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
            ticket.startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            ticket.startMinute = startCalendar.get(Calendar.MINUTE);
        } else {
            Logger.i("FlightModule--FlightInfoConverter", "getTicketFromSceneInfo timezone error startTimeStr error = " + originStartTime);
        }
        return startTime;
    }

    /**
     * Copies one airport's arrival fields onto the ticket and keeps the entry as endAirportInfo.
     * Coordinates and zone become empty strings when the entry has none, which lets the caller's
     * geocode and zone fallbacks apply; endCity is not touched.
     */
    public static void setEndAirport(FlightTicket flightTicket, ArrayList<AirPortInfo> airports, int i) {
        flightTicket.endAirport = FlightUtils.nullToEmpty(airports.get(i).getAirport_name());
        flightTicket.endAirPortCode = airports.get(i).getAirport_code();
        flightTicket.endTerminal = FlightUtils.nullToEmpty(airports.get(i).getTerminal());
        flightTicket.endCityLatitude = FlightUtils.nullToEmpty(airports.get(i).getLatitude());
        flightTicket.endCityLongitude = FlightUtils.nullToEmpty(airports.get(i).getLongitude());
        flightTicket.endCity_time_zone = FlightUtils.nullToEmpty(airports.get(i).getArr_city_time_zone());
        flightTicket.arriveGate = FlightUtils.nullToEmpty(airports.get(i).getExit());
        flightTicket.baggageNumber = FlightUtils.nullToEmpty(airports.get(i).getBaggage());
        flightTicket.endAirportInfo = airports.get(i);
    }

    /**
     * The departure counterpart of setEndAirport, taking gate, check-in desk and the H_terminal
     * value; startCity is not touched, and missing values become empty strings.
     */
    public static void setStartAirport(FlightTicket flightTicket, ArrayList<AirPortInfo> airports, int i) {
        flightTicket.startAirport = FlightUtils.nullToEmpty(airports.get(i).getAirport_name());
        flightTicket.startAirPortCode = airports.get(i).getAirport_code();
        flightTicket.boardingGate = FlightUtils.nullToEmpty(airports.get(i).getGate());
        flightTicket.ticketCheckNumber = FlightUtils.nullToEmpty(airports.get(i).getChkdesk());
        flightTicket.startTerminal = FlightUtils.nullToEmpty(airports.get(i).getH_terminal());
        // The arr_city_time_zone value is used for the departure zone as well, as in
        // createTicketFromFillCard.
        flightTicket.startCity_time_zone = FlightUtils.nullToEmpty(airports.get(i).getArr_city_time_zone());
        flightTicket.startCityLatitude = FlightUtils.nullToEmpty(airports.get(i).getLatitude());
        flightTicket.startCityLongitude = FlightUtils.nullToEmpty(airports.get(i).getLongitude());
        flightTicket.startAirportInfo = airports.get(i);
    }

    /**
     * 根据航班数据中的机场列表，为车票匹配出发和到达机场
     */
    public static synchronized void chooseAirports(FlightTicket ticket, FlightSceneInfo flightInfo) {
        // A null scene, missing data or a null airport list returns without changes, and a ticket
        // that already holds both airport entries is left as it is. Concurrent calls run one at a
        // time because the method locks on the class.
        if (flightInfo == null) {
            Logger.e("FlightModule--FlightInfoConverter", "chooseAirports notification or flightSceneInfo is empty!");
            return;
        }
        if (ticket.endAirportInfo != null && ticket.startAirportInfo != null) {
            Logger.w("FlightModule--FlightInfoConverter", "chooseAirports ticket has airport start="
                    + ticket.startAirportInfo.toString() + " , end=" + ticket.endAirportInfo.toString());
            return;
        }

        FlightInfo data = flightInfo.getData();

        if(data == null){
            Logger.e("FlightModule--FlightInfoConverter","chooseAirports flightInfo is empty!");
            return;
        }
        ArrayList<AirPortInfo> airports = data.getAirports();

        if(airports == null){
            Logger.e("FlightModule--FlightInfoConverter","chooseAirports airports is empty!");
            return;
        }
        // The full list is stored before any matching, even when matching later finds nothing.
        ticket.allAirports = airports;
        Logger.d("FlightModule--FlightInfoConverter","chooseAirports aiports size = "+airports.size());
        // With exactly two entries, the first is taken as start and the second as end without
        // checking names. Any other size, including 0 and 1, goes through name matching.
        if(airports.size()==2){
            ticket.startAirportInfo = airports.get(0);
            ticket.endAirportInfo = airports.get(1);
            return;
        }else {
            Logger.d("FlightModule--FlightInfoConverter","chooseAirports begin checking filling info");
            //填充信息进行精准匹配
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // mStartAirport and mEndAirport are called with contains(), so the ticket's airport
            // names must be non-null.
            String mStartAirport = ticket.startAirport;
            String mEndAirport = ticket.endAirport;
            String mStartCity = ticket.startCity;
            String mEndCity = ticket.endCity;

            // The loop never breaks, so a later matching entry replaces an earlier one, and one
            // entry can match both start and end.
            for(int i = 0;i<=airports.size()-1;i++){
                AirPortInfo airport = airports.get(i);
                String airportName = FlightUtils.nullToEmpty(airport.getAirport_name());
                // An empty airport name returns from the whole method, so the entries after it are
                // not checked and no closing log is written.
                if(TextUtils.isEmpty(airportName)){
                    Logger.w("FlightModule--FlightInfoConverter","airportName is empty");
                    return;
                }
                // The localized airport word is stripped before comparing. Names longer than two
                // characters also yield their first and last two characters: for a stripped name
                // "PQRST", a ticket airport containing "PQ" or "ST" counts as a match. Shorter
                // names rely only on the full-name and city tests.
                airportName = airportName.replace(context.getString(R.string.airport), "");
                String tempAirportCity_1 = null,tempAirportCity_2 = null;
                if(airportName.length()>2){
                    tempAirportCity_1 = airportName.substring(0,2);
                    tempAirportCity_2 = airportName.substring(airportName.length()-2);
                }
                //启程地点匹配
                if(mStartAirport.contains(airportName)
                        ||(tempAirportCity_1!=null&&mStartAirport.contains(tempAirportCity_1))
                        ||(tempAirportCity_2!=null&&mStartAirport.contains(tempAirportCity_2))
                        ||(!"".equals(mStartAirport)&&airportName.contains(mStartAirport))
                        ||airport.getCity_name().equals(mStartCity)
                        ){
                    // An empty ticket start airport is excluded from the name check, as in the
                    // end check below. A match also replaces the start time zone, which becomes
                    // empty if the airport has none.
                    ticket.startAirportInfo = airport;
                    //确定机场后，更新所有时间数据的时区属性
                    ticket.startCity_time_zone = FlightUtils.nullToEmpty(airport.getArr_city_time_zone());
                }

                //匹配到达地点
                if(mEndAirport.contains(airportName)
                        ||(tempAirportCity_1!=null&&mEndAirport.contains(tempAirportCity_1))
                        ||(tempAirportCity_2!=null&&mEndAirport.contains(tempAirportCity_2))
                        ||(!"".equals(mEndAirport)&&airportName.contains(mEndAirport))
                        ||airport.getCity_name().equals(mEndCity)
                        ){
                    // Uses the same tests as the start side; a match also replaces the end zone,
                    // which becomes empty when the airport has none.
                    ticket.endAirportInfo = airport;

                    ticket.endCity_time_zone = FlightUtils.nullToEmpty(airport.getArr_city_time_zone());
                }
            }
            // Either entry may still be null after the loop; only the log line differs.
            if (ticket.endAirportInfo != null && ticket.startAirportInfo != null) {
                Logger.d("FlightModule--FlightInfoConverter","chooseAirports X start airport = "
                        + ticket.startAirportInfo.toString() + " ;end airprot = " + ticket.endAirportInfo.toString());
            } else {
                Logger.d("FlightModule--FlightInfoConverter","chooseAirports X airport is empty!");
            }
        }

    }
}
