/*
 * Builds a CommuteWeatherInfo for a location, reading either the installed weather app's content
 * provider or a remote HTTP weather API. getCommuteWalkWeatherData picks the source from the app's
 * install state, location setting and version code, then fills in a default dress advice and the
 * location flag. The network path runs getWeatherUrl, getWeatherFromURL and inputStreamToString,
 * with retryHttp re-entering getWeatherFromURL while the instance counter mHttpRetryTime bounds
 * the attempts. Both paths return null unless temperature, condition and air quality were all
 * found.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.weather.model.CommuteWeatherInfo;
import com.vivo.assistant.services.scene.weather.model.LocationInfo;
import com.vivo.assistant.services.scene.weather.utils.WeatherUtils;
import com.vivo.common.provider.Weather;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class WeatherDataManager {
    /**
     * Number of retries after the first request, so a failing fetch makes at most three attempts.
     */
    private static final int MAX_HTTP_RETRY_TIME = 2;
    private static final String TAG = "WeatherDataManager";
    private final Context mContext = VivoAssistantApplication.getInstance().getApplicationContext();
    /**
     * queryWeatherByNet zeroes this before and after each fetch, so one call's failures never
     * shrink the next call's retry budget.
     */
    private int mHttpRetryTime = 0;

    /**
     * Captured once in the constructor, so an app update during this instance's life is not seen.
     */
    private int mVivoWeatherVersionCode;
    private ContentResolver mResolver;
    private WeatherUtils mWeatherUtils;

    private static final String WEATHER_LOCATE_URL_NORMAL = "https://weatherapi.example/v4/getweather?";
    /**
     * In milliseconds and used for both the connect and read timeouts; a server that never accepts
     * can hold the caller about 60 seconds over three attempts.
     */
    private static final int TIME_OUT = 20000;

    public WeatherDataManager() {
        mWeatherUtils = WeatherUtils.getInstance(mContext);
        mWeatherUtils.updateVivoWeatherInstallState();
        mVivoWeatherVersionCode = mWeatherUtils.mVivoWeatherVersionCode;
        mResolver = mContext.getContentResolver();
    }

    /**
     * The provider is read only when the app is installed, its location setting is on and its
     * version code is at least 3430. Every other case goes to the network, for example version
     * 3429 with the setting on. Exceptions from the selection are logged and leave the result
     * null.
     */
    public CommuteWeatherInfo getCommuteWalkWeatherData(LocationInfo locationInfo) {
        CommuteWeatherInfo commuteWeatherInfo = null;
        CommonLogger.d(TAG, "getCommuteWalkWeatherData");
        try {
            if (!mWeatherUtils.isVivoWeatherInstall()) {
                commuteWeatherInfo = queryWeatherByNet(locationInfo);
            } else if (getWeatherLBSState()) {
                if (mVivoWeatherVersionCode >= 3430) {
                    commuteWeatherInfo = queryWeatherByDB();
                } else {
                    commuteWeatherInfo = queryWeatherByNet(locationInfo);
                }
            } else {
                commuteWeatherInfo = queryWeatherByNet(locationInfo);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "queryWeather error:", e);
        }
        // Neither source guarantees dress advice, so an empty value is replaced by a localized
        // default.
        if (commuteWeatherInfo != null && TextUtils.isEmpty(commuteWeatherInfo.dressAdvise)) {
            commuteWeatherInfo.dressAdvise = mContext.getResources().getString(R.string.default_weather_description);
        }
        // The flag comes from a fresh provider query and is false when that query fails or finds
        // no row.
        if (commuteWeatherInfo != null) {
            if (getWeatherLBSState()) {
                commuteWeatherInfo.LBSState = true;
            } else {
                commuteWeatherInfo.LBSState = false;
            }
        }
        return commuteWeatherInfo;
    }

    /**
     * Starts the weather app's main activity by explicit component; the numeric flags and the
     * launcher_from extra are passed as they stand. A start failure is only logged, so the caller
     * gets no sign that nothing opened.
     */
    public static void startWeatherApp(Context context) {
        CommonLogger.e("WeatherDataManager", "startWeatherApp");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName("com.vivo.weather", "com.vivo.weather.WeatherMain");
        intent.setFlags(270532608);
        intent.putExtra("launcher_from", 1);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e("WeatherDataManager", "queryWeather error:", e);
        }
    }

    /**
     * Reads the local city row from cityorder, then uses its city and area id to look up the AQI
     * level and, for version 3430 or newer, the dress summary. Only the first row of each cursor
     * is used. A temperature like "21" is reparsed and formatted in the default locale, while
     * "21.5" throws, is logged and yields null. Temperature, condition and AQI are all required
     * for a result; dress advice may stay null. Cursors are closed on every path.
     */
    private CommuteWeatherInfo queryWeatherByDB() {
        String city = null;
        String temperature = null;
        String condition = null;
        String aqi = null;
        String area_id = null;
        String dressAdvise = null;
        Cursor cursorWeather = null;
        Cursor cursorAqi = null;
        Cursor cursorDressAdvise = null;
        CommuteWeatherInfo commuteWeatherInfo = null;
        CommonLogger.d(TAG, "queryWeatherByDB");
        try {
            String[] projection = new String[]{"city", "area_id", "condition_real", "temp"};
            cursorWeather = mResolver.query(Uri.parse("content://com.vivo.weather.provider/cityorder"), projection, "local=?", new String[]{"local"}, null);
            if (cursorWeather != null && cursorWeather.moveToFirst()) {
                city = cursorWeather.getString(0);
                area_id = cursorWeather.getString(1);
                condition = cursorWeather.getString(2);
                String temperature2 = cursorWeather.getString(3);
                int data = Integer.parseInt(temperature2);
                temperature = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(data)});
            }
            cursorAqi = mResolver.query(Uri.parse("content://com.vivo.weather.provider/cityAQI"), new String[]{"level"}, "city=? and area_id=?", new String[]{city, area_id}, null);
            if (cursorAqi != null && cursorAqi.moveToFirst()) {
                aqi = cursorAqi.getString(0);
            }
            if (mVivoWeatherVersionCode >= 3430) {
                cursorDressAdvise = mResolver.query(Uri.parse("content://com.vivo.weather.provider/weather_index"), new String[]{"dress_summary"}, "city=? and area_id=?", new String[]{city, area_id}, null);
                if (cursorDressAdvise != null && cursorDressAdvise.moveToFirst()) {
                    dressAdvise = cursorDressAdvise.getString(0);
                }
            }
            if (!(temperature == null || condition == null || aqi == null)) {
                commuteWeatherInfo = new CommuteWeatherInfo(temperature, condition, aqi, dressAdvise, false);
            }
            if (cursorWeather != null) {
                cursorWeather.close();
            }
            if (cursorAqi != null) {
                cursorAqi.close();
            }
            if (cursorDressAdvise != null) {
                cursorDressAdvise.close();
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "queryWeatherByDB error:", e);
            if (cursorWeather != null) {
                cursorWeather.close();
            }
            if (cursorAqi != null) {
                cursorAqi.close();
            }
            if (cursorDressAdvise != null) {
                cursorDressAdvise.close();
            }
        } catch (Throwable th) {
            if (cursorWeather != null) {
                cursorWeather.close();
            }
            if (cursorAqi != null) {
                cursorAqi.close();
            }
            if (cursorDressAdvise != null) {
                cursorDressAdvise.close();
            }
            throw th;
        }
        return commuteWeatherInfo;
    }

    /**
     * Parses data.current, data.air and data.index from the fetched body. A null location or an
     * empty body returns null early, and any parse error returns null because the whole body sits
     * in one try block.
     */
    private CommuteWeatherInfo queryWeatherByNet(LocationInfo locationInfo) {
        String temperature = null;
        String condition = null;
        String aqi = null;
        String dressAdvise = null;
        CommuteWeatherInfo commuteWeatherInfo = null;
        CommonLogger.d(TAG, "queryWeatherByNet locationInfo = " + locationInfo);
        if (locationInfo == null) {
            return null;
        }
        try {
            this.mHttpRetryTime = 0;
            String jsonString = getWeatherFromURL(locationInfo);
            this.mHttpRetryTime = 0;
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }

            JSONObject dataObject = new JSONObject(jsonString).getJSONObject("data");
            if (dataObject == null) {
                return null;
            }

            JSONObject currentObject = dataObject.getJSONObject("current");
            if (currentObject != null) {
                String temperature2 = currentObject.getString("temp");
                int data = Integer.parseInt(temperature2);
                temperature = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(data)});
                condition = currentObject.getString("condition");
                // Outside zh_CN, the condition text is looked up in the Chinese condition array
                // and replaced by the entry at the same index of the localized array. With no
                // match, or arrays of unequal length, the text is kept.
                if (!"zh_CN".equals(new StringBuilder().append(Locale.getDefault().getLanguage()).append("_").append(Locale.getDefault().getCountry()).toString())) {
                    String[] conditionsZH = mContext.getResources().getStringArray(R.array.condition_arrays_zh);
                    for (int i = 0; i < conditionsZH.length; i++) {
                        if (conditionsZH[i].equals(condition)) {
                            String[] conditionsAll = mContext.getResources().getStringArray(R.array.condition_arrays);
                            if (conditionsZH.length == conditionsAll.length) {
                                condition = conditionsAll[i];
                            }
                        }
                    }
                }
            }
            JSONObject airObject = dataObject.getJSONObject("air");
            if (airObject != null) {
                // levelCode arrives as a string; a non-numeric value throws and the result becomes
                // null.
                int levelCode = Integer.parseInt(airObject.getString("levelCode"));
                aqi = getAqiLevelString(levelCode);
            }
            JSONObject indexObject = dataObject.getJSONObject("index");
            if (indexObject != null) {
                dressAdvise = indexObject.getString("dressSummary");
            }
            if (!(temperature == null || condition == null || aqi == null)) {
                commuteWeatherInfo = new CommuteWeatherInfo(temperature, condition, aqi, dressAdvise, false);
            }
        } catch (Exception e) {
            CommonLogger.e("WeatherDataManager", "queryWeatherByNet error:", e);
        }
        CommonLogger.d("network-check", "send  request =" + WeatherDataManager.class.getName());
        return commuteWeatherInfo;
    }

    /**
     * Maps a 1-based level code to index level-1 of the localized array. With six entries, level 1
     * gives index 0 and level 6 gives index 5, while level 0 or 7 gives null, which makes the
     * whole network result null.
     */
    private String getAqiLevelString(int level) {
        String[] aqis = mContext.getResources().getStringArray(R.array.aqi_level_arrays);
        if (level <= 0 || level > aqis.length) {
            return null;
        }
        return aqis[level - 1];
    }

    /**
     * Makes one GET attempt and returns the body. A null URL or any exception, including the
     * IOException getInputStream throws for an HTTP error status, hands off to retryHttp, which
     * calls back here until the counter passes MAX_HTTP_RETRY_TIME.
     */
    private String getWeatherFromURL(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return null;
        }
        try {
            URL url = getWeatherUrl(locationInfo);
            if (url == null) {
                CommonLogger.i("WeatherDataManager", "getWeatherUrl is null retry");
                return retryHttp(locationInfo);
            }
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(TIME_OUT);
            con.setReadTimeout(TIME_OUT);
            return inputStreamToString(con);
        } catch (Exception e) {
            CommonLogger.e("WeatherDataManager", "getWeatherFromURL error: ", e);
            return retryHttp(locationInfo);
        }
    }

    /**
     * Appends the coordinates, cfrom and any non-empty place names, then passes the string through
     * getSecurityUrl. A latitude or longitude of exactly 0.0 returns null; the caller treats that
     * as a failed attempt and so spends all retries. Latitude 180.0 or longitude 360.0 becomes an
     * empty value, so lat 31.2 with lon 360.0 gives lat=31.2&lon=&cfrom=1. An encoding error drops
     * that place name and any later ones, and a malformed URL returns null.
     */
    private URL getWeatherUrl(LocationInfo locationInfo) throws Exception {
        URL reqUrl = null;
        if (locationInfo == null || locationInfo.latitude == 0.0d || locationInfo.longitude == 0.0d) {
            return null;
        }

        String url = WEATHER_LOCATE_URL_NORMAL + "lat=" + (locationInfo.latitude == 180.0d ? "" : Double.valueOf(locationInfo.latitude));
        url += "&lon=" + (locationInfo.longitude == 360.0d ? "" : Double.valueOf(locationInfo.longitude)) + "&cfrom=1";
        try {
            if (!TextUtils.isEmpty(locationInfo.country)) {
                url += "&country=" + URLEncoder.encode(locationInfo.country, "UTF-8");
            }
            if (!TextUtils.isEmpty(locationInfo.province)) {
                url += "&province=" + URLEncoder.encode(locationInfo.province, "UTF-8");
            }
            if (!TextUtils.isEmpty(locationInfo.city)) {
                url += "&city=" + URLEncoder.encode(locationInfo.city, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            CommonLogger.e("WeatherDataManager", "getWeatherUrl encode error: ", e);
        }
        try {
            url = mWeatherUtils.getSecurityUrl(url);
            reqUrl = new URL(url);
        } catch (MalformedURLException e2) {
            CommonLogger.e("WeatherDataManager", "getWeatherUrl error: ", e2);
        }
        return reqUrl;
    }

    /**
     * Traced: the first failure raises the counter to 1 and retries, and the second raises it to 2
     * and retries. The third raises it to 3 and returns null, so there are three attempts in all
     * and the recursion depth is bounded by the same counter.
     */
    private String retryHttp(LocationInfo locationInfo) {
        this.mHttpRetryTime++;
        CommonLogger.i("WeatherDataManager", "getWeatherFromURL retry times = " + this.mHttpRetryTime);
        if (this.mHttpRetryTime <= MAX_HTTP_RETRY_TIME) {
            return getWeatherFromURL(locationInfo);
        }
        CommonLogger.e("WeatherDataManager", "getWeatherFromURL retry times max.");
        return null;
    }

    /**
     * Reads the body as UTF-8 line by line and joins the lines without separators. An
     * UnsupportedEncodingException yields null with no retry; any other exception is rethrown so
     * that getWeatherFromURL retries.
     */
    private String inputStreamToString(HttpURLConnection con) throws Exception {
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        String msg = null;
        try {
            inputStream = con.getInputStream();
            StringBuffer stringBuffer = new StringBuffer();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String tempStr = bufferedReader.readLine();
                if (tempStr == null) {
                    break;
                }
                stringBuffer.append(tempStr);
            }
            msg = stringBuffer.toString();

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    CommonLogger.e("WeatherDataManager", "inputStreamToString error: ", e);
                }
            }
        } catch (UnsupportedEncodingException e2) {
            msg = null;
            CommonLogger.e("WeatherDataManager", "inputStreamToString error: ", e2);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    CommonLogger.e("WeatherDataManager", "inputStreamToString error: ", e3);
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e7) {
                    CommonLogger.e("WeatherDataManager", "inputStreamToString error: ", e7);
                }
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e6) {
                    CommonLogger.e("WeatherDataManager", "inputStreamToString error: ", e6);
                }
            }
            throw th;
        }
        return msg;
    }

    /**
     * True only when row _id=1 of the local weather table has 1 in its location-state column; a
     * missing row, a null cursor or a query error yields false.
     */
    private boolean getWeatherLBSState() {
        boolean LBSState = false;
        Cursor cursor = null;
        try {
            cursor = mResolver.query(Weather.Localweather.CONTENT_URI, null, "_id=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex(Weather.Localweather.LBSSTATE)) == 1) {
                    LBSState = true;
                } else {
                    LBSState = false;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getWeatherLBSState error: ", e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return LBSState;
    }
}
