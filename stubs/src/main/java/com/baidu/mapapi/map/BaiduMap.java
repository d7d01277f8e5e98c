// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): the map controller of a MapView. No map is rendered: the
// status, overlays and listeners are kept as state; taps on the view are handed to the listeners
// with the map point under them (Web Mercator projection of the current status).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        List<Overlay> visible = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (!overlay.isRemoved()) {
                visible.add(overlay);
            }
        }
        return visible;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update == null ? null : update.applyTo(mapStatus);
        if (next != null && next.target != null) {
            mapStatus = next;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // In this stub the new status is applied at once, through setMapStatus, with no animation,
        // unlike the vendor's map, which moves the view to the new status over an animation. An
        // update whose result has no target leaves the status as it was.
        setMapStatus(update);
    }

    LatLng pointAt(float x, float y) {
        double scale = 256.0 * Math.pow(2, mapStatus.zoom) * mapView.getResources().getDisplayMetrics().density;
        double cx = (mapStatus.target.longitude + 180.0) / 360.0 * scale;
        double sin = Math.sin(Math.toRadians(mapStatus.target.latitude));
        double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        double px = cx + (x - mapView.getWidth() / 2.0);
        double py = cy + (y - mapView.getHeight() / 2.0);
        double lng = px / scale * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0 * Math.PI * py / scale)));
        return new LatLng(lat, lng);
    }

    void onTap(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(pointAt(x, y));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(pointAt(x, y));
        }
    }
}
