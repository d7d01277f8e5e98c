package com.baidu.mapcomnaplatform.comapi.map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drawing style of a geometry: ARGB colour and line width in pixels.
 */
public class GeometryStyle {

    protected int color = 0xFF000000;
    protected int width = 1;

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("color", color);
            json.put("width", width);
        } catch (JSONException e) {
            // ints never fail
        }
        return json;
    }
}
