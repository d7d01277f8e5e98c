/*
 * Lets the user pick a parking spot on an AMap map fragment and save it. parseIntent reads the
 * point, title, card type and address from the launch intent's "parm" JSON and converts them to
 * AMap coordinates; when the point or address is missing it uses the parked-car info held by
 * ParkingCarManager instead, and setupMapFragment then centers the fragment there. Map callbacks
 * (camera moves, map and POI clicks, search tips, location fixes, reverse-geocode answers, list
 * selections) all write into the shared poiInfo, which the toolbar's right button reads on
 * confirm. The confirmed point is converted to Baidu coordinates and then either handed to the
 * park module service, possibly after a dialog, or written to ParkingCarManager and the DAO.
 */
package com.vivo.assistant.ui;

import map.ui.MapEventListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.baidu.mapcom.model.LatLng;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo;
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiBlankViewInfo;
import com.torviria.vmapview.gaode.tools.VMapControlItem;
import com.torviria.vmapview.gaode.tools.VMapToolItem;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.car.MapCoordinate;
import com.vivo.assistant.services.scene.car.ParkingCarManager;
import com.vivo.assistant.services.scene.car.ParkingReport;
import com.vivo.assistant.services.scene.car.ParkingVipcInfo;

import app.calendar2.PrefsUtils;
import app.agreement.DataReporter;
import app.agreement.RegeoEventReporter;
import app.dao.ParkingCarDao;
import app.log3.JoviLog;
import app.navigation.model.NamedGeoPoint;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;
import account.AccountManager2;
import task.SafeRunnable;
import map.config.MapConfig;
import map.location.VLocationInfo;
import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to both the map fragment's events and GeocodeSearch, so reverse-geocode answers and map
 * events arrive on this one instance and update the same poiInfo.
 */
public class ParkingPickMapActivity extends BaseFixMemFragmentActivity implements MapEventListener, GeocodeSearch.OnGeocodeSearchListener {


    /**
     * Point in AMap coordinates once parseIntent has run. setupMapFragment and onMapLoaded treat
     * 0.0 on either axis as "no point given"; confirm and onMapEvent later overwrite both fields
     * with the picked point.
     */
    public double resultLat = 0.0;
    public double resultLon = 0.0;
    public String defaultLocationName = "";
    public String currentCity = "";
    /**
     * Static, so a title set by one launch stays for later instances in the same process unless
     * the JSON supplies another; it starts as "title".
     */
    public static String titleKey = "title";
    public FragmentManager fragmentManager = null;
    // Night-mode bits of the configuration the status bar was last drawn for; 0 before the first draw
    public int uiMode;
    public MapConfig mapSettings = new MapConfig();
    public MapView mapView;
    /**
     * Colors for the my-location accuracy circle: a mostly opaque blue outline (alpha 180 of 255)
     * and an almost transparent fill (alpha 10).
     */
    public static final int strokeColor = Color.argb(180, 3, 145, 255);
    public static final int fillColor = Color.argb(10, 0, 0, 180);
    public AMap aMap;
    /**
     * Compared with parkCardType on confirm; the confirmation dialog is shown only when the two
     * are equal.
     */
    public String searchType = "fast";
    /**
     * Candidate pick, mutated in place by every map callback; the right button copies its
     * coordinates and name when pressed.
     */
    public final NamedGeoPoint poiInfo = new NamedGeoPoint();
    public String address = "";
    public Context context;
    public VAMapFragment mapFragment;
    public VToolbar toolbar;
    public String parkCardType;
    public ParkingVipcInfo parkingVipcInfo;

    public GeocodeSearch geocodeSearch;

    /**
     * Last point sent for reverse geocoding; the answer comes back in onRegeocodeSearched.
     */
    public LatLonPoint regeocodePoint;



    /**
     * Builds the style that onViewCreated applies to aMap: a custom icon, a 5-pixel outline and
     * the two colors above.
     */
    private MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(2130839292));
        myLocationStyle.strokeColor(strokeColor);
        myLocationStyle.strokeWidth(5f);
        myLocationStyle.radiusFillColor(fillColor);
        myLocationStyle.myLocationType(1);
        return myLocationStyle;
    }

    /**
     * Fills the placeholder states of the fragment's POI list (loading, network error, empty,
     * network unavailable). The empty animation and the no-network icon come in two variants,
     * chosen by whether the ROM version is at least 16.0.
     */
    private VMapPoiBlankViewInfo createBlankViewInfo() {
        VMapPoiBlankViewInfo blankViewInfo = new VMapPoiBlankViewInfo();
        blankViewInfo.setLoadingIconSvg(2130839471);
        blankViewInfo.setNetErrorIconSvg(2130839535);
        blankViewInfo.setNetErrorTitleResId(2131233555);
        blankViewInfo.setNetErrorRetryBtnTxtResId(2131234983);
        blankViewInfo.setEmptyTitleResId(2131230840);
        blankViewInfo.setNetUnableTitleResId(2131233555);
        blankViewInfo.setNetUnableRetryBtnTxtResId(2131236701);
        if (FtBuild.getRomVersion() >= 16.0f) {
            blankViewInfo.setEmptyIconLottiePath(2131236387);
            blankViewInfo.setNetUnableIconSvg(2130839534);
        } else {
            blankViewInfo.setEmptyIconLottiePath(2131236388);
            blankViewInfo.setNetUnableIconSvg(2130839533);
        }
        return blankViewInfo;
    }

    /**
     * Each read has its own try block, so one failing key leaves the others readable; a missing
     * key keeps the field's current value. Called from onCreate and again from onRestart.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            JoviLog.debug("ThFar_ParkingPickMapActivity", "intent is null");
            return;
        }
        String from = null;
        String to = null;
        try {
            from = intent.getStringExtra("from");
        } catch (Exception e) {
            JoviLog.error("ThFar_ParkingPickMapActivity", e.getMessage());
        }
        Uri uri = null;
        try {
            uri = intent.getData();
        } catch (Exception e2) {
            JoviLog.error("ThFar_ParkingPickMapActivity", "data:" + e2.getMessage());
        }
        // With no data URI this call fails and the exception is caught, so to stays null; the
        // "parm" read below checks uri first.
        try {
            to = uri.getQueryParameter("to");
        } catch (Exception e) {
            JoviLog.error("ThFar_ParkingPickMapActivity", "to:" + e.getMessage());
        }
        String json = null;
        if (uri != null) {
            try {
                json = uri.getQueryParameter("parm");
            } catch (Exception e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "param:" + e.getMessage());
            }
        }
        JSONObject jsonObject = null;
        try {
            // An empty or absent "parm" skips parsing. Malformed JSON is logged and leaves
            // jsonObject null, so every field read below is skipped.
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);
            }
        } catch (Exception e) {
            JoviLog.error("ThFar_ParkingPickMapActivity", "jsonObject:" + e.getMessage());
        }
        if (jsonObject != null) {
            try {
                titleKey = jsonObject.getString("title");
            } catch (Exception e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "title:" + e.getMessage());
            }
        }

        if (jsonObject != null) {
            try {
                resultLat = jsonObject.getDouble("lat");
            } catch (Exception e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "mResultLat:" + e.getMessage());
            }
        }

        if (jsonObject != null) {
            try {
                resultLon = jsonObject.getDouble("long");
            } catch (Exception e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "mResultLon:" + e.getMessage());
            }
        }

        if (jsonObject != null) {
            try {
                parkCardType = jsonObject.getString("parkCardType");
            } catch (Exception e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "mParkCardType:" + e.getMessage());
            }
        }

        if (jsonObject != null) {
            try {
                defaultLocationName = jsonObject.getString("address");
            } catch (JSONException e) {
                JoviLog.error("ThFar_ParkingPickMapActivity", "mDefaultLocationName:" + e.getMessage());
            }
        }
        // The map works with AMap coordinates
        com.amap.api.maps.model.LatLng gcLatLng = GeoUtils.toAmapLatLng(resultLat, resultLon);
        resultLat = gcLatLng.latitude;
        resultLon = gcLatLng.longitude;
        // Fallback: if parked-car info exists and either coordinate is exactly 0.0 or the address
        // is empty, its address and point replace all three intent values together. Example: lat
        // 31.2 with long 0 takes the stored point and name, and so does a valid point with an
        // empty address.
        parkingVipcInfo = ParkingCarManager.getInstance().getParkingVipcInfo();
        if (parkingVipcInfo != null) {
            JoviLog.debug("ThFar_ParkingPickMapActivity", "mParkingVipcInfo is not null");
            if (resultLon == 0.0 || resultLat == 0.0 || TextUtils.isEmpty(defaultLocationName)) {
                JoviLog.debug("ThFar_ParkingPickMapActivity", "error location");
                defaultLocationName = parkingVipcInfo.park_addressName;
                com.amap.api.maps.model.LatLng latLng = GeoUtils.toAmapLatLng(parkingVipcInfo.park_latitude, parkingVipcInfo.park_longtitude);
                resultLat = latLng.latitude;
                resultLon = latLng.longitude;
            }
        }
        // Needs context, which onCreate assigns before it calls parseIntent.
        currentCity = getCurrentCity();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "from:" + from + " to:" + to + " title:" + titleKey + " address:" + "address");

    }


    /**
     * Must run after parseIntent, because the fragment's start point comes from
     * resultLat/resultLon. The MapConfig is passed as the fragment's argument bundle, together
     * with three control items (ids 0, 1 and 2, each with three strings), the search hint and the
     * blank-view info.
     */
    private void setupMapFragment() {
        fragmentManager = getSupportFragmentManager();
        mapFragment = new VAMapFragment();
        mapFragment.t0(this);
        MapConfig mapConfig = new MapConfig();
        // A start point is set only when both coordinates are non-zero; otherwise the fragment's
        // own default applies.
        if (resultLat != 0 && resultLon != 0) {
            mapConfig.setLastLocation(resultLat, resultLon);
        }
        JoviLog.info("ThFar_ParkingPickMapActivity", "mResultLat====" + resultLat + "mResultLon====" + resultLon);
        mapConfig.setShowArrow(true);
        mapConfig.setControlEnabled(true);
        mapConfig.setFunContent(true);
        mapConfig.setPoiEnabled(true);
        ArrayList<VMapControlItem> controlItems = new ArrayList<>();
        controlItems.add(new VMapControlItem(0,
                getResources().getString(2131236857),
                getResources().getString(2131236856),
                getResources().getString(2131232113)));
        controlItems.add(new VMapControlItem(1,
                getResources().getString(2131236859),
                getResources().getString(2131236858),
                getResources().getString(2131234930)));
        controlItems.add(new VMapControlItem(2,
                getResources().getString(2131233176),
                getResources().getString(2131233159), getResources().getString(2131233162)));
        mapConfig.setControlItems(controlItems);
        mapConfig.setPoiSearchHint(2131231051);
        mapConfig.setPoiBlankViewInfo(createBlankViewInfo());
        Bundle bundle = mapConfig.getBundle();
        mapFragment.setArguments(bundle);
        // commit schedules the transaction rather than running it at once, so the fragment's view
        // does not exist yet when this method returns.
        fragmentManager.beginTransaction().add(2131690257, mapFragment, "tag_fragment_vbaidumap").commit();
    }
    /**
     * Redraws only when the night-mode bits change. uiMode 0 means "not drawn yet", so a value of
     * 0 never matches and always redraws. Example: the first call with 0x20 draws and stores 0x20,
     * a repeat of 0x20 returns early, and 0x10 draws again.
     */
    private void updateStatusBarStyle(int nightMode) {
        if (uiMode != 0 && uiMode == nightMode) {
            return;
        }
        uiMode = nightMode;
        updateStatusBar();
    }

    /**
     * Only ever enables the button; without a network it is left as it was.
     */
    public void updateRightButton() {
        if (LocationNetworkUtils.isNetworkConnected()) {
            toolbar.setRightButtonEnable(true);
        }
    }
    /**
     * Order matters: context is set before parseIntent (getCurrentCity uses it), geocodeSearch
     * before location callbacks can request reverse geocoding, and parseIntent before
     * setupMapFragment reads the start point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        enableFixMem = false;
        super.onCreate(savedInstanceState);
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onCreate");
        setContentView(2130903088);
        Window window = getWindow();
        // Light status and navigation bar flags together with a white navigation bar give dark bar
        // icons on a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        window.setNavigationBarColor(Color.WHITE);
        context = getApplicationContext();

        parseIntent();

        initGeocodeSearch();

        mapSettings.setControlEnabled(true);
        mapSettings.setFunContent(true);
        mapSettings.setPoiEnabled(true);
        mapSettings.setShowArrow(true);
        setupMapFragment();
        ParkingReport.parkSecPageVisitUpload("scene_service/pk","pk","hb", ResourceUtils.getString(2131234406),"");
    }


    @Override
    public void onStart() {
        // Each lifecycle override passes the event on to mapFragment, which onCreate creates, so
        // it is non-null here.
        super.onStart();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onStart");
        mapFragment.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onStop");
        mapFragment.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapFragment.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onPause");
        mapFragment.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onResume");
        mapFragment.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-reads the intent, so a point chosen through onMapEvent before the activity was
        // stopped is replaced by the intent's point. The fragment itself is not rebuilt.
        parseIntent();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onRestart");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onDestroy");
        // Detaches the listener so a reverse-geocode answer that arrives after destruction no
        // longer reaches this activity.
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mapView, aMap and toolbar are assigned only here, so onMapLoaded, updateRightButton and
        // the confirm flow depend on this having run first.
        mapView = mapFragment.R();
        aMap = mapView.getMap();
        MapsInitializer.setProtocol(2);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // Zoom 18 gives a close, street-level view for placing the spot; the built-in my-location
        // button is then hidden.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationStyle(createLocationStyle());
        toolbar = mapFragment.X();
        toolbar.setRightButtonText(getString(2131232424));
        toolbar.setEditMode(true);
        // The toolbar's click listeners are attached before the menu item and the titles are set.
        setToolbarListeners(toolbar);
        toolbar.addMenuTextItem(getString(2131232424), 1);
        toolbar.setCenterTitleText(titleKey);
        toolbar.setLeftButtonText(getString(2131231887));
        toolbar.setMenuViewUIMode(1, 5);
        toolbar.setMenuItemEnable(3875, true);
    }

    /**
     * Left button leaves without saving. Right button commits poiInfo along one of three paths. If
     * the park module is supported and beta testing is off, a card type other than "fast" is sent
     * at once; with "fast" a dialog asks first. Otherwise the point goes to ParkingCarManager and,
     * on an IO thread, to the DAO.
     */
    public final void setToolbarListeners(VToolbar toolbar) {
        toolbar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are whatever the last map callback wrote into poiInfo.
                resultLat = poiInfo.getLatitude();
                resultLon = poiInfo.getLongitude();
                address = poiInfo.getPlaceName();
                // The saved parking point is stored in Baidu coordinates
                final LatLng picked = GeoUtils.toBaiduLatLng(resultLat, resultLon);
                if (VersionSupportUtils.isParkModuleSupported() && !SystemPropertyUtils.isParkBetaTestEnabled()) {
                    // TextUtils.equals treats two nulls as equal. A null parkCardType compared
                    // with "fast" is unequal, so the data is sent without a dialog.
                    if (!TextUtils.equals(parkCardType, searchType)) {
                        JoviLog.debug("ThFar_ParkingPickMapActivity", "no dialog show");
                        sendParkData(picked, address);
                        finish();
                        return;
                    }
                    // openId stays empty when no account is logged in; it is copied to a final
                    // local for the dialog listeners.
                    String openId = "";
                    if (AccountManager2.getInstance().isLoggedIn()) {
                        openId = AccountManager2.getInstance().getOpenId();
                    }
                    final String finalOpenId = openId;
                    Dialog dialog = new AlertDialogBuilder(ParkingPickMapActivity.this, -1).setTitle(2131234646).setMessage(2131234645).setPositiveButton(2131234647, new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int which)
                        {
                            JoviLog.debug("ThFar_ParkingPickMapActivity", "dialog click");
                            // Confirm sends the data, reports the click and closes the screen;
                            // cancel only dismisses the dialog, so the user stays on the map and
                            // can pick again.
                            sendParkData(picked, address);
                            DataReporter.reportWindowClick("", ParkingPickMapActivity.this.getString(2131234223), finalOpenId, ParkingPickMapActivity.this.getString(2131233884), ParkingPickMapActivity.this.getString(2131234180), "", "");
                            ParkingPickMapActivity.this.finish();
                        }
                    }).setNegativeButton(2131231568, new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            DataReporter.reportWindowClick("", ParkingPickMapActivity.this.getString(2131234223), finalOpenId, ParkingPickMapActivity.this.getString(2131233815), ParkingPickMapActivity.this.getString(2131234180), "", "");
                        }
                    }).create();
                    // Back or a tap outside also closes the dialog without sending, and unlike the
                    // negative button it reports no click.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    return;
                }
                // ParkingCarManager is updated on the UI thread with BD09 coordinates. The DAO
                // write, the "parkLocType" = "hand" preference and the report run later on an IO
                // thread, after finish() has already been called.
                ParkingCarManager.getInstance().updateParkingCarData(new MapCoordinate(picked.latitude, picked.longitude, MapCoordinate.COORDINATE_SYS.COORDINATE_SYS_BD09), address);
                SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
                    public void catchRun() {
                        ParkingCarDao.updateParkCarInfo(picked.latitude, picked.longitude, address, parkingVipcInfo.park_blueAddr, parkingVipcInfo.park_time);
                        PrefsUtils.putValue("parkLocType", "hand");
                        ParkingReport.parkSecPageSureBtnClickUpload("scene_service/pk", "pk", ResourceUtils.getString(2131234406),ResourceUtils.getString(2131234011),"","");

                    }
                });
                finish();
            }
        });
    }

    /**
     * Reads "city" from the private "currentCity" preferences file and falls back to a resource
     * string when the key is absent.
     */
    public final String getCurrentCity() {
        SharedPreferences prefs = context.getSharedPreferences("currentCity", Context.MODE_PRIVATE);
        if (null != prefs) {
            String cityName = prefs.getString("city", context.getString(2131231860));
            JoviLog.debug("ThFar_ParkingPickMapActivity", "getCurrentCity city name = " + cityName);
            return cityName;
        }
        JoviLog.debug("ThFar_ParkingPickMapActivity", "getCurrentCity city name = default");
        return context.getString(2131231860);
    }

    @Override
    public View getInfoView() {
        return null;
    }


    @Override
    public void onMapLoaded() {
        if (mapView == null) {
            return;
        }
        if (mapView.getMap() == null) {
            return;
        }
        // 0x30 is the night-mode mask of Configuration.uiMode, so only the night bits reach
        // updateStatusBarStyle.
        int nightMode = getResources().getConfiguration().uiMode & 0x30;
        updateStatusBarStyle(nightMode);
        // The my-location layer is turned on only when no start point was given. Example: lat 30.5
        // with lon 0 fails the both-non-zero test and enables it.
        if (resultLat != 0 && resultLon != 0) {
            return;
        } else {
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * A failure during construction is logged and leaves geocodeSearch null.
     */
    public final void initGeocodeSearch() {
        try {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            JoviLog.error("ThFar_ParkingPickMapActivity", e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        JoviLog.info("ThFar_ParkingPickMapActivity", "onReceiveLocation" + aMapLocation);
        if (null != aMapLocation) {
            // The fix's address goes into address and the place name right away; the
            // reverse-geocode answer requested next may later replace the place name, but not
            // address.
            address = aMapLocation.getAddress();
            poiInfo.setPlaceName(aMapLocation.getAddress());
            poiInfo.setLatitude(aMapLocation.getLatitude());
            poiInfo.setLongitude(aMapLocation.getLongitude());
            regeocodeAt(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            updateRightButton();
        }
    }

    /**
     * When the park module service cannot be found, the data is only logged as missing, and
     * callers still finish the activity afterwards.
     */
    public final void sendParkData(LatLng latLng, String address) {
        IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        if (parkModuleService == null) {
            JoviLog.debug("ThFar_ParkingPickMapActivity", "handlerViewClick parkModuleService is null");
        } else {
            parkModuleService.sendEditParkData(latLng.latitude, latLng.longitude, 1, address, parkCardType);
        }
    }


    public final void regeocodeAt(double lat, double lng) {
        regeocodePoint = new LatLonPoint(lat, lng);
        // Searches within 100 meters, and GeocodeSearch.AMAP declares the input as AMap
        // coordinates, so callers must not pass Baidu values. The request is asynchronous; each
        // call also reports a regeo event.
        RegeocodeQuery query = new RegeocodeQuery(regeocodePoint, 100f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        RegeoEventReporter.reportRegeo("ParkingPick");
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        JoviLog.info("ThFar_ParkingPickMapActivity", "onMapStatusChange");
        // Only the coordinates follow the camera center; the place name stays as the last
        // name-setting callback left it.
        if (cameraPosition != null && cameraPosition.target != null) {
            this.poiInfo.setLongitude(cameraPosition.target.longitude);
            this.poiInfo.setLatitude(cameraPosition.target.latitude);
        }
    }

    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // Sets the coordinates only and leaves the place name as it was.
        if (latLng != null) {
            JoviLog.info("ThFar_ParkingPickMapActivity", "onMapClick-------" + latLng.latitude + "-------" + latLng.longitude);
            this.poiInfo.setLatitude(latLng.latitude);
            this.poiInfo.setLongitude(latLng.longitude);
            updateRightButton();
        }
    }

    @Override
    public void onToolItemClick(VMapToolItem item) {

    }

    @Override
    public void onPOIClick(Poi poi) {
        // Takes both the name and the coordinate from the tapped POI.
        if (poi != null) {
            JoviLog.info("ThFar_ParkingPickMapActivity", "onPOIClick-------" + poi.getCoordinate().latitude + "-------" + poi.getCoordinate().longitude);
            this.poiInfo.setPlaceName(poi.getName());
            this.poiInfo.setLatitude(poi.getCoordinate().latitude);
            this.poiInfo.setLongitude(poi.getCoordinate().longitude);
            updateRightButton();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        JoviLog.debug("ThFar_ParkingPickMapActivity", "onGeocodeSearched i=" + rCode);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
        MapEventListener.super.onRegeocodeSearched(result, rcode);
        JoviLog.info("ThFar_ParkingPickMapActivity", "onRegeocodeSearched");
        // 1000 is AMap's success code. Only the name is updated; the coordinates keep whatever
        // later callbacks have set.
        if (rcode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            String address = result.getRegeocodeAddress().getFormatAddress();
            this.poiInfo.setPlaceName(address);
        }
    }


    @Override
    public void onMapEvent(VLocationInfo locationInfo) {
        // Unlike the other callbacks, a selection also writes resultLat/resultLon and address
        // directly. The name is set even when the selection carries no point.
        if (locationInfo != null) {
            if (locationInfo.getSelectedLatLng() != null) {
                this.poiInfo.setLatitude(locationInfo.getSelectedLatLng().latitude);
                this.poiInfo.setLongitude(locationInfo.getSelectedLatLng().longitude);
            }
            this.poiInfo.setPlaceName(locationInfo.getName());
            JoviLog.info("ThFar_ParkingPickMapActivity", "onMapFragmentPoiItemSelected: info = " + locationInfo);
            if (locationInfo.getSelectedLatLng() != null) {
                this.resultLat = locationInfo.getSelectedLatLng().latitude;
                this.resultLon = locationInfo.getSelectedLatLng().longitude;
            }
            this.address = locationInfo.getName();
            JoviLog.info("ThFar_ParkingPickMapActivity", "onMapFragmentPoiItemSelected: info = " + locationInfo);
            updateRightButton();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        JoviLog.info("ThFar_ParkingPickMapActivity", "onGetInputtips");
        MapEventListener.super.onGetInputtips(list, rCode);
        // Only the first tip is used, and only when it has a point; this path does not enable the
        // right button.
        if (list == null || list.isEmpty()) {
            return;
        }
        Tip tip = list.get(0);
        if (tip == null || tip.getPoint() == null) {
            return;
        }
        this.poiInfo.setLatitude(tip.getPoint().getLatitude());
        this.poiInfo.setLongitude(tip.getPoint().getLongitude());
        this.poiInfo.setPlaceName(tip.getName());
    }

    @Override
    public void onMarkerInfoWindow(Marker marker, VInfoWindowInfo vInfoWindowInfo) {

    }
}
