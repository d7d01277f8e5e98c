/*
 * Turns a stock-query skill result into a pinned island card notification. fill must run first: it
 * sets the icon and capsule text at once, then asks the skill service for the user's stocks. In
 * the async callback it reshapes the returned items into a small JSON array, URL-encodes it into
 * mCardParams and signals the callback. convert later reads those three fields, packs the fixed
 * card descriptor CARDJSON with mCardParams into the card label, and wraps the card in a
 * notification whose click and delete intents are keyed by uniqueId. generateStockData and encode
 * are used only by the fill callback.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.log3.JoviLog;
import app.notification2.NotificationData;
import app.notification3.NotificationFactory;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import island.IslandBundleCreator;
import notification3.NotificationItem;
import notify.model.CardItem;
import notify.model.NotifyInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockSceneService extends IslandServiceBean {
    private static final String TAG = "StockSceneService";
    /**
     * Capsule text, set by fill from a string resource and shown in white by convert.
     */
    private String capsuleContent;
    private Icon icon;
    /**
     * Query string of the form "/?cardData=<encoded JSON>", set only after a successful skill call
     * and left null otherwise.
     */
    private String mCardParams;
    /**
     * Built once when the class loads, so the card name resource is read at that moment; convert
     * places it unchanged beside mCardParams in the card label.
     */
    public static final String CARDJSON = "{\n" +
            "\"rpkName\": \"com.xzsec.quickapp.dfcflite\",\n" +
            "\"cardName\": \"" + ResourceUtils.getString(R.string.notranslate_oriental_wealth) + "\",\n" +
            "\"rpkCardPath\": \"/Card\",\n" +
            "\"cardUrl\": \"https://static.example/M4yViFxcCTUQAhaP/" +
            "2024122015/a07145d6299d18bec43c7e49c82a088c/9b2b36f884ab4bcb9d43b001a2510c59.rpk\",\n" +
            "\"fontNeverChange\": \"true\",\n" +
            "\"drawableAlwaysVisible\": \"true\",\n" +
            "\"versionCode\": 131\n" +
            "}";

    public StockSceneService(String serviceId, String sourceApp,
                             String packageName, String requestId, long timestamp,
                             int significance, String uniqueId, int importanc,
                             String skillParams, String intentId, String intentName,
                             String jumpUrl, long createTime) {
        super(serviceId, sourceApp, packageName, requestId, timestamp, significance, uniqueId,
                importanc, skillParams, intentId, intentName, jumpUrl, createTime);
    }

    /**
     * URL-encodes with UTF-8, e.g. "[{" becomes "%5B%7B". If the encoding is rejected, the error
     * is logged and the input is returned unchanged. A null input makes URLEncoder throw, which
     * the fill callback catches.
     */
    private String encode(String string) {
        try {
            string = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            JoviLog.error(TAG, "encode exception:" + e.getMessage());
        }
        return string;
    }

    /**
     * Maps each entry of params._items to {code, name, market}, reading stockNum, stockName and
     * stockMarket. Items [{"stockNum":"600000","stockName":"A","stockMarket":"SH"},{}] give
     * [{"code":"600000","name":"A","market":"SH"}], because the second entry has neither code nor
     * name. Returns null for null params or an empty array.
     */
    private String generateStockData(JSONObject params) throws JSONException {
        if (null == params) {
            return null;
        }
        // getJSONArray throws JSONException when the key is missing or not an array; the caller's
        // catch turns that into a fill failure.
        JSONArray _items = params.getJSONArray("_items");
        if (null == _items || 0 == _items.length()) {
            return null;
        }
        JSONArray resultList = new JSONArray();
        int length = _items.length();
        for (int i = 0; i < length; i++) {
            JSONObject stockJson = _items.getJSONObject(i);
            if (null != stockJson) {
                // optString gives an empty string rather than null for absent keys, so the
                // emptiness check below also covers missing fields.
                String code = stockJson.optString("stockNum");
                String name = stockJson.optString("stockName");
                // An entry is kept when at least one of code or name is present; market may be
                // empty.
                if (TextUtils.isEmpty(code) && TextUtils.isEmpty(name)) {
                    continue;
                }
                String market = stockJson.optString("stockMarket");
                JSONObject stock = new JSONObject();
                stock.putOpt("code", code);
                stock.putOpt("name", name);
                stock.putOpt("market", market);
                resultList.put(stock);
            }
        }
        return resultList.toString();
    }

    @Override
    public void click() {
        JoviLog.debug(TAG, "click serviceId=" + serviceId);
    }

    @Override
    public NotificationInfo convert(int pullCount, int appType, Object appInfo) {
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setSubtitle(IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId));
        notifyInfo.setKind(1);
        NotificationItem category = new NotificationItem();
        category.setIcon(icon);
        notifyInfo.setCategory(category);
        notifyInfo.setBadge(type);
        notifyInfo.setBadgeCount(6);
        NotificationData action = new NotificationData();
        SpannableString styledString = new SpannableString(capsuleContent);
        // Opaque white spans the whole capsule text, from index 0 to its length.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffFFFFFF"));
        styledString.setSpan(colorSpan1, 0, capsuleContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        action.setText(styledString);
        // White with 0x33 alpha, passed as the action's flags value.
        action.setFlags(Color.parseColor("#33FFFFFF"));
        JoviLog.debug(TAG, "capsuleContent=" + capsuleContent + ",mCardParams=" + mCardParams);
        IslandRecviceNtManager manager = IslandRecviceNtManager.getInstance(
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        // The manager's click intent for uniqueId goes on the built notification, while the
        // action's and notice's own content intents are set to null.
        PendingIntent pendingIntent = manager.makeClickPendingIntent(uniqueId);
        action.setContentIntent(null);
        notifyInfo.setAction(action);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(0);
        notifyInfo.setContentIntent(null);
        notifyInfo.setLegacyTitle("stock");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        notifyInfo.setOrder(6);
        cardItem.setNotice(notifyInfo);
        CustomObriVik obriVik = new CustomObriVik();
        obriVik.setmCardInfo(CARDJSON);
        obriVik.setmCardData(mCardParams);
        // Gson serializes the card descriptor and its data together into one JSON string for the
        // label.
        cardItem.setLabel(GsonTool.toJson(obriVik));
        NotificationInfo info = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND",
                "", "", IslandBundleCreator.createIslandItem(cardItem));
        info.mContentIntent = pendingIntent;
        // The delete intent is also keyed by uniqueId and comes from the same singleton manager.
        PendingIntent deleteIntent = IslandRecviceNtManager.getInstance(
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        info.mDeleteIntent = deleteIntent;
        return info;
    }

    @Override
    public void fill(ServiceFillCallback serviceFillCallback) {
        // Icon and capsule text are set synchronously, before the skill call, so convert has them
        // even if the query fails.
        icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_stock_icon);
        capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                .getString(R.string.island_stock_show_quotes);
        JoviLog.debug(TAG, "skillParams : " + skillParams);
        // Builds the skill request from skillParams, packageName, intentId and intentName; the
        // third argument is passed empty.
        String cardIsLandSkillparams = SkillRequestParamUtil.getSkillRequestParam(skillParams, packageName, "", intentId, intentName);
        Bundle extraData = new Bundle();
        // Start time for the query duration reported in the callback.
        long startQueryTime = System.currentTimeMillis();
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeExtractIntention(cardIsLandSkillparams, extraData, new SkillKitHelper.ExtractIntentionResponses() {
            @Override
            public void callResult(int resultCode, String resultData) {
                JoviLog.debug(TAG, "code=" + resultCode + ", result=" + resultData);
                // Every result, success or not, is reported first with the duration since
                // startQueryTime; elements 0 and 1 of the returned array are passed as content and
                // status.
                String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(StockSceneService.this);
                SuggestIslandReport.reportIslandOp(StockSceneService.this, islandContentAndStatus[0], islandContentAndStatus[1]
                        , SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.skill_call),
                        "query duration=" + (System.currentTimeMillis() - startQueryTime));
                // Only code 200 is parsed, and the "params" object of resultData feeds
                // generateStockData.
                if (resultCode == 200) {
                    try {
                        JSONObject jsonResult = new JSONObject(resultData)
                                .getJSONObject("params");
                        String newResultData = generateStockData(jsonResult);
                        JoviLog.error(TAG, "resultData=" + newResultData);
                        String key = encode("cardData");
                        String value = encode(newResultData);
                        // For example, data [{"code":"1"}] becomes
                        // "/?cardData=%5B%7B%22code%22%3A%221%22%7D%5D".
                        mCardParams = "/?" + key + "=" + value;
                        if (serviceFillCallback != null) {
                            serviceFillCallback.callbackSuccess();
                        }
                        // Returning here stops the failure call below from also running after a
                        // success.
                        return;
                    } catch (Exception e) {
                        JoviLog.error(TAG, "callResult=" + e.getMessage());
                    }
                }
                // Reached for non-200 codes and for any exception while parsing or encoding; the
                // raw resultData is passed on.
                if (serviceFillCallback != null) {
                    serviceFillCallback.callbackFailure(resultData);
                }
            }
        });
    }
}
