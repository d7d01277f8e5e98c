/*
 * Builds its key parameter and header once in the constructor. When the response arrives,
 * dealBusinessData parses it, and afterwards getAdiu returns the value read.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a device identifier (adiu). Success needs status 1 and a non-empty value.
 */
public class ReqAdiu extends BaseRequest {

    public static final String TYPE = "ReqAdiu";

    private static final String URL = "https://restapi.amap.com/v3/adiu?";

    private String mAdiu;

    public ReqAdiu(String userKey) {
        setUserKey(userKey);
        addParams("key", getUserKey());
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    @Override
    public void dealBusinessData(String responseString) {
        // A null or empty body is a failure with a fixed message and leaves mAdiu unset.
        if (TextUtils.isEmpty(responseString)) {
            setIsBusinessSuccess(false);
            setResponseContent("请求失败！");
            return;
        }
        try {
            JSONObject responseObject = new JSONObject(responseString);
            setMsg(responseObject.optString("info"));
            mAdiu = responseObject.optString("adiu");
            // A missing status reads as -1 and fails; a status of 1 with an empty adiu also fails.
            setIsBusinessSuccess(responseObject.optInt("status", -1) == 1 && !TextUtils.isEmpty(mAdiu));
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so this path leaves msg and mAdiu as
            // they were.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getAdiu() {
        return mAdiu;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return URL;
    }
}
