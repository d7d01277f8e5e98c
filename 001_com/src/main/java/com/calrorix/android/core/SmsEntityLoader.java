package com.calrorix.android.core;

import android.content.Context;

import com.calrorix.android.smscard.CardBaseAppInfo;
import com.calrorix.android.utils.SmsShortUrlHelper;
import com.calrorix.android.utils.TedSDKLog;

/**
 * Loads the local data the parse results are completed with (the addresses of the card buttons
 * and the apps of sender signatures) once per process, before the engine parses.
 */
public class SmsEntityLoader {
    private static final String TAG = "SmsEntityLoader";

    private static volatile SmsEntityLoader instance;

    private final Context mContext;

    public static SmsEntityLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (SmsEntityLoader.class) {
                if (instance == null) {
                    instance = new SmsEntityLoader(context);
                }
            }
        }
        return instance;
    }

    private SmsEntityLoader(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        reload();
    }

    /**
     * Reads the local data again, e.g. after an update brought new files.
     */
    public void reload() {
        TedSDKLog.begin(TAG);
        SmsShortUrlHelper.getInstance().init(mContext);
        CardBaseAppInfo.init(mContext);
        TedSDKLog.end(TAG);
    }
}
