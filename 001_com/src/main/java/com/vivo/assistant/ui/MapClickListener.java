package com.vivo.assistant.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * A tap on the map closes the suggestion list; a tap on a named place picks it, as a long press
 * picks any point.
 */
class MapClickListener implements BaiduMap.OnMapClickListener {
    private final LocationActivity activity;

    MapClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.searchInput.dismissDropDown();
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {
        if (poi == null || poi.getPosition() == null) {
            return;
        }
        activity.resultLatLng = poi.getPosition();
        activity.resultLat = poi.getPosition().latitude;
        activity.resultLon = poi.getPosition().longitude;
        activity.hasReverseResult = false;
        activity.refreshAddress();
    }
}
