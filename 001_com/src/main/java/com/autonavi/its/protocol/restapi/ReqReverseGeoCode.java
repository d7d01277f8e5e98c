/*
 * Builds a reverse-geocoding request for one or more coordinates and parses the address result.
 * Every constructor funnels into the five-argument one. That constructor validates the points,
 * stores the inputs and writes key, an optional poitype, location, an optional radius and an
 * optional extensions parameter, then sets the shared header. After the request runs,
 * dealBusinessData treats status 1 as success and hands the whole reply to ReverseGeo.parser;
 * getReverseGeo stays null otherwise.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.Util;
import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.Coordinate;
import com.autonavi.its.protocol.model.Point;
import com.autonavi.its.protocol.model.ReverseGeo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqReverseGeoCode extends BaseRequest {

    public static final String TYPE = "ReqReverseGeoCode";

    private static final String URL = "https://restapi.amap.com/v3/geocode/regeo?";

    private List<Point> mPoints;

    private int mRadius;

    private String mPOITypes;

    private ReverseGeo mReverseGeo;

    public ReqReverseGeoCode(String userKey, double longitude, double latitude) {
        // Convenience form for one point; radius -1 makes the main constructor omit radius, and
        // extensions is requested.
        this(userKey, addOnePoint(new Point(longitude, latitude)), -1, true);
    }

    public ReqReverseGeoCode(String userKey, double longitude, double latitude, int radius) {
        this(userKey, addOnePoint(new Point(longitude, latitude)), radius, true);
    }

    public ReqReverseGeoCode(String userKey, List<Point> points, int radius, boolean getExtensions) {
        this(userKey, points, null, radius, getExtensions);
    }

    public ReqReverseGeoCode(String userKey, List<Point> points, String poiTypes, int radius, boolean getExtensions) {
        mPoints = new ArrayList<>();
        // Coordinates are checked before the count limit, so a list that is both invalid and too
        // long fails with the coordinate message.
        if (!Util.isPointsValid(points)) {
            throw new IllegalArgumentException("Invalid longitude or latitude");
        }
        setUserKey(userKey);
        setPOITypes(poiTypes);
        setPoints(points);
        setRadius(radius);
        addParams("key", getUserKey());
        if (!TextUtils.isEmpty(getPOITypes())) {
            addParams("poitype", getPOITypes());
        }
        addParams("location", getPointsParams());
        // A zero or negative radius is not sent at all.
        if (radius > 0) {
            addParams("radius", getRadius());
        }
        // When false, no extensions parameter is sent rather than a different value.
        if (getExtensions) {
            addParams("extensions", "all");
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    private static List<Point> addOnePoint(Point point) {
        List<Point> points = new ArrayList<>();
        points.add(point);
        return points;
    }

    /**
     * Joins the points as lon,lat pairs with six-decimal formatting and puts '|' between pairs,
     * with none trailing; for points p and q the result is p.lon,p.lat|q.lon,q.lat.
     */
    private String getPointsParams() {
        StringBuffer buffer = new StringBuffer();
        List<Point> points = getPoints();
        int size = points.size();
        for (int i = 0; i < size; i++) {
            buffer.append(Coordinate.formatDouble6(getPoints().get(i).getLongitude()) + ","
                    + Coordinate.formatDouble6(getPoints().get(i).getLatitude()));
            if (i != size - 1) {
                buffer.append("|");
            }
        }
        return buffer.toString();
    }

    private void setPOITypes(String mPOITypes) {
        this.mPOITypes = mPOITypes;
    }

    private void setPoints(List<Point> points) {
        // Up to 20 points are accepted; 21 or more throws, after the user key and POI types have
        // already been set.
        if (points.size() > 20) {
            throw new IllegalArgumentException("too many point！");
        }
        mPoints = points;
    }

    private void setRadius(int mRadius) {
        this.mRadius = mRadius;
    }

    private void setReverseGeo(ReverseGeo reverseGeo) {
        this.mReverseGeo = reverseGeo;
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
            // A missing status becomes -1 and counts as failure; on success the whole response
            // object, not a sub-object, is parsed.
            setIsBusinessSuccess(responseObject.optInt("status", -1) == 1);
            setMsg(responseObject.optString("info"));
            if (isBusinessSuccess()) {
                setReverseGeo(ReverseGeo.parser(responseObject));
            }
        } catch (JSONException e) {
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getPOITypes() {
        return mPOITypes;
    }

    public List<Point> getPoints() {
        return mPoints;
    }

    public int getRadius() {
        return mRadius;
    }

    public ReverseGeo getReverseGeo() {
        return mReverseGeo;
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
