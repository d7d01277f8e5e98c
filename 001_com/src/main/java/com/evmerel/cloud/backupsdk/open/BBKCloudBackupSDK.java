package com.evmerel.cloud.backupsdk.open;

import android.util.Log;

/**
 * Entry of the cloud backup SDK: an app registers the handler the backup service calls to back
 * up and restore its data. Stand-in for the service side, which is not on this device: the
 * handler is kept for the process and handed out by getDataHandler.
 */
public class BBKCloudBackupSDK {
    private static final String TAG = "BBKCloudBackupSDK";
    private static volatile BBKCloudBackupSDK sInstance;

    private IBackupRestoreHandler mDataHandler;

    private BBKCloudBackupSDK() {
    }

    public static BBKCloudBackupSDK getInstance() {
        if (sInstance == null) {
            synchronized (BBKCloudBackupSDK.class) {
                if (sInstance == null) {
                    sInstance = new BBKCloudBackupSDK();
                }
            }
        }
        return sInstance;
    }

    public synchronized void registerDataHandler(IBackupRestoreHandler handler) {
        Log.d(TAG, "registerDataHandler " + handler);
        mDataHandler = handler;
    }

    public synchronized IBackupRestoreHandler getDataHandler() {
        return mDataHandler;
    }
}
