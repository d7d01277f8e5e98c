/*
 * Base of scene query results. It copies the response code and message, and only for code 200
 * converts the data to a JSONObject and hands it to the subclass's parseData. A null response, or
 * data that converts to null, sets code 404.
 */
package com.vivo.aisdk.scenesys.model.base;

import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.common.util.JsonUtils;

import org.json.JSONObject;

public abstract class ISceneResult {

    protected int resultCode;
    protected String msg;

    ISceneResult() {

    }

    /**
     * parseData runs inside this constructor, before subclass field initializers, so any
     * initializer on a field overwrites what parseData assigned to it.
     */
    public ISceneResult(ApiResponse response) {
        if (response != null) {
            setResultCode(response.getCode());
            setMsg(response.getMsg());
            if (getResultCode() == 200) {
                JSONObject data = JsonUtils.toJsonObject(response.getData());
                if (null == data) {
                    setResultCode(404);
                    return;
                }
                parseData(data);
            }
        } else {
            setResultCode(404);
            setMsg("RESPONSE HAS NO Result");
        }
    }

    protected abstract void parseData(JSONObject data);

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
