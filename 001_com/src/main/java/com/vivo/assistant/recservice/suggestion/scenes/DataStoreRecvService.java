/*
 * Feeds roaming data-plan cards. Widget hosts call the wrapped business service for 2X1 or 2X2
 * data, which parses the JSON skill parameters, caches the bean and parameters per sceneType, may
 * refresh remaining time, flow and order count from a content provider, builds a template bundle
 * and answers through ResultDispatcher with a status code. While enabled, a permission-protected
 * receiver takes live remaining-duration and remaining-flow broadcasts, writes them into the
 * cached parameters and re-runs the same 2X1/2X2 path for each cached card, calling
 * onBusinessUpdate on success. The two ConcurrentHashMaps are the state shared by widget
 * callbacks, dynamic updates and the receiver. A card takes part in syncing only after it has
 * passed through setDataAndCallback once, and only when its aieId is one of the two accepted by
 * isEndCase.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.IBusinessService;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.DataStoreParams;
import com.vivo.assistant.recservice.suggestion.template.DataStoreTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

import org.json.JSONObject;

/**
 * 流量商店组件的业务服务，接收漫游流量广播并刷新 2*1、2*2 卡片
 **/
@Keep
public class DataStoreRecvService {
    private static final String TAG = "DataStoreRecvService";
    private Context mContext;
    private DataStoreTemplate mDataStoreTemplate;
    /**
     * Set together with mReceiver on register and cleared on unregister; volatile so a read from
     * another thread sees the latest value.
     */
    private volatile boolean isDataBcRegistered = false;
    /**
     * enable only registers when this is null, so at most one receiver is active per instance.
     */
    private DataBroadcastReceiver mReceiver;
    /**
     * Latest bean per sceneType, written by setDataAndCallback and removed in onCombWidgetDestroy;
     * the receiver and onDynamicUpdateService walk it to find cards to refresh.
     */
    private ConcurrentHashMap<Integer,CombWdBean> mCacheCombWdBean = new ConcurrentHashMap<>();
    /**
     * Parsed parameters per sceneType, filled by checkParam only for the two accepted aieIds;
     * query results and broadcast values are written into these objects in place.
     */
    private ConcurrentHashMap<Integer,DataStoreParams> mCacheDataStoreParams = new ConcurrentHashMap<>();
    /**
     * Value of uiParams.source that marks parameters as taken from the broadcast;
     * updateParamsByQuery skips the provider query for them.
     */
    private static final int PARAM_SOURCE_BC = 1;

    /**
     * Receiver permission: a broadcast is delivered only if its sender holds this permission.
     */
    private static final String BC_PERMISSION = "com.mobile.iroaming.SEND_BROADCAST";

    /**
     * The context is used for receiver registration, the content resolver and feature checks, and
     * is kept for the lifetime of this object.
     */
    public DataStoreRecvService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * query数据所需参数:
     * - orderId
     * - countryCode
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public boolean isDynamicUpdateService() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void enable() {
            // The parent state is enabled first; because of the mReceiver check, repeated enable
            // calls do not register again.
            super.enable();
            if (mReceiver == null) {
                mReceiver = new DataBroadcastReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.mobile.iroaming.action_traffic_data");
                // From API 34 a receiver registered at runtime has to declare whether it is
                // exported; RECEIVER_EXPORTED lets the other app's broadcast reach it, while the
                // permission still limits who can send.
                if (Build.VERSION.SDK_INT >= 34) {
                    mContext.registerReceiver(mReceiver, intentFilter, BC_PERMISSION, null,
                            Context.RECEIVER_EXPORTED);
                } else {
                    mContext.registerReceiver(mReceiver, intentFilter, BC_PERMISSION, null);
                }
                isDataBcRegistered = true;
                JoviLog.debug(TAG, "enable " + isDataBcRegistered);
            }
        }

        @Override
        public boolean isEnabled() {
            return super.isEnabled();
        }

        @Override
        public void onCombWidgetDestroy(int i, CombWdBean combWdBean) {
            // Drops both cache entries for the destroyed card's key, so the receiver and dynamic
            // updates no longer refresh it.
            super.onCombWidgetDestroy(i, combWdBean);
            mCacheCombWdBean.remove(i);
            mCacheDataStoreParams.remove(i);
        }


        @Override
        public void disable(int sceneType, CombWdBean combWdBean) {
            // One receiver serves all cards, so disabling for any sceneType unregisters it for
            // every card; clearing the fields lets a later enable register again.
            super.disable(sceneType, combWdBean);
            if (isDataBcRegistered && mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
                isDataBcRegistered = false;
                JoviLog.debug(TAG, "disable " + isDataBcRegistered);
            }
        }

        @Override
        public String getServiceId() {
            return "dataStore";
        }

        @Override
        public void getBusiness2X1TempData(String triggerCode,
                                           CombWdBean combWdBean, String skillParams,
                                           IBusinessCallback businessCallback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + combWdBean.toString());
            // aieId comes from the bean's unique id, not from the skill parameters; the 2X2
            // variant below takes the same path.
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParams, businessCallback);
        }

        @Override
        public void getBusiness2X2TempData(String triggerCode,
                                           CombWdBean combWdBean, String skillParams,
                                           IBusinessCallback businessCallback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, skillParams, businessCallback);
        }

        @Override
        public void getBusiness4X2TempData(String triggerCode,
                                           CombWdBean combWdBean, String skillParams,
                                           IBusinessCallback businessCallback) {
            // Only logs; no data is built and the callback is not invoked for this size.
            JoviLog.debug(TAG, "getBusiness4X2TempData " + combWdBean.toString());
        }

        @Override
        public void onDynamicUpdateService(int sceneType, CombWdBean combWdBean) {
            JoviLog.debug(TAG, "onDynamicUpdateService " + combWdBean.toString());
            // Cross-card syncing needs at least two cached beans; with only one card there is
            // nothing to compare.
            if(mCacheCombWdBean.size()<2){
                JoviLog.debug(TAG , "onDynamicUpdateService bean <2, return");
                return;
            }
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            // The bean being updated must have one of the accepted aieIds; otherwise nothing is
            // synced and the parent handler is not called.
            if(!isEndCase(aieId)){
                JoviLog.debug(TAG , "onDynamicUpdateService not endcase, return");
                return;
            }

            DataStoreParams oldParams = null;
            // The first usable entry becomes the baseline, and each later entry whose remainTime
            // or surplusFlow differs from it triggers a re-render. Example: with a baseline of
            // 60/500 and another entry of 60/400, that entry's params are rendered, while an entry
            // of 60/500 is skipped.
            for(Map.Entry<Integer, DataStoreParams> entry : mCacheDataStoreParams.entrySet()){
                CombWdBean cacheBean = mCacheCombWdBean.get(entry.getKey());
                if(cacheBean==null){
                    JoviLog.debug(TAG , "onDynamicUpdateService cache bean is null, return");
                    continue;
                }
                // A cached card with any other aieId ends the whole method, including the call to
                // the parent handler.
                if(!isEndCase(WdBusinessService.getAieId(cacheBean.getUniqueId()))){
                    JoviLog.debug(TAG , "onDynamicUpdateService not endcase, return");
                    return;
                }
                if(oldParams==null){
                    oldParams = entry.getValue();
                    continue;
                }
                if(oldParams.getUiParams().remainTime==entry.getValue().getUiParams().remainTime &&
                        oldParams.getUiParams().surplusFlow==entry.getValue().getUiParams().surplusFlow){
                   continue;
                }

                // 数据变化了，需要更新搓揉
                int cardSize = combWdBean.getCardSize();
                // Card size 21 goes to the 2X1 path and 22 to the 2X2 path; other sizes get no
                // re-render. The incoming combWdBean is rendered with the other entry's params,
                // which re-caches it and, via checkParam, points all cached params at the newly
                // parsed copy.
                if(cardSize == 21){
                    LV_BUSINESS_TEMP_SERVICE.getBusiness2X1TempData("", combWdBean, GsonTool.toJson(entry.getValue()),
                            new IBusinessCallback() {
                                @Override
                                public void businessCallback(int code, String message, String data) {
                                    // On status 200, and only while the service is still enabled,
                                    // the host is told to update the bean cached under this
                                    // entry's key, and the incoming bean's changed time is
                                    // stamped.
                                    if(code == 200 &&
                                            LV_BUSINESS_TEMP_SERVICE.isEnabled()){
                                        LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(sceneType,
                                                mCacheCombWdBean.get(entry.getKey()));
                                        combWdBean.setChangedTime(System.currentTimeMillis());
                                    }
                                }
                            });
                }else if(cardSize == 22){
                    LV_BUSINESS_TEMP_SERVICE.getBusiness2X2TempData("", combWdBean, GsonTool.toJson(entry.getValue()),
                            new IBusinessCallback() {
                                @Override
                                public void businessCallback(int code, String message, String data) {
                                    if(code == 200 &&
                                            LV_BUSINESS_TEMP_SERVICE.isEnabled()){
                                        LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(sceneType,
                                                mCacheCombWdBean.get(entry.getKey()));
                                        combWdBean.setChangedTime(System.currentTimeMillis());
                                    }
                                }
                            });
                }
            }

            super.onDynamicUpdateService(sceneType, combWdBean);
        }
    });

    /**
     * Copilot requests take the same path as the card methods, deriving aieId from the bean's
     * unique id.
     */
    private ICopilotWrapper copilotWrapper = (triggerCode, combWdBean, skillParams, businessCallback)
            -> setDataAndCallback(WdBusinessService.getAieId(combWdBean.getUniqueId()),
            combWdBean, skillParams, businessCallback);

    /**
     * Caches params only for the two accepted aieIds. When entries already exist, replaceAll
     * points every existing key at the same new params object before it is stored under this
     * bean's sceneType, so all cached cards share one instance and a later in-place update reaches
     * all of them.
     */
    private void checkParam(CombWdBean combWdBean, DataStoreParams params) {
        String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
        if(!isEndCase(aieId))
            return;
        if(mCacheDataStoreParams.isEmpty()){
            mCacheDataStoreParams.put(combWdBean.sceneType,params);
        }else {
            mCacheDataStoreParams.replaceAll((integer, oldParams) -> params);
            mCacheDataStoreParams.put(combWdBean.sceneType,params);
        }
    }

    /**
     * These two aieIds are the only ones the syncing, query and broadcast paths act on; beans with
     * any other aieId are still rendered, but their params are not cached.
     */
    private boolean isEndCase(String aieId){
        return TextUtils.equals(aieId, "100270") ||
                TextUtils.equals(aieId, "100269");
    }

    /**
     * Status codes sent back: 600 for an empty aieId, 601 when the JSON can't be parsed or lacks
     * uiParams or skillParams, 200 after the bundle is stored on the bean, and 502 when the
     * template returns null. The bean is cached before parsing, so a card with bad parameters is
     * still listed; the receiver skips keys that have no cached params.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean,
                                    String skillParams, IBusinessCallback businessCallback) {
        /**
         * skillParams原字段，
         * aieId作为参数传递
         */
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(businessCallback, 600,
                    "aieId is empty", aieId);
            return;
        }

        for(Map.Entry<Integer, CombWdBean> entry : mCacheCombWdBean.entrySet()){
            JoviLog.debug(TAG,"entry "+entry.getValue());
        }
        // Stores the bean under its sceneType, replacing any earlier bean for the same scene, so
        // later lookups get the newest instance.
        mCacheCombWdBean.remove(combWdBean.sceneType);
        mCacheCombWdBean.put(combWdBean.sceneType,combWdBean);
        for(Map.Entry<Integer,CombWdBean> entry : mCacheCombWdBean.entrySet()){
            JoviLog.debug(TAG,"entry "+entry.getValue());
        }
        JoviLog.debug(TAG, "skillParmas:" + skillParams + " " + this);
        DataStoreParams dataStoreParams = GsonTool
                .fromJson(skillParams, DataStoreParams.class);
        if (dataStoreParams == null || dataStoreParams.getUiParams() == null ||
                dataStoreParams.getSkillParams() == null) {
            JoviLog.debug(TAG, "skillParmas fromJson is null");
            ResultDispatcher.instance.invokeCallback(businessCallback, 601,
                    "skillParmas fromJson is null", aieId);
            return;
        }

        // checkParam must run before the query. It places these params in the cache, and
        // updateParamsByQuery writes provider values into the cached objects, which is how this
        // call's params get them before the bundle is built.
        checkParam(combWdBean, dataStoreParams);
        updateParamsByQuery(aieId, dataStoreParams);

        Bundle bundle = wrapperSuggestionData(aieId, dataStoreParams);
        if (bundle != null) {
            // The bundle key follows the same lv feature check as wrapperSuggestionData, so the
            // key matches the template that built the bundle.
            combWdBean.setBundle(VersionSupportUtils.isFeatureSupported(mContext, "lv")
                    ? "TEMP_FIXED" : "TEMP_NORMAL", bundle);
            combWdBean.getExtra().putString("switch_key", "flow_service_select");
            JoviLog.debug(TAG, "put entry " + mCacheCombWdBean.get(combWdBean.sceneType));
            ResultDispatcher.instance.invokeCallback(businessCallback, 200,
                    "SUCCESS", aieId);
            return;
        }
        ResultDispatcher.instance.invokeCallback(businessCallback, 502,
                "bundle is empty", aieId);
    }


    private void updateParamsByQuery(String aieId,DataStoreParams params){

        // Broadcast values are newer than what the provider returns, so params marked with source
        // 1 skip the query.
        if (params.getUiParams().source == PARAM_SOURCE_BC) {
            // 若该参数表明来自广播的数据，则优先取广播的数据，查询到的已经不是最新的数据了
            return;
        }
        if(!isEndCase(aieId)){
            return;
        }
        String countryCode = params.getUiParams().countryCode;
        String orderId = params.getUiParams().orderId;
        // countryCode and orderId are both needed as query parameters; if either is empty, the
        // params are used as they are.
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(orderId)) {
            return;
        }
        Uri uri = Uri.parse("content://com.mobile.iroaming.vivocard")
                .buildUpon()
                .appendQueryParameter("countryCode", countryCode)
                .appendQueryParameter("orderId", orderId)
                .build();
        JoviLog.debug(TAG, "orderId " + orderId + " countryCode " + countryCode);
        Cursor cursor = null;
        try {
            // Any exception from the query, the cursor or the JSON parse lands in the catch below,
            // which only logs and leaves the params as they were.
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            JoviLog.debug(TAG, "cursor count " + cursor.getCount());
            // Only the first row is read, and only when the code, data and msg columns all exist.
            if (cursor.moveToFirst()) {
                int codeId = cursor.getColumnIndex("code");
                int dataId = cursor.getColumnIndex("data");
                int msgId = cursor.getColumnIndex("msg");
                if (codeId != -1 && dataId != -1 && msgId != -1) {
                    int code = cursor.getInt(codeId);
                    String dataStr = cursor.getString(dataId);
                    String message = cursor.getString(msgId);
                    JoviLog.debug(TAG, "code:" + code +  " dataJsonStr:" + dataStr + " message:" + message);
                    // Code 0 marks a usable result. data is parsed as a JSON object whose fields
                    // are copied into each cached params with an accepted aieId. Example:
                    // {"remainTime":120,"surplusFlow":500} sets those two fields and leaves
                    // orderNum untouched, because availableOrderNum is absent.
                    if (code == 0) {
                        JSONObject dataObject = new JSONObject(dataStr);
                        for(Map.Entry<Integer,DataStoreParams> entry : mCacheDataStoreParams.entrySet()){
                            DataStoreParams temp = entry.getValue();
                            if(TextUtils.equals(WdBusinessService.getAieId(temp.getUniqueId()),"100270") ||
                                    TextUtils.equals(WdBusinessService.getAieId(temp.getUniqueId()), "100269")){
                                if (dataObject.has("availableOrderNum")) {
                                    temp.getUiParams().orderNum = dataObject.getInt("availableOrderNum");
                                }
                                if (dataObject.has("remainTime")) {
                                    temp.getUiParams().remainTime = dataObject.getInt("remainTime");
                                }
                                if (dataObject.has("surplusFlow")) {
                                    temp.getUiParams().surplusFlow = dataObject.getInt("surplusFlow");
                                }
                                // The object was already changed in place; putting it back under
                                // the same key keeps the entry pointing at it.
                                mCacheDataStoreParams.put(entry.getKey(),temp);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "cursor:" + e.getMessage());
        } finally {
            // Errors while closing the cursor are logged and not rethrown.
            try {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "queryAllDatas close exception: " + e);
            }
        }
    }

    private Bundle wrapperSuggestionData(String aieId,
                                         DataStoreParams params) {
        // The template is created on first use and reused for later cards.
        if (mDataStoreTemplate == null) {
            mDataStoreTemplate = new DataStoreTemplate();
        }

        // With the lv feature, the fixed template is built with a fresh LvExecuteResult; otherwise
        // the normal template is used. A null return makes setDataAndCallback report 502.
        return VersionSupportUtils.isFeatureSupported(mContext, "lv") ?
                mDataStoreTemplate.wrapperSuggestionFixedTemp(mContext,
                        aieId, params, new LvExecuteResult()) :
                mDataStoreTemplate.wrapperSuggestionTemp(mContext,
                        aieId, params);
    }

    /**
     * Runs on each roaming traffic broadcast while registered, refreshing every cached card that
     * has an accepted aieId and cached params.
     */
    public class DataBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JoviLog.debug(TAG, "onReceive " + intent.getAction() + " remainTime "
                    + intent.getExtra("remainDuration") + " remainData" + intent.getExtra("remainFlow"));
            try{
                // ConcurrentHashMap iteration is weakly consistent, so the re-render below can
                // change both maps while this loop runs without throwing
                // ConcurrentModificationException.
                for(Map.Entry<Integer,CombWdBean> cacheBeanEntry : mCacheCombWdBean.entrySet()){
                    CombWdBean bean = cacheBeanEntry.getValue();
                    JoviLog.debug(TAG,"onReceive "+bean.getUniqueId()+" "+bean.toString());
                    int key = cacheBeanEntry.getKey();
                    DataStoreParams params = mCacheDataStoreParams.get(key);
                    if(params==null)
                        continue;
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());

                    if(!isEndCase(aieId)) {
                        continue;
                    }
                    // remainDuration must arrive as a Long and remainFlow as an Integer. A missing
                    // or differently typed extra throws, the catch logs it, and the remaining
                    // cards are not refreshed for this broadcast.
                    params.getUiParams().remainTime = (long)intent.getExtra("remainDuration");
                    params.getUiParams().surplusFlow = (int)intent.getExtra("remainFlow");
                    // Marking the source as broadcast makes updateParamsByQuery skip the provider
                    // query during the re-render, so these values are not overwritten.
                    params.getUiParams().source = PARAM_SOURCE_BC;
                    int cardSize = bean.getCardSize();
                    // Same size routing as onDynamicUpdateService: 21 uses the 2X1 path, 22 the
                    // 2X2 path, and other sizes are left alone.
                    if(cardSize == 21){
                        LV_BUSINESS_TEMP_SERVICE.getBusiness2X1TempData("", bean, GsonTool.toJson(params),
                                new IBusinessCallback() {
                                    @Override
                                    public void businessCallback(int code, String message, String data) {
                                        // On success, and only while the service is enabled, the
                                        // host is asked to update the bean cached under this key;
                                        // setDataAndCallback stored that bean before it invoked
                                        // the callback.
                                        if(code == 200 &&
                                                LV_BUSINESS_TEMP_SERVICE.isEnabled()){
                                            LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(key,
                                                    mCacheCombWdBean.get(key));
                                        }
                                    }
                                });
                    }else if(cardSize == 22){
                        LV_BUSINESS_TEMP_SERVICE.getBusiness2X2TempData("", bean, GsonTool.toJson(params),
                                new IBusinessCallback() {
                                    @Override
                                    public void businessCallback(int code, String message, String data) {
                                        if(code == 200 &&
                                                LV_BUSINESS_TEMP_SERVICE.isEnabled()){
                                            JoviLog.debug(TAG,"params"+mCacheDataStoreParams.get(key));
                                            JoviLog.debug(TAG,"params"+mCacheCombWdBean.get(key));
                                            LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(key,
                                                    mCacheCombWdBean.get(key));
                                        }
                                    }
                                });
                    }
                }
            }catch (Exception e){
                JoviLog.errorWithThrowable(TAG , "DataBroadcastReceiver onReceive ",e);
            }
        }
    }
}
