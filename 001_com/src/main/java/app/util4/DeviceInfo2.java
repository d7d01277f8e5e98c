package app.util4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.utils.BasicParam;

import app.log3.DeviceIdUtils;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;

public class DeviceInfo2 {
    public static BasicParam basicParam = new BasicParam();

    public static String model = "";
    public static String systemVersion = "";
    public static String appVersion = "";
    /**
     * 虚拟sn（单板）
     */
    public static String androidId = "";

    public static String cachedAndroidId = "";
    /**
     * 获取虚拟sn（单板），首次获取后缓存
     */
    public static String getEmmcId(){
        // Caches the storage id. An empty result is not cached, so it is fetched again on the next
        // call.
        if(TextUtils.isEmpty(androidId)){
            androidId = SystemPropertyUtils.getStorageId();
        }
        return androidId;
    }

    /**
     * android_id
     */
    public static String getAndroidId() {
        // Stays empty while the ISdkContext service is unregistered, and is retried on later
        // calls.
        if(TextUtils.isEmpty(cachedAndroidId)){
            ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            if(sdkContext != null){
                // Read from Settings.System under the "android_id" key.
                cachedAndroidId = Settings.System.getString(sdkContext.getAppContext().getContentResolver(), "android_id");
            }
        }
        return cachedAndroidId;
    }

    public static String productId = "";

    /**
     * Overwrites and returns one shared static instance, so every caller sees the latest values.
     */
    public static BasicParam getBasicParam(){
        // imei is always sent blank, both here and in getParamMap.
        basicParam.setImei("");
        basicParam.setEmmcid(getEmmcId());
        basicParam.setModel(model);
        basicParam.setPd(productId);
        basicParam.setSysver(systemVersion);
        basicParam.setAppver(appVersion);
        basicParam.setAndroidId(getAndroidId());
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            basicParam.setVaid(DeviceIdUtils.getVaid(sdkContext.getAppContext()));
        }
        return basicParam;
    }


    public static ArrayMap<String,String> getParamMap(Context context){
        ArrayMap<String,String> paramMap = new ArrayMap<>();
        paramMap.put("imei","");
        paramMap.put("vaid", DeviceIdUtils.getVaid(context));
        paramMap.put("emmcid",getEmmcId());
        paramMap.put("model",model);
        paramMap.put("pd",productId);
        paramMap.put("sysver",systemVersion);
        paramMap.put("appver",appVersion);
        paramMap.put("androidId",getAndroidId());
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            paramMap.put("vaid", DeviceIdUtils.getVaid(sdkContext.getAppContext()));
        }
        return paramMap;
    }


    public static String getHostInfo() {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            return SystemPropertyUtils.getImei(sdkContext.getAppContext());
        }
        // Returned when the ISdkContext service is not registered.
        return "unknow";
    }

    public static String getImei(Context context) {
        return SystemPropertyUtils.getImei(context);
    }

    /**
     * The IMEI, or def when it cannot be read ("unknow" or empty).
     */
    public static String getImei(String def, Context context) {
        String imei = getImei(context);
        return (TextUtils.isEmpty(imei) || "unknow".equals(imei)) ? def : imei;
    }

    /**
     * Whether the clock follows the network time (the auto time setting); false while the
     * ISdkContext service is not registered.
     */
    public static boolean isTimeSynced() {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext == null) {
            return false;
        }
        return Settings.Global.getInt(sdkContext.getAppContext().getContentResolver(), "auto_time", 0) != 0;
    }

    // the race service's name for the test server switch
    public static boolean isTestEnv() {
        return SystemPropertyUtils.isTestServerEnabled();
    }

    /** A system property, or def when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    /** The channel the app declares under key in its manifest meta-data; "" when missing. */
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    /** The preferred instruction set, e.g. "arm64-v8a". */
    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Pixels per inch of the screen (horizontal). */
    public static int getPpi(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().xdpi);
    }

    public static int getCameraNum(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return 0;
        }
        try {
            return manager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static int getSensorNum(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager == null ? 0 : manager.getSensorList(Sensor.TYPE_ALL).size();
    }

    /** A ROM of the newer style (version 13 on), whose menus open as a dialog rather than a popup. */
    public static boolean isNewStyleRom() {
        return tips.util.TipsUtil.isRomVersionAtLeast13();
    }

    /** A tablet: the smallest screen side is at least 600dp. */
    public static boolean isPadDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Whether a system dialog shows its positive button on the left. The platform's button bar
     * runs negative then positive, so that is the case in right-to-left layouts.
     */
    public static boolean isPositiveButtonFirst() {
        return Resources.getSystem().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
