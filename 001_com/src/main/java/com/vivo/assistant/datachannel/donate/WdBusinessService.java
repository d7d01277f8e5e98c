/*
 * Measures how long a combined widget stays visible and reports that time, while giving subclasses
 * empty defaults for most widget callbacks. onCombWidgetResume stores the current time under a key
 * made from the scene type and the bean's unique id. A later onCombWidgetHide or disable reads
 * that time, reports the elapsed milliseconds with extra info from the subclass's
 * getBusinessReportParams, and removes the key. Subclasses whose reportExposeDurationBySelf
 * returns true skip this bookkeeping. Static helpers donate JSON data and split unique ids on "#"
 * and "|".
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper;
import app.utils.AppUtils;

import org.json.JSONObject;

public abstract class WdBusinessService implements IBusinessService {
    private static final String TAG = "WdBusinessService";

    /**
     * Set by enable and cleared by disable; it is atomic so that other threads calling isEnabled
     * see the latest value.
     */
    protected final AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Resume times in milliseconds, keyed "sceneType+uniqueId"; for example, scene 2 with id "abc"
     * gives "2+abc". An entry lasts until the next hide or disable reports it.
     */
    private final HashMap<String,Long> mExposeTimeMap = new HashMap<>();

    protected final int EXPORT_DURATION = 10;


    /**
     * Sends the JSON silently under a fixed event name and caller package, with no extras. The
     * result comes back only through the callback.
     */
    public static void donateData(Context context, JSONObject jsonObject, IntentionKitHelper.IntentionCallback callback) {
        RecRequestWrapper requestWrapper = IntentionKitHelper.createRequest(
                "rec-order-eventNotify", "com.vivo.assistant",
                jsonObject, null, null);
        IntentionKitHelper.getInstance(context).requestSilent(requestWrapper, callback);
    }

    @Override
    public void enable() {
        mIsEnable.set(true);
    }

    @Override
    public void disable(int sceneType,CombWdBean combWdBean) {
        mIsEnable.set(false);
        // Disabling a visible widget closes its exposure, so its duration is reported here unless
        // the subclass reports it itself.
        if (reportExposeDurationBySelf()) {
            JoviLog.debug(TAG, "report by self:" + combWdBean);
            return;
        }
        invokeReport(sceneType, combWdBean);
    }

    @Override
    public boolean isEnabled() {
        return mIsEnable.get();
    }

    @Override
    public boolean isLazyLoading() {
        return true;
    }

    @Override
    public void onCombWidgetCreate(int sceneType,CombWdBean combWdBean) {
    }

    @Override
    public void onCombWidgetDestroy(int sceneType, CombWdBean combWdBean) {
    }

    @Override
    public void onCombWidgetResume(int sceneType, CombWdBean combWdBean) {
        if (!reportExposeDurationBySelf()) {
            if (combWdBean != null) {
                mExposeTimeMap.put(sceneType + "+" + combWdBean.getUniqueId(), System.currentTimeMillis());
            }
        }
        //suggest版本小于1时，主动刷新动态服务
        if (AppUtils.getTargetAssistantVersion(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(),"com.vivo.suggestion")<1) {
            onDynamicUpdateService(sceneType, combWdBean);
        }
    }
    /**
     * Nothing is reported without a stored start time, and the key is removed after reporting, so
     * a hide followed by a disable reports only once. For example, a resume at 1000 ms and a hide
     * at 4000 ms reports 3000 ms.
     */
    private void invokeReport(int sceneType, CombWdBean combWdBean) {
        if (combWdBean == null) {
            JoviLog.debug(TAG, "bean is null");
            return;
        }
        String key = sceneType + "+" + combWdBean.getUniqueId();

        long beginTime = mExposeTimeMap.getOrDefault(key, 0L);

        if (beginTime <= 0) {
            JoviLog.debug(TAG, "invalid expose time " + combWdBean.getUniqueId());
            return;
        }
        final String servicesubinfo = getExportDurationReportParams(sceneType,combWdBean);
        long time = System.currentTimeMillis() - beginTime;

        CombWdReportHelper.onCommonCombWdExposeTimeReport(combWdBean, time, sceneType, servicesubinfo);
        mExposeTimeMap.remove(key);
    }

    @Override
    public void onCombWidgetHide(int sceneType, CombWdBean combWdBean ) {
        if (reportExposeDurationBySelf()) {
            JoviLog.debug(TAG, "report by self:" + combWdBean);
            return;
        }
        invokeReport(sceneType,combWdBean);
    }

    @Override
    public void onBusinessUpdate(int sceneType, CombWdBean params) {
        JoviLog.debug(TAG, "onBusinessUpdate sceneType:" + sceneType + ",data:" + params);
        // Hands the update to the controller held by WdBusinessManager instead of handling it
        // here.
        WdBusinessService controller = WdBusinessManager.getInstance().getControllerBase();
        if (controller == null) {
            JoviLog.debug(TAG, "onBusinessUpdate wrapper is null");
        } else {
            controller.onBusinessUpdate(sceneType, params);
        }
    }

    @Override
    public void onDynamicJump(int sceneType, String action) {

    }

    @Override
    public void getBusiness2X2TempData(String action, CombWdBean data, String templateType, IBusinessCallback iBusinessCallback) {

    }

    @Override
    public void getBusiness4X2TempData(String action, CombWdBean data, String templateType, IBusinessCallback iBusinessCallback) {

    }

    @Override
    public void getBusiness2X1TempData(String action, CombWdBean data, String templateType, IBusinessCallback iBusinessCallback) {

    }
    @Override
    public void onCombWidgetDateRefresh(Bundle bundle) {

    }

    @Override
    public void onBusinessSuccessStart(String serviceID, int visitType) {

    }

    /**
     * Returns "none" if the subclass hook throws, so the duration report still goes out.
     */
    public String getExportDurationReportParams(int sceneType, CombWdBean combWdBean){
        // Scene type 1 maps to the mirafen package; every other value maps to the launcher
        // package.
        final String pkg = sceneType==1?"com.vivo.mirafen": "com.evmerel.launcher2";
        String servicesubinfo = "none";
        try {
            servicesubinfo = getBusinessReportParams(pkg, EXPORT_DURATION, "service_subinfo", combWdBean, new Bundle());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "error is ", e);
        }
        return servicesubinfo;
    }

    /**
     * An id counts as performance data only when it contains "#"; null and empty ids do not.
     */
    public static boolean isPerformanceData(String uniqueId){
        if(TextUtils.isEmpty(uniqueId))return false;
        return uniqueId.contains("#");
    }

    /**
     * Returns the text after the first "#" up to the next "#" or "|", so "a#b|c" gives "b". For
     * "a#", split drops the empty tail and leaves one element, so "" is returned, just as for ids
     * without "#".
     */
    public static String getCardId(String uniqueId){
        if(isPerformanceData(uniqueId)){
            String[] uniqueIdArray=uniqueId.split("#");
            if(uniqueIdArray.length>1){
                String[] cardIdArray=uniqueIdArray[1].split("\\|");
                if(cardIdArray!=null){
                    return cardIdArray[0];
                }
            }
        }
        return "";
    };

    /**
     * Cuts at the first "#" for performance ids and otherwise at the first "|", so "a#b|c" and
     * "a|c" both give "a". An id with neither separator comes back whole.
     */
    public static String getAieId(String uniqueId){
        if(TextUtils.isEmpty(uniqueId))return "";
        if(isPerformanceData(uniqueId)){
            String[] uniqueIdArray=uniqueId.split("#");
            return uniqueIdArray[0];
        }else {
            String[] uniqueIdArray=uniqueId.split("\\|");
            return uniqueIdArray[0];
        }
    };
}
