/*
 * Lets the user pick a map location for one of three purposes given by the intent's "type": home,
 * company or dingtalk_address. onCreate opens preferences, reads the stored or passed point,
 * converts it from the Baidu LatLng type to the AMap LatLng type, and adds a configured map
 * fragment. The fragment's callbacks arrive through MapEventListener, and each one overwrites part
 * of the shared selectedLocation, so the latest callback decides what is kept. The right toolbar
 * button converts that selection back to the Baidu type, returns it as the activity result, stores
 * it for home or company, and finishes. Lifecycle calls are forwarded to the fragment.
 */
package com.vivo.assistant.ui;

import map.ui.MapEventListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo;
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiBlankViewInfo;
import com.torviria.vmapview.gaode.tools.VMapControlItem;
import com.torviria.vmapview.gaode.tools.VMapToolItem;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;
import com.vivo.assistant.location.utils.GeoUtils;

import app.transit.LbsUtils;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;

import location.PlaceInfo;

import map.config.MapConfig;

import map.location.VLocationInfo;

public class LocationActivityGaode extends BaseFixMemFragmentActivity implements MapEventListener {

    public VToolbar toolbar;
    public VAMapFragment mapFragment;
    public MapView mapView;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * With alpha 180 of 255 the outline is about 71% opaque, while the fill below at alpha 10 is
     * almost transparent.
     */
    public static final int strokeColor = Color.argb(180, 3, 145, 255);
    public static final int fillColor = Color.argb(10, 0, 0, 180);
    public AMap aMap;

    public Context appContext;
    /**
     * A value of 0 means no known point: initMapFragment and onMapLoaded treat the point as set
     * only when both coordinates are nonzero. After initDefaultData both fields hold AMap
     * coordinates.
     */
    public double latitude = 0;
    public double longitude = 0;
    public SharedPreferences preferences;

    public String activityName;

    public String defaultLocationName = "";
    /**
     * 100 for home, 101 for company and 102 for dingtalk_address, as set in initDefaultData. Any
     * other type leaves it at 0, and then saveSelectedLocation sets no result and stores nothing.
     */
    public int resultType;

    /**
     * Shared by all map callbacks, each of which writes only some of its fields, so the name and
     * the coordinates can come from different events.
     */
    public final PlaceInfo selectedLocation = new PlaceInfo();

    /**
     * Stays 0 until the first onMapLoaded call.
     */
    public int uiMode;

    @SuppressLint("RestrictedApi")
    private void loadActivityName() {
        Intent intent = getIntent();
        // The extra may be absent, which gives null; the value becomes the toolbar title.
        activityName = intent.getStringExtra("activity_name");

    }

    private void updateStatusBarStyle(int newUiMode) {
        // 当模式未变则无需更新
        if (uiMode == 0 || uiMode != newUiMode) {
            uiMode = newUiMode;
            updateStatusBar();
        }
    }

    /**
     * Copies the selection into latitude and longitude, converts it, and branches on resultType.
     * For example, with 100 the result code is 100, home_lat and home_lon are written as strings,
     * and LbsUtils gets the home point. With 102 nothing is written to preferences; the point goes
     * back only as intent extras. The "home" extra carries the place name whatever the type.
     */
    public final void saveSelectedLocation() {
        Intent intent = new Intent();

        if (selectedLocation != null) {
            AppLog.info("LocationActivityGaodeTAG", "mLocationInfoSelected--" + selectedLocation.getLatitude());
            intent.putExtra("home", selectedLocation.getPlaceName());
            latitude = selectedLocation.getLatitude();
            longitude = selectedLocation.getLongitude();
        }
        // Preferences and results hold the Baidu LatLng form, which is the same form
        // initDefaultData converts back when the screen reopens.
        com.baidu.mapcom.model.LatLng latLng = GeoUtils.toBaiduLatLng(latitude, longitude);
        if (resultType == 100) {
            setResult(100, intent);
            preferencesEditor.putString("home_lat", String.valueOf(latLng.latitude));
            preferencesEditor.putString("home_lon", String.valueOf(latLng.longitude));
            // apply writes asynchronously. These keys are the ones initDefaultData reads, so the
            // next visit starts at the saved point.
            preferencesEditor.apply();
            LbsUtils.setHomeLocation(latLng.latitude, latLng.longitude);
        } else if (resultType == 101) {
            setResult(101, intent);
            preferencesEditor.putString("company_lat", String.valueOf(latLng.latitude));
            preferencesEditor.putString("company_lon", String.valueOf(latLng.longitude));
            preferencesEditor.apply();
            LbsUtils.setOfficeLocation(latLng.latitude, latLng.longitude);
        } else if (102 == resultType) {
            intent.putExtra("checkin_range_lat", latLng.latitude);
            intent.putExtra("checkin_range_lon", latLng.longitude);
            setResult(102, intent);
            LbsUtils.setOfficeLocation(latLng.latitude, latLng.longitude);
        }
        AppLog.debug("LocationActivityGaodeTAG", "Submit save mResultLat = " + latitude + "; mResultLon = " + longitude);
    }

    /**
     * Builds the my-location marker style: a custom icon, an outline 5 wide, and a faint fill for
     * the accuracy circle.
     */
    public final MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(2130839292));

        myLocationStyle.strokeColor(strokeColor);
        myLocationStyle.strokeWidth(5);

        myLocationStyle.radiusFillColor(fillColor);

        return myLocationStyle;
    }

    /**
     * Configures the icons and texts that the fragment's POI list shows for loading, network
     * errors and empty results. ROM version 16 and above selects a different icon set for the
     * empty and network-unavailable states.
     */
    public final VMapPoiBlankViewInfo createPoiBlankViewInfo() {
        VMapPoiBlankViewInfo vMapPoiBlankViewInfo = new VMapPoiBlankViewInfo();
        vMapPoiBlankViewInfo.setLoadingIconSvg(2130839471);
        vMapPoiBlankViewInfo.setNetErrorIconSvg(2130839535);
        vMapPoiBlankViewInfo.setNetErrorTitleResId(2131233555);
        vMapPoiBlankViewInfo.setNetErrorRetryBtnTxtResId(2131234983);
        vMapPoiBlankViewInfo.setNetUnableRetryBtnTxtResId(2131236701);
        vMapPoiBlankViewInfo.setEmptyTitleResId(2131230840);
        vMapPoiBlankViewInfo.setNetUnableTitleResId(2131233555);
        if (FtBuild.getRomVersion() >= 16f) {
            vMapPoiBlankViewInfo.setEmptyIconLottiePath(2131236387);
            vMapPoiBlankViewInfo.setNetUnableIconSvg(2130839534);
        } else {
            vMapPoiBlankViewInfo.setNetUnableIconSvg(2130839533);
            vMapPoiBlankViewInfo.setEmptyIconLottiePath(2131236388);
        }

        return vMapPoiBlankViewInfo;
    }

    /**
     * Each stored value defaults to the current field as a string. For example, a missing home_lat
     * gives String.valueOf(0.0), which is "0.0" and parses back to 0.0. A stored value that is not
     * numeric makes Double.valueOf throw.
     */
    public final void initDefaultData() {
        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "home")) {
            resultType = 100;
            latitude = Double.valueOf(preferences.getString("home_lat", String.valueOf(latitude)));
            longitude = Double.valueOf(preferences.getString("home_lon", String.valueOf(longitude)));
            defaultLocationName = preferences.getString("home_string", "");
        } else if (TextUtils.equals(type, "company")) {
            resultType = 101;
            latitude = Double.valueOf(preferences.getString("company_lat", String.valueOf(latitude)));
            longitude = Double.valueOf(preferences.getString("company_lon", String.valueOf(longitude)));
            defaultLocationName = preferences.getString("company_string", "");
        } else if (TextUtils.equals(type, "dingtalk_address")) {
            resultType = 102;
            // getDoubleExtra returns 0 for a missing extra, and getStringExtra can return null for
            // the name.
            latitude = getIntent().getDoubleExtra("checkin_range_lat", 0);
            longitude = getIntent().getDoubleExtra("checkin_range_lon", 0);
            defaultLocationName = getIntent().getStringExtra("checkin_range_address");
        }
        // Runs for every type, including an unknown one, so the fields always end in AMap form.
        com.amap.api.maps.model.LatLng latLng = GeoUtils.convertBaiduToAmap(latitude, longitude);
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        AppLog.debug("LocationActivityGaodeTAG", "initDefaultData mResultLat = " + latitude + "; mResultLon = " + longitude + "; mDefaultLocationName = " + defaultLocationName);
    }

    /**
     * Builds the MapConfig bundle before the fragment is added, because the arguments have to be
     * in place before the fragment starts.
     */
    public final void initMapFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mapFragment = new VAMapFragment();
        mapFragment.t0(this);
        MapConfig mapConfig = new MapConfig();
        // A point with either coordinate exactly 0 counts as unset.
        if (latitude != 0 && longitude != 0){ //初始化定位点
            mapConfig.setLastLocation(latitude, longitude);
        }
        AppLog.info("LocationActivityGaodeTAG", "mResultLat====" + latitude + "mResultLon===="+longitude);
        mapConfig.setShowArrow(true);    //定位显示方向
        mapConfig.setControlEnabled(true);
        mapConfig.setFunContent(true);
        mapConfig.setPoiEnabled(true);   // 搜索
        // Three control entries with ids 0, 1 and 2, each built from three resource strings.
        ArrayList<VMapControlItem> list = new ArrayList<>();
        list.add(new VMapControlItem(0, getResources().getString(2131236857), getResources().getString(2131236856), getResources().getString(2131232113)));
        list.add(new VMapControlItem(1, getResources().getString(2131236859), getResources().getString(2131236858), getResources().getString(2131234930)));
        list.add(new VMapControlItem(2, getResources().getString(2131233176), getResources().getString(2131233159), getResources().getString(2131233162)));
        mapConfig.setControlItems(list);

        mapConfig.setPoiSearchHint(2131231051);
        mapConfig.setPoiBlankViewInfo(createPoiBlankViewInfo());
        mapFragment.setArguments(mapConfig.getBundle());

        // Puts the fragment into R.id.tv_layout, so setContentView must already have run.
        // onViewCreated later reads the map and toolbar from this fragment.
        supportFragmentManager.beginTransaction().add(R.id.tv_layout, mapFragment, "tag_fragment_vbaidumap").commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mapView = mapFragment.R();
        toolbar = mapFragment.X();
        aMap = mapView.getMap();
        MapsInitializer.setProtocol(2);
        aMap.getUiSettings().setScaleControlsEnabled(true);//设置是否显示比例尺控件
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));//设置缩放级别在18

        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示定位按钮
        aMap.setMyLocationStyle(createLocationStyle());//自定义定位图标
        toolbar.setRightButtonText(getString(2131232345));
        toolbar.setEditMode(true);
        toolbar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedLocation();
                finish();
            }
        });
        toolbar.setCenterTitleText(activityName);
        toolbar.setLeftButtonText(getString(2131231887));
    }

    @Override
    public void onLocationChanged(AMapLocation bdLocation) {
        AppLog.info("LocationActivityGaodeTAG", "onReceiveLocation" + bdLocation);
        if (bdLocation != null) {
            selectedLocation.setPlaceName(bdLocation.getAddress());
            selectedLocation.setLatitude(bdLocation.getLatitude());
            selectedLocation.setLongitude(bdLocation.getLongitude());
        }
    }


    @Override
    public void onMarkerInfoWindow(Marker marker, VInfoWindowInfo vInfoWindowInfo) {
    }


    @Override
    public void onToolItemClick(VMapToolItem vMapToolItem) {
    }

    @Override
    public void onMapEvent(VLocationInfo vLocationInfo) {
        // The name is set even when no LatLng was selected, so the name can change while the
        // earlier coordinates stay.
        if (vLocationInfo != null) {
            if (vLocationInfo.getSelectedLatLng() != null){
                selectedLocation.setLatitude(vLocationInfo.getSelectedLatLng().latitude);
                selectedLocation.setLongitude(vLocationInfo.getSelectedLatLng().longitude);
            }
            selectedLocation.setPlaceName(vLocationInfo.getName());

            AppLog.info("LocationActivityGaodeTAG", "onMapFragmentPoiItemSelected: info = " + vLocationInfo);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        AppLog.info("LocationActivityGaodeTAG", "onMapStatusChange");
        if (cameraPosition != null) {
            if (cameraPosition.target != null) {
                selectedLocation.setLongitude(cameraPosition.target.longitude);
                selectedLocation.setLatitude(cameraPosition.target.latitude);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the base class already holds false during its
        // own onCreate.
        enableFixMem = false;
        super.onCreate(savedInstanceState);
        try {
            // If inflation throws, the activity finishes early, leaving preferences and
            // mapFragment null.
            setContentView(2130903085);
        } catch (Exception e) {
            AppLog.error("LocationActivityGaodeTAG", "onCreate() called :" + e.getMessage());
            finish();
            return;
        }

        appContext = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        preferencesEditor = preferences.edit();
        // Order matters. preferences must exist before initDefaultData, and initDefaultData must
        // fill latitude and longitude before initMapFragment reads them.
        initDefaultData();
        loadActivityName();
        initMapFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info("LocationActivityGaodeTAG", "LocationGaode OnDestroy");
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        AppLog.info("LocationActivityGaodeTAG", "onGetInputtips");
        MapEventListener.super.onGetInputtips(list, rCode);
        // Only the first tip is used, and only when it has a point.
        if (list != null && !list.isEmpty()) {
            Tip tipItem = list.get(0);
            if (tipItem != null && tipItem.getPoint() != null) {
                selectedLocation.setLatitude(tipItem.getPoint().getLatitude());
                selectedLocation.setLongitude(tipItem.getPoint().getLongitude());
                selectedLocation.setPlaceName(tipItem.getName());
            }
        }
    }


    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        AppLog.info("LocationActivityGaodeTAG", "onMapClick-------" + latLng);
        // Updates the coordinates only; the name stays as it was.
        if (latLng != null) {
            selectedLocation.setLatitude(latLng.latitude);
            selectedLocation.setLongitude(latLng.longitude);
        }
    }

    /**
     * Called when the map shown in the map view has loaded.
     */
    @Override
    public void onMapLoaded() {
        if (mapView == null) return;
        if (mapView.getMap() == null) return;
        // The night bits of the current configuration decide the status bar style.
        updateStatusBarStyle(getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);

        // The my-location layer is switched off when a known point exists and switched on only
        // when there is none.
        if (latitude != 0 && longitude != 0){
            aMap.setMyLocationEnabled(false);
        }else{
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onPOIClick(Poi mapPoi) {
        AppLog.info("LocationActivityGaodeTAG", "onPOIClick-------");
        // Sets the POI name and coordinates together, so the saved name matches the tapped point.
        if (mapPoi != null && mapPoi.getCoordinate() != null){
            AppLog.info("LocationActivityGaodeTAG", "onPOIClick-------" +mapPoi.getCoordinate().latitude + "-------"+ mapPoi.getCoordinate().longitude);
            selectedLocation.setPlaceName(mapPoi.getName());
            selectedLocation.setLatitude(mapPoi.getCoordinate().latitude);
            selectedLocation.setLongitude(mapPoi.getCoordinate().longitude);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mapFragment is null when onCreate returned early, and each forwarding method checks for
        // that.
        if (null != mapFragment) {
            mapFragment.onPause();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        MapEventListener.super.onRegeocodeSearched(regeocodeResult, rCode);
        AppLog.info("LocationActivityGaodeTAG", "onRegeocodeSearched");
        // Only result code 1000 takes the formatted address as the place name; other codes keep
        // the earlier name.
        if (rCode == 1000) {
            String string = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            selectedLocation.setPlaceName(string);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapFragment) {
            mapFragment.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapFragment) {
            mapFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != mapFragment) {
            mapFragment.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mapFragment) {
            mapFragment.onStop();
        }
    }

}
