/*
 * Turns island events into reporting posts. Each public method fills a string map with the event's
 * fields and stamps it with TimeManager.getStandardCurrentTime converted to a string. It then
 * hands the map to singleImmediateEvent with one of three fixed event ids. singleImmediateEvent
 * looks up the app context and the IBuryingPoint service through SdkServiceRegistry and posts the
 * map. Exceptions raised while checking consent or posting are caught and logged, not passed back
 * to the caller.
 */
package com.vivo.assistant.recservice.island.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Posts island reporting events through IBuryingPoint. Every event carries island_style
 * "suggestion", and none is sent unless UiAuthUtils.isGuideAgreed returns true.
 */
public class SuggestIslandReport {
    private static final String TAG = "SuggestIslandReport";
    // 小i处理时间
    private static final String ID_ISLAND_PROCESS_TIME = "053|10056";
    // 小i运营上报
    private static final String ID_ISLAND_OP = "053|10059";
    private static final String ID_ISLAND_AIE = "053|10058";

    /**
     * Values are stored as given; HashMap accepts nulls, so a null argument becomes a null-valued
     * entry in the posted map.
     */
    public static void reportIslandProcessTime(String loadDuration, String islandContent, String islandStatus, String appTrigger, String appSuggest, String requestId, String intentId, String intentName) {
        Map<String, String> params = new HashMap<>(16);
        params.put("island_style", "suggestion");
        params.put("load_duration", loadDuration);
        params.put("island_content", islandContent);
        params.put("island_status", islandStatus);
        params.put("app_trigger", appTrigger);
        params.put("app_suggest", appSuggest);
        params.put("request_id", requestId);
        params.put("intent_id", intentId);
        params.put("intent_name", intentName);
        singleImmediateEvent(ID_ISLAND_PROCESS_TIME, "" + TimeManager.getStandardCurrentTime(), "", params);
        LogUtils.d(TAG, "reportIslandProcessTime, params = " + params);
    }

    /**
     * A null islandServiceBean only skips the five bean-derived keys; the event is still posted
     * with the remaining fields.
     */
    public static void reportIslandOp(IslandServiceBean islandServiceBean, String islandContent, String islandStatus, String action, String result) {
        Map<String, String> params = new HashMap<>();
        params.put("island_style", "suggestion");
        if (islandServiceBean != null) {
            params.put("request_id", islandServiceBean.getRequestId());
            params.put("intent_id", islandServiceBean.getIntentId());
            params.put("intent_name", islandServiceBean.getIntentName());
            params.put("app_trigger", islandServiceBean.getSourceApp());
            params.put("app_suggest", islandServiceBean.getPackageName());
        }
        params.put("island_content", islandContent);
        params.put("island_status", islandStatus);
        params.put("action", action);
        params.put("result", result);
        singleImmediateEvent(ID_ISLAND_OP, "" + TimeManager.getStandardCurrentTime(), "", params);
        LogUtils.d(TAG, "reportIslandProcessTime, params = " + params);
    }

    public static void reportIslandAIE(String action, String result) {
        Map<String, String> params = new HashMap<>();
        params.put("island_style", "suggestion");
        params.put("action", action);
        params.put("result", result);
        singleImmediateEvent(ID_ISLAND_AIE, "" + TimeManager.getStandardCurrentTime(), "", params);
        LogUtils.d(TAG, "reportIslandProcessTime, params = " + params);
    }

    /**
     * The timestamp falls back to System.currentTimeMillis only when millis is null or empty; the
     * event id and map are passed to postSingleEvent unchanged.
     */
    private static void singleImmediateEvent(@NonNull String id, String millis, @Nullable String className, @NonNull Map<String, String> map) {
        try {
            // Consent is checked again before every post, so a change in the user's answer takes
            // effect from the next event.
            if (UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                if (TextUtils.isEmpty(millis)) {
                    millis = String.valueOf(System.currentTimeMillis());
                }
                SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(id, millis, map);
            } else {
                LogUtils.d(TAG, "no permission--->return");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "singleImmediateEvent, e = ", e);
        }
    }

    public SuggestIslandReport() {
    }
}
