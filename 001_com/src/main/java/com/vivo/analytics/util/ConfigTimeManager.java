package com.vivo.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.analytics.core.ReportServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the report config of each appId (DebugConfig) and refreshes it from the server once its
 * update time has passed. The update time of each config type can be set; the shortest one set
 * decides, one day when none is.
 */
public final class ConfigTimeManager {
    private static final String TAG = "ConfigTimeManager";

    private static final String PREFS_NAME = "vivo_analytics_config";
    private static final String KEY_CONFIG = "report_config_";
    private static final String KEY_UPDATE = "update_";
    private static final String KEY_CONFIG_TIME = "config_time_";

    private static final long DEFAULT_CONFIG_TIME = 24 * 60 * 60 * 1000L;

    private final Map<String, DebugConfig> mConfigs = new ConcurrentHashMap<>();

    private ConfigTimeManager() {
    }

    public static ConfigTimeManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Loads the config stored for the appId, then refreshes it when it is due. */
    public void netInit(Context context, String appId) {
        if (context == null || appId == null) {
            return;
        }
        mConfigs.put(appId, new DebugConfig(readConfig(getPrefs(context).getString(KEY_CONFIG + appId, null))));
        checkConfig(context, appId);
    }

    /** Asks the server for the appId's config when its update time has passed since the last ask. */
    public void checkConfig(Context context, String appId) {
        if (context == null || appId == null) {
            return;
        }
        SharedPreferences prefs = getPrefs(context);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_UPDATE + appId, 0L);
        if (now - last < getConfigTime(prefs) && now >= last) {
            return;
        }
        // The ask is recorded even when it fails, so a missing server is not asked on every report.
        SharedPreferences.Editor editor = prefs.edit().putLong(KEY_UPDATE + appId, now);
        String config = ReportServer.fetchConfig(appId);
        JSONObject json = readConfig(config);
        if (json != null) {
            editor.putString(KEY_CONFIG + appId, config);
            mConfigs.put(appId, new DebugConfig(json));
            LogUtil.i(TAG, "checkConfig, updated " + appId);
        }
        editor.apply();
    }

    public void setConfigTime(Context context, String configType, long configTime) {
        if (context == null || configType == null || configTime <= 0) {
            LogUtil.e(TAG, "setConfigTime, invalid " + configType + ": " + configTime);
            return;
        }
        getPrefs(context).edit().putLong(KEY_CONFIG_TIME + configType, configTime).apply();
    }

    /** The appId's config; the default one (all allowed) until one is loaded. */
    public DebugConfig getConfig(String appId) {
        DebugConfig config = appId == null ? null : mConfigs.get(appId);
        return config != null ? config : new DebugConfig(null);
    }

    private static long getConfigTime(SharedPreferences prefs) {
        long time = DEFAULT_CONFIG_TIME;
        boolean set = false;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_CONFIG_TIME) && entry.getValue() instanceof Long) {
                long value = (Long) entry.getValue();
                time = set ? Math.min(time, value) : value;
                set = true;
            }
        }
        return time;
    }

    private static JSONObject readConfig(String config) {
        if (config == null) {
            return null;
        }
        try {
            return new JSONObject(config);
        } catch (JSONException e) {
            LogUtil.e(TAG, "readConfig, bad config", e);
            return null;
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static class Holder {
        private static final ConfigTimeManager INSTANCE = new ConfigTimeManager();
    }
}
