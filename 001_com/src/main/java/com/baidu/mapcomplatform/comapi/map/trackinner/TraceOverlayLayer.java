/*
 * Collects trace items and, on refresh, writes them as one JSON text into its layer data under the
 * tag "trace". Items are added under a lock. refresh places each item's getData output into a
 * lines array, together with the animation flag and time. clear empties both the list and the
 * data.
 */
package com.baidu.mapcomplatform.comapi.map.trackinner;

import com.baidu.mapcomnaplatform.comapi.map.InnerOverlay;
import com.baidu.mapcomnaplatform.comapi.map.TraceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The map layer holding trace lines; refresh() hands the current lines to the map.
 */
public class TraceOverlayLayer extends InnerOverlay {

    private static final int TYPE_TRACE = 30;

    private final List<TraceItem> items = new ArrayList<>();
    private boolean animated;
    private int animationTime;

    public TraceOverlayLayer() {
        super(TYPE_TRACE);
    }

    @Override
    public String getLayerTag() {
        return "trace";
    }

    public void setAnimation(boolean animated, int animationTime) {
        this.animated = animated;
        this.animationTime = animationTime;
    }

    public void addItem(TraceItem item) {
        if (item != null) {
            synchronized (items) {
                items.add(item);
            }
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
        // The layer data is emptied at once, so no refresh is needed after clear.
        setData("");
    }

    public void refresh() {
        JSONObject json = new JSONObject();
        JSONArray lines = new JSONArray();
        try {
            synchronized (items) {
                for (TraceItem item : items) {
                    // Lines keep the order in which their items were added.
                    lines.put(new JSONObject(item.getData()));
                }
            }
            json.put("animated", animated);
            json.put("animationTime", animationTime);
            json.put("lines", lines);
        } catch (JSONException e) {
            // a line that is no JSON is left out
        }
        // The data is written even with no items; it then holds animated, animationTime and an
        // empty lines array.
        setData(json.toString());
    }
}
