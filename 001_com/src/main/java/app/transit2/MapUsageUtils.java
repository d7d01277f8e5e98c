/*
 * Learns the time of day at which the user usually opens a map app in the morning. A singleton
 * registers for package add and remove broadcasts and for a daily update broadcast. While any
 * listed map app is installed, it also listens to process foreground changes. Between 6:00 and
 * 9:59 those changes are posted to its own handler thread, which keeps a stack of foreground pids
 * and inserts today's date, hour and minute into a content provider when a map app comes to the
 * top and today has no row yet. On init after more than 12 hours, and on each daily alarm, it
 * deletes rows older than 14 days, takes the median time, keeps the times within 30 minutes of it,
 * and saves their average as "H:M" for getMapUsageTime.
 */
package app.transit2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.observer.ProcessChangeRegister;

import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.parking.db.MapUsageContract;
import app.service2.SdkServiceRegistry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MapUsageUtils {
    public Context context;
    public SharedPreferences prefs;
    /**
     * Guards registered: packageReceiver is registered without a handler, while init runs on the
     * handler thread, so both may register or unregister the observer.
     */
    public Object lock = new Object();
    public boolean registered;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile MapUsageUtils instance;
    public HandlerThread handlerThread;
    public MapUsageHandler handler;
    /**
     * In seconds: getDurationSection keeps only times less than 1800 s (30 minutes) from the
     * median time.
     */
    public int maxDurationGap = 1800; // 中心点查找半径（秒）
    /**
     * isWithin rejects any gap argument above 14400 seconds (4 hours) and returns false for it.
     */
    public int recordWindowSeconds = 4 * 3600; // isWithin 允许的最大秒数
    /**
     * Added to today's date in updateMapUsageInfo; rows dated before that day are deleted, keeping
     * the last 14 days.
     */
    public int keepDays = -14;
    /**
     * saveMedianUsageTime needs at least this many rows, otherwise the stored time is left
     * unchanged.
     */
    public int minRecords = 5;
    /**
     * Pids with foreground activities, in the order they came forward; the last entry is the top
     * app. It is only touched on the handler thread.
     */
    public ArrayList<Integer> pids =  new ArrayList<Integer>();
    /**
     * Used as prefixes by isMapApp and as exact names by hasMapAppInstalledCheck.
     */
    public static final HashSet<String> mapAppPackages = new HashSet<String>();
    /**
     * Keeps the process observer registered only while at least one listed map app is installed.
     */
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            String pkg;
            switch (action){
                case Intent.ACTION_PACKAGE_ADDED:
                    // For a package: data URI, the scheme-specific part is the package name.
                    pkg = intent.getData().getEncodedSchemeSpecificPart();
                    if(isMapApp(pkg)) {
                        registerAppObserver();
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    pkg = intent.getData().getEncodedSchemeSpecificPart();
                    if(isMapApp(pkg)) {
                        // A removed map app unregisters the observer only when none of the other
                        // listed map apps remains.
                        if(!hasMapAppInstalledCheck()) {
                            unregisterAppObserver();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turns the daily alarm broadcast into message 2, so the refresh runs in order with the other
     * work on the handler thread.
     */
    public final BroadcastReceiver mapUsageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.vivo.assistant.map_usage_update":
                    handler.sendEmptyMessage(2);
                    break;
                default:
                    break;
            }
        }
    };

    static {
        mapAppPackages.add("com.baidu.BaiduMap");
        mapAppPackages.add("com.google.android.apps.maps");
        mapAppPackages.add("com.autonavi.minimap");
        mapAppPackages.add("com.tencent.map");
        mapAppPackages.add("com.sogou.map.android.maps");
    }

    /**
     * Both callbacks check the current hour first. Outside 6:00 to 9:59 nothing is posted, so pids
     * only changes during those hours.
     */
    public ProcessChangeRegister.ProcessChangeInterface processListener = new ProcessChangeRegister.ProcessChangeInterface() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String
                pkgNewString) {
            Calendar ct = Calendar.getInstance(TimeZone.getDefault());
            int currentHour = ct.get(Calendar.HOUR_OF_DAY);
            boolean isValid = isCommuteHour(currentHour);
            if (!isValid) {
                return;
            }

            // Message 1 carries the pid in arg1, the foreground flag as a Boolean in obj, and the
            // top package in the data bundle; handleMessage unpacks them in the same layout.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = pid;
            msg.obj = Boolean.valueOf(foregroundActivities);
            Bundle bundle = new Bundle();
            bundle.putString("topPackageName", pkgNewString);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public void onProcessDied(int pid, int uid, String processName, String packageList) {
            Calendar ct = Calendar.getInstance(TimeZone.getDefault());
            int currentHour = ct.get(Calendar.HOUR_OF_DAY);
            boolean isValid = isCommuteHour(currentHour);
            if (!isValid) {
                return;
            }

            // A dead process is reported as "no longer foreground", so its pid leaves the stack.
            // No bundle is attached, so topPkg is null and no usage row can be written for this
            // event.
            Message msg = handler.obtainMessage(1, pid, uid, Boolean.valueOf(false));
            msg.sendToTarget();
        }
    };

    /**
     * Time of day at minute precision; seconds and date are not kept.
     */
    public class MapTime {
        public int hour;
        public int minute;

        public MapTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public int getHour() {
            return this.hour;
        }

        public int getMinute() {
            return this.minute;
        }

        /**
         * Orders by hour, then minute; null sorts below any time. For example, 8:05 is above 7:59.
         */
        public int compareTo(MapTime time) {
            if (time == null) {
                return 1;
            }

            if (this.hour > time.getHour()) {
                return 1;
            }

            if (this.hour < time.getHour()) {
                return -1;
            }

            if (this.minute > time.getMinute()) {
                return 1;
            }

            if (this.minute < time.getMinute()) {
                return -1;
            }

            return 0;
        }

        /**
         * Compares seconds since midnight with a strict bound. 8:00 against 8:29 is 1740 s, so it
         * is within 1800, but 8:30 is exactly 1800 s and is not. Midnight does not wrap: 23:50
         * against 0:10 is 84000 s apart.
         */
        public boolean isWithin(MapTime time, int seconds) {
            if (time == null || seconds < 0 || seconds > recordWindowSeconds) {
                JoviLog.error("MapUsageUtils", "isTimeValid prar invalid");
                return false;
            }

            int current = this.hour * 3600 + this.minute * 60;
            int currentTime = time.getHour() * 3600 + time.getMinute() * 60;
            return (Math.abs(current - currentTime) < seconds);
        }
    }

    public final class TimeComparator implements Comparator<MapTime> {
        public boolean ascending;
        public TimeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(MapTime mt1, MapTime mt2) {
            // ascending false swaps the arguments, which reverses the order.
            if (ascending) {
                return mt1.compareTo(mt2);
            } else {
                return mt2.compareTo(mt1);
            }
        }
    }

    public final class MapUsageHandler extends Handler {
        public MapUsageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    init();
                    break;
                case 1:
                    int pid = msg.arg1;
                    // Unboxing cast: obj must be a non-null Boolean, as both listener callbacks
                    // supply.
                    boolean isForeground = (boolean)msg.obj;
                    Bundle bundle = msg.getData();
                    String pkgNewString = null;
                    if (bundle != null) {
                        pkgNewString = bundle.getString("topPackageName", null);
                    }
                    foregroundAppChanged(pid, isForeground, pkgNewString);
                    break;
                case 2:
                    updateMapUsageInfo();
                    break;
                default:
                    break;
            }
        }
    }

    public static MapUsageUtils getInstance() {
        if (instance == null) {
            synchronized (MapUsageUtils.class) {
                if (instance == null) {
                    // Built with the application context, so the singleton is not tied to any
                    // activity.
                    instance = new MapUsageUtils(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }

        return instance;
    }

    public MapUsageUtils(Context context) {
        JoviLog.debug("MapUsageUtils", "MapUsageUtils constructor");
        this.context = context;
        prefs = context.getSharedPreferences("mapusage", Context.MODE_PRIVATE);
        // Every handler message, the update receiver and the database work run on this dedicated
        // business thread.
        handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.mapusage", "com.vivo.assistant.mapusage");
        handler = new MapUsageHandler(handlerThread.getLooper());
        IntentFilter mapUsageFilter = new IntentFilter();
        mapUsageFilter.addAction("com.vivo.assistant.map_usage_update");
        // The update receiver only accepts senders holding the SET_ALARM permission and delivers
        // to the handler thread. On the newer branch it is also registered as not exported.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mapUsageReceiver,
                    mapUsageFilter, "com.vivo.assistant.SET_ALARM", handler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mapUsageReceiver,
                    mapUsageFilter, "com.vivo.assistant.SET_ALARM", handler);
        }

        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and without this scheme the filter would match
        // none of them.
        pkgFilter.addDataScheme("package");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(packageReceiver, pkgFilter);

        // init is queued rather than called, so its provider and package queries run off the
        // constructing thread.
        handler.sendEmptyMessage(0);
    }

    public final void init() {
        JoviLog.debug("MapUsageUtils", "Init");
        long updateTime = prefs.getLong("update_time", 0);
        long interval = 43200000L; // 半天 12 * 3600 * 1000
        long current = System.currentTimeMillis();
        // A missing update_time reads as 0, which is always far over 12 hours, so the first init
        // refreshes. abs also refreshes when the clock has moved back by more than 12 hours.
        if (Math.abs(current - updateTime) > interval) {
            updateMapUsageInfo();
        }

        if (hasMapAppInstalledCheck()) {
            registerAppObserver();
        }

        // The alarm is set on every init; setAlarm computes the next 12:00 each time.
        setAlarm();
    }

    public final void updateMapUsageInfo() {
        JoviLog.debug("MapUsageUtils", "updateMapUsageInfo");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        cal.add(Calendar.DATE, keepDays);
        String date = sdf.format(cal.getTime());
        String[] selectionValues = new String[1];
        selectionValues[0] = date;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Dates are zero-padded yyyyMMdd strings, so "date<?" compares them in date order.
            contentResolver.delete(MapUsageContract.CONTENT_URI, "date<?", selectionValues);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MapUsageUtils", "updateMapUsageInfo Exception:", e);
        }

        // The median is recomputed after the purge, so deleted days no longer count.
        saveMedianUsageTime();
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putLong("update_time", System.currentTimeMillis());
        localEditor.commit();
    }

    /**
     * Reads the hour and minute of every stored row. With at least minRecords rows, it sorts them
     * ascending and takes the element at size/2 as the median, the upper middle for even counts
     * (index 3 of 6). It then keeps the run of times within maxDurationGap of that median and
     * saves their average.
     */
    public final void saveMedianUsageTime() {
        ArrayList<MapTime> mapTimes = new ArrayList<MapTime>();
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(MapUsageContract.CONTENT_URI, null, null, null, null);

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    int hour = cursor.getInt(cursor.getColumnIndex("hour"));
                    int minute = cursor.getInt(cursor.getColumnIndex("minute"));

                    mapTimes.add(new MapTime(hour, minute));
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MapUsageUtils", "countMapUsageCenter Exception:", e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        if(mapTimes.size() >= minRecords) {
            Collections.sort(mapTimes, new TimeComparator(true));
            int center = mapTimes.size() / 2;
            List<MapTime> mapTimeList = getDurationSection(mapTimes, center);
            if (mapTimeList != null && mapTimeList.size() > 0) {
                MapTime mapTime = computeAverageTime(mapTimeList);
                if (mapTime != null) {
                    SharedPreferences.Editor localEditor = prefs.edit();
                    // Saved without zero padding, so 7:05 is stored as "7:5".
                    String usageTime = mapTime.getHour() + ":" + mapTime.getMinute();
                    localEditor.putString("mapusage_time", usageTime);
                    localEditor.commit();
                    return;
                }
            }
        }
    }

    /**
     * Keeps pids as a stack and continues only when the top pid changes. For example, with [10,
     * 20], pid 10 coming forward moves to the end, giving [20, 10], and the top changes from 20 to
     * 10. Pid 20 coming forward while already on top changes nothing and returns. -99 stands for
     * an empty stack, so the last pid leaving also counts as a change.
     */
    public final void foregroundAppChanged(int pid, boolean activityForeground, String topPkg) {
        int appNum = pids.size();
        int oldPid =  -99;
        if (appNum > 0) {
            oldPid =  pids.get(appNum - 1);
        }
        if (activityForeground) {
            int index = pids.indexOf(pid);
            if (-1 == index) {
                pids.add(pid);
            } else if ((index + 1)!= appNum) {
                pids.remove(index);
                pids.add(pid);
            }
        }else{
            int index = pids.indexOf(pid);
            if (-1 != index) {
                pids.remove(index);
            }
        }

        int newPid =  -99;
        appNum = pids.size();
        if (appNum > 0) {
            newPid = pids.get(appNum - 1);
        }
        if (newPid == oldPid) {
            return;
        }

        JoviLog.debug("MapUsageUtils", "pkgNewString = " + topPkg + " ,newPid=" + newPid);

        // The decision uses the package reported by the event, not the package of newPid.
        if (isMapApp(topPkg)) {
            Calendar ct = Calendar.getInstance(TimeZone.getDefault());
            int hour = ct.get(Calendar.HOUR_OF_DAY);
            int minute = ct.get(Calendar.MINUTE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String date = sdf.format(new Date());

            String[] selectionValues = new String[1];
            selectionValues[0] = date;
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(MapUsageContract.CONTENT_URI, null, "date=?", selectionValues, null);

                // Only the first map app opening of each day is recorded; when today already has a
                // row, it is just logged.
                if(cursor == null || cursor.getCount() <= 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("date", date);
                    cv.put("hour", Integer.valueOf(hour));
                    cv.put("minute", Integer.valueOf(minute));
                    context.getContentResolver().insert(MapUsageContract.CONTENT_URI, cv);
                    return;
                }

                JoviLog.debug("MapUsageUtils", "mapusage has records");
            } catch (Exception e) {
                JoviLog.errorWithThrowable("MapUsageUtils", "foregroundAppChanged Exception:", e);
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public final boolean isMapApp(String pkgString) {
        Iterator<String> iterator = mapAppPackages.iterator();
        while (iterator.hasNext()) {
            String mapApp = iterator.next();
            // Prefix match, so any package whose name starts with a listed name counts; a null
            // name never matches.
            if ((pkgString != null) && (pkgString.startsWith(mapApp))) {
                JoviLog.debug("MapUsageUtils", "isMapApp true: " + pkgString);
                return true;
            }
        }

        return false;
    }

    public final boolean hasMapAppInstalledCheck() {
        PackageInfo packageInfo = null;
        Iterator<String> iterator = mapAppPackages.iterator();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            try {
                // A missing package throws NameNotFoundException and leaves packageInfo null; the
                // loop stops at the first installed map app.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {

            }
            if (packageInfo != null) {
                break;
            }
        }
        return packageInfo != null;
    }

    public final boolean isCommuteHour(int currentHour) {
        // Hours 6 through 9, that is 6:00 to 9:59.
        return currentHour >= 6 && currentHour < 10;
    }

    public final void registerAppObserver() {
        synchronized(lock) {
            // The flag prevents a double registration, and it is set only after registration
            // succeeds, so a failed attempt can be retried later.
            if (!registered) {
                try {
                    ProcessChangeRegister.getInstance(context).registerProcessChange(processListener);
                    registered = true;
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("MapUsageUtils", "registerAppObserver Exception:", e);
                }
            }
        }
    }

    public final void unregisterAppObserver() {
        synchronized(lock) {
            if (registered) {
                try {
                    ProcessChangeRegister.getInstance(context).unregisterProcessChange(processListener);
                    registered = false;
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("MapUsageUtils", "unRegisterAppObserver Exception:", e);
                }
            }
        }
    }

    public void setAlarm() {
        Intent intent = new Intent("com.vivo.assistant.map_usage_update");
        intent.setPackage(this.context.getPackageName());
        try {
            // The same action, package and request code are rebuilt in release, so cancel there
            // can find this alarm.
            PendingIntent pt = PendingIntent.getBroadcast(context, 0, intent, 83886080);
            if (pt != null) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long currentTime = System.currentTimeMillis();
                long diff = calendar.getTimeInMillis() - currentTime;
                // If 12:00 today has already passed, the alarm moves to 12:00 tomorrow.
                if (diff < 0) {
                    calendar.add(Calendar.DATE, 1);
                }
                // The wall-clock delay is added to elapsedRealtime to get the first trigger. At
                // 10:00 it fires 2 hours later; at 13:00 it fires 23 hours later, then once every
                // day.
                alarmManager.setRepeating(3, calendar.getTimeInMillis() - currentTime + SystemClock.elapsedRealtime(),
                        AlarmManager.INTERVAL_DAY, pt);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MapUsageUtils", "setAlarm Exception:", e);
        }
    }

    /**
     * Undoes what the constructor and init set up: the process observer, the update receiver, the
     * alarm and the handler thread.
     */
    public void release() {
        unregisterAppObserver();
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mapUsageReceiver);
        Intent intent = new Intent("com.vivo.assistant.map_usage_update");
        intent.setPackage(this.context.getPackageName());
        // A PendingIntent matching the one from setAlarm, so the alarm manager cancels the alarm
        // that was set.
        PendingIntent pt = PendingIntent.getBroadcast(context, 0, intent, 83886080);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pt != null && alarmManager != null) {
            alarmManager.cancel(pt);
        }

        SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("com.vivo.assistant.mapusage");
        handlerThread =  null;
    }

    /**
     * 获取有效区间
     * */
    public final List<MapTime> getDurationSection(List<MapTime> mapTimeList, int center) {
        if (mapTimeList == null || mapTimeList.size() <= 0) {
            JoviLog.error("MapUsageUtils", "Invalid mapusageinfos");
            return null;
        }

        if (center >= mapTimeList.size() || center < 0) {
            JoviLog.error("MapUsageUtils", "Invalid center");
            return null;
        }

        int end = mapTimeList.size();
        int start = 0;
        int currentIndex = center;
        MapTime currentMapTime = mapTimeList.get(currentIndex);

        for (currentIndex = center; currentIndex >= 0; currentIndex--) {
            if (!currentMapTime.isWithin(mapTimeList.get(currentIndex), maxDurationGap)) {
                start = currentIndex + 1;
                break;
            }
        }

        // The downward loop reaches -1 only when every earlier element matched, so the window
        // starts at index 0.
        if (currentIndex < 0) {
            start = 0;
        }

        for (currentIndex = center; currentIndex < end; currentIndex++) {
            if (!currentMapTime.isWithin(mapTimeList.get(currentIndex), maxDurationGap)) {
                end = currentIndex;
                break;
            }
        }

        if (currentIndex >= mapTimeList.size()) {
            end = mapTimeList.size();
        }

        if (start > end) {
            JoviLog.error("MapUsageUtils", "getDurationSectionList index error");
            return null;
        }

        // subList is a view backed by the caller's list, not a copy.
        return mapTimeList.subList(start, end);
    }

    /**
     * 获取常用地图打开平均时间
     * */
    public String getMapUsageTime() {
        // Null until the first successful median save; after that a "H:M" string without zero
        // padding.
        return prefs.getString("mapusage_time", null);
    }

    /**
     * Returns the integer mean of minutes since midnight, truncated. From the example above, 470,
     * 480, 490 and 500 sum to 1940, and 1940 / 4 = 485, which gives 8:05. An empty or null list
     * gives null.
     */
    public final MapTime computeAverageTime(List<MapTime> mapTimeList) {
        if (mapTimeList == null || mapTimeList.size() <= 0) {
            JoviLog.error("MapUsageUtils", "getUserMapUsage para error");
            return null;
        }

        int sum = 0;
        for (MapTime time: mapTimeList) {
            sum += time.getHour() * 60 + time.getMinute();
        }

        sum = sum / mapTimeList.size();
        return new MapTime(sum / 60, sum % 60);
    }
}
