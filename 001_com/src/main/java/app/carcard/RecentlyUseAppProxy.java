/*
 * Finds which of four listed music packages was used most recently, from the system usage
 * statistics. Queries run on a shared background HandlerThread. Construction posts a seven-day
 * query whose result goes into recentlyUsedApp. requestRecentMusicApp posts a six-hour query and
 * hands the answer to a listener on the main thread, falling back to the seven-day result when the
 * answer is empty. findRecentMusicApp merges usage over the window, keeps the listed packages,
 * sorts them newest first and saves the winner under "last_use_music_app"; when none was used, it
 * reads that saved value back.
 */
package app.carcard;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;

import app.callback.LoadFinishListener;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import carmode.util.CarModeTags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecentlyUseAppProxy {

    public static final String TAG = CarModeTags.prefixTag("RecentlyUseAppProxy");
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile RecentlyUseAppProxy instance;
    /**
     * Only these packages are matched against the usage data; the first one is also the fallback
     * when nothing is saved.
     */
    public List<String> musicPackages = Arrays.asList(
            "com.android.bbkmusic",
            "com.tencent.qqmusic",
            "com.netease.cloudmusic",
            "com.kugou.android"
    );
    public UsageCallback weekCallback;
    /**
     * Holds the six-hour callback; it is created on the first requestRecentMusicApp call and
     * reused after that.
     */
    public SixHourUsageCallback mapManager;
    public Handler workerHandler;
    public Handler mainHandler;
    /**
     * Written on the worker thread by the seven-day task; it is null until that task has run.
     */
    public String recentlyUsedApp;

    /**
     * The SDK registry must provide IHandlerThread here. initDataFactory posts the seven-day query
     * straight away.
     */
    public RecentlyUseAppProxy() {
        // 后台线程与主线程的 Handler
        IHandlerThread iHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
        HandlerThread handlerThread = iHandlerThread.getGlobalHandlerThread();
        workerHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        initDataFactory();
    }

    public static RecentlyUseAppProxy getInstance() {
        if (instance == null) {
            synchronized (RecentlyUseAppProxy.class) {
                if (instance == null) {
                    instance = new RecentlyUseAppProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the four fields that sorting and logging need out of UsageStats.
     */
    public final UsageRecord toUsageRecord(UsageStats usageStats) {
        UsageRecord usageRecord = new UsageRecord();
        usageRecord.packageName = usageStats.getPackageName();
        usageRecord.lastTimeUsed = usageStats.getLastTimeUsed();
        usageRecord.firstTimeStamp = usageStats.getFirstTimeStamp();
        usageRecord.lastTimeStamp = usageStats.getLastTimeStamp();
        JoviLog.debug(TAG,"pakName = " + usageRecord.packageName +
                " lastUseTime = " + DateFormatUtils.formatWithPattern(usageRecord.lastTimeUsed, "yyyy-MM-dd HH:mm:ss")
                +" firstTimeStamp = "+DateFormatUtils.formatWithPattern(usageRecord.firstTimeStamp, "yyyy-MM-dd HH:mm:ss")
                +" lastTimeStamp = "+DateFormatUtils.formatWithPattern(usageRecord.lastTimeStamp, "yyyy-MM-dd HH:mm:ss"));
        return usageRecord;
    }

    /**
     * Returns null, not an empty list, when the map is null or empty. Otherwise it returns only
     * whitelisted packages, sorted with the most recent lastTimeUsed first.
     */
    public final List<UsageRecord> filterUsageRecords(Map<String, UsageStats> usageStatsMap, List<String> whitelist) {
        List<UsageRecord> usageRecords = null;
        if (usageStatsMap != null && !usageStatsMap.isEmpty()) {
            long beginCountTime = System.currentTimeMillis();
            usageRecords = new ArrayList<>();
            Iterator<Map.Entry<String, UsageStats>> iterator = usageStatsMap.entrySet().iterator();
            while (iterator .hasNext()) {
                Map.Entry<String, UsageStats> entry = iterator.next();
                if (whitelist.contains(entry.getKey())) {
                    UsageRecord categoryInfo = toUsageRecord(entry.getValue());
                    usageRecords.add(categoryInfo);
                }
            }
            JoviLog.debug(TAG, "map size = " + usageStatsMap.size() + " count useTime map = "
                    + (System.currentTimeMillis() - beginCountTime));
            Collections.sort(usageRecords);
        }
        return usageRecords;
    }

    /**
     * The window is [now - duration, now]. queryAndAggregateUsageStats merges the stats per
     * package into a map keyed by package name. The result is null when the service is
     * unavailable.
     */
    public final Map<String, UsageStats> queryUsageStats(long duration) {
        long beginTime = System.currentTimeMillis();
        final UsageStatsManager statsManager = (UsageStatsManager) CarModeApplication.getAppContext()
                .getSystemService("usagestats");
        Map<String, UsageStats> recentStatsMap = null;
        if (statsManager != null) {
            long current = System.currentTimeMillis();
            long endTimeStamp = current;
            // 参数2，大于参数1
            recentStatsMap = statsManager.queryAndAggregateUsageStats(endTimeStamp - duration, endTimeStamp);
        }
        JoviLog.debug(TAG, "queryAndAggregateStats useTime = " + (System.currentTimeMillis() - beginTime));
        return recentStatsMap;
    }

    /**
     * Synchronized on the proxy, so overlapping calls run one after another. For example, if
     * package A was last used at 10:00 and B at 11:00 inside the window, B is returned and saved.
     * If nothing in the list was used, the last saved package is returned, or the first listed
     * package when nothing is saved.
     */
    public final synchronized String findRecentMusicApp(List<String> packages, long duration) {
        Map<String, UsageStats> usageStatsMap = queryUsageStats(duration);
        String recentApp;
        List<UsageRecord> usageRecords = filterUsageRecords(usageStatsMap, packages);
        if (usageRecords != null && !usageRecords.isEmpty()) {
            recentApp = usageRecords.get(0).packageName;
            CarModeUtils.put("last_use_music_app", recentApp);
        } else {
            JoviLog.debug(TAG, "Users do not use music app in one week");
            recentApp = (String) CarModeUtils.get("last_use_music_app", "com.android.bbkmusic");
        }
        JoviLog.debug(TAG, "use music app = " + recentApp);
        return recentApp;
    }

    public void requestRecentMusicApp(LoadFinishListener listener) {
        if (mapManager == null) {
            mapManager = new SixHourUsageCallback();
        }
        mapManager.onRequest(musicPackages, listener);
    }

    public final void initDataFactory() {
        if (weekCallback == null) {
            weekCallback = new WeekUsageCallback();
        }
        weekCallback.onRequest(musicPackages, null);
    }

    public interface UsageCallback {
        void onRequest(List<String> packages, LoadFinishListener listener);
    }

    public class WeekUsageCallback implements UsageCallback {

        @Override
        public void onRequest(List<String> packages, LoadFinishListener listener) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 604800000 ms is seven days.
                    String recentApp = findRecentMusicApp(packages, 604800000L);
                    recentlyUsedApp = recentApp;
                }
            });
        }
    }

    public class SixHourUsageCallback implements UsageCallback {

        @Override
        public void onRequest(List<String> packages, LoadFinishListener listener) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 21600000 ms is six hours.
                    String recentApp = findRecentMusicApp(packages, 21600000L);
                    JoviLog.debug(TAG, "Recently6HourUsedMusicApp recently app: " + recentApp
                            + ", mRecentlyUsedApp: " + recentlyUsedApp);
                    // The listener is always called on the main looper, whichever thread made the
                    // request.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadFinish(TextUtils.isEmpty(recentApp) ? recentlyUsedApp : recentApp);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * A sortable copy of one package's usage, ordered newest first by lastTimeUsed.
     */
    public static class UsageRecord implements Comparable<UsageRecord> {
        public String packageName;
        public long firstTimeStamp;
        public long lastTimeStamp;
        public long lastTimeUsed;

        // 最近使用的排在前面
        @Override
        public int compareTo(@NonNull UsageRecord usageRecord) {
            // Returns only the sign instead of subtracting and casting, so a large long gap cannot
            // overflow an int. For example, this=2000 and other=1000 gives diff -1000 and result
            // -1, so this record sorts first.
            int result;
            if (lastTimeUsed == usageRecord.lastTimeUsed) {
                result = 0;
            } else {
                long diff = usageRecord.lastTimeUsed - this.lastTimeUsed;
                result = diff > 0 ? 1 : -1;
            }
            return result;
        }
    }
}
