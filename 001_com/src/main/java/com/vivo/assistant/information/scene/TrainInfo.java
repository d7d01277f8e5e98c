/*
 * Holds a train-ticket scene made of three parts. The first is a lazily created string map of
 * ticket fields. The second is a list of Station entries, each with its own string map. The third
 * is a detail type translated from an incoming numeric code. Fill methods store only non-empty
 * values, and the per-station update methods address stations by list position, so stations must
 * be added before their times or ticket office are set. getStartOrEndPlace reads the ticket map
 * directly and needs a fill call first.
 */
package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TrainInfo extends SceneInfo {
    public static final String ARRIVE_STATION_TIME = "end_station_time";
    public static final String BUYER = "buyer";
    public static final String DEDUCTIONS = "deductions";
    public static final String DEPARTURE_STATION_TIME = "start_station_time";
    public static final String END_STATION_NAME = "end_station_name";
    public static final String ORDER_NUMBER = "order_number";
    public static final String PASSENGER = "passenger";
    public static final String REFUND = "refund";
    public static final String SEAT_NUMBER = "seat_number";
    public static final String START_STATION_NAME = "start_station_name";
    private static final String TAG = "TrainInfo";
    public static final int TICKET_BOOKED_FAIL = 2;
    public static final int TICKET_BOOKED_SUCCESS = 3;
    public static final int TICKET_BOOK_NOTIFY = 0;
    public static final int TICKET_BOOK_REMINDER = 1;
    public static final int TICKET_BUY_SUCCESS = 4;
    public static final int TICKET_CHANGE_SUCCESS = 5;
    public static final String TICKET_COUNT = "ticket_count";
    public static final int TICKET_PAID_SUCCESS = 9;
    public static final int TICKET_PAY_REMINDER = 6;
    public static final int TICKET_PREORDER_SUCCESS = 7;
    public static final int TICKET_RETURN_NOTIFY = 8;
    public static final String TICKET_VOUCHER = "ticket_voucher";
    public static final String TOTAL = "total";
    public static final String TRAIN_INFO_LINK = "url";
    public static final String TRAIN_INFO_SOURCE = "source";
    public static final String TRAIN_INFO_TEXT = "text";
    public static final String TRAIN_SEARCH_RESULT_TRAIN_N0 = "train_no";
    public static final String TRAIN_SEARCH_RESULT_TYPE = "type";
    public static final String TRAIN_SERACH_RESULT_STATIONS = "stations";
    /**
     * One of the TICKET_* int constants, or -1 when the constructor got no code or an unlisted
     * one.
     */
    private int mDetailType;
    private HashMap<String, String> mTrainInfo;
    ArrayList<Station> mStations;

    /**
     * As a non-static inner class, each Station keeps a reference to its enclosing TrainInfo and
     * must be created through an instance. Serializing a Station also writes that TrainInfo.
     */
    public class Station implements Serializable {
        public static final String STATION_ARRIVE_TIME = "arrive_time";
        public static final String STATION_DEPART_TIME = "depart_time";
        public static final String STATION_NAME = "name";
        public static final String STATION_STOP_TIME = "stop_time";
        public static final String TICKET_CHECK = "ticket_chek";
        public static final String TICKET_CHECK_DATE = "ticket_date";
        public static final String TICKET_OFFICE = "ticket_office";
        private HashMap<String, String> mStationInfo;

        public Station() {
        }

        public String getStationInfoByKey(String key) {
            if (this.mStationInfo != null && this.mStationInfo.containsKey(key)) {
                return this.mStationInfo.get(key);
            }
            return "";
        }

        public void fillStationInfo(JSONObject info, String key) {
            if (this.mStationInfo == null) {
                this.mStationInfo = new HashMap<>();
            }
            // Stores optString's result even when it is "", unlike fillmTrainInfo, which drops
            // empty values.
            this.mStationInfo.put(key, info.optString(key));
        }

        public void fillStationInfo(String key, String value) {
            if (this.mStationInfo == null) {
                this.mStationInfo = new HashMap<>();
            }
            this.mStationInfo.put(key, value);
        }

        @Override
        public String toString() {
            if (this.mStationInfo == null) {
                return "";
            }
            Iterator<Map.Entry<String, String>> it = this.mStationInfo.entrySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                sb.append(key);
                sb.append(":");
                sb.append(val);
                sb.append("\n");
            }
            return sb.toString();
        }
    }

    public TrainInfo(SceneInfo.SCENE_FROM from, SceneInfo.SCENE_STATUS status) {
        super(from, status, SceneInfo.SCENE_TYPE.SCENE_TYPE_TRAIN);
        this.mDetailType = -1;
        this.mStations = new ArrayList<>();
    }

    public TrainInfo(SceneInfo.SCENE_FROM from, SceneInfo.SCENE_STATUS status, int detail) {
        super(from, status, SceneInfo.SCENE_TYPE.SCENE_TYPE_TRAIN);
        this.mDetailType = -1;
        this.mStations = new ArrayList<>();

        // Translates incoming codes to TICKET_* constants: for example 57 becomes 3
        // (TICKET_BOOKED_SUCCESS) and 137 becomes 5 (TICKET_CHANGE_SUCCESS). A code not listed
        // leaves -1.
        switch (detail) {
            case 57:
                this.mDetailType = 3;
                break;
            case 58:
                this.mDetailType = 2;
                break;
            case 59:
                this.mDetailType = 1;
                break;
            case 60:
                this.mDetailType = 0;
                break;
            case 61:
                this.mDetailType = 4;
                break;
            case 62:
                this.mDetailType = 8;
                break;
            case 63:
                this.mDetailType = 7;
                break;
            case 64:
                this.mDetailType = 9;
                break;
            case 65:
                this.mDetailType = 6;
                break;
            case 137:
                this.mDetailType = 5;
                break;
        }
    }

    /**
     * Returns "" both for a missing key and before any fill has run, unlike getStartOrEndPlace.
     */
    public String getmTrainInfoByKey(String key) {
        if (this.mTrainInfo != null && this.mTrainInfo.containsKey(key)) {
            return this.mTrainInfo.get(key);
        }
        return "";
    }

    public void fillmTrainInfo(JSONObject trainObj, String key) {
        // The map is created even if nothing ends up stored, so toString then returns "" from an
        // empty map rather than from its null check.
        if (this.mTrainInfo == null) {
            this.mTrainInfo = new HashMap<>();
        }
        // Skips a null object, an empty key and an empty value, so an existing entry is never
        // overwritten with "".
        if (!(TextUtils.isEmpty(key) || trainObj == null)) {
            String Info = trainObj.optString(key);
            if (!TextUtils.isEmpty(Info)) {
                this.mTrainInfo.put(key, Info);
            }
        }
    }

    public void fillmTrainInfo(String key, String Info) {
        if (this.mTrainInfo == null) {
            this.mTrainInfo = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(Info)) {
            this.mTrainInfo.put(key, Info);
        }
    }

    public int getDetailType() {
        return this.mDetailType;
    }

    /**
     * Returns false and adds nothing for null, so nulls can reach the list only through
     * setAllStation.
     */
    public boolean addStation(Station station) {
        if (station != null) {
            this.mStations.add(station);
            return true;
        }
        return false;
    }

    /**
     * postion must be a valid index into mStations, or get throws. Any existing time for that
     * station is overwritten.
     */
    public void updateTimeForStation(int postion, String time, boolean arriveTime) {
        if (arriveTime) {
            this.mStations.get(postion).fillStationInfo(Station.STATION_ARRIVE_TIME, time);
        } else {
            this.mStations.get(postion).fillStationInfo(Station.STATION_DEPART_TIME, time);
        }
    }

    public void updateTickeOfficeForStation(int postion, String office) {
        // Keeps only the first non-empty office given for a station; later calls leave it
        // unchanged. The null check covers null elements supplied through setAllStation.
        if (!TextUtils.isEmpty(office) && this.mStations.get(postion) != null && TextUtils.isEmpty(this.mStations.get(postion).getStationInfoByKey(Station.TICKET_OFFICE))) {
            this.mStations.get(postion).fillStationInfo(Station.TICKET_OFFICE, office);
        }
    }

    /**
     * Throws NullPointerException if no fill method has run yet. Returns null, not "", when the
     * name key was never stored.
     */
    public String getStartOrEndPlace(boolean start) {
        if (start) {
            return this.mTrainInfo.get(START_STATION_NAME);
        }
        return this.mTrainInfo.get(END_STATION_NAME);
    }

    /**
     * Returns the live list, so callers that change it change this object's stations.
     */
    public ArrayList<Station> getAllStation() {
        return this.mStations;
    }

    /**
     * Replaces the list reference itself. A null list would make addStation and the update methods
     * throw.
     */
    public void setAllStation(ArrayList<Station> stations) {
        this.mStations = stations;
    }

    @Override
    public String toString() {
        if (this.mTrainInfo == null) {
            return "";
        }
        // Uses the same format as the other toString methods: one "key:value" line per ticket
        // field, in unspecified HashMap order. Stations are not included.
        Iterator<Map.Entry<String, String>> it = this.mTrainInfo.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            sb.append(key);
            sb.append(":");
            sb.append(val);
            sb.append("\n");
        }
        return sb.toString();
    }
}
