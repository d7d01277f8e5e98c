package com.vivo.assistant.util;

import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.utils.CoordTransform;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.lbs.specplace.model.SpecPlaceGeoPoint;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;

import java.util.Calendar;
import java.util.List;

import app.calendar2.CalendarUtil;
import app.transit.LbsUtils;

/**
 * The user's commute: when they leave home and the office, and whether a position lies at home,
 * at the office or at one of their often-visited places (type 0 home, 1 office, 2 often places).
 * The places and times come from LbsUtils.
 */
public final class OnDutyTimeUtils {
    public static final int TYPE_HOME = 0;
    public static final int TYPE_OFFICE = 1;
    public static final int TYPE_OFTEN = 2;
    /** Added to a place's own radius when nothing else is given, in metres. */
    private static final int DEFAULT_TOLERANCE = 1000;

    private OnDutyTimeUtils() {
    }

    public static AiePlace getHomePlace() {
        return LbsUtils.getHomePlace();
    }

    public static AiePlace getOfficePlace() {
        return LbsUtils.getOfficePlace();
    }

    public static List<AiePlace> getOftenPlaces() {
        return LbsUtils.getOftenPlaces();
    }

    /** The on-duty time the user set; 0 when none. */
    public static long getOnDutyTime() {
        return LbsUtils.getOnDutyTime();
    }

    /** When the user leaves home: the set time, or the learned one with auto select on. */
    public static long getLeaveHomeTime() {
        return LbsUtils.getLeaveHomeTime();
    }

    /** When the user leaves the office: the set time, or the learned one with auto select on. */
    public static long getOffWorkTime() {
        return LbsUtils.getLeaveOfficeTime();
    }

    private static AieLocation toLocation(AiePosition position) {
        com.vivo.assistant.location.model.AiePosition location =
                new com.vivo.assistant.location.model.AiePosition(position.getLatitude(), position.getLongitude());
        location.setCoorType(position.getCoorType());
        return location;
    }

    /** Within distance metres (plus the place's radius) of the place of the given type. */
    public static boolean isNearPlace(AiePosition position, int type, int distance) {
        if (position == null) {
            return false;
        }
        if (type == TYPE_OFTEN) {
            return LbsUtils.isAtOftenPlaces(toLocation(position), distance);
        }
        return LbsUtils.isAtPlaceWithTolerance(toLocation(position), type, distance);
    }

    public static boolean isNearPosition(AiePosition position, int type) {
        return isNearPlace(position, type, DEFAULT_TOLERANCE);
    }

    public static boolean isHome(AiePosition position) {
        return isNearPlace(position, TYPE_HOME, DEFAULT_TOLERANCE);
    }

    public static boolean isOffice(AiePosition position) {
        return isNearPlace(position, TYPE_OFFICE, DEFAULT_TOLERANCE);
    }

    public static boolean isAtWorkPlace(AiePosition position) {
        return isOffice(position);
    }

    /** Whether the user is at work: the position is at the office on a working day. */
    public static boolean isOnDuty(AiePosition position) {
        return position != null && isOffice(position) && DateUtils.isWorkday(true, Calendar.getInstance());
    }

    public static boolean isAtOftenPlace(AiePosition position) {
        return isNearPlace(position, TYPE_OFTEN, DEFAULT_TOLERANCE);
    }

    /** Whether the holiday table (mainland China's) applies at the point. */
    private static boolean usesHolidayTable(SpecPlaceGeoPoint point) {
        return point != null && !CoordTransform.outOfChina(point.getLatitude(), point.getLongitude());
    }

    /**
     * Whether today is a working day where the point lies: the holiday table decides there when it
     * applies (adjusted weekends count as working days), elsewhere Monday to Friday.
     */
    public static boolean isTodayWorkday(SpecPlaceGeoPoint point) {
        return DateUtils.isWorkday(usesHolidayTable(point), Calendar.getInstance());
    }

    /** Whether today is a public holiday of the holiday table at the point. */
    public static boolean isHoliday(SpecPlaceGeoPoint point) {
        if (!usesHolidayTable(point)) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        if (CalendarUtil.freeDays.isEmpty() || CalendarUtil.workDays.isEmpty()) {
            CalendarUtil.parseHolidayConfig(CalendarUtil.getHolidayConfig());
        }
        return CalendarUtil.freeDays.contains(today.get(Calendar.YEAR) + "." + today.get(Calendar.DAY_OF_YEAR));
    }
}
