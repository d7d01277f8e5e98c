/*
 * Keeps the weather suggestion cards of the combined widget framework up to date. A single
 * instance registers a dynamic-update WdBusinessWrapper under the service id "weather", and card
 * requests go to NormalWeatherPresenter. setDataAndCallback validates the returned weather JSON,
 * writes it into the card bundle through putBundleData and caches the bean in mNormalCacheScenes
 * by scene type. Later, onWeatherDataChanged pushes new JSON into every cached card whose stored
 * refreshData differs and notifies the wrapper. Widget resume events either send a throttled
 * location broadcast or re-apply the latest JSON, with mWeatherState and lastExposeTime shared
 * across these paths to decide which one runs.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;

import weather.base.WeatherServiceHolder;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper;
import com.vivo.assistant.recservice.suggestion.scenes.weather.normal.NormalWeatherPresenter;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;
import quickcard.QuickCardUtils;
import app.service2.SdkServiceRegistry;

/**
 * desc   :  Supplies weather data to the suggestion widgets
 */
public class WeatherRecvService {

    private final static String TAG = "WeatherRecvService";
    public static final String WEATHER_PACKAGE_NAME = "com.vivo.assistant.weather";
    public static final String WEATHER_CLASS_NAME = "com.vivo.weather.LauncherSkipActivity";
    public static final String WEATHER_HANDLER_THREAD_NAME = "weatherHandler";
    private Context mContext;

    /**
     * Latest weather JSON string, accepted by setDataAndCallback or applied by
     * onWeatherDataChanged; resume events compare each card's stored refreshData against it.
     */
    private String mNormalWeatherData = "";

    private final static int STATE_START = 1;
    private final static int STATE_STOP = 2;
    /**
     * Toggled by enable and disable, and read back by isEnabled.
     */
    private int mServiceState = STATE_STOP;
    /**
     * Value written to the secure location_mode setting in startSysLocate.
     */
    private static final int LOCATION_MODE_ON = 3;

    /**
     * Minimum gap between resume-triggered location broadcasts: 60 * 1000 = 60000 ms.
     */
    private static final long TIME_INTERVAL = 60 * 1000L;
    /**
     * Time of the last location broadcast or successful card delivery; either one restarts the
     * one-minute throttle.
     */
    private long lastExposeTime = 0L;
    /**
     * State field of the most recent weather JSON, also written into each card bundle; 1 lets a
     * resume send a location broadcast, and 5 blocks card delivery and cached refreshes.
     */
    private int mWeatherState = 0;

    /**
     * One cached bean per scene type; a later put for the same scene type replaces the earlier
     * bean.
     */
    private final ConcurrentHashMap<Integer, CombWdBean> mNormalCacheScenes = new ConcurrentHashMap<>();
    private static volatile WeatherRecvService sInstance;
    private final NormalWeatherPresenter mNormalWeatherPresenter;
    /**
     * Card description for the larger card (path /BigCard), used by putBundleData for every aieId
     * except 100095; the card name is read from resources when the class is initialised.
     */
    public static final String CARDINFO_22 = "{\n" +
            "\"id\": \"11660\",\n" +
            "\"rpkName\": \"com.weather.jscard\",\n" +
            "\"cardName\": \"" + ResourceUtils.getString(R.string.weather) + "\",\n" +
            "\"rpkCardPath\": \"/BigCard\",\n" +
            "\"cardUrl\": \"https://static.example/M4yViFxcCTUQAhaP/2024092419/3a52f3193157035245a314a5c0c36f1f/d2730d370680412cb96e8655675590d9.rpk\",\n" +
            "\"versionCode\": 10032\n" +
            "}";
    /**
     * Same card description with the /SmallCard path, chosen only for aieId 100095.
     */
    public static final String CARDINFO_21 = "{\n" +
            "\"id\": \"11660\",\n" +
            "\"rpkName\": \"com.weather.jscard\",\n" +
            "\"cardName\": \"" + ResourceUtils.getString(R.string.weather) + "\",\n" +
            "\"rpkCardPath\": \"/SmallCard\",\n" +
            "\"cardUrl\": \"https://static.example/M4yViFxcCTUQAhaP/2024092419/3a52f3193157035245a314a5c0c36f1f/d2730d370680412cb96e8655675590d9.rpk\",\n" +
            "\"versionCode\": 10032\n" +
            "}";

    /**
     * 天气动态更新
     */
    private final WdBusinessWrapper wdBusinessWrapper = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public String getServiceId() {
            return "weather";
        }

        @Override
        public void enable() {
            // The presenter is started before the state flips, so isEnabled turns true only after
            // serviceStart returns.
            mNormalWeatherPresenter.serviceStart("weather");
            mServiceState = STATE_START;
        }

        @Override
        public void disable(int i, CombWdBean combWdBean) {
            // Stops the presenter for the weather service with fixed package names and both
            // weather aieIds; the arguments passed in are not used.
            mNormalWeatherPresenter.serviceStop("weather",
                    Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"),
                    Arrays.asList("100094", "100095"));
            mServiceState = STATE_STOP;
        }

        @Override
        public boolean isEnabled() {
            return mServiceState == STATE_START;
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void onDynamicUpdateService(int sceneType, CombWdBean bean) {
            if (bean == null) {
                AppLog.debug(TAG, "onCombWidgetResume bean is null");
                return;
            }
            String uniquId = WdBusinessService.getAieId(bean.getUniqueId());
            // Beans whose aieId is neither 100094 nor 100095 are ignored.
            if (!isWeatherService(uniquId)) {
                AppLog.debug(TAG, "onCombWidgetResume bean is health service");
                return;
            }
            AppLog.debug(TAG, "onCombWidgetResume bean is weather service");
            long currentTimeMillis = System.currentTimeMillis();
            // With state 1 and lastExposeTime 100000, a resume at 150000 falls through to the
            // refresh check. A resume at 160000 or later sends the broadcast, stores 160000 and
            // returns without refreshing.
            if (currentTimeMillis >= lastExposeTime + TIME_INTERVAL && mWeatherState == 1) {
                //一分钟内最多发送一次定位广播
                triggerLocate();
                lastExposeTime = currentTimeMillis;
                return;
            }
            // Cards are refreshed on resume only when VersionSupportUtils.isMetaValueSupported
            // accepts code 41 for the suggestion app's lv support key.
            if (!VersionSupportUtils.isMetaValueSupported("com.vivo.suggestion",
                    "vivo.suggestion.support.lv.code", 41)) {
                AppLog.debug(TAG, "is not new version,return");
                return;
            }
            String lastData = mNormalWeatherData;
            Bundle cardBundle = bean.getBundle();
            AppLog.debug(TAG, "onCombWidgetResume sceneType=" + sceneType + ", bean=" + bean+", bundle="+cardBundle);
            if (cardBundle != null) {
                try {
                    Bundle putBundleData;
                    // The sub-bundle key has to match the one putBundleData writes, so both use
                    // the same app_support_weather_data check: TEMP_DATA when supported,
                    // TEMP_QUICK otherwise.
                    if (VersionSupportUtils.isMetaValueSupported("com.vivo.suggestion", "app_support_weather_data", 1)) {
                        putBundleData = cardBundle.getBundle("TEMP_DATA");
                    } else {
                        putBundleData = cardBundle.getBundle("TEMP_QUICK");
                    }
                    // If that sub-bundle is absent, this read throws; the catch below logs it and
                    // the card is left unchanged.
                    String preData = putBundleData.getString("refreshData");
                    AppLog.infoLong(TAG,"onCombWidgetResume lastData="+preData+", mWeatherData="+lastData);
                    // Refreshes only when a newer JSON exists and differs: stored "A" with latest
                    // "B" refreshes, while an empty latest string never does.
                    if (!TextUtils.equals(preData, lastData) && !TextUtils.isEmpty(lastData)) {
                        //刷新
                        AppLog.debug(TAG,"onCombWidgetResume refresh");
                        putBundleData(putBundleData, bean, currentTimeMillis, lastData);
                        // Re-caching keeps the bean reachable under its scene type for the next
                        // onWeatherDataChanged.
                        mNormalCacheScenes.put(bean.sceneType, bean);
                    }
                } catch (Exception e) {
                    AppLog.error(TAG,"cardBundle readLock-Exception-" + e.getMessage());
                }
            }
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean bean, String skillParam, IBusinessCallback cb) {
            AppLog.debug(TAG, "getBusiness2X1TempData:" + skillParam);

            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            LvExecuteResult result = new LvExecuteResult();
            // An unresolvable aieId fails fast with 600 instead of querying weather.
            if (TextUtils.isEmpty(aieId)) {
                AppLog.debug(TAG, "aieId is null");
                result.update(600, "uniqueId is null");
                ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
                return;
            }
            // Completion of the request is left to the presenter, which receives the bean, the
            // callback and the result object.
            mNormalWeatherPresenter.queryLoacalTodayWeather(mContext, bean, cb, result);
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean bean, String skillParam, IBusinessCallback cb) {
            AppLog.debug(TAG, "getBusiness2X2TempData:" + skillParam + "--CombWdBean--" + bean);
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            LvExecuteResult result = new LvExecuteResult();
            if (TextUtils.isEmpty(aieId)) {
                AppLog.debug(TAG, "aieId is null");
                result.update(600, "uniqueId is null");
                ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
                return;
            }
            mNormalWeatherPresenter.queryLoacalTodayWeather(mContext, bean, cb, result);
        }
    });

    private boolean isWeatherService(String aieId) {
        return TextUtils.equals(aieId, "100094") || TextUtils.equals(aieId, "100095");
    }

    private WeatherRecvService(Context context) {
        this.mContext = context;
        mNormalWeatherPresenter = new NormalWeatherPresenter(context, this);
    }

    /**
     * Double-checked lazy singleton over the volatile sInstance; only the first caller's context
     * is stored, and later contexts are ignored.
     */
    public static WeatherRecvService getInstance(Context conntext) {
        if (sInstance == null) {
            synchronized (TipInfoRecvService.class) {
                if (sInstance == null) {
                    sInstance = new WeatherRecvService(conntext);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns WeatherHelper's check of the JSON against these nine keys, as a validity flag plus a
     * message that callers put into logs and error results.
     */
    private Pair<Boolean, String> isWeatherDataValid(JSONObject weatherInfo) throws JSONException {
        List<String> weatherKey = new ArrayList<>();
        weatherKey.add("isDay");
        weatherKey.add("cityName");
        weatherKey.add("lowTemp");
        weatherKey.add("highTemp");
        weatherKey.add("temp");
        weatherKey.add("condition");
        weatherKey.add("newBg");
        weatherKey.add("cityId");
        weatherKey.add("tempGradient");
        return WeatherHelper.INSTANCE.checkWeatherData(weatherInfo, weatherKey);
    }

    private void triggerLocate() {
        AppLog.debug(TAG,"triggerLocate");
        // Asks the weather provider package to start locating; the broadcast goes out as the
        // current user through the application context.
        Intent sendWeatherIntent = new Intent("com.vivo.weather.startlocation");
        sendWeatherIntent.putExtra("come_from", "com.vivo.assistant");
        sendWeatherIntent.setPackage("com.vivo.weather.provider");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().sendBroadcastAsUser(sendWeatherIntent, UserHandle.CURRENT);
    }

    public void onWeatherDataChanged(JSONObject weatherJsonData) throws JSONException {
        // Null input, or JSON whose string form is empty, is ignored.
        if (weatherJsonData == null || TextUtils.isEmpty(weatherJsonData.toString())) {
            return;
        }
        try {
            // A missing or non-integer state aborts the update and leaves mWeatherState at its
            // previous value.
            mWeatherState = weatherJsonData.getInt("state");
        } catch (Exception e) {
            AppLog.error(TAG,"get weatherState is failed");
            return;
        }
        Pair<Boolean, String> validResult = isWeatherDataValid(weatherJsonData);
        // State 1 or 200 with incomplete keys, and state 4 in any case, are dropped before any
        // cached card is touched.
        if ((!validResult.component1() && (mWeatherState == 1 || mWeatherState == 200)) || mWeatherState == 4) {
            //数据缺失时，不触发刷新
            AppLog.debug(TAG,"weather data lack " + validResult.component2());
            return;
        }
        String weatherData = weatherJsonData.toString();
        AppLog.debug(TAG, "==onReceive,weatherData=" + weatherData);
        // State 5 and an empty cache both skip refreshing; when several scene types are cached,
        // each card is compared and updated on its own.
        if (!mNormalCacheScenes.isEmpty() && mWeatherState != 5) {
            AppLog.info(TAG, "cacheScenes" + mNormalCacheScenes.size());
            for (ConcurrentHashMap.Entry<Integer, CombWdBean> entry : mNormalCacheScenes.entrySet()) {
                Integer sceneType = entry.getKey();
                CombWdBean data = entry.getValue();
                Bundle cardBundle = data.getBundle();
                Bundle putBundleData;
                // Here the sub-bundle is looked up by the bean's own temp type, so a bean whose
                // bundle lacks that key is skipped.
                if (cardBundle != null && (putBundleData = cardBundle.getBundle(data.getTempType())) != null) {
                    String lastData = putBundleData.getString("refreshData", "");
                    AppLog.info(TAG, "last Data is  " + lastData);
                    if (!TextUtils.equals(weatherData, lastData)) {
                        AppLog.debug(TAG, "onReceive trigger refresh:" + sceneType + ", value scene type:" + data.sceneType);
                        // The latest JSON is recorded only when at least one cached card actually
                        // changes.
                        mNormalWeatherData = weatherData;
                        putBundleData(putBundleData, data, System.currentTimeMillis(), weatherData);
                        // Each changed bean is pushed to the framework under its cache key.
                        wdBusinessWrapper.onBusinessUpdate(sceneType, data);
                    }

                }
            }
        }
    }

    /**
     * Writes the state, raw JSON, card description and query parameters into the given bundle. It
     * then attaches the bundle to the bean under the key chosen by the same support check used on
     * resume, and stamps the change time. A null bundle leaves the bean untouched. The method is
     * synchronized on the instance, so calls from different threads do not interleave.
     */
    public synchronized void putBundleData(Bundle cardBundle, CombWdBean data, long currentTimeMillis, String jsonString) {
        if (cardBundle != null) {
            cardBundle.putInt("card.special.layout.state", mWeatherState);
            cardBundle.putString("refreshData", jsonString);
            cardBundle.putString("cardJson", TextUtils.equals(WdBusinessService.getAieId(data.getUniqueId()), "100095") ?
                    CARDINFO_21 : CARDINFO_22);
            // cardParams is the query form of the same JSON, built by QuickCardUtils.
            cardBundle.putString("cardParams", QuickCardUtils.buildQuery(jsonString));
            if (VersionSupportUtils.isMetaValueSupported("com.vivo.suggestion", "app_support_weather_data", 1)) {
                data.setBundle("TEMP_DATA", cardBundle);
            } else {
                data.setBundle("TEMP_QUICK", cardBundle);
            }
            data.setChangedTime(currentTimeMillis);
        }
    }

    /**
     * Completes a card request with weather JSON. Errors are reported as 770 only when both result
     * and callback are present, and success ends with a 200 callback when a callback exists. A
     * null bean returns silently.
     */
    public void setDataAndCallback(JSONObject weatherInfo, CombWdBean data,
                                   IBusinessCallback cb, LvExecuteResult result) throws JSONException {
        AppLog.debug(TAG,"setDataAndCallback weatherInfo="+weatherInfo);
        if (data == null) {
            AppLog.info(TAG, "null data Exception!");
            return;
        }
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if (weatherInfo == null || TextUtils.isEmpty(weatherInfo.toString())) {
            AppLog.debug(TAG,"get Weather data failed");
            if (result != null && cb != null) {
                result.update(770, "get Weather data failed");
                ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
            }
            return;
        }
        try {
            mWeatherState = weatherInfo.getInt("state");
        } catch (Exception e) {
            AppLog.error(TAG,"get state failed");
            if (result != null && cb != null) {
                result.update(770, "get weather state failed");
                ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
            }
            return;
        }
        // State 1 must pass the key check and state 5 always fails; every other state, such as 4
        // or 200, is accepted without a key check.
        if (mWeatherState == 1) {
            Pair<Boolean, String> validResult = isWeatherDataValid(weatherInfo);
            if (!validResult.component1()) {
                AppLog.debug(TAG,"get weather failed");
                if (result != null && cb != null) {
                    result.update(770,
                            "normal weather information miss " + validResult.component2());
                    ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
                }
                return;
            }
        } else if (mWeatherState == 5) {
            if (result != null && cb != null) {
                result.update(770, "lack of weather info");
                ResultDispatcher.INSTANCE.dispatchResult(result, cb, aieId);
            }
            return;
        }
        // Successful delivery also restarts the one-minute locate throttle used on resume.
        lastExposeTime = System.currentTimeMillis();
        // A fresh bundle is built for every delivery rather than reusing the bean's existing one.
        putBundleData(new Bundle(), data, lastExposeTime, weatherInfo.toString());
        mNormalWeatherData = weatherInfo.toString();
        // Caching the bean is what lets later pushes from onWeatherDataChanged reach this card.
        mNormalCacheScenes.put(data.sceneType, data);
        if (cb != null) {
            ResultDispatcher.INSTANCE.invokeCallback(cb, 200, "SUCCESS", aieId);
        }
    }

    /**
     * 跳转天气APP
     */
    public void showWeatherDetail(String areaId) {
        AppLog.debug(TAG,"showWeatherDetail");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the start comes from the application context; CLEAR_TOP and
        // CLEAR_TASK open the weather screen in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setComponent(new ComponentName("com.vivo.weather", WEATHER_CLASS_NAME));
        intent.putExtra("launcher_from", 5);
        intent.putExtra("area_id", areaId);
        try {
            // Launch failures, such as a missing activity, are logged and swallowed.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().startActivity(intent);
        } catch (Exception e) {
            AppLog.error(TAG,"showWeatherDetail exception=" + e.getMessage());
        }
    }

    public void startSysLocate() {
        AppLog.debug(TAG,"startSysLocate");
        // Writing this secure setting needs the WRITE_SECURE_SETTINGS permission; the locate
        // request follows only after it.
        Settings.Secure.putInt(mContext.getContentResolver(), "location_mode", LOCATION_MODE_ON);
        WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).startLocate("com.vivo.assistant");
    }

    public void startWeatherLocate() {
        AppLog.debug(TAG,"startWeatherLocate");
        // Unlike startSysLocate, this leaves location settings alone and runs the locate request
        // as a CPU task instead of on the calling thread.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).startLocate("com.vivo.assistant");
            }
        });
    }

}
