/*
 * Computes one UsageRecordBean per local day from UsageStatsManager events. getDayStats queries
 * from the day before through the day's end (or now). query collects screen on/off events, adds
 * shutdown times from SettingsNavigator as off events and sorts them, and also collects keyguard
 * shown/hidden events with counters. compute walks these lists to sum screen-on periods, track the
 * longest use and the longest time off, and find pickups. The static dayStart and formatDate also
 * build AppStatsManager's date keys.
 */
package com.vivo.digitalwellbeing.business.model;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.vivo.digitalwellbeing.business.bean.KeyguardBean;
import com.vivo.digitalwellbeing.business.bean.QueryResult;
import com.vivo.digitalwellbeing.business.bean.ScreenEventBean;
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean;
import com.vivo.digitalwellbeing.util.DigitalWellbeingUtils;
import com.vivo.digitalwellbeing.util.SettingsNavigator;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Screen use of a day from the phone's usage events: the screen turning on and off and the lock
 * screen shown and hidden (a device shutdown counts as the screen turning off). A day's record
 * holds the screen-on time, the unlocks (pickups), the average and longest use, the longest time
 * off, the first pickup (the first unlock after a rest of at least the keyguard lock interval)
 * and the last time the screen went off.
 */
public class DeviceUsedStats {
    private static final String TAG = "DeviceUsedStats";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final UsageStatsManager mUsageStatsManager;

    public DeviceUsedStats(Context context) {
        mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    /** Local midnight daysAgo days before today. */
    public static long dayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The clock fields are cleared before whole days are subtracted, so the result stays at
        // local midnight across month and year boundaries.
        calendar.add(Calendar.DATE, -daysAgo);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(long time) {
        // A new formatter per call means none is shared between threads. Locale.US keeps the
        // zero-padded year-month-day digits ASCII, so keys match everywhere.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /** Today's record, up to now. */
    public UsageRecordBean getNowDeviceStats() {
        return getDayStats(0);
    }

    /** The records of the last seven days, oldest first, today last. */
    public List<UsageRecordBean> getWeeklyDeviceStats() {
        return getLastDeviceStats(7);
    }

    /** The records of the last days days, oldest first, today last. */
    public List<UsageRecordBean> getLastDeviceStats(int days) {
        List<UsageRecordBean> list = new ArrayList<>();
        // Counting down gives oldest first. getDayStats returns null only without a usage service,
        // in which case the list is empty.
        for (int i = days - 1; i >= 0; i--) {
            UsageRecordBean bean = getDayStats(i);
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    private UsageRecordBean getDayStats(int daysAgo) {
        if (mUsageStatsManager == null) {
            LogUtils.w(TAG, "no usage stats service");
            return null;
        }
        long start = dayStart(daysAgo);
        // For today the day ends at the current time.
        long end = Math.min(start + DAY, System.currentTimeMillis());
        // The events of the day before tell whether the day began with the screen on.
        QueryResult result = query(start - DAY, end);
        return compute(formatDate(start), start, end, result);
    }

    private QueryResult query(long start, long end) {
        QueryResult result = new QueryResult();
        UsageEvents events = mUsageStatsManager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            switch (event.getEventType()) {
                case UsageEvents.Event.SCREEN_INTERACTIVE:
                    result.getScreenEventBeanList().add(new ScreenEventBean(event.getTimeStamp(), true));
                    // These counters cover the whole two-day query, not just the day being
                    // computed.
                    result.screenInteractive++;
                    break;
                case UsageEvents.Event.SCREEN_NON_INTERACTIVE:
                    result.getScreenEventBeanList().add(new ScreenEventBean(event.getTimeStamp(), false));
                    result.screenNonInteractive++;
                    break;
                case UsageEvents.Event.KEYGUARD_SHOWN:
                    result.getKeyguardBeanList().add(new KeyguardBean(event.getTimeStamp(), true));
                    result.lockNum++;
                    break;
                case UsageEvents.Event.KEYGUARD_HIDDEN:
                    result.getKeyguardBeanList().add(new KeyguardBean(event.getTimeStamp(), false));
                    result.unLockNum++;
                    break;
                default:
                    break;
            }
        }
        // Shutdowns inside the query window become screen-off events. They are appended after the
        // other events, which is why the list is sorted next.
        for (Long shutdown : SettingsNavigator.getShutdownTimeList()) {
            if (shutdown >= start && shutdown < end) {
                result.getScreenEventBeanList().add(new ScreenEventBean(shutdown, false));
            }
        }
        // Only the screen list is sorted; compute needs it in time order. The keyguard list stays
        // in the order the events were read.
        Collections.sort(result.getScreenEventBeanList(), new Comparator<ScreenEventBean>() {
            @Override
            public int compare(ScreenEventBean a, ScreenEventBean b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        return result;
    }

    private UsageRecordBean compute(String date, long start, long end, QueryResult result) {
        UsageRecordBean bean = new UsageRecordBean();
        bean.setDate(date);
        // on and since hold the current screen state and when it began. Events before start only
        // set the state, so the day opens correctly. Example: on at 23:00 the day before and off
        // at 00:30 counts a 30-minute use from midnight.
        boolean on = false;
        long since = start;
        long usage = 0;
        int periods = 0;
        for (ScreenEventBean event : result.getScreenEventBeanList()) {
            long time = event.getTime();
            if (time < start) {
                on = event.isInteractive();
                continue;
            }
            if (time >= end) {
                break;
            }
            // A repeated state is skipped, such as a shutdown right after a normal screen-off, so
            // a period is neither split nor counted twice.
            if (event.isInteractive() == on) {
                continue;
            }
            if (on) {
                // A use ends.
                long length = time - since;
                usage += length;
                periods++;
                if (length > bean.getLongestUsageTime()) {
                    bean.setLongestUsageTime(length);
                    bean.setLongestUsageTimeStart(since);
                    bean.setLongestUsageTimeEnd(time);
                }
                // The last screen-off inside the day; it stays at the bean's default when there is
                // none.
                bean.setLastPutdownTime(time);
            } else {
                // A time off ends.
                long length = time - since;
                // The first off stretch is measured from the day's start when the day began with
                // the screen off.
                if (length > bean.getLongestLockTime()) {
                    bean.setLongestLockTime(length);
                    bean.setLongestLockTimeStart(since);
                    bean.setLongestLockTimeEnd(time);
                }
            }
            on = event.isInteractive();
            since = time;
        }
        // A screen still on at the end counts up to end and adds one period, but sets no put-down
        // time.
        if (on) {
            long length = end - since;
            usage += length;
            periods++;
            if (length > bean.getLongestUsageTime()) {
                bean.setLongestUsageTime(length);
                bean.setLongestUsageTimeStart(since);
                bean.setLongestUsageTimeEnd(end);
            }
        }
        bean.setScreenUsageTime(usage);

        int pickups = 0;
        // Lock events from the day before are read too, so lastLock is the latest lock seen before
        // each unlock; without one it is the day's start.
        long lastLock = start;
        long firstUnlock = 0;
        long firstAfterRest = 0;
        long interval = DigitalWellbeingUtils.getKeyguardLockInterval();
        for (KeyguardBean keyguard : result.getKeyguardBeanList()) {
            long time = keyguard.getTime();
            if (keyguard.isLocked()) {
                lastLock = time;
                continue;
            }
            // Unlocks outside the day are skipped, while locks anywhere still update lastLock
            // above.
            if (time < start || time >= end) {
                continue;
            }
            pickups++;
            if (firstUnlock == 0) {
                firstUnlock = time;
            }
            // Example with an interval of 5 minutes: a lock at 07:00 then an unlock at 07:02 does
            // not qualify; a lock at 07:10 then an unlock at 07:30 sets 07:30.
            if (firstAfterRest == 0 && time - lastLock >= interval) {
                firstAfterRest = time;
            }
        }
        // Falls back to the day's first unlock; it is 0 when the day has no unlock.
        bean.setFirstPickupTime(firstAfterRest != 0 ? firstAfterRest : firstUnlock);
        bean.setPickupCount(pickups);
        // Divides by pickups, else by screen-on periods. Example: 90 minutes over 3 pickups gives
        // 30 minutes. With neither, usage itself (0) is stored.
        int divisor = pickups > 0 ? pickups : periods;
        bean.setAverageUsageTime(divisor > 0 ? usage / divisor : usage);
        return bean;
    }
}
