/*
 * Collects device, app, locale and location details into one process-wide instance that callers
 * turn into JSON or text. getHeaderParam creates the instance lazily under a class lock. Field
 * initializers snapshot DataBus, Build and the default Locale at that moment, and the constructor
 * adds the screen resolution. Later calls fill in a device ID, channel ID or TedSdk version that
 * were still unset when the instance was built. Location and map type change only through the
 * setters.
 */
package com.calrorix.android.contacts.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.calrorix.android.sdk.TedSdk;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeaderParam {
    /**
     * Map type constants; mapType starts at the int default 0, so it equals MAP_BAIDU until
     * setMapType is called.
     */
    public static final int DEFAULT_MAP = -1;

    public static final int MAP_BAIDU = 0;

    public static final int MAP_GAODE = 1;

    private static final boolean DEBUG = false;

    private static final String TAG = "HeaderParam";

    private String deviceName = "android";  // 设备名
    /**
     * deviceId and channelId copy DataBus when the instance is built, and getHeaderParam copies
     * DataBus again while they are still empty or -1.
     */
    private String deviceId = DataBus.DID;  // 设备唯一ID
    private String appVersion = DataBus.APP_VERSION;  // app版本名
    private int osVersion = Build.VERSION.SDK_INT;  // Android系统版本
    private String model = Build.MODEL; // 设备型号
    private String manufacturer = Build.MANUFACTURER; // 设备生产商
    private String phoneNumber1; // 默认的手机号
    private int channelId = DataBus.CID;  // app打包渠道
    private float longitude = 0; // 经度
    private float latitude = 0; // 纬度
    private int mapType; // 地图类型
    private String resolution; // 手机分辨率

    @Deprecated
    private String operator;    // 运营商，已废弃
    private String phoneNumber2; // 第2张卡的手机号
    private String imsi1; // imsi
    private String imsi2; // imsi2
    private String tedSdkVersion; // TedSdk版本
    /**
     * Country and display language are read once from the default Locale, so a later locale change
     * does not reach the shared instance.
     */
    private String country = Locale.getDefault().getCountry(); //国家
    private String language = Locale.getDefault().getDisplayLanguage(); //语言

    private String brand = Build.BRAND;//手机品牌
    private static HeaderParam sHeaderParam;

    /**
     * A null context returns before the resolution is measured, which leaves resolution null.
     */
    private HeaderParam(final Context context, boolean showProfile) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            if (TextUtils.isEmpty(DataBus.DID)) {
                DataBus.DID = "";
            }
            deviceId = DataBus.DID;
        }

        resolution = getScreenResolution(context);
    }

    public static HeaderParam getHeaderParam(Context context) {
        return getHeaderParam(context, true);
    }

    /**
     * Only the first call's context builds the instance, so the resolution comes from that
     * context. Each later call fills fields that are still missing: an empty deviceId from
     * DataBus.DID, a channelId of -1 from DataBus.CID, and a null tedSdkVersion from
     * TedSdk.getVersion. The first call never sets tedSdkVersion, so it stays null until a second
     * call or setTedSdkVersion.
     */
    public static HeaderParam getHeaderParam(Context context, boolean showProfile) {
        if (sHeaderParam == null) {
            synchronized (HeaderParam.class) {
                if (sHeaderParam == null) {
                    sHeaderParam = new HeaderParam(context, showProfile);
                }
            }
        } else {
            if (TextUtils.isEmpty(sHeaderParam.deviceId)) {
                if (TextUtils.isEmpty(DataBus.DID)) {
                    DataBus.DID = "";
                }
                sHeaderParam.deviceId = DataBus.DID;
            }
            if (sHeaderParam.channelId == -1) {
                sHeaderParam.channelId = DataBus.CID;
            }

            if (sHeaderParam.tedSdkVersion == null) {
                sHeaderParam.tedSdkVersion = TedSdk.getVersion(context);
            }
        }

        return sHeaderParam;
    }

    /**
     * The height in pixels comes before the width in the returned string.
     */
    private static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels + "" + displayMetrics.widthPixels;
    }

    public String getImsi1() {
        return imsi1;
    }

    public String getImsi2() {
        return imsi2;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTedSdkVersion(String tedSdkVersion) {
        this.tedSdkVersion = tedSdkVersion;
    }

    /**
     * Longitude and latitude go into one array as strings, longitude first. A JSONException is
     * swallowed, so the returned object may hold only the entries put before the failure.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("", deviceId);
            json.put("", appVersion);
            json.put("", osVersion);
            json.put("", manufacturer);
            json.put("", channelId);
            JSONArray array = new JSONArray();
            array.put(Float.toString(longitude));
            array.put(Float.toString(latitude));
            json.put("", array);
            json.put("", mapType);
            json.put("", operator);
            json.put("", imsi1);
            json.put("", imsi2);
            // The city code is read from DataBus on each call rather than stored in a field, so it
            // reflects the value at call time.
            json.put("", DataBus.USER_CITY_CODE);
            json.put("", tedSdkVersion);
            json.put("", country);
            json.put("", language);
            json.put("", brand);
        } catch (JSONException e) {
        }

        return json;
    }

    @Override
    public String toString() {
        // Unlike toJson, latitude comes before longitude here. The text also includes deviceName,
        // model, both phone numbers and resolution.
        return ""
                + deviceName + ""
                + deviceId + ""
                + appVersion + ""
                + osVersion + ""
                + model + ""
                + manufacturer + ""
                + phoneNumber1 + ""
                + channelId + ""
                + latitude + ":" + longitude + ""
                + mapType + ""
                + resolution + ""
                + operator + ""
                + phoneNumber2 + ""
                + imsi1 + ""
                + imsi2 + ""
                + DataBus.USER_CITY_CODE + ""
                + tedSdkVersion + ""
                + country + ""
                + language + ""
                + brand;
    }
}
