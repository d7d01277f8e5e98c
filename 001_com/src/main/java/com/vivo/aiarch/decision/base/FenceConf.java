package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * 围栏配置参数类。
 */
@Keep
public interface FenceConf {
    /**
     * 围栏类型
     */
    String getType();

    /**
     * 围栏ID
     */
    String getId();

    /**
     * 围栏参数
     */
    JSONObject getParams();

    /**
     * @return true: 围栏类型是能力, false: 围栏类型不是能力
     */
    default boolean isAbilityFence() {
        // Default true; requestAbilitySync skips fences that return false.
        return true;
    }

    /**
     * 是否为长生命周期Fence, 默认为false
     */
    default boolean isPersistent() {
        // Default is a short-lived fence.
        return false;
    }

    JSONObject getExtras();
}
