/*
 * Handles one point per request. The constructor puts the key, the point and, when given, the
 * source system into the parameters. dealBusinessData turns the answer into a list of Coordinate
 * objects, which getConvertedCoodinateList returns.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a coordinate of another system (gps, baidu, mapbar, ...) into this map's system.
 * The answer lists the converted points as "lon,lat;lon,lat".
 */
public class ReqCoordinateConvert extends BaseRequest {

    public static final String TYPE = "ReqCoordinateConvert";

    private static final String URL = "https://restapi.amap.com/v3/assistant/coordinate/convert?";

    /**
     * Kept as given, even when null or empty, so getCoordSys reports what the caller passed.
     */
    private String mCoordSys;

    /**
     * Starts empty and is replaced only when the answer's status is 1.
     */
    private List<Coordinate> mConvertedList = new ArrayList<Coordinate>();

    public ReqCoordinateConvert(String userKey, double longitude, double latitude, String coordSys) {
        setUserKey(userKey);
        mCoordSys = coordSys;
        addParams("key", getUserKey());
        addParams("locations", new Coordinate(longitude, latitude).getProtocolString());
        // A null or empty system leaves the coordsys parameter out of the request.
        if (!TextUtils.isEmpty(coordSys)) {
            addParams("coordsys", coordSys);
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    @Override
    public void dealBusinessData(String responseString) {
        // A null or empty body fails at once with a fixed message.
        if (TextUtils.isEmpty(responseString)) {
            setIsBusinessSuccess(false);
            setResponseContent("请求失败！");
            return;
        }
        try {
            JSONObject responseObject = new JSONObject(responseString);
            setMsg(responseObject.optString("info"));
            // With any other status, the list keeps its earlier value, which is normally the empty
            // initial list.
            if (responseObject.optInt("status", -1) == 1) {
                mConvertedList = Coordinate.parserArray(responseObject.optString("locations"));
            }
            // A success without any point is of no use to the caller.
            setIsBusinessSuccess(responseObject.optInt("status", -1) == 1
                    && mConvertedList != null && mConvertedList.size() > 0);
        } catch (JSONException e) {
            // Reached when the body is not JSON; msg and the list keep their earlier values.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getCoordSys() {
        return mCoordSys;
    }

    public List<Coordinate> getConvertedCoodinateList() {
        return mConvertedList;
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
