/*
 * Serves the double-weather card through a WdBusinessService wrapped in a WdBusinessWrapper, whose
 * callbacks hand start, stop, refresh and data requests to a DoubleWeatherPresenter. A card data
 * request either queries the presenter synchronously and answers through setDataAndCallback, or,
 * at older AIE levels, passes the card and callback to the presenter as a DonateCardData. The
 * status code and time of the last successful answer are kept as shared state, and they throttle
 * the location refreshes that dynamic updates trigger.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.doubleweather;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import core.widget.CombWdBeanManager;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper;
import com.vivo.suggestion.component.widget.CombWdBean;

import donate.DonateCardData;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import app.log3.JoviLog;

import org.json.JSONObject;

@Keep
public class DoubleWeatherRecvService {
    private static final String TAG = "DoubleWeatherRecvService";
    private Context mContext;
    private DoubleWeatherPresenter mDoubleWeatherPresenter;
    /**
     * Minimum gap of 2 s between repeated data requests for the same card unique id on the older
     * AIE path.
     */
    private static final long TIME_AIE_INTERVAL = 2000L;
    /**
     * Minimum gap of 60 s between location refreshes triggered from onDynamicUpdateService.
     */
    private static final long TIME_INTERVAL = 60000L;
    /**
     * Set on each successful answer and on each refresh that gets through; compared against
     * TIME_INTERVAL.
     */
    private long lastExposeTime = 0L;
    private long last_AIE_ExposeTime = 0L;
    /**
     * Status code of the last successful answer; dynamic updates refresh the location only while
     * it is 1.
     */
    private int mWeatherState = 0;
    /**
     * Unique id of the last request let through on the older AIE path; paired with
     * last_AIE_ExposeTime for the 2 s check.
     */
    private String currentAieUniqueID = "";
    /**
     * Payload string of the last successful answer.
     */
    private String mDoubleWeatherData = "";

    public DoubleWeatherRecvService(Context context) {
        mContext = context;
        // The presenter receives this service instance.
        mDoubleWeatherPresenter = new DoubleWeatherPresenter(context, this);
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "doubleWeather";
        }

        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            // Returns true only when no card beans exist for the two business ids and service id
            // 100295, the same id lists that disable passes to serviceStop.
            List<CombWdBean> allWdBeanList = CombWdBeanManager.INSTANCE
                    .getCombWdBeansByBusinessAndServiceIds(Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100295"));

            JoviLog.debug(TAG, "isLazyLoading beans'size:" + allWdBeanList.size());
            return allWdBeanList.isEmpty();
        }

        @Override
        public void enable() {
            mDoubleWeatherPresenter.serviceStart("doubleWeather");
        }

        @Override
        public void disable(int position, @org.jetbrains.annotations.Nullable CombWdBean bean) {
            mDoubleWeatherPresenter.serviceStop("doubleWeather", Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100295"));
        }

        @Override
        public void onDynamicUpdateService(int hostType, @org.jetbrains.annotations.Nullable CombWdBean bean) {
            if (bean == null) {
                JoviLog.debug(TAG, "onCombWidgetResume bean is null");
                return;
            }
            WdBusinessService.getAieId(bean.getUniqueId());
            JoviLog.debug(TAG, "onCombWidgetResume bean is weather service");
            //刷新多天气数据

            long currentTimeMillis = System.currentTimeMillis();
            // Example: with lastExposeTime at 100000, a call at 150000 returns because 150000 <
            // 160000; a call at 170000 with mWeatherState 1 triggers the refresh and moves
            // lastExposeTime to 170000.
            if (currentTimeMillis < lastExposeTime + TIME_INTERVAL || mWeatherState != 1) {
                return;
            }
            WeatherHelper.INSTANCE.notityWeatherStartLoc(mContext);
            lastExposeTime = currentTimeMillis;
        }


        @Override
        public void getBusiness2X2TempData(String originalJson, CombWdBean CombWdBean, String jsonStr, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData:" + jsonStr + "--CombWdBean--" + CombWdBean);
            // CombWdBean must be non-null, because its unique id is read before any check; an
            // empty AIE id is answered at once with code 600.
            String aieId = WdBusinessService.getAieId(CombWdBean.getUniqueId());
            LvExecuteResult result = new LvExecuteResult();
            if (TextUtils.isEmpty(aieId)) {
                JoviLog.debug(TAG, "aieId is null");
                result.update(600, "uniqueId is null");
                ResultDispatcher.instance.dispatchResult(result, callback, aieId);
                return;
            }
            String cityid = "";
            // The city id is read from uiParams.currentCityId only when isAieSupport reports level
            // 63; a parse error is logged and leaves it empty, and the request goes on without a
            // city id.
            if (VersionSupportUtils.isAieSupport(mContext, 63)) {
                try {
                    JSONObject jSONObject = new JSONObject(jsonStr).optJSONObject("uiParams");
                    if (jSONObject != null && jSONObject.has("currentCityId")) {
                        cityid = jSONObject.getString("currentCityId");
                    }
                } catch (Exception e) {
                    JoviLog.debug(TAG, "getBusiness2X2TempData exception:" + e.getMessage());
                }
            }

            // At level 40 and above the presenter is queried synchronously with the city id, and
            // its answer goes to the callback through setDataAndCallback.
            if (VersionSupportUtils.isAieSupport(mContext, 40)) {
                Pair<String, Integer> uiData = mDoubleWeatherPresenter.handleDoubleCardUiData(mContext, cityid);
                JoviLog.debug(TAG, "getBusiness2X2TempData" + aieId + "query weather data\uff1a" + uiData);
                setDataAndCallback(aieId, uiData, CombWdBean, callback, result);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Below level 40, a repeat request for the same unique id within 2 s returns with
                // no result dispatched. Example: id A at 1000 ms followed by A at 2500 ms is
                // dropped (2500 < 3000), while id B at 2500 ms goes through.
                if (currentAieUniqueID.equals(CombWdBean.getUniqueId())) {
                    JoviLog.info(TAG, "only set DataCallBack for --" + CombWdBean.sceneType);
                    if (currentTimeMillis < last_AIE_ExposeTime + TIME_AIE_INTERVAL) {
                        JoviLog.debug(TAG, "less than 2s---same aieId");
                        return;
                    }
                }
                JoviLog.debug(TAG, "time out---new aieId currentAieUniqueID:" + currentAieUniqueID + ",new id:" + CombWdBean.getUniqueId());
                // Records the request that got through, triggers a location refresh, then gives
                // the card, callback and result to the presenter as a DonateCardData; the city id
                // is not used on this path.
                last_AIE_ExposeTime = currentTimeMillis;
                currentAieUniqueID = CombWdBean.getUniqueId();
                WeatherHelper.INSTANCE.notityWeatherStartLoc(mContext);
                mDoubleWeatherPresenter.doubleWeatherEnterMsg(CombWdBean.sceneType, new DonateCardData(CombWdBean, callback, result));
            }

        }
    });

    public WdBusinessWrapper getLV_BUSINESS_TEMP_SERVICE() {
        return LV_BUSINESS_TEMP_SERVICE;
    }

    /**
     * Turns the presenter's (payload, status code) pair into a callback result: a null pair, a
     * null code or an empty payload gives 770; code 618 or 770 is passed on with the payload as
     * the message; any other code counts as success.
     */
    public void setDataAndCallback(String aieId, Pair<String, Integer> uiData, CombWdBean data, IBusinessCallback callback, LvExecuteResult result) {
        if (uiData == null || uiData.component2() == null || TextUtils.isEmpty(uiData.component1())) {
            JoviLog.debug(TAG, "get Weather data failed");
            result.update(770, "get Weather data failed");
            ResultDispatcher.instance.dispatchResult(result, callback, aieId);
            return;
        }
        if (uiData.component2() == 618 || uiData.component2() == 770) {
            JoviLog.debug(TAG, "get weather failed");
            result.update(uiData.component2(), uiData.component1());
            ResultDispatcher.instance.dispatchResult(result, callback, aieId);

        } else {
            // Success needs both the card and the callback; if either is missing, -404 is
            // dispatched.
            if (data == null || callback == null) {
                JoviLog.info(TAG, "null data Exception!");
                result.update(-404, "null data Exception!");
                ResultDispatcher.instance.dispatchResult(result, callback, aieId);
                return;
            }
            // Success stamps lastExposeTime, so the next dynamic refresh waits a full 60 s, and
            // stores the code, so a code of 1 turns those refreshes on.
            lastExposeTime = System.currentTimeMillis();
            mWeatherState = uiData.component2();
            // The payload is attached to the card under TEMP_DATA with key refreshData before the
            // callback gets 200 SUCCESS; a location refresh follows.
            Bundle bundle = new Bundle();
            bundle.putString("refreshData", uiData.component1());
            data.setBundle("TEMP_DATA", bundle);
            mDoubleWeatherData = uiData.component1();
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
            WeatherHelper.INSTANCE.notityWeatherStartLoc(mContext);
        }
    }


}
