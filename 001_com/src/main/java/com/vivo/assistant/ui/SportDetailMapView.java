/*
 * Wraps an inflated map view and a track overlay in one layout. Track points, the map listener and
 * lifecycle calls are passed to a SportMapHelper built around the map view. Touches on the track
 * view and camera changes on the map go to listener objects that receive this layout. The host
 * must forward onCreate, onResume, onPause and onDestroy to it.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.vivo.assistant.services.scene.sport.SportsDetailController;

import java.util.ArrayList;

public class SportDetailMapView extends RelativeLayout {
    SportMapHelper mapHelper;
    SportDetailTrackView trackView;

    public SportDetailMapView(Context context) {
        super(context);
        initView(context);
    }

    public SportDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportDetailMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.sport_detail_amap_mapview, this, true);
        trackView = (SportDetailTrackView) findViewById(R.id.sport_detail_track_view);

        // The inflated layout must hold a MapView with this id, or the cast fails.
        mapHelper = new SportMapHelper((MapView) findViewById(R.id.sport_detail_amap_mapview));
        trackView.setOnTouchListener(new TrackViewTouchListener(this));

        mapHelper.getMap().setOnCameraChangeListener(new MapCameraChangeListener(this));
    }

    public void setOnMapListener(SportMapListener listener) {
        // The caller's listener is wrapped together with this layout before reaching the helper.
        mapHelper.setMapListener(new SportMapListenerWrapper(this, listener));
    }

    public void setGPSPoint(
            ArrayList<SportsDetailController.SportsTrackBean> mGpsPoint) {
        if (mapHelper != null) {
            mapHelper.setTrackPoints(mGpsPoint);
        }
    }

    /**
     * Protected, so the hosting screen calls this from within the package, passing its saved state
     * along.
     */
    protected void onCreate( Bundle savedInstanceState) {
        if (mapHelper != null) {
            mapHelper.onCreate(savedInstanceState);
        }
    }

    protected void onResume() {
        if (mapHelper != null) {
            mapHelper.onResume();
        }
    }

    protected void onPause() {
        if (mapHelper != null) {
            mapHelper.onPause();
        }
    }

    protected void onDestroy() {
        if (mapHelper != null) {
            mapHelper.onDestroy();
        }
    }
}
