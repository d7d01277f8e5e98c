package com.baidu.mapcomplatform.comapi.map;

import com.baidu.mapcom.map.MapLayer;
import com.baidu.mapcomnaplatform.comjni.map.basemap.AppBaseMap;
import com.baidu.mapcomplatform.comapi.map.trackinner.TraceOverlayLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one map: status, screen size, layer order and the trace layer. No map is drawn in
 * this build; the state is kept so callers can read it back.
 */
public class BaseMap {

    private static final float MIN_LEVEL = 4f;
    private static final float MAX_LEVEL = 21f;
    // map units per pixel at level 18
    private static final double UNITS_PER_PIXEL_AT_18 = 1.0d;

    private final AppBaseMap appBaseMap = new AppBaseMap();
    private MapStatusInfo status = new MapStatusInfo();
    private int screenWidth;
    private int screenHeight;
    private TraceOverlayLayer traceOverlay;
    private final List<MapLayer> layerOrder = new ArrayList<>();

    public AppBaseMap getAppBaseMap() {
        return appBaseMap;
    }

    public synchronized MapStatusInfo getMapStatus() {
        return status.copy();
    }

    public synchronized void setMapStatus(MapStatusInfo info) {
        if (info != null) {
            status = info.copy();
        }
    }

    /**
     * There is no animation to run; the status is taken at once.
     */
    public void setMapStatusWithAnimation(MapStatusInfo info, int durationMs) {
        setMapStatus(info);
    }

    public synchronized void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public synchronized int getScreenWidth() {
        return screenWidth;
    }

    public synchronized int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The zoom level at which the box (map coordinates times 1E6) fits the screen, one level
     * halving the units per pixel.
     */
    public float calculateLevel(int left, int top, int right, int bottom, int width, int height) {
        if (width <= 0 || height <= 0) {
            return status.level;
        }
        double spanX = Math.abs((double) right - left) / 1e6;
        double spanY = Math.abs((double) top - bottom) / 1e6;
        double unitsPerPixel = Math.max(spanX / width, spanY / height);
        if (unitsPerPixel <= 0) {
            return MAX_LEVEL;
        }
        double level = 18 - Math.log(unitsPerPixel / UNITS_PER_PIXEL_AT_18) / Math.log(2);
        return (float) Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }

    public synchronized void setTraceOverlay(TraceOverlayLayer layer) {
        if (traceOverlay != null) {
            appBaseMap.removeLayer(traceOverlay.getLayerTag());
        }
        traceOverlay = layer;
        if (layer != null) {
            layer.attach(appBaseMap);
        }
    }

    public synchronized TraceOverlayLayer getTraceOverlay() {
        return traceOverlay;
    }

    /**
     * Puts upper right above lower; each layer stands once in the order.
     */
    public synchronized void setLayerOrder(MapLayer lower, MapLayer upper) {
        layerOrder.remove(lower);
        layerOrder.remove(upper);
        layerOrder.add(lower);
        layerOrder.add(upper);
    }

    public synchronized List<MapLayer> getLayerOrder() {
        return new ArrayList<>(layerOrder);
    }
}
