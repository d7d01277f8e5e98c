/*
 * Static helpers for the car parking feature: getFunctionSelectState reads the user's auto-parking
 * switch from one of two preference stores chosen by Android version, and both stores default to
 * on. getParkLocationThreshold and isEnableNetLocation read entries from the OnlineTipsParse
 * online response map and fall back to fixed defaults when the map, entry or integer value is
 * missing. isHbSupportParkNetLoc reads a boolean meta-data flag from the manifest of the mirafen
 * package.
 */
package com.vivo.assistant.services.scene.car;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;

import log.AppLog;

import app.prefs.GenericPrefs;

import app.service2.SdkServiceRegistry;

public class CarSwitchManager {

    public static final String TAG = "CarSwitchManager";

    public static final String SP_AUTO_GENERATE_PARKING_INFO = "auto_generate_parking_info";


    /**
     * 查询车载开关设置
     * true:开：上车自动创建停车位置
     */
    public static boolean getFunctionSelectState() {
        // On R or later the switch is read from the key auto_generate_parking_info through
        // GenericPrefs, defaulting to true when unset.
        if (VersionSupportUtils.isAndroidROrLater()) {
            //r版本之后选择读取新开关
            //true:开：上车自动创建停车位置
            boolean selectState = (Boolean) GenericPrefs.getDefaultPref(SdkServiceRegistry
                    .getService(ISdkContext.class).getAppContext(), SP_AUTO_GENERATE_PARKING_INFO, Boolean.TRUE);
            AppLog.d(TAG, "read new switch value defSharedPrefValue:" + selectState);
            return selectState;
        } else {
            // Before R the key parking_select is used, also defaulting to true; false comes back
            // only when the stored value is false or no preferences object is returned.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication());
            if (defaultSharedPreferences != null) {
                boolean carSwitch = defaultSharedPreferences.getBoolean("parking_select", true);
                return carSwitch;
            } else {
                return false;
            }
        }
    }

    /**
     * 获取请求位移的距离阈值
     */
    public static float getParkLocationThreshold() {
        // The integer value is widened to float. Example: "800" gives 800; "abc" or a decimal such
        // as "600.5" throws NumberFormatException and falls back to 600, as does a missing entry.
        // Only NumberFormatException is caught.
        try {
            ArrayMap<String, ConfigModel> configModelArrayMap = OnlineTipsParse.getInstance().
                    getOnlineResponse();
            if (configModelArrayMap == null || configModelArrayMap.isEmpty()) {
                AppLog.v(TAG, "getParkLocationThreshold configModelArrayMap is null");
                return 600;
            }
            if (!configModelArrayMap.isEmpty()) {
                ConfigModel model = configModelArrayMap.get("park_location_threshold");
                if (model != null) {
                    AppLog.d(TAG, "config:" + model.getValue() + " getVersion:" + model.getVersion());
                    return Integer.parseInt(model.getValue());
                }
            }
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "isEnableNetLocation:" + e);
        }
        return 600;
    }

    /**
     * 判断当前是否支持拉取网络位置，根据升级策略来判断
     *
     * @return true - 支持，false - 不支持
     */
    public static boolean isEnableNetLocation() {
        // Network location is on by default and turns off only when park_location_strategy parses
        // above 102100; for example "102101" gives false, while "102100" or an unparsable value
        // gives true.
        try {
            ArrayMap<String, ConfigModel> configModelArrayMap = OnlineTipsParse.getInstance().
                    getOnlineResponse();
            if (configModelArrayMap == null || configModelArrayMap.isEmpty()) {
                return true;
            }
            ConfigModel model = configModelArrayMap.get("park_location_strategy");
            if (model != null) {
                AppLog.d(TAG, "config:" + model.getValue() + "getVersion:" + model.getVersion());
                return Integer.parseInt(model.getValue()) > 102100 ? false : true;
            }
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "isEnableNetLocation:" + e);
        }
        return true;
    }

    /**
     * hiboard是否支持拉取网络位置
     */
    public static boolean isHbSupportParkNetLoc(Context context) {
        // Any exception, such as the package not being installed or the app having no meta-data,
        // leaves the result false; a missing key also reads as false.
        boolean isSupport = false;
        try {
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().
                    getApplicationInfo("com.vivo.mirafen",
                            PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            isSupport = metaData.getBoolean("com.vivo.mirafen.support_modify_loc");
            AppLog.d(TAG, "isHbSupportParkNetLoc = " + isSupport);
        } catch (Exception e) {
            AppLog.error(TAG, "isHbSupportParkNetLoc Exception :" + e);
        }
        return isSupport;
    }


}
