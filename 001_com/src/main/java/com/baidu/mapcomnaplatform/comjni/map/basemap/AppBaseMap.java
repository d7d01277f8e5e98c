package com.baidu.mapcomnaplatform.comjni.map.basemap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native base map: no map is drawn in this build. It keeps what the layers
 * hand it (data and visibility per layer tag) so they can be read back.
 */
public class AppBaseMap {

    private final Map<String, String> layerData = new HashMap<>();
    private final Map<String, Boolean> layerShown = new HashMap<>();

    public synchronized void updateLayer(String tag, String data) {
        layerData.put(tag, data);
    }

    public synchronized String getLayerData(String tag) {
        return layerData.get(tag);
    }

    public synchronized void showLayer(String tag, boolean show) {
        layerShown.put(tag, show);
    }

    public synchronized boolean isLayerShown(String tag) {
        Boolean shown = layerShown.get(tag);
        return shown != null && shown;
    }

    public synchronized void removeLayer(String tag) {
        layerData.remove(tag);
        layerShown.remove(tag);
    }
}
