package com.norsabex.flightsdk.business.utils;

import android.app.AppGlobals;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.NorsabexController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times and lookups worked out from a flight bean. The bean carries the flight date (yyyy-MM-dd,
 * departure zone) and the times of day (HH:mm) in the zone of their airport; every time here is
 * in ms, and 0 means unknown.
 */
public final class FlightBeanUtils {
    private static final String TAG = "FlightBeanUtils";
    private static final String BEIJING_ZONE = "Asia/Shanghai";
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    /** The card stays one hour after the flight has arrived. */
    private static final long REMOVE_DELAY = ONE_HOUR;

    private FlightBeanUtils() {
    }

    /** Planned departure: flight date and deptTime in the departure zone. */
    public static long getFlightPlanDepartTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        return toMillis(bean.getFlightDate(), bean.getDeptTime(), bean.getDeptTimeZone());
    }

    /** Planned arrival: destTime in the arrival zone, the first such time after the planned departure. */
    public static long getFlightPlanDestTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        return after(getFlightPlanDepartTimeInMillis(bean), bean.getFlightDate(), bean.getDestTime(), bean.getDestTimeZone());
    }

    /** Estimated departure (etd), on the day nearest the planned departure. */
    public static long getFlightEtdTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        return nearPlan(bean, bean.getEtd());
    }

    /** Estimated arrival (eta), the first such time after the best known departure. */
    public static long getFlightEtaTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        return after(getDepartTimeInMillis(bean), bean.getFlightDate(), bean.getEta(), bean.getDestTimeZone());
    }

    /** Real departure (atd), 0 while the flight has not left. */
    public static long getFlightRealDepartureTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        return nearPlan(bean, bean.getAtd());
    }

    /** Real arrival (ata), 0 while the flight has not landed. */
    public static long getFlightRealArriveTimeInMillis(NorsabexFlightBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getAta())) {
            return 0;
        }
        return after(getDepartTimeInMillis(bean), bean.getFlightDate(), bean.getAta(), bean.getDestTimeZone());
    }

    /** Best known departure: real, else estimated, else planned. */
    public static long getDepartTimeInMillis(NorsabexFlightBean bean) {
        long time = getFlightRealDepartureTimeInMillis(bean);
        if (time <= 0) {
            time = getFlightEtdTimeInMillis(bean);
        }
        if (time <= 0) {
            time = getFlightPlanDepartTimeInMillis(bean);
        }
        return time;
    }

    /** Best known arrival: real, else estimated, else planned. */
    public static long getDestTimeInMillis(NorsabexFlightBean bean) {
        long time = getFlightRealArriveTimeInMillis(bean);
        if (time <= 0) {
            time = getFlightEtaTimeInMillis(bean);
        }
        if (time <= 0) {
            time = getFlightPlanDestTimeInMillis(bean);
        }
        return time;
    }

    /** Days between the local departure date and the local arrival date (+1 for an arrival next day). */
    public static int getOffsetDays(NorsabexFlightBean bean) {
        if (bean == null) {
            return 0;
        }
        long depart = getDepartTimeInMillis(bean);
        long dest = getDestTimeInMillis(bean);
        if (depart <= 0 || dest <= 0) {
            return 0;
        }
        long departDay = localDay(depart, bean.getDeptTimeZone());
        long destDay = localDay(dest, bean.getDestTimeZone());
        return (int) (destDay - departDay);
    }

    /** Time the card is taken away: an hour after the best known arrival; 0 when unknown. */
    public static long getRemoveTime(NorsabexFlightBean bean) {
        long dest = getDestTimeInMillis(bean);
        return dest > 0 ? dest + REMOVE_DELAY : 0;
    }

    /** The boarding start as HH:mm, empty when unknown. */
    public static String getBoardingOpenTimeHM(NorsabexFlightBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getBoardingOpenTime())) {
            return "";
        }
        String time = bean.getBoardingOpenTime().trim();
        // Either "HH:mm" or "yyyy-MM-dd HH:mm": the time of day is the last part.
        int space = time.lastIndexOf(' ');
        if (space >= 0) {
            time = time.substring(space + 1);
        }
        if (!time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return "";
        }
        String[] parts = time.split(":");
        return parts[0] + ":" + parts[1];
    }

    /**
     * Whether the card shows the delay label: the flight is reported delayed, or its estimated
     * departure is later than planned, and the policy is one before departure.
     */
    public static boolean getShowDelayStatus(NorsabexFlightBean bean, String policyType) {
        if (bean == null) {
            return false;
        }
        if ("CANCEL".equals(policyType) || "ARRIVE".equals(policyType) || "INFLIGHT".equals(policyType)
                || "BOARDED".equals(policyType) || "CAROUSELCHANGE".equals(policyType)) {
            return false;
        }
        if (TextUtils.equals(bean.getFlightStatus(), "\u5ef6\u8bef")) {
            return true;
        }
        long plan = getFlightPlanDepartTimeInMillis(bean);
        long etd = getFlightEtdTimeInMillis(bean);
        return plan > 0 && etd > plan;
    }

    /** The stored flight with this card id, null when there is none. */
    public static NorsabexFlightBean getNorsabexBeanByCardId(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        return NorsabexController.getInstance(AppGlobals.getInitialApplication()).getData(cardId);
    }

    /** Geocodes a place name (an airport) to its first address, null when none is found. */
    public static Address name2Location(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(name, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            LogTool.e(TAG, "name2Location " + name + " exception: " + e.getMessage());
        }
        return null;
    }

    /** A time of day near the planned departure (within 12 hours), in the departure zone. */
    private static long nearPlan(NorsabexFlightBean bean, String time) {
        long millis = toMillis(bean.getFlightDate(), time, bean.getDeptTimeZone());
        long plan = getFlightPlanDepartTimeInMillis(bean);
        if (millis <= 0 || plan <= 0) {
            return millis;
        }
        if (millis < plan - ONE_DAY / 2) {
            millis += ONE_DAY;
        } else if (millis > plan + ONE_DAY / 2) {
            millis -= ONE_DAY;
        }
        return millis;
    }

    /** The first time of day (in zone) on or after the flight date that is later than start. */
    private static long after(long start, String date, String time, String zone) {
        long millis = toMillis(date, time, zone);
        if (millis <= 0 || start <= 0) {
            return millis;
        }
        while (millis <= start) {
            millis += ONE_DAY;
        }
        return millis;
    }

    private static long toMillis(String date, String time, String zone) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        // A time may come with its date already.
        if (!text.contains(" ")) {
            text = date.trim() + " " + text;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(getTimeZone(zone));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            LogTool.e(TAG, "toMillis parse " + text + " exception: " + e.getMessage());
            return 0;
        }
    }

    private static long localDay(long millis, String zone) {
        Calendar calendar = Calendar.getInstance(getTimeZone(zone));
        calendar.setTimeInMillis(millis);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / ONE_DAY;
    }

    private static TimeZone getTimeZone(String zone) {
        return TimeZone.getTimeZone(TextUtils.isEmpty(zone) ? BEIJING_ZONE : zone);
    }
}
