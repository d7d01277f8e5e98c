package com.vivo.assistant.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/**
 * A long press on the map picks that point: the marker moves there and its address is looked up.
 */
class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
    private final LocationActivity activity;

    MapLongClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng point) {
        if (point == null) {
            return;
        }
        activity.resultLatLng = point;
        activity.resultLat = point.latitude;
        activity.resultLon = point.longitude;
        activity.hasReverseResult = false;
        activity.refreshAddress();
    }
}
