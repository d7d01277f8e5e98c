/*
 * Mutable holder for a map camera state, made of a coordinate and a zoom level. The setters return
 * this so that calls can be chained.
 */
package map.ui;

import com.amap.api.maps.model.LatLng;

public class MapStatusInfo implements Cloneable{
    public LatLng latLng;
    public float zoomLevel;

    public LatLng getLatLng() {
        return latLng;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public MapStatusInfo setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public MapStatusInfo setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    @Override
    public MapStatusInfo clone() {
        MapStatusInfo mapStatusInfo = new MapStatusInfo();
        mapStatusInfo.setZoomLevel(this.zoomLevel);
        mapStatusInfo.setLatLng(this.latLng);
        return mapStatusInfo;
    }

    @Override
    public String toString() {
        return "VMapStatusInfo{" +
                "mLatLng=" + latLng +
                ", zoomLevel=" + zoomLevel +
                '}';
    }
}
