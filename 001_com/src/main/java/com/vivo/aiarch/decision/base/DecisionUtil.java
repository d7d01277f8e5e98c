/*
 * Builds '&'-joined request and stop ids for decision flows, and makes a synchronous ability
 * request for a fence.
 */
package com.vivo.aiarch.decision.base;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.aiarch.abilityhub.AbilityRequestCompat;
import com.vivo.aiarch.abilityhub.AbilityResponseCompat;
import com.vivo.aiarch.abilityhub.IAbilityHubCompat;

import java.util.Objects;

import org.json.JSONObject;

@Keep
public final class DecisionUtil {
    public static final String STR_DELIMITER = "&";

    /**
     * 立即触发类型。具体行为由业务，trigger来具体实现
     */
    public static final String STR_IMMEDIATE_TYPE = "IMMEDIATE_EVENT";
    /**
     * 重新恢复业务流执行
     */
    public static final String STR_RESTORE_TYPE = "DECISION_RESTORE_EVENT";

    private DecisionUtil() {
    }

    /**
     * Joins the business type, trigger name, fence type, the fence id if non-empty, and the fact
     * id. Example: "biz", "T", type "loc", id "f1" and fact "x" give "biz&T&loc&f1&x"; an
     * IMMEDIATE_EVENT fence with an empty id gives "biz&T&IMMEDIATE_EVENT".
     */
    public static String formatReqId(@NonNull String businessType,
            @NonNull Trigger<Fact, Fact> trigger, @NonNull Fact fact, @NonNull FenceConf fenceConf)
            {
        StringBuilder builder = new StringBuilder();
        builder.append(businessType).append(DecisionUtil.STR_DELIMITER).append(trigger.triggerName())
                .append(DecisionUtil.STR_DELIMITER).append(fenceConf.getType());
        String enceId = fenceConf.getId();
        if (!TextUtils.isEmpty(enceId)) {
            builder.append(DecisionUtil.STR_DELIMITER).append(enceId);
        }
        // Leaving out the fact id makes the id the same for every fact the trigger handles with
        // this fence.
        if (Objects.equals(fenceConf.getType(), STR_IMMEDIATE_TYPE) ||
                Objects.equals(fenceConf.getType(), STR_RESTORE_TYPE)) {
            return builder.toString();
        }
        return builder.append(DecisionUtil.STR_DELIMITER).append(fact.getId())
                .toString();
    }

    /**
     * Example: "biz", "T" and "loc" give "biz&T&loc&destroy".
     */
    public static String formatStopId(@NonNull String businessType, @NonNull String triggerName,
            @NonNull String abilityType) {
        StringBuilder builder = new StringBuilder();
        builder.append(businessType).append(DecisionUtil.STR_DELIMITER).append(triggerName)
                .append(DecisionUtil.STR_DELIMITER).append(abilityType)
                .append(DecisionUtil.STR_DELIMITER).append("destroy");
        return builder.toString();
    }

    /**
     * 调用能力获取同步围栏对应的结果
     */
    public static AbilityResponseCompat requestAbilitySync(IAbilityHubCompat abilityManager,
            FenceConf fence) {
        // Starts empty so that a null fence still yields a response; the assignment inside the
        // check captures the fence type for later use.
        String abilityType = "";
        if (fence == null
                || TextUtils.isEmpty(abilityType = fence.getType()) || !fence.isAbilityFence()) {
            // A missing fence, an empty type or a non-ability fence yields code 400 without
            // calling the hub.
            return new AbilityResponseCompat(abilityType, 400);
        }
        if (abilityManager == null) {
            // A missing hub also yields 400, carrying the fence type.
            return new AbilityResponseCompat(abilityType, 400);
        }
        AbilityRequestCompat request = new AbilityRequestCompat(abilityType);
        JSONObject params = fence.getParams();
        // Params and extras are attached only when they are non-empty.
        if (params != null && params.length() > 0) {
            request.setParams(params);
        }
        JSONObject extras = fence.getExtras();
        if (extras != null && extras.length() > 0) {
            request.setExtras(extras);
        }
        return abilityManager.requestSync(request);
    }
}
