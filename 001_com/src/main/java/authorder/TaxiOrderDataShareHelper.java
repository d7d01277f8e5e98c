/*
 * Answers data-share queries for taxi orders. queryOrderData first requires two feature switches
 * to be on, then reads a two-level JSON condition from the extras. If any layer of the condition
 * is absent or does not parse, it returns every available taxi record through queryAllTaxiData;
 * otherwise queryTaxiByCondition filters the records. Both query methods read the same current
 * record from TaxiSceneTransfer and store it under one fixed key, so a result map never holds more
 * than one entry. buildTaxiBundle turns either map into a success Bundle by way of the base class.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.TaxiQueryCondition;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import query.match.ConditionMatchHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 打车授权数据共享
 */
public class TaxiOrderDataShareHelper extends BaseOrderDataShare {

    private static final String TAG = "TaxiOrderDataShareHelper";

    /**
     * 构建Taxi的bundle
     */
    public final Bundle buildTaxiBundle(Map<String, ExtRentCarInfo> extRentCarInfo) {
        // Serializes the map to JSON with GsonTool and labels it "queryTaxi". Nothing here
        // branches on an empty map, so a query that finds nothing is still sent as a success
        // bundle with an empty JSON object.
        return buildSuccessBundle("queryTaxi", GsonTool.toJson(extRentCarInfo));
    }

    public TaxiOrderDataShareHelper(Context context, String dataSource) {
        super(context, dataSource);
    }


    /**
     * 返回[key, ExtRentCarInfo]数据
     */
    @Override
    public Bundle queryOrderData(String dataSource, String requestMethod, Bundle extras) {
        try {
            JoviLog.debug(TAG, "queryOrderData extras = " + extras);
            // Both switches must be on. If either one is off, the caller gets the
            // sub-business-closed bundle before the extras are read at all.
            boolean isSwitchOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_notification_selector");
            boolean isDidiTaxiSwitchOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_didicar_notification");
            if (!isSwitchOn || !isDidiTaxiSwitchOn) {
                JoviLog.debug(TAG, "queryOrderData switch close. isSwitchOn=" + isSwitchOn
                        + ", isDidiTaxiSwitchOn=" + isDidiTaxiSwitchOn);
                return buildSubBusinessClosedBundle(dataSource);
            }
            // Each missing or unparseable level from here down falls back to queryAllTaxiData, so
            // a bad condition widens the result rather than emptying it. For example, extras whose
            // "queryCondition" is "" or invalid JSON return all data.
            if (extras == null) {
                JoviLog.debug(TAG, "queryOrderData extras is null");
                return buildTaxiBundle(queryAllTaxiData());
            }
            String queryConditionStr = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryConditionStr)) {
                JoviLog.debug(TAG, "queryOrderData queryCondition is empty");
                return buildTaxiBundle(queryAllTaxiData());
            }
            // The outer JSON is an OrderQueryCondition whose getQueryCondition is itself a JSON
            // string. That string is parsed a second time below as a TaxiQueryCondition.
            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryConditionStr, OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                JoviLog.debug(TAG, "queryOrderData orderQueryCondition is empty");
                return buildTaxiBundle(queryAllTaxiData());
            }
            int version = orderQueryCondition.getVersion();
            String taxiCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(taxiCondition)) {
                JoviLog.debug(TAG, "queryOrderData taxiCondition is empty");
                return buildTaxiBundle(queryAllTaxiData());
            }
            TaxiQueryCondition taxiQueryCondition = GsonTool.fromJson(taxiCondition, TaxiQueryCondition.class);
            if (taxiQueryCondition == null) {
                JoviLog.debug(TAG, "queryOrderData taxiQueryCondition is empty");
                return buildTaxiBundle(queryAllTaxiData());
            }
            // 按条件查询打车信息
            Map<String, ExtRentCarInfo> ExtRentCarInfos = queryTaxiByCondition(taxiQueryCondition);
            return buildTaxiBundle(ExtRentCarInfos);
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(dataSource, e.getMessage());
        }
    }

    /**
     * 查询所有数据
     */
    public final Map<String, ExtRentCarInfo> queryAllTaxiData() {
        // Always returns a non-null map, empty when there is no current record, so buildTaxiBundle
        // can serialize the result without a null check.
        Map<String, ExtRentCarInfo> resultDatas = new HashMap<>();
        ExtRentCarInfo baiduTaxiData = TaxiSceneTransfer.getInstance().getBaiduTaxiData();
        if (baiduTaxiData == null) {
            JoviLog.debug(TAG, "realQueryTaxiData baiduTaxiData is null");
            return resultDatas;
        }
        resultDatas.put("baiduTaxi", baiduTaxiData);
        return resultDatas;
    }

    /**
     * 根据条件查询数据
     */
    public final Map<String, ExtRentCarInfo> queryTaxiByCondition(@NotNull TaxiQueryCondition taxiQueryCondition) {
        // A blank period defaults to "current", and only "current" reads any data. "all",
        // "history" and any unknown value leave the map empty, so {"timePeriod":"history"} returns
        // {}.
        String timePeriod = taxiQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        Map<String, ExtRentCarInfo> resultDatas = new HashMap<>();
        switch (timePeriod) {
            case "all":
            case "history":
                break;
            case "current":
                ExtRentCarInfo baiduTaxiData = TaxiSceneTransfer.getInstance().getBaiduTaxiData();
                if (baiduTaxiData == null) {
                    JoviLog.debug(TAG, "realQueryTaxiData baiduTaxiData is empty");
                    return resultDatas;
                }
                // The current record is added only if ConditionMatchHelper accepts it for this
                // condition. Otherwise the map stays empty and is still returned as success.
                if (ConditionMatchHelper.matchesTaxi(baiduTaxiData, taxiQueryCondition)) {
                    resultDatas.put("baiduTaxi", baiduTaxiData);
                }
                JoviLog.info(TAG, "realQueryTaxiData resultDatas = " + resultDatas);
                break;
            default:
                break;
        }
        return resultDatas;
    }
}
