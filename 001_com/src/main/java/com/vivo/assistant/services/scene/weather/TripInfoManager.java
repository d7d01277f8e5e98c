/*
 * Maintains a list of upcoming flight and train trips for destination weather. The list is stored
 * as Gson JSON under the "trips" key of the weather_infos SharedPreferences. Flight scene data,
 * train scene data and manually added tickets enter through the update and add methods, which
 * clean up city names, fill in coordinates and departure times, build a Trip and pass it to
 * updateTripInfo with a ticket type string. updateTripInfo then adds, removes, replaces or edits
 * stored trips. When it reports a change, a broadcast tells readers to reload. Every change reads
 * the whole list, edits it in memory and writes it back with a synchronous commit.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.support.compat.R;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.time.StartupTracker;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.lbs.TravelTicketManager;
import com.vivo.assistant.services.info.card.travel.util.TripTimeHelper;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.flight.AirPortInfo;
import com.vivo.assistant.services.scene.flight.FlightInfo;
import com.vivo.assistant.services.scene.flight.FlightSceneInfo;
import com.vivo.assistant.services.scene.scenicspot.CenterCityManager;
import com.vivo.assistant.services.scene.train.TrainSceneInfo;
import com.vivo.assistant.services.scene.transfer.PassagerInfo;
import com.vivo.assistant.services.scene.weather.utils.WeatherUtils;
import com.vivo.assistant.util.SceneDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Each instance reads the same preferences file, so stored trips are shared across instances. The
 * ticket ids kept in mTravelIDSet, however, belong to a single instance.
 */
public class TripInfoManager {
    private static final String TAG = "TripInfoManager";
    private final Context mContext;
    /**
     * Opened on the weather_infos file in mode 0 (private). It holds the "trips" JSON list and the
     * isCheckedTempdiff flag written by sendBroadcastToReadTripinfo.
     */
    private SharedPreferences weatherSharedPreferences;
    private WeatherUtils mWeatherUtils;
    /**
     * Ticket ids already handled by updateManualAddFlightInfoSP. Nothing removes entries, so an id
     * is processed at most once for the life of this instance.
     */
    private Set<Integer> mTravelIDSet;

    /**
     * One stored trip, serialized field by field through Gson. List lookups use equals, which
     * compares only travelNo and startTimeStr. Several removal and update paths instead match on
     * travelNo together with startTimeLong.
     */
    public class Trip {
        public int ticketID;
        public String ticketOrder;
        public String ticketNumber;
        public String travelNo;
        public String startTimeStr;
        public long startTimeLong;
        public long realStartTimeLong;
        public String startCity;
        public String arriveCity;
        public String arriveSubLocality;
        public double startCityLatitude;
        public double startCityLongitude;
        public double arriveCityLatitude;
        public double arriveCityLongitude;

        /**
         * Field defaults are assigned first and then overwritten by the arguments, so a null
         * argument still leaves the field null. realStartTimeLong falls back to startTimeLong when
         * the argument is not positive. For example, arguments realStartTimeLong 0 and
         * startTimeLong 5000 store 5000, so later future-time checks always have a value to
         * compare.
         */
        public Trip(int ticketID, String ticketOrder, String ticketNumber, String travelNo, String startTimeStr, long startTimeLong, long realStartTimeLong, String startCity, String arriveCity, String arriveSubLocality, double startCityLatitude, double startCityLongitude, double arriveCityLatitude, double arriveCityLongitude) {
            this.ticketOrder = "";
            this.ticketNumber = "";
            this.travelNo = "";
            this.startTimeStr = "";
            this.startTimeLong = 0;
            this.realStartTimeLong = 0;
            this.startCity = "";
            this.arriveCity = "";
            this.arriveSubLocality = "";
            this.startCityLatitude = 0.0d;
            this.startCityLongitude = 0.0d;
            this.arriveCityLatitude = 0.0d;
            this.arriveCityLongitude = 0.0d;
            this.ticketID = ticketID;
            this.ticketOrder = ticketOrder;
            this.ticketNumber = ticketNumber;
            this.travelNo = travelNo;
            this.startTimeStr = startTimeStr;
            this.startTimeLong = startTimeLong;
            this.realStartTimeLong = realStartTimeLong > 0 ? realStartTimeLong : this.startTimeLong;
            this.startCity = startCity;
            this.arriveCity = arriveCity;
            this.arriveSubLocality = arriveSubLocality;
            this.startCityLatitude = startCityLatitude;
            this.startCityLongitude = startCityLongitude;
            this.arriveCityLatitude = arriveCityLatitude;
            this.arriveCityLongitude = arriveCityLongitude;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Trip) {
                Trip trip = (Trip) obj;
                if (this.travelNo != null && this.travelNo.equals(trip.travelNo) && this.startTimeStr != null && this.startTimeStr.equals(trip.startTimeStr)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Takes the application-wide context and opens the preferences and the WeatherUtils singleton
     * once. Every later read and write goes through these fields.
     */
    public TripInfoManager() {
        this.mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        this.weatherSharedPreferences = this.mContext.getSharedPreferences("weather_infos", 0);
        this.mWeatherUtils = WeatherUtils.getInstance(this.mContext);
        this.mTravelIDSet = new HashSet<>();
    }

    /**
     * Turns flight scene data plus its ticket into a stored trip, or into a removal for refunds
     * and cancellations. Coordinates and times come first from the airport list and then from
     * geocoding by city name. Nothing is done when the scene, its flight data or the ticket is
     * null, or when detailType has no mapping. Any exception, including a malformed coordinate
     * string, is logged and ends the update without writing.
     */
    public void updateFlightInfoSP(int detailType, FlightSceneInfo flightSceneInfo, TravelTicket travelTicket) {
        CommonLogger.d(TAG, "updateFlightInfoSP");
        String arriveSubLocality = "";
        double startCityLatitude = 0.0d;
        double startCityLongitude = 0.0d;
        double arriveCityLatitude = 0.0d;
        double arriveCityLongitude = 0.0d;
        long realStartTimeLong = 0;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (flightSceneInfo != null) {
                FlightInfo flightInfo = flightSceneInfo.getData();
                flightSceneInfo.getPassagerInfo();
                if (flightInfo != null) {
                    String company = flightInfo.getCompany();
                    // The scene key is preferred as flight number; the flight data's own number is
                    // used only when the key is empty.
                    String flightNo = flightSceneInfo.getKey();
                    if (TextUtils.isEmpty(flightNo)) {
                        flightNo = flightInfo.getFlight_no();
                    }
                    if (travelTicket == null) {
                        return;
                    }
                    String orderNumber = travelTicket.orderNumber;
                    String ticketNumber = travelTicket.ticketNumber;
                    String endCity = travelTicket.endCity;
                    String startCity = travelTicket.startCity;
                    long startTimeLong = travelTicket.startTime;
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startTimeLong);
                    // Default departure string is the ticket start time formatted in the device's
                    // default zone. A matching departure airport below replaces it with its own
                    // depart time.
                    String formatDateString = getFormatDateString(startCalendar);
                    String ticketType;
                    // Detail types 0, 1 and 8 all count as a new order, 2 as refund, 6 as a change
                    // and 7 as a cancelled flight. Any other value leaves ticketType null and ends
                    // the method below.
                    switch (detailType) {
                        case 0:
                        case 1:
                        case 8:
                            ticketType = "ticket_order";
                            break;
                        case 2:
                            ticketType = "ticket_refund";
                            break;
                        case 6:
                            ticketType = "ticket_changed";
                            break;
                        case 7:
                            ticketType = "flight_cancel";
                            break;
                        default:
                            ticketType = null;
                            break;
                    }
                    CommonLogger.d(TAG, "ticketType = " + ticketType + ", detailType = " + detailType);
                    if (ticketType == null) {
                        return;
                    }
                    // The literal text "null" is treated like a missing value, so later equals
                    // checks and log lines work on empty strings instead of null.
                    if (orderNumber == null || "null".equals(orderNumber)) {
                        orderNumber = "";
                    }
                    if (ticketNumber == null || "null".equals(ticketNumber)) {
                        ticketNumber = "";
                    }
                    if (endCity == null || "null".equals(endCity)) {
                        endCity = "";
                    }
                    if (startCity == null || "null".equals(startCity)) {
                        startCity = "";
                    }
                    ArrayList<AirPortInfo> airports = flightInfo.getAirports();
                    // With no airport list, every coordinate stays 0 and realStartTimeLong stays
                    // 0, so only geocoding below can supply positions.
                    if (airports != null && airports.size() > 0) {
                        arriveCityLongitude = 0.0d;
                        arriveCityLatitude = 0.0d;
                        startCityLongitude = 0.0d;
                        startCityLatitude = 0.0d;
                        String realStartTime = "";
                        realStartTimeLong = 0;
                        // Take coordinates and departure times from the airports of the ticket's cities.
                        for (int i = 0; i <= airports.size() - 1; i++) {
                            AirPortInfo airPortInfo = airports.get(i);
                            if (airPortInfo != null) {
                                CommonLogger.d(TAG, "name: " + airPortInfo.getCity_name() + ", cityLatitude " + airPortInfo.getLatitude() + ", cityLongitude " + airPortInfo.getLongitude());
                                // Exact, case-sensitive city name match against the ticket's
                                // cities. If several airports match, the last one in the list
                                // wins.
                                if (endCity.equals(airPortInfo.getCity_name())) {
                                    String latitude = airPortInfo.getLatitude();
                                    String longitude = airPortInfo.getLongitude();
                                    if (latitude != null && longitude != null) {
                                        // Double.parseDouble throws on malformed text. That
                                        // exception is caught by the outer catch, which abandons
                                        // the whole update.
                                        arriveCityLatitude = Double.parseDouble(latitude);
                                        arriveCityLongitude = Double.parseDouble(longitude);
                                        CommonLogger.d(TAG, "airports arriveCityLatitude " + arriveCityLatitude);
                                        CommonLogger.d(TAG, "airports arriveCityLongitude " + arriveCityLongitude);
                                    }
                                }
                                if (startCity.equals(airPortInfo.getCity_name())) {
                                    String latitude = airPortInfo.getLatitude();
                                    String longitude = airPortInfo.getLongitude();
                                    if (!TextUtils.isEmpty(airPortInfo.getDepart_time())) {
                                        formatDateString = airPortInfo.getDepart_time();
                                    }
                                    // Actual departure time takes precedence over the ready
                                    // departure time. If neither is set, realStartTime stays
                                    // empty.
                                    if (!TextUtils.isEmpty(airPortInfo.getReal_depart_time())) {
                                        realStartTime = airPortInfo.getReal_depart_time();
                                    } else if (!TextUtils.isEmpty(airPortInfo.getReady_depart_time())) {
                                        realStartTime = airPortInfo.getReady_depart_time();
                                    }
                                    // Both times are parsed in the departure city's time zone from
                                    // the ticket, so the stored epoch values do not depend on the
                                    // device zone.
                                    startTimeLong = TripTimeHelper.parseTimeMillis(this.mContext, formatDateString, TimeZone.getTimeZone(travelTicket.startCity_time_zone));
                                    realStartTimeLong = TripTimeHelper.parseTimeMillis(this.mContext, realStartTime, TimeZone.getTimeZone(travelTicket.startCity_time_zone));
                                    if (latitude != null && longitude != null) {
                                        startCityLatitude = Double.parseDouble(latitude);
                                        startCityLongitude = Double.parseDouble(longitude);
                                        CommonLogger.d(TAG, "airports startCityLatitude " + startCityLatitude);
                                        CommonLogger.d(TAG, "airports startCityLongitude " + startCityLongitude);
                                    }
                                }
                            }
                        }
                    }
                    CommonLogger.i(TAG, "startTimeLong =  " + startTimeLong + ", realStartTimeLong =  " + realStartTimeLong);
                    // Refunds and cancellations stop here, before any geocoding. They remove the
                    // matching stored trip and broadcast even if nothing was removed.
                    if ("ticket_refund".equals(ticketType) || "flight_cancel".equals(ticketType)) {
                        handleTicketRefundOrFlightCancel(orderNumber, ticketNumber, flightNo, startTimeLong);
                        sendBroadcastToReadTripinfo();
                        return;
                    }
                    // A zero latitude or longitude is read as "unknown", so the arrival city is
                    // geocoded by name. The city name is then replaced by the city found at those
                    // coordinates.
                    if (arriveCityLatitude == 0.0d || arriveCityLongitude == 0.0d) {
                        Address address = null;
                        if (!TextUtils.isEmpty(endCity)) {
                            address = CoordinateConverter.getAddressByCityName(endCity);
                        }
                        if (address != null) {
                            arriveCityLatitude = address.getLatitude();
                            arriveCityLongitude = address.getLongitude();
                            endCity = CoordinateConverter.getCityByLocation(arriveCityLongitude, arriveCityLatitude);
                            CommonLogger.d(TAG, "address arriveCityLatitude " + arriveCityLatitude);
                            CommonLogger.d(TAG, "address arriveCityLongitude " + arriveCityLongitude);
                        }
                    }
                    // The same zero-means-unknown rule applies to the departure city. Here the
                    // name lookup runs even when startCity is empty.
                    if (startCityLatitude == 0.0d || startCityLongitude == 0.0d) {
                        Address address = CoordinateConverter.getAddressByCityName(startCity);
                        if (address != null) {
                            startCityLatitude = address.getLatitude();
                            startCityLongitude = address.getLongitude();
                            CommonLogger.d(TAG, "address startCityLatitude " + startCityLatitude);
                            CommonLogger.d(TAG, "address startCityLongitude " + startCityLongitude);
                        }
                    }
                    // Reverse geocoding of the arrival point supplies the district shown with the
                    // destination, when the geocoder finds one.
                    if (arriveCityLatitude != 0.0d && arriveCityLongitude != 0.0d) {
                        Address address = CoordinateConverter.getAddressByLocation(arriveCityLatitude, arriveCityLongitude);
                        if (address != null) {
                            arriveSubLocality = address.getSubLocality();
                            CommonLogger.d(TAG, "arriveSubLocality:" + arriveSubLocality);
                        }
                    }
                    CommonLogger.i(TAG, "ticketOrder:" + orderNumber + " ticketNumber:" + ticketNumber + " arriveCity:" + endCity + " startCity:" + startCity + " arriveSubLocality:" + arriveSubLocality + " ticketType:" + ticketType + " startTime:" + formatDateString + " flightNo:" + flightNo + " flightCompany:" + company + " startTimeLong:" + startTimeLong + " arriveCityLatitude:" + arriveCityLatitude + " arriveCityLongitude:" + arriveCityLongitude + " startCityLatitude:" + startCityLatitude + " startCityLongitude:" + startCityLongitude);
                    Trip trip = null;
                    if ("ticket_order".equals(ticketType) || "ticket_refund".equals(ticketType)) {
                        // An order is kept only with a non-zero start time, a real flight number
                        // and known arrival coordinates. Without them no trip is built and nothing
                        // is written.
                        boolean z = startTimeLong != 0 && flightNo != null && !flightNo.equals("null") && !flightNo.equals("") && endCity != null && arriveCityLatitude != 0.0d && arriveCityLongitude != 0.0d;
                        if (z) {
                            trip = new Trip(travelTicket.ticketId, orderNumber, ticketNumber, flightNo, formatDateString, startTimeLong, realStartTimeLong, startCity, endCity, arriveSubLocality, startCityLatitude, startCityLongitude, arriveCityLatitude, arriveCityLongitude);
                        }
                    } else if ("ticket_changed".equals(ticketType)) {
                        // A changed ticket is recorded only when both the order number and the
                        // ticket number pass WeatherUtils.isNullString.
                        if (this.mWeatherUtils.isNullString(orderNumber) && this.mWeatherUtils.isNullString(ticketNumber)) {
                            trip = new Trip(travelTicket.ticketId, orderNumber, ticketNumber, flightNo, formatDateString, startTimeLong, realStartTimeLong, startCity, endCity, arriveSubLocality, startCityLatitude, startCityLongitude, arriveCityLatitude, arriveCityLongitude);
                        }
                    }
                    if (trip != null) {
                        Calendar instance = Calendar.getInstance();
                        // The reference "now" is system time plus the WeatherUtils offset.
                        // updateTripInfo stores only trips whose real start lies after it.
                        instance.setTimeInMillis(System.currentTimeMillis() + WeatherUtils.getInstance(this.mContext).getTimeOffset());
                        if (updateTripInfo(instance, trip, ticketType, travelTicket)) {
                            sendBroadcastToReadTripinfo();
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "error in updateFlightInfoSP", e);
        }
    }

    /**
     * Stores a manually added ticket as a new order. Only the arrival city is geocoded; start
     * coordinates stay 0 and the ticket id is stored as 0. The start time string is formatted in
     * the device's default zone.
     */
    public void addManualAddTravelInfoSP(TravelTicket travelTicket) {
        CommonLogger.d(TAG, "addManualAddFlightInfoSP");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            double latitude = 0.0d;
            double longitude = 0.0d;
            if (travelTicket != null) {
                long startTimeLong = travelTicket.startTime;
                String startTime = simpleDateFormat.format(new Date(startTimeLong));
                CommonLogger.d(TAG, "no:" + travelTicket.tripNumber + " startTime:" + startTime + " startTimeLong:" + startTimeLong + " city:" + travelTicket.endCity);
                if (travelTicket.endCity != null) {
                    Address location = CoordinateConverter.getAddressByCityName(travelTicket.endCity);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
                // The trip number must be non-empty and the start time non-zero. The formatted
                // string is never empty once format succeeds.
                if ((travelTicket.tripNumber != null && !travelTicket.tripNumber.equals("")) && startTime != null && !startTime.equals("") && startTimeLong != 0) {
                    // A realStartTimeLong of 0 makes the constructor copy startTimeLong. The
                    // future check therefore uses the scheduled departure.
                    Trip trip = new Trip(0, "", "", travelTicket.tripNumber, startTime, startTimeLong, 0, travelTicket.startCity, travelTicket.endCity, "", 0.0d, 0.0d, latitude, longitude);
                    StartupTracker.record(this.mContext);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis() + WeatherUtils.getInstance(this.mContext).getTimeOffset());
                    if (updateTripInfo(instance, trip, "ticket_order", travelTicket)) {
                        sendBroadcastToReadTripinfo();
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "addManualAddFlightInfoSP error:", e);
        }
    }

    /**
     * Stores a manually added flight as a new order. The flight number is taken from titles[0],
     * and coordinates come from the flight data's airports with geocoding as a fallback. An empty
     * titles array throws, and the exception is caught and logged.
     */
    public void updateManualAddFlightInfoSP(FlightSceneInfo flightSceneInfo, String[] titles, TravelTicket travelTicket) {
        CommonLogger.d(TAG, "updateManualAddFlightInfoSP");
        String flightNo = null;
        String arriveSubLocality = "";
        double startCityLatitude = 0.0d;
        double startCityLongitude = 0.0d;
        double arriveCityLatitude = 0.0d;
        double arriveCityLongitude = 0.0d;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (titles != null && travelTicket != null) {
                // The id is recorded before any validation, so a ticket that fails the checks
                // below is not tried again by this instance.
                if (this.mTravelIDSet.contains(travelTicket.ticketId)) {
                    return;
                }
                this.mTravelIDSet.add(travelTicket.ticketId);
                if (titles[0] != null) {
                    // getTravelNo removes CJK characters from the title; whatever remains,
                    // including spaces, becomes the flight number.
                    flightNo = getTravelNo(titles[0]);
                    CommonLogger.d(TAG, "flightNo:" + flightNo);
                }
                long startTimeLong = travelTicket.startTime;
                String startCity = travelTicket.startCity;
                String endCity = travelTicket.endCity;
                // Formatted in the device's default zone; this string is the startTimeStr that
                // Trip.equals compares.
                String startTime = simpleDateFormat.format(new Date(startTimeLong));
                CommonLogger.d(TAG, "startTimeLong\uff1a" + startTimeLong);
                CommonLogger.d(TAG, "startTime\uff1a" + startTime);
                CommonLogger.d(TAG, "arriveCity\uff1a" + endCity);
                CommonLogger.d(TAG, "startCity\uff1a" + startCity);
                if (flightSceneInfo != null) {
                    FlightInfo data = flightSceneInfo.getData();
                    if (data != null) {
                        ArrayList<AirPortInfo> airports = data.getAirports();
                        if (airports != null && airports.size() > 0) {
                            arriveCityLongitude = 0.0d;
                            arriveSubLocality = "";
                            arriveCityLatitude = 0.0d;
                            startCityLatitude = 0.0d;
                            for (int i = 0; i <= airports.size() - 1; i++) {
                                AirPortInfo airPortInfo = airports.get(i);
                                if (airPortInfo != null) {
                                    String cityName = airPortInfo.getCity_name();
                                    // Names match when either contains the other. For example, a
                                    // ticket city "Xcity" matches an airport named "Xcity West".
                                    // Several airports can therefore match, and the last match
                                    // wins.
                                    if (endCity != null && cityName != null && !TextUtils.isEmpty(endCity)
                                            && (cityName.contains(endCity) || endCity.contains(cityName) || endCity.equals(cityName))) {
                                        String latitude = airPortInfo.getLatitude();
                                        String longitude = airPortInfo.getLongitude();
                                        CommonLogger.d(TAG, "arriveCityLatitude\uff1a" + latitude);
                                        CommonLogger.d(TAG, "arriveCityLongitude\uff1a" + longitude);
                                        if (latitude != null && longitude != null) {
                                            arriveCityLatitude = Double.parseDouble(latitude);
                                            arriveCityLongitude = Double.parseDouble(longitude);
                                        }
                                        // Geocoding by the ticket's city name runs only when the
                                        // airport gave no usable coordinates. Reverse geocoding
                                        // then supplies the district.
                                        if (arriveCityLatitude == 0.0d || arriveCityLongitude == 0.0d) {
                                            Address addressInfo = CoordinateConverter.getAddressByCityName(endCity);
                                            if (addressInfo != null) {
                                                arriveCityLatitude = addressInfo.getLatitude();
                                                arriveCityLongitude = addressInfo.getLongitude();
                                                CommonLogger.d(TAG, "address arriveCityLatitude " + arriveCityLatitude);
                                                CommonLogger.d(TAG, "address arriveCityLongitude " + arriveCityLongitude);
                                            }
                                        }
                                        if (arriveCityLatitude != 0.0d && arriveCityLongitude != 0.0d) {
                                            Address addressInfo = CoordinateConverter.getAddressByLocation(arriveCityLatitude, arriveCityLongitude);
                                            if (addressInfo != null) {
                                                arriveSubLocality = addressInfo.getSubLocality();
                                                CommonLogger.d(TAG, "arriveSubLocality:" + arriveSubLocality);
                                            }
                                        }
                                    }
                                    String startCityName = airPortInfo.getCity_name();
                                    if (startCity != null && startCityName != null && !TextUtils.isEmpty(startCity)
                                            && (startCityName.contains(startCity) || startCity.contains(startCityName) || startCity.equals(startCityName))) {
                                        String latitude = airPortInfo.getLatitude();
                                        String longitude = airPortInfo.getLongitude();
                                        CommonLogger.d(TAG, "startCityLatitude\uff1a" + latitude);
                                        CommonLogger.d(TAG, "startCityLongitude\uff1a" + longitude);
                                        if (latitude != null && longitude != null) {
                                            startCityLatitude = Double.parseDouble(latitude);
                                            startCityLongitude = Double.parseDouble(longitude);
                                        }
                                        if (startCityLatitude == 0.0d || startCityLongitude == 0.0d) {
                                            Address addressInfo = CoordinateConverter.getAddressByCityName(startCity);
                                            if (addressInfo != null) {
                                                startCityLatitude = addressInfo.getLatitude();
                                                startCityLongitude = addressInfo.getLongitude();
                                                CommonLogger.d(TAG, "address startCityLatitude " + startCityLatitude);
                                                CommonLogger.d(TAG, "address startCityLongitude " + startCityLongitude);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The flight number and start time must be present and non-empty, the arrival city
                // non-null and the start time non-zero. Otherwise nothing is stored, although the
                // ticket id stays marked as handled.
                if (flightNo != null && startTime != null && endCity != null && !flightNo.equals("") && !startTime.equals("") && startTimeLong != 0) {
                    Trip trip = new Trip(travelTicket.ticketId, "", "", flightNo, startTime, startTimeLong, 0, startCity, endCity, arriveSubLocality, startCityLatitude, startCityLongitude, arriveCityLatitude, arriveCityLongitude);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis() + WeatherUtils.getInstance(this.mContext).getTimeOffset());
                    if (updateTripInfo(instance, trip, "ticket_order", travelTicket)) {
                        sendBroadcastToReadTripinfo();
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "updateManualAddFlightInfoSP error:", e);
        }
    }

    /**
     * Turns train scene data into a stored trip, removal or replacement. Train types 3, 4 and 5
     * map to order, refund and change. Station names are geocoded to cities, and the departure
     * string is parsed at minute precision. A null travelTicket throws when the Trip is built, and
     * the catch logs it.
     */
    public void updateTrainInfoSP(int type, TrainSceneInfo trainSceneInfo, TravelTicket travelTicket) {
        CommonLogger.d(TAG, "updateTrainInfoSP");
        try {
            String arriveSubLocality = "";
            double startCityLatitude = 0.0d;
            double startCityLongitude = 0.0d;
            double arriveCityLatitude = 0.0d;
            double arriveCityLongitude = 0.0d;
            Trip trip = null;
            if (trainSceneInfo != null) {
                PassagerInfo passagerInfo = trainSceneInfo.getPassagerInfo();
                String key = trainSceneInfo.getKey();
                if (passagerInfo != null) {
                    String ticketOrder = passagerInfo.getmTicketOrder();
                    String ticketVoucher = passagerInfo.getmTicketVoucher();
                    String ticketType;
                    // Any other type leaves ticketType null. The trip is then still validated and
                    // may be built, but updateTripInfo returns false for it.
                    if (type == 3) {
                        ticketType = "ticket_order";
                    } else if (type == 4) {
                        ticketType = "ticket_refund";
                    } else if (type == 5) {
                        ticketType = "ticket_changed";
                    } else {
                        ticketType = null;
                    }
                    String startTime = passagerInfo.getmStartTime();
                    String arriveCity = passagerInfo.getmEndPlace();
                    String startCity = passagerInfo.getmStartPlace();
                    CommonLogger.d(TAG, "startCity: " + startCity + " arriveCity: " + arriveCity + " trainNo: " + key + " startTime: " + startTime + ", ticketOrder " + ticketOrder + ", ticketVoucher " + ticketVoucher + ", type " + type);
                    if (ticketOrder == null || "null".equals(ticketOrder) || "".equals(ticketOrder)) {
                        ticketOrder = "";
                    }
                    // A non-empty ticket voucher replaces the order number. The value is then cut
                    // to its first 10 characters. For example, a 13-character voucher
                    // "E123456789012" becomes "E123456789".
                    if (ticketVoucher != null && !ticketVoucher.equals("")) {
                        ticketOrder = ticketVoucher;
                    }
                    if (ticketOrder.length() > 10) {
                        ticketOrder = ticketOrder.substring(0, 10);
                    }
                    if (startCity == null || "null".equals(startCity) || "".equals(startCity)) {
                        startCity = "";
                    }
                    if (arriveCity == null || "null".equals(arriveCity) || "".equals(arriveCity)) {
                        arriveCity = "";
                    }
                    // Station or place names are geocoded. The start lookup runs even when the
                    // name is empty, while the arrival lookup is skipped for an empty name.
                    Address startAddress = CoordinateConverter.getAddressByPlaceName(startCity);
                    Address arriveAddress = null;
                    if (!TextUtils.isEmpty(arriveCity)) {
                        arriveAddress = CoordinateConverter.getAddressByPlaceName(arriveCity);
                    }
                    if (startAddress != null) {
                        // The geocoded locality replaces the station name. When the geocoder
                        // returns no locality, the city is resolved from the coordinates.
                        startCity = startAddress.getLocality();
                        startCityLatitude = startAddress.getLatitude();
                        startCityLongitude = startAddress.getLongitude();
                        if (startCity == null) {
                            startCity = CoordinateConverter.getCityByLocation(startCityLongitude, startCityLatitude);
                        }
                        CommonLogger.d(TAG, "startCity = " + startCity);
                    }
                    if (arriveAddress != null) {
                        arriveCity = arriveAddress.getLocality();
                        arriveSubLocality = arriveAddress.getSubLocality();
                        CommonLogger.d(TAG, "arriveSubLocality:" + arriveSubLocality);
                        arriveCityLatitude = arriveAddress.getLatitude();
                        arriveCityLongitude = arriveAddress.getLongitude();
                        if (arriveCity == null) {
                            arriveCity = CoordinateConverter.getCityByLocation(arriveCityLongitude, arriveCityLatitude);
                        }
                        CommonLogger.d(TAG, "arriveCity = " + arriveCity + ", arriveSubLocality = " + arriveSubLocality);
                    }
                    // The departure string and the train number must be real values and the
                    // arrival city non-null; otherwise the method ends without storing anything.
                    if (startTime == null || startTime.equals("null") || startTime.equals("") || key == null || key.equals("null") || key.equals("") || arriveCity == null) {
                        return;
                    }
                    // getTimeLong uses the device's default zone and returns 0 when the string
                    // does not parse. A 0 then fails the order check in updateTripInfo.
                    long timeLong = getTimeLong(startTime);
                    CommonLogger.i(TAG, "ticketOrder:" + ticketOrder + " trainNo:" + key + " startCity:" + startCity + " arriveCity:" + arriveCity + " arriveSubLocality:" + arriveSubLocality + " ticketType:" + ticketType + " startTime:" + startTime + " startTimeLong:" + timeLong + " startCityLatitude:" + startCityLatitude + " startCityLongitude:" + startCityLongitude + " arriveCityLatitude:" + arriveCityLatitude + " arriveCityLongitude:" + arriveCityLongitude);
                    // Refunds also build a full trip, but updateTripInfo only passes its order,
                    // number and start time to the removal logic and returns false, so no
                    // broadcast follows.
                    if ("ticket_order".equals(ticketType) || "ticket_refund".equals(ticketType)) {
                        trip = new Trip(travelTicket.ticketId, ticketOrder, "", key, startTime, timeLong, 0, startCity, arriveCity, arriveSubLocality, startCityLatitude, startCityLongitude, arriveCityLatitude, arriveCityLongitude);
                    } else if ("ticket_changed".equals(ticketType) && !ticketOrder.equals("")) {
                        // A changed ticket is built without coordinates or district.
                        // handleTicketChanged therefore geocodes both cities itself.
                        trip = new Trip(travelTicket.ticketId, ticketOrder, "", key, startTime, timeLong, 0, startCity, arriveCity, "", 0.0d, 0.0d, 0.0d, 0.0d);
                    }
                    if (trip != null) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(System.currentTimeMillis() + WeatherUtils.getInstance(this.mContext).getTimeOffset());
                        if (updateTripInfo(instance, trip, ticketType, travelTicket)) {
                            sendBroadcastToReadTripinfo();
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "error in updateFlightInfoSP", e);
        }
    }

    /**
     * Stores a manually added train ticket as a new order. The train number comes from titles[0],
     * and both cities are geocoded as place names. A null ticket throws inside the try and is
     * logged.
     */
    public void updateManualAddTrainInfoSP(String[] titles, TravelTicket travelTicket) {
        CommonLogger.d(TAG, "updateManualAddTrainInfoSP");
        String trainNo = null;
        String arriveSubLocality = "";
        double startCityLatitude = 0.0d;
        double startCityLongitude = 0.0d;
        double arriveCityLatitude = 0.0d;
        double arriveCityLongitude = 0.0d;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (titles != null) {
            try {
                if (titles[0] != null) {
                    CommonLogger.d(TAG, "title:" + titles[0]);
                    trainNo = getTravelNo(titles[0]);
                    CommonLogger.d(TAG, "trainNo:" + trainNo);
                }
                String startCity = travelTicket.startCity;
                String endCity = travelTicket.endCity;
                // The geocoded locality replaces the typed station name, with a city derived from
                // the coordinates when no locality is returned.
                Address startAddress = CoordinateConverter.getAddressByPlaceName(startCity);
                Address arriveAddress = null;
                if (!TextUtils.isEmpty(endCity)) {
                    arriveAddress = CoordinateConverter.getAddressByPlaceName(endCity);
                }
                if (startAddress != null) {
                    startCity = startAddress.getLocality();
                    startCityLatitude = startAddress.getLatitude();
                    startCityLongitude = startAddress.getLongitude();
                    if (startCity == null) {
                        startCity = CoordinateConverter.getCityByLocation(startCityLongitude, startCityLatitude);
                    }
                    CommonLogger.d(TAG, "startCity = " + startCity + "startCityLatitude = " + startCityLatitude + ", startCityLongitude = " + startCityLongitude);
                }
                if (arriveAddress != null) {
                    endCity = arriveAddress.getLocality();
                    arriveSubLocality = arriveAddress.getSubLocality();
                    arriveCityLatitude = arriveAddress.getLatitude();
                    arriveCityLongitude = arriveAddress.getLongitude();
                    if (endCity == null) {
                        endCity = CoordinateConverter.getCityByLocation(arriveCityLongitude, arriveCityLatitude);
                    }
                    CommonLogger.d(TAG, "arriveSubLocality: " + arriveSubLocality + ", arriveCityLatitude: " + arriveCityLatitude + ", arriveCityLongitude: " + arriveCityLongitude + ", arriveCity = " + endCity);
                }
                // The ticket's epoch start time is kept unchanged, and its default-zone formatted
                // string becomes startTimeStr.
                long startTimeLong = travelTicket.startTime;
                String startTime = simpleDateFormat.format(new Date(startTimeLong));
                CommonLogger.d(TAG, "startTime: " + startTime + ", startTimeLong\uff1a" + startTimeLong + ", arriveCity: " + endCity);
                // An empty arrival city passes this check. It then has zero coordinates, unlike
                // the scene-based train path.
                if (trainNo != null && startTime != null && endCity != null && !trainNo.equals("") && startTimeLong != 0) {
                    Trip trip = new Trip(travelTicket.ticketId, "", "", trainNo, startTime, startTimeLong, 0, startCity, endCity, arriveSubLocality, startCityLatitude, startCityLongitude, arriveCityLatitude, arriveCityLongitude);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis() + WeatherUtils.getInstance(this.mContext).getTimeOffset());
                    if (updateTripInfo(instance, trip, "ticket_order", travelTicket)) {
                        sendBroadcastToReadTripinfo();
                    }
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "updateManualAddTrainInfoSP error:", e);
            }
        }
    }

    /**
     * Clears isCheckedTempdiff before broadcasting the trip-read action. Because commit writes
     * synchronously, the flag is already false when the broadcast is sent.
     */
    public void sendBroadcastToReadTripinfo() {
        writeBooleanInfo("isCheckedTempdiff", false);
        CommonLogger.i(TAG, "sendBroadcastToReadTripInfo");
        Intent intent = new Intent();
        intent.setAction("com.vivo.tripinfo.read");
        VivoAssistantApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Dispatches on the ticket type string. Orders are added only if they start after the given
     * calendar time, and the result is whether the list changed. Refunds remove a trip and always
     * return false. Changes and manual updates always return true, even when nothing was written.
     * Unknown types, null fields and exceptions return false.
     */
    public boolean updateTripInfo(Calendar calendar, Trip trip, String str, TravelTicket travelTicket) {
        StringBuilder stringBuilder;
        CommonLogger.d(TAG, "updateTripInfo");
        if (trip == null) {
            return false;
        }
        try {
            if ("ticket_order".equals(str)) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ticketOrder:").append(trip.ticketOrder).append(" ticketNumber:").append(trip.ticketNumber).append(" travelNo:").append(trip.travelNo).append(" startCity:").append(trip.startCity).append(" arriveCity:").append(trip.arriveCity).append(" arriveSubLocality:").append(trip.arriveSubLocality).append(" ticketType:").append(str).append(" startTime:").append(trip.startTimeStr).append(" startTimeLong:").append(trip.startTimeLong).append(" realStartTimeLong:").append(trip.realStartTimeLong).append(" startCityLatitude:").append(trip.startCityLatitude).append(" startCityLongitude:").append(trip.startCityLongitude);
                CommonLogger.i(TAG, stringBuilder.toString());
                // All these fields must be non-null and the start time non-zero. A trip rejected
                // here, or one whose real start is not in the future, falls through to false.
                if (trip.ticketOrder == null || trip.ticketNumber == null || trip.startTimeStr == null || trip.travelNo == null || trip.arriveCity == null || trip.startTimeLong == 0) {
                    return false;
                }
                if (trip.realStartTimeLong > calendar.getTimeInMillis()) {
                    return addToTripList(trip);
                }
            } else if ("ticket_refund".equals(str) && trip.ticketOrder != null && trip.ticketNumber != null) {
                handleTicketRefundOrFlightCancel(trip.ticketOrder, trip.ticketNumber, trip.travelNo, trip.startTimeLong);
                return false;
            } else if ("ticket_changed".equals(str) && trip.ticketOrder != null) {
                handleTicketChanged(calendar, trip, travelTicket);
                return true;
            } else if ("ticket_manual_update".equals(str)) {
                handleManualUpdate(trip);
                return true;
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "error in writeTripInfo:", e);
        }
        return false;
    }

    /**
     * Formats in the device's default zone with seconds. This is the layout used for startTimeStr
     * by the manual paths and by handleManualUpdate.
     */
    private String getFormatDateString(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /**
     * Removes a stored trip matching a refunded or cancelled ticket. A trip matches on the
     * non-empty order number, the non-empty ticket number, or the same travel number and start
     * time. When the matched trip is the latest one, the destination weather card is also removed
     * and notified. Any null argument ends the method.
     */
    private void handleTicketRefundOrFlightCancel(String str, String str2, String str3, long j) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("handleTicketRefundOrFlightCancel ticketOrder = ").append(str).append(", ticketNumber = ").append(str2).append(", flightNo = ").append(str3).append(", startTime = ").append(j);
        CommonLogger.d(TAG, stringBuilder.toString());
        if (str == null || str2 == null || str3 == null) {
            CommonLogger.d(TAG, "handleTicketRefundOrFlightCancel() inValid params, return.");
            return;
        }
        List<Trip> tripList = getTripList();
        // Nothing happens when no trips are stored. getTripList returns null both for an empty
        // preference and for unparsable JSON.
        if (!(tripList == null || tripList.isEmpty())) {
            // getLatestTrip sorts tripList in place, so the loop below walks trips in that sorted
            // order.
            Trip latestTrip = getLatestTrip(tripList);
            if (latestTrip != null) {
                String str4;
                // Empty order and ticket numbers are skipped so that two blank values never count
                // as a match. For example, order "" and number "" can match only through the
                // travel number and start time.
                if ((TextUtils.isEmpty(str) || !str.equals(latestTrip.ticketOrder)) && ((TextUtils.isEmpty(str2) || !str2.equals(latestTrip.ticketNumber)) && (!str3.equals(latestTrip.travelNo) || j != latestTrip.startTimeLong))) {
                    str4 = TAG;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("not refund or cancel the last trip, remove trip only");
                    CommonLogger.d(str4, stringBuilder.toString());
                    Iterator<Trip> it = tripList.iterator();
                    while (it.hasNext()) {
                        Trip trip = it.next();
                        if (trip != null) {
                            // Only the first matching trip is removed, and the method returns
                            // right after, so duplicates for the same ticket stay stored.
                            if ((!TextUtils.isEmpty(str) && str.equals(trip.ticketOrder)) || ((!TextUtils.isEmpty(str2) && str2.equals(trip.ticketNumber)) || (str3.equals(trip.travelNo) && j == trip.startTimeLong))) {
                                removeFromTripList(trip);
                                return;
                            }
                        }
                    }
                    return;
                }
                str4 = TAG;
                stringBuilder = new StringBuilder();
                stringBuilder.append("refund or cancel the last trip, remove trip and weather notify");
                CommonLogger.d(str4, stringBuilder.toString());
                // The latest trip drives the destination weather, so removing it also clears that
                // card and notifies.
                removeFromTripList(latestTrip);
                WeatherUtils.getInstance(this.mContext).removeDestWeatherCardAndNotify();
            }
        }
    }

    /**
     * Replaces the stored trip that a changed ticket supersedes with the new trip. First it
     * re-parses the start time and geocodes any city whose coordinates are zero. It then drops at
     * most one old entry and appends the new trip if its real start is still in the future. The
     * list is written back even when nothing was removed or added.
     */
    private void handleTicketChanged(Calendar calendar, Trip trip, TravelTicket travelTicket) {
        CommonLogger.d(TAG, "handleTicketChanged");
        try {
            StringBuilder stringBuilder;
            if (trip != null) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("changedTrip startCity:").append(trip.startCity);
                CommonLogger.d(TAG, stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("changedTrip endCity:").append(trip.arriveCity);
                CommonLogger.d(TAG, stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("changedTrip startTime:").append(trip.startTimeStr);
                CommonLogger.d(TAG, stringBuilder.toString());
                if (trip.startTimeStr != null) {
                    // getTimeLong parses only to the minute and ignores trailing text, so a string
                    // ending in 08:30:45 gives 08:30:00. A result of 0 keeps the old value.
                    long timeLong = getTimeLong(trip.startTimeStr);
                    if (timeLong != 0) {
                        trip.startTimeLong = timeLong;
                    }
                }
                // Geocoding runs only for a non-empty city with a zero latitude or longitude. A
                // trip that already has coordinates keeps its names unchanged.
                if (!TextUtils.isEmpty(trip.arriveCity) && (trip.arriveCityLatitude == 0.0d || trip.arriveCityLongitude == 0.0d)) {
                    Address cityInfo = getCityInfo(trip.arriveCity);
                    if (cityInfo != null) {
                        String locality = cityInfo.getLocality();
                        String subLocality = cityInfo.getSubLocality();
                        double latitude = cityInfo.getLatitude();
                        double longitude = cityInfo.getLongitude();
                        if (locality == null) {
                            locality = CoordinateConverter.getCityByLocation(longitude, latitude);
                        }
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("arriveSubLocality:").append(subLocality).append(", arriveCityLatitude: ").append(latitude).append(", arriveCityLongitude: ").append(longitude).append(", city = ").append(locality);
                        CommonLogger.d(TAG, stringBuilder.toString());
                        // A locality ending in the weather_city resource string loses its last
                        // character. This strips the suffix only when that resource is one
                        // character long.
                        if (locality != null && locality.endsWith(this.mContext.getString(R.string.weather_city))) {
                            locality = locality.substring(0, locality.length() - 1);
                        }
                        trip.arriveCity = locality;
                        trip.arriveSubLocality = subLocality;
                        trip.arriveCityLatitude = latitude;
                        trip.arriveCityLongitude = longitude;
                    }
                }
                if (!TextUtils.isEmpty(trip.startCity) && (trip.startCityLatitude == 0.0d || trip.startCityLongitude == 0.0d)) {
                    Address cityInfo2 = getCityInfo(trip.startCity);
                    if (cityInfo2 != null) {
                        String locality2 = cityInfo2.getLocality();
                        double latitude2 = cityInfo2.getLatitude();
                        double longitude2 = cityInfo2.getLongitude();
                        if (locality2 == null) {
                            locality2 = CoordinateConverter.getCityByLocation(longitude2, latitude2);
                        }
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("startCityLatitude: ").append(latitude2).append(", startCityLongitude: ").append(longitude2).append(", startCity = ").append(locality2);
                        CommonLogger.d(TAG, stringBuilder.toString());
                        if (locality2 != null && locality2.endsWith(this.mContext.getString(R.string.weather_city))) {
                            locality2 = locality2.substring(0, locality2.length() - 1);
                        }
                        trip.startCity = locality2;
                        trip.startCityLatitude = latitude2;
                        trip.startCityLongitude = longitude2;
                    }
                }
                // The list is read here directly, without the instance lock that addToTripList and
                // the remove methods take.
                String string = this.weatherSharedPreferences.getString("trips", "");
                stringBuilder = new StringBuilder();
                stringBuilder.append("trips:").append(string);
                CommonLogger.d(TAG, stringBuilder.toString());
                List list = null;
                if (!TextUtils.isEmpty(string)) {
                    list = (List) new Gson().fromJson(string, new TypeToken<List<Trip>>() {
                    }.getType());
                }
                long rangeFromTime;
                long rangeToTime;
                if (travelTicket != null) {
                    // Whole day of the original departure: 00:00:00 to 23:59:59.
                    Calendar originalCalendar = SceneDateUtils.toCalendar(travelTicket.originalStartTime);
                    // The fields are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based,
                    // so a month index of 0 is written as 1. The day string has no zero padding
                    // and relies on SceneDateUtils.parseCalendar accepting it.
                    int i = originalCalendar.get(1);
                    int i2 = originalCalendar.get(2) + 1;
                    int i3 = originalCalendar.get(5);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(i).append("-").append(i2).append("-").append(i3).append(" ").append("00:00:00");
                    String stringBuilder3 = stringBuilder2.toString();
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(i).append("-").append(i2).append("-").append(i3).append(" ").append("23:59:59");
                    // parseCalendar turns the two strings into the start and end of the original
                    // travel day, in milliseconds.
                    rangeFromTime = SceneDateUtils.parseCalendar(stringBuilder3).getTimeInMillis();
                    rangeToTime = SceneDateUtils.parseCalendar(stringBuilder4.toString()).getTimeInMillis();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("originalTripNumber:").append(travelTicket.originalTripNumber).append(", originalStartTime:").append(travelTicket.originalStartTime).append(", rangeFromTime:").append(rangeFromTime).append(", rangeToTime:").append(rangeToTime);
                    CommonLogger.d(TAG, stringBuilder.toString());
                } else {
                    // With no ticket, the original-trip clause below is never true, so matching
                    // falls back to order number or number plus start time.
                    rangeFromTime = -1;
                    rangeToTime = -1;
                }
                if (list != null) {
                    for (int i4 = 0; i4 <= list.size() - 1; i4++) {
                        // An old entry is replaced when one of three clauses holds. It has the
                        // same non-empty order number and the ticket has fewer than two related
                        // tickets. Or its travel number equals the original trip number and it
                        // starts within the original day. Or it has the same travel number and
                        // start time.
                        if ((!(TextUtils.isEmpty(trip.ticketOrder) || !trip.ticketOrder.equals(((Trip) list.get(i4)).ticketOrder) || TravelTicketManager.getInstance().getRelatedTickets(travelTicket).size() >= 2)) || (!(travelTicket == null || !travelTicket.originalTripNumber.equals(((Trip) list.get(i4)).travelNo) || ((Trip) list.get(i4)).startTimeLong < rangeFromTime || ((Trip) list.get(i4)).startTimeLong > rangeToTime)) || (trip.travelNo.equals(((Trip) list.get(i4)).travelNo) && trip.startTimeLong == ((Trip) list.get(i4)).startTimeLong)) {
                            // The loop stops after the first removal, so at most one entry is
                            // replaced per change.
                            list.remove(list.get(i4));
                            break;
                        }
                    }
                } else {
                    list = new ArrayList();
                }
                // The future check uses realStartTimeLong, which the constructor copied from the
                // start time before it was recomputed above.
                if (trip.realStartTimeLong > calendar.getTimeInMillis()) {
                    list.add(trip);
                }
                String toJson = new Gson().toJson(list);
                stringBuilder = new StringBuilder();
                stringBuilder.append("tripstrnew:").append(toJson);
                CommonLogger.d(TAG, stringBuilder.toString());
                writeStringInfo("trips", toJson);
            }
        } catch (Exception e) {
            CommonLogger.d(TAG, "handleTicketChanged error:", e);
        }
    }

    /**
     * Applies a manual edit to every stored trip with the same travel number and start time.
     * Cities are geocoded again, and the start time and its string are overwritten. Nothing is
     * written when the stored list is empty or unreadable.
     */
    private void handleManualUpdate(Trip trip) {
        StringBuilder stringBuilder;
        CommonLogger.d(TAG, "handleManualUpdate");
        if (trip != null) {
            try {
                String string = this.weatherSharedPreferences.getString("trips", "");
                stringBuilder = new StringBuilder();
                stringBuilder.append("trips:").append(string);
                CommonLogger.d(TAG, stringBuilder.toString());
                List arrayList = new ArrayList();
                if (!TextUtils.isEmpty(string)) {
                    arrayList = (List) new Gson().fromJson(string, new TypeToken<List<Trip>>() {
                    }.getType());
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i <= arrayList.size() - 1; i++) {
                            // The loop does not stop at a match, so every stored duplicate with
                            // this number and start time receives the same update.
                            if (trip.travelNo.equals(((Trip) arrayList.get(i)).travelNo) && trip.startTimeLong == ((Trip) arrayList.get(i)).startTimeLong) {
                                String locality;
                                Address cityInfo;
                                AiePosition position;
                                double latitude;
                                double longitude;
                                String subLocality;
                                if (!(trip.arriveCity == null || "".equals(trip.arriveCity))) {
                                    cityInfo = getCityInfo(trip.arriveCity);
                                    // When the arrival name does not geocode, the city-center
                                    // database supplies a point, and reverse geocoding of that
                                    // point gives the address.
                                    if (cityInfo == null) {
                                        position = CenterCityManager.toQueryCityCenterDb(trip.arriveCity);
                                        if (position != null) {
                                            cityInfo = CoordinateConverter.getAddressByLocation(position.getLatitude(), position.getLongitude());
                                        }
                                    }
                                    if (cityInfo != null) {
                                        locality = cityInfo.getLocality();
                                        subLocality = cityInfo.getSubLocality();
                                        latitude = cityInfo.getLatitude();
                                        longitude = cityInfo.getLongitude();
                                        if (locality == null) {
                                            locality = CoordinateConverter.getCityByLocation(longitude, latitude);
                                        }
                                        stringBuilder = new StringBuilder();
                                        stringBuilder.append("arriveSubLocality:").append(subLocality).append(", arriveCityLatitude: ").append(latitude).append(", arriveCityLongitude: ").append(longitude).append(", city = ").append(locality);
                                        CommonLogger.d(TAG, stringBuilder.toString());
                                        if (locality != null) {
                                            // The same one-character suffix strip as in
                                            // handleTicketChanged is applied before the name is
                                            // stored.
                                            if (locality.endsWith(this.mContext.getString(R.string.weather_city))) {
                                                locality = locality.substring(0, locality.length() - 1);
                                            }
                                        }
                                        ((Trip) arrayList.get(i)).arriveCity = locality;
                                        ((Trip) arrayList.get(i)).arriveSubLocality = subLocality;
                                        ((Trip) arrayList.get(i)).arriveCityLatitude = latitude;
                                        ((Trip) arrayList.get(i)).arriveCityLongitude = longitude;
                                    }
                                }
                                // The departure city uses only name geocoding, with no city-center
                                // fallback.
                                if (!(trip.startCity == null || "".equals(trip.startCity))) {
                                    cityInfo = getCityInfo(trip.startCity);
                                    if (cityInfo != null) {
                                        locality = cityInfo.getLocality();
                                        latitude = cityInfo.getLatitude();
                                        longitude = cityInfo.getLongitude();
                                        if (locality == null) {
                                            locality = CoordinateConverter.getCityByLocation(longitude, latitude);
                                        }
                                        stringBuilder = new StringBuilder();
                                        stringBuilder.append("startCityLatitude: ").append(latitude).append(", startCityLongitude: ").append(longitude).append(", startCity = ").append(locality);
                                        CommonLogger.d(TAG, stringBuilder.toString());
                                        if (locality != null) {
                                            if (locality.endsWith(this.mContext.getString(R.string.weather_city))) {
                                                locality = locality.substring(0, locality.length() - 1);
                                            }
                                        }
                                        ((Trip) arrayList.get(i)).startCity = locality;
                                        ((Trip) arrayList.get(i)).startCityLatitude = latitude;
                                        ((Trip) arrayList.get(i)).startCityLongitude = longitude;
                                    }
                                }
                                // A non-zero start time replaces both the epoch value and its
                                // default-zone string. The matched entry then no longer has the
                                // start time it was found by.
                                if (trip.startTimeLong != 0) {
                                    ((Trip) arrayList.get(i)).startTimeLong = trip.startTimeLong;
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTimeInMillis(trip.startTimeLong);
                                    locality = getFormatDateString(instance);
                                    ((Trip) arrayList.get(i)).startTimeStr = locality;
                                }
                            }
                        }
                        String toJson = new Gson().toJson(arrayList);
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("tripstrnew:").append(toJson);
                        CommonLogger.d(TAG, stringBuilder.toString());
                        writeStringInfo("trips", toJson);
                    }
                }
            } catch (Exception e) {
                CommonLogger.d(TAG, "handleManualUpdate error:", e);
            }
        }
    }

    /**
     * Geocodes a place name. It returns null for a null name, when the geocoder finds nothing, or
     * on any exception, so callers need only a null check.
     */
    private Address getCityInfo(String str) {
        Address address;
        try {
            if (str == null) {
                CommonLogger.d(TAG, "location is null");
                return null;
            }
            address = CoordinateConverter.getAddressByPlaceName(str);
            if (address == null) {
                return null;
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getLocationInfo error: ", e);
            address = null;
        }
        return address;
    }

    /**
     * Reads and parses the stored list. It returns null when nothing is stored or parsing fails,
     * and otherwise returns a new list that callers may change before writing it back.
     */
    public List<Trip> getTripList() {
        String string = this.weatherSharedPreferences.getString("trips", "");
        List<Trip> arrayList = null;
        try {
            CommonLogger.d(TAG, "getTripList tripstr in SP:" + string);
            if (!string.equals("")) {
                arrayList = (List) new Gson().fromJson(string, new TypeToken<List<Trip>>() {
                }.getType());
                if (arrayList != null && arrayList.size() > 0) {
                    for (Trip trip : arrayList) {
                        // Entries stored before realStartTimeLong existed parse with 0; they get
                        // the scheduled time in memory only, and it is persisted only if a caller
                        // writes the list back.
                        if (trip.realStartTimeLong == 0) {
                            trip.realStartTimeLong = trip.startTimeLong;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getTripList error:", e);
        }
        return arrayList;
    }

    /**
     * Picks the trip treated as current. The list is sorted in place, which reorders the caller's
     * list. Returns null for a null or empty list or on error.
     */
    public Trip getLatestTrip(List<Trip> list) {
        if (list != null) {
            try {
                if (list.size() > 0) {
                    // Trips with an arrival city first, then by real start time.
                    Collections.sort(list, new Comparator<Trip>() {
                        @Override
                        public int compare(Trip trip1, Trip trip2) {
                            if (!TextUtils.isEmpty(trip1.arriveCity) && TextUtils.isEmpty(trip2.arriveCity)) {
                                return -1;
                            }
                            if (TextUtils.isEmpty(trip1.arriveCity) && !TextUtils.isEmpty(trip2.arriveCity)) {
                                return 1;
                            }
                            // Equal real start times compare as 1, so among trips with an arrival
                            // city the earliest real start comes first. For example, with A (no
                            // city, 100), B (city, 300) and C (city, 200), the order is C, B, A
                            // and C is returned.
                            if (trip1.realStartTimeLong - trip2.realStartTimeLong >= 0) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                    return list.get(0);
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "getLatestTrip error:", e);
            }
        }
        return null;
    }

    /**
     * Appends a trip unless an equal one, with the same travel number and time string, is already
     * stored. It returns true only after writing, so the update methods broadcast only on a real
     * addition. The instance lock serializes it with the remove methods.
     */
    public synchronized boolean addToTripList(Trip trip) {
        CommonLogger.d(TAG, "addToTripList");
        if (trip == null) {
            return false;
        }
        String string = this.weatherSharedPreferences.getString("trips", "");
        try {
            List arrayList = null;
            if (!TextUtils.isEmpty(string)) {
                arrayList = (List) new Gson().fromJson(string, new TypeToken<List<Trip>>() {
                }.getType());
            }
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            // Duplicates are detected through Trip.equals, so a trip with the same number and time
            // string but a different ticket id is still rejected.
            if (arrayList.contains(trip)) {
                CommonLogger.d(TAG, "Has contains the trip, return.");
                return false;
            }
            arrayList.add(trip);
            writeStringInfo("trips", new Gson().toJson(arrayList));
            return true;
        } catch (Exception e) {
            CommonLogger.e(TAG, "addToTripList error: ", e);
            return false;
        }
    }

    /**
     * Removes the first stored trip with this travel number and epoch start time. A null number or
     * a zero time does nothing, and the list is rewritten only when a match is found.
     */
    public synchronized void removeTripByTravelNoAndStartTime(String str, long j) {
        if (!(str == null || j == 0)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("removeTripByTravelNoAndStartTime ").append(str).append(", ").append(j);
            CommonLogger.i(TAG, stringBuilder.toString());
            List tripList = getTripList();
            if (!(tripList == null || tripList.isEmpty())) {
                Iterator it = tripList.iterator();
                while (it.hasNext()) {
                    Trip trip = (Trip) it.next();
                    if (trip != null && str.equals(trip.travelNo) && j == trip.startTimeLong) {
                        stringBuilder = new StringBuilder();
                        // remove(Object) drops the first entry equal by travel number and time
                        // string, which is the current entry when those strings are unique. The
                        // break ends the iteration immediately after the list changes.
                        stringBuilder.append("removeTripByTravelNoAndStartTime result = ").append(tripList.remove(trip));
                        CommonLogger.d(TAG, stringBuilder.toString());
                        writeStringInfo("trips", new Gson().toJson(tripList));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first stored trip equal to the argument by travel number and time string. The
     * result is logged only.
     */
    public synchronized void removeFromTripList(Trip trip) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("removeFromTripList");
        CommonLogger.i(TAG, stringBuilder.toString());
        if (trip != null) {
            try {
                List tripList = getTripList();
                stringBuilder = new StringBuilder();
                stringBuilder.append("trip ").append(trip);
                CommonLogger.d(TAG, stringBuilder.toString());
                if (tripList != null) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("removeFromTripList result = ").append(tripList.remove(trip));
                    CommonLogger.d(TAG, stringBuilder.toString());
                    // The list is written even when nothing was removed, so an entry whose
                    // realStartTimeLong was filled in by getTripList gets that value persisted.
                    writeStringInfo("trips", new Gson().toJson(tripList));
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "removeFromTripList error", e);
            }
        }
    }

    /**
     * Keeps only trips that still have a travel card. The set holds keys formed as travel number
     * followed by the start time, so "G102" starting at 5000 needs "G1025000". Null entries are
     * kept.
     */
    public synchronized void removeTripWithoutTravelCard(Set<String> set) {
        List tripList = getTripList();
        if (!(tripList == null || tripList.isEmpty())) {
            Iterator it = tripList.iterator();
            while (it.hasNext()) {
                Trip trip = (Trip) it.next();
                // The iterator's own remove is used here, so several entries can be dropped in one
                // pass.
                if (!(trip == null || set.contains(trip.travelNo + trip.startTimeLong))) {
                    it.remove();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("removeTripWithoutTravelCard trip:").append(trip.travelNo).append(",").append(trip.startTimeLong);
                    CommonLogger.d(TAG, stringBuilder.toString());
                }
            }
            // The list is rewritten even when every trip was kept.
            writeStringInfo("trips", new Gson().toJson(tripList));
        }
    }

    /**
     * Removes every character in the CJK range and keeps the rest, including digits, letters and
     * spaces. For example, a title made of Chinese words followed by "G102" gives "G102". Returns
     * null for null input or on error.
     */
    public String getTravelNo(String str) {
        String str2 = null;
        if (str != null) {
            try {
                // Strip CJK characters, leaving the travel number.
                str2 = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).replaceAll("");
            } catch (Exception e) {
                CommonLogger.e(TAG, "getTravelNo error:", e);
            }
        }
        return str2;
    }

    public long getTimeLong(String str) {
        long timeInMillis;
        try {
            Calendar instance = Calendar.getInstance();
            // DateFormat.parse reads from the start of the text and ignores what follows, so a
            // seconds field is dropped. Parsing uses the default zone, and failure returns 0.
            instance.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str));
            timeInMillis = instance.getTimeInMillis();
        } catch (Exception e) {
            CommonLogger.e(TAG, "getTimeLong error:", e);
            timeInMillis = 0;
        }
        return timeInMillis;
    }

    /**
     * commit writes synchronously, so the next getString in this class sees the new value. Its
     * boolean result is not checked.
     */
    public void writeStringInfo(String str, String str2) {
        SharedPreferences.Editor edit = this.weatherSharedPreferences.edit();
        edit.putString(str, str2);
        edit.commit();
    }

    /**
     * Written with a synchronous commit, like writeStringInfo.
     */
    public void writeBooleanInfo(String str, boolean z) {
        SharedPreferences.Editor edit = this.weatherSharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.commit();
    }
}
