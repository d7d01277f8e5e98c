/*
 * Builds per-app records of foreground time and notification count for each day of a range, read
 * from UsageStatsManager events. loadStats clears the date-keyed map and, from the oldest day to
 * today, calls loadDay over local midnight to the next midnight or now, whichever is earlier.
 * loadDay pairs resume and pause events per package and counts notification events, creating
 * records through record, which looks up the app label. The getters return that same map, so they
 * show nothing until loadStats has run.
 */
package com.vivo.digitalwellbeing.business.model;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.digitalwellbeing.business.bean.AppRecord;
import com.vivo.digitalwellbeing.business.bean.AppRecordBean;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each app's foreground time and notification count per day, from the phone's usage events:
 * today (TYPE_TODAY), the last seven days (TYPE_WEEKLY) or the last setLastDays days
 * (TYPE_LAST_DAYS), each day ending today. loadStats reads them; the records are keyed by date.
 */
public class AppStatsManager {
    private static final String TAG = "AppStatsManager";
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEKLY = 1;
    public static final int TYPE_LAST_DAYS = 2;
    /**
     * A fixed 86,400,000 ms; each day's range is its midnight plus this, capped at now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** UsageEvents.Event.NOTIFICATION_INTERRUPTION: a notification was posted. */
    private static final int NOTIFICATION_INTERRUPTION = 12;

    private final Context mContext;
    private final int mType;
    private final UsageStatsManager mUsageStatsManager;
    /**
     * Read only for TYPE_LAST_DAYS; setLastDays clamps it, so 0 or -3 become 1.
     */
    private int mLastDays = 1;
    private final HashMap<String, AppRecordBean> mRecords = new HashMap<>();

    public AppStatsManager(Context context, int type) {
        mContext = context;
        mType = type;
        mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    public void setLastDays(int days) {
        mLastDays = Math.max(1, days);
    }

    private int days() {
        switch (mType) {
            case TYPE_WEEKLY:
                return 7;
            case TYPE_LAST_DAYS:
                return mLastDays;
            default:
                return 1;
        }
    }

    public void loadStats() {
        mRecords.clear();
        if (mUsageStatsManager == null) {
            LogUtils.w(TAG, "no usage stats service");
            return;
        }
        // i counts down, so days load oldest first: TYPE_WEEKLY goes from six days ago (i = 6) to
        // today (i = 0).
        for (int i = days() - 1; i >= 0; i--) {
            long start = DeviceUsedStats.dayStart(i);
            // For today the range ends at the current time rather than the next midnight.
            long end = Math.min(start + DAY, System.currentTimeMillis());
            AppRecordBean bean = new AppRecordBean();
            bean.setDate(DeviceUsedStats.formatDate(start));
            bean.setAppRecordList(loadDay(start, end));
            // Keys are the yyyy-MM-dd strings from DeviceUsedStats.formatDate, the same ones
            // getTodayRecord builds.
            mRecords.put(bean.getDate(), bean);
        }
    }

    private List<AppRecord> loadDay(long start, long end) {
        Map<String, AppRecord> apps = new HashMap<>();
        // resumed holds each package's open session start; seen marks packages already resumed or
        // already credited in this range.
        Map<String, Long> resumed = new HashMap<>();
        Set<String> seen = new HashSet<>();
        UsageEvents events = mUsageStatsManager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            String pkg = event.getPackageName();
            switch (event.getEventType()) {
                case UsageEvents.Event.ACTIVITY_RESUMED:
                    resumed.put(pkg, event.getTimeStamp());
                    seen.add(pkg);
                    break;
                case UsageEvents.Event.ACTIVITY_PAUSED:
                    Long from = resumed.remove(pkg);
                    // An unmatched pause is credited from the range start only the first time the
                    // package appears. Example: the range starts at 00:00 and the first event is a
                    // pause at 00:20, which adds 20 minutes. Later unmatched pauses add nothing.
                    if (from == null && seen.add(pkg)) {
                        // In front since before the range began.
                        from = start;
                    }
                    if (from != null) {
                        AppRecord app = record(apps, pkg);
                        app.setUsedTime(app.getUsedTime() + event.getTimeStamp() - from);
                    }
                    break;
                // Each posted notification adds one; this may create a record whose used time is
                // 0.
                case NOTIFICATION_INTERRUPTION:
                    AppRecord app = record(apps, pkg);
                    app.setNotifications(app.getNotifications() + 1);
                    break;
                default:
                    break;
            }
        }
        // An app still in front counts until the end of the range.
        for (Map.Entry<String, Long> entry : resumed.entrySet()) {
            AppRecord app = record(apps, entry.getKey());
            // Example: resumed at 23:50 with the range ending at midnight adds 600,000 ms. For
            // today the range ends at now.
            app.setUsedTime(app.getUsedTime() + end - entry.getValue());
        }
        // The list follows HashMap order and is not sorted.
        return new ArrayList<>(apps.values());
    }

    private AppRecord record(Map<String, AppRecord> apps, String pkg) {
        AppRecord app = apps.get(pkg);
        if (app == null) {
            app = new AppRecord();
            app.setPkg(pkg);
            // The label is looked up once per package per day, when its record is first made.
            app.setName(label(pkg));
            apps.put(pkg, app);
        }
        return app;
    }

    private String label(String pkg) {
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            // Any failure, including an uninstalled package, falls back to the package name as
            // label.
            return pkg;
        }
    }

    public AppRecordBean getTodayRecord() {
        // Null before loadStats or when there is no usage service. Every type includes today (i
        // reaches 0), so after a load the key is present.
        return mRecords.get(DeviceUsedStats.formatDate(DeviceUsedStats.dayStart(0)));
    }

    public HashMap<String, AppRecordBean> getWeeklyRecords() {
        // Both getters hand out the live map, which the next loadStats clears and refills.
        return mRecords;
    }

    public HashMap<String, AppRecordBean> getLastDaysRecords() {
        return mRecords;
    }

    /** The phone's daily usage stats over this manager's range. */
    public List<UsageStats> getUsageStats() {
        if (mUsageStatsManager == null) {
            return new ArrayList<>();
        }
        // The query starts at midnight of the range's oldest day; a null answer becomes an empty
        // list.
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                DeviceUsedStats.dayStart(days() - 1), System.currentTimeMillis());
        return stats != null ? stats : new ArrayList<UsageStats>();
    }
}
