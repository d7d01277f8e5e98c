/*
 * Result holding one boolean read from the response data under a key the caller gives. It repeats
 * the base class's code and message handling itself, through the no-argument super constructor, so
 * parseData is never called.
 */
package com.vivo.aisdk.scenesys.model.base;

import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.common.util.JsonUtils;

import org.json.JSONObject;

public class Bool extends ISceneResult {

    private boolean value;

    /**
     * Code 200 with data {"isAtHome": true} and key "isAtHome" gives true. A missing key gives
     * false, and missing data turns the code into 404.
     */
    public Bool(ApiResponse response, String key) {
        if (response != null) {
            setResultCode(response.getCode());
            setMsg(response.getMsg());
            if (getResultCode() == 200) {
                JSONObject data = JsonUtils.toJsonObject(response.getData());
                if (data != null) {
                    value = data.optBoolean(key);
                } else {
                    setResultCode(404);
                    value = false;
                }
            }
        } else {
            setResultCode(404);
            setMsg("RESPONSE HAS NO Result");
        }
    }


    public boolean value() {
        return this.value;
    }

    @Override
    protected void parseData(JSONObject data) {
        // donothig
    }
}
