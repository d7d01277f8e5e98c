/*
 * Stores a device position for each location tick. collectLocation stops overlapping runs and
 * first tries reuseLastPosition. If the last stored position is at the same Wi-Fi, that method
 * stores it again with the current time, filling any gap with copies. requestLocation then runs on
 * a CPU task unless the reuse succeeded and the location-setting property is off. The task either
 * uses the latest engine position, when the engine package is new enough and the position passes
 * isPositionValid, or asks the SDK for a single fix. An accepted position updates
 * SceneLocationState (engine path only), notifies SceneLocationManager, checks for a city change
 * when the cell changed, sends the home/office fence broadcast and is inserted through
 * LocationDao. lastLocationTime, lastCellId and lastWifiBssid carry state from one call to the
 * next.
 */
package app.location.collect;

import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.LocationUtils;
import com.vivo.assistant.location.utils.LocationNetworkUtils;

import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.util3.Logger;
import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class LocationCollector {
    public static final String TAG = "LocationCollector";

    /**
     * Minimum version code of the engine package queried in requestLocation; below it, a fresh fix
     * is always requested.
     */
    public static int MIN_VERSION = 23013;
    public static volatile LocationCollector instance = null;

    /**
     * elapsedRealtime at the end of the last collectLocation; 0 means none has finished since the
     * process started, which reuseLastPosition treats as a power-off.
     */
    public long lastLocationTime = 0;

    /**
     * Cell id from the last city-change check; an unchanged positive cell skips the check unless
     * the location-setting property is on.
     */
    public int lastCellId = 0;
    /**
     * BSSID seen at the previous request; isPositionValid uses it to accept an older position when
     * the Wi-Fi has not changed.
     */
    public String lastWifiBssid;

    /**
     * Guarded by lock in collectLocation so that a second call made while a collection is running
     * returns at once.
     */
    public boolean collecting = false;
    public Object lock = new Object();

    public static synchronized LocationCollector getInstance() {
        if (instance == null) {
            instance = new LocationCollector();
        }
        return instance;
    }

    public final boolean checkLocationAccuracy(Location location) {
        Logger.debug(TAG, "checkLocationAccuracy. HasAccuracy: " + location.hasAccuracy() + ", Accuracy: " + location.getAccuracy());
        // Accuracy must be present and below 800 metres; 799 passes, while 800 or a missing
        // accuracy fails.
        boolean result = location.hasAccuracy() && location.getAccuracy() < 800.0f;
        return result;
    }

    public final boolean isPositionValid(AiePosition aiePosition) {
        // Each rejection reports its reason through updateShareLocationFailData before returning
        // false.
        if (aiePosition == null) {
            SceneLocationManager.getInstance().updateShareLocationFailData("query_db_error");
            return false;
        }

        // A zero latitude, longitude or time is treated as unset data.
        if (aiePosition.getLatitude() == 0.0 || aiePosition.getLongitude() == 0.0 || aiePosition.getTime() == 0) {
            SceneLocationManager.getInstance().updateShareLocationFailData("data_error");
            return false;
        }

        long j = aiePosition.getTime();
        Logger.debug(TAG, "time: " + j);
        // Positions up to 10 minutes (600000 ms) old are accepted without further checks.
        if (System.currentTimeMillis() - j <= 600000) {
            return true;
        }

        // An older position is still accepted while the current BSSID equals the one seen at the
        // previous request, so the device is treated as not having moved.
        if (!TextUtils.isEmpty(lastWifiBssid) && TextUtils.equals(lastWifiBssid, LocationNetworkUtils.getWifiBssid())) {
            Logger.debug(TAG, "same wifi, valid location");
            return true;
        }

        // Age beyond the 10-minute limit is put into buckets: up to 5 more minutes gives
        // overtime_1, up to 1 hour gives overtime_2, and longer gives overtime_3. A position 20
        // minutes old gives 600000 here, which is overtime_2.
        long j2 = (System.currentTimeMillis() - j) - 600000;
        if (j2 <= 300000) {
            SceneLocationManager.getInstance().updateShareLocationFailData("overtime_1");
        } else if (j2 <= 3600000) {
            SceneLocationManager.getInstance().updateShareLocationFailData("overtime_2");
        } else {
            SceneLocationManager.getInstance().updateShareLocationFailData("overtime_3");
        }
        return false;
    }

    public void collectLocation() {
        // Runs before the busy check, so the alarm is set to 0 even when this call is then
        // skipped.
        LocationUtils.setLocationAlarm(0);
        synchronized (lock) {
            if (collecting) {
                return;
            }
            collecting = true;
        }

        boolean reuseLocation = reuseLastPosition();
        Logger.debug(TAG, "isSameLocationWithLastGps:" + reuseLocation);

        // A fresh fix is requested when reuse failed, and also after a successful reuse when the
        // location-setting property is "yes".
        if (SystemLocationProps.isLocationSettingEnabled() || !reuseLocation) {
            requestLocation();
        }

        // requestLocation only posts work, so the flag is cleared and the time recorded before any
        // fix arrives.
        collecting = false;
        lastLocationTime = SystemClock.elapsedRealtime();
    }

    public final void insertFakePositions(long j, @NonNull AiePosition aiePosition) {
        Logger.debug(TAG, "insert fake position");
        // "Now" includes the standard time offset, the same base used for the stored timestamps.
        long currentTimeMillis = System.currentTimeMillis() + SceneLocationManager.getInstance().getStandardTimeOffset();
        List<AiePosition> arrayList = new ArrayList<>();
        // Inserts a copy every location interval, starting at j, while the gap to now exceeds half
        // an interval plus 20 minutes. With a 10-minute interval and j 60 minutes ago, the limit
        // is 25 minutes, so copies go in at 60, 50, 40 and 30 minutes ago, and the loop stops at
        // 20.
        while (currentTimeMillis - j > LocationUtils.getLocationIntervalMs() / 2 + 1200000) {
            AiePosition fakePosition = (AiePosition) aiePosition.clone();
            fakePosition.timestamp = j;
            fakePosition._id = -1;
            arrayList.add(fakePosition);
            j += LocationUtils.getLocationIntervalMs();
        }
        LocationDao.insertPositions(arrayList);
    }

    public final boolean reuseLastPosition() {
        AiePosition lastPosition = LocationDao.queryLastPosition();
        // Reuse needs a stored position that isSameWifiPosition accepts; otherwise nothing is
        // inserted and a fix is requested.
        if (lastPosition == null || !LocationNetworkUtils.isSameWifiPosition(lastPosition)) {
            return false;
        }

        // More than two intervals since the last collection in this process means the device
        // slept, so the gap is filled from the last stored timestamp.
        if ((SystemClock.elapsedRealtime() - lastLocationTime) > LocationUtils.getLocationIntervalMs() * 2 && lastLocationTime != 0) {
            Logger.debug(TAG, "system has wake off.");
            insertFakePositions(lastPosition.timestamp, lastPosition);
        } else if (lastLocationTime == 0) {
            Logger.debug(TAG, "system has power off.");
            long j = lastPosition.timestamp;
            long currentTimeMillis = (System.currentTimeMillis() + SceneLocationManager.getInstance().getStandardTimeOffset()) - j;
            if (currentTimeMillis > LocationUtils.getLocationIntervalMs() * 2 && currentTimeMillis < 36000000) {
                insertFakePositions(j, lastPosition);
            }
        }
        Logger.debug(TAG, "time offset:" + SceneLocationManager.getInstance().getStandardTimeOffset());
        // The reused position is then stored again as a new row stamped with the current offset
        // time and flag 0.
        lastPosition.timestamp = System.currentTimeMillis() + SceneLocationManager.getInstance().getStandardTimeOffset();
        lastPosition._id = -1;
        lastPosition.flag = 0;
        LocationDao.insertPosition(lastPosition);
        return true;
    }

    public final void sendHomeOfficeFenceBroadcast(Location location) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        Intent intent = new Intent("com.vivo.assistant.lbs.home_office_fence");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("location", location);
        LocalBroadcastManager.getInstance(AssistantLocationApplication.appContext).sendBroadcast(intent);
    }

    public final void requestLocation() {
        // The work runs on a CPU task thread from the IThread service, after collectLocation has
        // already returned.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "startLocation");
                int versionCode = ComponentUtils.getVersionCode(AssistantLocationApplication.appContext, "com.vivo.aiengine");
                Logger.debug(TAG, "versionCode: " + versionCode);
                AiePosition queryLatestPosition = LocationUtils.queryLatestPosition();
                String wifiBssid = LocationNetworkUtils.getWifiBssid();
                int cellId;

                if (versionCode >= MIN_VERSION && isPositionValid(queryLatestPosition)) {
                    Logger.debug(TAG, "valid aiePosition");
                    Location location = new Location("network");
                    location.setLatitude(queryLatestPosition.getLatitude());
                    location.setLongitude(queryLatestPosition.getLongitude());
                    location.setTime(queryLatestPosition.getTime());

                    SceneLocationState.getInstance(AssistantLocationApplication.appContext).updateLocation(location, "startLocation");
                    SceneLocationManager.getInstance().notifyLocationChange(location);

                    cellId = LocationNetworkUtils.getCellId();
                    // The city check runs when the cell id is unknown (0 or less) or differs from
                    // lastCellId, or when the property is on; the same positive cell as last time
                    // skips it.
                    if (!(cellId > 0 && cellId == lastCellId) || SystemLocationProps.isLocationSettingEnabled()) {
                        lastCellId = cellId;
                        SceneLocationManager.getInstance().checkCityChange(location);
                    }

                    sendHomeOfficeFenceBroadcast(location);

                    // The engine position is stored again with the current BSSID and cell id, and
                    // its timestamp is set to its own fix time.
                    queryLatestPosition.wifiBSSID = wifiBssid;
                    queryLatestPosition.cellId = LocationNetworkUtils.getCellId();
                    queryLatestPosition.timestamp = queryLatestPosition.getTime();
                    LocationDao.insertPosition(queryLatestPosition);
                } else {
                    if (queryLatestPosition != null) {
                        long currentTimeMillis = System.currentTimeMillis() - queryLatestPosition.getTime();
                        Logger.debug(TAG, "gapTime: " + currentTimeMillis);
                        // Only for a latest position more than 10 minutes old: the alarm gets the
                        // gap modulo 5 minutes, so a 13-minute gap (780000) gives 180000.
                        if (currentTimeMillis > 600000) {
                            LocationUtils.setLocationAlarm(currentTimeMillis % 300000);
                        }
                    }

                    ISdkLocate sdkLocate = SdkServiceRegistry.getService(ISdkLocate.class);
                    // Without the locate service no fix is requested, and this return also leaves
                    // lastWifiBssid unchanged.
                    if (sdkLocate == null) {
                        Logger.debug(TAG, "startLocation:sdkLocate == null");
                        return;
                    }

                    sdkLocate.requestSingleLocation("other", new ILocationCallback() {
                        @Override
                        public void onLocSuccess(Location location) {
                            Logger.debug(TAG, "system date:" + CalendarUtil.formatCurrentDateTime());
                            // Every non-null fix notifies SceneLocationManager, but only fixes
                            // that pass the accuracy check are checked for a city change,
                            // broadcast and stored.
                            if (location != null) {
                                SceneLocationManager.getInstance().notifyLocationChange(location);
                                if (checkLocationAccuracy(location)) {
                                    Logger.debug(TAG, "checkAccuracy succeed. Insert data.");
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();
                                    long time = location.getTime();
                                    // The stored BSSID is the one read when the request was made,
                                    // not when the callback runs.
                                    String finalWifiBssid = wifiBssid;
                                    int callbackCellId = LocationNetworkUtils.getCellId();

                                    if (!(callbackCellId > 0 && callbackCellId == lastCellId) || SystemLocationProps.isLocationSettingEnabled()) {
                                        lastCellId = callbackCellId;
                                        SceneLocationManager.getInstance().checkCityChange(location);
                                    }

                                    sendHomeOfficeFenceBroadcast(location);

                                    AiePosition newPosition = new AiePosition(latitude, longitude, time);
                                    newPosition.wifiBSSID = finalWifiBssid;
                                    newPosition.cellId = callbackCellId;
                                    newPosition.timestamp = location.getTime();
                                    LocationDao.insertPosition(newPosition);
                                }
                            }
                        }

                        @Override
                        public void onLocFail(int i) {
                        }
                    });
                }
                // Set after the engine path completes or once the single request is issued, which
                // is before its callback fires.
                lastWifiBssid = wifiBssid;
            }
        });
    }
}
