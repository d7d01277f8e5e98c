package com.baidu.mapcomnaplatform.comapi.map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Style of a trace line; type names the line kind the renderer draws.
 */
public class TraceStyle extends BaseStyle {

    private int type;

    public TraceStyle setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            // ints never fail
        }
        return json;
    }
}
