/*
 * Non-ability fence config for a named event: the type is the event name, the id is empty and
 * there are no params.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * 围栏配置，仅可用来创建简单的事件触发器
 */
@Keep
public class SimpleEventConf extends AbsFenceConf {
    private final String eventType;

    public SimpleEventConf(String eventType) {
        // The empty id keeps the fence id out of formatReqId.
        super("");
        this.eventType = eventType;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public final String getType() {
        return eventType;
    }

    /**
     * @return true: 围栏类型是能力, false: 围栏类型不是能力
     */
    @Override
    public final boolean isAbilityFence() {
        return false;
    }

    /**
     * Shared instances for immediate and restore events; extras put on them are seen by every
     * user.
     */
    public static final SimpleEventConf IMMEDIATE_EVENT_CONF = new SimpleEventConf(
            DecisionUtil.STR_IMMEDIATE_TYPE);
    public static final SimpleEventConf RESTORE_EVENT_CONF = new SimpleEventConf(
            DecisionUtil.STR_RESTORE_TYPE);
}
