/*
 * Builds a request for the restriction-number service from a location, an optional city code and
 * an optional date, and parses the returned number. The public constructor checks the coordinates
 * unless both are the -1 sentinel. It then stores the inputs, turns them into query parameters and
 * sets the shared header. The private constructors all delegate to it. After the request runs,
 * dealBusinessData reads errcode, errmsg and data.number, and getRestrictionNumber stays null
 * until a successful reply carrying a data object has been parsed.
 */
package com.autonavi.its.protocol.restapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.autonavi.its.common.Util;
import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.Coordinate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqRestrictionNumber extends BaseRequest {

    public static final String TYPE = "ReqRestrictionNumber";

    private static final String URL = "https://restapi.amap.com/v4/traffic/restriction/number?";

    private double mLongitude;

    private double mLatitude;

    private String mCityCode;

    private String mRestrictionNumber;

    private Date mDate;

    /**
     * Sentinel meaning no coordinate was given; the check below is skipped only when both
     * longitude and latitude equal it. dealBusinessData also reuses it as the default errcode.
     */
    private static final int DEFAULT_COORDINATE = -1;

    private ReqRestrictionNumber(String userKey, double longitude, double latitude) {
        this(userKey, longitude, latitude, "", null);
    }

    @SuppressLint("SimpleDateFormat")
    public ReqRestrictionNumber(String userKey, double longitude, double latitude, String cityCode, Date date) {
        // Both values must be -1 to skip validation; for example (-1, 39.9) still goes through
        // Util.isLongLatiValid and may throw.
        if (longitude != DEFAULT_COORDINATE && latitude != DEFAULT_COORDINATE) {
            if (!Util.isLongLatiValid(longitude, latitude)) {
                throw new IllegalArgumentException("Invalid longitude or latitude");
            }
        }
        setUserKey(userKey);
        setLongitude(longitude);
        setLatitude(latitude);
        setCityCode(cityCode);
        setDate(date);

        addParams("key", getUserKey());
        // Added in every case, so the city-code constructors send the sentinel pair as well;
        // adcode and date below are added only when present.
        addParams("location", Coordinate.formatDouble6(longitude) + "," + Coordinate.formatDouble6(latitude));
        if (!TextUtils.isEmpty(getCityCode())) {
            addParams("adcode", getCityCode());
        }
        if (getDate() != null) {
            // Writes a four-digit year, two-digit month and two-digit day separated by hyphens,
            // using the default locale; a new formatter is built for each request.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String mDate = sf.format(getDate());
            addParams("date", mDate);
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private ReqRestrictionNumber(String userKey, double longitude, double latitude, Date date) {
        this(userKey, longitude, latitude, "", date);
    }

    private ReqRestrictionNumber(String userKey, String cityCode) {
        this(userKey, DEFAULT_COORDINATE, DEFAULT_COORDINATE, cityCode, null);
    }

    private ReqRestrictionNumber(String userKey, String cityCode, Date date) {
        this(userKey, DEFAULT_COORDINATE, DEFAULT_COORDINATE, cityCode, date);
    }

    private void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    private void setDate(Date date) {
        this.mDate = date;
    }

    private void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    private void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    private void setRestrictionNumber(String number) {
        this.mRestrictionNumber = number;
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
            // A missing errcode falls back to -1 and counts as failure; only 0 marks success.
            setCode(responseObject.optInt("errcode", DEFAULT_COORDINATE));
            setIsBusinessSuccess(getCode() == 0);
            setMsg(responseObject.optString("errmsg"));
            if (isBusinessSuccess()) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    // A successful reply without a data object leaves the number null, so callers
                    // must check getRestrictionNumber for null.
                    setRestrictionNumber(dataObject.optString("number"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON records the exception and marks failure; any code or message set
            // before the throw stays as set.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getCityCode() {
        return mCityCode;
    }

    public Date getDate() {
        if (mDate == null) {
            return null;
        }
        // Returns a copy, so callers cannot change the stored date by mutating the result.
        return (Date) mDate.clone();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getRestrictionNumber() {
        return mRestrictionNumber;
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
