/*
 * Holds one scene engine answer. parse builds it from the JSON text the engine returns, and other
 * code builds it directly, as SceneRequestExecutor does for its 408 timeout and BaseApiRequest for
 * its 503. The fields stay mutable through setters, and apiType is set only after construction.
 */
package com.vivo.aisdk.scenesys.model;

import com.vivo.aisdk.scenesys.base.SceneSysConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a scene API: code (200 is success), message, api type and the data as JSON text.
 */
public class ApiResponse {
    private int code;
    private String msg;
    private String data;
    private String apiType;

    public ApiResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Reads the response JSON (keys of SceneSysConstant.ApiResponseKey). Text that is no JSON
     * gives code 400.
     */
    public static ApiResponse parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing code becomes 404, and a missing msg, data or apiType becomes null:
            // {"code":200,"msg":"ok"} gives code 200, msg ok, and null data and apiType.
            ApiResponse response = new ApiResponse(obj.optInt(SceneSysConstant.ApiResponseKey.CODE, 404),
                    obj.optString(SceneSysConstant.ApiResponseKey.MSG, null),
                    obj.optString(SceneSysConstant.ApiResponseKey.DATA, null));
            response.setApiType(obj.optString(SceneSysConstant.ApiResponseKey.API_TYPE, null));
            return response;
        } catch (JSONException | NullPointerException e) {
            return new ApiResponse(400, "response is no json", null);
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg=" + msg + ", apiType=" + apiType + ", data=" + data + "}";
    }
}
