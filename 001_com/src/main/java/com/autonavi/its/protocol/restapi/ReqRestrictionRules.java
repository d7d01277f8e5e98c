/*
 * Builds a request for the restriction rules of a region and vehicle type, and parses the returned
 * rule list. The constructor stores the inputs, adds key, an optional adcode, type and local as
 * query parameters, and sets the shared header. After the request runs, dealBusinessData fills the
 * rule list from data.results, but only when errcode is 0. getRules returns null until such a
 * reply has been parsed.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.RestrictionRule;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqRestrictionRules extends BaseRequest {

    public static final String TYPE = "ReqRestrictionRules";

    private static final String URL = "https://restapi.amap.com/v4/traffic/restriction/rules?";

    private int mVehicleType;

    private int mLocal;

    private String mAdCode;

    private List<RestrictionRule> mRestrictionRules;

    public ReqRestrictionRules(String userKey, String adCode, int vehicleType, int local) {
        setUserKey(userKey);
        setAdCode(adCode);
        setVehicleType(vehicleType);
        setLocal(local);

        addParams("key", getUserKey());
        // adcode is sent only when it is non-empty, while type and local are always sent,
        // including when they are zero.
        if (!TextUtils.isEmpty(getAdCode())) {
            addParams("adcode", getAdCode());
        }
        addParams("type", getVehicleType());
        addParams("local", getLocal());
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private void setAdCode(String adCode) {
        this.mAdCode = adCode;
    }

    private void setLocal(int local) {
        this.mLocal = local;
    }

    private void setRules(List<RestrictionRule> rules) {
        this.mRestrictionRules = rules;
    }

    private void setVehicleType(int vehicleType) {
        this.mVehicleType = vehicleType;
    }

    @Override
    public void dealBusinessData(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            setIsBusinessSuccess(false);
            setResponseContent("请求失败！");
            return;
        }
        try {
            JSONObject responseObject = new JSONObject(responseString);
            // Defaults to -1 when errcode is absent, so a reply without it is a failure; only 0
            // means success.
            setCode(responseObject.optInt("errcode", -1));
            setIsBusinessSuccess(getCode() == 0);
            setMsg(responseObject.optString("errmsg"));
            if (isBusinessSuccess()) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    // If results is absent, parserArray receives null, and RestrictionRule decides
                    // what it returns then.
                    setRules(RestrictionRule.parserArray(dataObject.optJSONArray("results")));
                }
            }
        } catch (JSONException e) {
            // A parse error stores the exception and forces failure; the rule list keeps its
            // earlier value.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getAdCode() {
        return mAdCode;
    }

    public int getLocal() {
        return mLocal;
    }

    public List<RestrictionRule> getRules() {
        return mRestrictionRules;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    public int getVehicleType() {
        return mVehicleType;
    }

}
