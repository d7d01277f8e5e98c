package com.vivo.assistant.services.config.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterCallback;

import logicmanager.LogicManagers;

/**
 * Asks the config center for the modules' configs (the settings among them) and keeps whether
 * the last request was answered, so that a failed one is made again once the network is back.
 */
public class ConfigRequestManager {
    private static final String TAG = "ConfigRequestManager";
    private static final String PREF_NAME = "config_request";
    private static final String KEY_LAST_SUCCESS = "last_request_success";
    private static volatile ConfigRequestManager sInstance;

    private final Context mContext;

    private ConfigRequestManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConfigRequestManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigRequestManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A forced request always goes out; an unforced one only while the last was not answered.
     */
    public void request(boolean force) {
        if (!force && isLastRequestSuccess()) {
            CommonLogger.d(TAG, "request skipped, last request succeeded");
            return;
        }
        CommonLogger.d(TAG, "request force = " + force);
        // Counts as failed until the answer comes
        setLastRequestSuccess(false);
        LogicManagers.getConfigCenterManager().requestConfig(new IConfigCenterCallback() {
            @Override
            public void onFailed(int code, String content) {
                CommonLogger.d(TAG, "request failed code = " + code);
                setLastRequestSuccess(false);
            }

            @Override
            public void onSuccess(int code, String content) {
                CommonLogger.d(TAG, "request succeeded code = " + code);
                setLastRequestSuccess(true);
            }
        });
    }

    /** Whether the last request was answered; false before the first one. */
    public boolean isLastRequestSuccess() {
        return prefs().getBoolean(KEY_LAST_SUCCESS, false);
    }

    private void setLastRequestSuccess(boolean success) {
        prefs().edit().putBoolean(KEY_LAST_SUCCESS, success).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
