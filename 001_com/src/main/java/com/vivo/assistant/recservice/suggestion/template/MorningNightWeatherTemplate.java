/*
 * Builds the JSON payload for a morning or night weather greeting card and returns it in a Bundle.
 * wrapperSuggestionTemp drives the flow: it queries the weather service through queryWeatherInfo,
 * picks greeting text and a title, and adds city fields. It then hands off to
 * createMorningWeatherData or createNightWeatherData, which fill the top-level JSONObject and a
 * shared JSONArray of detail entries built by putDataToWeatherData and getUvInfo. The array must
 * reach three entries and judgeDataIsRight must find five required keys before the JSON is
 * returned under "refreshData"; each failure returns a Bundle with only error_code and error_msg.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import model.IntHolder;
import model.IntWrapper;

import com.vivo.assistant.corewidget.R;
import com.vivo.weathersdk.bean.info.AirBean;
import com.vivo.weathersdk.bean.info.AlertBean;
import com.vivo.weathersdk.bean.info.CityBean;
import com.vivo.weathersdk.bean.info.DayBean;
import com.vivo.weathersdk.bean.info.DetailBean;
import com.vivo.weathersdk.bean.info.LiveBean;
import com.vivo.weathersdk.bean.info.WeatherInfo;

import result.WeatherResult2;

import weather.base.WeatherServiceHolder;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import log.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class MorningNightWeatherTemplate {
    private static final String AIR_NAME = "name";
    private static final String AIR_QUE = "airQulityInfo";
    private static final String AIR_TYPE = "airType";
    private static final String AIR_VALUE = "value";
    private static final String CITY_ID = "cityId";
    private static final String CITY_NAME = "cityName";
    private static final String CONDITION = "condition";
    /**
     * Public keys of the error Bundle; the methods below write the same strings as literals, so
     * renaming these constants does not change what they emit.
     */
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MSG = "error_msg";
    private static final String GREET_CONTENT = "greetContent";
    private static final String TAG = "MorningNightWeatherTemplate";
    private static final String TEMP = "temp";

    /**
     * Inner (non-static) class, so creating an instance needs an instance of the enclosing
     * template; wrapperSuggestionTemp reads only the greet type through getUiParams.
     */
    public class SkillParams {
        UiParams uiParams;
        String uniqueId;

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public class UiParams {
            /**
             * 0 selects the morning copy, title and data; any other value selects night, and
             * exactly 1 also prefixes the city name with the tomorrow label.
             */
            int greetType;

            public int getGreetType() {
                return this.greetType;
            }

            public void setGreetType(int greetType) {
                this.greetType = greetType;
            }
        }
    }

    /**
     * skillParams and its UiParams must be non-null, since getGreetType is called on them without
     * checks. Errors come back in this order: 606 for a failed or non-zero service result, 607 for
     * empty data, 608 for no entry at key 0, 609 for fewer than three detail entries, and 618 from
     * judgeDataIsRight for a missing key.
     */
    public Bundle wrapperSuggestionTemp(Context context, SkillParams skillParams, String greetContent) {
        JSONObject weatherData = new JSONObject();
        WeatherResult2 weatherResult2 = queryWeatherInfo(context);
        AppLog.debug(TAG, "wrapperSuggestionTemp result = " + weatherResult2);
        if (weatherResult2 == null || weatherResult2.getCode() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 606);
            bundle.putString("error_msg", "queryWeatherInfo result is not right");
            return bundle;
        }
        // The service data is treated as a map keyed by Integer; only the entry at key 0 is used
        // below.
        HashMap<Integer, WeatherInfo> weatherInfos = (HashMap) weatherResult2.getData();
        if (weatherInfos == null || weatherInfos.isEmpty()) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("error_code", 607);
            bundle2.putString("error_msg", "weatherInfos is empty");
            return bundle2;
        }
        WeatherInfo weatherInfo = weatherInfos.get(Integer.valueOf(0));
        if (weatherInfo == null) {
            Bundle bundle3 = new Bundle();
            bundle3.putInt("error_code", 608);
            bundle3.putString("error_msg", "weatherInfo is null");
            return bundle3;
        }
        String content = greetContent;
        // A caller-supplied greeting wins; only an empty or null one falls back to a random line
        // from the morning or night string array.
        if (TextUtils.isEmpty(greetContent)) {
            String[] strCopys = new String[0];
            if (skillParams.getUiParams().getGreetType() == 0) {
                strCopys = context.getResources().getStringArray(R.array.morning_copy);
            } else {
                strCopys = context.getResources().getStringArray(R.array.night_copy);
            }
            // nextInt needs a positive bound, so the chosen resource array must be non-empty. For
            // a 5-line array the result is 0 to 4, which the range check below always accepts.
            int randomNum = new Random(System.currentTimeMillis()).nextInt(strCopys.length);
            if (randomNum >= 0 && randomNum < strCopys.length) {
                content = strCopys[randomNum];
            }
            AppLog.debug(TAG, "copy: " + content);
        }
        try {
            weatherData.put("state", 1);
            weatherData.put(GREET_CONTENT, content);
            String greetTitle = context.getString(R.string.main_page_goodmorning1);
            // Morning title switches at exactly 09:00:00 local time: 08:59 keeps the first
            // greeting, 09:00 and later take the second. The night check after it overrides either
            // one regardless of the hour.
            if (!LocalTime.now().isBefore(LocalTime.of(9, 0, 0))) {
                greetTitle = context.getString(R.string.main_page_goodmorning2);
            }
            if (skillParams.getUiParams().getGreetType() != 0) {
                greetTitle = context.getString(R.string.main_page_goodnight);
            }
            weatherData.put("greetTitle", greetTitle);
            weatherData.put("type", skillParams.getUiParams().getGreetType());
        } catch (Exception e) {
            AppLog.error(TAG, "wrapperSuggestionTemp excep:" + e.getMessage());
        }
        // Computed for both morning and night cards from the live time against today's sunrise and
        // sunset in the detail data.
        boolean isDay = isDayOfCurHour(weatherInfo);
        try {
            weatherData.put("isDay", isDay);
        } catch (Exception e2) {
            AppLog.debug(TAG, "wrapperSuggestionTemp excep:" + e2.getMessage());
        }
        CityBean cityInfo = weatherInfo.getCityBean();
        JSONArray weatherInfoList = new JSONArray();
        if (cityInfo != null) {
            AppLog.debug(TAG, "wrapperSuggestionTemp cityBean = " + cityInfo);
            String cityName = cityInfo.getCityName();
            String cityId = cityInfo.getCityId();
            AppLog.debug(TAG, "wrapperSuggestionTemp cityName = " + cityName + ", cityId = " + cityId);
            // Only greetType 1 gets the tomorrow label joined with a bullet; other night values
            // show the plain city name.
            if (skillParams.getUiParams().getGreetType() == 1) {
                cityName = context.getString(R.string.date_tomorrow) + "•" + cityName;
            }
            try {
                weatherData.put("state", 1);
                if (!TextUtils.isEmpty(cityName)) {
                    // The local greeting text is reused to hold the display city name; the
                    // greeting was already stored under greetContent, so it is not lost.
                    content = cityName;
                } else {
                    content = "--";
                }
                weatherData.put(CITY_NAME, content);
                weatherData.put(CITY_ID, cityId);
                // The night branch may later replace this card link with the forecast page when
                // the next-day entry carries a URL.
                weatherData.put("cardjumpUrl", "assistant://app.example/guide?&to=weatherdetail&from=suggestwidget&parm=" + cityId);
                weatherData.put("jumpUrl", "assistant://app.example/guide?&to=weathercitylocate&from=suggestwidget");
            } catch (Exception e3) {
                AppLog.error(TAG, "queryWeatherInfo excep:" + e3.getMessage());
            }
        }
        if (skillParams.getUiParams().getGreetType() == 0) {
            createMorningWeatherData(context, weatherInfo, weatherInfoList, weatherData, cityInfo);
        } else {
            createNightWeatherData(context, weatherInfo, weatherInfoList, weatherData);
        }
        // This size check runs before judgeDataIsRight, so a short detail list reports 609 even
        // when required keys are also missing.
        if (weatherInfoList.length() < 3) {
            Bundle bundle4 = new Bundle();
            bundle4.putInt("error_code", 609);
            bundle4.putString("error_msg", "weatherInfoList size is less than 3");
            return bundle4;
        }
        try {
            weatherData.put(AIR_QUE, weatherInfoList);
            AppLog.debug(TAG, "wrapperSuggestionTemp weatherData = " + weatherData.toString());
        } catch (Exception e4) {
            AppLog.error(TAG, "wrapperSuggestionTemp excep:" + e4.getMessage());
        }
        // A null result means every required key is present; otherwise the 618 Bundle is returned
        // as is.
        Bundle judgeResult = judgeDataIsRight(weatherData);
        if (judgeResult != null) {
            AppLog.debug(TAG, "lack keys");
            return judgeResult;
        }
        AppLog.debug(TAG, "data is right");
        Bundle result = new Bundle();
        result.putString("refreshData", weatherData.toString());
        return result;
    }

    /**
     * Requests weather from the shared service instance with fixed holder values; the result is
     * checked by the caller for null and a non-zero code.
     */
    private WeatherResult2 queryWeatherInfo(Context context) {
        IntHolder intHolder = new IntHolder(1);
        IntWrapper intWrapper = new IntWrapper(189);
        return WeatherServiceHolder.getInstance(context).requestWeatherByParams(intHolder, intWrapper);
    }

    /**
     * Checks keys in a fixed order and reports only the first one missing. For example, when temp
     * is present but the weather data had no city, the result is error 618 with "lack cityId
     * value".
     */
    private Bundle judgeDataIsRight(JSONObject data) {
        List<String> checkKeys = new ArrayList();
        checkKeys.add(TEMP);
        checkKeys.add(CITY_ID);
        checkKeys.add(CONDITION);
        checkKeys.add(GREET_CONTENT);
        checkKeys.add(AIR_QUE);
        int index = 0;
        while (index < checkKeys.size()) {
            String key = (String) checkKeys.get(index);
            AppLog.debug(TAG, "judgeDataIsRight: " + key);
            if (data.has(key)) {
                index++;
            } else {
                Bundle result = new Bundle();
                result.putInt("error_code", 618);
                result.putString("error_msg", "lack " + key + " value");
                return result;
            }
        }
        return null;
    }

    /**
     * Static, so it can be used without a template instance; missing live or detail data counts as
     * daytime.
     */
    public static boolean isDayOfCurHour(WeatherInfo weatherInfo) {
        if (weatherInfo == null || weatherInfo.getLiveBean() == null || weatherInfo.getDetailBean() == null) {
            AppLog.error(TAG, "isDayOfCurHour relative weather data is null");
            return true;
        }
        String currentTime = weatherInfo.getLiveBean().getCurrentdate();
        String SunRiseTime = weatherInfo.getDetailBean().getSunRise();
        String SunSetTime = weatherInfo.getDetailBean().getSunSet();
        Date currentDate = null;
        Date sunRiseDate = null;
        Date sunSetDate = null;
        // All three strings must match this pattern. Parsing stops at the first failure, so an
        // unparsable current time leaves all three dates null and the result is daytime. With
        // sunrise 06:10 and sunset 18:40 on the same day, a current time of 18:40 gives false
        // because both comparisons are strict.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        try {
            currentDate = sdf.parse(currentTime);
            sunRiseDate = sdf.parse(SunRiseTime);
            sunSetDate = sdf.parse(SunSetTime);
        } catch (Exception e) {
            AppLog.error(TAG, "isDayOfCurHour exception:" + e);
        }
        // Treated as day when any time is missing, otherwise only strictly between sunrise and sunset
        return (currentDate == null || sunRiseDate == null || sunSetDate == null || (currentDate.getTime() > sunRiseDate.getTime() && currentDate.getTime() < sunSetDate.getTime())) ? true : false;
    }

    /**
     * Night cards describe the next day, so they read the second day entry instead of live data.
     * Detail entries are added in type order 1 to 4, at most one each, so the list holds at most
     * four.
     */
    private void createNightWeatherData(Context context, WeatherInfo weatherInfo, JSONArray weatherInfoList, JSONObject weatherData) {
        // Fewer than two day entries adds nothing, so the caller ends with error 609.
        if (weatherInfo.getDayBeans() != null && weatherInfo.getDayBeans().size() >= 2) {
            DayBean dayBean = (DayBean) weatherInfo.getDayBeans().get(1);
            if (dayBean != null) {
                try {
                    String highTemp = dayBean.getHighTemp();
                    String lowTemp = dayBean.getLowTemp();
                    // Returning here leaves temp, condition and every detail entry unset, which
                    // again ends in error 609.
                    if (TextUtils.isEmpty(highTemp) || TextUtils.isEmpty(lowTemp)) {
                        return;
                    }
                    String weatherTemType = lowTemp + "~" + highTemp;
                    weatherData.put("state", 1);
                    weatherData.put(TEMP, weatherTemType);
                    String tempType = dayBean.getCondition();
                    // Text from the first asterisk on is dropped, so "Rain*Cloudy" becomes "Rain".
                    // A null condition throws here and the outer catch skips all remaining
                    // entries.
                    if (tempType.contains("*")) {
                        tempType = tempType.substring(0, tempType.indexOf("*"));
                    }
                    weatherData.put(CONDITION, tempType);
                    // A literal "null" string is treated like an empty AQI. An unparsable value
                    // leaves -1, and an out-of-range one makes getAqiLevel return -1; either way
                    // the air entry is skipped.
                    if (!(TextUtils.isEmpty(dayBean.getAqi()) || TextUtils.equals(dayBean.getAqi(), "null"))) {
                        int airQuity = -1;
                        try {
                            airQuity = Integer.parseInt(dayBean.getAqi());
                        } catch (Exception e) {
                            AppLog.debug(TAG, "createNightWeatherData: " + e);
                        }
                        if (airQuity != -1) {
                            String[] aqiArray = context.getResources().getStringArray(R.array.aqi_level_arrays);
                            int aqiLevel = getAqiLevel(airQuity);
                            if (aqiLevel != -1) {
                                putDataToWeatherData(weatherInfoList, 1, context.getString(R.string.airinfo), aqiArray[aqiLevel]);
                            }
                        }
                    }
                    String bodyTemp = "";
                    // Both real-feel bounds are needed; the entry reads like "3~9℃".
                    if (!(TextUtils.isEmpty(dayBean.getRealFeelMin()) || TextUtils.isEmpty(dayBean.getRealFeelMax()))) {
                        bodyTemp = dayBean.getRealFeelMin() + "~" + dayBean.getRealFeelMax() + "℃";
                    }
                    if (!TextUtils.isEmpty(bodyTemp)) {
                        putDataToWeatherData(weatherInfoList, 2, context.getString(R.string.bodyTemp), bodyTemp);
                    }
                    // Levels 1 to 5 map to positions 0 to 4 of the UV label array.
                    if (dayBean.getUvIndexLevel() > 0 && dayBean.getUvIndexLevel() <= 5) {
                        String[] uvIndex = context.getResources().getStringArray(R.array.uv_index_arrays);
                        putDataToWeatherData(weatherInfoList, 3, context.getString(R.string.uvInfo), uvIndex[dayBean.getUvIndexLevel() - 1]);
                    }
                    // Direction codes 1 to 16 index the direction array directly, so position 0 is
                    // not used on this path. A zero wind power code skips the entry.
                    if (dayBean.getWindDirCode() > 0 && dayBean.getWindDirCode() < 17 && dayBean.getWindPowerCode() != 0) {
                        putDataToWeatherData(weatherInfoList, 4, context.getResources().getStringArray(R.array.wind_dir_and_power_arrays)[dayBean.getWindDirCode()], String.format(context.getString(R.string.windPower), new Object[]{Integer.valueOf(dayBean.getWindPowerCode())}));
                    }
                    if (!TextUtils.isEmpty(dayBean.getUrl())) {
                        try {
                            // The forecast URL is URL-encoded as a query parameter and replaces
                            // the card link set in wrapperSuggestionTemp.
                            weatherData.put("cardjumpUrl", "weather://webpage.example?come_from=com.vivo.assistant&url=" + URLEncoder.encode(dayBean.getUrl()));
                        } catch (Exception e2) {
                            AppLog.errorWithThrowable(TAG, "createNightWeatherData: ", e2);
                        }
                    }
                } catch (Exception e3) {
                    AppLog.errorWithThrowable(TAG, "createNightWeatherData: ", e3);
                }
            }
        }
    }

    /**
     * Maps an AQI value to a position in the AQI label array, using the bounds 50, 100, 150, 200
     * and 300. For example 120 gives 2, 300 gives 4, 301 gives 5, and a negative value or one
     * above 500 gives -1.
     */
    public int getAqiLevel(int aqi) {
        if (aqi < 0 || aqi > 500) {
            return -1;
        }
        if (aqi <= 50) {
            return 0;
        }
        if (aqi <= 100) {
            return 1;
        }
        if (aqi <= 150) {
            return 2;
        }
        if (aqi <= 200) {
            return 3;
        }
        return aqi <= 300 ? 4 : 5;
    }

    /**
     * Appends one detail entry shaped as airType, name and value. A failure is only logged, so
     * that entry is missing and the caller's three-entry check may fail.
     */
    private void putDataToWeatherData(JSONArray airQuitInfoList, int type, String name, String value) {
        try {
            JSONObject airObj = new JSONObject();
            airObj.put(AIR_TYPE, type);
            airObj.put("name", name);
            airObj.put("value", value);
            AppLog.debug(TAG, "put " + name + " :" + airObj.toString());
            airQuitInfoList.put(airObj);
        } catch (Exception e) {
            AppLog.error(TAG, "putDataToWeatherData e:" + e.getMessage());
        }
    }

    /**
     * Morning cards use live conditions, today's alert, air level and day-0 range. The fixed
     * entries (air 1, body temperature 2, UV 3, wind 4) are added when present; visibility,
     * humidity and pressure only fill up to four entries.
     */
    private void createMorningWeatherData(Context context, WeatherInfo weatherInfo, JSONArray weatherInfoList, JSONObject weatherData, CityBean cityInfo) {
        String temp;
        LiveBean liveBean = weatherInfo.getLiveBean();
        if (liveBean != null) {
            AppLog.debug(TAG, "wrapperSuggestionTemp liveBean = " + liveBean);
            temp = liveBean.getTemp();
            String condition = liveBean.getCondition();
            int new_bg = liveBean.getNew_bg();
            try {
                weatherData.put("state", 1);
                // Empty live temperature and condition become "--" so the required keys still
                // exist.
                if (TextUtils.isEmpty(temp)) {
                    temp = "--";
                }
                weatherData.put(TEMP, temp);
                weatherData.put("newBg", new_bg);
                if (TextUtils.isEmpty(condition)) {
                    condition = "--";
                }
                weatherData.put(CONDITION, condition);
            } catch (Exception e) {
                AppLog.error(TAG, "queryWeatherInfo excep:" + e.getMessage());
            }
        }
        AlertBean alertBean = weatherInfo.getAlertBean();
        if (alertBean != null) {
            String level = alertBean.getLevel();
            String info = alertBean.getDescription();
            // An alert is written only when both its level and description are present; the
            // description is cut to four characters.
            if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(info)) {
                try {
                    weatherData.put("state", 1);
                    weatherData.put("alertType", alertBean.getType());
                    weatherData.put("alertLevel", level);
                    weatherData.put("alertInfo", getShortAlertDes(info));
                    weatherData.put("alertUrl", alertBean.getUrl());
                } catch (Exception e2) {
                    AppLog.error(TAG, "queryWeatherInfo excep:" + e2.getMessage());
                }
            }
        }
        int aqiLevelCode = -1;
        String aqiDesc = "";
        AirBean airBean = weatherInfo.getAirBean();
        if (airBean != null) {
            aqiLevelCode = airBean.getAirLevelCode();
            aqiDesc = airBean.getAirLevel();
            // Air quality codes 1 to 6 with a non-empty description are shown; the description
            // text is used as is rather than the AQI label array.
            if (!(aqiLevelCode < 1 || aqiLevelCode > 6 || TextUtils.isEmpty(aqiDesc))) {
                try {
                    putDataToWeatherData(weatherInfoList, 1, context.getString(R.string.airinfo), aqiDesc);
                } catch (Exception e3) {
                    AppLog.error(TAG, "queryWeatherInfo excep:" + e3.getMessage());
                }
            }
        }
        List<DayBean> dayBeans = weatherInfo.getDayBeans();
        String visibility = "";
        if (dayBeans == null || dayBeans.isEmpty()) {
            AppLog.debug(TAG, "queryWeatherInfo no dayBeans");
        } else {
            // Day 0 gives today's low and high; its visibility is kept for the filler entries
            // below.
            DayBean dayBean = (DayBean) dayBeans.get(0);
            AppLog.debug(TAG, "queryWeatherInfo dayBean = " + dayBean);
            if (dayBean != null) {
                String lowTemp = dayBean.getLowTemp();
                String highTemp = dayBean.getHighTemp();
                visibility = dayBean.getVisibility();
                AppLog.debug(TAG, "queryWeatherInfo lowTemp=" + lowTemp + ", highTemp=" + highTemp);
                try {
                    weatherData.put("state", 1);
                    weatherData.put("lowTemp", TextUtils.isEmpty(lowTemp) ? "--" : lowTemp);
                    weatherData.put("highTemp", TextUtils.isEmpty(highTemp) ? "--" : highTemp);
                } catch (Exception e4) {
                    AppLog.error(TAG, "queryWeatherInfo excep:" + e4.getMessage());
                }
            } else {
                AppLog.debug(TAG, "queryWeatherInfo dayBean is empty");
            }
        }
        DetailBean detailBean = weatherInfo.getDetailBean();
        if (detailBean != null) {
            try {
                if (!TextUtils.isEmpty(detailBean.getBodyTemp())) {
                    // -200 marks a body temperature that could not be parsed
                    int bodyTemp = -200;
                    try {
                        // A value like "12.5" fails integer parsing and keeps the marker, so no
                        // body temperature entry is added.
                        bodyTemp = Integer.parseInt(detailBean.getBodyTemp());
                    } catch (Exception e5) {
                        AppLog.debug(TAG, "change bodyTemp to int failed");
                    }
                    if (bodyTemp != -200) {
                        // The temp variable is reused for the feels-like label; if that label is
                        // empty the raw value is shown, such as "12℃".
                        temp = getTempFeelsLikeDes(context, bodyTemp);
                        putDataToWeatherData(weatherInfoList, 2, context.getString(R.string.bodyTemp), TextUtils.isEmpty(temp) ? bodyTemp + "℃" : temp);
                    }
                }
                // The UV entry comes from the city data, not the detail data, and is added only
                // when a city was returned.
                if (cityInfo != null) {
                    JSONObject uvIndex = getUvInfo(context, cityInfo);
                    AppLog.debug(TAG, "uvIndex:" + uvIndex);
                    if (uvIndex != null) {
                        weatherInfoList.put(uvIndex);
                    }
                }
                if (!(TextUtils.isEmpty(detailBean.getWinDir()) || TextUtils.isEmpty(detailBean.getWinPow()))) {
                    putDataToWeatherData(weatherInfoList, 4, detailBean.getWinDir() + context.getString(R.string.windDir), detailBean.getWinPow());
                }
                if (!TextUtils.isEmpty(visibility)) {
                    // Each filler is added only while the list has fewer than four entries. For
                    // example, with air, body temperature and wind present, visibility becomes the
                    // fourth entry and humidity and pressure are skipped.
                    if (weatherInfoList.length() < 4) {
                        putDataToWeatherData(weatherInfoList, 5, context.getString(R.string.visibility), visibility);
                    }
                }
                if (!TextUtils.isEmpty(detailBean.getHumidity())) {
                    if (weatherInfoList.length() < 4) {
                        putDataToWeatherData(weatherInfoList, 6, context.getString(R.string.humidity), detailBean.getHumidity());
                    }
                }
                if (!TextUtils.isEmpty(detailBean.getPresure())) {
                    if (weatherInfoList.length() < 4) {
                        putDataToWeatherData(weatherInfoList, 7, context.getString(R.string.pressure), detailBean.getPresure());
                    }
                }
            } catch (Exception e6) {
                AppLog.error(TAG, "queryWeatherInfo excep:" + e6.getMessage());
            }
        }
    }

    /**
     * Keeps at most the first four characters, so a six-character description is shortened and a
     * three-character one is unchanged.
     */
    private String getShortAlertDes(String info) {
        return info.length() > 4 ? info.substring(0, 4) : info;
    }

    /**
     * Builds the same shape as putDataToWeatherData with airType 3, or returns null for levels
     * outside 1 to 5 or when building fails.
     */
    private JSONObject getUvInfo(Context context, CityBean cityInfo) {
        JSONObject uvInfoObj = new JSONObject();
        if (cityInfo.getUvIndexLevel() <= 0 || cityInfo.getUvIndexLevel() > 5) {
            return null;
        }
        try {
            String[] uvIndex = context.getResources().getStringArray(R.array.uv_index_arrays);
            uvInfoObj.put(AIR_TYPE, 3);
            uvInfoObj.put("name", context.getString(R.string.uvInfo));
            uvInfoObj.put("value", uvIndex[cityInfo.getUvIndexLevel() - 1]);
            return uvInfoObj;
        } catch (Exception e) {
            AppLog.debug(TAG, "getUvInfo: " + e);
            return null;
        }
    }

    /**
     * Feels-like label by upper bound in degrees: -20, -10, 5, 15, 25, 30, 35, 40, then extreme
     * heat. For example 12 gives slightly cool, 25 gives comfort, and 41 gives extreme heat.
     */
    public static String getTempFeelsLikeDes(Context context, int temp) {
        if (temp <= -20) {
            return context.getString(R.string.temp_feels_like_des_extreme_cold);
        }
        if (temp <= -10) {
            return context.getString(R.string.temp_feels_like_des_severe_cold);
        }
        if (temp <= 5) {
            return context.getString(R.string.temp_feels_like_des_cold);
        }
        if (temp <= 15) {
            return context.getString(R.string.temp_feels_like_des_slightly_cool);
        }
        if (temp <= 25) {
            return context.getString(R.string.temp_feels_like_des_comfort);
        }
        if (temp <= 30) {
            return context.getString(R.string.temp_feels_like_des_warm);
        }
        if (temp <= 35) {
            return context.getString(R.string.temp_feels_like_des_hot);
        }
        if (temp <= 40) {
            return context.getString(R.string.temp_feels_like_des_scorching_heat);
        }
        return context.getString(R.string.temp_feels_like_des_extreme_heat);
    }
}
