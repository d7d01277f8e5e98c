/*
 * Keeps one trace line's points and flags, and turns them into JSON for the trace layer. setPoints
 * replaces the points and marks the geometry dirty. getData rebuilds the vertex array from the
 * points only when it is dirty, then adds the trace style and the three flags to the base geometry
 * JSON.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One trace line: its points (map coordinates), the line style drawn over the base style,
 * and whether it is animated, thinned and smoothed.
 */
public class TraceItem extends Geometry {

    public boolean animated;
    public boolean thined;
    public boolean smoothed;

    /**
     * Guarded by its own lock in both setPoints and getData, so a rebuild never sees a
     * half-replaced list.
     */
    private final List<GeoPoint> points = new ArrayList<>();
    private BaseStyle traceStyle;

    public TraceItem(BaseStyle baseStyle) {
        super(baseStyle);
        this.shapeType = 4;
    }

    public void setPoints(List<GeoPoint> geoPoints) {
        synchronized (points) {
            points.clear();
            // A null list leaves the line empty rather than failing.
            if (geoPoints != null) {
                points.addAll(geoPoints);
            }
            dirty = true;
        }
    }

    public void setStyle(BaseStyle style) {
        this.traceStyle = style;
    }

    @Override
    public String getData() {
        synchronized (points) {
            if (dirty) {
                // Each point takes two slots, longitude then latitude; three points give six
                // doubles: lon0, lat0, lon1, lat1, lon2, lat2.
                vertexData = new double[points.size() * 2];
                for (int i = 0; i < points.size(); i++) {
                    vertexData[i * 2] = points.get(i).getLongitude();
                    vertexData[i * 2 + 1] = points.get(i).getLatitude();
                }
                dirty = false;
            }
        }
        try {
            JSONObject json = new JSONObject(toDataString(shapeType));
            if (traceStyle != null) {
                json.put("traceStyle", traceStyle.toJson());
            }
            json.put("animated", animated);
            json.put("thined", thined);
            json.put("smoothed", smoothed);
            return json.toString();
        } catch (JSONException e) {
            return toDataString(shapeType);
        }
    }
}
