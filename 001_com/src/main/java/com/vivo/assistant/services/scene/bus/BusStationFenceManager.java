/*
 * Tracks arrival at a queue of bus-station geofence centers by polling the device position and
 * broadcasting the outcome. Callers add or remove centers, and the first center in the queue is
 * the one being watched. Each check runs on the worker thread through WorkHandler, which calls
 * requestLocation, then checkFenceCenter. That check has three outcomes: it sends an arrival
 * broadcast and drops the center, it sends a cancel broadcast and drops every center on timeout,
 * or it sets an exact AlarmManager alarm for the next check, spaced by distance. mFenceCenters,
 * mCurrentCenter and the timeout fields are shared between these paths and guarded by lock.
 */
package com.vivo.assistant.services.scene.bus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.mapapi.model.LatLng;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.sticker.MagnetStickerThreeType;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;
import com.vivo.assistant.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BusStationFenceManager {
    private static BusStationFenceManager mInstance;
    static final String TAG = BusStationFenceManager.class.getSimpleName();
    private Context mContext;
    /**
     * Ordered queue of pending centers; its first element is always the one copied into
     * mCurrentCenter while the queue is non-empty.
     */
    List<BusStationFenceCenter> mFenceCenters = new ArrayList();
    /**
     * Center currently being checked, or null when nothing is being watched; each path that reads
     * it first checks it under lock.
     */
    private BusStationFenceCenter mCurrentCenter;
    private AlarmManager mAlarmManager;
    /**
     * Alarm for the next check; kept so a new schedule or a change of center can cancel the
     * previous one.
     */
    private PendingIntent mPendingIntent;
    private final Object lock = new Object();
    /**
     * Fixed deadline for the current center, set on its first check and cleared to 0 whenever the
     * center changes.
     */
    private long mTimeOutInterval = 0;
    private long mSetTimeOutTime = 0;
    /**
     * Sliding deadline that restarts whenever the kilometre-based timeout computed for a check
     * changes.
     */
    private long mDynamicTimeOutInterval = 0;
    private long mDynamicSetTimeOutTime = 0;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Set while a delayed location request is pending on the handler, so repeated triggers
     * collapse into one request.
     */
    boolean mIsRequestLocation = false;
    /**
     * Position injected by the test receiver; in test mode requestLocation uses it instead of a
     * real fix.
     */
    public static Location mCurrentLocationTest;

    private BusStationFenceManager(Context context) {
        this.mContext = context;

        // Location requests are posted to this dedicated thread rather than the caller's thread.
        mHandlerThread = new HandlerThread("BusStationFenceManager");
        mHandlerThread.start();
        mHandler = new WorkHandler(mHandlerThread.getLooper());

        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        if (CollectionUtils.testMode) {
            registerTestReceiver(mContext);
        }
    }

    /**
     * Double-checked lazy singleton; only the context from the first call is kept.
     */
    public static BusStationFenceManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BusStationFenceManager.class) {
                if (mInstance == null) {
                    mInstance = new BusStationFenceManager(context);
                }
            }
        }
        return mInstance;
    }

    public void addFenceCenter(List<BusStationFenceCenter> centers) {
        synchronized (lock) {
            CommonLogger.d(TAG, "addFenceCenter \ncenters:" + centers);
            mFenceCenters.addAll(centers);

            // Tracking starts only when nothing is active; adding to an already running queue just
            // appends behind the current center.
            if (mCurrentCenter == null && mFenceCenters.size() > 0) {
                mCurrentCenter = mFenceCenters.get(0);
                mTimeOutInterval = 0;
                mDynamicTimeOutInterval = 0;
                // Message 0 is WorkHandler.MSG_REQUEST_LOCATION, so this triggers the first
                // location check for the new center.
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    public void removeFenceCenter(List<BusStationFenceCenter> centers) {
        synchronized (lock) {
            CommonLogger.d(TAG, "removeFenceCenter \ncenters:" + centers);
            mFenceCenters.removeAll(centers);

            /**
             * 处理2种情况:
             * 1.如果mFenceCenters.size()==0,表示不需要再围栏该站点;应该取消通过AlarmManager设置的延时任务并停止定位;
             * 2.如果mFenceCenters.get(0)!=mCurrentCenter,表示当前围栏点需要修改;要取消通过AlarmManager设置的延时任务并调用LocationHelper获取位置信息;
             * 否则，不操作
             */
            if (mFenceCenters.size() == 0 || mFenceCenters.get(0) != mCurrentCenter) {
                if (mPendingIntent != null) {
                    mAlarmManager.cancel(mPendingIntent);
                }

                if (mFenceCenters.size() > 0) {
                    // Resetting both timeouts gives the next center fresh deadlines on its first
                    // check.
                    mCurrentCenter = mFenceCenters.get(0);
                    mTimeOutInterval = 0;
                    mDynamicTimeOutInterval = 0;
                    mHandler.sendEmptyMessage(0);
                } else {
                    mCurrentCenter = null;
                    releaseWakeLock();
                }
            }
        }
    }

    /**
     * 获取当前位置
     */
    final void requestLocation(int locationType) {
        // Type 1 is tried first by WorkHandler; the callbacks feed the fix into checkFenceCenter
        // or walk the fallback chain on failure.
        CommonLogger.d(TAG, "requestLocation \nlocationType:" + locationType);
        if (CollectionUtils.testMode) {
            if (mCurrentLocationTest != null) {
                checkFenceCenter(mCurrentLocationTest);
            }
            return;
        }
        new LocationHelper(new LocationCallback() {
            @Override
            public void onLocSuccess(Location location) {
                CommonLogger.d(TAG, "onLocSuccess");
                if (location == null) {
                    CommonLogger.d(TAG, "location == null");
                    onLocFail(1);
                    return;
                }
                checkFenceCenter(location);
            }

            @Override
            public void onLocFail(int errorCode) {
                CommonLogger.d(TAG, "onLocFail errorCode:" + errorCode);
                // Failure chain: a failed type-1 request retries once with type 0, and a failed
                // type-0 request gives up on the whole queue.
                if (locationType == 1) {
                    CommonLogger.d(TAG, "try network locate");
                    requestLocation(0);
                } else if (locationType == 0) {
                    CommonLogger.d(TAG, "network locate failed");
                    notifyGeoFenceEventCancel();
                    // Passing the queue itself to removeAll empties it, so mCurrentCenter becomes
                    // null and the wake lock is released.
                    removeFenceCenter(mFenceCenters);
                }
            }
        }, locationType).startLocation();
    }

    /**
     * 地理围栏检查
     *
     */
    final void checkFenceCenter(Location location) {
        // elapsedRealtime is used for deadlines so wall-clock changes cannot shorten or extend
        // them.
        long currentTime = SystemClock.elapsedRealtime();
        double boundaryDistance;
        synchronized (lock) {
            if (mCurrentCenter == null) {
                releaseWakeLock();
                return;
            }

            CommonLogger.d(TAG, "location:" + location + " mCurrentCenter:" + mCurrentCenter);
            CommonLogger.d(TAG, "checkFenceCenter current-latitude,longitude:" + location.getLatitude() + ","
                    + location.getLongitude() + " center-latitude,longitude:" + mCurrentCenter.getLatitude() + ","
                    + mCurrentCenter.getLongitude());

            /*计算当期位置和取点的距离*/
            double distance = getDistance(mCurrentCenter.getLongitude(), mCurrentCenter.getLatitude(),
                    mCurrentCenter.getLocType(), location.getLongitude(), location.getLatitude(), 0);
            // Negative or zero means the position lies on or inside the fence radius.
            boundaryDistance = distance - mCurrentCenter.getRadius();
            CommonLogger.d(TAG, "boundaryDistance:" + boundaryDistance);

            // 超时时间：每公里1000秒，最长3小时
            long timeOutInterval = ((long) (distance / 1000) + 1) * 1000 * 1000;
            // The timeout allows 1000 s per started kilometre, capped at 3 h. For example, 2500 m
            // gives (2+1)*1,000,000 = 3,000,000 ms (50 min), and any distance of 10 km or more
            // hits the cap of 10,800,000 ms.
            if (mTimeOutInterval == 0) {
                mTimeOutInterval = timeOutInterval < 3 * 60 * 60 * 1000 ? timeOutInterval : 3 * 60 * 60 * 1000;
                mSetTimeOutTime = currentTime;
                CommonLogger.d(TAG, "mTimeOutInterval:" + mTimeOutInterval / 1000 + " TimeOutTime:" + MagnetStickerThreeType.formatTime(System.currentTimeMillis() + mTimeOutInterval));
            }
            // When the device moves into a different kilometre band, the sliding deadline restarts
            // from now with the new interval.
            if (timeOutInterval != mDynamicTimeOutInterval) {
                mDynamicTimeOutInterval = timeOutInterval < 3 * 60 * 60 * 1000 ? timeOutInterval : 3 * 60 * 60 * 1000;
                mDynamicSetTimeOutTime = currentTime;
                CommonLogger.d(TAG, "mDynamicTimeOutInterval:" + mDynamicTimeOutInterval / 1000 + " mDynamicSetTimeOutTime:" + MagnetStickerThreeType.formatTime(System.currentTimeMillis() + mDynamicTimeOutInterval));
            }
        }
        // Missing either deadline abandons every pending center with a cancel broadcast, not just
        // the current one.
        if (currentTime - mSetTimeOutTime > mTimeOutInterval || currentTime - mDynamicSetTimeOutTime > mDynamicTimeOutInterval) {
            /*移除围栏点*/
            notifyGeoFenceEventCancel();
            removeFenceCenter(mFenceCenters);
        } else if (boundaryDistance <= 0) {
            // Inside the fence: announce arrival, then drop only this center so the next queued
            // one becomes current and gets its own check.
            notifyGeoFenceEvent();
            List centers = new ArrayList<BusStationFenceCenter>();
            synchronized (lock) {
                // The lock was released after the distance check, so the center may have been
                // cleared in between.
                if (mCurrentCenter == null) {
                    releaseWakeLock();
                    return;
                }
                centers.add(mCurrentCenter);
            }
            removeFenceCenter(centers);
        } else {
            // Still outside, so poll again later, with the delay shrinking as the fence edge gets
            // closer.
            long interval = getLocationInterval(boundaryDistance);

            schedule(interval);
        }

    }

    /**
     * Takes a delay in seconds and replaces any earlier alarm with one exact wake-up alarm.
     */
    private void schedule(long interval) {
        long timepoint = System.currentTimeMillis() + interval * 1000;
        CommonLogger.d(TAG, "schedule interval:" + interval + " timepoint:" + MagnetStickerThreeType.formatTime(timepoint));

        if (mPendingIntent != null) {
            mAlarmManager.cancel(mPendingIntent);
        }

        Intent intent = new Intent("com.vivo.assistant.lbs.geofence.alarm.bus");
        // FLAG_CANCEL_CURRENT replaces any existing PendingIntent for this action, so at most one
        // alarm stays armed.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (mPendingIntent != null) {
            // setExactAndAllowWhileIdle fires even while the device idles in Doze; RTC_WAKEUP
            // matches the wall-clock timepoint computed above.
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timepoint, mPendingIntent);
        }

        releaseWakeLock();
    }

    /**
     * 定位间隔公式，按到围栏边界的距离分级
     *
     * @param boundaryDistance 距离目标(m)
     * @return 定位间隔(秒)
     */
    private long getLocationInterval(double boundaryDistance) {
        // Tiered polling delay in seconds. For example, 2500 m from the edge falls in the 1000 to
        // 3000 m tier and gives 50 s, and 12000 m gives 450 s.
        CommonLogger.d(TAG, "getLocationInterval distance:" + boundaryDistance);
        // 300 / 60 is integer division, giving 5 s for boundary distances of 200 m or less.
        long interval = 300 / 60;
        if (boundaryDistance > 9000) {
            interval = 450;
        } else if (boundaryDistance > 3000) {
            interval = 150;
        } else if (boundaryDistance > 1000) {
            interval = 50;
        } else if (boundaryDistance > 500) {
            interval = 25;
        } else if (boundaryDistance > 200) {
            interval = 10;
        }

        return interval;
    }

    /**
     * 通知地理围栏事件发生
     */
    private void notifyGeoFenceEvent() {
        synchronized (lock) {
            if (mCurrentCenter != null) {
                CommonLogger.d(TAG, "notifyGeoFenceEvent");
                // Receivers listen on the center's own action string; isCanceled false marks a
                // real arrival.
                Intent intent = new Intent(mCurrentCenter.action);
                intent.putExtra("station_name", mCurrentCenter.busStationName);
                intent.putExtra("isCanceled", false);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }

    /**
     * 通知地理围栏事件发生取消
     */
    final void notifyGeoFenceEventCancel() {
        synchronized (lock) {
            if (mCurrentCenter != null) {
                CommonLogger.d(TAG, "notifyGeoFenceEventCancel");
                // Same broadcast as an arrival but with isCanceled true, sent when a location
                // fails or a deadline expires.
                Intent intent = new Intent(mCurrentCenter.action);
                intent.putExtra("station_name", mCurrentCenter.busStationName);
                intent.putExtra("isCanceled", true);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }

    // 计算两点距离，坐标系不同时先做转换
    private double getDistance(double longitude1, double latitude1, int locType1,
                               double longitude2, double latitude2, int locType2) {
        // The caller always passes 0 as the second type. Type 1 keeps the center as the BD09
        // argument, type 0 swaps the points so the fix takes that role, and type 2 first converts
        // the center through gcj02ToBd09.
        if (locType1 == locType2) {
            CommonLogger.d(TAG, "getDistance");
            return CoordinateConverter.getDistance(longitude1, latitude1, longitude2, latitude2);
        } else if (locType1 == 1) {
            CommonLogger.d(TAG, "getDistanceBD09_WGS84");
            return CoordinateConverter.getDistanceBd09ToWgs84(longitude1, latitude1, longitude2, latitude2);
        } else if (locType1 == 0) {
            CommonLogger.d(TAG, "getDistanceBD09_WGS84");
            return CoordinateConverter.getDistanceBd09ToWgs84(longitude2, latitude2, longitude1, latitude1);
        } else if (locType1 == 2) {
            CommonLogger.d(TAG, "GCJ02ToBD09 before:" + latitude1 + "," + longitude1);
            LatLng latLngBD09 = CoordinateConverter.gcj02ToBd09(latitude1, longitude1);
            double latitude_bd09 = latLngBD09.latitude;
            double longitude_bd09 = latLngBD09.longitude;
            CommonLogger.d(TAG, "GCJ02ToBD09 after:" + latitude_bd09 + "," + longitude_bd09);
            return CoordinateConverter.getDistanceBd09ToWgs84(longitude_bd09, latitude_bd09, longitude2, latitude2);
        }
        // Any other type pairing yields 0, which checkFenceCenter treats as being inside the
        // fence.
        return 0;
    }

    /**
     * Inner (non-static) class, so instances need a manager instance, as in the test receiver's
     * getInstance(context).new form.
     */
    public class BusStationFenceCenter {
        private double latitude;//纬度
        private double longitude;//经度
        private int radius;//半径范围:单位米
        /**
         * Not set by the constructor; stays 0 unless setDistance is called.
         */
        private double distance;//距离

        private String action;//动作
        private String busStationName;//公交点名称
        private int locType;

        public BusStationFenceCenter(double latitude, double longitude, int radius, String action, String busStationName, int locType) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.action = action;
            this.busStationName = busStationName;
            this.locType = locType;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getRadius() {
            return radius;
        }

        public double getDistance() {
            return distance;
        }

        public String getAction() {
            return action;
        }

        public String getBusStationName() {
            return busStationName;
        }

        public int getLocType() {
            return locType;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBusStationName(String busStationName) {
            this.busStationName = busStationName;
        }

        public void setLocType(int locType) {
            this.locType = locType;
        }

        @Override
        public String toString() {
            return "BusStationFenceCenter{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", radius=" + radius +
                    ", distance=" + distance +
                    ", action='" + action + '\'' +
                    ", busStationName='" + busStationName + '\'' +
                    ", locType=" + locType +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BusStationFenceCenter that = (BusStationFenceCenter) o;

            return Double.compare(that.latitude, latitude) == 0 &&
                    Double.compare(that.longitude, longitude) == 0 &&
                    radius == that.radius &&
                    Double.compare(that.distance, distance) == 0 &&
                    locType == that.locType &&
                    action.equals(that.action) &&
                    busStationName.equals(that.busStationName);
        }
    }

    /**
     * Public entry for another location check; the alarm's handling is not in this class.
     */
    public void sendRequestLocationMsg() {
        mHandler.sendEmptyMessage(WorkHandler.MSG_REQUEST_LOCATION);
    }

    class WorkHandler extends Handler {
        public static final int MSG_REQUEST_LOCATION = 0;

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_LOCATION:
                    // Drops queued duplicates so a burst of triggers produces one request.
                    if (hasMessages(MSG_REQUEST_LOCATION)) {
                        removeMessages(MSG_REQUEST_LOCATION);
                    }
                    if (mIsRequestLocation) {
                        return;
                    }
                    mIsRequestLocation = true;
                    // The 500 ms delay lets rapid triggers coalesce; the flag is cleared only
                    // after requestLocation has been called.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestLocation(1);
                            mIsRequestLocation = false;
                        }
                    }, 500);
            }
        }
    }

    /**
     * Registered only in test mode. One action adds a 200 m center with type 0 at the given
     * coordinates, and the other sets the position that requestLocation reads.
     */
    private static void registerTestReceiver(final Context context) {
        BroadcastReceiver testReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                CommonLogger.d(TAG, "TestReceiver" + " action: " + action);
                if (action != null) {
                    if (action.equals("com.vivo.assistant.lbs.geofence.set.center")) {
                        String latitude = intent.getStringExtra("latitude");
                        String longitude = intent.getStringExtra("longitude");
                        CommonLogger.d(TAG, "set fence center latitude,longitude:" + latitude + "," + longitude);

                        BusStationFenceManager.BusStationFenceCenter center = BusStationFenceManager.getInstance(context).new BusStationFenceCenter(
                                Double.parseDouble(latitude), Double.parseDouble(longitude),
                                200, "com.vivo.assistant.bus.station.arrive", "软件大道", 0);
                        List<BusStationFenceCenter> list = new ArrayList<>();
                        list.add(center);
                        BusStationFenceManager.getInstance(context).addFenceCenter(list);
                    } else if (action.equals("com.vivo.assistant.lbs.geofence.set.current.location")) {
                        String latitude = intent.getStringExtra("latitude");
                        String longitude = intent.getStringExtra("longitude");
                        CommonLogger.d(TAG, "set current location latitude,longitude:" + latitude + "," + longitude);

                        mCurrentLocationTest = new Location(LocationManager.GPS_PROVIDER);
                        mCurrentLocationTest.setLatitude(Double.parseDouble(latitude));
                        mCurrentLocationTest.setLongitude(Double.parseDouble(longitude));
                    }
                }
            }
        };

        IntentFilter testFilter = new IntentFilter();
        testFilter.addAction("com.vivo.assistant.lbs.geofence.set.center");
        testFilter.addAction("com.vivo.assistant.lbs.geofence.set.current.location");
        context.registerReceiver(testReceiver, testFilter);
    }

    private void releaseWakeLock() {
        // Nulling after release keeps repeated calls from releasing the same lock twice.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

}
