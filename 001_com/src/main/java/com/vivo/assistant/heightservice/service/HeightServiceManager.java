/*
 * Reads the vendor floor sensor on a dedicated handler thread and turns rising readings into
 * HeightBean gains, which it stores, announces and syncs. The constructor queues init and a
 * delayed pruning pass; start and stop queue server messages. Setup, sensor registration and
 * teardown therefore run in that order on one looper, and sensor callbacks arrive on the same
 * handler. Each positive gain is written to HeightDao under its UTC ten-minute slot, merged into
 * ClimbDao, announced on the provider URI and passed to ClimbHeightSync. Wallpaper and package
 * broadcasts trigger a delayed re-check that registers or unregisters the listener. Records older
 * than three months are pruned.
 */
package com.vivo.assistant.heightservice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.heightservice.HeightApplication;
import com.vivo.assistant.heightservice.db.HeightBean;
import com.vivo.assistant.heightservice.ipc.HeightSensorProvider;

import app.calendar2.ComponentUtils;
import app.climb.ClimbDao;
import app.util3.Logger;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;
import height.HeightDao;
import height2.HeightStatusManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class HeightServiceManager {

    private static final String TAG = "HeightServiceManager";

    // vendor sensor type of the floor/height sensor
    private static final int TYPE_FLOOR_COUNT = 66589;

    private static final int MSG_ON_TIME_CHANGED = 1;
    private static final int MSG_WALLPAPER_CHANGED = 2;
    private static final int MSG_START_SERVER = 4;
    private static final int MSG_STOP_SERVER = 5;
    private static final int MSG_CHECK_OBSOLETE = 6;
    /**
     * Sent first by the constructor, so sensorState and the DAOs exist before MSG_START_SERVER
     * uses them.
     */
    private static final int MSG_INIT = 3;
    private final Handler handler;

    /**
     * Number of closely spaced events handled in a row before one is dropped; see onSensorChanged.
     */
    private static final int MAX_COUNT = 3;

    private SensorManager sensorManager;
    private SensorChangeListener sensorListener;
    /**
     * Holds whether the height feature is supported and whether the listener is registered;
     * registerSensor and unregisterSensor check it.
     */
    HeightStatusManager sensorState;

    private HeightDao heightDao;
    private ClimbDao heightRecordStore;
    private ClimbHeightSync heightSync;

    private WallpaperReceiver wallpaperReceiver;
    /**
     * Static lookup cache shared by all instances: -1 not yet checked, 1 sensor found, 0 not
     * found.
     */
    private static int sensorTypeState = -1;

    private ISdkTime sdkTime;

    private final HandlerThread handlerThread;
    /**
     * One GMT calendar reused by alignToTenMinutes and pruneOldRecords. Both are reached here from
     * the handler thread only.
     */
    private final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    public HeightServiceManager() {
        // Its looper runs MessageHandler and also receives sensor events, since registerSensor
        // passes this handler.
        handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(HeightModuleService.HEIGHT_PACKAGE_NAME, "HeightServiceManager");
        handler = new MessageHandler(handlerThread.getLooper());
        handler.sendEmptyMessage(MSG_INIT);
        // Pruning runs once, three minutes after construction, and is not queued again.
        handler.sendEmptyMessageDelayed(MSG_CHECK_OBSOLETE, 3 * 60 * 1000); // 3 minutes

    }

    private final class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_TIME_CHANGED:
                case MSG_WALLPAPER_CHANGED:
                    // Re-checked after a wallpaper or package change. Repeats do no harm:
                    // registerSensor returns if already on, and unregisterSensor does nothing if
                    // already off.
                    if (sensorState.isHeightSupported()) {
                        registerSensor();
                    } else {
                        unregisterSensor();
                    }
                    break;
                case MSG_INIT:
                    initComponents();
                    break;
                case MSG_START_SERVER:
                    startServer();
                    break;
                case MSG_STOP_SERVER:
                    stopServer();
                    break;
                case MSG_CHECK_OBSOLETE:
                    pruneOldRecords();
                    break;
                default:
                    break;
            }
        }
    }

    public void start() {
        handler.sendEmptyMessage(MSG_START_SERVER);
    }

    public void stop() {
        // quitSafely still handles messages already due, including MSG_STOP_SERVER, then ends the
        // looper; a pending prune not yet due is dropped.
        handler.sendEmptyMessage(MSG_STOP_SERVER);
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    private void initComponents() {
        sensorState = new HeightStatusManager();
        heightDao = new HeightDao(HeightApplication.getAppContext());
        heightRecordStore = new ClimbDao(HeightApplication.getAppContext());
        // Standard time used to date sensor events and to set the pruning cutoff.
        sdkTime = SdkServiceRegistry.getService(ISdkTime.class);
    }

    private void startServer() {

        Logger.debug(TAG, "startServer");
        if (wallpaperReceiver == null) {
            wallpaperReceiver = new WallpaperReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WallpaperReceiver.WALLPAPER_LIVE_CHANGE);
        filter.addAction(WallpaperReceiver.WALLPAPER_STATIC_CHANGE);
        // From Android 13 a dynamically registered receiver needs an export flag. It is exported
        // so wallpaper broadcasts from outside the app can reach it.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(wallpaperReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(wallpaperReceiver, filter);
        }

        // A new listener on each start resets lastValue, so the first reading after start only
        // sets the baseline.
        sensorListener = new SensorChangeListener();

        // If height is unsupported at start, neither the sensor nor the sync starts. A later
        // re-check may register the sensor but never starts the sync.
        if (sensorState.isHeightSupported()) {
            registerSensor();
            startHeightSync();
        }
    }

    private void stopServer() {
        Logger.debug(TAG, "stopServer");
        unregisterSensor();

        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(wallpaperReceiver);

        stopHeightSync();
    }

    private void registerSensor() {
        // Already registered: skip, so the listener is not added twice.
        if (sensorState.isHeightStatusOn()) {
            Logger.verbose(TAG, "registerSensor is on");
            return;
        }

        if (sensorManager == null) {
            sensorManager = (SensorManager) HeightApplication.getAppContext()
                    .getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager == null) {
            Logger.verbose(TAG, "mSensorManager is null");
            return;
        }

        Sensor heightSensor = sensorManager.getDefaultSensor(TYPE_FLOOR_COUNT);
        if (heightSensor != null) {
            boolean isOnSuccess = sensorManager.registerListener(sensorListener, heightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL, handler);
            // Records whether registration worked; after a failure the flag stays off, so the next
            // call tries again.
            sensorState.setHeightStatusOn(isOnSuccess);
            Logger.debug(TAG, "【1】registerSensor:" + isOnSuccess + "," + heightSensor.toString());
        } else {
            Logger.debug(TAG, "heightSensor is null");
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null && sensorState.isHeightStatusOn()) {
            sensorManager.unregisterListener(sensorListener);
            sensorState.setHeightStatusOn(false);
            Logger.debug(TAG, "【1】unRegisterSensor");
        }
    }

    public static boolean isHeightSensorAvailable(Context context) {
        boolean isSupport = false;

        // The first call scans every sensor and caches the result. If SensorManager is null the
        // state stays -1, false is returned, and the next call scans again.
        if (sensorTypeState == -1) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor sensor : sensorList) {
                    if (sensor.getType() == TYPE_FLOOR_COUNT) {
                        isSupport = true;
                        sensorTypeState = 1;
                        break;
                    }
                }
                if (!isSupport) {
                    sensorTypeState = 0;
                }
            }
        } else if (sensorTypeState == 1) {
            isSupport = true;
        }

        // default false
        return isSupport;
    }

    public static int floorToTens(int value) {
        // Integer division rounds a non-negative value down: 37 gives 30 and 9 gives 0.
        return (value / 10) * 10;
    }

    public static long alignToTenMinutes(Calendar calendar, long eventNetTime) {
        calendar.setTimeInMillis(eventNetTime);
        Logger.debug(TAG, "eventNetTime:" + formatTime(eventNetTime));
        // Example: an event at 10:37:42.500 UTC maps to 10:30:00.000 UTC. The calendar is GMT, so
        // slots follow UTC, not local time.
        calendar.set(Calendar.MINUTE, floorToTens(calendar.get(Calendar.MINUTE)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    final class SensorChangeListener implements SensorEventListener {

        // 传感器的最后一次上报值
        private float lastValue = -1;

        /**
         * elapsedRealtime of the previous event, used to measure spacing between events.
         */
        private long lastEventTime = 0;
        /**
         * Counts events that arrive within 500 ms of the one before.
         */
        private int count = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == TYPE_FLOOR_COUNT) {
                long currentTimeMillis = SystemClock.elapsedRealtime();
                long timeInterval = currentTimeMillis - lastEventTime;
                lastEventTime = currentTimeMillis;
                // Trace with events 100 ms apart: counts 1, 2 and 3 are processed, the 4th exceeds
                // MAX_COUNT and is dropped with count reset, then the cycle repeats. A gap over
                // 500 ms is always processed and resets the count. lastEventTime is updated even
                // for dropped events.
                if (timeInterval > 500) {
                    processSensorEvent(event);
                    count = 0;
                } else if (++count > MAX_COUNT) {
                    count = 0;
                } else {
                    processSensorEvent(event);
                }
            }
        }

        private void processSensorEvent(SensorEvent event) {
            String key, value;
            long eventNetTime;
            // Event age in ms is the current elapsed-realtime ns minus event.timestamp, e.g.
            // 2,500,000,000 ns gives 2500 ms. Subtracting the age from standard time dates the
            // reading when it was taken.
            long diffMilliTime = TimeUnit.MILLISECONDS.convert(SystemClock.elapsedRealtimeNanos() - event.timestamp,
                    TimeUnit.NANOSECONDS);
            Logger.debug(TAG, "diffMilliTime:" + diffMilliTime);

            eventNetTime = sdkTime.getStandardTimeInMill() - diffMilliTime;
            // The slot start in epoch ms, as a string, becomes the HeightBean timestamp used as
            // the row key.
            key = String.valueOf(alignToTenMinutes(utcCalendar, eventNetTime));

            float curValue = 0;

            int valuesLength = event.values.length;
            if (valuesLength > 0) {
                curValue = event.values[0];
                // Readings are treated as cumulative. The first one after listener creation only
                // sets the baseline and records no gain.
                if (lastValue == -1) {
                    Logger.debug(TAG, "first receive, set Target:" + curValue);
                    lastValue = curValue;
                } else {
                    // Example: last 12.0, current 15.5 records a 3.5 gain. A drop to 10.0 only
                    // moves the baseline, so a later rise is counted from 10.0.
                    float mDiffValue = curValue - lastValue;
                    lastValue = curValue;
                    if (mDiffValue > 0) {
                        HeightBean mUpHeightBean = new HeightBean();
                        mUpHeightBean.setTimeStamp(Long.valueOf(key));
                        mUpHeightBean.setEventTimeStamp(eventNetTime);
                        mUpHeightBean.setUpValue(mDiffValue);
                        Logger.debug(TAG, "update diffValue,key:" + key + ",value:" + mDiffValue);
                        // Raw table, then the merged climb table, then the change notice to
                        // observers, then the sync; each step gets the same bean.
                        heightDao.insertOrUpdate(mUpHeightBean);

                        //写入climb sensor 数据
                        heightRecordStore.insertOrUpdateMergedClimb(mUpHeightBean);

                        //通知页面刷新
                        HeightApplication.getAppContext().getContentResolver().notifyChange(HeightSensorProvider.todayUri, null);
                        syncHeight(mUpHeightBean);
                    }
                }
            }
            // Logging runs after processing; any exception here is caught and logged verbosely
            // only.
            try {
                StringBuilder sb = new StringBuilder(50);
                sb.append(event.sensor.toString());
                for (int i = 0; i < event.values.length; i++) {
                    sb.append(",").append(event.values[i]);
                }
                Logger.debug(TAG, "onSensorChanged:" + sb.toString());
            } catch (Exception e) {
                Logger.verbose(TAG, "onSensorChanged:" + e.getMessage());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }

    class WallpaperReceiver extends BroadcastReceiver {

        static final String WALLPAPER_LIVE_CHANGE = "com.vivo.action.livewallpaper.changed";
        static final String WALLPAPER_STATIC_CHANGE = "android.intent.action.WALLPAPER_CHANGED";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                Logger.debug(TAG, "WallPaperBroadcastReceiver onReceive : " + action);
                if (action == null) {
                    return;
                }
                if (action.equals(WALLPAPER_STATIC_CHANGE) || action.equals(WALLPAPER_LIVE_CHANGE)) {
                    // Remove then resend: a burst of broadcasts collapses into one re-check 10
                    // seconds after the last one.
                    handler.removeMessages(MSG_WALLPAPER_CHANGED);
                    handler.sendEmptyMessageDelayed(MSG_WALLPAPER_CHANGED, 10000);
                }
            }
        }
    }

    private void startHeightSync() {
        try {
            if (heightSync == null) {
                heightSync = new ClimbHeightSync(HeightApplication.getAppContext());
            }
            heightSync.startSync();
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "startHeightSync: ", e);
        }
    }

    private void stopHeightSync() {
        try {
            if (heightSync != null) {
                heightSync.stopSync();
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "stopHeightSync: ", e);
        }
    }

    private void syncHeight(HeightBean heightBean) {
        try {
            if (heightSync != null) {
                heightSync.sync(heightBean);
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "syncHeight: ", e);
        }
    }

    public void updateHeightSyncStatus(boolean isEnable) {
        try {
            if (heightSync != null) {
                heightSync.updateEnable(isEnable);
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "updateHeightSyncStatus: ", e);
        }
    }

    public void handleSportStatus(String status) {
        switch (status) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REPLACED:
            case Intent.ACTION_PACKAGE_REMOVED:
                // The same debounce applies to package changes; any other status string is
                // ignored.
                handler.removeMessages(MSG_ON_TIME_CHANGED);
                handler.sendEmptyMessageDelayed(MSG_ON_TIME_CHANGED, 10 * 1000); // 10 seconds
                break;
            default:
                break;
        }
    }

    public void handleMelriLixStatus(boolean isEnable) {
        updateHeightSyncStatus(isEnable);
    }

    // delete the records which is older than 3 months
    private void pruneOldRecords() {
        // Starts from today's midnight UTC by standard time, then steps back three calendar
        // months. Calendar.add clamps the day when the earlier month is shorter.
        utcCalendar.setTimeInMillis(sdkTime.getStandardTimeInMill());
        utcCalendar.set(Calendar.SECOND, 0);
        utcCalendar.set(Calendar.MILLISECOND, 0);
        utcCalendar.set(Calendar.MINUTE, 0);
        utcCalendar.set(Calendar.HOUR_OF_DAY, 0);
        // get date 3 month ago at midnight
        utcCalendar.add(Calendar.MONTH, -3);
        long obsoleteTime = utcCalendar.getTimeInMillis();
        // Both tables are pruned with the same cutoff.
        heightDao.deleteByTimestamp(obsoleteTime);
        heightRecordStore.deleteBefore(obsoleteTime);
    }

    //日志打印时间
    public static String formatTime(long timestamp) {
        // A new formatter is made per call, so the non-thread-safe SimpleDateFormat is never
        // shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Log times use the Shanghai zone, while row keys use UTC.
        sdf.setTimeZone(TimeUtils.getShanghaiTimeZone());
        return sdf.format(timestamp);
    }
}
