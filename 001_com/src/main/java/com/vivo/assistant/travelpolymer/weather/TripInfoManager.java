/*
 * Keeps a JSON list of upcoming train and flight trips in a private SharedPreferences file.
 * updateTrainInfoSp and updateFlightInfoSp turn a ticket object into a TripInfo, filling in
 * missing city names or coordinates by geocoding. They then dispatch on the ticket event type to
 * add, remove, replace or update the stored entry. Every mutation reads the whole list from one
 * preference key, changes it in memory and writes the whole list back through saveString, so that
 * stored string is the only shared state. getLatestTrip picks the earliest trip with a known
 * destination; cancelling that trip also removes the destination weather card, and a successful
 * ticket update schedules DestWeatherService analysis.
 */
package com.vivo.assistant.travelpolymer.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.calendar2.CalendarUtil;
import app.location.collect.CenterCityManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;
import ticket.dao.TravelTicketDao;
import app.travel.report.WeatherUtils;

/**
 * Holds no trip data in fields; every method goes back to the preference file. Construction calls
 * SdkServiceRegistry.getService at field initialisation, so the ISdkContext service must be
 * obtainable when an instance is created.
 */
public class TripInfoManager {
    /**
     * All trips live as one JSON array string in this file under TRIPS_KEY; an absent or empty
     * value is read as "no trips" by every reader here.
     */
    private static final String SP_NAME = "weather_infos";
    private static final String TRIPS_KEY = "trips";
    /**
     * Application context used for the preference file, the string resources compared during
     * geocoding, and the weather helpers.
     */
    public final Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    public final SharedPreferences sharedPreferences = this.context.getSharedPreferences(SP_NAME, 0);
    /**
     * serializeNulls writes null fields as explicit JSON nulls, so a trip saved with a null
     * ticketNumber reads back as null rather than as a missing key.
     */
    public final Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * TripInfo has no no-argument constructor, so Gson builds instances without running the
     * constructor or the field initialisers. Fields absent from older stored JSON come back as
     * null or 0, which is why getTripList backfills realStartTimeLong.
     */
    public static class TripInfo {
        public String arriveCity = "";
        public double arriveCityLatitude = 0.0d;
        public double arriveCityLongitude = 0.0d;
        public String arriveSubLocality = "";
        public String country = "";
        public String province = "";
        /**
         * Departure time used for the "still in the future" checks and for ordering in
         * getLatestTrip; the constructor falls back to startTimeLong when no positive value is
         * supplied.
         */
        public long realStartTimeLong = 0;
        public double startCityLatitude = 0.0d;
        public double startCityLongitude = 0.0d;
        public int ticketId;
        /**
         * ticketNumber, ticketOrder and travelNo are the three alternative identities that
         * handleTicketRefundOrFlightCancel accepts when matching a refunded or cancelled ticket.
         */
        public String ticketNumber;
        public String ticketOrder;
        public String travelNo;
        /**
         * Produced by the callers from startTimeLong through TimeUtils.formatElapsed; together
         * with travelNo it forms the equality key.
         */
        public String startTimeStr;
        public long startTimeLong;
        public String startCity = "";

        /**
         * Copies every argument as given, except that a non-positive realStartTimeLong is replaced
         * by startTimeLong.
         */
        public TripInfo(int ticketId, String ticketOrder, String ticketNumber, String travelNo, String startTimeStr, long startTimeLong, long realStartTimeLong, String country, String province, String startCity, String arriveCity, String arriveSubLocality, double startCityLatitude, double startCityLongitude, double arriveCityLatitude, double arriveCityLongitude) {
            this.ticketId = ticketId;
            this.ticketOrder = ticketOrder;
            this.ticketNumber = ticketNumber;
            this.travelNo = travelNo;
            this.startTimeStr = startTimeStr;
            this.startTimeLong = startTimeLong;
            // Example: realStartTimeLong 0 and startTimeLong 5000 store 5000, so a trip with no
            // delayed or real time still has a usable departure time.
            if (realStartTimeLong > 0) {
                this.realStartTimeLong = realStartTimeLong;
            } else {
                this.realStartTimeLong = startTimeLong;
            }
            this.country = country;
            this.province = province;
            this.startCity = startCity;
            this.arriveCity = arriveCity;
            this.arriveSubLocality = arriveSubLocality;
            this.startCityLatitude = startCityLatitude;
            this.startCityLongitude = startCityLongitude;
            this.arriveCityLatitude = arriveCityLatitude;
            this.arriveCityLongitude = arriveCityLongitude;
        }

        /**
         * Two trips are equal when travelNo and startTimeStr both match; a null travelNo or
         * startTimeStr on this side never equals anything. List.contains in addTrip and
         * List.remove in the removal methods depend on this rule. startTimeLong and the ticket
         * identifiers are ignored, so trips whose times format to the same text compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TripInfo) {
                TripInfo tripInfo = (TripInfo) obj;
                if (this.travelNo != null && this.travelNo.equals(tripInfo.travelNo) && this.startTimeStr != null) {
                    if (this.startTimeStr.equals(tripInfo.startTimeStr)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Used only in log messages; coordinates are left out.
         */
        @Override
        public String toString() {
            return "{ticketId='" + this.ticketId + "', ticketOrder='" + this.ticketOrder + "', ticketNumber='" + this.ticketNumber + "', travelNo='" + this.travelNo + "', startTimeStr='" + this.startTimeStr + "', startTimeLong='" + this.startTimeLong + "', realStartTimeLong='" + this.realStartTimeLong + "', country='" + this.country + "', province='" + this.province + "', startCity='" + this.startCity + "', arriveCity='" + this.arriveCity + "', arriveSubLocality='" + this.arriveSubLocality + "'}";
        }
    }

    /**
     * Applies one train ticket event to the stored list and reports whether the list was changed.
     * The calendar carries the current time used to reject past trips. The ticket object is
     * consulted only for the "ticket_changed" event.
     */
    public final boolean updateTrainTripInfo(Calendar calendar, TripInfo tripInfo, String str, TrainTicket trainTicket) {
        boolean addToTripList;
        // A null trip or an empty event type returns false without reading or writing storage.
        if (tripInfo == null || TextUtils.isEmpty(str)) {
            JoviLog.debug("TripInfoManager", "updateTripInfo,trip is null or ticketType is empty,return false");
            return false;
        }
        try {
            JoviLog.info("TripInfoManager", "updateTripInfo,trip = " + tripInfo.toString() + ",ticketType = " + str);
            if ("ticket_order".equals(str)) {
                // A new order is stored only when its identifiers, start city and start time are
                // all present and its real departure is strictly after the calendar time. Example:
                // with the calendar at 1000, a realStartTimeLong of 1000 is rejected and 1001 is
                // accepted.
                if (!(tripInfo.ticketOrder == null || tripInfo.ticketNumber == null || tripInfo.startTimeStr == null || tripInfo.travelNo == null || tripInfo.startCity == null || tripInfo.startTimeLong == 0 || tripInfo.realStartTimeLong <= calendar.getTimeInMillis())) {
                    addToTripList = addTrip(tripInfo);
                } else {
                    addToTripList = false;
                }
            } else if ("ticket_refund".equals(str) || "ticket_cancel".equals(str)) {
                // Refunds and cancellations ignore the calendar and the ticket; matching is done
                // against the stored list alone.
                addToTripList = handleTicketRefundOrFlightCancel(tripInfo);
            } else if ("ticket_changed".equals(str)) {
                // The ticket is passed on so the handler can find the entry stored under the
                // original trip number and day.
                addToTripList = handleTicketChange(calendar, tripInfo, trainTicket);
            } else if ("ticket_manual_update".equals(str) || "ticket_automatic_update".equals(str)) {
                // Manual and automatic updates share one path that rewrites fields of an existing
                // matching entry.
                addToTripList = handleTicketUpdate(tripInfo);
            } else {
                // Any other event type leaves storage untouched.
                addToTripList = false;
            }
            return addToTripList;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TripInfoManager", "updateTripInfo,Exception:", e);
            return false;
        }
    }

    /**
     * Flight counterpart of updateTrainTripInfo with the same event rules; only the ticket type
     * handed to handleTicketChange differs.
     */
    public boolean updateFlightTripInfo(Calendar calendar, TripInfo tripInfo, String str, FlightTicket flightTicket) {
        boolean addToTripList;
        if (tripInfo == null || TextUtils.isEmpty(str)) {
            JoviLog.debug("TripInfoManager", "updateTripInfo,trip is null or ticketType is empty,return false");
            return false;
        }
        try {
            JoviLog.info("TripInfoManager", "updateTripInfo,trip = " + tripInfo.toString() + ",ticketType = " + str);
            if ("ticket_order".equals(str)) {
                if (!(tripInfo.ticketOrder == null || tripInfo.ticketNumber == null || tripInfo.startTimeStr == null || tripInfo.travelNo == null || tripInfo.startCity == null || tripInfo.startTimeLong == 0 || tripInfo.realStartTimeLong <= calendar.getTimeInMillis())) {
                    addToTripList = addTrip(tripInfo);
                } else {
                    addToTripList = false;
                }
            } else if ("ticket_refund".equals(str) || "ticket_cancel".equals(str)) {
                addToTripList = handleTicketRefundOrFlightCancel(tripInfo);
            } else if ("ticket_changed".equals(str)) {
                addToTripList = handleTicketChange(calendar, tripInfo, flightTicket);
            } else if ("ticket_manual_update".equals(str) || "ticket_automatic_update".equals(str)) {
                addToTripList = handleTicketUpdate(tripInfo);
            } else {
                addToTripList = false;
            }
            return addToTripList;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TripInfoManager", "updateTripInfo,Exception:", e);
            return false;
        }
    }

    /**
     * Removes the stored trip identified by a refund or cancel event. A stored trip matches when
     * the non-empty ticketOrder is equal, or the non-empty ticketNumber is equal, or both travelNo
     * and startTimeLong are equal. tripInfo.travelNo is dereferenced, so it must be non-null; both
     * ticket entry points reject empty travel numbers before reaching here.
     */
    public final boolean handleTicketRefundOrFlightCancel(TripInfo tripInfo) {
        boolean result = false;
        // getLatestTrip sorts its own freshly read list, so the stored order is not affected.
        TripInfo latestTrip = getLatestTrip();
        // Returns false on empty storage before any matching is attempted.
        if (latestTrip == null) {
            JoviLog.debug("TripInfoManager", "handleTicketRefundOrFlightCancel,latestTrip is null,return false");
            return false;
        }
        JoviLog.debug("TripInfoManager", "handleTicketRefundOrFlightCancel,ticketOrder = " + tripInfo.ticketOrder + ",ticketNumber = " + tripInfo.ticketNumber + ",travelNo = " + tripInfo.travelNo + ",startTimeLong = " + tripInfo.startTimeLong);
        // This whole condition is true when the event does NOT match the latest trip. Example: the
        // event has order "A1" and the latest trip has order "A1", so the condition is false and
        // the else branch removes the latest trip together with its weather card.
        if ((TextUtils.isEmpty(tripInfo.ticketOrder) || !tripInfo.ticketOrder.equals(latestTrip.ticketOrder)) && ((TextUtils.isEmpty(tripInfo.ticketNumber) || !tripInfo.ticketNumber.equals(latestTrip.ticketNumber)) && (!tripInfo.travelNo.equals(latestTrip.travelNo) || tripInfo.startTimeLong != latestTrip.startTimeLong))) {
            // Reads the list again because getLatestTrip's sorted copy is not kept.
            List tripList = getTripList();
            if (tripList.isEmpty()) {
                JoviLog.debug("TripInfoManager", "tripList is empty,return false");
                return false;
            }
            JoviLog.debug("TripInfoManager", "not refund or cancel the last trip, remove trip only");
            Iterator it = tripList.iterator();
            while (it.hasNext()) {
                TripInfo tripInfo2 = (TripInfo) it.next();
                // The same three-way identity test, applied in turn to each stored trip.
                if ((TextUtils.isEmpty(tripInfo.ticketOrder) || !tripInfo.ticketOrder.equals(tripInfo2.ticketOrder)) && ((TextUtils.isEmpty(tripInfo.ticketNumber) || !tripInfo.ticketNumber.equals(tripInfo2.ticketNumber)) && (!tripInfo.travelNo.equals(tripInfo2.travelNo) || tripInfo.startTimeLong != tripInfo2.startTimeLong))) {
                    continue;
                }
                // only the first matching trip is removed
                removeFromTripList(tripInfo2);
                // The true result tells the caller the list changed and that analysis should be
                // scheduled.
                result = true;
                break;
            }
        } else {
            JoviLog.debug("TripInfoManager", "refund or cancel the last trip, remove trip and weather notify");
            // removeFromTripList finds the entry again by travelNo and startTimeStr and writes the
            // shortened list.
            removeFromTripList(latestTrip);
            // The destination weather card is cleared only when the trip being cancelled is the
            // latest one, since the other trips are not the one shown.
            WeatherUtils.getInstance(this.context).removeDestWeatherCard();
            result = true;
        }
        JoviLog.debug("TripInfoManager", "handleTicketRefundOrFlightCancel,result = " + result);
        return result;
    }

    /**
     * Rewrites the fields of stored trips that have the same travelNo and startTimeLong as the
     * incoming trip. When storage is empty the trip is added instead. realStartTimeLong is never
     * copied, so a stored entry keeps its original real departure time.
     */
    public boolean handleTicketUpdate(TripInfo tripInfo) {
        if (tripInfo == null) {
            return false;
        }
        try {
            String string = this.sharedPreferences.getString(TRIPS_KEY, "");
            // With nothing stored there is nothing to update, so the incoming trip becomes the
            // first entry through addTrip.
            if (TextUtils.isEmpty(string)) {
                boolean addResult = addTrip(tripInfo);
                JoviLog.debug("TripInfoManager", "handleTicketUpdate,tripStr is empty,add new trip,addResult = " + addResult);
                return addResult;
            }
            // Parses the JSON directly rather than through getTripList, so stored entries here
            // have no realStartTimeLong backfill.
            List list = (List) this.gson.fromJson(string, new TypeToken<List<TripInfo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                boolean update = false;
                // There is no break, so every entry matching the key is rewritten, not only the
                // first.
                for (int i = 0; i <= list.size() - 1; i++) {
                    // travelNo and startTimeLong are both the match key and copied fields, so a
                    // rewritten entry keeps its identity.
                    if (tripInfo.travelNo.equals(((TripInfo) list.get(i)).travelNo) && tripInfo.startTimeLong == ((TripInfo) list.get(i)).startTimeLong) {
                        ((TripInfo) list.get(i)).ticketId = tripInfo.ticketId;
                        ((TripInfo) list.get(i)).startTimeLong = tripInfo.startTimeLong;
                        ((TripInfo) list.get(i)).startTimeStr = tripInfo.startTimeStr;
                        ((TripInfo) list.get(i)).travelNo = tripInfo.travelNo;
                        ((TripInfo) list.get(i)).ticketNumber = tripInfo.ticketNumber;
                        ((TripInfo) list.get(i)).ticketOrder = tripInfo.ticketOrder;
                        ((TripInfo) list.get(i)).country = tripInfo.country;
                        ((TripInfo) list.get(i)).province = tripInfo.province;
                        // An empty start city keeps the stored name and coordinates, so an update
                        // without geocoding does not erase earlier lookups.
                        if (!TextUtils.isEmpty(tripInfo.startCity)) {
                            ((TripInfo) list.get(i)).startCity = tripInfo.startCity;
                            ((TripInfo) list.get(i)).startCityLatitude = tripInfo.startCityLatitude;
                            ((TripInfo) list.get(i)).startCityLongitude = tripInfo.startCityLongitude;
                        }
                        // The arrival name and sub-locality are replaced only when the incoming
                        // arrival city is non-empty.
                        if (!TextUtils.isEmpty(tripInfo.arriveCity)) {
                            ((TripInfo) list.get(i)).arriveCity = tripInfo.arriveCity;
                            ((TripInfo) list.get(i)).arriveSubLocality = tripInfo.arriveSubLocality;
                            // Arrival coordinates are copied only when both are nonzero, because
                            // 0.0 is used throughout this class to mean "unknown".
                            if (tripInfo.arriveCityLatitude != 0.0d && tripInfo.arriveCityLongitude != 0.0d) {
                                ((TripInfo) list.get(i)).arriveCityLatitude = tripInfo.arriveCityLatitude;
                                ((TripInfo) list.get(i)).arriveCityLongitude = tripInfo.arriveCityLongitude;
                                // This is the only place that marks the list as changed. Edits
                                // made above are therefore saved only when a matching entry also
                                // received a non-empty arrival city with nonzero coordinates.
                                update = true;
                            }
                        }
                    }
                }
                JoviLog.debug("TripInfoManager", "handleTicketUpdate,tripList = " + list.toString() + ",updateResult = " + update);
                // Example: a match whose incoming arriveCity is empty has its ticket fields
                // changed in memory, but nothing is written and the method returns false.
                if (update) {
                    saveString(TRIPS_KEY, this.gson.toJson(list));
                }
                return update;
            }
        } catch (Exception e) {
            JoviLog.debugWithThrowable("TripInfoManager", "handleTripUpdate Exception:", e);
        }
        // Reached when the stored JSON parses to null or to an empty list, or when an exception
        // was logged.
        return false;
    }

    /**
     * Dispatches on the ticket's runtime class; a null ticket or any other type returns false.
     */
    public final boolean handleTicketChange(Calendar calendar, TripInfo tripInfo, Object obj) {
        JoviLog.debug("TripInfoManager", "handleTicketChange");
        if (obj instanceof TrainTicket) {
            return handleTrainTicketChange(calendar, tripInfo, (TrainTicket) obj);
        }
        if (obj instanceof FlightTicket) {
            return handleFlightTicketChange(calendar, tripInfo, (FlightTicket) obj);
        }
        return false;
    }

    /**
     * Replaces the stored entry of a changed train ticket with the new trip. It geocodes missing
     * coordinates, removes at most one old entry, adds the new trip if it departs in the future,
     * and always writes the list back. It returns true whenever no exception occurs, even if no
     * old entry was found.
     */
    public final boolean handleTrainTicketChange(Calendar calendar, TripInfo tripInfo, TrainTicket trainTicket) {
        Address cityAddress;
        if (tripInfo == null) {
            return false;
        }
        try {
            JoviLog.debug("TripInfoManager", "startCity = " + tripInfo.startCity + ",arriveCity = " + tripInfo.arriveCity + ",startTime = " + tripInfo.startTimeStr + ",ticketOrder = " + tripInfo.ticketOrder);
            // Arrival coordinates are looked up only when the city name is known and either
            // coordinate is still 0.0.
            if (!TextUtils.isEmpty(tripInfo.arriveCity) && (tripInfo.arriveCityLatitude == 0.0d || tripInfo.arriveCityLongitude == 0.0d)) {
                Address arrivalAddress = getCityAddress(tripInfo.arriveCity);
                if (arrivalAddress != null) {
                    String locality = arrivalAddress.getLocality();
                    String subLocality = arrivalAddress.getSubLocality();
                    double latitude = arrivalAddress.getLatitude();
                    double longitude = arrivalAddress.getLongitude();
                    // When the geocoder gives no locality, the city is found from the coordinates;
                    // note that longitude is passed first.
                    if (locality == null) {
                        locality = GeoUtils.getCityByLocation(longitude, latitude);
                    }
                    // Removes one trailing character when the locality ends with the
                    // R.string.weather_city text, so the stored city name is saved without that
                    // suffix.
                    if (locality != null && locality.endsWith(this.context.getString(R.string.weather_city))) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    // If both lookups return no locality, arriveCity becomes null here.
                    tripInfo.arriveCity = locality;
                    tripInfo.arriveSubLocality = subLocality;
                    tripInfo.arriveCityLatitude = latitude;
                    tripInfo.arriveCityLongitude = longitude;
                }
            }
            // The start city is geocoded only when its name is non-empty, at least one coordinate
            // is 0.0, and getCityAddress returns an address; the assignment inside the condition
            // captures that address.
            if (!(TextUtils.isEmpty(tripInfo.startCity) || (tripInfo.startCityLatitude != 0.0d && tripInfo.startCityLongitude != 0.0d) || (cityAddress = getCityAddress(tripInfo.startCity)) == null)) {
                String locality2 = cityAddress.getLocality();
                double latitude2 = cityAddress.getLatitude();
                double longitude2 = cityAddress.getLongitude();
                if (locality2 == null) {
                    locality2 = GeoUtils.getCityByLocation(longitude2, latitude2);
                }
                JoviLog.debug("TripInfoManager", "startCity = " + locality2);
                if (locality2 != null && locality2.endsWith(this.context.getString(R.string.weather_city))) {
                    locality2 = locality2.substring(0, locality2.length() - 1);
                }
                tripInfo.startCity = locality2;
                tripInfo.startCityLatitude = latitude2;
                tripInfo.startCityLongitude = longitude2;
            }
            String string = this.sharedPreferences.getString(TRIPS_KEY, "");
            JoviLog.debug("TripInfoManager", "trips = " + string);
            // A missing or empty stored string leaves the list null, and it is replaced with an
            // empty list below.
            List arrayList = !TextUtils.isEmpty(string) ? (List) this.gson.fromJson(string, new TypeToken<List<TripInfo>>() {
            }.getType()) : null;
            // Both ends stay -1 when no ticket is given; the loop then skips the original-trip
            // clause because it tests trainTicket for null first.
            long rangeFromTime = -1;
            long rangeToTime = -1;
            if (trainTicket != null) {
                // Builds the day window of the original departure in the zone from
                // TimeUtils.getShanghaiTimeZone.
                Calendar calendarFromMillisInZone = CalendarUtil.calendarFromMillisInZone(trainTicket.originalStartTime, TimeUtils.getShanghaiTimeZone());
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, hence the +1.
                int year = calendarFromMillisInZone.get(1);
                int month = calendarFromMillisInZone.get(2) + 1;
                int day = calendarFromMillisInZone.get(5);
                // Example: an original start at 14:30 on some day gives rangeFromTime at 00:00:00
                // and rangeToTime at 23:59:59 of that same day. Any stored trip with the original
                // number departing that day then counts as the old one. The date text is not
                // zero-padded, so it relies on CalendarUtil.parseDateTimeInZone accepting
                // single-digit months and days.
                rangeFromTime = CalendarUtil.parseDateTimeInZone(year + "-" + month + "-" + day + " 00:00:00", TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
                rangeToTime = CalendarUtil.parseDateTimeInZone(year + "-" + month + "-" + day + " 23:59:59", TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
                JoviLog.debug("TripInfoManager", "originalTripNumber:" + trainTicket.originalTripNumber + ",originalStartTime:" + trainTicket.originalStartTime + ",rangeFromTime:" + rangeFromTime + ",rangeToTime:" + rangeToTime);
            }
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            int index = 0;
            // The loop removes at most one entry: it breaks right after any removal, so index
            // never moves past a shifted list.
            while (index <= arrayList.size() - 1) {
                // An entry is the old trip, and is removed in the else branch, when either of two
                // tests holds. The first is that it shares the non-empty ticketOrder while fewer
                // than two tickets are counted for the order number. The second is that it carries
                // the original trip number and departs within the original day. With two or more
                // counted tickets, a shared order number alone no longer selects an entry.
                if ((TextUtils.isEmpty(tripInfo.ticketOrder) || !tripInfo.ticketOrder.equals(((TripInfo) arrayList.get(index)).ticketOrder) || countTripsByOrderNumber(trainTicket.orderNumber) >= 2) && (trainTicket == null || !trainTicket.originalTripNumber.equals(((TripInfo) arrayList.get(index)).travelNo) || ((TripInfo) arrayList.get(index)).startTimeLong < rangeFromTime || ((TripInfo) arrayList.get(index)).startTimeLong > rangeToTime)) {
                    // Otherwise an entry with the same travelNo and startTimeLong as the new trip
                    // is dropped, so re-adding below does not create a duplicate.
                    if (tripInfo.travelNo.equals(((TripInfo) arrayList.get(index)).travelNo) && tripInfo.startTimeLong == ((TripInfo) arrayList.get(index)).startTimeLong) {
                        arrayList.remove(arrayList.get(index));
                        break;
                    }
                    index++;
                } else {
                    arrayList.remove(arrayList.get(index));
                    break;
                }
            }
            // The new trip is added only if its real departure is later than the calendar time. A
            // change to a past departure therefore just deletes the old entry.
            if (tripInfo.realStartTimeLong > calendar.getTimeInMillis()) {
                arrayList.add(tripInfo);
            }
            // The list is written even when nothing was removed or added.
            saveString(TRIPS_KEY, this.gson.toJson(arrayList));
            return true;
        } catch (Exception e) {
            JoviLog.debugWithThrowable("TripInfoManager", "handleTicketChange Exception:", e);
            return false;
        }
    }

    /**
     * Flight counterpart of handleTrainTicketChange. It follows the same geocoding, one-entry
     * removal and re-add steps, but takes the original flight number and start time from the
     * FlightTicket.
     */
    public final boolean handleFlightTicketChange(Calendar calendar, TripInfo tripInfo, FlightTicket flightTicket) {
        Address cityAddress;
        if (tripInfo == null) {
            return false;
        }
        try {
            JoviLog.debug("TripInfoManager", "startCity = " + tripInfo.startCity + ",arriveCity = " + tripInfo.arriveCity + ",startTime = " + tripInfo.startTimeStr + ",ticketOrder = " + tripInfo.ticketOrder);
            if (!TextUtils.isEmpty(tripInfo.arriveCity) && (tripInfo.arriveCityLatitude == 0.0d || tripInfo.arriveCityLongitude == 0.0d)) {
                Address arrivalAddress = getCityAddress(tripInfo.arriveCity);
                if (arrivalAddress != null) {
                    String locality = arrivalAddress.getLocality();
                    String subLocality = arrivalAddress.getSubLocality();
                    double latitude = arrivalAddress.getLatitude();
                    double longitude = arrivalAddress.getLongitude();
                    if (locality == null) {
                        locality = GeoUtils.getCityByLocation(longitude, latitude);
                    }
                    if (locality != null && locality.endsWith(this.context.getString(R.string.weather_city))) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    tripInfo.arriveCity = locality;
                    tripInfo.arriveSubLocality = subLocality;
                    tripInfo.arriveCityLatitude = latitude;
                    tripInfo.arriveCityLongitude = longitude;
                }
            }
            if (!(TextUtils.isEmpty(tripInfo.startCity) || (tripInfo.startCityLatitude != 0.0d && tripInfo.startCityLongitude != 0.0d) || (cityAddress = getCityAddress(tripInfo.startCity)) == null)) {
                String locality2 = cityAddress.getLocality();
                double latitude2 = cityAddress.getLatitude();
                double longitude2 = cityAddress.getLongitude();
                if (locality2 == null) {
                    locality2 = GeoUtils.getCityByLocation(longitude2, latitude2);
                }
                JoviLog.debug("TripInfoManager", "startCity = " + locality2);
                if (locality2 != null && locality2.endsWith(this.context.getString(R.string.weather_city))) {
                    locality2 = locality2.substring(0, locality2.length() - 1);
                }
                tripInfo.startCity = locality2;
                tripInfo.startCityLatitude = latitude2;
                tripInfo.startCityLongitude = longitude2;
            }
            String string = this.sharedPreferences.getString(TRIPS_KEY, "");
            JoviLog.debug("TripInfoManager", "trips = " + string);
            List arrayList = !TextUtils.isEmpty(string) ? (List) this.gson.fromJson(string, new TypeToken<List<TripInfo>>() {
            }.getType()) : null;
            long rangeFromTime = -1;
            long rangeToTime = -1;
            // Day window of the original flight departure, computed exactly as in the train
            // handler.
            if (flightTicket != null) {
                Calendar calendarFromMillisInZone = CalendarUtil.calendarFromMillisInZone(flightTicket.originalStartTime, TimeUtils.getShanghaiTimeZone());
                int year = calendarFromMillisInZone.get(1);
                int month = calendarFromMillisInZone.get(2) + 1;
                int day = calendarFromMillisInZone.get(5);
                rangeFromTime = CalendarUtil.parseDateTimeInZone(year + "-" + month + "-" + day + " 00:00:00", TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
                rangeToTime = CalendarUtil.parseDateTimeInZone(year + "-" + month + "-" + day + " 23:59:59", TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
                JoviLog.debug("TripInfoManager", "originalTripNumber:" + flightTicket.originalFlightNumber + ",originalStartTime:" + flightTicket.originalStartTime + ",rangeFromTime:" + rangeFromTime + ",rangeToTime:" + rangeToTime);
            }
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            int index = 0;
            while (index <= arrayList.size() - 1) {
                // Same removal test as in the train handler, with originalFlightNumber used as the
                // old travel number.
                if ((TextUtils.isEmpty(tripInfo.ticketOrder) || !tripInfo.ticketOrder.equals(((TripInfo) arrayList.get(index)).ticketOrder) || countTripsByOrderNumber(flightTicket.orderNumber) >= 2) && (flightTicket == null || !flightTicket.originalFlightNumber.equals(((TripInfo) arrayList.get(index)).travelNo) || ((TripInfo) arrayList.get(index)).startTimeLong < rangeFromTime || ((TripInfo) arrayList.get(index)).startTimeLong > rangeToTime)) {
                    if (tripInfo.travelNo.equals(((TripInfo) arrayList.get(index)).travelNo) && tripInfo.startTimeLong == ((TripInfo) arrayList.get(index)).startTimeLong) {
                        arrayList.remove(arrayList.get(index));
                        break;
                    }
                    index++;
                } else {
                    arrayList.remove(arrayList.get(index));
                    break;
                }
            }
            // A flight already departed by the calendar time is removed but not re-added.
            if (tripInfo.realStartTimeLong > calendar.getTimeInMillis()) {
                arrayList.add(tripInfo);
            }
            saveString(TRIPS_KEY, this.gson.toJson(arrayList));
            return true;
        } catch (Exception e) {
            JoviLog.debugWithThrowable("TripInfoManager", "handleTicketChange Exception:", e);
            return false;
        }
    }

    /**
     * Counts stored tickets that share an order number through TravelTicketDao, restricted by
     * operate_type and remind_state values. The change handlers use this count to decide whether a
     * shared order number is enough to identify the old trip.
     */
    public int countTripsByOrderNumber(String str) {
        String selection = "";
        // An empty order number skips the query and yields 0, so the "fewer than two" test in the
        // change handlers holds.
        if (!"".equals(str)) {
            // double any quote so the order number cannot leave the quoted literal
            selection = "(operate_type = 0 OR operate_type = 2) AND remind_state NOT IN (2, 4, 5) AND order_number = \"" + String.valueOf(str).replace("\"", "\"\"") + "\"";
        }
        return !"".equals(selection) ? TravelTicketDao.countTickets(selection, true) : 0;
    }

    /**
     * Removes the first stored entry equal to the given trip by travelNo and startTimeStr. The
     * list is rewritten even when no entry matched; a null trip or empty storage writes nothing.
     */
    public synchronized void removeFromTripList(TripInfo tripInfo) {
        if (tripInfo != null) {
            try {
                List tripList = getTripList();
                if (tripList.isEmpty()) {
                    JoviLog.debug("TripInfoManager", "removeFromTripList,tripList is empty,return");
                } else {
                    boolean remove = tripList.remove(tripInfo);
                    JoviLog.debug("TripInfoManager", "removeFromTripList，trip = " + tripInfo.toString() + ",result = " + remove);
                    saveString(TRIPS_KEY, this.gson.toJson(tripList));
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("TripInfoManager", "removeFromTripList Exception:", e);
            }
        }
    }

    /**
     * Removes the first stored trip whose travelNo and startTimeLong both match. A null number or
     * a zero time returns without reading storage.
     */
    public synchronized void removeTripByTravelNoAndStartTime(String str, long j) {
        if (str == null || j == 0) {
            JoviLog.debug("TripInfoManager", "removeTripByTravelNoAndStartTime,travelNo is null or startTimeLong is 0,return");
        } else {
            List tripList = getTripList();
            if (tripList.isEmpty()) {
                JoviLog.debug("TripInfoManager", "removeTripByTravelNoAndStartTime,tripList is empty,return");
            } else {
                JoviLog.debug("TripInfoManager", "removeTripByTravelNoAndStartTime,travelNo = " + str + ",startTimeLong = " + j);
                Iterator it = tripList.iterator();
                while (it.hasNext()) {
                    TripInfo tripInfo = (TripInfo) it.next();
                    // List.remove uses TripInfo.equals, and the loop breaks immediately
                    // afterwards, so the iterator is never advanced after the list has changed.
                    if (tripInfo != null && str.equals(tripInfo.travelNo) && j == tripInfo.startTimeLong) {
                        boolean remove = tripList.remove(tripInfo);
                        saveString(TRIPS_KEY, this.gson.toJson(tripList));
                        JoviLog.debug("TripInfoManager", "removeTripByTravelNoAndStartTime,result = " + remove);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps only trips whose key, travelNo followed directly by startTimeLong, is in the set.
     * Example: travelNo "G12" with startTimeLong 1000 gives the key "G121000". Null entries are
     * kept, and the list is rewritten even if nothing was removed.
     */
    public synchronized void removeTripWithoutTravelCard(Set<String> set) {
        List<TripInfo> tripList = getTripList();
        if (tripList.isEmpty()) {
            JoviLog.debug("TripInfoManager", "removeTripWithoutTravelCard,tripList is empty,return");
        } else {
            Iterator<TripInfo> it = tripList.iterator();
            while (it.hasNext()) {
                TripInfo next = it.next();
                if (next != null && !set.contains(next.travelNo + next.startTimeLong)) {
                    JoviLog.debug("TripInfoManager", "removeTripWithoutTravelCard,,travelIDSet = " + set.toString() + ",travelNo=" + next.travelNo + next.startTimeLong);
                    // Removing through the iterator allows several trips to be dropped in one
                    // pass.
                    it.remove();
                }
            }
            saveString(TRIPS_KEY, this.gson.toJson(tripList));
        }
    }

    /**
     * Appends a trip unless an equal one (same travelNo and startTimeStr) is already stored.
     * Returns true only when the list was written. The inner synchronized block takes the same
     * monitor again, which Java allows.
     */
    public synchronized boolean addTrip(TripInfo tripInfo) {
        boolean z = false;
        synchronized (this) {
            if (tripInfo == null) {
                JoviLog.debug("TripInfoManager", "addToTripList,trip is null,return false");
            } else {
                String string = this.sharedPreferences.getString(TRIPS_KEY, "");
                try {
                    List list;
                    if (TextUtils.isEmpty(string)) {
                        list = null;
                    } else {
                        list = (List) this.gson.fromJson(string, new TypeToken<List<TripInfo>>() {
                        }.getType());
                    }
                    if (list == null) {
                        list = new ArrayList();
                    }
                    // A duplicate returns false and leaves storage untouched, so repeated order
                    // events for one trip are stored once.
                    if (list.contains(tripInfo)) {
                        JoviLog.debug("TripInfoManager", "addToTripList,has contains the trip, return");
                    } else {
                        list.add(tripInfo);
                        JoviLog.debug("TripInfoManager", "addToTripList,success,tripList.size = " + list.size());
                        saveString(TRIPS_KEY, this.gson.toJson(list));
                        z = true;
                    }
                } catch (Exception e) {
                    // A parse failure is logged and returns false without overwriting the stored
                    // string.
                    JoviLog.errorWithThrowable("TripInfoManager", "addToTripList Exception: ", e);
                }
            }
        }
        return z;
    }

    /**
     * Returns a freshly parsed copy that callers may change freely; it is empty when nothing is
     * stored or parsing throws. Changes reach storage only through saveString.
     */
    public List<TripInfo> getTripList() {
        String string = this.sharedPreferences.getString(TRIPS_KEY, "");
        List arrayList = new ArrayList();
        try {
            if (TextUtils.isEmpty(string)) {
                JoviLog.debug("TripInfoManager", "getTripList,tripStr is empty,return empty tripList");
            } else {
                arrayList = (List) this.gson.fromJson(string, new TypeToken<List<TripInfo>>() {
                }.getType());
                if (arrayList != null && arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        TripInfo tripInfo = (TripInfo) it.next();
                        // Entries stored with no real departure time get startTimeLong. Example:
                        // startTimeLong 5000 and realStartTimeLong 0 gives 5000, so sorting and
                        // future checks still work.
                        if (tripInfo.realStartTimeLong == 0) {
                            tripInfo.realStartTimeLong = tripInfo.startTimeLong;
                        }
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TripInfoManager", "getTripList Exception:", e);
        }
        return arrayList;
    }

    /**
     * Returns the first trip after sorting: trips with a non-empty arriveCity come before those
     * without, and within each group earlier realStartTimeLong comes first. Returns null when
     * nothing is stored.
     */
    public TripInfo getLatestTrip() {
        TripInfo tripInfo = null;
        List tripList = getTripList();
        if (tripList != null) {
            try {
                if (tripList.size() > 0) {
                    // Example: A (city "X", 2000), B (no city, 1000) and C (city "Y", 1500) sort
                    // as C, A, B. The result is C, although B departs earliest.
                    Collections.sort(tripList, new Comparator<TripInfo>() {
                        @Override
                        public int compare(TripInfo tripInfo, TripInfo tripInfo2) {
                            if (!TextUtils.isEmpty(tripInfo.arriveCity) && TextUtils.isEmpty(tripInfo2.arriveCity)) {
                                return -1;
                            }
                            if (TextUtils.isEmpty(tripInfo.arriveCity) && !TextUtils.isEmpty(tripInfo2.arriveCity)) {
                                return 1;
                            }
                            if (tripInfo.realStartTimeLong - tripInfo2.realStartTimeLong < 0) {
                                return -1;
                            }
                            return 1;
                        }
                    });
                    tripInfo = (TripInfo) tripList.get(0);
                    JoviLog.debug("TripInfoManager", "getLatestTrip,trip = " + tripInfo.toString() + ",size = " + tripList.size());
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("TripInfoManager", "getLatestTrip Exception:", e);
            }
        }
        return tripInfo;
    }

    /**
     * Builds a TripInfo from a TrainTicket and applies the event type through updateTrainTripInfo.
     * Start and end places are filled in from coordinates or names, whichever is missing. Trips
     * lacking a start time, a trip number, an arrival city or arrival coordinates are ignored.
     */
    public void updateTrainInfoSp(String str, Object obj) {
        JoviLog.debug("TripInfoManager", "updateTrainInfoSp,ticketType = " + str);
        TrainTicket trainTicket;
        try {
            // An object that is not a TrainTicket makes the cast throw, and the method returns
            // quietly.
            trainTicket = (TrainTicket) obj;
        } catch (Exception e) {
            return;
        }
        try {
            if (trainTicket == null) {
                JoviLog.debug("TripInfoManager", "ticket is null,return");
                return;
            }
            String ticketOrder = "";
            String orderNumber;
            // The order identity falls back from orderNumber to orderId, then to an empty string.
            if (TextUtils.isEmpty(trainTicket.orderNumber)) {
                if (TextUtils.isEmpty(trainTicket.orderId)) {
                    orderNumber = "";
                } else {
                    orderNumber = trainTicket.orderId;
                }
            } else {
                orderNumber = trainTicket.orderNumber;
            }
            String ticketNumber;
            // The ticket identity falls back from ticketNumber to orderTicketSequence, then to an
            // empty string.
            if (TextUtils.isEmpty(trainTicket.ticketNumber)) {
                if (TextUtils.isEmpty(trainTicket.orderTicketSequence)) {
                    ticketNumber = "";
                } else {
                    ticketNumber = trainTicket.orderTicketSequence;
                }
            } else {
                ticketNumber = trainTicket.ticketNumber;
            }
            String tripNumber = trainTicket.tripNumber;
            long startTime = trainTicket.startTime;
            // startTimeStr is derived from startTime, so equality of stored trips follows the
            // formatted departure time.
            String startTimeStr = TimeUtils.formatElapsed(startTime);
            long realStartTime = trainTicket.realStartTime;
            String trainStartCity = trainTicket.trainStartCity;
            String trainEndCity = trainTicket.trainEndCity;
            // Empty coordinate strings become 0.0, meaning "unknown". A malformed number throws
            // and is logged by the outer handler.
            double startCityLatitude = Double.parseDouble(TextUtils.isEmpty(trainTicket.startCityLatitude) ? "0" : trainTicket.startCityLatitude);
            double startCityLongitude = Double.parseDouble(TextUtils.isEmpty(trainTicket.startCityLongitude) ? "0" : trainTicket.startCityLongitude);
            double endCityLatitude = Double.parseDouble(TextUtils.isEmpty(trainTicket.endCityLatitude) ? "0" : trainTicket.endCityLatitude);
            double endCityLongitude = Double.parseDouble(TextUtils.isEmpty(trainTicket.endCityLongitude) ? "0" : trainTicket.endCityLongitude);
            // Missing start coordinates are geocoded from the station city name, or from startCity
            // when that name is empty; a hit also replaces the name with the geocoder's locality.
            if (startCityLatitude == 0.0d || startCityLongitude == 0.0d) {
                if (TextUtils.isEmpty(trainStartCity)) {
                    trainStartCity = trainTicket.startCity;
                }
                Address cityAddress = getCityAddress(trainStartCity);
                if (cityAddress != null) {
                    trainStartCity = cityAddress.getLocality();
                    startCityLatitude = cityAddress.getLatitude();
                    startCityLongitude = cityAddress.getLongitude();
                }
            }
            // Known coordinates but no name: the name is taken from a reverse lookup.
            if (!(startCityLatitude == 0.0d || startCityLongitude == 0.0d || !TextUtils.isEmpty(trainStartCity))) {
                Address locationAddress = GeoUtils.getAddressByLocation(startCityLatitude, startCityLongitude);
                if (locationAddress != null) {
                    trainStartCity = locationAddress.getLocality();
                    JoviLog.debug("TripInfoManager", "startCity = " + trainStartCity);
                }
            }
            String country = "";
            String province = "";
            String subLocality = "";
            // Missing end coordinates are geocoded from the end city name, or from endCity, which
            // also fills country, province and sub-locality.
            if (endCityLatitude == 0.0d || endCityLongitude == 0.0d) {
                if (TextUtils.isEmpty(trainEndCity)) {
                    trainEndCity = trainTicket.endCity;
                }
                Address cityAddress2 = getCityAddress(trainEndCity);
                if (cityAddress2 != null) {
                    country = cityAddress2.getCountryName();
                    province = cityAddress2.getAdminArea();
                    // The geocoded locality is mapped through stationToCity before it is stored as
                    // the arrival city.
                    trainEndCity = ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface.class).stationToCity(cityAddress2.getLocality());
                    subLocality = cityAddress2.getSubLocality();
                    endCityLatitude = cityAddress2.getLatitude();
                    endCityLongitude = cityAddress2.getLongitude();
                }
            }
            // country and province start empty and are filled only by the geocoding branch above.
            // When the ticket itself carried end coordinates, this reverse lookup therefore always
            // runs and overwrites the arrival city.
            if (!(endCityLatitude == 0.0d || endCityLongitude == 0.0d || !(TextUtils.isEmpty(country) || TextUtils.isEmpty(province) || TextUtils.isEmpty(trainEndCity)))) {
                Address locationAddress = GeoUtils.getAddressByLocation(endCityLatitude, endCityLongitude);
                if (locationAddress != null) {
                    country = locationAddress.getCountryName();
                    province = locationAddress.getAdminArea();
                    trainEndCity = ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface.class).stationToCity(locationAddress.getLocality());
                    subLocality = locationAddress.getSubLocality();
                }
            }
            // The literal text "null" is treated like an absent order number.
            if (orderNumber != null && !"null".equals(orderNumber) && !"".equals(orderNumber)) {
                ticketOrder = orderNumber;
            }
            // Order identifiers are cut to their first 10 characters. Example: a 12-character
            // order keeps characters 1 to 10 only.
            if (ticketOrder.length() > 10) {
                ticketOrder = ticketOrder.substring(0, 10);
            }
            // Trips lacking a departure time, a trip number or an arrival city are never stored;
            // "null" text counts as missing.
            if (startTime == 0 || TextUtils.isEmpty(tripNumber) || "null".equals(tripNumber) || TextUtils.isEmpty(trainEndCity) || "null".equals(trainEndCity)) {
                JoviLog.debug("TripInfoManager", "startTimeLong or trainNo or arriveCity is null or empty,return");
                return;
            } else if (endCityLatitude == 0.0d || endCityLongitude == 0.0d) {
                JoviLog.debug("TripInfoManager", "arriveCityLatitude or arriveCityLongitude is 0,return");
                return;
            } else {
                TripInfo tripInfo = new TripInfo(trainTicket.ticketId, ticketOrder, ticketNumber, tripNumber, startTimeStr, startTime, realStartTime, country, province, trainStartCity, trainEndCity, subLocality, startCityLatitude, startCityLongitude, endCityLatitude, endCityLongitude);
                Calendar date = Calendar.getInstance();
                // "Now" comes from TimeManager.getStandardCurrentTime rather than the device
                // clock.
                date.setTimeInMillis(TimeManager.getStandardCurrentTime());
                boolean updateTrainTripInfo = updateTrainTripInfo(date, tripInfo, str, trainTicket);
                JoviLog.debug("TripInfoManager", "updateTrainInfoSp,result = " + updateTrainTripInfo);
                // Analysis is scheduled only when the stored list actually changed.
                if (updateTrainTripInfo) {
                    DestWeatherService.getInstance(this.context).scheduleAnalyseTripInfo(false);
                }
            }
        } catch (Exception e2) {
            JoviLog.errorWithThrowable("TripInfoManager", "updateTrainInfoSp,Exception:", e2);
        }
    }

    /**
     * Flight counterpart of updateTrainInfoSp. Here the order number is not truncated and the
     * arrival locality is used without stationToCity. Airports stand in for missing city names.
     */
    public void updateFlightInfoSp(String str, Object obj) {
        JoviLog.debug("TripInfoManager", "updateFlightInfoSp,ticketType = " + str);
        FlightTicket flightTicket;
        try {
            // A non-FlightTicket object makes the cast throw, and the method returns quietly.
            flightTicket = (FlightTicket) obj;
        } catch (Exception e) {
            return;
        }
        try {
            if (flightTicket == null) {
                JoviLog.debug("TripInfoManager", "ticket is null,return");
                return;
            }
            String ticketOrder;
            String ticketNumber;
            if (TextUtils.isEmpty(flightTicket.orderNumber)) {
                ticketOrder = "";
            } else {
                ticketOrder = flightTicket.orderNumber;
            }
            if (TextUtils.isEmpty(flightTicket.ticketNumber)) {
                ticketNumber = "";
            } else {
                ticketNumber = flightTicket.ticketNumber;
            }
            // When no city name is given, the departure and arrival airport names are used as
            // fallbacks further down.
            String startCity = flightTicket.startCity;
            String endCity = flightTicket.endCity;
            long startTime = flightTicket.startTime;
            String startTimeStr = TimeUtils.formatElapsed(startTime);
            long realStartTime = flightTicket.realStartTime;
            String flightNumber = flightTicket.flightNumber;
            double startCityLatitude = Double.parseDouble(TextUtils.isEmpty(flightTicket.startCityLatitude) ? "0" : flightTicket.startCityLatitude);
            double startCityLongitude = Double.parseDouble(TextUtils.isEmpty(flightTicket.startCityLongitude) ? "0" : flightTicket.startCityLongitude);
            double endCityLatitude = Double.parseDouble(TextUtils.isEmpty(flightTicket.endCityLatitude) ? "0" : flightTicket.endCityLatitude);
            double endCityLongitude = Double.parseDouble(TextUtils.isEmpty(flightTicket.endCityLongitude) ? "0" : flightTicket.endCityLongitude);
            String endAirport = flightTicket.endAirport;
            String province = "";
            String endAirPortCode = flightTicket.endAirPortCode;
            // Missing start coordinates are geocoded from startCity, or from the departure airport
            // name.
            if (startCityLatitude == 0.0d || startCityLongitude == 0.0d) {
                if (TextUtils.isEmpty(startCity)) {
                    startCity = flightTicket.startAirport;
                }
                Address cityAddress = getCityAddress(startCity);
                if (cityAddress != null) {
                    startCity = cityAddress.getLocality();
                    startCityLatitude = cityAddress.getLatitude();
                    startCityLongitude = cityAddress.getLongitude();
                }
            }
            if (!(startCityLatitude == 0.0d || startCityLongitude == 0.0d || !TextUtils.isEmpty(startCity))) {
                Address locationAddress = GeoUtils.getAddressByLocation(startCityLatitude, startCityLongitude);
                if (locationAddress != null) {
                    startCity = locationAddress.getLocality();
                    JoviLog.debug("TripInfoManager", "startCity = " + startCity);
                }
            }
            // fixed coordinates for the PKX airport
            if (TextUtils.equals(endAirport, this.context.getString(R.string.no_translate_PKX)) || TextUtils.equals(endAirPortCode, "PKX")) {
                // Setting nonzero coordinates here skips the forward geocoding of the end city
                // below and leads to the reverse lookup instead.
                endCityLatitude = 39.52962959440818d;
                endCityLongitude = 116.44432869454398d;
            }
            String country = "";
            String subLocality = "";
            // Missing end coordinates are geocoded from endCity, or from the arrival airport name.
            if (endCityLatitude == 0.0d || endCityLongitude == 0.0d) {
                if (TextUtils.isEmpty(endCity)) {
                    endCity = flightTicket.endAirport;
                }
                Address cityAddress2 = getCityAddress(endCity);
                if (cityAddress2 != null) {
                    country = cityAddress2.getCountryName();
                    province = cityAddress2.getAdminArea();
                    endCity = cityAddress2.getLocality();
                    subLocality = cityAddress2.getSubLocality();
                    endCityLatitude = cityAddress2.getLatitude();
                    endCityLongitude = cityAddress2.getLongitude();
                }
            }
            // As in the train path, country starts empty, so known end coordinates always lead to
            // a reverse lookup that overwrites endCity, province and sub-locality.
            if (!(endCityLatitude == 0.0d || endCityLongitude == 0.0d || !(TextUtils.isEmpty(country) || TextUtils.isEmpty(province) || TextUtils.isEmpty(endCity)))) {
                Address locationAddress = GeoUtils.getAddressByLocation(endCityLatitude, endCityLongitude);
                if (locationAddress != null) {
                    country = locationAddress.getCountryName();
                    province = locationAddress.getAdminArea();
                    endCity = locationAddress.getLocality();
                    subLocality = locationAddress.getSubLocality();
                }
            }
            // Trips lacking a departure time, a flight number or an arrival city are dropped;
            // "null" text counts as missing.
            if (startTime == 0 || TextUtils.isEmpty(flightNumber) || "null".equals(flightNumber) || TextUtils.isEmpty(endCity) || "null".equals(endCity)) {
                JoviLog.debug("TripInfoManager", "startTimeLong or flightNo or arriveCity is null or empty,return");
                return;
            } else if (endCityLatitude == 0.0d || endCityLongitude == 0.0d) {
                JoviLog.debug("TripInfoManager", "arriveCityLatitude or arriveCityLongitude is 0,return");
                return;
            } else {
                // ticketOrder and ticketNumber are empty strings rather than null when absent,
                // which passes the null checks for "ticket_order" events.
                TripInfo tripInfo = new TripInfo(flightTicket.ticketId, ticketOrder, ticketNumber, flightNumber, startTimeStr, startTime, realStartTime, country, province, startCity, endCity, subLocality, startCityLatitude, startCityLongitude, endCityLatitude, endCityLongitude);
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(TimeManager.getStandardCurrentTime());
                boolean updateFlightTripInfo = updateFlightTripInfo(date, tripInfo, str, flightTicket);
                JoviLog.debug("TripInfoManager", "updateFlightInfoSp,result = " + updateFlightTripInfo);
                // Analysis is scheduled only when the stored list changed.
                if (updateFlightTripInfo) {
                    DestWeatherService.getInstance(this.context).scheduleAnalyseTripInfo(false);
                }
            }
        } catch (Exception e2) {
            JoviLog.errorWithThrowable("TripInfoManager", "updateFlightInfoSp,Exception:", e2);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after sees the new list.
     */
    public void saveString(String str, String str2) {
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putString(str, str2);
        edit.apply();
    }

    /**
     * Looks up an Address for a city name. When geocoding by name finds nothing, the city centre
     * position from CenterCityManager is reverse-geocoded instead. Empty names return null, and
     * exceptions are logged, returning whatever address was found before the failure.
     */
    public final Address getCityAddress(String str) {
        Address address = null;
        try {
            if (TextUtils.isEmpty(str)) {
                JoviLog.debug("TripInfoManager", "getCityAddress,city is null or empty,return");
                return null;
            }
            JoviLog.debug("TripInfoManager", "getCityAddress,city = " + str);
            address = GeoUtils.getAddressByCityName(str);
            if (address == null) {
                // Fallback path: position of the city centre, then the address at that position.
                AiePosition position = CenterCityManager.findCityPosition(str);
                if (position != null) {
                    address = GeoUtils.getAddressByLocation(position.getLatitude(), position.getLongitude());
                    JoviLog.debug("TripInfoManager", "getCityAddress,address is null,query CityCenterDb");
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TripInfoManager", "getCityAddress Exception: ", e);
        }
        return address;
    }
}
