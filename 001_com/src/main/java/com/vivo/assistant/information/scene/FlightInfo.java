/*
 * Holds flight-scene data as a map from field name to text value, a detail type taken from a
 * message type code, and an ordered list of Airport objects along the route. The fill overloads
 * create the map on first use; the JSONObject and key/value forms store only non-empty values,
 * while the FlightInfo form copies whatever the source returns. Airports are appended with
 * addAirport. Later calls address them by list index to set times or copy fields, or cut the list
 * down to the segment between two city names with updateAirPort. getFlightDetailType returns the
 * constructor's mapping, or -1.
 */
package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FlightInfo extends SceneInfo {
    private static final String TAG = "FlightInfo";

    /**
     * Detail-type values 0 to 15 that the three-argument constructor stores in mDetailType.
     */
    public static final int TICKET_PAY_REMINDER = 11;
    public static final int TICKET_PAID_SUCCESS = 10;
    public static final int TICKET_ITINERARY_REMINDER = 9;
    public static final int TICKET_CONFIRM_REMINDER = 8;
    public static final int TICKET_APPLY_RETURN_NOTIFY = 7;
    public static final int SEAT_RESERVED_REMINDER = 6;
    public static final int ONBOARD_REMINDER = 5;
    public static final int FLIGHT_CHANGED_NOTIFY = 4;
    public static final int FLIGHT_CANCELLED_NOTIFY = 3;
    public static final int CHOOSE_SEAT_REMINDER = 2;
    public static final int CHECK_IN_SUCCESS_NOTIFY = 1;
    public static final int CHECK_IN_SUCCESS = 0;
    public static final int TICKET_PURCHASED_SUCCESS = 12;
    public static final int TICKET_RESERVED_REMINDER = 13;
    public static final int TICKET_RETURN_SUCCESS = 14;
    public static final int AIR_TICKET_CHANGES = 15;

    /**
     * Key names for mFlightInfo, used with the fill methods and getFlightInfoByKey; the map
     * accepts any key.
     */
    public static final String FLIGHT_SEARCH_DATE = "date";
    public static final String FLIGHT_STATUS = "flight_status";
    public static final String ACTUAL_RIDE_FLIGHT_NO = "key_actual_ride";
    public static final String FLIGHT_INFO_SOURCE = "source";
    public static final String FLIGHT_INFO_LINK = "url";
    public static final String FLIGHT_INFO_TEXT = "text";
    public static final String FLIGHT_ICO_URL = "icon_url";
    public static final String FLIGHT_FULL_COMPANY = "full_company";
    public static final String FLIGHT_COMPANY = "company";
    public static final String FLIGHT_NO = "flight_no";
    public static final String FLIGHT_DATE = "flight_date";
    public static final String FLIGHT_PLANE_TYPE = "plane_type";
    public static final String FLIGHT_NO_TIME_RATE = "filght_no_time_rate";
    public static final String FLIGHT_SEAT_NUMBER = "flight_seat_number";
    public static final String FLIGHT_AIRPORTS = "airports";
    public static final String PASSENGER = "flight_passenger";

    public static final String TICKET_ORDER = "ticket_order";
    public static final String TICKET_NUMBER = "ticket_number";
    public static final String BUYER = "buyer";
    public static final String DELAY = "delay";
    public static final String REFUND = "refund";
    public static final String DEDUCTIONS = "deductions";
    public static final String TOTAL = "total";


    /**
     * Null until a fill call creates it; getFlightInfoByKey returns "" while it is unset.
     */
    private HashMap<String, String> mFlightInfo;
    private int mDetailType = -1;
    /**
     * Airports in route order. The index arguments of the update methods are positions in this
     * list and must be in range, or ArrayList.get throws.
     */
    private ArrayList<Airport> mAiports = new ArrayList<>();

    public FlightInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_FLIGHT);
    }
    public FlightInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL, int detail_type) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_FLIGHT);
        // Maps the incoming message type code to this scene's detail type
        switch (detail_type){
            case 136:
                mDetailType = CHECK_IN_SUCCESS;
                break;
            case 135:
                mDetailType = CHECK_IN_SUCCESS_NOTIFY;
                break;
            case 116:
                mDetailType = CHOOSE_SEAT_REMINDER;
                break;
            case 54:
                mDetailType = FLIGHT_CANCELLED_NOTIFY;
                break;
            case 55:
                mDetailType = FLIGHT_CHANGED_NOTIFY;
                break;
            case 10:
                mDetailType = ONBOARD_REMINDER;
                break;
            case 128:
                mDetailType = SEAT_RESERVED_REMINDER;
                break;
            case 69:
                mDetailType = TICKET_APPLY_RETURN_NOTIFY;
                break;
            case 66:
                mDetailType = TICKET_CONFIRM_REMINDER;
                break;
            case 68:
                mDetailType = TICKET_ITINERARY_REMINDER;
                break;
            case 72:
                mDetailType = TICKET_PAID_SUCCESS;
                break;
            case 73:
                mDetailType = TICKET_PAY_REMINDER;
                break;
            case 71:
                mDetailType = TICKET_RESERVED_REMINDER;
                break;
            case 70:
                mDetailType = TICKET_RETURN_SUCCESS;
                break;
            case 67:
                mDetailType = TICKET_PURCHASED_SUCCESS;
                break;
            case 151:
                mDetailType = AIR_TICKET_CHANGES;
                break;
            // Unlisted codes, e.g. 11, leave mDetailType at -1.
            default:
                break;
        }
    }

    public String getFlightInfoByKey(String key) {
        // Returns "" for a missing key or an unset map, so callers never get null for an absent
        // field.
        if (mFlightInfo != null && mFlightInfo.containsKey(key)){
            return mFlightInfo.get(key);
        }
        return "";
    }

    public void fillFlightInfo(JSONObject jsonObject, String key) {
        if (mFlightInfo == null){
            mFlightInfo = new HashMap<>();
        }
        if (TextUtils.isEmpty(key) || jsonObject == null){
            return;
        }
        // optString yields "" for an absent key, so a missing field is skipped and any earlier
        // value remains.
        String str = jsonObject.optString(key);
        if (!TextUtils.isEmpty(str)){
            mFlightInfo.put(key, str);
        }
    }

    public void fillFlightInfo(String key, String value) {
        if (mFlightInfo == null){
            mFlightInfo = new HashMap<>();
        }

        // An empty key or value is dropped without touching an existing entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return;
        }

        mFlightInfo.put(key, value);
    }

    public void fillFlightInfo(FlightInfo flightInfo, String key) {
        if (mFlightInfo == null){
            mFlightInfo = new HashMap<>();
        }

        if (flightInfo != null){
            // Stores the source's value even when it is "", so this can blank out an existing
            // entry; the key is not checked for emptiness.
            String value = flightInfo.getFlightInfoByKey(key);
            mFlightInfo.put(key, value);
        }
    }

    public boolean addAirport(Airport airport){
        // A null airport is rejected with false, so nothing null enters the list through this
        // method.
        if (airport != null){
            mAiports.add(airport);

            return true;
        }
        return false;
    }
    public void updateTimeForAirPort(int index, String time,boolean arrive){
        // Writes time under "arrive_time" when arrive is true and under "depart_time" otherwise,
        // into the airport at index.
        if(arrive) {
            mAiports.get(index).putInfo("arrive_time",time);
        }else {
            mAiports.get(index).putInfo("depart_time",time);
        }
    }

    public void updateAirPort(String startCity, String arriveCity){
        // Keeps only the airports from the one named startCity through the first one named
        // arriveCity, matching each airport's "city_name". With no match, the range defaults to
        // the whole list.
        ArrayList<Airport> newAirports = new ArrayList<>();
        int changedPositionFrom = 0;
        int changedPositionTo = mAiports.size() - 1;
        for (Airport airport :mAiports) {
            // Each startCity match moves the start, so the last match before the loop stops wins.
            if (!TextUtils.isEmpty(startCity) && airport.getInfo("city_name").equals(startCity)){
                    changedPositionFrom = mAiports.indexOf(airport);
            }

            // The loop stops at the first arriveCity match, so no later airport is checked for
            // startCity; an airport matching both cities gives a one-element range.
            if (!TextUtils.isEmpty(arriveCity) && airport.getInfo("city_name").equals(arriveCity)){
                    changedPositionTo = mAiports.indexOf(airport);
                    break;
            }

        }
        // Copies the inclusive range. For example, with four airports, startCity at index 1 and
        // arriveCity at index 2, the result is [1, 2]; with no matches, indices 0 to 3 are all
        // copied.
        for (int i = changedPositionFrom; i <= changedPositionTo; i++){
            newAirports.add(mAiports.get(i));
        }
        // When the range is empty, e.g. for an empty list where changedPositionTo is -1, the old
        // list is kept.
        if (newAirports.size() > 0) {
            // clear() empties the old list object, so a reference obtained earlier from
            // getAllAirport becomes empty instead of keeping the old airports.
            mAiports.clear();
            mAiports = newAirports;
        }
    }

    public void updateForAirPort(Airport airport, int index, String key){
        // Copies one field from the given airport into the airport at index; a null airport throws
        // a NullPointerException here.
        String value = airport.getInfo(key);
        mAiports.get(index).putInfo(key,value);
    }

    public ArrayList<Airport> getAllAirport(){
        // Returns the live list, so changes made by the caller act directly on this object's
        // airports.
        return mAiports;
    }

    public int getFlightDetailType(){
        return mDetailType;
    }

    @Override
    public String toString() {
        // mFlightInfo is only created by a fill call; before that the result is empty.
        if (mFlightInfo == null) {
            return "";
        }
        // HashMap iteration order is unspecified, so the key:value lines may not follow fill
        // order.
        Set<Map.Entry<String, String>> entryseSet = mFlightInfo.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entryseSet.iterator();
        StringBuffer sb = new StringBuffer();
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(":").append(value).append("\n");
        }
        return sb.toString();
    }
}
