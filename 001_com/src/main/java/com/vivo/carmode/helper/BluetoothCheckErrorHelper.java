/*
 * Tracks Bluetooth disconnect times to spot a car link that keeps dropping and decides whether car
 * mode may auto-start. A single instance loads its state from storage when built.
 * updateBluetoothData runs on each disconnect and updateLatestConnectTime on each connect.
 * isNeedStartCarMode reads the resulting error address and time. Each change is written back
 * through CarModeUtils or SpListStore so state survives a restart, and clearRecords resets all of
 * it.
 */
package com.vivo.carmode.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;

import app.carcard.SpListStore;
import log.AppLog;
import carmode.util.CarModeTags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BluetoothCheckErrorHelper {
    public static final String TAG = CarModeTags.prefixTag("BluetoothCheckErrorHelper");
    /**
     * volatile so double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile BluetoothCheckErrorHelper sInstance;

    /**
     * Disconnect timestamps from the last 60 seconds, pruned and saved on every disconnect.
     */
    public List<Long> discTimes = new ArrayList<>();
    public String errorBluetoothAddress;
    public long errorTime;
    public long latestConnectTime;
    public long latestDisconnectTime;

    /**
     * Only NumberFormatException is caught: fields read before the failure keep their loaded
     * values, and later ones keep their defaults.
     */
    public BluetoothCheckErrorHelper() {
        try {
            List<Long> threeSecDiscTimes = SpListStore.getInstance().getDataList(
                    "thirty_sec_disc_times", Long.class);
            if (threeSecDiscTimes != null) {
                discTimes = threeSecDiscTimes;
            }
            errorBluetoothAddress = (String) CarModeUtils.get("error_bluetooth_address", "");
            errorTime = (Long) CarModeUtils.get("error_time", 0L);
            latestConnectTime = (Long) CarModeUtils.get("latest_connect_time", 0L);
            latestDisconnectTime = (Long) CarModeUtils.get("latest_disconnect_time", 0L);
        } catch (NumberFormatException e) {
            AppLog.d(TAG, "BluetoothCheckErrorHelper: " + e.getMessage());
        }
    }

    public static BluetoothCheckErrorHelper getInstance() {
        if (sInstance == null) {
            synchronized (BluetoothCheckErrorHelper.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothCheckErrorHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Checks run in order. A clock earlier than errorTime clears everything and allows a start. If
     * no error is stored, or it is for another address, the start is allowed. Within 12 hours of
     * the error it is refused. A lone short session then refuses it until 12 hours (43200000 ms)
     * after the latest disconnect.
     */
    public boolean isNeedStartCarMode(String address) {
        AppLog.d(TAG, "isNeedStartCarMode()--mErrorTime:" + errorTime);
        if (System.currentTimeMillis() < errorTime) {
            AppLog.d(TAG, "isNeedStartCarMode()--currentTime < mErrorTime");
            clearRecords();
            return true;
        }
        if(isBluetoothNormal(address)) {
            AppLog.d(TAG, "isNeedStartCarMode()--isBluetoothNormal");
            return true;
        }
        if(isBetweenLimitTime()) {
            AppLog.i(TAG, "isNeedStartCarMode()--betweenLimitTime");
            return false;
        }
        if(isDeviceErrorAfterBluetoothError()) {
            // 判断异常时长是否过了12小时
            if (System.currentTimeMillis() - latestDisconnectTime > 43200000) {
                AppLog.d(TAG, "over limit time after first time closed");
                return true;
            }
            AppLog.i(TAG, "isNeedStartCarMode()--isDeviceErrorAfterBluetoothError:false");
            return false;
        }
        return true;
    }

    public void updateLatestConnectTime() {
        latestConnectTime = System.currentTimeMillis();
        CarModeUtils.put("latest_connect_time", latestConnectTime);
    }

    /**
     * Records this disconnect, drops entries older than 60 seconds, and counts what is left. For
     * example, five disconnects in the past minute plus this one make 6, which marks this address
     * as faulty and shows the toast. A count of 1 means this is the first disconnect in the
     * window.
     */
    public void updateBluetoothData(String address) {
        long currDiscTime = System.currentTimeMillis();
        latestDisconnectTime = currDiscTime;
        CarModeUtils.put("latest_disconnect_time", latestDisconnectTime);
        // If pruning throws, all state is reset and this disconnect is not recorded.
        try {
            deleteOverTimeRecord(currDiscTime);
        } catch (Exception e) {
            AppLog.e(TAG, "updateBluetoothData--deleteOverTimeRecord error");
            clearRecords();
            return;
        }
        discTimes.add(currDiscTime);
        SpListStore.getInstance().setDataList("thirty_sec_disc_times", discTimes);
        int size = discTimes.size();
        AppLog.d(TAG, "updateBluetoothData()--currDiscTime:" + currDiscTime + ", size:" + size);
        // Each further disconnect while six or more remain in the window marks the error again and
        // moves errorTime forward.
        if (size >= 6) {
            errorBluetoothAddress = address;
            errorTime = currDiscTime;
            showBluetoothErrorToast();
            CarModeUtils.put("error_bluetooth_address", errorBluetoothAddress);
            CarModeUtils.put("error_time", errorTime);
        } else if (size == 1) {
            checkFirstCloseAfterBluetoothError(address);
        }
    }

    /**
     * Reached only after the window's first disconnect. Past the first two checks,
     * errorBluetoothAddress equals this address and its error is over 12 hours old. A short
     * session renews errorTime and keeps the address; otherwise all records are cleared, including
     * the entry just added.
     */
    public final void checkFirstCloseAfterBluetoothError(String address) {
        if (isBluetoothNormal(address)) {
            AppLog.d(TAG, "checkFirstCloseAfterBluetoothError()--isBluetoothNormal");
            return;
        }
        if (isBetweenLimitTime()) {
            AppLog.d(TAG, "checkFirstCloseAfterBluetoothError()--betweenLimitTime");
            return;
        }
        if (isDeviceErrorAfterBluetoothError()) {
            AppLog.d(TAG, "checkFirstCloseAfterBluetoothError()--isDeviceErrorAfterBluetoothError");
            errorTime = System.currentTimeMillis();
            CarModeUtils.put("error_time", errorTime);
            showBluetoothErrorToast();
            return;
        }
        clearRecords();
    }

    /**
     * True when this is the only disconnect in the window and the session lasted under 10 s; for
     * example, a connect at 1000 and a disconnect at 8000 give 7000.
     */
    public final boolean isDeviceErrorAfterBluetoothError() {
        int size = discTimes.size();
        AppLog.d(TAG, "size:" + size + ", mLatestConnectTime:" + latestConnectTime + ", mLatestDisconnectTime:" + latestDisconnectTime
                + ", duration:" + (latestDisconnectTime - latestConnectTime));
        return size == 1 && (latestDisconnectTime - latestConnectTime) < 10000;
    }

    /**
     * With no stored address or errorTime 0 there is no error; otherwise only the stored address
     * is treated as faulty.
     */
    public final boolean isBluetoothNormal(String address) {
        if (TextUtils.isEmpty(errorBluetoothAddress) || errorTime == 0L) {
            AppLog.d(TAG, "isBluetoothNormal()--there was no bluetooth error");
            return true;
        }
        if (TextUtils.equals(address, errorBluetoothAddress)) {
            AppLog.d(TAG, "isBluetoothNormal()--mBluetoothAddress is equals with address");
            return false;
        }
        return true;
    }

    /**
     * errorTime 0 means no error, so nothing is limited.
     */
    public final boolean isBetweenLimitTime() {
        //(currentTime - mErrorTime) < 12hour，则不处理
        return errorTime > 0L && System.currentTimeMillis() - errorTime < 43200000;
    }

    /**
     * Null and non-positive entries are kept. For example, with currDiscTime 100000, an entry of
     * 30000 is 70000 old and is removed, while 50000 stays.
     */
    public final void deleteOverTimeRecord(long currDiscTime) {
        Long time;
        Iterator<Long> iterator = discTimes.iterator();
        while (iterator.hasNext()) {
            time = iterator.next();
            if (time != null && time > 0L) {
                if (currDiscTime - time > 60000) {
                    AppLog.d(TAG, "iterator.remove");
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Resets both the fields and their stored keys, so the constructor starts clean next time.
     */
    public final void clearRecords() {
        if (discTimes != null) {
            discTimes.clear();
        }
        errorBluetoothAddress = null;
        errorTime = 0L;
        latestConnectTime = 0L;
        latestDisconnectTime = 0L;
        CarModeUtils.remove("thirty_sec_disc_times", "error_bluetooth_address",
                "error_time", "latest_connect_time",
                "latest_disconnect_time");
    }

    /**
     * Posts to the main looper so it can be called from any thread.
     */
    public final void showBluetoothErrorToast() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CarModeApplication.getAppContext(), R.string.carmode_toast_bluetooth_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
