package com.vivo.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.utils.NightModeUtils;
import com.vivo.common.log.CommonLogger;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.calendar2.ComponentUtils;
import app.monitor.AppCreateMonitor;
import app.sysprop.SystemPropertyUtils;
import statusbar.StatusBarUtils;

/**
 * Shared helpers of the app: empty checks, device and version info, date formatting, the
 * collect/upload schedule counters and a few window and text helpers.
 */
public final class CollectionUtils {
    private static final String TAG = "CollectionUtils";

    /** Track times at or below this (2017-01-01 00:00 UTC+8) come from an unset clock. */
    public static final long DEMO_TIME = 1483200000000L;

    /** Test switch of the app, the same property ActivityUtils reads. */
    public static final boolean TEST_MODE = SystemPropertyUtils.getSystemBooleanProperty(
            "persist.vivo.assistant.test", false);
    public static final boolean testMode = TEST_MODE;
    public static final boolean isTestMode = TEST_MODE;

    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int SDK_VERSION = SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int sdkVersion = SDK_INT;
    public static final int VERSION_P = Build.VERSION_CODES.P;
    public static final int sdkVersionP = VERSION_P;

    /** privateFlags of a window is set by reflection only below API 30. */
    public static final int currentVersion = SDK_INT;
    public static final int privateFlagsVersion = Build.VERSION_CODES.R;

    /** Width of a lone card button; the video card's button is wider. */
    public static final int defaultBtnWidth = dpToPxInt(96);
    public static final int videoBtnWidth = dpToPxInt(136);

    public static String IMEI = "";

    /** Retries of the current upload and config update period. */
    public static int uploadCount = 0;
    public static int updateCount = 0;

    /** Default upload and config update periods, in seconds. */
    private static final long DEFAULT_UPLOAD_FREQUENCY = 24 * 60 * 60;
    private static final long DEFAULT_UPDATE_FREQUENCY = 24 * 60 * 60;
    private static final String KEY_UPLOAD_FREQUENCY = "upload_frequency";
    private static final String KEY_UPDATE_FREQUENCY = "update_frequency";

    private static final String SQL_INJECTION_CHARS = "'\";\\%_*()=<>|&-";

    private CollectionUtils() {
    }

    private static Context appContext() {
        return VivoAssistantApplication.getInstance();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    /** Number of entries over all lists of the map. */
    public static int getTotalSize(Map<?, ? extends Collection<?>> map) {
        if (map == null) {
            return 0;
        }
        int size = 0;
        for (Collection<?> values : map.values()) {
            if (values != null) {
                size += values.size();
            }
        }
        return size;
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            CommonLogger.e(TAG, "close: " + e.getMessage());
        }
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Title of a parcel's card, as ExpressUtils builds it: the express label, the month and day the
     * card was updated and the time now, joined by "_".
     */
    public static String getExpressTitle(com.vivo.assistant.controller.notification.model.CardInfo info) {
        Context context = VivoAssistantApplication.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        long cardTime = info.updateTime > 0 ? info.updateTime : System.currentTimeMillis();
        return context.getString(com.vivo.assistant.express.R.string.express) + "_"
                + app.log3.DateFormatUtils.formatMonthDay(context, cardTime, timeZone) + "_"
                + app.log3.DateFormatUtils.formatTimeHms(context, System.currentTimeMillis(), timeZone);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static int dpToPxInt(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** URL-encodes a query parameter as UTF-8; null gives "". */
    public static String encodeParam(String param) {
        if (param == null) {
            return "";
        }
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CommonLogger.e(TAG, "encodeParam: " + e.getMessage());
            return param;
        }
    }

    /** Drops the characters that could end or extend an SQL literal. */
    public static String filterSqlInjection(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (SQL_INJECTION_CHARS.indexOf(c) < 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Decrypts a server payload (Base64, AES/CBC) with the given Base64 key. */
    public static String decrypt(String key, String data) throws Exception {
        return ComponentUtils.decryptAes(key, data);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatDateInZone(long time, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date(time));
    }

    /** Calendar days from the first date to the second: 1 when the second is tomorrow. */
    public static int getDayDiff(Date from, Date to) {
        // Rounding absorbs a daylight saving hour between the two midnights
        return (int) Math.round((startOfDay(to.getTime()) - startOfDay(from.getTime()))
                / (24.0 * 60 * 60 * 1000));
    }

    public static int getDayDiff(long from, long to) {
        return getDayDiff(new Date(from), new Date(to));
    }

    public static int getDayOffset(Date from, Date to) {
        return getDayDiff(from, to);
    }

    public static int getDeltaDays(Date from, Date to) {
        return getDayDiff(from, to);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isChinese() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage());
    }

    public static boolean isChineseEnv() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The product model, e.g. of the request's pd field. */
    public static String getVivoModel() {
        return SystemPropertyUtils.productModel;
    }

    public static String getVivoProductModel() {
        return SystemPropertyUtils.productModel;
    }

    public static String getProduct() {
        return SystemPropertyUtils.productModel;
    }

    /** Device form: phone, tablet, foldable. */
    public static String getPd() {
        String type = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.device.type", "phone");
        return TextUtils.isEmpty(type) ? "phone" : type;
    }

    public static String getProductVersion() {
        return SystemPropertyUtils.productVersion;
    }

    public static String getSystemVersion() {
        return SystemPropertyUtils.productVersion;
    }

    public static String getSysVersion() {
        return SystemPropertyUtils.productVersion;
    }

    /** The ROM version, e.g. "rom_4.0"; "" when unknown. */
    public static String getRomVersion() {
        String rom = SystemPropertyUtils.romVersion;
        return rom == null ? "" : rom;
    }

    public static PackageInfo getPackageInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return appContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            CommonLogger.d(TAG, "getPackageInfo: not installed " + packageName);
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Version code of the package, or -1 when it is not installed. */
    public static int getAppVersionCode(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** Version name of the package, or "" when it is not installed. */
    public static String getAppVersionName(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(String packageName) {
        return String.valueOf(getAppVersionCode(packageName));
    }

    /** False while the app restarts abnormally often; the background work then stays off. */
    public static boolean canStart() {
        return !AppCreateMonitor.getInstance().isRestartAbnormal();
    }

    /** Data is collected only while the assistant is switched on. */
    public static boolean isCollectSwitchOn(Context context) {
        return com.vivo.assistant.controller.notification.NotificationController.getInstance().isEnabled();
    }

    /** Seconds between two uploads of collected data. */
    public static long uploadFrequency(Context context) {
        return prefs().getLong(KEY_UPLOAD_FREQUENCY, DEFAULT_UPLOAD_FREQUENCY);
    }

    /** Seconds between two config requests. */
    public static long updateFrequency(Context context) {
        return prefs().getLong(KEY_UPDATE_FREQUENCY, DEFAULT_UPDATE_FREQUENCY);
    }

    private static SharedPreferences prefs() {
        return VivoAssistantApplication.getInstance().getAssistantPreferences();
    }

    /** Window set-up every screen of the app shares: system bars drawn by the app. */
    public static void initActivity(Activity activity) {
        setupActivity(activity);
        StatusBarUtils.setStatusBarLight(activity, !NightModeUtils.isNightMode(activity));
    }

    public static void setupActivity(Activity activity) {
        StatusBarUtils.initWindow(activity);
    }

    /** Class name and every instance field, for logs. */
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!first) {
                        sb.append(", ");
                    }
                    sb.append(field.getName()).append('=').append(field.get(object));
                    first = false;
                } catch (Exception e) {
                    CommonLogger.d(TAG, "objectToString: " + field.getName());
                }
            }
        }
        return sb.append('}').toString();
    }

    public static String toDebugString(Object object) {
        return objectToString(object);
    }
}
