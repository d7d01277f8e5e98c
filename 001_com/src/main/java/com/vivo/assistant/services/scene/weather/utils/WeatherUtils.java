/*
 * Groups the weather scene's shared helpers behind one lazily built singleton. The first
 * getInstance call opens the default preferences and the "weather_infos" file into static fields,
 * gets a WeatherBase client and reads which of two packages are installed. Switch checks read the
 * default preferences, while writeWeatherSP and readWeatherSP use the weather file. Both
 * shouldAlertRainfall overloads apply one rule: scan forecasts in time order, skip past times,
 * stop at the first time more than two hours ahead, and return true on a rain icon code.
 * updateInstallPackageState keeps the install flags current as package broadcasts arrive.
 */
package com.vivo.assistant.services.scene.weather.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Address;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.network.model.LocalWeatherResponse;
import com.vivo.assistant.services.scene.weather.model.LocalCityInfo;
import com.vivo.assistant.services.scene.weather.model.LocationInfo;
import com.vivo.assistant.location.geo.GeoDistance;
import com.vivo.assistant.utils.TimeCorrectionUtils;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.util.StatisticsUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.weatherbase.model.entity.CityInfo;
import com.vivo.weatherbase.model.entity.CityWeather;
import com.vivo.weatherbase.model.entity.Forecast;
import com.vivo.weatherbase.model.request.QueryParams;
import com.vivo.weatherbase.model.request.QueryRequest;
import com.vivo.weatherbase.model.result.QueryResult;
import com.vivo.weatherbase.WeatherBase;
import com.vivo.weatherbase.WeatherBaseFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUtils {
    private static final String DEFAULT_REUEST_TIME_FORMAT = "YYYYMMDDHHm UTC";
    /**
     * Used by getTimeMillsByTimeString and whenever getTimeMillsByTimeStringWithFormat gets a null
     * format. It has no seconds and no zone, so text is read in the device's default zone.
     */
    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * getWeatherLBSState reports on only when WeatherBase's local weather state equals this value;
     * any other value counts as off.
     */
    private static int LOCALWEATHER_STATE_ON = 1;
    private static final String PACKAGE_NEGATIVE_SCREEN = "com.vivo.mirafen";
    private static final String PACKAGE_VIVO_WEATHER = "com.vivo.weather";
    private static final String TAG = "WeatherUtils";
    /**
     * Used for forecast times in the WeatherBase overload of shouldAlertRainfall. It has no zone
     * letter, so those times are read in the device's default zone.
     */
    public static final String TIME_FORMAT_WITH_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * The trailing X reads an ISO 8601 zone designator such as Z or +08, so these times are taken
     * as absolute instants rather than device-local ones. The list overload of shouldAlertRainfall
     * uses it.
     */
    private static final String TIME_FORMAT_WITH_SECOND_ = "yyyy-MM-dd'T'HH:mm:ssX";
    private static final String WEATHER_SP_FILE_NAME = "weather_infos";
    /**
     * Rain icon codes for network responses, checked by isRainPic(icon, true) and by the list
     * overload of shouldAlertRainfall. Entries are boxed through Integer.valueOf and every value
     * lies within -128..127, where Java shares the boxed instances; containsKey's == comparison
     * relies on that.
     */
    private static final Integer[] WEATHER_RAIN_PIC_CODES_NET = new Integer[]{Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(14), Integer.valueOf(15), Integer.valueOf(16), Integer.valueOf(17), Integer
            .valueOf(18), Integer.valueOf(26), Integer.valueOf(25), Integer.valueOf(29), Integer.valueOf(39), Integer.valueOf(40), Integer.valueOf(41), Integer.valueOf(42)};
    /**
     * Rain icon codes for the local source, checked by isRainPic(icon, false) and by the
     * WeatherBase overload of shouldAlertRainfall; the same -128..127 boxing rule applies.
     */
    private static final Integer[] WEATHER_RAIN_PIC_CODES_LOCAL = new Integer[]{Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(9), Integer.valueOf(10)};
    /**
     * Default preferences holding the user switches. Like sWeatherSP it is static but assigned
     * only in the constructor, so it stays null until getInstance has run once.
     */
    private static SharedPreferences sAppSP;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile WeatherUtils sInstance;
    /**
     * The "weather_infos" preferences file behind writeWeatherSP, the readWeatherSP overloads and
     * writeBooleanInfo.
     */
    private static SharedPreferences sWeatherSP;
    /**
     * Read once, from a system property, when the class loads; it defaults to false and later
     * property changes are not seen.
     */
    public static final boolean PRE_DEBUG = ActivityUtils.getBooleanProperty("persist.vivo.assistant.weather.pre.debug", false);
    private WeatherBase mWeatherBase;
    private boolean mVivoNegativeScreenInstall;
    private boolean mVivoWeatherInstall;
    /**
     * Cached versionCode of the weather package, set by updateVivoWeatherInstallState and reset to
     * 0 by a removal broadcast.
     */
    public int mVivoWeatherVersionCode;
    private Context mContext;
    private ContentResolver mResolver;

    private WeatherUtils(Context context) {
        // Keeps the application context so that the singleton does not hold on to a short-lived
        // caller such as an Activity.
        this.mContext = context.getApplicationContext();
        sAppSP = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        sWeatherSP = this.mContext.getSharedPreferences(WEATHER_SP_FILE_NAME, 0);
        this.mResolver = this.mContext.getContentResolver();
        this.mWeatherBase = WeatherBaseFactory.getInstance(context);
        // Must run after mContext is set, because it queries the package manager through it.
        initPackageInstallState();
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static WeatherUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WeatherUtils.class) {
                if (sInstance == null) {
                    sInstance = new WeatherUtils(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isWeatherEnable() {
        // An unset switch defaults to on, so a fresh install has weather enabled.
        return sAppSP.getBoolean("weather_select", true);
    }

    public boolean isTravelEnable() {
        // True when either the flight or the train switch is on. Both default to on, so only
        // turning both off yields false.
        if (sAppSP.getBoolean("flight_select", true) || sAppSP.getBoolean("train_select", true)) {
            return true;
        }
        return false;
    }

    public boolean isAlertOpen() {
        return sAppSP.getBoolean("main_switch", true);
    }

    /** Local weather alerts go out while both the weather switch and the main switch are on. */
    public boolean shouldAlertLocalWeather() {
        return isWeatherEnable() && isAlertOpen();
    }

    /** Signs the request url through the security client the travel weather helper holds. */
    public String getSecurityUrl(String url) {
        return app.travel.report.WeatherUtils.getInstance(this.mContext).getSecurityUrl(url);
    }

    public int getVivoWeatherVersionCode() {
        return this.mVivoWeatherVersionCode;
    }

    public boolean hasCheckedTempDiff() {
        // False until the flag has been written to the weather file.
        return readWeatherSP("isCheckedTempdiff", false);
    }

    public long getTimeOffset() {
        // No correction is needed when the clock is known to be accurate.
        if (TimeCorrectionUtils.isTimeAccurate(this.mContext)) {
            return 0;
        }
        long offset = TimeCorrectionUtils.getTimeOffset();
        LogUtils.debug(TAG, "getTimeOffset() offset = " + offset);
        // A result of -1 means no known offset and is mapped to 0, so callers can always add the
        // result.
        return offset != -1 ? offset : 0;
    }

    /**
     * synchronized so that concurrent writers don't interleave edits; only String, Boolean,
     * Integer, Long and Float are supported. A null or empty key, a null value or any other type
     * returns false without touching the file; otherwise the result of a synchronous commit is
     * returned.
     */
    public synchronized boolean writeWeatherSP(String key, Object obj) {
        boolean commit;
        if (isNullString(key)) {
            commit = false;
        } else {
            Editor editor = sWeatherSP.edit();
            // The instanceof chain fixes the stored type. For example, Integer 5 is stored with
            // putInt, so it can't be read back through the long overload of readWeatherSP.
            if (obj instanceof String) {
                editor.putString(key, (String) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Integer) {
                editor.putInt(key, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                editor.putLong(key, ((Long) obj).longValue());
            } else if (obj instanceof Float) {
                editor.putFloat(key, ((Float) obj).floatValue());
            } else {
                // Returning here skips commit, so the partly built editor is dropped.
                return false;
            }
            // commit writes synchronously and returns whether the write reached storage.
            commit = editor.commit();
        }
        return commit;
    }

    /**
     * Each overload throws ClassCastException if the key holds another type, for example a Long
     * key read through this String overload.
     */
    public String readWeatherSP(String key, String defaultStr) {
        return sWeatherSP.getString(key, defaultStr);
    }

    public long readWeatherSP(String key, long defaultValue) {
        return sWeatherSP.getLong(key, defaultValue);
    }

    public boolean readWeatherSP(String key, boolean defaultValue) {
        return sWeatherSP.getBoolean(key, defaultValue);
    }

    public boolean isNullString(String str) {
        // Only null and "" count as empty; a string of spaces does not.
        return str == null || str.equals("");
    }

    /**
     * Returns the instant at which the device's default-zone clock shows the same wall-clock time
     * that time shows in timeZoneId. Example: with the device zone at UTC, 12:00 UTC in a UTC+9
     * zone gives fields of 21:00, so the result is 21:00 UTC, nine hours later. A non-positive
     * time returns 0, and an unknown id falls back to GMT, as TimeZone.getTimeZone does.
     */
    public long getTimeZoneTime(long time, String timeZoneId) {
        if (time <= 0) {
            return 0;
        }
        TimeZone timeZone;
        if (timeZoneId == null || timeZoneId.equals("")) {
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Setting the zone after the millis makes the get calls below recompute every field in
        // that zone.
        calendar.setTimeZone(timeZone);
        // A fresh Calendar in the default zone. Every field from YEAR down to MILLISECOND is
        // overwritten below, so its current time leaves nothing behind.
        Calendar dateCalendar = Calendar.getInstance();
        // Field ids 1, 2, 5, 11, 12, 13 and 14 are Calendar.YEAR, MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        dateCalendar.set(1, calendar.get(1));
        dateCalendar.set(2, calendar.get(2));
        dateCalendar.set(5, calendar.get(5));
        dateCalendar.set(11, calendar.get(11));
        dateCalendar.set(12, calendar.get(12));
        dateCalendar.set(13, calendar.get(13));
        dateCalendar.set(14, calendar.get(14));
        return dateCalendar.getTimeInMillis();
    }

    /**
     * Parses str with formatStr in the default locale; a pattern without a zone reads the text in
     * the device's default zone. Any failure returns 0: a parse error, a bad pattern
     * (IllegalArgumentException) and a null str (NullPointerException) are all caught. Callers can
     * therefore treat 0 as unparsed.
     */
    public long getTimeMillsByTimeStringWithFormat(String str, String formatStr) {
        long time = 0;
        if (formatStr == null) {
            formatStr = DEFAULT_TIME_FORMAT;
        }
        try {
            // tz only feeds the log line; parsing uses sdf's own default zone.
            TimeZone tz = TimeZone.getDefault();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
            cal.setTime(sdf.parse(str));
            time = cal.getTimeInMillis();
            LogUtils.debug(TAG, "timeZone = " + tz.getDisplayName() + ", str = " + str + ", timeLong = " + time);
            return time;
        } catch (ParseException e) {
            LogUtils.logError(TAG, "parse time error! timeStr = " + str + ", formatStr = " + formatStr);
            return time;
        } catch (Exception e2) {
            LogUtils.logException(TAG, "getTimeMillsByTimeString error:", e2);
            return time;
        }
    }

    public long getTimeMillsByTimeString(String str) {
        return getTimeMillsByTimeStringWithFormat(str, DEFAULT_TIME_FORMAT);
    }

    public void removeDestWeatherCardAndNotify() {
        removeDestWeatherCardAndNotify(false);
    }

    /**
     * Cancels the WEATHER notifications with ids 1 and 2, then removes the matching cards. With
     * removeWithCard it looks up each card and passes the object to removeCard; otherwise it
     * removes by type and id.
     */
    public void removeDestWeatherCardAndNotify(boolean removeWithCard) {
        NotificationHelper.cancelNotification("WEATHER", 1);
        NotificationHelper.cancelNotification("WEATHER", 2);
        if (removeWithCard) {
            NotificationCard cardWithMorning = NotificationCardManager.getInstance().getCard("WEATHER", 1);
            NotificationCard cardWithNight = NotificationCardManager.getInstance().getCard("WEATHER", 2);
            NotificationCardManager.getInstance().removeCard(cardWithMorning);
            NotificationCardManager.getInstance().removeCard(cardWithNight);
            return;
        }
        NotificationCardManager.getInstance().removeCardById("WEATHER", 1);
        NotificationCardManager.getInstance().removeCardById("WEATHER", 2);
    }

    public boolean isVivoWeatherInstall() {
        return this.mVivoWeatherInstall;
    }

    public boolean isVivoNegativeScreenInstall() {
        return this.mVivoNegativeScreenInstall;
    }

    /**
     * action must not be null, because its hashCode is taken first. The first switch maps the
     * action to 0 for added, 1 for removed and 2 for replaced, checking the hash and then equals.
     * Any other action leaves -1 and does nothing.
     */
    public void updateInstallPackageState(String action, String packageName) {
        LogUtils.debug(TAG, "updateInstallPackageState action = " + action + ", pkgName = " + packageName);
        int i = -1;
        switch (action.hashCode()) {
            case -810471698:
                if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                    i = 2;
                    break;
                }
                break;
            case 525384130:
                if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                    i = 1;
                    break;
                }
                break;
            case 1544582882:
                if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            // An added weather package is read again from the package manager, so its versionCode
            // is captured as well as the flag.
            case 0:
                if (PACKAGE_NEGATIVE_SCREEN.equals(packageName)) {
                    this.mVivoNegativeScreenInstall = true;
                    return;
                } else if (PACKAGE_VIVO_WEATHER.equals(packageName)) {
                    updateVivoWeatherInstallState();
                    return;
                } else {
                    return;
                }
            case 1:
                if (PACKAGE_NEGATIVE_SCREEN.equals(packageName)) {
                    this.mVivoNegativeScreenInstall = false;
                    return;
                } else if (PACKAGE_VIVO_WEATHER.equals(packageName)) {
                    // Removal clears the version code along with the flag.
                    this.mVivoWeatherVersionCode = 0;
                    this.mVivoWeatherInstall = false;
                    return;
                } else {
                    return;
                }
            case 2:
                // Replacement is handled only for the weather package, whose versionCode may have
                // changed; a replaced negative-screen package keeps its flag.
                if (PACKAGE_VIVO_WEATHER.equals(packageName)) {
                    updateVivoWeatherInstallState();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Called once from the constructor to set both flags from the package manager; after that,
     * updateInstallPackageState keeps them current.
     */
    private void initPackageInstallState() {
        PackageManager pm = this.mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(PACKAGE_NEGATIVE_SCREEN, 0);
            // A missing package throws NameNotFoundException instead of returning null, which the
            // catch turns into false.
            if (info != null) {
                this.mVivoNegativeScreenInstall = true;
            }
        } catch (NameNotFoundException e) {
            this.mVivoNegativeScreenInstall = false;
        }
        updateVivoWeatherInstallState();
    }

    /**
     * Sets the flag and caches versionCode when the package is found; NameNotFoundException marks
     * it absent.
     */
    public void updateVivoWeatherInstallState() {
        PackageManager pm = this.mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(PACKAGE_VIVO_WEATHER, 0);
            if (info != null) {
                this.mVivoWeatherInstall = true;
                this.mVivoWeatherVersionCode = info.versionCode;
                return;
            }
            this.mVivoWeatherInstall = false;
            this.mVivoWeatherVersionCode = 0;
        } catch (NameNotFoundException e) {
            this.mVivoWeatherInstall = false;
        }
    }

    public String getWeatherCardTitle() {
        // Uses the alternate title string while the negative-screen package is installed.
        if (this.mVivoNegativeScreenInstall) {
            return this.mContext.getString(R.string.weather_card_title_mirafen);
        }
        return this.mContext.getString(R.string.weather_card_title);
    }

    public int getWeatherCardImageResId() {
        return R.drawable.weather_title_icon;
    }

    /**
     * Reports that a weather card was shown (an exposure); cardCode names the card: "tmp" the
     * temperature difference card, "des_wth" the destination weather card.
     */
    public void weatherCardDataRoport(String cardCode) {
        // Only the type and cardCode vary; the remaining arguments are the same constants for
        // every call from here.
        StatisticsUtils.reportCardEvent("WEATHER", cardCode, "", null, "", false);
    }

    /**
     * Formats time in GMT as yyyyMMddHHmm, which is 12 characters, and keeps the first 11.
     */
    public String getUTCTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        // Keeps only the tens digit of the minutes
        String utctime = sdf.format(new Date(time)).substring(0, 11);
        LogUtils.info(TAG, "getUTCTime, utctime = " + utctime);
        // Example: a time at minute 37 ends in "3", so every time from minute 30 to 39 in that
        // hour gives the same string.
        return utctime;
    }

    /**
     * Expects infos sorted by ascending time. Entries before now are skipped, the first entry more
     * than two hours ahead ends the scan with false, and a network rain code in between returns
     * true. Example with now at 10:00: entries 09:00 rain, 10:30 non-rain, 11:40 rain give true;
     * entries 10:30 non-rain, 12:10 rain give false.
     */
    public boolean shouldAlertRainfall(List<LocalWeatherResponse<String>> infos, Calendar currentCalendar) {
        if (infos == null) {
            return false;
        }
        try {
            int i;
            long currentTime = currentCalendar.getTimeInMillis();
            // 7,200,000 ms is two hours.
            long after2HourTime = currentTime + 7200000;
            long timeLong = 0;
            for (i = 0; i < infos.size(); i++) {
                String time = infos.get(i).getDateTime();
                String icon = infos.get(i).getWeatherIcon();
                LogUtils.debug(TAG, "time = " + time + ", icon = " + icon);
                if (time != null) {
                    timeLong = getTimeMillsByTimeStringWithFormat(time, TIME_FORMAT_WITH_SECOND_);
                    // A failed parse returns 0, which is before now, so such entries are skipped
                    // here as well.
                    if (timeLong >= currentTime) {
                        if (timeLong > after2HourTime) {
                            return false;
                        }
                        if (isRainPic(icon, true)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, "parseJsonAlert error:", e);
        }
        return false;
    }

    /**
     * Parses icon as a decimal int and looks it up in the network or the local rain table. Null or
     * blank icons and non-numeric text return false, including digits with surrounding spaces,
     * since only the emptiness check trims.
     */
    public boolean isRainPic(String icon, boolean isWeatherNet) {
        if (icon == null || "".equals(icon.trim())) {
            return false;
        }
        try {
            if (isWeatherNet) {
                // Boxing again through Integer.valueOf yields the cached Integer for small codes,
                // so the == in containsKey finds the table entry.
                return containsKey(WEATHER_RAIN_PIC_CODES_NET, Integer.valueOf(Integer.valueOf(icon).intValue()));
            }
            LogUtils.info(TAG, "weather version = " + this.mVivoWeatherVersionCode + " length = " + icon.length());
            return containsKey(WEATHER_RAIN_PIC_CODES_LOCAL, Integer.valueOf(Integer.valueOf(icon).intValue()));
        } catch (Exception ex) {
            LogUtils.logException(TAG, " e: ", ex);
            return false;
        }
    }

    /**
     * Compares with == (reference identity), not equals. Boxed Integers match only when both sides
     * are the shared instances that Integer.valueOf returns for -128..127.
     */
    private <T> boolean containsKey(T[] collection, T key) {
        if (collection == null || collection.length == 0) {
            return false;
        }
        for (T k : collection) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the value under "Key" from a JSON object; getString turns a numeric value into its
     * text form. Empty input, a missing key or malformed JSON give null.
     */
    public String parseLocation(String jsonData) {
        LogUtils.debug(TAG, "[parseLocation] " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(jsonData);
            if (object.has("Key")) {
                return object.getString("Key");
            }
            return null;
        } catch (JSONException e) {
            LogUtils.logException(TAG, "parseLocation error", e);
            return null;
        }
    }

    /**
     * Reverse-geocodes through GeoDistance using the given method. It returns null unless the
     * address has country, admin area and locality and neither coordinate is exactly 0.0, so a
     * point on the equator or on the prime meridian is rejected. Exceptions are logged and give
     * null.
     */
    public LocationInfo getLocationInfo(int method, double latitude, double longitude) {
        LocationInfo locationInfo = null;
        try {
            Address address = GeoDistance.getAddress(method, latitude, longitude);
            if (address == null) {
                LogUtils.debug(TAG, "Geo fail, please check up your network");
            } else {
                String country = address.getCountryName();
                String province = address.getAdminArea();
                String city = address.getLocality();
                if (!(country == null || province == null || city == null || latitude == 0.0d || longitude == 0.0d)) {
                    locationInfo = new LocationInfo(country, province, city, latitude, longitude);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, "getLocationInfo error:", e);
        }
        return locationInfo;
    }

    public boolean getWeatherLBSState() {
        boolean z = true;
        if (this.mWeatherBase.getLocalWeatherState() != LOCALWEATHER_STATE_ON) {
            z = false;
        }
        return z;
    }

    /**
     * Queries WeatherBase with query type 1 and data flags 68, reads the city stored under key 0
     * and returns its name and areaId without a date. Returns null when the result code is not 0
     * or when the map, the entry or its CityInfo is missing.
     */
    public LocalCityInfo getLocalCityInfo() {
        QueryRequest request = new QueryRequest();
        request.setQueryType(1);
        QueryParams params = new QueryParams();
        params.setDataFlags(68);
        QueryResult result = this.mWeatherBase.query(request, params);
        int resultCode = result.getResultCode();
        LogUtils.debug(TAG, "resultCode:" + resultCode);
        LocalCityInfo localCityInfo = null;
        if (resultCode == 0) {
            Map<Integer, CityWeather> cities = result.getCityWeathers();
            // Only key 0 is read; any other cities in the map are ignored.
            if (!(cities == null || cities.size() <= 0 || cities.get(Integer.valueOf(0)) == null)) {
                CityWeather cityEntity = cities.get(Integer.valueOf(0));
                if (cityEntity == null) {
                    return null;
                }
                CityInfo cityInfo = cityEntity.getCityInfo();
                if (cityInfo == null) {
                    return null;
                }
                localCityInfo = new LocalCityInfo(cityInfo.getName(), cityInfo.getAreaId());
            }
        }
        return localCityInfo;
    }

    /**
     * Uses the same two-hour window as the list overload, but over WeatherBase forecasts with the
     * local rain codes. A null localCityInfo returns false before any query, and its fields are
     * not passed to the query. This overload has no try block, so a null currentCalendar throws.
     */
    public boolean shouldAlertRainfall(LocalCityInfo localCityInfo, Calendar currentCalendar) {
        if (localCityInfo == null) {
            return false;
        }
        QueryRequest request = new QueryRequest();
        request.setQueryType(1);
        QueryParams params = new QueryParams();
        params.setDataFlags(2);
        QueryResult result = this.mWeatherBase.query(request, params);
        int resultCode = result.getResultCode();
        LogUtils.debug(TAG, "resultCode:" + resultCode);
        if (resultCode == 0) {
            Map<Integer, CityWeather> cities = result.getCityWeathers();
            if (!(cities == null || cities.size() <= 0 || cities.get(Integer.valueOf(0)) == null)) {
                int i;
                CityWeather cityWeather = cities.get(Integer.valueOf(0));
                if (cityWeather == null) {
                    return false;
                }
                long currentTime = currentCalendar.getTimeInMillis();
                long after2HourTime = currentTime + 7200000;
                List<Forecast> forecastList = cityWeather.getForecasts();
                if (forecastList != null) {
                    long timeLong = 0;
                    // i counts in-window entries that were not rain; past entries and null times
                    // don't count. Example with now at 10:00: forecasts 09:00, 10:00 clear, 11:00
                    // clear, 11:30 rain. 09:00 is skipped, i reaches 2 after 11:00, and the loop
                    // ends with false before reaching 11:30.
                    i = 0;
                    // Checks at most two upcoming forecast entries
                    for (int j = 0; j < forecastList.size() && i < 2; j++) {
                        Forecast weatherForecast = forecastList.get(j);
                        if (weatherForecast != null) {
                            String time = weatherForecast.getTime();
                            if (time != null) {
                                // Forecast times carry no zone, so they are read in the device's
                                // default zone; a failed parse gives 0 and is skipped as past.
                                timeLong = getTimeMillsByTimeStringWithFormat(time, TIME_FORMAT_WITH_SECOND);
                                LogUtils.debugNoTag("timeLong = " + timeLong + ", currentTime = " + currentTime + ", twoHourLater = " + after2HourTime);
                                if (timeLong >= currentTime) {
                                    if (timeLong > after2HourTime) {
                                        return false;
                                    }
                                    // The value from getIconCode is compared by reference against
                                    // the boxed table entries.
                                    if (containsKey(WEATHER_RAIN_PIC_CODES_LOCAL, weatherForecast.getIconCode())) {
                                        return true;
                                    }
                                    i++;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * URL-encodes oldValue as UTF-8 form data, so a space becomes "+" and "&" becomes "%26"; for
     * example, "a b&c" gives "a+b%26c". Null or empty input comes back unchanged, as does the
     * input when encoding throws.
     */
    public static String getUploadParamValue(String oldValue) {
        if (TextUtils.isEmpty(oldValue)) {
            return oldValue;
        }
        try {
            return URLEncoder.encode(oldValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(TAG, "getUploadParamValue error", e);
            return oldValue;
        }
    }

    /**
     * Writes one boolean to the weather file. Unlike writeWeatherSP it is not synchronized, does
     * not check the key and ignores the commit result. It does nothing while sWeatherSP is still
     * null.
     */
    public void writeBooleanInfo(String key, boolean value) {
        if (sWeatherSP != null) {
            Editor editor = sWeatherSP.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }
}
