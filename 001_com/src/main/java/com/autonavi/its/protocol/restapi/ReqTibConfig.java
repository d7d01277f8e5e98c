/*
 * Requests information-board configuration for a set of city codes and parses one TibConfigCity
 * for each returned city. The constructor joins the codes into a single adcodes parameter, adds
 * extensions=all when the code array is not null, and sets the shared header. dealBusinessData
 * treats status 1 as success and appends the parsed cities to a list that starts empty, so
 * getTibConfigCities never returns null.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.tib.TibConfigCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqTibConfig extends BaseRequest {

    public static final String TYPE = "ReqTibConfig";

    public static final int DATA_TYPE_NORMAL = 1;

    public static final int DATA_TYPE_DETAIL = 2;

    private static final String URL = "https://restapi.amap.com/v3/infoboard/config?";

    private String[] mCityCode;

    private List<TibConfigCity> mTibConfigCities;

    public ReqTibConfig(String userKey, String... cityCodes) {
        mTibConfigCities = new ArrayList<TibConfigCity>();
        setUserKey(userKey);
        setCityCode(cityCodes);
        addParams("key", getUserKey());
        // Calling with no codes passes an empty array, not null, so adcodes is then sent as an
        // empty string; only an explicit null array skips both adcodes and extensions.
        if (getCityCode() != null) {
            int size = cityCodes.length;
            StringBuffer buffer = new StringBuffer();
            // Codes are joined in the given order with '|' and no trailing separator, so codes a,
            // b and c give a|b|c; duplicates are kept.
            for (int i = 0; i < size; i++) {
                buffer.append(cityCodes[i]);
                if (i != size - 1) {
                    buffer.append("|");
                }
            }
            addParams("adcodes", buffer.toString());
            addParams("extensions", "all");
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private void addTibConfigCity(TibConfigCity city) {
        mTibConfigCities.add(city);
    }

    private String[] getCityCode() {
        return mCityCode;
    }

    private void setCityCode(String[] cityCodes) {
        mCityCode = cityCodes;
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
            // A missing status defaults to 0 and counts as failure; only 1 is success.
            setIsBusinessSuccess(responseObject.optInt("status", 0) == 1);
            setMsg(responseObject.optString("info"));
            if (isBusinessSuccess()) {
                JSONArray citiesArray = responseObject.optJSONArray("cities");
                if (citiesArray != null && citiesArray.length() > 0) {
                    int size = citiesArray.length();
                    for (int i = 0; i < size; i++) {
                        // An element that is not a JSON object throws; entries parsed before it
                        // remain in the list.
                        addTibConfigCity(TibConfigCity.parser(citiesArray.getJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is stored as the exception and marks the request as failed.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public List<TibConfigCity> getTibConfigCities() {
        return mTibConfigCities;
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
