/*
 * Selects the next relevant flight time from ticket time records that FlightTicketDao loads for a
 * given moment in milliseconds. Each getNearest method loads one kind of record (departure,
 * arrival or travel range) and sorts it ascending by effective time. It returns and logs the
 * earliest record, or a new empty record when the list is empty. getNearestCheckInOverdueTime
 * instead walks the sorted departures and returns the first one whose point 45 minutes before
 * departure still lies after the given moment, copied into an AlertTimeWindow.
 */
package flight.time;

import androidx.annotation.NonNull;

import app.card6.CalendarUtil;
import flight3.AlertTimeWindow;
import flight3.TimeRangeRecord;
import flight3.TimeRecord;
import flight3.TimeWindow;
import com.vivo.analytics.util.LogUtil;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlightTimeUtil {
    /**
     * Copies the source type, the rank and the three time fields into a new AlertTimeWindow. A
     * null record gives an AlertTimeWindow with default field values.
     */
    public static AlertTimeWindow copyToInfo(TimeRecord data) {
        AlertTimeWindow info = new AlertTimeWindow();
        if (data != null) {
            info.sourceType = data.sourceType;
            info.sourceRank = data.sourceRank;
            info.baseTime = data.baseTime;
            info.fallbackTime = data.fallbackTime;
            info.preferredTime = data.preferredTime;
        }
        return info;
    }

    /**
     * Sorts the DAO's departure list in place by getEffectiveTime ascending. A null or empty list
     * is returned unchanged.
     */
    public static List<TimeRecord> getSortedTickets(long dateTimeMins) {
        List<TimeRecord> flightTickets = FlightTicketDao.queryAllDepartTime(dateTimeMins);
        if (flightTickets != null && !flightTickets.isEmpty()) {
            Collections.sort(flightTickets, new Comparator<TimeRecord>() {
                public int compare(TimeRecord t1, TimeRecord t2) {
                    return Long.compare(t1.getEffectiveTime(), t2.getEffectiveTime());
                }
            });
        }
        return flightTickets;
    }

    @NonNull
    public static TimeRangeRecord getNearestTravelTime(long mls) {
        List<TimeRangeRecord> list = FlightTicketDao.queryAllTravelTime(mls);
        if (!list.isEmpty()) {
            // Sorting a copy leaves the order of the DAO's list unchanged.
            ArrayList arrayList = new ArrayList(list);
            if (arrayList.isEmpty()) {
                return new TimeRangeRecord();
            }
            Collections.sort(arrayList, new Comparator<TimeRangeRecord>() {
                public int compare(TimeRangeRecord t1, TimeRangeRecord t2) {
                    return Long.compare(t1.getEffectiveStartTime(), t2.getEffectiveStartTime());
                }
            });
            // After the ascending sort, index 0 holds the record with the earliest effective start
            // time.
            TimeRangeRecord data = (TimeRangeRecord) arrayList.get(0);
            long tm = data.getEffectiveStartTime();
            // The time is formatted for the log only when it is positive; zero or negative values
            // are logged as the raw number.
            LogUtil.debug("FlightModule--FlightTimeQueryAbility", "getFlightNearestTravelTime, ticketId = " + data.sourceType + ", ticketType = " + data.sourceRank + ", triggerTimeMills = " + tm + " " + (tm > 0 ? CalendarUtil.formatTimeMillis(tm) : ""));
            return data;
        }
        return new TimeRangeRecord();
    }

    /**
     * Sorts the DAO's arrival list in place and returns the record with the earliest effective
     * time. An empty list gives a new TimeWindow.
     */
    public static TimeWindow getNearestArrivalTime(long mls) {
        List<TimeWindow> list = FlightTicketDao.queryAllArrivalTime(mls);
        if (!list.isEmpty()) {
            Collections.sort(list, new Comparator<TimeWindow>() {
                public int compare(TimeWindow t1, TimeWindow t2) {
                    return Long.compare(t1.getEffectiveTime(), t2.getEffectiveTime());
                }
            });
            TimeWindow data = list.get(0);
            long tm = data.getEffectiveTime();
            LogUtil.debug("FlightModule--FlightTimeQueryAbility", "getNearestArrivalTime, ticketId = " + data.sourceType + ", ticketType = " + data.sourceRank + ", triggerTimeMills = " + tm + " " + (tm > 0 ? CalendarUtil.formatTimeMillis(tm) : ""));
            return data;
        }
        return new TimeWindow();
    }

    /**
     * Sorts the DAO's departure list in place and returns the record with the earliest effective
     * time. An empty list gives a new TimeRecord.
     */
    public static TimeRecord getNearestDepartTime(long mls) {
        List<TimeRecord> list = FlightTicketDao.queryAllDepartTime(mls);
        if (!list.isEmpty()) {
            Collections.sort(list, new Comparator<TimeRecord>() {
                public int compare(TimeRecord t1, TimeRecord t2) {
                    return Long.compare(t1.getEffectiveTime(), t2.getEffectiveTime());
                }
            });
            TimeRecord data = list.get(0);
            long tm = data.getEffectiveTime();
            LogUtil.debug("FlightModule--FlightTimeQueryAbility", "getNearestDepartTime, ticketId = " + data.sourceType + ", ticketType = " + data.sourceRank + ", triggerTimeMills = " + tm + " " + (tm > 0 ? CalendarUtil.formatTimeMillis(tm) : ""));
            return data;
        }
        return new TimeRecord();
    }

    /**
     * Example: with mls 1,000,000 and departures effective at 2,000,000 and 4,000,000, the first
     * gives -700,000, which is not after mls, so it is skipped. The second gives 1,300,000, which
     * is after mls, so it is returned.
     */
    public static AlertTimeWindow getNearestCheckInOverdueTime(long mls) {
        List<TimeRecord> list = getSortedTickets(mls);
        if (list != null && !list.isEmpty()) {
            for (TimeRecord ticket : list) {
                // 45 minutes before the effective time
                long prevTimeMills = ticket.getEffectiveTime() - 2700000;
                // The comparison is strict, so a point exactly equal to mls is skipped. Because
                // the list is sorted, the first match is the earliest qualifying departure.
                if (prevTimeMills > mls) {
                    LogUtil.debug("FlightModule--FlightTimeQueryAbility", "getNearestFlightCheckInOverdueTime," + "ticketId = " + ticket.sourceType + "," + "ticketType = " + ticket.sourceRank + "," + "triggerTime = " + prevTimeMills + " " + (prevTimeMills > 0 ? TimeUtils.formatDateOfMillis(prevTimeMills) : ""));
                    return copyToInfo(ticket);
                }
            }
        }
        // Returned when there are no tickets or every ticket's 45-minute point is at or before
        // mls.
        return new AlertTimeWindow();
    }
}
