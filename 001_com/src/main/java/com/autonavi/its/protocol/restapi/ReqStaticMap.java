/*
 * Builds a static-map image request centred on a coordinate, with optional markers, path lines and
 * image size. It also replaces the network layer with an image request. The parameters are written
 * from the stored fields after the zoom is clamped and the markers are capped, so the getters show
 * what is actually sent. Because the reply is an image handled by VolleyImgRequest,
 * dealBusinessData does no parsing and always marks success. The user key lives in this class's
 * own field through the overridden setUserKey and getUserKey.
 */
package com.autonavi.its.protocol.restapi;

import com.autonavi.its.common.Util;
import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.ability.net.VolleyImgRequest;
import com.autonavi.its.protocol.model.Line;
import com.autonavi.its.protocol.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class ReqStaticMap extends BaseRequest {

    public static final String TYPE = "ReqStaticMap";

    private static final String URL = "https://restapi.amap.com/v3/staticmap?";

    /**
     * setZoomLevel clamps the zoom into the range MIN_ZOOM_LEVEL to MAX_ZOOM_LEVEL.
     */
    private static final int MAX_ZOOM_LEVEL = 17;

    private static final int MIN_ZOOM_LEVEL = 1;

    /**
     * addMarker silently drops any marker beyond this count.
     */
    private static final int MAX_MARKER_COUNT = 10;

    private String mUserKey;

    private int mZoomLevel;

    private double mLongitude;

    private double mLatitude;

    /**
     * Starts empty and is never reassigned, so getMarkers never returns null.
     */
    private List<Marker> mMarkers = new ArrayList<Marker>();

    private List<Line> mLines = new ArrayList<Line>();

    public ReqStaticMap(String userKey, int zoomLevel, double longitude, double latitude, int width, int height,
            Marker... markers) {
        // Delegates with null lines, which skips the paths parameter.
        this(userKey, zoomLevel, longitude, latitude, width, height, null, markers);
    }

    public ReqStaticMap(String userKey, int zoomLevel, double longitude, double latitude, int width, int height,
            List<Line> lines, Marker... markers) {
        if (!Util.isLongLatiValid(longitude, latitude)) {
            throw new IllegalArgumentException("Invalid longitude or latitude");
        }
        setUserKey(userKey);
        setZoomLevel(zoomLevel);
        setLongitude(longitude);
        setLatitude(latitude);
        setMarkers(markers);
        setLines(lines);

        addParams("key", getUserKey());
        addParams("location",
                Util.formatDouble6(getLongitude()) + "," + Util.formatDouble6(getLatitude()));
        // After clamping, the zoom is at least 1, so zoom is always added.
        if (getZoomLevel() > 0) {
            addParams("zoom", getZoomLevel());
        }
        // Because mMarkers is never null, markers is sent even when no marker was passed; the
        // value is whatever Marker.arrayToString gives for an empty list.
        if (getMarkers() != null) {
            addParams("markers", Marker.arrayToString(getMarkers(), false));
        }
        if (getLines() != null && getLines().size() > 0) {
            String paths = Line.arrayToString(getLines());
            addParams("paths", paths);
        }
        // Size is sent only when both sides are positive, and each side is capped at 1024, so 2000
        // by 500 becomes 1024*500.
        if (width > 0 && height > 0) {
            width = width > 1024 ? 1024 : width;
            height = height > 1024 ? 1024 : height;
            addParams("size", width + "*" + height);
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
        // Replaces the default network ability so that the response is handled as an image.
        setNetAbility(new VolleyImgRequest());
    }

    private void addMarker(Marker marker) {
        // Keeps the first ten markers in the order given and ignores the rest.
        if (mMarkers.size() < MAX_MARKER_COUNT) {
            mMarkers.add(marker);
        }
    }

    private void setLines(List<Line> lines) {
        mLines = lines;
    }

    @Override
    public void dealBusinessData(String responseString) {
        setIsBusinessSuccess(true);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public List<Line> getLines() {
        return mLines;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public String getUserKey() {
        return mUserKey;
    }

    public int getZoomLevel() {
        return mZoomLevel;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setMarkers(Marker[] markers) {
        if (markers != null && markers.length > 0) {
            for (int i = 0; i < markers.length; i++) {
                addMarker(markers[i]);
            }
        }
    }

    @Override
    public void setUserKey(String userKey) {
        mUserKey = userKey;
    }

    public void setZoomLevel(int zoomLevel) {
        // Out-of-range values are pulled to the nearest bound, so 0 becomes 1 and 20 becomes 17.
        if (zoomLevel < MIN_ZOOM_LEVEL) {
            zoomLevel = MIN_ZOOM_LEVEL;
        }
        if (zoomLevel > MAX_ZOOM_LEVEL) {
            zoomLevel = MAX_ZOOM_LEVEL;
        }
        mZoomLevel = zoomLevel;
    }

}
