/*
 * Supplies predicted-weather data to a desktop widget through a service wrapper whose callbacks
 * all delegate to one presenter built in the constructor. The host calls enable and disable to
 * start and stop the presenter, onDynamicUpdateService to refresh a widget, and
 * getBusiness4X2TempData to request card data. That request checks the widget's derived id and
 * reads latitude and longitude from the UI params. It then asks the presenter for weather, and its
 * callback hands the outcome to setDataAndCallback, which maps it to an error code or stores the
 * data on the widget and reports success.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.predict;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import core.widget.CombWdBeanManager;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import app.log3.JoviLog;

import org.json.JSONObject;

@Keep
public class PredictWeatherRecvService {
    private static final String TAG = "PredictWeatherRecvService";
    private Context mContext;
    /**
     * Assigned in the constructor, after the wrapper field below has been created; the wrapper's
     * methods read it only when they are invoked, so none of them may run before construction
     * ends.
     */
    private PredictWeatherPresenter mPredictPresenter;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            // Returns true only when no widget bean matches the two package names with service id
            // 100296; a single match is enough to return false.
            List<CombWdBean> combWdBeansList = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds(
                    Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100296"));
            JoviLog.debug(TAG, "isLazyLoading beans'size:" + combWdBeansList.size());
            return combWdBeansList.isEmpty();
        }

        @Override
        public String getServiceId() {
            return "predictWeather";
        }

        @Override
        public void enable() {
            mPredictPresenter.serviceStart(getServiceId());
        }

        @Override
        public void disable(int reason, CombWdBean widget) {
            // Uses the same package and service id lists that isLazyLoading queries, so the two
            // places must be changed together.
            mPredictPresenter.serviceStop(getServiceId(), Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100296"));
        }

        /**
         * 桌面动态更新
         */
        @Override
        public void onDynamicUpdateService(int reason, CombWdBean widget) {
            // A null widget is logged and ignored, so the presenter is never handed null here.
            if (widget == null) {
                JoviLog.debug(TAG, "onCombWidgetResume bean is null");
                return;
            }
            JoviLog.debug(TAG, "onDynamicUpdateService predict weather");
            mPredictPresenter.updatePredictData(widget);
        }

        /**
         * 是否支持自定义业务
         *
         * @param context Context实体
         * @param widget  卡片数据
         * @return true 支持 false 不支持
         */
        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean widget) {
            return true;
        }

        @Override
        public void getBusiness4X2TempData(String uniqueId, CombWdBean widget, String uiParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness4X2TempData:" + widget);
            /*----------1.1 预处理----------*/
            String aieId = WdBusinessService.getAieId(widget != null ? widget.getUniqueId() : null);
            LvExecuteResult executeResult = new LvExecuteResult();
            /*1.1.1先判断aieId是否为空*/
            if(TextUtils.isEmpty(aieId)) {
                JoviLog.debug(TAG, "aieId is null");
                executeResult.update(600, "uniqueId is null");
                ResultDispatcher.INSTANCE.dispatchResult(executeResult, callback, aieId);
                return;
            }
            /*----------1.2 解析参数----------*/
            double lat = 0;//纬度
            double lon = 0;//经度
            try {
                JSONObject uiJson = new JSONObject(uiParams);
                JSONObject uiParamsJson = uiJson.optJSONObject("uiParams");
                if (uiParamsJson != null && uiParamsJson.has("lat") && uiParamsJson.has("lon")) {
                    lat = Double.parseDouble(uiParamsJson.getString("lat"));
                    lon = Double.parseDouble(uiParamsJson.getString("lon"));
                }
            } catch (Exception e) {
                JoviLog.debug(TAG, "getBusiness4X2TempData exception:" + e.getMessage());
            }
            /*----------1.3 装配模板数据,并执行回调逻辑----------*/
            mPredictPresenter.handlePredictWeatherUiData(lat, lon, new Callback() {
                @Override
                public void onComplete(int code, String result) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData onComplete code:" + code + ", result:" + result);
                    setDataAndCallback(aieId, new Pair<>(result, code), widget, callback, executeResult);
                }
            });
        }
    });

    public static PredictWeatherPresenter getPredictPresenter(PredictWeatherRecvService predictWeatherRecvService) {
        return predictWeatherRecvService.mPredictPresenter;
    }

    public PredictWeatherRecvService(Context context) {
        mContext = context;
        // Passing this lets the presenter reach back into the service; the wrapper field already
        // exists here because field initializers run before the constructor body.
        mPredictPresenter = new PredictWeatherPresenter(mContext, this);
    }

    public WdBusinessWrapper getLV_BUSINESS_TEMP_SERVICE() {
        return LV_BUSINESS_TEMP_SERVICE;
    }

    /**
     * Checks run in a fixed order: a missing pair, code or result text gives 770; codes 618 and
     * 770 are forwarded with the result as the message; a null widget or callback gives -404;
     * anything else succeeds. For example ("", 200) fails with 770, ("{...}", 618) reports 618
     * even with a null widget, and ("{...}", 0) with a widget and callback succeeds. uniqueId is
     * the aie id computed by the caller.
     */
    public void setDataAndCallback(String uniqueId, Pair<String, Integer> pair, CombWdBean widget, IBusinessCallback iBusinessCallback, LvExecuteResult lvExecuteResult) {
        String str = TAG;
        if (pair == null || pair.component2() == null || TextUtils.isEmpty(pair.component1())) {
            JoviLog.debug(str, "get Weather data failed");
            lvExecuteResult.update(770, "get Weather data failed");
            ResultDispatcher.INSTANCE.dispatchResult(lvExecuteResult, iBusinessCallback, uniqueId);
        } else if (pair.component2().intValue() == 618 || pair.component2().intValue() == 770) {
            JoviLog.debug(str, "get weather failed");
            lvExecuteResult.update(pair.component2().intValue(), pair.component1());
            ResultDispatcher.INSTANCE.dispatchResult(lvExecuteResult, iBusinessCallback, uniqueId);
        } else if (widget == null || iBusinessCallback == null) {
            JoviLog.info(str, "null data Exception!");
            lvExecuteResult.update(-404, "null data Exception!");
            ResultDispatcher.INSTANCE.dispatchResult(lvExecuteResult, iBusinessCallback, uniqueId);
        } else {
            // The raw result string is stored on the widget under TEMP_DATA with key refreshData,
            // and only after that is 200 SUCCESS reported.
            Bundle bundle = new Bundle();
            bundle.putString("refreshData", pair.component1());
            widget.setBundle("TEMP_DATA", bundle);
            ResultDispatcher.INSTANCE.invokeCallback(iBusinessCallback, 200, "SUCCESS", uniqueId);
        }
    }
}
