/*
 * Collects device, OS, app and display facts for the tips SDK and decides whether a notification
 * may be shown. Device and OS values come from system properties read through ObjectInfo, and from
 * reflection on android.os.FtBuild. App values come from PackageManager. getDeviceParams,
 * getCommonParams and getParamsJson combine these into request parameters, as a map or as a JSON
 * string. The notification checks isInNotificationWindow and isIntervalElapsed read their time
 * window and minimum day gap from the com.vivo.Tips manifest meta-data, with fixed defaults when
 * that read throws. Every method is static, and no state is kept beyond the two package lists.
 */
package tips.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.tipssdk.TipsSdk;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import app.util3.Logger;

public final class TipsUtil {

    /**
     * Packages that isInNotificationWindow accepts at any time of day, without reading the window.
     */
    public static final String[] notifyPackages = new String[]{"com.vivo.sos", "com.vivo.smartanswer"};
    /**
     * Packages that isIntervalElapsed accepts no matter when the last notification was shown.
     */
    public static final String[] skipPackages = new String[]{"com.vivo.sos"};


    public TipsUtil() {
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return ObjectInfo.getProperty("ro.vivo.os.version");
    }



    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; e.g. 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28. The context must be non-null here.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }

    /**
     * Returns 0 for a null context, and uses a density of 3 if the reported one is not positive;
     * e.g. 100px at density 3 gives 33.33 + 0.5, truncated to 33.
     */
    public static int pxToDp(Context context, float px) {
        if (context == null) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            if (scale <= 0.0F) {
                scale = 3.0F;
            }

            return (int) (px / scale + 0.5D);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        if (context != null) {
            Resources res = context.getResources();
            // Looks the framework dimension up by name; getIdentifier returns 0 when it is not
            // found, so the height stays 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = res.getDimensionPixelSize(id);
            }
        }

        return statusBarHeight;
    }


    /**
     * Returns "packageName,versionCodeForTips", where the number is an int from the app's manifest
     * meta-data, e.g. "com.example,5". The number is 0 when the key, the meta-data or the package
     * lookup is missing. A null context gives "".
     */
    public static String getMetaDataInfo(Context context) {
        if (context == null) {
            return "";
        }
        String packageName = context.getPackageName();
        // When the running package is com.vivo.tipssdk.app and TipsLib's base URL differs from the
        // compared one, both the lookup and the reported name switch to com.iqoo.secure; if that
        // package is absent the exception is swallowed and the number stays 0.
        if (TextUtils.equals("com.vivo.tipssdk.app", packageName)) {
            if (!TextUtils.equals(TipsLib.getBaseUrl(), "https://tips.example")) {
                packageName = "com.iqoo.secure";
            }
        }
        StringBuilder builder = new StringBuilder(packageName);
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
        }
        int versionCodeForTips = 0;
        if (info != null) {
            Bundle bundle = info.metaData; // 获得Bundle对象，开始获得数据
            if (bundle != null) {
                versionCodeForTips = bundle.getInt("versionCodeForTips", 0);
            }
        }
        builder.append(",").append(versionCodeForTips);
        Logger.debug("Util", "metaDataInfo = " + builder.toString());
        return builder.toString();
    }


    /**
     * Returns null for an empty path, and an unchanged path when it starts with "http" or the base
     * is empty. Otherwise a slash is inserted only when neither side has one; e.g. "a" + "b" gives
     * "a/b" and "a/" + "b" gives "a/b".
     */
    public static String joinUrl(String baseUrl, String path) {
        String url = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("http")) {
            url = path;
        } else if (!TextUtils.isEmpty(baseUrl)) {
            if (!(baseUrl.endsWith("/") || path.startsWith("/"))) {
                url = baseUrl + "/" + path;
            } else {
                url = baseUrl + path;
            }
        } else {
            url = path;
        }
        return url;
    }
    public static Map<String, String> getDeviceParams() {
        // A mutable HashMap, because getCommonParams adds more keys to the map returned here.
        Map<String, String> params = new HashMap();
        params.put("model", getModel());
        params.put("productName", getProductName());
        params.put("romVer", getRomVersion());
        return params;
    }
    public static String getDeviceType() {
        String deviceType = ObjectInfo.getPropertyOrDefault("ro.vivo.device.type", "phone");
        // Falls back to "phone" both through the property default and when the property reads as
        // empty.
        return !TextUtils.isEmpty(deviceType) ? deviceType : "phone";
    }

    /**
     * Tries the internet name, then the market name, and adds a "vivo " prefix when the name lacks
     * "vivo" in any case; e.g. "X90" becomes "vivo X90". The final ro.product.model fallback is
     * returned without a prefix.
     */
    public static String getModel() {
        String model = ObjectInfo.getProperty("ro.vivo.internet.name");
        if (!TextUtils.isEmpty(model)) {
            return model.toLowerCase(Locale.getDefault()).contains("vivo") ? model : "vivo " + model;
        } else {
            model = ObjectInfo.getProperty("ro.vivo.market.name");
            if (!TextUtils.isEmpty(model)) {
                return model.toLowerCase(Locale.getDefault()).contains("vivo") ? model : "vivo " + model;
            } else {
                return ObjectInfo.getProperty("ro.product.model");
            }
        }
    }
    /**
     * Returns "0.0.0" when TipsLib reports the Tips app as not installed and "-1" when the package
     * lookup throws, so callers can tell the two cases apart.
     */
    public static String getUcVersion(Context context) {
        if (!TipsLib.isTipsInstalled(context)) {
            return "0.0.0";
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.vivo.Tips", 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }
    /**
     * Returns true at once for packages in skipPackages, and false when the shown time is not
     * earlier than now. Otherwise it compares whole elapsed days (integer division by 86,400,000
     * ms) with the minimum interval; e.g. 2.9 days truncates to 2, which is below the default of
     * 3, so the result is false.
     */
    public static boolean isIntervalElapsed(Context context, long currentTime, long notificationShownTime, String packageName) {
        boolean contains = contains(skipPackages, packageName);
        if (contains) {
            return true;
        }

        if (notificationShownTime >= currentTime) {
            return false;
        }
        long intervalDay = (currentTime - notificationShownTime) / 86400000;
        int interval = getNotificationMinInterval(context);
        return intervalDay >= interval;
    }

    public static boolean isInNotificationWindow(Context context, long currentTime, String packageName) {
        boolean contains = contains(notifyPackages, packageName);

        // 列表中的包总会显示
        if (contains) {
            return true;
        }

        try {
            // Formatting and then parsing "HH:mm" drops the date, so now, start and end all fall
            // on the same base day and compare by time of day only.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date nowTime = format.parse(format.format(new Date(currentTime)));
            // A failure to parse any of the three times, or a failed meta-data read that surfaces
            // here, goes to the catch and returns false.
            Date fromTime = format.parse(getNotificationStartTime(context));
            Date toTime = format.parse(getNotificationEndTime(context));

            Calendar date = Calendar.getInstance();
            Calendar begin = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            date.setTime(nowTime);
            begin.setTime(fromTime);
            end.setTime(toTime);
            // The bounds are strict, so a time exactly equal to the start or end time returns
            // false.
            return date.after(begin) && date.before(end);
        } catch (Exception e) {
            Logger.error("Util", e);
            return false;
        }
    }

    /**
     * A null or empty array gives false. Elements are compared with equals, so a null target never
     * matches.
     */
    public static boolean contains(String[] arr, String targetValue) {
        if (arr == null || arr.length <= 0) {
            return false;
        }
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(targetValue)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins the names of bonded Bluetooth devices with ";", e.g. "Headset;Watch". Any exception,
     * including the one from a null default adapter on hardware without Bluetooth, is logged, and
     * the names gathered so far are returned.
     */
    public static String getBluetoothDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        try {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null && bondedDevices.size() > 0) {
                Iterator iterator = bondedDevices.iterator();

                while (iterator.hasNext()) {
                    BluetoothDevice device = (BluetoothDevice) iterator.next();
                    // Adds the separator only before the second and later names.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(";");
                    }

                    sb.append(device.getName());
                }
            }

            Logger.info("Util", "BluetoothDeviceInfo = " + sb.toString());
        } catch (Exception e) {
            Logger.error("Util", "e = " + e.getMessage());
        }

        return sb.toString();
    }

    /**
     * Extends getDeviceParams with the system version, locale (language_country), Android version,
     * Tips app version and an approximate boot time.
     */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = getDeviceParams();
        params.put("sysver", getSysVersion());
        Locale locale = Locale.getDefault();
        params.put("language", locale.getLanguage() + "_" + locale.getCountry());
        params.put("androidVer", getAndroidVersion());
        params.put("ucver", getUcVersion(context));
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds; e.g.
        // now 1,000,000 with uptime 400,000 gives "600000".
        params.put("elapsedtime", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        return params;
    }

    public static String getSysVersion() {
        String version = ObjectInfo.getProperty("ro.build.version.bbk");
        // Uses ro.vivo.product.version when the bbk version property is empty.
        return TextUtils.isEmpty(version) ? ObjectInfo.getProperty("ro.vivo.product.version") : version;
    }

    public static String getProductName() {
        return ObjectInfo.getProperty("ro.vivo.product.model");
    }

    /**
     * First calls FtBuild.getRomVersion by reflection and returns its value as text only when it
     * is at least 12, e.g. 13.0 gives "13.0". A lower value or any reflection failure falls
     * through to parsing the display-id property.
     */
    public static String getRomVersion() {
        try {
            Class<?> cls = Class.forName("android.os.FtBuild");
            Method method = cls.getDeclaredMethod("getRomVersion");
            method.setAccessible(true);
            Float version = (Float) method.invoke(null);
            if (version >= 12) {
                return String.valueOf(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String osversion = ObjectInfo.getPropertyOrDefault("ro.vivo.os.build.display.id", "Funtouch OS_2.0");
        if (!TextUtils.isEmpty(osversion)) {
            // Splitting on "_" turns "Funtouch OS_3.2" into ["Funtouch OS", "3.2"], which yields
            // "3.2"; any other number of parts yields "2.0". Spaces are then replaced by
            // underscores, and display ids without "Funtouch OS" are returned unchanged.
            if (osversion.contains("Funtouch OS")) {
                String[] temp = osversion.split("_");
                if (temp != null && temp.length == 2) {
                    osversion = temp[1];
                } else {
                    osversion = "2.0";
                }

                if (osversion != null && osversion.contains(" ")) {
                    osversion = osversion.trim().replaceAll(" ", "_");
                }
                return osversion;
            }

            return osversion;
        } else {
            osversion = getOsVersion();
            if (osversion != null && osversion.contains(" ")) {
                osversion = osversion.trim().replaceAll(" ", "_");
            }

            return osversion;
        }
    }

    /**
     * Returns "package,versionCode,versionName" for the running app, or "" when the package lookup
     * fails. It uses the same com.vivo.tipssdk.app substitution as getMetaDataInfo, but reports
     * fixed version values instead of looking them up.
     */
    public static String getAppInfo(Context context) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();

        StringBuilder builder = new StringBuilder();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            if (TextUtils.equals("com.vivo.tipssdk.app", info.packageName)) {
                if (!TextUtils.equals(TipsLib.getBaseUrl(), "https://tips.example")) {
                    builder.append("com.iqoo.secure");
                    builder.append(",");
                    builder.append("834000");
                    builder.append(",");
                    builder.append("8.3.4.0");
                } else {
                    builder.append(info.packageName);
                    builder.append(",");
                    builder.append(info.versionCode);
                    builder.append(",");
                    builder.append(info.versionName);
                }
            } else {
                builder.append(info.packageName);
                builder.append(",");
                builder.append(info.versionCode);
                builder.append(",");
                builder.append(info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.info("Util", "appinfo = " + builder.toString());
        return builder.toString();
    }

    /**
     * Returns a JSON string of system fields plus three app fields from AppInfoUtils2. Those app
     * fields use the context held by the TipsSdk singleton, not a parameter.
     */
    public static String getParamsJson() {
        Map<String, String> params = new HashMap<>();
        params.put("sysver", getSysVersion());
        params.put("productName", getProductName());
        params.put("romVer", getRomVersion());
        String androidVersion = TipsUtil.getAndroidVersion();
        params.put("androidVer", androidVersion);

        String customAppInfo = AppInfoUtils2.getCustomAppInfo(TipsSdk.getInstance().getAppContext());
        params.put("customAppInfo", customAppInfo);
        String appInfo = AppInfoUtils2.getAppInfo(TipsSdk.getInstance().getAppContext());
        params.put("appInfo", appInfo);
        String metaInfo = AppInfoUtils2.getMetaInfo(TipsSdk.getInstance().getAppContext());
        params.put("metaDataInfo", metaInfo);

        JSONObject jsono = new JSONObject(params);
        Logger.debug("Util", "getParams2StringForApp params:" + jsono.toString());
        return jsono.toString();
    }




    /**
     * Uses the same reflective ROM version read as getRomVersion but returns a boolean; any
     * failure, including a missing FtBuild class, gives false.
     */
    public static boolean isRomVersionAtLeast13() {
        boolean result = false;

        try {
            Class<?> cls = Class.forName("android.os.FtBuild");
            Method method = cls.getDeclaredMethod("getRomVersion");
            method.setAccessible(true);
            Float version = (Float)method.invoke((Object)null);
            if (version >= 13.0D) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static boolean isTablet() {
        return TextUtils.equals("tablet", ObjectInfo.getPropertyOrDefault("ro.vivo.device.type", "phone"));
    }

    /**
     * Tablets are never reported as iQOO. Otherwise the series property must equal "iqoo" in any
     * case, and a null property gives false.
     */
    public static boolean isIqooSeries() {
        if (isTablet()) {
            return false;
        } else {
            String series = ObjectInfo.getProperty("ro.vivo.product.series");
            return series != null && series.equalsIgnoreCase("iqoo");
        }
    }

    public static boolean isAndroid11Plus() {
        // API level 30 is Android 11.
        return Build.VERSION.SDK_INT >= 30;
    }


    public static String getNotificationStartTime(Context context) {
        String startTime = "";
        try {
            // Throws into the catch, which supplies "7:00", when com.vivo.Tips is absent or has no
            // meta-data bundle. A bundle present without the key returns null instead of the
            // default.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA);
            startTime = applicationInfo.metaData.getString("tips_sdk_notification_start_time");
        } catch (Exception e) {
            Logger.error("Util", e);
            startTime = "7:00";
        }

        return startTime;
    }

    public static String getNotificationEndTime(Context context) {
        String endTime = "";

        try {
            // The same rules as the start time apply, with "23:00" used when the read throws.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA);
            endTime = applicationInfo.metaData.getString("tips_sdk_notification_end_time");
        } catch (Exception e) {
            Logger.error("Util", e);
            endTime = "23:00";
        }

        return endTime;
    }

    public static int getNotificationMinInterval(Context context) {
        int startTime = 0;
        try {
            // The value is a number of days, since isIntervalElapsed compares it with whole
            // elapsed days. It is 3 both when the key is missing and when the read throws.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA);
            startTime = applicationInfo.metaData.getInt("tips_sdk_notification_min_interval", 3);
        } catch (Exception e) {
            Logger.error("Util", e);
            startTime = 3;

        }

        return startTime;
    }


}
