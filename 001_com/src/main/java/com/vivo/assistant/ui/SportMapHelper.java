package com.vivo.assistant.ui;

import android.graphics.Point;
import android.os.Bundle;
import com.vivo.assistant.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.vivo.assistant.services.scene.sport.SportsDetailController;
import com.vivo.assistant.services.scene.sport.info.SportRecordInfo;

import java.util.ArrayList;

/**
 * The map of the sport detail page: once the map has loaded and the route is known, the camera
 * is fitted to the route and, when it has settled, the route is handed on as screen points, one
 * segment per stretch of moving (solid) or pausing (dashed).
 */
public class SportMapHelper {
    /** Zoom for a route of a single point, where there is no extent to fit. */
    private static final float SINGLE_POINT_ZOOM = 17f;
    private final MapView mapView;
    private final AMap map;
    private SportMapListener mapListener;
    private ArrayList<SportsDetailController.SportsTrackBean> trackPoints;
    private boolean mapLoaded;
    private boolean drawPending;
    private boolean trackShown;
    private CameraPosition trackCamera;

    public SportMapHelper(MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                if (mapListener != null) {
                    mapListener.onMapLoaded();
                }
                fitCamera();
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void setMapListener(SportMapListener listener) {
        this.mapListener = listener;
    }

    public void setTrackPoints(ArrayList<SportsDetailController.SportsTrackBean> points) {
        this.trackPoints = points;
        fitCamera();
    }

    /** Whether the route has been handed on to be drawn. */
    public boolean isTrackShown() {
        return trackShown;
    }

    /** Whether the camera is the one the route was drawn for. */
    public boolean isTrackCamera(CameraPosition position) {
        return trackCamera != null && trackCamera.equals(position);
    }

    private void fitCamera() {
        if (!mapLoaded || trackShown || drawPending || trackPoints == null || trackPoints.isEmpty()) {
            return;
        }
        drawPending = true;
        if (trackPoints.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(trackPoints.get(0)), SINGLE_POINT_ZOOM));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (SportsDetailController.SportsTrackBean point : trackPoints) {
                builder.include(toLatLng(point));
            }
            // An eighth of the width stays free around the route.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth() / 8));
        }
        // A camera already in place reports no change, so the route is also drawn from here.
        mapView.post(this::onCameraSettled);
    }

    /** The camera has come to rest; a route waiting for it is turned into screen segments. */
    public void onCameraSettled() {
        if (!drawPending || mapListener == null) {
            return;
        }
        drawPending = false;
        trackShown = true;
        trackCamera = map.getCameraPosition();
        ArrayList<ArrayList<Point>> segments = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        int movingColor = mapView.getContext().getColor(R.color.sport_circle_start_color);
        int pauseColor = mapView.getContext().getColor(R.color.sport_circle_end_color);
        ArrayList<Point> segment = null;
        int segmentType = -1;
        Point previous = null;
        for (SportsDetailController.SportsTrackBean bean : trackPoints) {
            Point point = map.getProjection().toScreenLocation(toLatLng(bean));
            int type = bean.getStatus() == SportRecordInfo.STATUS_PAUSE ? 1 : 0;
            if (type != segmentType) {
                // A new stretch starts at the last point of the one before, so the line is unbroken.
                segment = new ArrayList<>();
                if (previous != null) {
                    segment.add(previous);
                }
                segments.add(segment);
                colors.add(type == 1 ? pauseColor : movingColor);
                types.add(type);
                segmentType = type;
            }
            segment.add(point);
            previous = point;
        }
        mapListener.onTrackReady(segments, colors, types);
    }

    private static LatLng toLatLng(SportsDetailController.SportsTrackBean bean) {
        return new LatLng(bean.getLatitude(), bean.getLongitude());
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }
}
