/*
 * Keeps one process-wide instance whose settings stay empty until Builder.init copies its values
 * in under the instance lock and hands the context to Constants. isDeviceAdded needs that context
 * to open the SDK database, so it answers false before init. Calling init again replaces all four
 * settings, which resets any that the new Builder left unset.
 */
package com.vivo.iot.sdk;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.IotScanDatabaseHelper;
import com.vivo.iot.sdk.utils.Constants;
import com.vivo.iot.sdk.utils.VivoIoUtils;

import vivo.util.VLog;

/**
 * Entry of the IoT device-scan SDK: set up once through its Builder with the app context, the
 * device IMEI and the debug switches.
 */
public class IotScanManager {
    private static final String TAG = "IotScanManager";
    private static final IotScanManager INSTANCE = new IotScanManager();

    /**
     * Holds the application context where one exists, so a short-lived context given to the
     * Builder is not kept by the singleton.
     */
    private Context context;
    private String imei;
    private boolean serverDebug;
    private boolean logDebug;

    private IotScanManager() {
    }

    public static IotScanManager getInstance() {
        return INSTANCE;
    }

    public String getImei() {
        return imei;
    }

    /** Whether requests go to the test server. */
    public boolean serverDebug() {
        return serverDebug;
    }

    /** Whether full responses and parameters are logged. */
    public boolean logDebug() {
        return logDebug;
    }

    /** Whether a device with this MAC is already recorded as found. */
    public boolean isDeviceAdded(String mac) {
        if (context == null || TextUtils.isEmpty(mac)) {
            return false;
        }
        Cursor cursor = null;
        try {
            // Matches the MAC case-insensitively and stops at one row, so "aa:bb" finds a stored
            // "AA:BB"; any query error counts as not found.
            cursor = IotScanDatabaseHelper.getInstance(context).getReadableDatabase().query("found_device",
                    new String[]{"_id"}, "device_mac=? COLLATE NOCASE", new String[]{mac}, null, null, null, "1");
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            VLog.e(TAG, "[isDeviceAdded] ex:" + e.getMessage());
            return false;
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
    }

    /** Settings of the SDK; init applies them. */
    public static class Builder {
        private Context context;
        private String imei;
        private boolean serverDebug;
        private boolean logDebug;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder serverDebug(boolean serverDebug) {
            this.serverDebug = serverDebug;
            return this;
        }

        public Builder logDebug(boolean logDebug) {
            this.logDebug = logDebug;
            return this;
        }

        public void init() {
            // A missing context fails here rather than later, inside database lookups.
            if (context == null) {
                throw new IllegalArgumentException("IotScanManager needs a context");
            }
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            synchronized (INSTANCE) {
                INSTANCE.context = app;
                INSTANCE.imei = imei;
                INSTANCE.serverDebug = serverDebug;
                INSTANCE.logDebug = logDebug;
            }
            // Runs after the instance fields are set, outside the lock.
            Constants.setContext(app);
        }
    }
}
