/*
 * Turns the device's local weather into an alert card and notification, and into a rainfall
 * reminder around the user's leave-home time, using either the on-device weather content provider
 * or an HTTP weather API. Broadcast intents arrive in doProcessIntent, which starts a
 * QueryWeatherThread in alert or rainfall mode. The thread picks the database or network path, and
 * both feed the rainfall decision (shouldAlertRainfall, alertRainfall) and the alert path
 * (handleWeatherAlert, showCard, sendNotification). Only one query thread is tracked at a time.
 * Retry counters, shared preferences and the card listener tie later runs and user dismissals back
 * to earlier ones, while WeatherAlarmManager alarms schedule the next query, retries and the
 * clearing of the rainfall card.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.os.Handler;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.framework.config.ConfigUpdateManager;
import com.vivo.framework.log.Logger2;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.model.WeatherCardNotification;
import com.vivo.assistant.controller.notification.model.NotificationExtras;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.AINotificationListener;
import com.vivo.assistant.db.dao.LastPositionDao;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.weather.model.LocalCityInfo;
import com.vivo.assistant.services.scene.weather.model.LocationInfo;
import com.vivo.assistant.services.scene.weather.model.WeatherAlertInfo;
import com.vivo.assistant.services.scene.weather.model.WeatherAlertTitle;
import com.vivo.assistant.util.OnDutyTimeUtils;
import com.vivo.assistant.util.SceneDateUtils;
import com.vivo.common.provider.Weather;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton created through getInstance. Construction has side effects: the constructor registers
 * the card listener, arms the repeating rainfall alarm, may start an alert query at once and may
 * restore a recent rainfall card.
 */
public class LocalWeatherService extends WeatherService {
    private static final int HALF_DAY = 43200000;
    /**
     * A config refresh is requested only while mGetConfigRetryTime stays below this. Failures one
     * and two each trigger a refresh and the third does not, so at most two refreshes happen
     * between successful title lookups.
     */
    private static final int MAX_GET_WEATHER_CONFIG_TIME = 3;
    /**
     * A failed rainfall fetch re-arms a five-minute exact alarm only while the counter is below 3.
     * shouldCheckRainfall accepts retries for counts 1 and 2, so one rainfall check is attempted
     * at most three times in a row.
     */
    private static final int MAX_GET_WEATHER_RAINFALL_TIME = 3;
    /**
     * Each failed fetch bumps mHttpRetryTime, and retries continue while it is at most 2. One
     * fetch therefore makes up to three requests before returning null.
     */
    private static final int MAX_HTTP_RETRY_TIME = 2;
    /**
     * Mode values for QueryWeatherThread; its constructor turns any other value into the alert
     * mode.
     */
    private static final int QUERY_MODE_ALERT = 0;
    private static final int QUERY_MODE_RAINFALL = 1;
    /**
     * Preference keys for three values. The first holds the city of the current rainfall reminder
     * and is empty when none is shown. The second holds the last seen leave-home time. The third
     * holds the offset-adjusted time the reminder was raised, which the constructor uses to
     * restore the card.
     */
    private static final String SP_KEY_LOCAL_CITY_NAME = "rainfall_localCityName";
    private static final String SP_KEY_ON_DUTY_TIME = "onDutyTime";
    private static final String SP_KEY_RAINFALL_NOTIFY_TIME = "notifyTime";
    private static final String TAG = "LocalWeatherService";
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIME_OUT = 20000;
    private static final String WEATHER_LOCATE_URL_NORMAL = "http://weatherapi.example/v4/getweather?";
    /**
     * App version code that selects the icon-code rules in isRainPic and the publisher-text
     * pattern in getPublishTime: codes at or above it use the new rules.
     */
    private static final int WEATHER_NEW_VERSION_CODE = 3300;
    private static WeatherService mInstance;
    /**
     * Icon codes counted as rain. The new table applies to online results and to provider data
     * from newer app versions. The old table applies to codes of three or more digits from older
     * versions, matched on their last two digits.
     */
    private static final Integer[] WEATHER_RAIN_PIC_CODES_NEW = {Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(9), Integer.valueOf(10)};
    private static final Integer[] WEATHER_RAIN_PIC_CODES_OLD = {Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(9), Integer.valueOf(10), Integer.valueOf(11), Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(20)};
    /**
     * The database rainfall check reads only the hour time and icon columns, and sorts the rows by
     * time.
     */
    private static final String[] RAINFALL_PROJECTION = {Weather.HourData.TIME, Weather.HourData.PIC};
    private Handler mHandler;
    /**
     * Consecutive failed alert-title lookups; reset to 0 once a lookup yields all four translated
     * fields.
     */
    private int mGetConfigRetryTime;
    /**
     * Cleared before and after each network fetch so the retry limit applies to one fetch at a
     * time.
     */
    private int mHttpRetryTime;
    /**
     * Consecutive failed rainfall fetches. It is reset to 0 when a response is evaluated, and
     * while positive it bypasses the leave-home time window in shouldCheckRainfall.
     */
    private int mGetRainFallRetryTime;
    /**
     * The last started query thread; processLocalWeatherInfo checks it so two queries do not run
     * together.
     */
    private QueryWeatherThread mQueryWeatherThread;
    private ContentResolver mResolver;
    private SharedPreferences mSharedPreferences;
    /**
     * Reacts only to removed WEATHER cards: id 0 is the alert card and id 3 the rainfall card.
     */
    private AINotificationListener mAINotificationListener;

    /**
     * Lazily creates the single instance under a class lock. The context and handler from the
     * first call are kept, and later arguments are ignored.
     */
    public static WeatherService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (LocalWeatherService.class) {
                if (mInstance == null) {
                    mInstance = new LocalWeatherService(context, handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Sets up the listener, content resolver and the weather_infos preferences before anything
     * reads them. Only then does it start an alert query, arm the repeating rainfall alarm and
     * register the listener. mSharedPreferences must be assigned before processLocalWeatherInfo
     * runs, because handleWeatherAlert on the query thread does nothing while it is null.
     */
    private LocalWeatherService(Context context, Handler handler) {
        super(context);
        this.mSharedPreferences = null;
        this.mGetConfigRetryTime = 0;
        this.mHttpRetryTime = 0;
        this.mGetRainFallRetryTime = 0;
        this.mAINotificationListener = new AINotificationListener() {
            @Override
            public void onNotificationAdded(NotificationCard n) {
            }

            @Override
            public void onNotificationUpdated(NotificationCard oldN, NotificationCard newN) {
            }

            @Override
            public void onNotificationRemoved(NotificationCard n, boolean byClick) {
                if (n == null) return;
                if (!"WEATHER".equals(n.getCategory())) return;
                Logger2.i(LocalWeatherService.TAG, "weather notification removed: id= " + n.getId() + ", fromClick " + byClick);
                try {
                    // Removing the alert card cancels its notification and card. It also stores
                    // the card's title and publish time under the keys that handleWeatherAlert
                    // reads back, so an alert with the same content and publish time is not shown
                    // again.
                    if (n.getId() == 0) {
                        // The extra data is expected to be the WeatherCardNotification that
                        // showCard attaches. Any other type throws a ClassCastException, which the
                        // catch below only logs.
                        WeatherCardNotification datum = (WeatherCardNotification) n.getExtraData();
                        NotificationHelper.cancel("WEATHER", 0);
                        SceneCardController.getInstance().removeCard("WEATHER", 0);
                        if (n.getTitle() != null && datum != null) {
                            Logger2.d(LocalWeatherService.TAG, "recordRemovedTitle " + n.getTitle() + ", removedPublishTime " + datum.publishTime);
                            LocalWeatherService.this.mWeatherUtils.writeWeatherSP("removedLocalAlertTitle", n.getTitle());
                            LocalWeatherService.this.mWeatherUtils.writeWeatherSP("removedLocalAlertTime", datum.publishTime);
                        }
                    } else if (n.getId() == 3) {
                        LocalWeatherService.this.clearRainfallNotifyAndCard();
                        if (byClick) {
                            WeatherAlarmManager.getInstance().cancelClearRainfallCardAlarm();
                        }
                    }
                } catch (Exception e2) {
                    Logger2.e(LocalWeatherService.TAG, "onNotificationRemoved error: ", e2);
                }
            }

            @Override
            public void onFunSelectChanged() {
            }

            @Override
            public void onNotificationOverDue(NotificationCard n) {
            }
        };
        this.mHandler = handler;
        this.mResolver = this.mContext.getContentResolver();
        this.mSharedPreferences = this.mContext.getSharedPreferences("weather_infos", 0);
        // An alert query starts right away when local alerts are enabled, so the card is brought
        // up to date without waiting for the next broadcast.
        if (this.mWeatherUtils.shouldAlertLocalWeather()) {
            processLocalWeatherInfo(QUERY_MODE_ALERT, null);
        }
        WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
        SceneCardController.getInstance().registerListener(this.mAINotificationListener);
        // Both values come from the rainfall path: the query thread writes the notify time and
        // alertRainfall writes the city.
        long lastAlertRainfallTime = this.mWeatherUtils.readWeatherSP(SP_KEY_RAINFALL_NOTIFY_TIME, 0L);
        String localCity = this.mWeatherUtils.readWeatherSP(SP_KEY_LOCAL_CITY_NAME, "");
        Logger2.d(TAG, "lastAlertRainfallTime = " + lastAlertRainfallTime + ", localCity = " + localCity);
        // A rainfall card shown within the last 45 minutes is restored
        if (!"".equals(localCity) && System.currentTimeMillis() + this.mWeatherUtils.getTimeOffset() - lastAlertRainfallTime < 2700000) {
            // Passes false so the restored card is rebuilt without posting a second notification.
            alertRainfall(localCity, false);
        }
    }

    @Override
    public boolean doProcessIntent(Intent intent) {
        String action = intent.getAction();
        Logger2.d(TAG, "doProcessIntent intent.action = " + action);
        if (action != null) {
            // Weather data changes, the hourly read alarm and a finished config update all re-run
            // the alert query. The last of these lets handleWeatherAlert retry a title lookup
            // after it requested a config refresh.
            if (action.equals("com.vivo.weather.data.change") || action.equals("com.vivo.per.hour.localweather.read") || action.equals("com.vivo.update.config.finished")) {
                if (this.mWeatherUtils.shouldAlertLocalWeather()) {
                    processLocalWeatherInfo(QUERY_MODE_ALERT, null);
                }
            } else if (action.equals("com.vivo.assistant.update_leave_office_time_alarm")) {
                // The repeating rainfall alarm is rebuilt only when the leave-home time actually
                // changed. The new value is stored first so the next comparison starts from it.
                long lastOnDutyTime = this.mWeatherUtils.readWeatherSP(SP_KEY_ON_DUTY_TIME, 0L);
                long newOnDutyTime = OnDutyTimeUtils.getLeaveHomeTime();
                Logger2.d(TAG, "lastOnDutyTime = " + lastOnDutyTime + ", newOnDutyTime = " + newOnDutyTime);
                if (newOnDutyTime != lastOnDutyTime) {
                    this.mWeatherUtils.writeWeatherSP(SP_KEY_ON_DUTY_TIME, newOnDutyTime);
                    WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
                }
            } else if (action.equals("com.vivo.assistant.action.weather.CHECK_RAINFALL")) {
                // Triggers marked isRepeat re-arm the repeating alarm before the check runs; other
                // triggers go straight to the check.
                if (intent.getBooleanExtra("isRepeat", false)) {
                    WeatherAlarmManager.getInstance().setRainfallAlarmRepeating();
                }
                maybeCheckRainfall();
            } else if (action.equals("com.vivo.assistant.action.weather.CLEAR_RAINFALL_NOTIFY")) {
                clearRainfallNotifyAndCard();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispatchToScene(int mode, String msg) {
    }

    /**
     * Keeps at most one tracked query running. A live rainfall query blocks every new request, so
     * an alert request arriving then is dropped, while a live alert query is flagged cancelled and
     * replaced. Cancelling only sets a flag that the thread checks between steps, so the old
     * thread may still finish work already under way.
     */
    private void processLocalWeatherInfo(int mode, Calendar currCalendar) {
        try {
            Logger2.d(TAG, "processLocalWeatherInfo");
            if (this.mQueryWeatherThread != null && !this.mQueryWeatherThread.isTerminate()) {
                if (this.mQueryWeatherThread.getMode() == QUERY_MODE_RAINFALL) {
                    Logger2.d(TAG, "querying rainfall, do not reQuery weather, return");
                    return;
                } else {
                    Logger2.d(TAG, "querying alert, start new query.");
                    this.mQueryWeatherThread.cancel();
                }
            }
            this.mQueryWeatherThread = new QueryWeatherThread(mode, currCalendar);
            this.mQueryWeatherThread.start();
        } catch (Exception e) {
            Logger2.e(TAG, "processLocalWeatherInfo error:", e);
        }
    }

    /**
     * Walks data.hourly in array order, skips entries earlier than the given time, and returns
     * true as soon as one of the next two future entries within two hours has a rain icon. Example
     * at 07:50 with entries at 07:00, 08:00 (clear) and 09:00 (rain): 07:00 is skipped, 08:00
     * counts as the first, and 09:00 returns true. A missing data or hourly object, or a parse
     * error, gives false.
     */
    private boolean shouldAlertRainfall(String data, Calendar currentCalendar) {
        if (data == null) {
            return false;
        }
        try {
            JSONObject jsonObjectData = new JSONObject(data).getJSONObject("data");
            if (jsonObjectData != null) {
                if (jsonObjectData.isNull("hourly")) {
                    return false;
                }
                JSONArray hourlyJsonArray = jsonObjectData.getJSONArray("hourly");
                if (hourlyJsonArray == null) {
                    return false;
                }
                long currentTime = currentCalendar.getTimeInMillis();
                long twoHourLater = currentTime + 7200000;
                int processedCount = 0;
                // Only the next two hourly entries within two hours are checked
                for (int i = 0; i < hourlyJsonArray.length() && processedCount < 2; i += 1) {
                    JSONObject hourlyInfo = hourlyJsonArray.getJSONObject(i);
                    if (hourlyInfo != null) {
                        String timeString = hourlyInfo.getString("time");
                        String pic = hourlyInfo.getString("icon");
                        Logger2.d(TAG, "time = " + timeString + ", icon = " + pic);
                        if (timeString != null) {
                            long timeLong = this.mWeatherUtils.getTimeMillsByTimeStringWithFormat(timeString, "yyyy-MM-dd HH:mm:ss");
                            if (timeLong >= currentTime) {
                                // The first future entry beyond two hours ends the walk with
                                // false, even if later entries are rainy.
                                if (timeLong > twoHourLater) {
                                    return false;
                                }
                                if (isRainPic(pic, true)) {
                                    return true;
                                }
                                // Only future entries inside the window count toward the limit of
                                // two; skipped past entries do not.
                                processedCount += 1;
                            }
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "parseJsonAlert error:", e);
        }
        return false;
    }

    /**
     * Applies the same rule as the JSON version to the provider's hourly rows for this city and
     * area, sorted by time. A null time or icon in any visited row ends the whole check with
     * false. The cursor is closed on every return path, and also before non-Exception throwables
     * are rethrown.
     */
    private boolean shouldAlertRainfall(LocalCityInfo localCityInfo, Calendar currentCalendar) {
        Cursor c = null;
        String pic;
        String timeString;
        try {
            if (localCityInfo == null) {
                return false;
            }
            c = this.mResolver.query(Weather.HourData.CONTENT_URI, RAINFALL_PROJECTION, "city = ? AND area_id = ?", new String[]{localCityInfo.name, localCityInfo.areaId}, Weather.HourData.TIME);
            if (c != null && c.getCount() != 0) {
                long currentTime = currentCalendar.getTimeInMillis();
                long twoHourLater = currentTime + 7200000;
                // Leaves the cursor before the first row, so the first moveToNext lands on the
                // earliest hour.
                c.move(-1);
                int processedCount = 0;
                while (c.moveToNext() && processedCount < 2) {
                    if (c.isNull(c.getColumnIndex(Weather.HourData.TIME))) {
                        if (c != null) {
                            c.close();
                        }
                        return false;
                    }
                    if (c.isNull(c.getColumnIndex(Weather.HourData.PIC))) {
                        if (c != null) {
                            c.close();
                        }
                        return false;
                    }
                    pic = c.getString(c.getColumnIndex(Weather.HourData.PIC));
                    timeString = c.getString(c.getColumnIndex(Weather.HourData.TIME));
                    Logger2.d(TAG, "pic = " + pic + ", time = " + timeString);
                    if (timeString != null) {
                        long timeLong = this.mWeatherUtils.getTimeMillsByTimeStringWithFormat(timeString, "yyyy-MM-dd HH:mm:ss");
                        Logger2.d("timeLong = " + timeLong + ", currentTime = " + currentTime + ", twoHourLater = " + twoHourLater);
                        if (timeLong >= currentTime) {
                            if (timeLong > twoHourLater) {
                                if (c != null) {
                                    c.close();
                                }
                                return false;
                            } else if (isRainPic(pic, false)) {
                                if (c != null) {
                                    c.close();
                                }
                                return true;
                            } else {
                                processedCount += 1;
                            }
                        }
                    }
                }
                if (c != null) {
                    c.close();
                }
                return false;
            }
            if (c != null) {
                c.close();
            }
            return false;
        } catch (Exception e) {
            Logger2.e(TAG, "getWeatherAlertInfo error: ", e);
            if (c != null) {
                c.close();
            }
            return false;
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Blank or non-numeric codes give false, because the NumberFormatException is caught. Online
     * codes, and provider codes from newer app versions, are matched whole against the new table.
     * For older versions, a code of one or two digits also uses the new table. A longer code is
     * cut to its last two digits and matched against the old table: "104" becomes 4, which is in
     * the old table, so true.
     */
    private boolean isRainPic(String pic, boolean isResultFromOnline) {
        if (pic == null || "".equals(pic.trim())) {
            return false;
        }
        try {
            int picInt;
            if (isResultFromOnline) {
                picInt = Integer.valueOf(pic).intValue();
                return containsKey(WEATHER_RAIN_PIC_CODES_NEW, Integer.valueOf(picInt));
            }
            int versionCode = this.mWeatherUtils.getVivoWeatherVersionCode();
            int length = pic.length();
            Logger2.i(TAG, "weather version = " + versionCode + " length = " + length);
            if (versionCode < WEATHER_NEW_VERSION_CODE) {
                if (length <= 2) {
                    picInt = Integer.valueOf(pic).intValue();
                    return containsKey(WEATHER_RAIN_PIC_CODES_NEW, Integer.valueOf(picInt));
                }
                // Older weather app versions keep the icon code in the last two digits
                picInt = Integer.valueOf(pic.substring(length - 2, length)).intValue();
                return containsKey(WEATHER_RAIN_PIC_CODES_OLD, Integer.valueOf(picInt));
            }
            picInt = Integer.valueOf(pic).intValue();
            return containsKey(WEATHER_RAIN_PIC_CODES_NEW, Integer.valueOf(picInt));
        } catch (Exception e) {
            Logger2.e(TAG, " e: ", e);
            return false;
        }
    }

    /**
     * The card is built only when a card title is available, and only then are the city stored and
     * the reminder broadcast sent. The notification (id 3) also needs needSendNotification and the
     * user's alert setting. The clear alarm is scheduled in every case, whether or not anything
     * was shown.
     */
    private void alertRainfall(String localCityName, boolean needSendNotification) {
        Logger2.d(TAG, "send rainfall card and notification");
        NotificationExtras extras = new NotificationExtras();
        extras.expanded = false;
        // The city is substituted into the localized reminder text, which serves as both the card
        // title and the notification body.
        String ss = this.mContext.getString(R.string.weather_rainfall_content, new Object[]{localCityName});
        String weatherCardTitle = this.mWeatherUtils.getWeatherCardTitle();
        if (weatherCardTitle != null) {
            new NotificationCardBuilder().setCategory("WEATHER").setPriority(1).setCardKey("wk_r").setIcon(this.mWeatherUtils.getWeatherCardImageResId()).setType(weatherCardTitle).setTitle(ss).setExtraData(extras).build();
            Logger2.d(TAG, "AINotification notify rainfall card.");
            // The stored city lets the constructor restore the card later;
            // clearRainfallNotifyAndCard empties it again.
            this.mWeatherUtils.writeWeatherSP(SP_KEY_LOCAL_CITY_NAME, localCityName);
            Intent intent = new Intent();
            intent.setAction("com.vivo.generate.rainfall.remind");
            VivoAssistantApplication.getInstance().sendBroadcast(intent);
        }
        if (needSendNotification && this.mWeatherUtils.isAlertOpen()) {
            NotificationHelper.showNotification("WEATHER", 3, NotificationBuilder.create(this.mContext, this.mContext.getString(R.string.weather_rainfall_title), ss), "wk_r", "");
        }
        WeatherAlarmManager.getInstance().setClearRainfallCardAlarm();
    }

    /**
     * Reverse-geocodes the last stored position. It returns null when there is no position, when
     * geocoding fails, when country, province or city is missing, or when either coordinate is
     * exactly 0, so the network path only queries with a complete location.
     */
    private LocationInfo getLocationInfo() {
        LocationInfo locationInfo;
        try {
            AiePosition lastPosition = LastPositionDao.getLastPosition();
            if (lastPosition == null) {
                return null;
            }
            double latitude = lastPosition.getLatitude();
            double longitude = lastPosition.getLongitude();
            Address address = CoordinateConverter.getAddress(latitude, longitude);
            if (address == null) {
                Logger2.d(TAG, "Geo fail, please check up your network");
                locationInfo = null;
            } else {
                String country = address.getCountryName();
                String province = address.getAdminArea();
                String city = address.getLocality();
                if (!(country == null || province == null || city == null || latitude == 0.0d || longitude == 0.0d)) {
                    Logger2.d(TAG, "country: " + country + ", province: " + province + ", city: " + city + ", latitude: " + latitude + ", longitude: " + longitude);
                    locationInfo = new LocationInfo(country, province, city, latitude, longitude);
                } else {
                    locationInfo = null;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "getLocationInfo error:", e);
            return null;
        }
        return locationInfo;
    }

    /**
     * Returns the response body, or null once retries run out. A null URL and any exception go
     * through maybeRetryHttp; exceptions include a timeout and an HTTP error status that makes
     * getInputStream throw. maybeRetryHttp calls back into this method, so mHttpRetryTime bounds
     * the recursion depth.
     */
    private String getLocalWeatherFromURL(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return null;
        }
        String localWeather;
        try {
            URL url = getLocalWeatherUrl(locationInfo);
            if (url == null) {
                Logger2.i(TAG, "getUrl is null retry");
                return maybeRetryHttp(locationInfo);
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            localWeather = inputStreamToString(conn);
        } catch (Exception e) {
            Logger2.e(TAG, "getLocalWeatherFromURL error: ", e);
            return maybeRetryHttp(locationInfo);
        }
        Logger2.d("network-check", "send  request =" + LocalWeatherService.class.getName());
        return localWeather;
    }

    /**
     * Counter trace starting from 0: the first failure makes it 1 and retries, the second makes it
     * 2 and retries, and the third makes it 3 and returns null. The caller must reset the counter
     * before each fetch, as queryLocalWeatherByNet does.
     */
    private String maybeRetryHttp(LocationInfo locationInfo) {
        this.mHttpRetryTime += 1;
        Logger2.i(TAG, "getWeatherFromURL retry times = " + this.mHttpRetryTime);
        if (this.mHttpRetryTime <= MAX_HTTP_RETRY_TIME) {
            return getLocalWeatherFromURL(locationInfo);
        }
        Logger2.e(TAG, "getWeatherFromURL retry times max, retry in 5 min.");
        return null;
    }

    /**
     * Builds the query string from the location. Latitude 180 and longitude 360 are sent as empty
     * values, cfrom is fixed at 1, and names are URL-encoded as UTF-8. If encoding throws, that
     * parameter and those after it are left off, but the URL is still built. The string passes
     * through getSecurityUrl before parsing, and a malformed result gives null, which the caller
     * treats as a failed attempt.
     */
    private URL getLocalWeatherUrl(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return null;
        }
        String accessUrl = "http://weatherapi.example/v4/getweather?";
        accessUrl = accessUrl + "lat=" + (locationInfo.latitude == 180.0d ? "" : Double.valueOf(locationInfo.latitude));
        accessUrl = accessUrl + "&lon=" + (locationInfo.longitude == 360.0d ? "" : Double.valueOf(locationInfo.longitude));
        accessUrl = accessUrl + "&cfrom=1";
        try {
            accessUrl = accessUrl + "&country=" + URLEncoder.encode(locationInfo.country, "UTF-8");
            accessUrl = accessUrl + "&province=" + URLEncoder.encode(locationInfo.province, "UTF-8");
            accessUrl = accessUrl + "&city=" + URLEncoder.encode(locationInfo.city, "UTF-8");
        } catch (Exception e) {
            Logger2.e(TAG, "getLocalWeatherUrl encode error: ", e);
        }
        URL url = null;
        try {
            url = new URL(this.mWeatherUtils.getSecurityUrl(accessUrl));
        } catch (Exception e2) {
            Logger2.e(TAG, "getLocalWeatherUrl error: ", e2);
        }
        return url;
    }

    /**
     * Reads the body as UTF-8 line by line and joins the lines without separators, which does not
     * matter for the JSON parsed later. The reader and the raw stream are both closed in finally.
     * Close errors are only logged, so they never replace the returned text or a read exception.
     */
    private String inputStreamToString(HttpURLConnection conn) throws Exception {
        InputStream is = conn.getInputStream();
        BufferedReader buffer = null;
        try {
            StringBuffer sb = new StringBuffer();
            buffer = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while (true) {
                String s = buffer.readLine();
                if (s == null) {
                    String stringBuffer = sb.toString();
                    return stringBuffer;
                }
                sb.append(s);
            }
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {
                    Logger2.e(TAG, "inputStreamToString error:", e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                    Logger2.e(TAG, "inputStreamToString error:", e2);
                }
            }
        }
    }

    /**
     * Uses only the first element of data.alert; a missing key makes getString throw, and the
     * catch turns that into null. The publish time is the first match of the localized
     * weather_rules_new pattern in the publisher text. It is used as found, without the ":00" that
     * getPublishTime appends, and stays null when nothing matches.
     */
    private WeatherAlertInfo parseJsonAlert(String data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject jsonObjectData = new JSONObject(data).getJSONObject("data");
            if (jsonObjectData != null) {
                if (jsonObjectData.isNull("alert")) {
                    return null;
                }
                String alertType = null;
                String alertLevel = null;
                String text = null;
                String publish = null;
                JSONArray jsonAlert = jsonObjectData.getJSONArray("alert");
                if (!(jsonAlert == null || jsonAlert.length() <= 0 || jsonAlert.getJSONObject(0) == null)) {
                    JSONObject jsonObjectAlert = jsonAlert.getJSONObject(0);
                    alertType = jsonObjectAlert.getString("alertType");
                    alertLevel = jsonObjectAlert.getString("alertLevel");
                    text = jsonObjectAlert.getString("alertText");
                    publish = jsonObjectAlert.getString("publisher");
                }
                // Reached with nulls when the array was empty or its first element was null,
                // because the fields are then never assigned.
                if (alertType == null || alertLevel == null || text == null || publish == null) {
                    return null;
                }
                String publishTime = null;
                Matcher m = Pattern.compile(this.mContext.getString(R.string.weather_rules_new)).matcher(publish);
                if (m.find()) {
                    publishTime = m.group();
                    Logger2.d(TAG, "publishTime:" + publishTime);
                }
                return new WeatherAlertInfo(alertType, alertLevel, text, "", publishTime);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "parseJsonAlert error:", e);
        }
        return null;
    }

    /**
     * Reads data.cityInfo.timeInterval and multiplies it by 60, so "2" gives 120. A missing or
     * unparsable value falls back to 60. The result goes straight to setAlarmToLocalWeather, in
     * the same unit as the 5 used after a failed fetch.
     */
    private int parseJsonQueryInterval(String data) {
        if (data == null) {
            return 60;
        }
        try {
            JSONObject jsonObjectData = new JSONObject(data).getJSONObject("data");
            if (jsonObjectData == null) {
                return 60;
            }
            if (jsonObjectData.isNull("cityInfo")) {
                return 60;
            }
            JSONObject cityInfo = jsonObjectData.getJSONObject("cityInfo");
            if (cityInfo != null) {
                String interval = cityInfo.getString("timeInterval");
                if (interval != null) {
                    return Integer.parseInt(interval) * 60;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "parseJsonQueryInterval error:", e);
        }
        return 60;
    }

    /**
     * True only when row _id 1 of the provider's local-weather table has its LBS state column
     * equal to 1. No row, or any error, means false, which sends the query down the network path.
     */
    private boolean getWeatherLBSState() {
        Cursor cursor = null;
        try {
            cursor = this.mResolver.query(Weather.Localweather.CONTENT_URI, null, "_id=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(Weather.Localweather.LBSSTATE)) == 1;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "getLocalCityInfo error: ", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the first row marked local and needs city, area id, current date and time zone all
     * non-null. The date string is parsed in the device's default zone, and then the zone is
     * switched, which keeps the parsed instant and only changes how its fields read. A parse
     * failure or a missing row gives null, and the cursor is closed on every path.
     */
    private LocalCityInfo getLocalCityInfo() {
        Cursor cursor = null;
        LocalCityInfo localCityInfo = null;
        try {
            cursor = this.mResolver.query(Weather.CityOrderNew.CONTENT_URI, null, "local = ?", new String[]{"local"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (!cursor.isNull(cursor.getColumnIndex(Weather.CityOrderNew.CITY)) && !cursor.isNull(cursor.getColumnIndex(Weather.CityOrderNew.AREA_ID)) && !cursor.isNull(cursor.getColumnIndex(Weather.CityOrderNew.CURRENTDATE)) && !cursor.isNull(cursor.getColumnIndex(Weather.CityOrderNew.TIMEZONE))) {
                    String city = cursor.getString(cursor.getColumnIndex(Weather.CityOrderNew.CITY));
                    String areaId = cursor.getString(cursor.getColumnIndex(Weather.CityOrderNew.AREA_ID));
                    String currentdate = cursor.getString(cursor.getColumnIndex(Weather.CityOrderNew.CURRENTDATE));
                    String timezone = cursor.getString(cursor.getColumnIndex(Weather.CityOrderNew.TIMEZONE));
                    if (!(city == null || areaId == null || currentdate == null || timezone == null)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar currentCalendarZone = Calendar.getInstance();
                        try {
                            currentCalendarZone.setTime(formatter.parse(currentdate));
                            currentCalendarZone.setTimeZone(TimeZone.getTimeZone(timezone));
                            localCityInfo = new LocalCityInfo(city, areaId, currentCalendarZone);
                        } catch (Exception e) {
                            Logger2.e(TAG, "parse date error: ", e);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    return localCityInfo;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            } else if (cursor != null) {
                cursor.close();
            }
            return localCityInfo;
        } catch (Exception e2) {
            Logger2.e(TAG, "getLocalCityInfo error: ", e2);
            if (cursor != null) {
                cursor.close();
            }
            return localCityInfo;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Reads the first alert row for the city and area. A null among content, type, level and
     * publisher, or publisher text with no recognisable time, gives null. queryLocalWeatherByDB
     * treats that as no current alert and clears the alert notification and card.
     */
    private WeatherAlertInfo getWeatherAlertInfo(LocalCityInfo localCityInfo) {
        WeatherAlertInfo localWeatherAlert = null;
        if (localCityInfo == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = this.mResolver.query(Weather.WeatherAlert.CONTENT_URI, null, "city = ? AND area_id = ?", new String[]{localCityInfo.name, localCityInfo.areaId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The finally block closes the cursor on this early return as well.
                if (cursor.isNull(cursor.getColumnIndex(Weather.WeatherAlert.CONTENT)) || cursor.isNull(cursor.getColumnIndex(Weather.WeatherAlert.TYPE)) || cursor.isNull(cursor.getColumnIndex(Weather.WeatherAlert.LEVEL)) || cursor.isNull(cursor.getColumnIndex(Weather.WeatherAlert.PUBLISHER))) {
                    return null;
                }
                String localWeatherAlertStr = cursor.getString(cursor.getColumnIndex(Weather.WeatherAlert.CONTENT));
                String alertTypeLocal = cursor.getString(cursor.getColumnIndex(Weather.WeatherAlert.TYPE));
                String alertLevelLocal = cursor.getString(cursor.getColumnIndex(Weather.WeatherAlert.LEVEL));
                String alertPublishLocal = cursor.getString(cursor.getColumnIndex(Weather.WeatherAlert.PUBLISHER));
                if (!(localWeatherAlertStr == null || alertTypeLocal == null || alertLevelLocal == null || alertPublishLocal == null)) {
                    String publishTimeLocal = getPublishTime(alertPublishLocal);
                    if (publishTimeLocal != null) {
                        localWeatherAlert = new WeatherAlertInfo(alertTypeLocal, alertLevelLocal, localWeatherAlertStr, "", publishTimeLocal);
                    }
                }
            }
            return localWeatherAlert;
        } catch (Exception e) {
            Logger2.e(TAG, "getWeatherAlertInfo error: ", e);
            return localWeatherAlert;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Translates the alert's type and level for the device locale. It then chooses between showing
     * the card only, notifying, or cancelling the notification, by comparing with the last alert
     * stored in preferences. It does nothing when the preferences are missing, when config gives
     * the level no priority, or when content or publish time is null.
     */
    private void handleWeatherAlert(WeatherAlertInfo localWeatherAlert) {
        if (localWeatherAlert == null) {
            Logger2.d(TAG, "\u9884\u8b66\u4fe1\u606f\u4e3a\u7a7a");
            return;
        }
        try {
        if (this.mSharedPreferences != null) {
            String alertInfo = localWeatherAlert.type + localWeatherAlert.level;
            // Language and country are joined as in zh_CN. A locale not covered by the branches
            // below leaves every translated field null, which counts as a failed lookup.
            String scLocale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            String tlType = null;
            String tlTitle = null;
            String tlLevel = null;
            String tlContent = null;
            String content = this.mContext.getString(R.string.weather_publish_content);
            Logger2.d(TAG, "content:" + content);
            String curAlertPri = null;
            // Priority strings come from config, and a smaller number ranks higher. Values above 3
            // suppress the notification, and a lower value than the stored one for the same type
            // triggers a notification.
            if (WeatherConfigUtil.mWeatherAlertLevelPriority.get(localWeatherAlert.level) != null) {
                curAlertPri = WeatherConfigUtil.mWeatherAlertLevelPriority.get(localWeatherAlert.level);
            }
            String tlAlert = this.mContext.getString(R.string.weather_alert);
            Logger2.d(TAG, "handleWeatherAlert() alertInfo: " + alertInfo + ", locale: " + scLocale);
            WeatherAlertTitle title;
            try {
                if (scLocale.equals("zh_CN")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleCN.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelCN.get(localWeatherAlert.level);
                        // The level map is also looked up with the localized publish-content
                        // string as its key, which gives the card's content text.
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelCN.get(content);
                    }
                } else if (scLocale.equals("zh_HK")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleHK.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelHK.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelHK.get(content);
                    }
                } else if (scLocale.equals("zh_TW")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleTW.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTW.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelTW.get(content);
                    }
                } else if (scLocale.equals("bo_CN")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleZL.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelZL.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelZL.get(content);
                    }
                } else if (scLocale.equals("ug_CN")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleUL.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelUL.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelUL.get(content);
                    }
                } else if (scLocale.equals("en_US")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleEN.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelEN.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelEN.get(content);
                    }
                } else if (scLocale.equals("ko_KR")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleKR.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelKR.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelKR.get(content);
                    }
                } else if (scLocale.equals("ja_JP")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleJP.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelJP.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelJP.get(content);
                    }
                } else if (scLocale.equals("ar_EG")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleEG.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelEG.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelEG.get(content);
                    }
                } else if (scLocale.equals("lo_LA")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleLA.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelLA.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelLA.get(content);
                    }
                } else if (scLocale.equals("ru_RU")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleRU.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelRU.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelRU.get(content);
                    }
                } else if (scLocale.equals("km_KH")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleKH.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelKH.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelKH.get(content);
                    }
                } else if (scLocale.equals("vi_VN")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleVI.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelVI.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelVI.get(content);
                    }
                } else if (scLocale.equals("fil_PH")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleTL.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTL.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelTL.get(content);
                    }
                } else if (scLocale.equals("hi_IN")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleHI.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelHI.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelHI.get(content);
                    }
                } else if (scLocale.equals("th_TH")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleTH.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelTH.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelTH.get(content);
                    }
                } else if (scLocale.equals("ms_MY")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleMS.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelMS.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelMS.get(content);
                    }
                } else if (scLocale.equals("in_ID")) {
                    title = WeatherConfigUtil.mWeatherAlertTitleIN.get(localWeatherAlert.type);
                    if (title != null) {
                        tlType = title.tlType;
                        tlTitle = title.tlTitle;
                        tlLevel = WeatherConfigUtil.mWeatherAlertLevelIN.get(localWeatherAlert.level);
                        tlContent = WeatherConfigUtil.mWeatherAlertLevelIN.get(content);
                    }
                }
            } catch (NullPointerException npe) {
                Logger2.e(TAG, "getWeatherAlertInfoFromConfig NPE, updateConfigBeanMap");
                this.mGetConfigRetryTime += 1;
                if (this.mGetConfigRetryTime < MAX_GET_WEATHER_CONFIG_TIME) {
                    ConfigUpdateManager.getInstance().updateConfig("");
                }
                return;
            }
            // Each failed lookup bumps mGetConfigRetryTime and requests a config refresh only on
            // the first two failures. The finished-config broadcast then re-runs the alert query,
            // which retries the lookup.
            if (tlType == null || tlTitle == null || tlLevel == null || tlContent == null) {
                Logger2.e(TAG, "getWeatherAlertInfoFromConfig null, updateConfigBeanMap");
                this.mGetConfigRetryTime += 1;
                if (this.mGetConfigRetryTime < MAX_GET_WEATHER_CONFIG_TIME) {
                    ConfigUpdateManager.getInstance().updateConfig("");
                }
                return;
            }
            // A complete lookup resets the failure counter, so a later gap gets two fresh refresh
            // requests.
            this.mGetConfigRetryTime = 0;
            Logger2.d(TAG, "tlType:" + tlType + " tlLevel:" + tlLevel + " localWeatherAlert.content:" + localWeatherAlert.content + " localWeatherAlert.publishTime:" + localWeatherAlert.publishTime + " tlTitle:" + tlTitle + " tlAlert:" + tlAlert + " tlContent:" + tlContent);
            if (!(localWeatherAlert.content == null || localWeatherAlert.publishTime == null || curAlertPri == null)) {
                // The translated copy carries the localized type, level and title but keeps the
                // original content and publish time.
                WeatherAlertInfo localWeatherAlertTmp = new WeatherAlertInfo(tlType, tlLevel, localWeatherAlert.content, tlTitle, localWeatherAlert.publishTime);
                String lastAlert = this.mSharedPreferences.getString("localLastAlert", "");
                String lastAlertType = this.mSharedPreferences.getString("localLastAlertType", "");
                // Defaults for the very first alert are empty content and type, priority 4 and
                // publish time 0. A first alert is therefore treated as new, and its publish-time
                // gap from 0 exceeds 12 hours.
                String lastAlertPri = this.mSharedPreferences.getString("localLastAlertPri", "4");
                long lastAlertPublishTime = this.mSharedPreferences.getLong("localLastAlertPublishTime", 0);
                if (!(lastAlert == null || lastAlertType == null || lastAlertPri == null || localWeatherAlertTmp == null)) {
                    Logger2.d(TAG, "lastAlert:" + lastAlert + " lastAlertType:" + lastAlertType + " lastAlertPri:" + lastAlertPri);
                    Logger2.d(TAG, "currAlert:" + localWeatherAlert.content + " currAlertType:" + localWeatherAlert.type + " currAlertPri:" + curAlertPri);
                    boolean isNotification = this.mWeatherUtils.isAlertOpen();
                    long curAlertPublishTime = this.mWeatherUtils.getTimeMillsByTimeString(localWeatherAlertTmp.publishTime);
                    // diffTime is the alert's age by the device clock. curLastAlertPublishTimeDiff
                    // is the gap between this alert's publish time and the previous alert's.
                    long diffTime = Calendar.getInstance().getTimeInMillis() - curAlertPublishTime;
                    long curLastAlertPublishTimeDiff = curAlertPublishTime - lastAlertPublishTime;
                    // Same content as last time: the card is shown again, while the stored alert
                    // and the notification are left alone. When the stored removal time equals
                    // this publish time, the user already removed this alert, and nothing is
                    // shown.
                    if (lastAlert.equals(localWeatherAlert.content)) {
                        long removedPublishTime = this.mSharedPreferences.getLong("removedLocalAlertTime", 0);
                        if (removedPublishTime != curAlertPublishTime) {
                            Logger2.d(TAG, "\u5f53\u524d\u9884\u8b66\u548c\u4e0a\u6b21\u9884\u8b66\u4e00\u6837\uff0c\u663e\u793a\u5230\u5361\u7247");
                            showCard(localWeatherAlertTmp, curAlertPublishTime, tlContent, tlAlert, false);
                            return;
                        }
                        return;
                    }
                    // New content: the card is shown and the alert is stored as the new last alert
                    // before any notification decision. The comparisons below therefore use the
                    // values read earlier.
                    showCard(localWeatherAlertTmp, curAlertPublishTime, tlContent, tlAlert, true);
                    this.mWeatherUtils.writeWeatherSP("localLastAlert", localWeatherAlert.content);
                    this.mWeatherUtils.writeWeatherSP("localLastAlertType", localWeatherAlert.type);
                    this.mWeatherUtils.writeWeatherSP("localLastAlertPri", curAlertPri);
                    this.mWeatherUtils.writeWeatherSP("localLastAlertPublishTime", curAlertPublishTime);
                    // Notify only for priority 3 or higher alerts published within the last 12 hours
                    if (curAlertPri == null || Integer.parseInt(curAlertPri) > 3 || diffTime <= 0 || diffTime >= 43200000) {
                        NotificationHelper.cancel("WEATHER", 0);
                        Logger2.d(TAG, "\u4e0d\u6ee1\u8db3\u6a59\u8272\u548c12\u5c0f\u65f6\u8981\u6c42,\u53d6\u6d88\u5df2\u6709\u901a\u77e5");
                        return;
                    } else if (curLastAlertPublishTimeDiff > 43200000) {
                        Logger2.d(TAG, "\u4e24\u6b21\u9884\u8b66\u53d1\u5e03\u65f6\u95f4\u76f8\u5dee\u8d85\u8fc712\u5c0f\u65f6");
                        // sendNotification returns false when the user's alert setting is off.
                        // Nothing is posted then, and the method simply returns.
                        if (sendNotification(0, localWeatherAlertTmp, isNotification, tlAlert)) {
                            Logger2.d(TAG, "\u4e24\u6b21\u9884\u8b66\u7c7b\u578b\u4e0d\u4e00\u6837\uff0c\u53d1\u901a\u77e5");
                            return;
                        }
                        return;
                    } else {
                        // Within 12 hours, a different type notifies. The same type notifies only
                        // when its priority number is below the stored one: stored 3 and current 2
                        // notifies, while stored 2 and current 2 cancels the existing alert
                        // notification.
                        Logger2.d(TAG, "\u4e24\u6b21\u9884\u8b66\u53d1\u5e03\u65f6\u95f4\u76f8\u5dee\u4e0d\u8d85\u8fc712\u5c0f\u65f6");
                        if (!lastAlertType.equals(localWeatherAlert.type)) {
                            if (sendNotification(0, localWeatherAlertTmp, isNotification, tlAlert)) {
                                Logger2.d(TAG, "\u4e24\u6b21\u9884\u8b66\u7c7b\u578b\u4e0d\u4e00\u6837\uff0c\u53d1\u901a\u77e5");
                                return;
                            }
                            return;
                        } else if (!lastAlertType.equals(localWeatherAlert.type) || Integer.parseInt(lastAlertPri) <= Integer.parseInt(curAlertPri)) {
                            // The card was already refreshed above, so only the notification is
                            // withdrawn here.
                            NotificationHelper.cancel("WEATHER", 0);
                            return;
                        } else {
                            if (sendNotification(0, localWeatherAlertTmp, isNotification, tlAlert)) {
                                Logger2.d(TAG, "\u4e24\u6b21\u9884\u8b66\u7c7b\u578b\u4e00\u6837\uff0c\u7b49\u7ea7\u5347\u9ad8");
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
        } catch (Exception e) {
            Logger2.e(TAG, "handleWeatherAlert error: ", e);
        }
    }

    /**
     * Turns publisher text into a time string for getTimeMillsByTimeString. Newer app versions
     * match weather_rules_new and append ":00". Older versions match weather_rules, whose four
     * groups are joined as g1-g2 g3:g4. Null, empty or unmatched text gives null.
     */
    private String getPublishTime(String publish) {
        String publishTime = null;
        if (publish == null) {
            return null;
        }
        try {
            if (publish.equals("")) {
                return null;
            }
            Logger2.d(TAG, "getPublishTime publish:" + publish);
            // The year comes from the offset-adjusted clock, the same offset applied to the
            // current time elsewhere in this class.
            Calendar offsetCalendar = Calendar.getInstance();
            offsetCalendar.setTimeInMillis(System.currentTimeMillis() + this.mWeatherUtils.getTimeOffset());
            int versionCode = this.mWeatherUtils.getVivoWeatherVersionCode();
            Logger2.d(TAG, "versionCode:" + versionCode);
            Matcher m;
            if (versionCode >= WEATHER_NEW_VERSION_CODE) {
                m = Pattern.compile(this.mContext.getString(R.string.weather_rules_new)).matcher(publish);
                if (m.find()) {
                    publishTime = m.group() + ":00";
                    Logger2.d(TAG, "publishTime:" + publishTime);
                    return publishTime;
                }
            } else {
                m = Pattern.compile(this.mContext.getString(R.string.weather_rules)).matcher(publish);
                if (m.find()) {
                    publishTime = m.group(1) + "-" + m.group(2) + " " + m.group(3) + ":" + m.group(4);
                    // The older format carries no year, so the current year is prepended
                    publishTime = String.valueOf(offsetCalendar.get(1)) + "-" + publishTime + ":00";
                    Logger2.d(TAG, "publishTime:" + publishTime);
                    return publishTime;
                }
            }
            return publishTime;
        } catch (Exception e) {
            Logger2.e(TAG, "getPublishTime error:", e);
            return null;
        }
    }

    /**
     * Posts the alert notification under the WEATHER category with the given id. Its title is the
     * translated title, and its text is type, level and the localized alert word. Returns false
     * without posting when the user's alert setting is off or a needed field is null.
     */
    private boolean sendNotification(int notificationId, WeatherAlertInfo localWeatherAlertTmp, boolean isNotification, String tlAlert) {
        if (localWeatherAlertTmp == null || !isNotification || localWeatherAlertTmp.notifyTitle == null || localWeatherAlertTmp.type == null || localWeatherAlertTmp.level == null) {
            return false;
        }
        NotificationHelper.showNotification("WEATHER", notificationId, NotificationBuilder.create(this.mContext, localWeatherAlertTmp.notifyTitle, localWeatherAlertTmp.type + localWeatherAlertTmp.level + tlAlert), "local_wrn", "local_wrn");
        return true;
    }

    /**
     * Builds the alert card only when every needed field is present, the publish time is non-zero
     * and a card title exists; otherwise nothing is shown. The card carries a
     * WeatherCardNotification holding the raw content and publish time, which the listener reads
     * back when the card is removed.
     */
    private void showCard(WeatherAlertInfo localWeatherAlertTmp, long curAlertPublishTime, String tlContent, String tlAlert, boolean dismiss) {
        if (localWeatherAlertTmp != null && curAlertPublishTime != 0 && localWeatherAlertTmp.content != null && localWeatherAlertTmp.publishTime != null && localWeatherAlertTmp.type != null && localWeatherAlertTmp.level != null) {
            WeatherCardNotification card = new WeatherCardNotification();
            card.content = localWeatherAlertTmp.content;
            card.publishTime = curAlertPublishTime;
            String weatherCardTitle = this.mWeatherUtils.getWeatherCardTitle();
            if (weatherCardTitle != null) {
                new NotificationCardBuilder().setCategory("WEATHER").setPriority(1).setCardKey("local_wrn").setIcon(this.mWeatherUtils.getWeatherCardImageResId()).setType(weatherCardTitle).setTitle(localWeatherAlertTmp.type + localWeatherAlertTmp.level + tlAlert).setContentText(tlContent).setExtraData(card).build();
                Logger2.d(TAG, "\u663e\u793a\u5230\u667a\u80fd\u5361\u7247\u9875");
            }
        }
    }

    /**
     * Runs the rainfall query only when a leave-home time exists (non-zero) and
     * shouldCheckRainfall agrees. It passes the offset-adjusted calendar, so the window check and
     * the thread share the same current time.
     */
    private void maybeCheckRainfall() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(this.mWeatherUtils.getTimeOffset() + currentCalendar.getTimeInMillis());
        long onDutyTime = OnDutyTimeUtils.getLeaveHomeTime();
        if (onDutyTime == 0 || !shouldCheckRainfall(currentCalendar)) {
            Logger2.d(TAG, "Do not check rainfall, retryTime = " + this.mGetRainFallRetryTime + ", onDutyTime = " + onDutyTime);
        } else {
            processLocalWeatherInfo(QUERY_MODE_RAINFALL, currentCalendar);
        }
    }

    /**
     * With no pending retry, the leave-home clock time is moved onto today's date, and the check
     * runs only on workdays within an hour either side of it. Leave-home 08:30 and now 07:45
     * differ by 45 minutes, so the answer depends on the workday test; at 09:45 the gap is 75
     * minutes, so false. A pending retry count of 1 or 2 skips the window, and 3 or more blocks
     * the check.
     */
    private boolean shouldCheckRainfall(Calendar currentCalendar) {
        if (this.mGetRainFallRetryTime <= 0) {
            Calendar workCalendar = Calendar.getInstance();
            workCalendar.setTimeInMillis(OnDutyTimeUtils.getLeaveHomeTime());
            workCalendar.set(1, currentCalendar.get(1));
            workCalendar.set(2, currentCalendar.get(2));
            workCalendar.set(5, currentCalendar.get(5));
            int workHour = workCalendar.get(11);
            int workMinute = workCalendar.get(12);
            // Times from 00:00 to 00:29 move to the next day, so a check at 23:30 before a 00:15
            // leave-home time is 45 minutes away and falls inside the window.
            if (workHour == 0 && workMinute < 30) {
                workCalendar.add(5, 1);
            }
            if (Math.abs(workCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) <= 3600000L) {
                return SceneDateUtils.isWorkday(currentCalendar);
            }
            Logger2.d(TAG, "workTime = " + workCalendar.getTimeInMillis() + ", currTime = " + currentCalendar.getTimeInMillis());
            Logger2.d(TAG, "currentTime is not about onDutyTime, do not query and alert, return");
            return false;
        } else if (this.mGetRainFallRetryTime < 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the stored notify time and city so the constructor will not restore the reminder. It
     * also cancels notification id 3 and broadcasts the cancel-reminder action.
     */
    private void clearRainfallNotifyAndCard() {
        this.mWeatherUtils.writeWeatherSP(SP_KEY_RAINFALL_NOTIFY_TIME, 0L);
        this.mWeatherUtils.writeWeatherSP(SP_KEY_LOCAL_CITY_NAME, "");
        NotificationHelper.cancel("WEATHER", 3);
        Intent intent = new Intent();
        intent.setAction("com.vivo.cancel.rainfall.remind");
        VivoAssistantApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Compares by reference. This matches here because the tables and the looked-up values both
     * come from Integer.valueOf, and the language caches Integer objects for values from -128 to
     * 127.
     */
    private <T> boolean containsKey(T[] nums, T target) {
        if (nums == null || nums.length == 0) {
            return false;
        }
        for (T num : nums) {
            if (num == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one background query. run skips the work when the thread was cancelled before starting,
     * and always sets the terminate flag at the end, which processLocalWeatherInfo reads to decide
     * whether a query is still live. The calendar fixed at construction serves as "now" for the
     * whole rainfall decision.
     */
    private class QueryWeatherThread extends Thread {
        private boolean mCancel;
        private Calendar mCurrCalendar;
        private boolean mIsTerminate;
        private int mMode;

        public void cancel() {
            this.mCancel = true;
        }

        public boolean isTerminate() {
            return this.mIsTerminate;
        }

        public int getMode() {
            return this.mMode;
        }

        QueryWeatherThread(int mode, Calendar currCalendar) {
            this.mCancel = false;
            this.mMode = LocalWeatherService.QUERY_MODE_ALERT;
            this.mIsTerminate = false;
            int i = (mode == 0 || mode == LocalWeatherService.QUERY_MODE_RAINFALL) ? mode : LocalWeatherService.QUERY_MODE_ALERT;
            this.mMode = i;
            // Without a caller calendar, now is the device clock plus the weather time offset.
            if (currCalendar == null) {
                this.mCurrCalendar = Calendar.getInstance();
                this.mCurrCalendar.setTimeInMillis(LocalWeatherService.this.mWeatherUtils.getTimeOffset() + this.mCurrCalendar.getTimeInMillis());
                return;
            }
            this.mCurrCalendar = currCalendar;
        }

        @Override
        public void run() {
            super.run();
            if (!this.mCancel) {
                queryLocalWeather(this.mMode);
            }
            this.mIsTerminate = true;
        }

        /**
         * The network path is used when the weather app is absent or its location-based state is
         * off; otherwise the provider's cached data is read.
         */
        private void queryLocalWeather(int mode) {
            Logger2.d(LocalWeatherService.TAG, "queryLocalWeather mode = " + mode);
            try {
                if (!LocalWeatherService.this.mWeatherUtils.isVivoWeatherInstall()) {
                    queryLocalWeatherByNet(mode);
                } else if (LocalWeatherService.this.getWeatherLBSState()) {
                    queryLocalWeatherByDB(mode);
                } else {
                    queryLocalWeatherByNet(mode);
                }
            } catch (Exception e) {
                Logger2.e(LocalWeatherService.TAG, "queryLocalWeather error:", e);
            }
        }

        /**
         * Fetches the API response once and uses it for both jobs. In rainfall mode the reminder
         * is decided first; then, in either mode, the alert is handled when local alerts are
         * enabled. When the alert part runs and the thread is not cancelled, the next alert query
         * is re-armed with the server's interval, or with 5 when the response is missing.
         */
        private void queryLocalWeatherByNet(int mode) {
            LocationInfo locationInfo = LocalWeatherService.this.getLocationInfo();
            Logger2.d(LocalWeatherService.TAG, "queryLocalWeatherByNet locationInfo = " + locationInfo + ", mode = " + mode);
            if (!this.mCancel) {
                // No usable location. Rainfall mode counts a failed attempt and re-arms an exact
                // alarm five minutes out while under the limit. Alert mode re-arms the alert query
                // with interval 5.
                if (locationInfo == null || locationInfo.city == null) {
                    if (mode == LocalWeatherService.QUERY_MODE_RAINFALL) {
                        LocalWeatherService localWeatherService = LocalWeatherService.this;
                        localWeatherService.mGetRainFallRetryTime = localWeatherService.mGetRainFallRetryTime + 1;
                        if (LocalWeatherService.this.mGetRainFallRetryTime < LocalWeatherService.MAX_GET_WEATHER_RAINFALL_TIME) {
                            WeatherAlarmManager.getInstance().setRainfallAlarmExact(300000L);
                        }
                    } else if (LocalWeatherService.this.mWeatherUtils.shouldAlertLocalWeather()) {
                        WeatherAlarmManager.getInstance().setAlarmToLocalWeather(5);
                    }
                    return;
                }
                // The HTTP counter is cleared before and after the fetch, so retries left over
                // from an earlier fetch never shorten this one.
                LocalWeatherService.this.mHttpRetryTime = 0;
                int interval = 60;
                String data;
                WeatherAlertInfo localWeatherAlert;
                try {
                    data = LocalWeatherService.this.getLocalWeatherFromURL(locationInfo);
                    LocalWeatherService.this.mHttpRetryTime = 0;
                    if (mode == LocalWeatherService.QUERY_MODE_RAINFALL) {
                        // A missing response counts as a failed rainfall attempt, and the return
                        // also skips the alert part for this run.
                        if (data == null) {
                            LocalWeatherService localWeatherService = LocalWeatherService.this;
                            localWeatherService.mGetRainFallRetryTime += 1;
                            if (LocalWeatherService.this.mGetRainFallRetryTime < LocalWeatherService.MAX_GET_WEATHER_RAINFALL_TIME) {
                                WeatherAlarmManager.getInstance().setRainfallAlarmExact(300000L);
                            }
                            Logger2.i(LocalWeatherService.TAG, "getLocalWeatherFromURL fail, getRainfallRetry times = " + LocalWeatherService.this.mGetRainFallRetryTime);
                            return;
                        }
                        boolean shouldAlert = LocalWeatherService.this.shouldAlertRainfall(data, this.mCurrCalendar);
                        // A response that could be evaluated ends the retry run, whatever the
                        // answer.
                        LocalWeatherService.this.mGetRainFallRetryTime = 0;
                        if (shouldAlert) {
                            // The stored notify time is the thread's offset-adjusted now, which
                            // the constructor's restore check measures from.
                            LocalWeatherService.this.mWeatherUtils.writeWeatherSP(LocalWeatherService.SP_KEY_RAINFALL_NOTIFY_TIME, this.mCurrCalendar.getTimeInMillis());
                            LocalWeatherService.this.alertRainfall(locationInfo.city, true);
                        } else {
                            Logger2.d(LocalWeatherService.TAG, "queryLocalWeatherByNet not alert rainfall, clear rainfall notify");
                            LocalWeatherService.this.clearRainfallNotifyAndCard();
                        }
                    }
                    // Runs in both modes, so a rainfall check also refreshes the alert from the
                    // same response.
                    if (LocalWeatherService.this.mWeatherUtils.shouldAlertLocalWeather()) {
                        localWeatherAlert = null;
                        if (data != null) {
                            localWeatherAlert = LocalWeatherService.this.parseJsonAlert(data);
                            interval = LocalWeatherService.this.parseJsonQueryInterval(data);
                        } else {
                            // Only reachable in alert mode, because rainfall mode already returned
                            // on null data; the next alert query is then re-armed with 5.
                            interval = 5;
                        }
                        // A cancelled thread stops here without touching the alert card or the
                        // alarm; the query that replaced it handles both.
                        if (!this.mCancel) {
                            if (localWeatherAlert == null) {
                                Logger2.d(LocalWeatherService.TAG, "localWeatherAlert is null, clear local weather notify");
                                NotificationHelper.cancel("WEATHER", 0);
                                SceneCardController.getInstance().removeCard("WEATHER", 0);
                            } else {
                                LocalWeatherService.this.handleWeatherAlert(localWeatherAlert);
                            }
                            WeatherAlarmManager.getInstance().setAlarmToLocalWeather(interval);
                        }
                    }
                } catch (Exception e) {
                    Logger2.e(LocalWeatherService.TAG, "error in collect:", e);
                    // On an exception the alert alarm is still re-armed when alerts are enabled.
                    // The interval is 60 unless it was already parsed from the response.
                    if (LocalWeatherService.this.mWeatherUtils.shouldAlertLocalWeather()) {
                        WeatherAlarmManager.getInstance().setAlarmToLocalWeather(interval);
                    }
                }
            }
        }

        /**
         * Reads the provider's local city. In rainfall mode it decides the reminder, and in either
         * mode it handles the alert when local alerts are enabled. Unlike the network path, it has
         * no retry counting and re-arms no alarm, and it returns quietly when no local city row is
         * usable.
         */
        private void queryLocalWeatherByDB(int mode) {
            LocalCityInfo localCityInfo = LocalWeatherService.this.getLocalCityInfo();
            Logger2.d(LocalWeatherService.TAG, "queryLocalWeatherByDB localCityInfo = " + localCityInfo + ", mode = " + mode);
            if (!this.mCancel) {
                if (localCityInfo == null || localCityInfo.name == null) {
                    return;
                }
                if (mode == LocalWeatherService.QUERY_MODE_RAINFALL) {
                    // Uses the thread's fixed now, as the network path does.
                    if (LocalWeatherService.this.shouldAlertRainfall(localCityInfo, this.mCurrCalendar)) {
                        LocalWeatherService.this.mWeatherUtils.writeWeatherSP(LocalWeatherService.SP_KEY_RAINFALL_NOTIFY_TIME, this.mCurrCalendar.getTimeInMillis());
                        LocalWeatherService.this.alertRainfall(localCityInfo.name, true);
                    } else {
                        Logger2.d(LocalWeatherService.TAG, "queryLocalWeatherByDB not alert rainfall, clear notify");
                        LocalWeatherService.this.clearRainfallNotifyAndCard();
                    }
                }
                if (LocalWeatherService.this.mWeatherUtils.shouldAlertLocalWeather()) {
                    WeatherAlertInfo localWeatherAlert = LocalWeatherService.this.getWeatherAlertInfo(localCityInfo);
                    if (!this.mCancel) {
                        // No usable alert row clears both the alert notification and the card, so
                        // a lifted alert disappears on the next query.
                        if (localWeatherAlert == null) {
                            Logger2.d(LocalWeatherService.TAG, "without alert msg, clear notify");
                            NotificationHelper.cancel("WEATHER", 0);
                            SceneCardController.getInstance().removeCard("WEATHER", 0);
                            return;
                        }
                        LocalWeatherService.this.handleWeatherAlert(localWeatherAlert);
                    }
                }
            }
        }
    }
}
