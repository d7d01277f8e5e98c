/*
 * Wraps one entry of the "functions" array. It keeps the entry's "id" for view lookup and the
 * whole JSON object as the function that applyUpdateForCard hands to PropertyHelper.
 */
package com.vivo.nuwaengine.update;

import com.vivo.nuwaengine.util.Logit;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionInfo {
    private String id;

    private JSONObject function;

    private static final String TAG = "FunctionInfo";

    /**
     * If "id" is missing, getString throws before function is assigned, so both fields stay null
     * and applyUpdateForCard skips the entry.
     */
    public FunctionInfo(JSONObject json) {
        try {
            this.id = json.getString("id");
            function = json;
        } catch (JSONException e) {
            Logit.i(TAG, "parse function error", e);
        }
    }

    public JSONObject getFunction() {
        return function;
    }

    public String getId() {
        return id;
    }

    public void setFunction(JSONObject function) {
        this.function = function;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id + function.toString();
    }
}
