/*
 * Serves transit quick cards through a WdBusinessWrapper. For 2x1 and 2x2 requests it stores a
 * Bundle under TEMP_QUICK holding a card descriptor JSON, URL-style card params and the raw
 * refresh data. buildBusData turns the skill param's location fields plus a device oaid into JSON,
 * and generateParam encodes that JSON as a "/?cardData=..." query. enable and disable toggle a
 * two-state flag that isEnabled reports back to the wrapper.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.DeviceIdUtils;
import app.log3.JoviLog;

import org.json.JSONObject;

import quickcard.QuickCardUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

/**
 * 百度地图公交服务实现
 */
@Keep
public class BaiduBusRecvService {

    private static final String TAG = "BaiduBusRecvService";
    private Context mContext;

    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;

    /**
     * Starts stopped; only startService and stopService change it.
     */
    private int mServiceState = STATE_STOP;

    /**
     * Built once at class initialization, including the resource lookup for the card name; the 2x2
     * descriptor differs from the 2x1 one only in rpkCardPath.
     */
    public static final String CARDINFO_22 = "{\n" +
            "\"id\": \"11662\",\n" +
            "\"rpkName\": \"com.baidu.baidumap.vivoquickcardrealtimebus\",\n" +
            "\"cardName\": \""+ ResourceUtils.getString(R.string.baidu_bus)+"\",\n" +
            "\"rpkCardPath\": \"/SmallCard\",\n" +
            "\"cardUrl\": \"https://cdn.example/quickcard/realtimebus.rpk\",\n" +
            "\"versionCode\": 25\n" +
            "}";
    /**
     * Descriptor for the 2x1 card, pointing at a different card path inside the same package.
     */
    public static final String CARDINFO_21 = "{\n" +
            "\"id\": \"11662\",\n" +
            "\"rpkName\": \"com.baidu.baidumap.vivoquickcardrealtimebus\",\n" +
            "\"cardName\": \""+ResourceUtils.getString(R.string.baidu_bus)+"\",\n" +
            "\"rpkCardPath\": \"/SmallOneCard\",\n" +
            "\"cardUrl\": \"https://cdn.example/quickcard/realtimebus.rpk\",\n" +
            "\"versionCode\": 25\n" +
            "}";


    public BaiduBusRecvService(Context context) {
        this.mContext = context;
    }

    /**
     * 百度地图车次信息
     */
    @Keep
    private WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE =
            new WdBusinessWrapper(new WdBusinessService() {

                @Override
                public String getServiceId() {
                    return "bd_bus_commute";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                // enable and disable only flip mServiceState, which isEnabled then reflects.
                @Override
                public void enable() {
                    startService();
                }

                @Override
                public void disable(int i, CombWdBean combWdBean) {
                    stopService();
                }

                @Override
                public boolean isEnabled() {
                    return mServiceState == STATE_START;
                }

                @Override
                public boolean isLazyLoading() {
                    return true;
                }

                @Override
                public void getBusiness2X1TempData(String cardId, CombWdBean cardData, String paramsForNLU,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X1TempData skillParam=" + paramsForNLU);
                    // The 2x1 and 2x2 handlers differ only in which descriptor constant they
                    // store.
                    Bundle bundle = new Bundle();
                    bundle.putString("cardJson", CARDINFO_21);
                    // buildBusData never returns null; on bad input it returns a JSON object with
                    // fewer fields.
                    String data = buildBusData(paramsForNLU);
                    JoviLog.debug(TAG, "getBusiness2X1TempData busData=" + data);
                    // cardParams carries the encoded query form and refreshData the raw JSON of
                    // the same data.
                    bundle.putString("cardParams", generateParam(data));
                    bundle.putString("refreshData", data);
                    cardData.setBundle("TEMP_QUICK", bundle);
                    // Reports 200 with a fixed id string rather than an aieId, since this service
                    // never resolves one.
                    ResultDispatcher.instance.invokeCallback(callback, 200,
                            "getBusiness2X1TempData success", "baidubus");
                }

                @Override
                public void getBusiness2X2TempData(String cardId, CombWdBean cardData, String paramsForNLU,
                                                   IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X2TempData skillParam=" + paramsForNLU);
                    Bundle bundle = new Bundle();
                    bundle.putString("cardJson", CARDINFO_22);
                    String data = buildBusData(paramsForNLU);
                    JoviLog.debug(TAG, "getBusiness2X2TempData busData=" + data);
                    bundle.putString("cardParams", generateParam(data));
                    bundle.putString("refreshData", data);
                    cardData.setBundle("TEMP_QUICK", bundle);
                    ResultDispatcher.instance.invokeCallback(callback, 200,
                            "getBusiness2X2TempData success", "baidubus");
                }

                @Override
                public void getBusiness4X2TempData(String cardId, CombWdBean cardData, String paramsForNLU,
                                                   IBusinessCallback callback) {
                    // 4x2 requests are only logged; nothing is written to cardData.
                    JoviLog.debug(TAG, "getBusiness4X2TempData");
                }
            });

    /**
     * 生成params
     */
    private String generateParam(String data) {
        // Output shape: "/?" + encode("cardData") + "=" + encode(data), so the whole JSON travels
        // as a single query value.
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("/?");
        paramsBuilder.append(QuickCardUtils.encode("cardData"));
        paramsBuilder.append("=");
        paramsBuilder.append(QuickCardUtils.encode(data));
        return paramsBuilder.toString();
    }

    /**
     * 构造请求参数
     */
    private String buildBusData(String skillParam) {
        // Declared outside the try so fields put before an exception are kept; if skillParam fails
        // to parse, the result is "{}" with no oaid.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject skillParamJson = new JSONObject(skillParam);
            // Without a skillParams object only oaid is added; a missing lng, lat or coordinate
            // becomes an empty string through optString.
            JSONObject skillParams = skillParamJson.optJSONObject("skillParams");
            if (skillParams != null) {
                jsonObject.put("longitude", skillParams.optString("lng"));
                jsonObject.put("latitude", skillParams.optString("lat"));
                jsonObject.put("coordinate", skillParams.optString("coordinate"));
            }
            // Looked up through the SDK registry's app context; a failure here is caught and
            // leaves the location fields already added.
            jsonObject.put("oaid", DeviceIdUtils.getOaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        } catch (Exception e) {
            JoviLog.error(TAG, "buildBusData exception:" + e.getMessage());
        }

        return jsonObject.toString();
    }

    public void startService() {
        // Idempotent: a repeated enable leaves the state as it is, and stopService mirrors this.
        if (mServiceState == STATE_START) {
            return;
        }
        mServiceState = STATE_START;
    }

    public void stopService() {
        if (mServiceState == STATE_STOP) {
            return;
        }
        mServiceState = STATE_STOP;
    }
}
