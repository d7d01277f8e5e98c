/*
 * Holds one ability request. The ability type is fixed at construction, while params and extras
 * are JSON objects that stay null until their setters run and can be replaced later.
 */
package com.vivo.aiarch.abilityhub;

import org.json.JSONObject;

/**
 * One request to an ability: its type, and optional params and extras.
 */
public class AbilityRequestCompat {
    /**
     * Final, so a request keeps the type it was built with.
     */
    private final String abilityType;
    private JSONObject params;
    private JSONObject extras;

    public AbilityRequestCompat(String abilityType) {
        this.abilityType = abilityType;
    }

    public String getAbilityType() {
        return abilityType;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "AbilityRequestCompat{abilityType=" + abilityType + ", params=" + params + ", extras=" + extras + "}";
    }
}
