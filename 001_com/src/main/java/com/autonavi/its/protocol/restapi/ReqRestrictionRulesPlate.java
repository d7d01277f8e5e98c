/*
 * Builds a request for restriction rules that apply to a licence plate, and parses the returned
 * list. The constructor stores the province, plate and adcode and sends each one only if it is
 * non-empty, plus the key and the shared header. After the request runs, dealBusinessData reads
 * errcode and errmsg and, on success, fills the list from data.results through
 * RestrictionRulePlate.parserArray. getRules returns null until a successful reply with a data
 * object has been parsed.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.RestrictionRulePlate;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqRestrictionRulesPlate extends BaseRequest {

    public static final String TYPE = "ReqRestrictionRulesPlate";

    private static final String URL = "https://restapi.amap.com/v4/traffic/restriction/rules/plate?";

    private String mProvince;

    private String mPlate;

    private String mAdCode;

    private List<RestrictionRulePlate> mRestrictionRulesPlate;

    public ReqRestrictionRulesPlate(String userKey, String province, String plate, String adCode) {
        setUserKey(userKey);
        setProvince(province);
        setPlate(plate);
        setAdCode(adCode);
        addParams("key", getUserKey());
        // Province, plate and adcode are each optional, so any combination may be left out; only
        // key is always present.
        if (!TextUtils.isEmpty(getProvince())) {
            addParams("province", getProvince());
        }
        if (!TextUtils.isEmpty(getPlate())) {
            addParams("plate", getPlate());
        }
        if (!TextUtils.isEmpty(getAdCode())) {
            addParams("adcode", getAdCode());
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private void setAdCode(String adCode) {
        this.mAdCode = adCode;
    }

    private void setPlate(String plate) {
        this.mPlate = plate;
    }

    private void setProvince(String province) {
        this.mProvince = province;
    }

    private void setRules(List<RestrictionRulePlate> rules) {
        this.mRestrictionRulesPlate = rules;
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
            // A missing errcode becomes -1, which is a failure; success requires exactly 0.
            setCode(responseObject.optInt("errcode", -1));
            setIsBusinessSuccess(getCode() == 0);
            setMsg(responseObject.optString("errmsg"));
            if (isBusinessSuccess()) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    // Skipped when data is absent, which leaves the rule list null even though the
                    // call succeeded.
                    setRules(RestrictionRulePlate.parserArray(dataObject.optJSONArray("results")));
                }
            }
        } catch (JSONException e) {
            // Invalid JSON is recorded as the exception and marks the request as failed.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getPlate() {
        return mPlate;
    }

    public String getProvince() {
        return mProvince;
    }

    public List<RestrictionRulePlate> getRules() {
        return mRestrictionRulesPlate;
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
