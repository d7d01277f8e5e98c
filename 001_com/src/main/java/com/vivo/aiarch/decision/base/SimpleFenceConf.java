/*
 * Ability fence config whose type is the ability id, with no params. It keeps the default
 * isAbilityFence of true, so requestAbilitySync will query it.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * 围栏配置，仅可用来创建简单的能力围栏
 */
@Keep
public class SimpleFenceConf extends AbsFenceConf {

    private final String abilityId;

    public SimpleFenceConf(String id, String abilityId) {
        super(id);
        this.abilityId = abilityId;
    }

    @Override
    public String getType() {
        return abilityId;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }
}
