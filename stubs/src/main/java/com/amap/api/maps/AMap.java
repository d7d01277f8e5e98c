// Stand-in for the map vendor's SDK class (com.amap.api, not served): the map controller of a MapView. No map is rendered; the camera,
// layers, markers and listeners are kept as state, and a tap on the view is turned into a map point
// with the Web Mercator projection of the current camera.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    private static final double TILE_SIZE = 256.0;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.904989, 116.405285), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsShown = true;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnPOIClickListener poiClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private boolean loaded;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Jumps to the new camera with no animation, the same as moveCamera, unlike the SDK, which
     * animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        CameraPosition next = update.bounds != null ? fitBounds(update.bounds, update.padding) : update.applyTo(cameraPosition);
        if (next == null || next.target == null) {
            return;
        }
        cameraPosition = next;
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            final CameraPosition position = next;
            listener.onCameraChange(position);
            handler.post(() -> listener.onCameraChangeFinish(position));
        }
    }

    /** The camera that shows the whole box inside the view less padding, keeping tilt and bearing. */
    private CameraPosition fitBounds(LatLngBounds bounds, int padding) {
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double spanX = ((east - west) % 360.0 + 360.0) % 360.0 / 360.0;
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double spanY = Math.abs(south - north);
        double centreLng = west + spanX * 180.0;
        double centreLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * ((north + south) / 2)))));
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
        double freeX = Math.max(1, width - 2 * padding);
        double freeY = Math.max(1, height - 2 * padding);
        float zoom = cameraPosition.zoom;
        if (spanX > 0 || spanY > 0) {
            // At zoom z the world is TILE_SIZE * 2^z * density pixels wide.
            double worldX = spanX > 0 ? freeX / spanX : Double.MAX_VALUE;
            double worldY = spanY > 0 ? freeY / spanY : Double.MAX_VALUE;
            zoom = (float) (Math.log(Math.min(worldX, worldY) / (TILE_SIZE * density())) / Math.log(2));
        }
        return new CameraPosition(new LatLng(centreLat, centreLng), zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public float getMaxZoomLevel() {
        return 20f;
    }

    public float getMinZoomLevel() {
        return 3f;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void showBuildings(boolean show) {
        buildingsShown = show;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Stored but never called in this stub, because no location is tracked. The SDK calls this
     * listener with each fix while my-location is enabled.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            handler.post(listener::onMapLoaded);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /**
     * Stored but never called: a tap reaches only the map click listener here, whereas the SDK
     * reports taps on points of interest to this listener.
     */
    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    /**
     * Stored but never called: taps are not matched against markers here, whereas the SDK calls
     * this listener when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Puts a marker on the map. */
    public Marker addMarker(Marker marker) {
        if (marker != null) {
            markers.add(marker);
        }
        return marker;
    }

    /** The markers on the map that lie inside the visible area. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            double[] p = toScreen(marker.getPosition());
            if (p[0] >= 0 && p[0] <= width && p[1] >= 0 && p[1] <= height) {
                result.add(marker);
            }
        }
        return result;
    }

    /** Takes every marker and overlay off the map. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Map point at a position of the view, from the camera target (view centre) and zoom. */
    public LatLng fromScreenLocation(float x, float y) {
        double scale = TILE_SIZE * Math.pow(2, cameraPosition.zoom) * density();
        double[] centre = project(cameraPosition.target, scale);
        double px = centre[0] + (x - mapView.getWidth() / 2.0);
        double py = centre[1] + (y - mapView.getHeight() / 2.0);
        double lng = px / scale * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * py / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /**
     * A plain Mercator offset from the camera target that leaves out tilt and bearing. The SDK's
     * projection follows a rotated or tilted map. fromScreenLocation inverts it with the same
     * simplification.
     */
    double[] toScreen(LatLng point) {
        double scale = TILE_SIZE * Math.pow(2, cameraPosition.zoom) * density();
        double[] centre = project(cameraPosition.target, scale);
        double[] p = project(point, scale);
        return new double[]{p[0] - centre[0] + mapView.getWidth() / 2.0, p[1] - centre[1] + mapView.getHeight() / 2.0};
    }

    private static double[] project(LatLng point, double scale) {
        double x = (point.longitude + 180.0) / 360.0 * scale;
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void onTap(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreenLocation(x, y));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(fromScreenLocation(x, y));
        }
    }

    void saveCamera(android.os.Bundle out) {
        out.putDouble("amap_lat", cameraPosition.target.latitude);
        out.putDouble("amap_lng", cameraPosition.target.longitude);
        out.putFloat("amap_zoom", cameraPosition.zoom);
        out.putFloat("amap_tilt", cameraPosition.tilt);
        out.putFloat("amap_bearing", cameraPosition.bearing);
    }

    void restoreCamera(android.os.Bundle in) {
        if (in != null && in.containsKey("amap_lat")) {
            cameraPosition = new CameraPosition(new LatLng(in.getDouble("amap_lat"), in.getDouble("amap_lng")),
                    in.getFloat("amap_zoom"), in.getFloat("amap_tilt"), in.getFloat("amap_bearing"));
        }
    }
}
