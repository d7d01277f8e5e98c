/*
 * Holds weather alert lookup tables in public static maps and refreshes them from the config entry
 * stored under "VAWeather". Each suffix has a pair of maps: one from a key to a WeatherAlertTitle
 * and one from a key to a level string. One priority map and one icon map are shared by all
 * suffixes. The maps start empty, so readers see no entries until updateWeatherConfig has run
 * successfully; after that, the fields hold whatever map objects the config getters returned. The
 * singleton accessor has no state of its own, since all data lives in static fields.
 */
package com.vivo.assistant.services.scene.weather;

import com.vivo.base.config.ConfigUpdateManager;
import com.vivo.core.config.model.WeatherConfig;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.weather.model.WeatherAlertTitle;

import java.util.HashMap;

public class WeatherConfigUtil {
    /**
     * Per-suffix title tables. Each starts empty and is replaced wholesale by updateWeatherConfig,
     * so a caller that keeps an old map reference goes on reading the old table.
     */
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleCN = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleEG = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleEN = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleHI = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleHK = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleIN = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleJP = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleKH = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleKR = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleLA = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleMS = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleRU = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleTH = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleTL = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleTW = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleUL = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleVI = new HashMap();
    public static HashMap<String, WeatherAlertTitle> mWeatherAlertTitleZL = new HashMap();
    private static final String TAG = WeatherConfigUtil.class.getSimpleName();
    /**
     * Lazily created shared instance. The class has no instance fields, so every holder works on
     * the same static maps.
     */
    public static WeatherConfigUtil mInstance = null;
    /**
     * Unlike the per-suffix title and level maps, the priority table and the icon table below are
     * shared across all suffixes.
     */
    public static HashMap<String, String> mWeatherAlertLevelPriority = new HashMap();
    public static HashMap<String, Integer> mWeatherTitleIcon = new HashMap();
    /**
     * Level-string tables, one per suffix, reassigned in the same pass as the title tables.
     */
    public static HashMap<String, String> mWeatherAlertLevelCN = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelHK = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelTW = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelZL = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelUL = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelEN = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelKR = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelJP = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelEG = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelLA = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelRU = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelKH = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelVI = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelTL = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelHI = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelTH = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelMS = new HashMap();
    public static HashMap<String, String> mWeatherAlertLevelIN = new HashMap();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WeatherConfigUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WeatherConfigUtil();
        }
        return mInstance;
    }

    /**
     * Fetches the current config object and, only when it is a WeatherConfig, reassigns all
     * thirty-eight static maps from its getters. A null config, or one of another type, leaves
     * every map as it was. Assignments run top to bottom, so if a getter throws, for example the
     * one for HK titles, the priority, icon and CN title maps already hold new values while the
     * rest keep their old ones. The exception is logged and not rethrown.
     */
    public static void updateWeatherConfig() {
        CommonLogger.d(TAG, "updateWeatherConfig");
        // If the manager returns null for this key, nothing is refreshed.
        Object BaseConfig = ConfigUpdateManager.getInstance().getConfig("VAWeather");
        if (BaseConfig != null) {
            try {
                // An entry of a different type under the same key is ignored silently instead of
                // causing a ClassCastException.
                if (BaseConfig instanceof WeatherConfig) {
                    WeatherConfig weatherConfig = (WeatherConfig) BaseConfig;
                    mWeatherAlertLevelPriority = weatherConfig.getWeatherAlertLevelPriority();
                    mWeatherTitleIcon = weatherConfig.getWeatherTitleIcon();
                    mWeatherAlertTitleCN = weatherConfig.getWeatherAlertTitleCN();
                    mWeatherAlertTitleHK = weatherConfig.getWeatherAlertTitleHK();
                    mWeatherAlertTitleTW = weatherConfig.getWeatherAlertTitleTW();
                    mWeatherAlertTitleZL = weatherConfig.getWeatherAlertTitleZL();
                    mWeatherAlertTitleUL = weatherConfig.getWeatherAlertTitleUL();
                    mWeatherAlertTitleEN = weatherConfig.getWeatherAlertTitleEN();
                    mWeatherAlertTitleKR = weatherConfig.getWeatherAlertTitleKR();
                    mWeatherAlertTitleJP = weatherConfig.getWeatherAlertTitleJP();
                    mWeatherAlertTitleEG = weatherConfig.getWeatherAlertTitleEG();
                    mWeatherAlertTitleLA = weatherConfig.getWeatherAlertTitleLA();
                    mWeatherAlertTitleRU = weatherConfig.getWeatherAlertTitleRU();
                    mWeatherAlertTitleKH = weatherConfig.getWeatherAlertTitleKH();
                    mWeatherAlertTitleVI = weatherConfig.getWeatherAlertTitleVI();
                    mWeatherAlertTitleTL = weatherConfig.getWeatherAlertTitleTL();
                    mWeatherAlertTitleHI = weatherConfig.getWeatherAlertTitleHI();
                    mWeatherAlertTitleTH = weatherConfig.getWeatherAlertTitleTH();
                    mWeatherAlertTitleMS = weatherConfig.getWeatherAlertTitleMS();
                    mWeatherAlertTitleIN = weatherConfig.getWeatherAlertTitleIN();
                    mWeatherAlertLevelCN = weatherConfig.getWeatherAlertLevelCN();
                    mWeatherAlertLevelHK = weatherConfig.getWeatherAlertLevelHK();
                    mWeatherAlertLevelTW = weatherConfig.getWeatherAlertLevelTW();
                    mWeatherAlertLevelZL = weatherConfig.getWeatherAlertLevelZL();
                    mWeatherAlertLevelUL = weatherConfig.getWeatherAlertLevelUL();
                    mWeatherAlertLevelEN = weatherConfig.getWeatherAlertLevelEN();
                    mWeatherAlertLevelKR = weatherConfig.getWeatherAlertLevelKR();
                    mWeatherAlertLevelJP = weatherConfig.getWeatherAlertLevelJP();
                    mWeatherAlertLevelEG = weatherConfig.getWeatherAlertLevelEG();
                    mWeatherAlertLevelLA = weatherConfig.getWeatherAlertLevelLA();
                    mWeatherAlertLevelRU = weatherConfig.getWeatherAlertLevelRU();
                    mWeatherAlertLevelKH = weatherConfig.getWeatherAlertLevelKH();
                    mWeatherAlertLevelVI = weatherConfig.getWeatherAlertLevelVI();
                    mWeatherAlertLevelTL = weatherConfig.getWeatherAlertLevelTL();
                    mWeatherAlertLevelHI = weatherConfig.getWeatherAlertLevelHI();
                    mWeatherAlertLevelTH = weatherConfig.getWeatherAlertLevelTH();
                    mWeatherAlertLevelMS = weatherConfig.getWeatherAlertLevelMS();
                    mWeatherAlertLevelIN = weatherConfig.getWeatherAlertLevelIN();
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "updateWeatherConfig error:", e);
            }
        }
    }
}
