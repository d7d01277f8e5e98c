package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A shape handed to the map as text: its kind, bounds, vertex data (rounded to precision
 * decimals) and style. Subclasses fill vertexData and the bounds and set dirty when their
 * points change.
 */
public abstract class Geometry {

    protected int shapeType;
    protected int precision = 2;
    protected GeometryStyle style;
    protected GeoPoint minBound = new GeoPoint();
    protected GeoPoint maxBound = new GeoPoint();
    protected double[] vertexData;
    protected boolean dirty;

    public Geometry(GeometryStyle style) {
        this.style = style;
    }

    public abstract String getData();

    protected String toDataString(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            JSONArray data = new JSONArray();
            if (vertexData != null) {
                for (double v : vertexData) {
                    data.put(BigDecimal.valueOf(v).setScale(precision, RoundingMode.HALF_UP).doubleValue());
                }
            }
            json.put("data", data);
            if (style != null) {
                json.put("style", style.toJson());
            }
        } catch (JSONException e) {
            // NaN or infinite coordinates: the data written so far is kept
        }
        return json.toString();
    }
}
