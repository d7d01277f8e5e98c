/*
 * Records one running or cycling session at a time. Start, pause, resume and stop requests, a
 * one-second elapsed-time tick and notification refreshes are all queued on a private
 * HandlerThread. An AMap location listener adds up distance, pace or speed, and calories. When the
 * GPS status becomes disabled or closed, the tick adds step-sensor distance from RunStepSensorInfo
 * instead. Results are written through SportDbHelper and the sport content provider, posted to
 * each registered listener on that listener's own Handler, shown in an ongoing notification, and
 * spoken by TTS at whole kilometres. The public start/pause/resume/stop methods only clear pending
 * messages and enqueue a message; the matching *Action methods change the flags and append the
 * life records whose timestamps drive the elapsed-time math.
 */
package com.vivo.assistant.services.scene.sport.info;

import android.Manifest;
import android.content.Context;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.notification.NotificationControllerManager;
import com.vivo.assistant.controller.notification.NotificationDetails;
import com.vivo.assistant.controller.notification.NotificationHandler;
import com.vivo.assistant.db.SportDbContract;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.SportsDetailController;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.voice.TTSManager;
import com.vivo.assistant.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the session state. The flags, counters and history are mutated mostly on the "sportRecord"
 * worker thread, but also from the location callback and from runnables run on listener handlers,
 * so fields are touched from several threads.
 */
public class SportRecordThread implements SportInfoImpl {

    /**
     * Callback surface for screens or services watching the session. Every method is invoked
     * through a Runnable posted to the Handler supplied at registration, never directly on the
     * worker thread.
     */
    public interface SportRecordListener {
        void updateSportRecord(@Nullable SportRecordInfo info);

        void updateGpsStatus(int status);

        void updateCostTime(long costTime);

        void onStart(int type);

        void onPause();

        void onResume();

        void onFinish(String pkg, int id, boolean isShowDetail);
    }

    /**
     * Pairs a listener with the Handler its callbacks must be posted to. A null handler means most
     * updates are dropped for that entry; only start, pause and resume fall back to TaskScheduler.
     */
    class UIListener{
        Handler mHandler;
        SportRecordListener mSportRecordListener;
        public UIListener(SportRecordListener listener,Handler handler){
            mHandler = handler;
            mSportRecordListener = listener;
        }
    }

    private static final String KEY_SPORT_TAG = "key";
    private static final String KEY_SPORT_PAGE = "page";
    private static final String KEY_SPORT_DETAIL = "detail";
    private static final String KEY_SPORT_STATUS = "status";
    private static final String KEY_SPORT_TIME = "time";
    private static final String TAG = "SportRecordThread";
    /**
     * Message codes for the worker Handler. The three callback codes carry a Runnable in msg.obj
     * that is simply run, which serializes registry changes with the session messages.
     */
    private static final int MSG_REGIEST_CALLBACK = 100;
    private static final int MSG_UNREGIEST_ALL_CALLBACK = 101;
    private static final int MSG_UNREGIEST_CALLBACK = 102;
    private static final int MSG_UPDATE_COST_TIME = 103;
    private static final int MSG_UPDATE_GPS_STATUS = 104;
    private static final int MSG_START_SPORT = 105;
    private static final int MSG_STOP_SPORT = 106;
    private static final int MSG_PAUSE_SPORT = 107;
    private static final int MSG_RESUME_SPORT = 108;
    private static final int MSG_UPDATE_NOTIFICATION = 109;
    //10秒无定位数据则GPS无效
    private static final int LIMIT_LOCATION_TIME = 10 * 1000;
    //速度最大阈值
    private static final double MAX_SPEED = 250;

    /**
     * GPS status values shared with listeners through updateGpsStatus. DISABLE and CLOSE switch
     * distance tracking to the step sensor; OK and BAD reset it; INIT is the idle value set at
     * start and stop.
     */
    public static final int GPS_CLOSE = 1;//GPS关闭
    public static final int GPS_DISABLE = 2;//GPS定位失败
    public static final int GPS_OK = 3;//GPS定位成功
    public static final int GPS_BAD = 4;//GPS信号弱
    public static final int GPS_INIT = 5;//未开始运动或连接中

    /**
     * Static, so every instance shares one registry keyed by caller tag. It is a concurrent map
     * because it is iterated on the worker and location threads while being changed from
     * registration calls.
     */
    public static ConcurrentHashMap<String, UIListener> mCallBacks = new ConcurrentHashMap<>();

    /**
     * 0 selects running (pace in seconds per km), 1 selects cycling (speed in km/h); any other
     * start type is stored as 0.
     */
    int mType = 0;
    private NotificationControllerManager mNotificationManager;
    private NotificationHandler mNotificationControler;
    Context mContext;

    SportHistoryInfo mSportHistoryInfo;
    SportRecordInfo mSportReportInfo;
    SportCalorieCounter mSportCalorieCounter;

    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Volatile because the location callback reads it to tag fixes as paused, while it is written
     * on the worker thread.
     */
    volatile boolean mIsPause = false;
    /**
     * Starts true, so the first startSport call is accepted; set false by startSportAction and
     * back to true by stopSportAction.
     */
    boolean mIsStop = true;
    /**
     * Elapsed-realtime timestamp of the last location callback (or of the last
     * start/pause/resume/stop). updateTime compares it to LIMIT_LOCATION_TIME to detect a silent
     * GPS.
     */
    long mLocationTime = 0;
    /**
     * Last status passed to updateGpsStatus or forced by the tick; copied into the notification
     * and sent to newly registered listeners.
     */
    int mGpsStatus = GPS_INIT;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocationManager mLocationManager;
    RunStepSensorInfo mRunStepSensorInfo;
    /**
     * 存储上次数据比较，防止语音播报重复
     */
    private static int distance_count = 0;
    /**
     * Last whole kilometre announced and the session time in seconds at that announcement. The
     * voice methods compare against them so each kilometre is spoken once and the per-kilometre
     * split can be derived.
     */
    private static int oldDistance = 0;
    private static int oldTime = 0;
    private String mProviderName;
    /**
     * Recomputed on every voice call: true only when the whole-kilometre count has advanced by
     * exactly one since the last announcement.
     */
    private boolean isSpeak = true;
    /**
     * Set by setLock, cleared on start and stop; this class only stores and returns it.
     */
    private boolean mIsLock = false;
    private PowerManager powerManager;
    /**
     * These summary statics are written inside listener runnables and updateTime's posted
     * runnable, then read by the notification builders on the worker thread. They are reset in
     * startSportAction.
     */
    static int distanceLimit = 0;//千米阈值，默认为0
    static int historyTime = 0;//运动时间，默认为0
    static String distanceStore = null;//运动里程
    static String speed = null;//运动速度
    static String consumption = null;//运动消耗
    /**
     * Cost time in ms last delivered to a listener; reported with the end-of-session analytics and
     * cleared after that report.
     */
    long timeReport=0;

    /**
     * Starts the worker thread before creating the Handler on its Looper, because a Handler needs
     * a running Looper. Location is configured for sport use with device sensors only, a 3-second
     * interval and no address lookup. The location listener field is already initialized when the
     * constructor body runs, so setLocationListener receives a non-null listener.
     */
    public SportRecordThread() {
        mHandlerThread = new HandlerThread("sportRecord");
        mHandlerThread.start();
        mProviderName = LocationManager.GPS_PROVIDER;
        mSportCalorieCounter = new SportCalorieCounter();
        mLocationManager = (LocationManager) VivoAssistantApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // Single dispatch point. Every state change runs here in queue order, so a stop queued
        // after a pause takes effect only after the pause action has finished.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_START_SPORT:
                        startSportAction(msg.arg1);
                        break;
                    case MSG_PAUSE_SPORT:
                        pauseSportAction();
                        break;
                    case MSG_RESUME_SPORT:
                        resumeSportAction();
                        break;
                    // Defaults apply when the bundle is missing or unreadable: an empty key (so no
                    // listener opens the detail page), detail true and an empty page name.
                    case MSG_STOP_SPORT:
                        String key = "";
                        boolean detail = true;
                        String page = "";
                        Bundle bundle = msg.getData();
                        try {
                            if (bundle != null) {
                                key = bundle.getString(KEY_SPORT_TAG);
                                detail = bundle.getBoolean(KEY_SPORT_DETAIL);
                                page = bundle.getString(KEY_SPORT_PAGE);
                            }
                        } catch (Exception ignore) {
                        }
                        stopSportAction(key, detail, page);
                        break;
                    // Registry changes arrive as Runnables so they run in order with the session
                    // messages on the same thread.
                    case MSG_REGIEST_CALLBACK:
                    case MSG_UNREGIEST_ALL_CALLBACK:
                    case MSG_UNREGIEST_CALLBACK:
                        Runnable r = (Runnable) msg.obj;
                        if (r != null) {
                            r.run();
                        }
                        break;
                    case MSG_UPDATE_COST_TIME:
                        updateTime(msg);
                        break;
                    case MSG_UPDATE_GPS_STATUS:
                        updateGpsStatus(msg.arg1);
                        break;
                    case MSG_UPDATE_NOTIFICATION:
                        updateNotificationMore();
                        break;
                    default:
                        break;

                }
            }
        };
        // The location client is created once here and reused across sessions; start, resume,
        // pause and stop only call startLocation/stopLocation on it.
        mLocationClient = new AMapLocationClient(VivoAssistantApplication.getInstance());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //设置定位模式为仅使用设备定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔3秒
        mLocationOption.setInterval(2000 + 1000);
        // Address lookup is disabled because only coordinates, accuracy and speed are read from
        // each fix.
        mLocationOption.setNeedAddress(false);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(mLocationOption);
        mContext = VivoAssistantApplication.getInstance();
        mRunStepSensorInfo = new RunStepSensorInfo();
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Turns each fix into a GPS status and, if the fix passes the filters, into a distance
     * increment. The timestamp is written first, even for null or failed fixes, so any callback
     * counts as "GPS alive" for the 10-second watchdog in updateTime.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            mLocationTime = SystemClock.elapsedRealtime();
            if (amapLocation != null) {
                int code = amapLocation.getErrorCode();
                if (amapLocation.getErrorCode() == 0) {//定位成功
                    // Accuracy status 1 maps to OK and 0 to BAD, but either becomes DISABLE when
                    // the reported accuracy radius is 100 m or more. Status -1 marks DISABLE,
                    // which turns on the step sensor, and stops here.
                    switch (amapLocation.getGpsAccuracyStatus()) {
                        case 1:
                            if (amapLocation.getAccuracy() >= 100f)
                                updateGpsStatus(GPS_DISABLE);
                            else
                                updateGpsStatus(GPS_OK);
                            break;
                        case 0:
                            if (amapLocation.getAccuracy() >= 100f)
                                updateGpsStatus(GPS_DISABLE);
                            else
                                updateGpsStatus(GPS_BAD);
                            break;
                        case -1:
                            updateGpsStatus(GPS_DISABLE);
                            CommonLogger.d(TAG,"change to use step");
                            return;
                        default:
                            break;
                    }
                    // The status may already have been reported as OK or BAD, yet fixes whose
                    // accuracy is 20 m or worse are still not recorded. For example, accuracy 35 m
                    // reports OK but adds no distance.
                    if(amapLocation.getAccuracy() >= 20f)
                    {
                        CommonLogger.d(TAG,"accuracy is too below :" + amapLocation.getAccuracy());
                        return;
                    }
                    // Reported speeds above 100 m/s are treated as jumps and discarded before any
                    // record is created.
                    if(amapLocation.getSpeed() > 100f)
                    {
                        CommonLogger.d(TAG,"speed too fast" + amapLocation.getSpeed());
                        return;
                    }
                    // Lazily creates a history object when a fix arrives with none. After a start
                    // aborted for a closed provider, mSportHistoryInfo is null, so a record can
                    // still be built here.
                    if (mSportHistoryInfo == null)
                        mSportHistoryInfo = new SportHistoryInfo();
                    final SportRecordInfo info = new SportRecordInfo();
                    info.longitude = amapLocation.getLongitude();
                    info.latitude = amapLocation.getLatitude();
                    info.time = SystemClock.elapsedRealtime();
                    // The record carries status 1 when paused and 0 otherwise. Later, pause
                    // rewrites the stored record to 1 and the step-sensor switch rewrites it to 3.
                    if (mIsPause) {
                        info.status = 1;
                    } else {
                        info.status = 0;
                    }
                    double v = 0;
                    // The list holds at most one record (it is cleared below), so "last" is the
                    // previous accepted fix. The very first fix only seeds the list and adds no
                    // distance.
                    if (!mSportHistoryInfo.getSportRecordInfoList().isEmpty()) {
                        SportRecordInfo pre = mSportHistoryInfo.getSportRecordInfoList().get(mSportHistoryInfo.getSportRecordInfoList().size() - 1);
                        if (pre != null) {
                            v = CoordinateConverter.calculateDistance(info.longitude, info.latitude, pre.longitude, pre.latitude);
                            if(v == Double.POSITIVE_INFINITY)
                                return;
                            // Movements under 1 m, and an infinite distance, are dropped without
                            // replacing the previous point, so tiny drifts cannot add up.
                            if (v < 1) {
                                return;
                            }
                            info.last_distance = v;
                            // Distance is accumulated only while running. While paused the new
                            // point is still stored, so after resume the distance is measured from
                            // the last paused position rather than from where the pause began.
                            if (!mIsPause && !mIsStop) {
                                // If the previous stored record was marked 1 (paused) or 3 (step
                                // sensor), this leg counts as zero, so the gap bridged while
                                // paused or on step counting is not added again. Example: a record
                                // at status 3 followed by a fix 300 m away adds 0.
                                if (!CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())
                                        &&( mSportHistoryInfo.getSportRecordInfoList().get(0).status == 1 ||
                                        mSportHistoryInfo.getSportRecordInfoList().get(0).status == 3))
                                {
                                    v = 0;
                                    info.last_distance = 0;
                                }
                                mSportHistoryInfo.setDistance(v + mSportHistoryInfo.getDistance());
                                info.total_distance = mSportHistoryInfo.getDistance();
                            }
                        }
                    }
                    // For running, speed holds pace in seconds per km: at 4 m/s, 1000 / 4 = 250
                    // s/km. For cycling it holds km/h: 4 m/s × 3.6 = 14.4. Calorie uses
                    // total_distance with a type-specific factor; total_distance stays 0 on
                    // records where no distance was accumulated.
                    switch (mType) {
                        case 0:
                            info.calorie = (long) mSportCalorieCounter.getCalorie(info.total_distance, 1.036);
                            info.speed = amapLocation.getSpeed() != 0f ? ((1000f / amapLocation.getSpeed())) : 0f; //切换实时配速单位：秒
                            break;
                        case 1:
                            info.calorie = (long) mSportCalorieCounter.getCalorie(info.total_distance, 0.6142);
                            info.speed = (amapLocation.getSpeed() * 3.6); //切换实时配速单位:KM/H
                            break;

                    }
                    mSportHistoryInfo.setCalorie(info.calorie);
                    // Keeping only the newest record bounds memory; the full track is persisted
                    // row by row through insertSportRecordList.
                    mSportHistoryInfo.getSportRecordInfoList().clear();
                    mSportHistoryInfo.getSportRecordInfoList().add(info);
                    // Uses the history id assigned by the insert runnable from startSportAction. A
                    // fix handled before that runnable runs uses the object's id before it was
                    // set.
                    SportDbHelper.insertSportRecordList(VivoAssistantApplication.getInstance(), mSportHistoryInfo.getId(), info);
                    // Each listener gets a fresh record built inside its own posted runnable, so
                    // distance and calorie are read from the shared history at delivery time
                    // rather than at fix time.
                    for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
                        if (entry != null && entry.getValue() != null) {
                            final UIListener value = entry.getValue();
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    if (value.mSportRecordListener != null) {
                                        SportRecordInfo recordInfo = new SportRecordInfo();
                                        recordInfo.total_distance = mSportHistoryInfo.getDistance();
                                        recordInfo.speed = info.speed;
                                        recordInfo.calorie = mSportHistoryInfo.getCalorie();
                                        recordInfo.latitude = info.latitude;
                                        recordInfo.longitude = info.longitude;
                                        value.mSportRecordListener.updateSportRecord(recordInfo);
                                        // Keeps the last delivered record for the end-of-session
                                        // analytics in stopSportAction.
                                        if(mSportReportInfo == null)
                                            mSportReportInfo = new SportRecordInfo();
                                        mSportReportInfo = recordInfo;
                                        distanceStore = SportUtils.getDistance(recordInfo.total_distance);
                                        speed = SportUtils.getSpeed(recordInfo.speed);
                                        consumption = SportUtils.getConsumption(recordInfo.calorie);
                                        double distance = recordInfo.total_distance;
                                        // Whole metres, later captured by stopSportAction to
                                        // decide whether the detail page opens.
                                        distanceLimit = (int) distance;
                                        // Kilometres rounded half-up to two decimals before the
                                        // voice check. Example: 1234.5 m gives 1.2345, which
                                        // rounds to 1.23, so the voice method sees kilometre 1.
                                        double dis = distance/1000.0;
                                        BigDecimal bg  = new BigDecimal(dis);
                                        double b3 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        if (mType == 0) {
                                            //语音播报
                                            speakRunningVoiceTime(b3, historyTime);
                                        }else{
                                            //语音播报
                                            speakCyclingVoiceTime(b3, historyTime);
                                        }
                                    }
                                }
                            };
                            if (value.mHandler != null) {
                                value.mHandler.post(r);
                            }
                        }
                    }
                } else {
                    // Non-zero error codes: 13 maps to GPS_CLOSE and 14 to GPS_DISABLE; any other
                    // code only updates mLocationTime.
                    switch (code) {
                        case 13:
                            updateGpsStatus(GPS_CLOSE);
                            break;
                        case 14:
                            updateGpsStatus(GPS_DISABLE);
                            // Marks the stored database row for the last record with sport_status
                            // 3, matched by its elapsed-realtime time value.
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    if (mSportHistoryInfo != null) {
                                        if (!CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())) {
                                            SportRecordInfo info = mSportHistoryInfo.getSportRecordInfoList().get(0);
                                            if (info != null) {
                                                ContentValues values = new ContentValues();
                                                values.put("sport_status", 3);
                                                mContext.getContentResolver().update(SportDbContract.CONTENT_URI, values, "time=" + info.time, null);
                                            }
                                        }
                                    }
                                }
                            };
                            TaskScheduler.getInstance().postDelayed(r, 0);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                //定位失败
                updateGpsStatus(GPS_DISABLE);
            }
        }
    };

    /**
     * Also called from the location thread and the tick. DISABLE and CLOSE make the step sensor
     * the distance source for later ticks; OK and BAD reset it so GPS distance resumes. INIT
     * matches no case, so the sensor state is left as is.
     */
    final void updateGpsStatus(final int strength) {
        mGpsStatus = strength;
        switch (mGpsStatus) {
            case GPS_DISABLE:
                mRunStepSensorInfo.setUseStepSensor(true);
                break;
            case GPS_CLOSE:
                mRunStepSensorInfo.setUseStepSensor(true);
                break;
            case GPS_OK:
                mRunStepSensorInfo.reset();
                break;
            case GPS_BAD:
                mRunStepSensorInfo.reset();
                break;
        }
        // Broadcasts the raw status value to every listener on its own handler; entries without a
        // handler receive nothing.
        for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                final UIListener value = entry.getValue();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (value.mSportRecordListener != null) {
                            value.mSportRecordListener.updateGpsStatus(strength);
                        }
                    }
                };
                if (value.mHandler != null) {
                    value.mHandler.post(r);
                }
            }
        }
    }

    /**
     * Runs on every tick, but only acts while the step sensor is the source. The distance and
     * calorie from RunStepSensorInfo are added to the session totals, and a record is pushed to
     * listeners together with a GPS_DISABLE status.
     */
    private void updateStep() {
        if (mRunStepSensorInfo.isUseStepSensor()) {
            // The increment is derived from today's cumulative step count; how it becomes a delta
            // is handled inside RunStepSensorInfo.
            double step_distance = mRunStepSensorInfo.getStepDistance(SportSceneService.getInstance(mContext).getTodayStepCount());
            double cal = mRunStepSensorInfo.getCal();
            long time = mRunStepSensorInfo.getUseTime();
            if (mSportHistoryInfo != null) {
                mSportHistoryInfo.setDistance(mSportHistoryInfo.getDistance() + step_distance);
                mSportHistoryInfo.setCalorie(cal + mSportHistoryInfo.getCalorie());
                ArrayList<SportRecordInfo> infoList = mSportHistoryInfo.getSportRecordInfoList();
                if (!CollectionUtils.isEmpty(infoList)) {
                    // Tagging the newest record with 3 makes the next GPS leg count as zero in the
                    // location listener, so distance already covered by steps is not added twice.
                    infoList.get(infoList.size() - 1).status = 3;
                    // The database row is rewritten at most once per record: the posted runnable
                    // sets hasChangeToSensor after the update, and both the check here and the
                    // check inside skip records already flagged.
                    if (!infoList.get(infoList.size() - 1).hasChangeToSensor) {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (mSportHistoryInfo != null) {
                                    if (!CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())) {
                                        SportRecordInfo info = mSportHistoryInfo.getSportRecordInfoList().get(0);
                                        if (info != null) {
                                            if (!info.hasChangeToSensor) {
                                                ContentValues values = new ContentValues();
                                                values.put("sport_status", 3);
                                                mContext.getContentResolver().update(SportDbContract.CONTENT_URI, values, "time=" + info.time, null);
                                                info.hasChangeToSensor = true;
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        TaskScheduler.getInstance().postDelayed(r, 0);
                    }
                }
                final SportRecordInfo info = new SportRecordInfo();
                info.total_distance = mSportHistoryInfo.getDistance();
                // Speed is recomputed only when this tick produced both time and distance.
                // Example: 60000 ms and 200 m give t = 60 s; running pace is 1000 × 60 / 200 = 300
                // s/km, cycling speed is (200 / 60) × 3.6 = 12 km/h. Otherwise the last positive
                // speed is reused, or 0.
                if (time != 0 && step_distance != 0) {
                    long t = time / 1000;
                    switch (mType) {
                        case 0:
                            //配速 = 时间（秒）/以米为单位的距离  ,单位秒
                            info.speed = (double) (1000 * t / step_distance);
                            mRunStepSensorInfo.setSpeed(info.speed);
                            break;
                        case 1:
                            //时速 Km/H
                            info.speed = (double) ((step_distance / t) * 3.6);
                            mRunStepSensorInfo.setSpeed(info.speed);
                            break;
                    }
                } else {
                    if(mRunStepSensorInfo.getSpeed() > 0)
                        info.speed = mRunStepSensorInfo.getSpeed();
                    else
                        info.speed = 0;
                }
                info.calorie = mSportHistoryInfo.getCalorie();

                // Same per-listener delivery as the location path, including the voice check, but
                // it always reports GPS_DISABLE first.
                for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
                    if (entry != null && entry.getValue() != null) {
                        final UIListener value = entry.getValue();
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (value.mSportRecordListener != null) {
                                    value.mSportRecordListener.updateGpsStatus(GPS_DISABLE);
                                    value.mSportRecordListener.updateSportRecord(info);
                                    if (mSportReportInfo == null)
                                        mSportReportInfo = new SportRecordInfo();
                                    mSportReportInfo = info;
                                    distanceStore = SportUtils.getDistance(info.total_distance);
                                    speed = SportUtils.getSpeed(info.speed);
                                    consumption = SportUtils.getConsumption(info.calorie);
                                    double distance = info.total_distance;
                                    distanceLimit = (int) distance;
                                    double dis = distance/1000.0;
                                    BigDecimal bg  = new BigDecimal(dis);
                                    double b3 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    if (mType == 0) {
                                        //语音播报
                                        speakRunningVoiceTime(b3, historyTime);
                                    }else{
                                        //语音播报
                                        speakCyclingVoiceTime(b3, historyTime);
                                    }
                                }
                            }
                        };
                        if (value.mHandler != null) {
                            value.mHandler.post(r);
                        }
                    }
                }
            }
        }
    }

    /**
     * The one-second tick. It refreshes elapsed time, applies the GPS watchdog, adds step data,
     * pushes time to listeners and the notification, then schedules itself again while running.
     * The message arguments are not read; the time comes from the clock.
     */
    private void updateTime(Message msg) {
        // Uses the current clock, so a tick queued by stop or pause still yields a correct frozen
        // value through getCurrentCostTime.
        final long time = getCurrentCostTime(SystemClock.elapsedRealtime());
        if (mSportHistoryInfo != null) {
            mSportHistoryInfo.setCostTime(time);
        }
        // Watchdog: with no location callback for over 10 s and the status not already DISABLE,
        // the status is forced to DISABLE and the step sensor is enabled. Example: last fix at
        // 50000 ms and a tick at 61000 ms (11 s) flips to steps.
        if (SystemClock.elapsedRealtime() - mLocationTime > LIMIT_LOCATION_TIME && mGpsStatus != GPS_DISABLE) {
            CommonLogger.d(TAG,"change to gps disable");
            mGpsStatus = GPS_DISABLE;
            updateGpsStatus(GPS_DISABLE);
            mRunStepSensorInfo.setUseStepSensor(true);
        }
        // Must follow the watchdog so the first tick after the switch already adds step distance.
        updateStep();
        for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                final UIListener value = entry.getValue();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (value.mSportRecordListener != null) {
                            value.mSportRecordListener.updateCostTime(time);
                            timeReport = time;
                            // Stored in whole seconds for the voice methods, which receive it from
                            // the location and step paths.
                            historyTime = (int)(time/1000);
                        }
                    }
                };
                if (value.mHandler != null)
                    value.mHandler.post(r);
            }
        }
        //更新通知栏
        if (mNotificationControler != null && !mIsStop) {
            String str = SportUtils.getTime(time);
            // The notification content is rebuilt only while the screen is on; the follow-up
            // message below is still scheduled either way.
            boolean ifOpen = powerManager.isScreenOn();
            CommonLogger.d(TAG,"ifOpen :"+ ifOpen);
            if (ifOpen) {
                NotificationDetails details = new NotificationDetails();
                details.setConsumption(consumption);
                details.setDistanceStore(distanceStore);
                details.setGpsStatus(mGpsStatus);
                details.setPause(mIsPause);
                details.setTime(str);
                details.setSpeed(speed);
                mNotificationControler.updateNotificationDetails(details);
            }
            // Replacing any pending refresh and sending a new one 500 ms later gives a second
            // notification update between ticks.
            mHandler.removeMessages(MSG_UPDATE_NOTIFICATION);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_NOTIFICATION,500);
        }
        // Removing first avoids two tick chains after a pause or resume queued extra ticks. When
        // paused or stopped nothing is rescheduled, so the tick sent by pause or stop is the last
        // one until resume or start.
        mHandler.removeMessages(MSG_UPDATE_COST_TIME);
        if (!mIsStop && !mIsPause) {
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_COST_TIME, 1000);
        }
    }

    /**
     * Half-second follow-up to updateTime. It uses the same content and screen check but does not
     * reschedule itself.
     */
    private void updateNotificationMore() {
        if (mNotificationControler != null && !mIsStop) {
            final long time = getCurrentCostTime(SystemClock.elapsedRealtime());
            String str = SportUtils.getTime(time);
            boolean ifOpen = powerManager.isScreenOn();
            CommonLogger.d(TAG,"ifOpen :" + ifOpen);
            if(ifOpen) {
                NotificationDetails details = new NotificationDetails();
                details.setConsumption(consumption);
                details.setDistanceStore(distanceStore);
                details.setGpsStatus(mGpsStatus);
                details.setPause(mIsPause);
                details.setTime(str);
                details.setSpeed(speed);
                mNotificationControler.updateNotificationDetails(details);
            }
        }
    }

    /**
     * Registration happens immediately on the caller's thread, and the first registration for a
     * key wins: a repeat call keeps the old listener and handler. Empty keys are ignored. A
     * snapshot runnable is then posted to that entry's handler.
     */
    public void registerCallBack(final String key, final SportRecordListener listener, Handler handler) {
        CommonLogger.d(TAG,"registerCallBack key= " + key);

        if (!TextUtils.isEmpty(key)) {
            synchronized (this) {
                if (!mCallBacks.containsKey(key))
                    mCallBacks.put(key, new UIListener(listener, handler));
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {

                    // The snapshot is sent only while a session is active and a history exists, so
                    // a newly attached screen can show distance, speed, calorie, time and GPS
                    // status without waiting for the next update.
                    if (!TextUtils.isEmpty(key) && !isStop()) {
                        SportRecordInfo info = new SportRecordInfo();
                        if (mSportHistoryInfo != null) {
                            info.total_distance = mSportHistoryInfo.getDistance();
                            if (!CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())) {
                                info.speed = mSportHistoryInfo.getSportRecordInfoList().get(0).speed;
                            }
                            // While the step sensor is the source, the speed comes from the
                            // history object instead of the last GPS record.
                            if(mRunStepSensorInfo.isUseStepSensor())
                                info.speed = mSportHistoryInfo.speed;
                            info.calorie = mSportHistoryInfo.getCalorie();
                            if (listener != null) {
                                listener.updateSportRecord(info);
                                if(mSportReportInfo == null)
                                    mSportReportInfo = new SportRecordInfo();
                                mSportReportInfo = info;
                                listener.updateCostTime(mSportHistoryInfo.getCostTime());
                                timeReport = mSportHistoryInfo.getCostTime();
                                listener.updateGpsStatus(mGpsStatus);
                            }
                        }
                    }
                }
            };
            // Posts to the handler stored in the map, which for a repeated key is the first
            // caller's handler rather than the one just passed in.
            if (null != mCallBacks.get(key) && null != mCallBacks.get(key).mHandler) {
                mCallBacks.get(key).mHandler.post(r);
            }
        }
    }

    /**
     * Unlike registration, removal is queued on the worker thread, so updates already queued there
     * may still reach the listener before it is gone. An empty key removes nothing.
     */
    public void unregisterCallBack(final String key) {

        CommonLogger.d(TAG,"unregisterCallBack key= "+ key);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (!TextUtils.isEmpty(key) && mCallBacks.containsKey(key)) {
                        mCallBacks.remove(key);
                    }
                }
            }
        };
        if (mHandler != null)
            mHandler.post(r);
    }

    //暂停运动   暂停定位 计算运动时间
    public void pauseSport() {
        CommonLogger.d(TAG,"pauseSport ");
        // Accepts only a running session; the flags are read on the caller's thread. Pending
        // start/tick/GPS/pause/resume/stop messages are cleared first, so the pause is the only
        // queued state change.
        if (!isPause() && !isStop()) {
            if (mHandler != null) {
                clearSportMessage();
                mHandler.sendEmptyMessage(MSG_PAUSE_SPORT);
            }
        } else {
            CommonLogger.d(TAG,"has pause ");
        }


    }

    /**
     * Rechecks the flags on the worker thread, because they may have changed after pauseSport
     * queued this message.
     */
    public void pauseSportAction() {
        CommonLogger.d(TAG,"pauseSportAction");
        if (!isPause() && !isStop()) {
            mIsPause = true;
            mIsStop = false;
            // Resets the step sensor so step counting restarts cleanly after resume.
            mRunStepSensorInfo.reset();
            SportPathLifeInfo info = new SportPathLifeInfo();
            info.setLifeStatus(1);
            info.setTime(SystemClock.elapsedRealtime());
            // Stops location before appending the pause life record (status 1); its timestamp
            // starts the pause interval that the cost-time math subtracts.
            mLocationClient.stopLocation();
            if (mSportHistoryInfo != null) {
                mSportHistoryInfo.getmSportPathLifeInfo().add(info);
            }
            // One tick after setting the pause flag freezes the shown time. That tick sees
            // mIsPause and does not reschedule.
            sendUpdateTimeMessage(1, SystemClock.elapsedRealtime());
            mLocationTime = SystemClock.elapsedRealtime();

            // Marks the last record as paused (status 1), both in memory and in the database row
            // matched by its time, so the first GPS leg after resume counts as zero.
            if (mSportHistoryInfo != null && !CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())) {
                mSportHistoryInfo.getSportRecordInfoList().get(0).status = 1;
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (mSportHistoryInfo != null) {
                        if (!CollectionUtils.isEmpty(mSportHistoryInfo.getSportRecordInfoList())) {
                            SportRecordInfo info = mSportHistoryInfo.getSportRecordInfoList().get(0);
                            if (info != null) {
                                ContentValues values = new ContentValues();
                                values.put("sport_status", 1);
                                mContext.getContentResolver().update(SportDbContract.CONTENT_URI, values, "time=" + info.time, null);
                            }
                        }
                    }
                }
            };
            TaskScheduler.getInstance().postDelayed(r, 0);

            for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    final UIListener value = entry.getValue();
                    Runnable r1 = new Runnable() {
                        @Override
                        public void run() {
                            if (value.mSportRecordListener != null)
                                value.mSportRecordListener.onPause();
                        }
                    };
                    // Listeners without a handler still get onPause through TaskScheduler.
                    if (value.mHandler != null) {
                        value.mHandler.post(r1);
                    } else {
                        TaskScheduler.getInstance().postDelayed(r1, 0);
                    }
                }
            }

            // Type 1 speaks the cycling pause phrase; anything else speaks the running one.
            if (getType() == 1) {
                TTSManager.getInstance().startSpeak(mContext.getResources().getString(R.string.voice_cycling_pause));
            } else {
                TTSManager.getInstance().startSpeak(mContext.getResources().getString(R.string.voice_sport_pause));
            }
        } else {
            CommonLogger.d(TAG,"has pause ");
        }
    }

    //继续运动 继续定位 计算运动时间
    public void resumeSport() {
        CommonLogger.d(TAG,"resumeSport ");
        // Only refuses a stopped session; resuming a session that is not paused is still queued.
        if (isStop()) {
            CommonLogger.d(TAG,"isStop ");
            return;
        }

        if (mHandler != null){
            clearSportMessage();
            mHandler.sendEmptyMessage(MSG_RESUME_SPORT);
        }
    }

    //继续运动 继续定位 计算运动时间
    private void resumeSportAction() {
        CommonLogger.d(TAG,"resumeSportAction ");
        // Clears the pause flag before the provider and permission checks. If GPS is off or
        // neither location permission is granted, it reports GPS_CLOSE and returns without
        // restarting location, recording the resume or restarting the tick.
        if (isStop()) {
            CommonLogger.d(TAG,"isStop ");
            return;
        }
        mIsPause = false;
        mIsStop = false;
        mRunStepSensorInfo.reset();
        if (!mLocationManager.isProviderEnabled(mProviderName)) {
            updateGpsStatus(GPS_CLOSE);
            return;
        } else {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                updateGpsStatus(GPS_CLOSE);
                return;
            }
        }

        // Stopping before starting keeps the client from being started twice. Resetting
        // mLocationTime gives the new fixes a full 10 s before the watchdog can fire.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        mLocationTime = SystemClock.elapsedRealtime();

        // The resume life record (status 2) closes the open pause interval. Its timestamp minus
        // the pause timestamp is the time excluded from the cost time.
        SportPathLifeInfo info = new SportPathLifeInfo();
        info.setLifeStatus(2);
        info.setTime(SystemClock.elapsedRealtime());
        if (mSportHistoryInfo != null) {
            mSportHistoryInfo.getmSportPathLifeInfo().add(info);
        }


        // Restarts the tick chain, which reschedules itself now that the flag is cleared.
        sendUpdateTimeMessage(2, SystemClock.elapsedRealtime());
        for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                final UIListener value = entry.getValue();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (value.mSportRecordListener != null)
                            value.mSportRecordListener.onResume();
                    }
                };
                if (value.mHandler != null) {
                    value.mHandler.post(r);
                } else {
                    TaskScheduler.getInstance().postDelayed(r, 0);
                }
            }
        }
        // Type 1 speaks the cycling resume phrase; anything else speaks the running one.
        if (getType() == 1) {
            TTSManager.getInstance().startSpeak(mContext.getResources().getString(R.string.voice_cycling_keep));
        } else {
            TTSManager.getInstance().startSpeak(mContext.getResources().getString(R.string.voice_sport_keep));
        }
    }

    //停止运动   停止定位 计算运动时间
    public void stopSport(String pkg, boolean showDetail, String page) {
        CommonLogger.d(TAG,"stopSport key:" + pkg);
        // A second stop is ignored while stopped. The caller key, the detail flag and the page
        // name travel in the message bundle to stopSportAction.
        if (mIsStop) {
            CommonLogger.d(TAG,"has stop ");
            return;
        }
        if (mHandler != null) {
            clearSportMessage();
            Message msg = mHandler.obtainMessage(MSG_STOP_SPORT);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_SPORT_TAG, pkg);
            bundle.putBoolean(KEY_SPORT_DETAIL, showDetail);
            bundle.putString(KEY_SPORT_PAGE, page);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Final bookkeeping on the worker thread. It freezes the flags, stops location, records the
     * end, writes account totals, queues the database update, sends analytics and notifies
     * listeners.
     */
    public void stopSportAction(final String key, final boolean showDetail, final String page) {
        CommonLogger.d(TAG,"stopSportAction key:" + key);
        if (mIsStop) {
            CommonLogger.d(TAG,"has stop ");
            return;
        }
        mIsStop = true;
        mIsPause = false;
        mIsLock = false;
        mLocationClient.stopLocation();
        mRunStepSensorInfo.reset();
        mGpsStatus = GPS_INIT;
        // mIsStop is set before the tick below is queued, so that tick goes through getCostTime,
        // which reads the real end time.
        mLocationTime = SystemClock.elapsedRealtime();
        SportPathLifeInfo info = new SportPathLifeInfo();
        info.setLifeStatus(3);
        info.setTime(SystemClock.elapsedRealtime());
        // This method runs on the worker thread, so the queued tick runs only after it returns. By
        // then the real end time and the stop life record (status 3) have been set.
        sendUpdateTimeMessage(3, SystemClock.elapsedRealtime());


        if (mSportHistoryInfo != null) {
            mSportHistoryInfo.setEndTime(System.currentTimeMillis());
            mSportHistoryInfo.getmSportPathLifeInfo().add(info);
            mSportHistoryInfo.setEndStep(SportSceneService.getInstance(mContext).getTodayStepCount());
            mSportHistoryInfo.setRealEndTime(SystemClock.elapsedRealtime());
            // The session distance is passed in kilometres to the account bean's running or
            // cycling total according to type, then saved to preferences.
            if(mType == 0)
                VivoAccountManager.getInstance().getAccountBean().setJoggingTotalMile(mSportHistoryInfo.getDistance()/1000.0);
            else
                VivoAccountManager.getInstance().getAccountBean().setCyclingTotalMile(mSportHistoryInfo.getDistance() / 1000.0);
        }
        VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(mContext);
        // Queued behind the tick, so cost time has been updated by updateTime before it is
        // written.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mSportHistoryInfo != null) {
                    ContentValues values = new ContentValues();
                    values.put("cost_time", mSportHistoryInfo.getCostTime());
                    values.put("distric_code", mSportHistoryInfo.getDistrictCode());
                    values.put("end_time", mSportHistoryInfo.getEndTime());
                    values.put("sport_distance", mSportHistoryInfo.getDistance());
                    values.put("sport_calorie", mSportHistoryInfo.getCalorie());
                    values.put("start_step_num", mSportHistoryInfo.getStartStep());
                    values.put("end_step_num", mSportHistoryInfo.getEndStep());
                    double distance = 0;
                    // Average speed in m/s from cost time in whole seconds. Example: 1800000 ms
                    // gives 1800 s; 5000 m / 1800 ≈ 2.78 m/s, which is running pace 1000 / 2.78 ≈
                    // 360 s/km or cycling speed 2.78 × 3.6 ≈ 10 km/h. The result is truncated to a
                    // long.
                    double costtime = mSportHistoryInfo.getCostTime()/1000;
                    if(costtime !=0)
                        distance = mSportHistoryInfo.getDistance()/costtime;
                    long a = 0;
                    switch (mType) {
                        case 0:
                            a = (long) (1000 / distance);
                            break;
                        case 1:
                            a = (long) (distance * 3.6);
                            break;
                        default:
                            break;
                    }
                    mSportHistoryInfo.setSpeed(a);
                    values.put("sport_speed", mSportHistoryInfo.getSpeed());
                    SportDbHelper.updateSportHistory(VivoAssistantApplication.getInstance(), mSportHistoryInfo.getId(), values);
                }
            }
        };
        mHandler.post(r);

        // End-of-session analytics use the last record delivered to a listener, not the history
        // totals, plus timeReport. timeReport is cleared afterwards so the next session starts
        // from zero.
        if(mSportHistoryInfo != null && mSportReportInfo != null){
            AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
            if(mSportHistoryInfo.getType() == 1) {
                SportDataReportUtil.reportCyclingEndDetails(Integer.toString((int) mSportReportInfo.total_distance), Integer.toString((int) mSportReportInfo.calorie),
                        accountBean != null ? accountBean.getOpenId() : "", Double.toString(mSportReportInfo.latitude) + "," + Double.toString(mSportReportInfo.longitude), Long.toString(timeReport));
            }else {
                SportDataReportUtil.reportRunningEndDetails(Integer.toString((int) mSportReportInfo.total_distance), Integer.toString((int) mSportReportInfo.calorie),
                        accountBean != null ? accountBean.getOpenId() : "", Double.toString(mSportReportInfo.latitude) + "," + Double.toString(mSportReportInfo.longitude), Long.toString(timeReport));
            }
            timeReport = 0;
        }

        // Every registered listener gets onFinish with the caller key and history id. Nothing is
        // sent when no history exists.
        for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
            if (entry != null && entry.getValue() != null && mSportHistoryInfo != null) {
                final UIListener value = entry.getValue();
                final int id = mSportHistoryInfo.getId();
                final int type = mSportHistoryInfo.getType();
                final String tempKey = entry.getKey();
                // distanceLimit is captured now, because the listener runnables run later and a
                // new session could reset it.
                final int distance = distanceLimit;
                Runnable r1 = new Runnable() {
                    @Override
                    public void run() {
                        if (value.mSportRecordListener != null) {
                            value.mSportRecordListener.onFinish(key, id, showDetail);
                            // Only the listener registered under the stopping caller's key may
                            // open the detail page, and only when the session covered at least 100
                            // whole metres and showDetail is true.
                            if (TextUtils.equals(key, tempKey)) {
                                if (distance > 99 && showDetail) { //当运动数据超过100米时显示跳转运动详情页入口
                                    CommonLogger.v(TAG,"onFinish >100");
                                    AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                                    String page_name = "跑步结束";
                                    if (type == 1) {
                                        page_name = "骑行结束";
                                    }
                                    SportDataReportUtil.reportPageJumpWithInfo(page, accountBean != null ? accountBean.getOpenId() : "", page_name, null);
                                    SportsDetailController.SportDetailJumpBean jumpBeanImmediately = new SportsDetailController.SportDetailJumpBean(0, type, null, id);
                                    SportsDetailController.startSportsDetailActivity(VivoAssistantApplication.getInstance(), jumpBeanImmediately);
                                }
                            }
                            // The notification is cancelled once per listener whose callback is
                            // set, so with no such listener it stays up.
                            cancelNotification();
                        }
                    }
                };
                if (value.mHandler != null) {
                    value.mHandler.post(r1);
                }
            }
        }
    }

    /**
     * Clears the queued session messages so a new request replaces stale ones. The notification
     * refresh and registry runnables are not in this list and stay queued.
     */
    private void clearSportMessage() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_START_SPORT);
            mHandler.removeMessages(MSG_UPDATE_COST_TIME);
            mHandler.removeMessages(MSG_UPDATE_GPS_STATUS);
            mHandler.removeMessages(MSG_PAUSE_SPORT);
            mHandler.removeMessages(MSG_RESUME_SPORT);
            mHandler.removeMessages(MSG_STOP_SPORT);
        }
    }

    /**
     * Ignored unless stopped. The type travels in arg1 to startSportAction on the worker thread.
     */
    public void startSport(int type) {
        if (!mIsStop) {
            CommonLogger.d(TAG,"sport has start");
            return;
        }
        if (mHandler != null) {
            clearSportMessage();
            Message message = mHandler.obtainMessage(MSG_START_SPORT);
            message.arg1 = type;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Resets all session state, including the shared statics used by the voice and notification
     * code, before checking GPS.
     */
    private void startSportAction(int type) {

        CommonLogger.d(TAG,"startSport = type=" + type);
        clearSportMessage();
        if (type == 1) {
            mType = 1;
        } else {
            mType = 0;
        }
        distance_count = 0;
        historyTime = 0;
        oldDistance = 0;
        oldTime = 0;
        distanceLimit = 0;
        timeReport = 0;
        distanceStore = null;
        speed = null;
        consumption = null;
        mGpsStatus = GPS_INIT;
        mIsLock = false;
        mIsStop = false;
        mIsPause = false;
        mRunStepSensorInfo.reset();
        mLocationTime = SystemClock.elapsedRealtime();
        mSportReportInfo = new SportRecordInfo();
        // The old history is dropped first. If the provider is off or neither location permission
        // is granted, the method returns with mIsStop already false, no history and no tick
        // scheduled; later GPS_CLOSE handling switches to steps.
        mSportHistoryInfo = null;
        if (!mLocationManager.isProviderEnabled(mProviderName)) {
            CommonLogger.d(TAG,"gps Provider close");
            updateGpsStatus(GPS_CLOSE);
            return;
        } else {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                CommonLogger.d(TAG,"gps Provider close");
                updateGpsStatus(GPS_CLOSE);
                return;
            }
        }
        // Location restarts before the history is created; fixes that arrive first create a
        // history lazily in the listener.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        // Start life record (status 0), real start time and start step count form the baseline for
        // cost time and step totals.
        mSportHistoryInfo = new SportHistoryInfo();
        mSportHistoryInfo.setType(type);
        mSportHistoryInfo.setStartTime(System.currentTimeMillis());
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        mSportHistoryInfo.setOpenId(accountBean.getOpenId());
        mSportHistoryInfo.setToken(accountBean.getVivotoken());
        SportPathLifeInfo info = new SportPathLifeInfo();
        info.setLifeStatus(0);
        info.setTime(SystemClock.elapsedRealtime());
        mSportHistoryInfo.getmSportPathLifeInfo().add(info);
        mSportHistoryInfo.setmRealStartTime(SystemClock.elapsedRealtime());
        mSportHistoryInfo.setStartStep(SportSceneService.getInstance(mContext).getTodayStepCount());
        // The first tick is queued before the insert runnable, so it runs first on the worker
        // thread; the insert then sets the database id on the history.
        sendUpdateTimeMessage(0, SystemClock.elapsedRealtime());

        Runnable r = new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                if (mSportHistoryInfo != null) {
                    values.put("open_id", mSportHistoryInfo.getOpenId());
                    values.put("vivo_token", mSportHistoryInfo.getToken());
                    values.put("start_time", mSportHistoryInfo.getStartTime());
                    values.put("sport_type", mType);
                    long id = SportDbHelper.insertSportHistory(VivoAssistantApplication.getInstance(), values);
                    mSportHistoryInfo.setId((int) id);
                }

            }
        };
        mHandler.post(r);

        // Reset again so the 10-second watchdog counts from the end of setup.
        mLocationTime = SystemClock.elapsedRealtime();
        for (Map.Entry<String, UIListener> entry : mCallBacks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                final UIListener value = entry.getValue();
                Runnable r1 = new Runnable() {
                    @Override
                    public void run() {
                        if (value.mSportRecordListener != null)
                            value.mSportRecordListener.onStart(mType);
                    }
                };
                if (value.mHandler != null) {
                    value.mHandler.post(r1);
                } else {
                    TaskScheduler.getInstance().postDelayed(r1, 0);
                }
            }
        }
        // Reports the notification event with an empty string when no open id is known.
        String openId = accountBean.getOpenId();
        SportDataReportUtil.reportNotification(TextUtils.isEmpty(openId) ? "" : openId, mType == 0 ? "跑步" : "骑行");
        // The "SPORT" notification handler is kept for later ticks and for cancelNotification;
        // nothing is shown if the manager returns null.
        mNotificationManager = NotificationControllerManager.getInstance();
        mNotificationControler = mNotificationManager.getNotificationHandler(mContext, "SPORT");
        if (mNotificationControler != null) {
            NotificationDetails details = new NotificationDetails();
            details.setType(mType);
            mNotificationControler.sendNotification(mContext, details);
        }
        CommonLogger.d(TAG,"startSport  end");
    }


    /**
     * Sends a tick immediately. The status and time in the bundle are not read by updateTime,
     * which reads the clock itself.
     */
    private void sendUpdateTimeMessage(int lifeStatus, long time) {
        Message msg = mHandler.obtainMessage(MSG_UPDATE_COST_TIME);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SPORT_STATUS, lifeStatus);
        bundle.putLong(KEY_SPORT_TIME, time);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Returns a constant 0 rather than mGpsStatus.
     */
    @Override
    public int getGpsStrength() {
        return 0;
    }

    /**
     * Clears the whole shared registry on the worker thread, after messages already queued.
     */
    public void unregisterCallBack() {
        CommonLogger.d(TAG,"unregisterCallBack ");
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mCallBacks != null)
                    mCallBacks.clear();
            }
        };
        mHandler.obtainMessage(MSG_UNREGIEST_ALL_CALLBACK, r).sendToTarget();
    }

    private boolean isGPSOpen() {
        mLocationManager = (LocationManager) VivoAssistantApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean success = !mLocationManager.isProviderEnabled(mProviderName);
        return success;
    }

    /**
     * Finished-session cost time: total real duration minus each pause interval, where a pause (1)
     * is closed by the next resume (2) or stop (3). Example: start 0, pause 10000, resume 25000,
     * end 60000 gives 60000 − 15000 = 45000 ms. Without life records it returns the raw duration.
     */
    private long getCostTime() {
        long t = 0;
        if (mSportHistoryInfo != null && !CollectionUtils.isEmpty(mSportHistoryInfo.getmSportPathLifeInfo())) {
            ArrayList<SportPathLifeInfo> infoArrayList = mSportHistoryInfo.getmSportPathLifeInfo();
            long tempstart = 0;
            long tempt = 0;
            for (int i = 0; i < infoArrayList.size(); i++) {
                SportPathLifeInfo info = infoArrayList.get(i);
                if (info.getLifeStatus() == 1) {
                    tempstart = info.getTime();
                } else {
                    if (tempstart != 0 && (info.getLifeStatus() == 2 || info.getLifeStatus() == 3)) {
                        long ttime = (info.getTime() - tempstart);
                        tempt = tempt + ttime;
                        tempstart = 0;
                    }
                }

            }
            t = mSportHistoryInfo.getRealEndTime() - mSportHistoryInfo.getmRealStartTime() - tempt;
        } else if (mSportHistoryInfo != null) {
            t = mSportHistoryInfo.getRealEndTime() - mSportHistoryInfo.getmRealStartTime();
        }
        return t;
    }

    /**
     * Live cost time. When stopped it uses getCostTime, and without history or life records it
     * returns 0.
     */
    private long getCurrentCostTime(long currentTime) {
        if (mIsStop) {
            return getCostTime();
        } else if (mIsPause) {
            if (mSportHistoryInfo != null && !CollectionUtils.isEmpty(mSportHistoryInfo.getmSportPathLifeInfo())) {
                ArrayList<SportPathLifeInfo> infoArrayList = mSportHistoryInfo.getmSportPathLifeInfo();
                long tempstart = 0;
                long tempt = 0;
                for (int i = 0; i < infoArrayList.size(); i++) {
                    SportPathLifeInfo info = infoArrayList.get(i);
                    if (info.getLifeStatus() == 1) {
                        tempstart = info.getTime();
                    } else {
                        if (tempstart != 0 && (info.getLifeStatus() == 2 || info.getLifeStatus() == 3)) {
                            tempt = tempt + (info.getTime() - tempstart);
                            tempstart = 0;
                        }
                    }
                }
                //减去当前持续暂停的时间
                long statetime = currentTime - tempstart;
                // While paused, the open pause is also subtracted. Example: start 0, pause at
                // 40000, now 55000 gives statetime 15000 and 55000 − 0 − 15000 = 40000 ms, which
                // stays fixed for the whole pause.
                return currentTime - mSportHistoryInfo.getmRealStartTime() - (statetime + tempt);
            }
        } else {
            if (mSportHistoryInfo != null && !CollectionUtils.isEmpty(mSportHistoryInfo.getmSportPathLifeInfo())) {
                ArrayList<SportPathLifeInfo> infoArrayList = mSportHistoryInfo.getmSportPathLifeInfo();
                long tempstart = 0;
                long tempt = 0;
                for (int i = 0; i < infoArrayList.size(); i++) {
                    SportPathLifeInfo info = infoArrayList.get(i);
                    if (info.getLifeStatus() == 1) {
                        tempstart = info.getTime();
                    } else {
                        if (tempstart != 0 && (info.getLifeStatus() == 2 || info.getLifeStatus() == 3)) {
                            tempt = tempt + (info.getTime() - tempstart);
                            tempstart = 0;
                        }
                    }
                }
                // While running, an open pause exists only when a pause record has no later resume
                // or stop.
                long statetime = 0;
                if (tempstart != 0) {
                    statetime = currentTime - tempstart;
                    tempt = tempt + statetime;
                }
                return currentTime - mSportHistoryInfo.getmRealStartTime() - tempt;
            }
        }
        return 0;
    }

    public boolean isStop() {
        return mIsStop;
    }

    public boolean isPause() {
        return mIsPause;
    }

    /**
     * Only stored and logged here.
     */
    public void setLock(boolean lock) {
        CommonLogger.d("StartRunning","setLock"+lock);
        mIsLock = lock;
    }

    public boolean getLock() {
        CommonLogger.d("StartRunning","getLock"+mIsLock);
        return mIsLock;
    }

    /**
     * 跑步语音播报，每满1公里播报里程、总用时，之后还播报本公里配速
     */
    final void speakRunningVoiceTime(double count, int time) {
        // Called after every distance update with distance in kilometres (two decimals) and
        // elapsed seconds. Something is spoken only when the truncated kilometre count is exactly
        // one more than the last announced one.
        StringBuilder sb = new StringBuilder();
        // Truncation makes 0.99 km count as 0 and 1.00 km as 1. If the count jumps by two between
        // updates, nothing is spoken and oldDistance does not advance.
        distance_count = (int) count;
        if (distance_count - oldDistance == 1) {
            isSpeak = true;
        } else {
            isSpeak = false;
        }
        if (isSpeak) {
            oldDistance = distance_count;
            int h = 0, m = 0, s = 0;
            int temp = 0;
            // For the first kilometre, distance and total time are spoken and the time is stored
            // as the split baseline. A non-positive time skips the speech, although oldDistance
            // was already advanced.
            if (distance_count == 1) {
                if (time <= 0) {
                    return;
                }
                temp = time;
                // Splits seconds into hours, minutes and seconds; for example 3725 becomes 1 h, 2
                // min, 5 s. Zero hours and zero minutes are omitted, and seconds are always
                // spoken.
                h = temp / 3600;
                if (h > 0) temp = temp - 3600 * h;
                m = temp / 60;
                if (m > 0) temp = temp - 60 * m;
                s = temp;
                if (h > 0) {
                    sb.append(mContext.getResources().getString(R.string.voice_sport_run)).append(1);
                    sb.append(mContext.getResources().getString(R.string.voice_sport_unit)).append(",");
                    sb.append(mContext.getResources().getString(R.string.voice_sport_run_time));
                    sb.append(h).append(mContext.getResources().getString(R.string.voice_sport_time_hour));
                } else {
                    sb.append(mContext.getResources().getString(R.string.voice_sport_run)).append(1);
                    sb.append(mContext.getResources().getString(R.string.voice_sport_unit)).append(",");
                    sb.append(mContext.getResources().getString(R.string.voice_sport_run_time));
                }
                if (m > 0)
                    sb.append(m).append(mContext.getResources().getString(R.string.voice_sport_time_minute));
                String txt = sb.append(s).append(mContext.getResources().getString(R.string.voice_sport_time_second)).toString();
                TTSManager.getInstance().startSpeak(txt);
                SportRecordThread.oldTime = time;
            } else {
                if (time <= 0) {
                    return;
                }
                temp = time;
                h = temp / 3600;
                if (h > 0) temp = temp - 3600 * h;
                m = temp / 60;
                if (m > 0) temp = temp - 60 * m;
                s = temp;
                sb.append(mContext.getResources().getString(R.string.voice_sport_run)).append(oldDistance);
                sb.append(mContext.getResources().getString(R.string.voice_sport_unit)).append(",");
                sb.append(mContext.getResources().getString(R.string.voice_sport_run_time));
                if (h > 0)
                    sb.append(h).append(mContext.getResources().getString(R.string.voice_sport_time_hour));
                if (m > 0)
                    sb.append(m).append(mContext.getResources().getString(R.string.voice_sport_time_minute));
                sb.append(s).append(mContext.getResources().getString(R.string.voice_sport_time_second));
                sb.append(mContext.getResources().getString(R.string.voice_sport_run_speed));

                //本公里用时
                temp = time - SportRecordThread.oldTime;
                SportRecordThread.oldTime = time;
                // This kilometre's split is the elapsed time minus the time at the last
                // announcement. Example: 700 − 400 = 300 s, spoken as 5 min 0 s; oldTime becomes
                // 700 for the next kilometre.
                h = temp / 3600;
                if (h > 0) temp = temp - 3600 * h;
                m = temp / 60;
                if (m > 0) temp = temp - 60 * m;
                s = temp;

                if (h > 0)
                    sb.append(h).append(mContext.getResources().getString(R.string.voice_sport_time_hour));
                if (m > 0)
                    sb.append(m).append(mContext.getResources().getString(R.string.voice_sport_time_minute));
                String txt = sb.append(s).append(mContext.getResources().getString(R.string.voice_sport_time_second)).toString();
                TTSManager.getInstance().startSpeak(txt);
            }
        }
    }

    //骑行语音播报，每满1公里播报里程、总用时和本公里时速
    final void speakCyclingVoiceTime(double count, int time) {
        // Cycling version: at each new whole kilometre it speaks distance and total time, then
        // this kilometre's speed in km/h.
        StringBuilder sb = new StringBuilder();
        distance_count = (int) count;
        if (distance_count - oldDistance == 1) {
            isSpeak = true;
        } else {
            isSpeak = false;
        }
        if (isSpeak) {
            oldDistance = distance_count;
            int h = 0, m = 0, s = 0;
            int temp = 0;
            // The time check comes after oldDistance is updated, so with a non-positive time that
            // kilometre is marked as announced but nothing is spoken.
            if (time <= 0) {
                return;
            }
            temp = time;
            h = temp / 3600;
            if (h > 0) temp = temp - 3600 * h;
            m = temp / 60;
            if (m > 0) temp = temp - 60 * m;
            s = temp;
            sb.append(mContext.getResources().getString(R.string.voice_sport_cycling)).append(oldDistance);
            sb.append(mContext.getResources().getString(R.string.voice_sport_unit)).append(",");
            sb.append(mContext.getResources().getString(R.string.voice_sport_run_time));
            if (h > 0)
                sb.append(h).append(mContext.getResources().getString(R.string.voice_sport_time_hour));
            if (m > 0)
                sb.append(m).append(mContext.getResources().getString(R.string.voice_sport_time_minute));
            sb.append(s).append(mContext.getResources().getString(R.string.voice_sport_time_second));
            sb.append(mContext.getResources().getString(R.string.voice_sport_cycling_speed));

            //本公里用时
            temp = time - SportRecordThread.oldTime;
            SportRecordThread.oldTime = time;
            // Integer km/h over the last kilometre: 3600 / split seconds. Example: a 240 s
            // kilometre gives 15.
            String txt = sb.append(3600 / temp).append(mContext.getResources().getString(R.string.voice_sport_unit)).toString();
            TTSManager.getInstance().startSpeak(txt);
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * Cancels the notification held since start; this does nothing when no handler was obtained.
     */
    public void cancelNotification() {
        if (mNotificationControler != null) {
            CommonLogger.d(TAG,"notificationUtils != null");
            mNotificationControler.cancelNotification();
        }
    }
}
