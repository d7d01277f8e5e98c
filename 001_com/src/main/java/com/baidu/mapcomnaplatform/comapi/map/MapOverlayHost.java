/*
 * Holds one map's state and the overlays attached to it, for both map view kinds. Adding an
 * overlay attaches it to the map's AppBaseMap, and removing it drops that overlay's layer tag
 * there.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomplatform.comapi.map.BaseMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The map state and overlays a map view holds, whatever view it is drawn on.
 */
class MapOverlayHost {

    private final BaseMap baseMap = new BaseMap();
    private final List<InnerOverlay> overlays = new ArrayList<>();

    BaseMap getBaseMap() {
        return baseMap;
    }

    synchronized boolean addOverlay(InnerOverlay overlay) {
        // Null is refused with false, and so is an overlay already held (by equals), so each
        // overlay is attached only once.
        if (overlay == null || overlays.contains(overlay)) {
            return false;
        }
        overlays.add(overlay);
        overlay.attach(baseMap.getAppBaseMap());
        return true;
    }

    synchronized boolean removeOverlay(InnerOverlay overlay) {
        if (!overlays.remove(overlay)) {
            return false;
        }
        // Only an overlay that was in the list has its layer removed. The layer is found by its
        // tag.
        baseMap.getAppBaseMap().removeLayer(overlay.getLayerTag());
        return true;
    }
}
