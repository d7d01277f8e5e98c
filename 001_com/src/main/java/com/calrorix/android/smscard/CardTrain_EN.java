/*
 * Reads a train booking whose fields are stored as label-to-text pairs in the inherited data map,
 * and exposes English labels as typed getters that each look up one label, or the first of several
 * alternative labels, through the inherited find. On top of those lookups it merges coach and seat
 * into one seat entry, tests whether a field's text carries a year, a date or a clock time, and
 * builds a SpecialTrainData summary for some detail types. The summary takes its date and times
 * from the inherited start and end timestamps formatted in the default timezone, and its label
 * fields from the stored entries. The data, timestamps and detail type must be filled in before
 * these methods are called, since every result is computed from them on each call.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.time.CheckTimeUtils;
import com.calrorix.android.utils.TedSDKLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardTrain_EN extends CardTrain {
    public final static String KEY_START_PLACE = "Departure";
    public final static String KEY_END_PLACE = "Arrival";
    public final static String KEY_TRAIN_NO = "Train No.";
    public final static String KEY_ARRIVE_TIME = "Arrival Time";
    public final static String KEY_DEPARTURE_TIME = "Departure Time";

    public final static String KEY_SEAT_COACH_CLASS = "Coach Class";

    public final static String KEY_LIST = "List";
    public final static String KEY_REFUND_STATUS = "Refund Status";
    public final static String KEY_EXPECTED_DEPARTRUE_TIME = "Expected Departure";
    public final static String KEY_REFUND_AMOUNT = "Refund Amount";
    public final static String KEY_TRIP_ID = "Trip ID";
    public final static String KEY_RIDER = "Passenger";
    public final static String KEY_TRAIN_NAME = "Train Name";
    public final static String KEY_FARE = "Fare";
    public final static String KEY_GATEPASS_NO = "Gatepass No.";
    public final static String KEY_DELIVERED_ADDRESS = "Delivered Address";
    public final static String KEY_PLATEFORM_NO = "Platform No.";
    public final static String KEY_PRR = "PRR";
    public final static String KEY_DUE_TO = "Due To";
    public final static String KEY_REFERENCE_NO = "Reference No.";
    public final static String KEY_PNR = "PNR";
    public final static String KEY_DELAYED_ROUTE = "Delayed Route";
    public final static String KEY_EXPRESS = "Express";
    public final static String KEY_AMOUNT = "Amount";
    public final static String KEY_BOARDING_TIME = "Boarding Time";
    public final static String KEY_PAYMENT_ORDER_ID = "Payment Order ID";
    public final static String KEY_IRCTC_SC = "IRCTC SC";
    public final static String KEY_PAYTM_SC = "Paytm SC";
    public final static String KEY_PG_CHARGES = "PG Charges";
    public final static String KEY_PASSENGER_EMAIL_ID = "Passenger Email ID";
    public final static String KEY_TOTAL = "Grand Total";

    /**
     * Alternative labels for the same field, passed together to find so that a message using
     * either wording is matched.
     */
    public static final String[] KEY_ORDER_ID_ARRAY = new String[] {"Booking ID", "Order ID"};

    public static final String[] KEY_SEAT_NO_ARRAY = new String[] {"Seat No.", "Seat Info"};

    public static final String[] KEY_TICKET_STATUS_ARRAY = new String[]{"Ticket Status", "Booking Status"};

    /**
     * Log tag for the parse failures caught in hasYear, hasDate and hasTime.
     */
    public String TAG = CardTrain_EN.class.getSimpleName();
    /**
     * These labels become the headline fields of SpecialTrainData, so
     * getDataWithOutSpecialKeyWords drops them from the secondary map to keep them from showing
     * twice.
     */
    private final String[] SPECIAL_KEY_DATA = {KEY_TRAIN_NO, KEY_START_PLACE, KEY_END_PLACE};

    public final DataEntry getRefundStatus() {
        return find(KEY_REFUND_STATUS);
    }

    public final DataEntry getList() {
        return find(KEY_LIST);
    }

    public final DataEntry getRefundAmount() {
        return find(KEY_REFUND_AMOUNT);
    }

    public final DataEntry getExpectedDepartureTime() {
        return find(KEY_EXPECTED_DEPARTRUE_TIME);
    }

    public final DataEntry getTripID() {
        return find(KEY_TRIP_ID);
    }

    public final DataEntry getTrainName() {
        return find(KEY_TRAIN_NAME);
    }

    public final DataEntry getAmount() {
        return find(KEY_AMOUNT);
    }

    public final DataEntry getPNR() {
        return find(KEY_PNR);
    }

    public final DataEntry getReferenceNo() {
        return find(KEY_REFERENCE_NO);
    }

    public final DataEntry getTicketStatus() {
        return find(KEY_TICKET_STATUS_ARRAY);
    }

    public final DataEntry getDeliveredAddress() {
        return find(KEY_DELIVERED_ADDRESS);
    }

    public final DataEntry getFare() {
        return find(KEY_FARE);
    }

    public final DataEntry getGatePassNo() {
        return find(KEY_GATEPASS_NO);
    }

    public final DataEntry getPRR() {
        return find(KEY_PRR);
    }

    public final DataEntry getPlateFormNo() {
        return find(KEY_PLATEFORM_NO);
    }

    public final DataEntry getPaymentOrderId() {
        return find(KEY_PAYMENT_ORDER_ID);
    }

    public final DataEntry getBoardingTime() {
        return find(KEY_BOARDING_TIME);
    }

    public final DataEntry getIRCTC_SC() {
        return find(KEY_IRCTC_SC);
    }

    public final DataEntry getPaytm_SC() {
        return find(KEY_PAYTM_SC);
    }

    public final DataEntry getPG_Charges() {
        return find(KEY_PG_CHARGES);
    }

    public final DataEntry getPassengerEmailId() {
        return find(KEY_PASSENGER_EMAIL_ID);
    }

    public final DataEntry getDelayedRoute() {
        return find(KEY_DELAYED_ROUTE);
    }

    public final DataEntry getDueTo() {
        return find(KEY_DUE_TO);
    }

    public final DataEntry getExpress() {
        return find(KEY_EXPRESS);
    }

    @Override
    public final DataEntry getTrainNumber() {
        return find(KEY_TRAIN_NO);
    }

    @Override
    public final DataEntry getOrderNumber() {
        return find(KEY_ORDER_ID_ARRAY);
    }

    @Override
    public final DataEntry getDepartureTime() {
        return find(KEY_DEPARTURE_TIME);
    }

    @Override
    public final DataEntry getArriveTime() {
        return find(KEY_ARRIVE_TIME);
    }

    @Override
    public final DataEntry getSeatNumber() {
        // Joins coach and seat into one entry: the keys are joined by a space and the values by a
        // hyphen. With a coach entry of key "Coach Class" and value "S4" and a seat entry of key
        // "Seat No." and value "32", the result has key "Coach Class Seat No." and value "S4-32".
        DataEntry coach = getCoachClass();
        DataEntry no = getSeatNO();
        StringBuffer keyBuffer = new StringBuffer();
        StringBuffer valueBuffer = new StringBuffer();
        // A coach entry counts only when both its key and value are non-empty. With only the coach
        // present the result keeps the trailing separators, for example key "Coach Class " and
        // value "S4-".
        if (coach != null) {
            String key = coach.getKey();
            String value = coach.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                keyBuffer.append(key);
                keyBuffer.append(" ");
                valueBuffer.append(value);
                valueBuffer.append("-");
            }
        }

        if (no != null) {
            String key = no.getKey();
            String value = no.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                keyBuffer.append(key);
                valueBuffer.append(value);
            }
        }

        // Returns null when neither entry contributed, so callers such as getSeatInfos can tell
        // that no seat data exists.
        if (!TextUtils.isEmpty(keyBuffer) && !TextUtils.isEmpty(valueBuffer)) {
            DataEntry de = new DataEntry();
            de.setKey(keyBuffer.toString());
            de.setValue(valueBuffer.toString());
            return de;
        }
        return null;
    }

    public final DataEntry getSeatNO() {
        return find(KEY_SEAT_NO_ARRAY);
    }

    public final DataEntry getCoachClass() {
        return find(KEY_SEAT_COACH_CLASS);
    }

    @Override
    public final DataEntry getStartPlace() {
        return find(KEY_START_PLACE);
    }

    @Override
    public DataEntry getEndPlace() {
        return find(KEY_END_PLACE);
    }

    @Override
    public DataEntry getRider() {
        return find(KEY_RIDER);
    }

    @Override
    public DataEntry getTotal() {
        return find(KEY_TOTAL);
    }

    /**
     * True only when the time parser reports that the field's own text contained a year. There is
     * no regex shortcut here, unlike hasDate and hasTime, so the result rests entirely on
     * getAllActionsByTimeParse.
     */
    public boolean hasYear(String key) {
        DataEntry de = find(key);
        if (de != null && !TextUtils.isEmpty(de.getValue())) {
            try {
                List<ActionBase> actions = new ArrayList<ActionBase>();
                // Each parsed action is cast to DateReminderAction. Any exception from parsing or
                // from the cast is logged and ends the loop, and the method then returns false.
                List<ActionBase> acs = getAllActionsByTimeParse(de.getValue());
                if (acs != null && !acs.isEmpty()) {
                    actions.addAll(acs);
                }
                for (int i = 0; i < actions.size(); i++) {
                    DateReminderAction drd = (DateReminderAction) actions.get(i);
                    if (drd != null && drd.getItem() != null) {
                        if (drd.getItem().isIncludeYearInOriginText()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }

        return false;
    }

    /**
     * Tries the cheaper month regex first. Only when it finds nothing does it run the full time
     * parse, which accepts either a month or a day flag from the parsed item.
     */
    public boolean hasDate(String key) {
        DataEntry de = find(key);
        if (de != null && !TextUtils.isEmpty(de.getValue())) {
            Pattern pattern = CheckTimeUtils.getTimeMonthPattern();
            Matcher matcher = pattern.matcher(de.getValue());

            // find() looks for the pattern anywhere in the value, so a month name inside longer
            // text is enough to return true.
            if (matcher.find()) {
                return true;
            }

            try {
                List<ActionBase> actions = new ArrayList<ActionBase>();
                List<ActionBase> acs = getAllActionsByTimeParse(de.getValue());
                if (acs != null && !acs.isEmpty()) {
                    actions.addAll(acs);
                }
                for (int i = 0; i < actions.size(); i++) {
                    DateReminderAction drd = (DateReminderAction) actions.get(i);
                    if (drd != null && drd.getItem() != null) {
                        if (drd.getItem().isIncludeMonthInOriginText() || drd.getItem().isIncludeDayInOriginText()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }

        return false;
    }

    /**
     * Same two-step check as hasDate: first the time regexes from CheckTimeUtils, then the
     * parser's hour flag as a fallback, for time formats the regexes miss.
     */
    public boolean hasTime(String key) {
        DataEntry de = find(key);
        if (de != null && !TextUtils.isEmpty(de.getValue())) {
            boolean matchPattern = matchPattern(de.getValue(), CheckTimeUtils.getAbroadTimePatternArray());
            if (matchPattern) {
                return true;
            }

            try {
                List<ActionBase> actions = new ArrayList<ActionBase>();
                List<ActionBase> acs = getAllActionsByTimeParse(de.getValue());
                if (acs != null && !acs.isEmpty()) {
                    actions.addAll(acs);
                }
                for (int i = 0; i < actions.size(); i++) {
                    DateReminderAction drd = (DateReminderAction) actions.get(i);
                    if (drd != null && drd.getItem() != null) {
                        if (drd.getItem().isIncludeHourInOriginText()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }

        return false;
    }

    /**
     * Returns true at the first pattern that occurs anywhere in the text (find, not a full match).
     * Null or blank text, or a null or empty pattern array, gives false.
     */
    private boolean matchPattern(final String originText, final Pattern[] patterns) {
        if (originText != null && !TextUtils.isEmpty(originText.trim()) && patterns != null && patterns.length != 0
                && patterns != null && patterns.length > 0) {

            for (int i = 0; i < patterns.length; i++) {
                Pattern pt = patterns[i];
                Matcher m = pt.matcher(originText);
                if (m.find()) {
                    return true;
                }

            }

        }
        return false;
    }

    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append(super.toString());
        // The label "CardTrain_Abroad" is written as it stands, after whatever the superclass's
        // toString produced.
        s.append("CardTrain_Abroad");
        s.append("\n");
        s.append("DataEntry:");
        s.append("\t");
        if (getTrainNumber() != null) {
            s.append("  |  ");
            s.append(getTrainNumber().getKey());
            s.append(":");
            s.append(getTrainNumber().getValue());
        }

        if (getStartPlace() != null) {
            s.append("  |  ");
            s.append(getStartPlace().getKey());
            s.append(":");
            s.append(getStartPlace().getValue());
        }

        if (getOrderNumber() != null) {
            s.append("  |  ");
            s.append(getOrderNumber().getKey());
            s.append(":");
            s.append(getOrderNumber().getValue());
        }
        s.append("\n");
        return s.toString();
    }

    @Override
    public final List<SeatInfo> getSeatInfos() {
        // Passes the combined "coach-seat" value from getSeatNumber, for example "S4-32", to the
        // inherited string parser. Returns null when neither the coach nor the seat entry is
        // present.
        DataEntry dataEntry = getSeatNumber();
        if (dataEntry == null) {
            return null;
        }
        return getSeatInfos(dataEntry.getValue());
    }

    private Map<String, String> getDataWithOutSpecialKeyWords() {
        // A LinkedHashMap keeps the entries in the order in which the data map iterates them. When
        // data is null or empty, the result is an empty map rather than null.
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (data != null && data.size() > 0) {
            map.putAll(data);
            for (String key : SPECIAL_KEY_DATA) {
                if (map.containsKey(key)) {
                    map.remove(key);
                }
            }
        }
        return map;
    }

    /**
     * Returns null unless every requirement holds: an allowed detail type, a non-null data map, a
     * positive start timestamp, non-empty train number and start place, and a departure-time text
     * made of at least two whitespace-separated parts. End place and arrival time may stay null.
     */
    public SpecialTrainData getSpecialCard() {
        int type = getDetailType();
        // only the train detail types get a special card
        if (type != 57 && type != 61 && type != 137) {
            return null;
        }

        Map<String, String> map = getAllData();
        if (map == null) {
            return null;
        }
        // The displayed date and departure time come from this timestamp, not from the
        // departure-time text, so a zero or negative value means no date can be shown.
        long startTimestamp = getTimeStamp();
        if (startTimestamp <= 0) {
            return null;
        }
        // Checks that the labels are present before reading them. The values are checked again for
        // emptiness below, since a label can be stored with blank text.
        if (!map.containsKey(KEY_TRAIN_NO) || !map.containsKey(KEY_START_PLACE)) {
            return null;
        }

        DataEntry de = find(KEY_DEPARTURE_TIME);
        if (de == null) {
            return null;
        }
        String deText = de.getValue();
        if (TextUtils.isEmpty(deText)) {
            return null;
        }
        // A value such as "12-05 14:30" splits into two parts and passes. A bare "14:30" gives one
        // part and rejects the card, so a departure entry without a date part produces no card.
        String[] depArr = deText.split("\\s+");
        if (depArr == null || depArr.length <= 1) {
            return null;
        }

        String trainNumber = null;
        String startPlace = null;
        String endPlace = null;
        DataEntry trainNoEntry = find(KEY_TRAIN_NO);
        if (trainNoEntry != null) {
            trainNumber = trainNoEntry.getValue();
        }
        DataEntry startPlaceEntry = find(KEY_START_PLACE);
        if (startPlaceEntry != null) {
            startPlace = startPlaceEntry.getValue();
        }
        if (TextUtils.isEmpty(trainNumber) || TextUtils.isEmpty(startPlace)) {
            return null;
        }
        DataEntry endPlaceEntry = find(KEY_END_PLACE);
        if (endPlaceEntry != null) {
            endPlace = endPlaceEntry.getValue();
        }

        String departureDate = null;
        String departureTime = null;
        String arriveTime = null;

        // Both formatters are created anew on each call and are not shared between calls. For
        // example, a start timestamp of 14:30 on 5 December in the chosen zone yields
        // departureDate "05-12" and departureTime "14:30".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM");
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
        String defaultTimezone = getDefaultTimezone();
        // When no default timezone is set, the formatters keep the device's zone.
        // TimeZone.getTimeZone falls back to GMT for an unknown ID rather than throwing, so a bad
        // ID silently shifts the times instead of reaching the catch.
        if (!TextUtils.isEmpty(defaultTimezone)) {
            try {
                TimeZone timeZone = TimeZone.getTimeZone(defaultTimezone);
                simpleDateFormat.setTimeZone(timeZone);
                simpleTimeFormat.setTimeZone(timeZone);
            } catch (Exception e) {
                TedSDKLog.e("CardTrain", "fail to set time zone for dateformatter." + e.toString());
            }
        }
        departureDate = simpleDateFormat.format(startTimestamp);
        departureTime = simpleTimeFormat.format(startTimestamp);
        // The arrival time is shown as a clock time only; when the end timestamp is not positive,
        // arriveTime stays null.
        long endTimeStamp = getEndTimeStamp();
        if (endTimeStamp > 0) {
            arriveTime = simpleTimeFormat.format(endTimeStamp);
        }

        // secondaryData is a fresh copy taken from the data map without the three headline labels,
        // so later changes to the card's data do not show in it.
        SpecialTrainData specialTrainData = new SpecialTrainData(trainNumber, departureDate, departureTime, arriveTime, startPlace, endPlace, getDataWithOutSpecialKeyWords());
        return specialTrainData;

    }

    /**
     * Plain holder for one train card: headline strings plus the remaining label-to-text pairs in
     * their stored order. Every field is public and mutable, and nothing is validated when it is
     * built.
     */
    public static class SpecialTrainData {
        public static final String TAG = SpecialTrainData.class.getSimpleName();
        public String startPlace;
        public String trainNumber;
        public String departureDate;
        public String departureTime;
        public String arriveTime;
        public String endPlace;
        /**
         * All stored fields other than train number, departure place and arrival place, which are
         * already held in the fields above.
         */
        public Map<String, String> secondaryData;

        public SpecialTrainData(String trainNumber, String departureDate, String departureTime, String arriveTime, String startPlace, String endPlace, Map<String, String> secondaryData) {
            this.trainNumber = trainNumber;
            this.departureDate = departureDate;
            this.departureTime = departureTime;
            this.arriveTime = arriveTime;
            this.startPlace = startPlace;
            this.endPlace = endPlace;
            this.secondaryData = secondaryData;
        }

    }

}
