/*
 * Requests the city list for the information-board service and parses the cities, version and md5
 * from the reply. The constructor sends the key with extensions=all and sets the shared header.
 * dealBusinessData appends one City for each element of the cities array when status is 1, and it
 * records version and md5 whatever the status is.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqTibCityList extends BaseRequest {

    public static final String URL = "https://restapi.amap.com/v3/infoboard/citylist?";

    public static final String TYPE = "ReqTIBCityList";

    private String mMD5;

    private String mVersion;

    private List<City> mCities;

    public ReqTibCityList(String userKey) {
        // Created here so that getCities returns an empty list, not null, when the reply is empty
        // or fails.
        mCities = new ArrayList<City>();
        setUserKey(userKey);
        addParams("key", getUserKey());
        addParams("extensions", "all");
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private void addCities(City city) {
        mCities.add(city);
    }

    private void setMD5(String md5) {
        mMD5 = md5;
    }

    private void setVersion(String version) {
        mVersion = version;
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
            // A missing status defaults to 0, which is a failure; version and md5 are stored
            // before the success check, so they are kept even when the request fails.
            setIsBusinessSuccess(responseObject.optInt("status", 0) == 1);
            setMsg(responseObject.optString("info"));
            setVersion(responseObject.optString("version"));
            setMD5(responseObject.optString("md5"));
            if (isBusinessSuccess()) {
                JSONArray citiesArray = responseObject.optJSONArray("cities");
                if (citiesArray != null && citiesArray.length() > 0) {
                    int size = citiesArray.length();
                    for (int i = 0; i < size; i++) {
                        // getJSONObject throws if an element is not an object; cities added before
                        // that element stay in the list after the catch marks failure.
                        addCities(City.parser(citiesArray.getJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public List<City> getCities() {
        return mCities;
    }

    public String getMD5() {
        return mMD5;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    public String getVersion() {
        return mVersion;
    }

}
