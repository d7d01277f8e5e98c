/*
 * Hosts an AMap MapView in a fragment. It sends the map's camera, click and location events to a
 * MapPresenter and, when set, a MapEventListener, and inflates an optional toolbar, controls,
 * layer tools, POI search and function sheets from ViewStubs according to flags in MapConfig.
 * Configuration comes in through setArguments and saved state, is read into mapState, and decides
 * whether location updates start and which parts onViewCreated inflates. Location fixes go from
 * LocationReceiver into the location field. While the camera still rests at DEFAULT_LOCATION, a
 * fix also goes through the weak handler as message 100, which processMessage turns into one
 * message 103 that animates the camera. Window insets and responsive layout changes are passed to
 * the tools container and used to place the map logo, and fragment lifecycle calls are relayed to
 * the MapView.
 */
package com.torviria.vmapview.gaode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationSet;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VSettingSystemUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.core.utils.VWeakReferenceHandler;
import com.torviria.vmapview.gaode.annotation.VMarkType;
import com.torviria.vmapview.gaode.tools.VMapChooseLayerManager;
import com.torviria.vmapview.gaode.tools.VMapLayerItem;
import com.torviria.vmapview.gaode.tools.VMapToolItem;
import com.torviria.vmapview.gaode.view.VMapToolControlContainerRl;
import com.torviria.vmapview.gaode.view.VMapVToolbarBgView;
import com.torviria.widget.sheet.VBottomSheet;
import com.torviria.widget.toolbar.VToolbar;

import map.config.MapConfig;
import infowindow.InfoWindowManager;
import location.AMapLocationService;
import map.ui.MapControlHelper;
import map.ui.MapEventListener;
import map.ui.MapManager;
import map.ui.MapStatusInfo;
import map.location.MarkerOverlays;
import map.location.VLocationInfo;
import mapsdk.NetworkMonitor;
import responsive.grid.ActivityStateUtils;
import responsive.grid.ResponsiveConfig;
import responsive.grid.ResponsiveHelper;
import responsive.grid.ResponsiveUtils;
import responsive.grid.ResponsiveView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VAMapFragment extends Fragment implements VWeakReferenceHandler.IHandlerMessage,
        AzimuthSensorListener.AzimuthListener, View.OnClickListener, ResponsiveView, View.OnApplyWindowInsetsListener {
    private static final String TAG = "VAMapFragment";
    public VToolbar toolbar;
    public MapEventListener mapCallback;
    public Context context;
    /**
     * Also works as a sentinel: a camera target exactly equal to this point means no real position
     * has been shown yet, so onCameraChangeFinish ignores it and LocationReceiver and onMapLoaded
     * use it to decide whether to move to the first fix.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(39.92421106207774, 116.39786327434547);//北京经纬度
    /**
     * Filled from setArguments and restored state; its flags decide which optional views
     * onViewCreated inflates and whether location updates are started.
     */
    public MapConfig mapState = new MapConfig();

    /**
     * Last non-empty city name from a fix; getCity falls back to it when the current fix has none,
     * and it stays null if no fix ever carried a city.
     */
    public String city;
    public AMapLocationService locationClient;
    /**
     * Messages sent here come back to processMessage: 103 carries a MapStatusInfo to animate to,
     * while 100 and 101 ask for the first move to the current position.
     */
    public VWeakReferenceHandler handler = VWeakReferenceHandler.get(true, true, this);
    /**
     * Set once the first position has been turned into a camera move, so later 100 or 101 messages
     * don't queue further moves.
     */
    public boolean initialPositionSent = false;

    public LocationReceiver locationListener = new LocationReceiver();

    public MapView mapView;
    public AMap aMap;
    /**
     * Latest accepted fix, null until a fix with error code 0 arrives; LocationReceiver replaces
     * it only when position, bearing, building id or city differ.
     */
    public AMapLocation location;
    /**
     * Only the bottom value is used for the logo position, through updateBottomMargin and
     * updateLogoMargin.
     */
    public Rect logoMargins = new Rect();
    public List<MarkerOverlays> primaryMarkers = new ArrayList<>();
    public List<MarkerOverlays> secondaryMarkers = new ArrayList<>();

    public AzimuthSensorListener mapHelper = new AzimuthSensorListener();
    public MapPresenter mapPresenter = new MapPresenter(this);
    public View toolbarView;
    public CenterAnchor anchor = new CenterAnchor();
    /**
     * Negative means unset, in which case getZoomLevel returns 18.
     */
    public float zoomLevel = -1;
    public VBottomSheet functionBottomSheet;
    public VBottomSheet poiSearchSheet;
    public int uiMode;
    /**
     * Last insets passed to the tools container; onApplyWindowInsets compares against it to skip
     * repeats, and updateBottomMargin uses its bottom as a floor.
     */
    public Rect insetsCurRect = new Rect();
    public VMapToolControlContainerRl toolsContainer;
    public VMapChooseLayerManager chooseLayerManager = null;
    public final ResponsiveHelper responsiveLayoutHelper = new ResponsiveHelper();
    public ResponsiveConfig responsiveState;
    public boolean followSystemBottomSheetFillet = VThemeIconUtils.getFollowSystemFillet();

    public InfoWindowManager lifecycleHelper = new InfoWindowManager(this);

    public NetworkMonitor gestureHelper = new NetworkMonitor();
    /**
     * Extra gap that updateLogoMargin adds under the logo.
     */
    public final int smallMarginPx = VResUtils.dp2Px(4);

    /**
     * Inflates the POI search stub only when mapState enables it, gives the presenter the
     * callback's list view (null without a callback) before binding it to the view tree, then
     * keeps the sheet for accessibility ordering.
     */
    private void initPoiSearchSheet(View view) {
        if (!showPoiSearch()) {
            return;
        }
        VViewUtils.inflateVS(view, R.id.viewstub_bottomsheet_choose_1_poi);
        mapPresenter.setPoiSearchView(mapCallback == null ? null : mapCallback.getPoiSearchListView());
        mapPresenter.bindPoiSearchView(view);
        poiSearchSheet = VViewUtils.findViewById(view, R.id.sheet_poi_search);
    }

    /**
     * 让地图移动到指定的位置
     */
    public void animateToLocation(LatLng latLng) {
        // Keeps the tools container's current zoom, so this needs onCreateView to have set
        // toolsContainer.
        postAnimateToLocation(latLng, toolsContainer.getCurZoomLevel());
    }

    public void postAnimateToLocation(LatLng latLng, float zoomLevel) {
        // Does not move the camera at once; the move runs when the handler delivers message 103 to
        // processMessage.
        handler.sendMsgObj(103, new MapStatusInfo().setLatLng(latLng).setZoomLevel(zoomLevel), true);
    }

    /**
     * Animates to the target at the given zoom while keeping the current tilt and bearing. Returns
     * without moving for a null target or when latitude or longitude is negative.
     */
    public final void animateCameraTo(LatLng latLng, float zoomLevel) {
        if (latLng == null || latLng.latitude < 0 || latLng.longitude < 0) {
            return;
        }

        VLogUtils.i(TAG, "animateMapStatusInternal: " + latLng + " zoomLevel " + zoomLevel);
        CameraPosition cp = new CameraPosition(latLng,
                zoomLevel,
                aMap.getCameraPosition().tilt,//目前的倾斜度当然你也可以设置新的倾斜度
                aMap.getCameraPosition().bearing//目前的方位也可以重新设定新的方位
        );
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
        aMap.animateCamera(cu);
    }


    /**
     * Compares only the night bits. Because uiMode starts at 0, which is UI_MODE_NIGHT_UNDEFINED,
     * the first call always stores the mode and calls onUiModeChanged; later calls do so only when
     * the bits change, for example from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES.
     */
    public final void updateUiMode() {
        int originalMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (getUiMode() != Configuration.UI_MODE_NIGHT_UNDEFINED && getUiMode() == originalMode) {
            return;
        }
        this.uiMode = originalMode;
        onUiModeChanged();
    }

    /**
     * 初始化当前位置显示
     */
    public void setupMyLocation() {
        // 开启定位图层
        aMap.setMyLocationEnabled(true);

        UiSettings uiSettings = aMap.getUiSettings();
        // The SDK's own my-location button shows only when arrow mode is off, and in that mode the
        // no-arrow icon below replaces the default dot.
        uiSettings.setMyLocationButtonEnabled(!getMapState().isShowArrow());

        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // A transparent fill together with the transparent zero-width stroke leaves the accuracy
        // circle invisible.
        myLocationStyle.radiusFillColor(0x00000000);
        // Type 1 when mapState has no last location, else 0; initMapView calls this method only in
        // the no-last-location case.
        myLocationStyle.myLocationType(mapState.getLastLocation() == null ? 1 : 0);

        if (!getMapState().isShowArrow()) {
            // 自定义定位蓝点图标
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.torviria_vmapviewgaode_mylocation_noarrow_rom_16_0));
        }

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // Jumps without animation to getZoomLevel, which is 18 unless zoomLevel was set to a
        // non-negative value.
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel()));
    }

    public AMap getAMap() {
        return aMap;
    }

    public CenterAnchor getAnchor() {
        return anchor;
    }

    public MapConfig getMapState() {
        return mapState;
    }

    public AMapLocation getLocation() {
        return location;
    }

    /**
     * Uses the presenter's default city before any fix, and the cached city when the current fix
     * has an empty name.
     */
    public String getCity() {
        if (location == null) {
            return mapPresenter.getDefaultCity();
        }
        return TextUtils.isEmpty(location.getCity()) ? city : location.getCity();
    }

    public int getUiMode() {
        return uiMode;
    }

    public View getToolbarView() {
        return toolbarView;
    }

    public MapEventListener getMapCallback() {
        return mapCallback;
    }

    public float getZoomLevel() {
        if (zoomLevel >= 0) {
            return zoomLevel;
        }
        return 18.0F;
    }

    public ArrayList<VMapLayerItem> getLayerItems() {
        return mapState.getLayerItems();
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * Prefers the live fix, then mapState's last location, then DEFAULT_LOCATION, so it never
     * returns null.
     */
    public LatLng getCurrentLatLng() {
        if (location == null) {
            return mapState.getLastLocation() == null ? DEFAULT_LOCATION : mapState.getLastLocation();
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public List<MarkerOverlays> getPrimaryMarkers() {
        return primaryMarkers;
    }

    public MapPresenter getMapPresenter() {
        return mapPresenter;
    }

    public ResponsiveConfig getResponsiveState() {
        return responsiveState;
    }

    public VMapToolControlContainerRl getToolsContainer() {
        return toolsContainer;
    }

    public VToolbar getToolbar() {
        return toolbar;
    }

    /** Same as getMapView. */
    public MapView R() {
        return getMapView();
    }

    /** Same as getToolbar. */
    public VToolbar X() {
        return getToolbar();
    }

    /** Same as getMapState. */
    public MapConfig J() {
        return getMapState();
    }

    /** Same as getMapCallback. */
    public MapEventListener O() {
        return getMapCallback();
    }

    /** Same as getAMap. */
    public AMap H() {
        return getAMap();
    }

    /** Same as setMapCallback. */
    public void t0(MapEventListener mapCallback) {
        setMapCallback(mapCallback);
    }

    /**
     * 初始化bottomSheetView
     */
    public final void initFunctionSheet(View view) {
        if (!showFunctionSheet()) {
            return;
        }
        VViewUtils.inflateVS(view, R.id.viewstub_bottomsheet_0_content);
        functionBottomSheet = VViewUtils.findViewById(view, R.id.bottom_sheet_function);
    }

    /**
     * Inflates the controls stub and lets the tools container from onCreateView build its controls
     * from mapState.
     */
    public final void initControls(View view) {
        if (!showControls()) {
            return;
        }
        VViewUtils.inflateVS(view, R.id.viewstub_view_1_controls);
        toolsContainer.initControls(mapState);
    }

    /**
     * onAttach calls this before starting updates, and onStart and onStop rely on locationClient
     * being set.
     */
    public final void initLocationHelper() {
        locationClient = MapManager.getMap();
    }

    /**
     * Inflates the map stub, passes the saved state to MapView.onCreate before asking for the
     * AMap, turns zoom buttons off and the scale bar on, and registers the listeners that route
     * map events to the presenter and the callback. It reads getView() through the anchor, so it
     * runs from onViewCreated.
     */
    public final void initMapView(View view, Bundle savedInstanceState) {
        VViewUtils.inflateVS(view, R.id.viewstub_mapview);
        mapView = VViewUtils.findViewById(view, R.id.mapview);

        // 创建地图
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);

        // With a saved last location the my-location layer stays off here, and onMapLoaded
        // animates to that point instead.
        if (mapState.getLastLocation() == null) {
            setupMyLocation();
        }
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                VLogUtils.d(TAG, "onMapLoaded");
                // logoMargins.bottom is still 0 at first, so this applies at least the current
                // inset bottom.
                updateBottomMargin(logoMargins.bottom);
                // A saved last location wins; otherwise the camera moves to the current fix only
                // if it still rests exactly at DEFAULT_LOCATION, so a camera already moved
                // elsewhere is left alone.
                if (mapState.getLastLocation() != null) {
                    animateCameraTo(mapState.getLastLocation(), getZoomLevel());
                } else if (location != null && DEFAULT_LOCATION.equals(aMap.getCameraPosition().target)) {
                    animateCameraTo(new LatLng(location.getLatitude(), location.getLongitude()), getZoomLevel());
                }

                if (mapCallback != null) {
                    mapCallback.onMapLoaded();
                }

                aMap.getUiSettings().setGestureScaleByMapCenter(true);
                aMap.getUiSettings().setZoomInByScreenCenter(true);

            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                VLogUtils.i(TAG, "onMapClick:  latLng=" + latLng);
                mapPresenter.handleMapClick(latLng);
                if (mapCallback != null) {
                    mapCallback.onMapClick(latLng);
                }
            }
        });

        aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
            @Override
            public void onPOIClick(Poi poi) {
                VLogUtils.i(TAG, "onMapPoiClick:  mapPoi = " + poi.getName() + ";latLng  = " + poi.getCoordinate());
                mapPresenter.handlePoiClick(poi);
                if (mapCallback != null) {
                    mapCallback.onPOIClick(poi);
                }
            }
        });

        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                VLogUtils.i(TAG, "onMapLongClick:  latLng=" + latLng);
                // Long clicks go only to the presenter, not to mapCallback.
                mapPresenter.handleMapLongClick(latLng);
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                VLogUtils.i(TAG, "onMarkerClick: marker = " + marker.getTitle() + ";;latLng  = " + marker.getPosition());
                mapPresenter.handleMarkerClick(marker);


                // Returning true marks the click as consumed, so the SDK's default marker handling
                // is skipped; mapCallback is not told about marker clicks.
                return true;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mapCallback != null) {
                    mapCallback.onCameraChange(cameraPosition);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A settle exactly on DEFAULT_LOCATION counts as no real position and skips all
                // the follow-up work below.
                if (cameraPosition.target.equals(DEFAULT_LOCATION)) {
                    return;
                }
                // Switches the location dot to the follow style on each real settle when arrow
                // mode is on.
                applyFollowStyle();

                toolsContainer.onCameraChange(cameraPosition);

                // The anchor jumps and the presenter recomputes the centre and POI overlays only
                // when the target moved since the last jump and the anchor is visible. While it is
                // hidden, lastTarget is not updated, so the next visible settle compares against
                // the older target.
                if (anchor.isPositionChanged(cameraPosition)) {
                    if (anchor.isAnchorVisible()) {
                        anchor.updatePosition(cameraPosition);
                        mapPresenter.updateCenter(cameraPosition.target);
                        mapPresenter.refreshPoiOverlays();
                    }
                }
                // Runs after every settle not at DEFAULT_LOCATION, whether or not the target
                // moved.
                mapPresenter.onCameraSettled();

            }
        });
        // Shows the anchor image from mapState; its visibility follows CenterAnchor.visible, which
        // is true by default.
        anchor.showAnchor(getMapState().getAnchorRes());
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
    }

    public final void setupAccessibility() {
        // Each MapView child whose id is not an available resource id is hidden from accessibility
        // together with its descendants.
        for (int i = 0; i < mapView.getChildCount(); i++) {

            View children = mapView.getChildAt(i);

            if (!VResUtils.isAvailableResId(children.getId())) {
                children.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }

        VViewUtils.setAccessibilityTraversalBefore(toolbar, toolsContainer);
        VViewUtils.setAccessibilityTraversalAfter(toolbar, toolsContainer);

        // The map's parent stands for the map in the traversal links below.
        View containerView = (View) mapView.getParent();
        VViewUtils.setAccessibilityTraversalBefore(toolsContainer, containerView);
        VViewUtils.setAccessibilityTraversalAfter(toolsContainer, containerView);


        VViewUtils.setAccessibilityTraversalBefore(containerView, poiSearchSheet);
        VViewUtils.setAccessibilityTraversalAfter(containerView, poiSearchSheet);

        VViewUtils.setAccessibilityTraversalBefore(poiSearchSheet, functionBottomSheet);
        VViewUtils.setAccessibilityTraversalAfter(poiSearchSheet, functionBottomSheet);
    }

    /**
     * The observer, its settings URI and the last value read are created by
     * registerInputMethodObserver and cleared in onDetach.
     */
    public ContentObserver inputMethodObserver;
    public Uri inputMethodStateUri;
    /**
     * Most recent input_method_state read by the observer, 0 until the first change.
     */
    public int inputMethodState = 0;

    public final void registerInputMethodObserver() {
        inputMethodStateUri = Settings.System.getUriFor("input_method_state");
        // Each change reads the setting again with default 0, stores it and passes it to the
        // presenter; registration itself happens in onViewCreated.
        inputMethodObserver = new ContentObserver(getView().getHandler()) {
            @Override
            public void onChange(boolean selfChange) {
                int state = VSettingSystemUtils.getInt(getContext(), "input_method_state", 0);
                inputMethodState = state;
                mapPresenter.notifyInputMethodState(state);
            }
        };
    }

    /**
     * Inflates the tools stub and creates the layer chooser that onConfigurationChanged and
     * onResponsiveLayout later notify. It then lets the tools container build its views;
     * chooseLayerManager stays null when tools are off.
     */
    public final void initLayerTools(View view) {
        if (!showTools()) {
            return;
        }
        VViewUtils.inflateVS(view, R.id.viewstub_view_1_tools);
        chooseLayerManager = new VMapChooseLayerManager(this);
        chooseLayerManager.attachToView(view);
        toolsContainer.initViews(mapState);
    }

    /**
     * A custom info view from mapCallback replaces whatever toolbar_container holds and leaves
     * toolbar null. Otherwise the built-in toolbar gets its title from mapState and this fragment
     * as navigation listener, which onClick turns into a back press. mapCallback must be set
     * before onViewCreated for the custom view to be used.
     */
    public final void initToolbar() {
        if (mapCallback != null && mapCallback.getInfoView() != null) {
            toolbarView = mapCallback.getInfoView();
            FrameLayout frameLayout = VViewUtils.findViewById(getView(), R.id.toolbar_container);
            frameLayout.removeAllViews();
            frameLayout.addView(toolbarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            frameLayout.requestLayout();
        } else {
            toolbar = VViewUtils.findViewById(getView(), R.id.toolbar);
            toolbar.setTitle(mapState.getTitleText(context));
            toolbar.setNavigationIcon(3909);
            toolbar.setNavigationOnClickListener(this);
        }
    }

    @Override
    public Activity getResponsiveSubject() {
        return VViewUtils.getActivityFromContext(context);
    }

    /**
     * Called after all optional parts are inflated, so the callback can find them in the view.
     */
    public void notifyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mapCallback == null) {
            return;
        }
        mapCallback.onViewCreated(view, savedInstanceState);
    }

    /**
     * Wraps any object in a VLocationInfo and passes it on as a map event; does nothing without a
     * callback.
     */
    public void postCustomEvent(Object obj) {
        if (mapCallback == null) {
            return;
        }
        VLocationInfo info = new VLocationInfo(obj);
        mapCallback.onMapEvent(info);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void notifyToolSelected(VMapToolItem item) {
        if (mapCallback == null) {
            return;
        }
        mapCallback.onToolItemClick(item);
    }

    public boolean isFollowSystemFillet() {
        return followSystemBottomSheetFillet;
    }

    public boolean isGestureEnabled() {
        return gestureHelper.isConnected();
    }

    /**
     * These four mapState flags gate the matching init methods called from onViewCreated.
     */
    public boolean showControls() {
        return mapState.isControlEnabled();
    }

    public boolean showFunctionSheet() {
        return mapState.isFunContent();
    }

    public boolean showPoiSearch() {
        return mapState.isPoiEnabled();
    }

    public boolean showTools() {
        return mapState.isToolEnabled();
    }

    @NonNull
    @Override
    public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
        StringBuffer log = new StringBuffer();
        log.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");

        log.append("curRect  = " + insetsCurRect + ";");
        Rect toRect = new Rect();
        // Android R and later read only the navigation-bar insets, Q reads the system window
        // insets as an Insets object, and older versions use the per-side getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets insets1 = insets.getInsets(WindowInsets.Type.navigationBars());
            toRect.set(insets1.left, insets1.top, insets1.right, insets1.bottom);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Insets insets1 = insets.getSystemWindowInsets();
            toRect.set(insets1.left, insets1.top, insets1.right, insets1.bottom);

        } else {
            toRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        log.append("toRect  = " + toRect + ";");
        VLogUtils.i(TAG, "onApplyWindowInsets: sb = " + log);
        // Repeated insets are ignored, for example a second pass with bottom 132 after 132 was
        // applied; a change from 0 to 132 is stored and sent to the tools container.
        if (insetsCurRect.equals(toRect)) {
            return insets;
        }
        insetsCurRect.set(toRect);

        toolsContainer.applyWindowInsets(insetsCurRect);

        // The insets are returned as received, so child views still see them.
        return insets;
    }

    /**
     * Sets the context, the network monitor and the location client before any view exists, and
     * starts location updates only when mapState has no saved last location.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        gestureHelper.register(context);
        MapManager.init(context);
        initLocationHelper();
        if (mapState.getLastLocation() == null) {
            locationClient.startLocating(locationListener);
        }


    }

    @Override
    public void onBindResponsive(ResponsiveConfig responsive) {
        // Falls back to the context's responsive config when none is passed, then refreshes the
        // night-mode state.
        responsiveState = responsive == null ? ActivityStateUtils.getResponsiveConfig(context) : responsive;
        updateUiMode();
    }

    @Override
    public void onClick(View v) {
        // Either of the toolbar's two navigation view ids triggers a back press.
        if (v.getId() == com.torviria.widget.toolbar.R.id.torviria_vtoolbar_navigation_view_btn_rom14_0
                || v.getId() == com.torviria.widget.toolbar.R.id.torviria_vtoolbar_navigation_view_rom14_0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        responsiveLayoutHelper.handleConfigurationChange(newConfig);
        if (chooseLayerManager != null) {
            chooseLayerManager.onConfigurationChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        responsiveLayoutHelper.attachTo(this);
        VLogUtils.i(TAG, "onCreateView isFold() = " + VDeviceUtils.isFold() + " ");
        // Foldables get the fold layout first, pads the pad layout, and every other device the
        // landscape layout.
        int layout = R.layout.layout_vamap_fragment_landscape;
        if (VDeviceUtils.isFold()) {
            layout = R.layout.layout_vamap_fragment_fold;
        } else if (VDeviceUtils.isPad()) {
            layout = R.layout.layout_vamap_fragment_pad;
        } else {
            layout = R.layout.layout_vamap_fragment_landscape;
        }
        View view = inflater.inflate(layout, container, false);

        // Insets on the root view reach onApplyWindowInsets.
        view.setOnApplyWindowInsetsListener(this);

        // Set here because initControls, initLayerTools, inset handling and animateToLocation all
        // use toolsContainer.
        toolsContainer = view.findViewById(R.id.mapview_tools_controls_container);
        toolsContainer.setMapFragment(this);

        VMapVToolbarBgView appToolbarBg = view.findViewById(R.id.toolbar_bgview);
        appToolbarBg.setMapFragment(this);


        return view;
    }

    /**
     * Turns off the my-location layer before destroying the MapView, then releases the presenter,
     * the info window manager and the anchor image; it uses aMap and mapView, so onViewCreated
     * must have run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        VLogUtils.i(TAG, "onDestroyView");
        gestureHelper.unregister();
        aMap.setMyLocationEnabled(false);
        mapView.onDestroy();

        mapPresenter.release();
        lifecycleHelper.release();
        anchor.removeAnchor();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only when an observer exists: unregister it, try a delete at its URI while ignoring any
        // failure, then clear both so onViewCreated creates fresh ones after a later attach.
        if (inputMethodObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(inputMethodObserver);
            try {
                getContext().getContentResolver().delete(inputMethodStateUri, null, null);
            } catch (Exception e) {
            }
            inputMethodObserver = null;
            inputMethodStateUri = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停地图
        mapView.onPause();
    }

    @Override
    public void onResponsiveLayout(Configuration newConfig, ResponsiveConfig responsive, boolean changed) {
        // Refreshes the config and pushes it to the layer chooser when present, then to the
        // presenter and the tools container, in that order.
        responsiveState = responsive == null ? ActivityStateUtils.getResponsiveConfig(context) : responsive;
        if (chooseLayerManager != null) {
            chooseLayerManager.applyWindowState(responsiveState);
        }
        mapPresenter.updateResponsive(responsiveState);
        toolsContainer.setResponsiveState(responsiveState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Config values are written before the MapView adds its own state; mapView may be null
        // when state is saved without a view.
        outState.putAll(mapState.getBundle());
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Updates restart on each start only when there is no saved last location, while onStop
        // always stops them.
        if (mapState.getLastLocation() == null) {
            locationClient.startLocating(locationListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocating(locationListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VLogUtils.i(TAG, "onViewCreated: ShowControls() " + showControls() + " ShowTools = " + showTools() +
                " ShowPoiSearch = " + showPoiSearch() + " ShowFunctionBottomSheet = " + showFunctionSheet());


        // Order matters: the map must exist before controls, tools and setupAccessibility read
        // mapView, and all optional parts must be inflated before setupAccessibility links them.
        initToolbar();

        initMapView(view, savedInstanceState);
        initControls(view);
        initLayerTools(view);

        initPoiSearchSheet(view);
        initFunctionSheet(view);
        setupAccessibility();
        MapControlHelper.applyShadow(view, true);

        // Runs after inflation so onUiModeChanged sees the finished views.
        updateUiMode();

        notifyViewCreated(view, savedInstanceState);

        MapControlHelper.prepareMapView(mapView);
        // The observer is kept across view recreations while attached, and registration happens on
        // each view creation.
        if (inputMethodObserver == null) {
            registerInputMethodObserver();
        }
        getContext().getContentResolver().registerContentObserver(inputMethodStateUri, false, inputMethodObserver);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        VLogUtils.i(TAG, "onViewStateRestored");
        // Saved config is read into mapState before the superclass restores view state.
        mapState.readFromBundle(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Cases 100 and 101 wait for a fix and, once per fragment instance, send message 103 with the
     * current position and zoom when MapControlHelper accepts the coordinates. Case 103 animates
     * to the MapStatusInfo it carries and ignores any other payload; other codes do nothing.
     */
    @Override
    public void processMessage(Message msg) {
        Object obj = msg.obj;
        VLogUtils.i(TAG, "processMessage: what = " + msg.what + ";obj = " + msg.obj);
        switch (msg.what) {
            case 100:
            case 101:
                if (location == null) {
                    return;
                }
                if (!initialPositionSent && MapControlHelper.isValidLatLng(getCurrentLatLng())) {
                    initialPositionSent = true;
                    MapStatusInfo info = new MapStatusInfo().setLatLng(getCurrentLatLng()).setZoomLevel(getZoomLevel());
                    handler.sendMsgObj(103, info, true);
                }
                break;
            case 103:
                if (!(obj instanceof MapStatusInfo)) {
                    return;
                }
                MapStatusInfo info = (MapStatusInfo) obj;

                animateCameraTo(info.getLatLng(), info.getZoomLevel());

                break;
        }
    }

    /**
     * Hook that updateUiMode calls whenever the stored night mode changes; it is empty here.
     */
    public void onUiModeChanged() {

    }

    /**
     * Must be called before onViewCreated for initToolbar, initPoiSearchSheet and
     * notifyViewCreated to see the callback.
     */
    public void setMapCallback(MapEventListener mapCallback) {
        this.mapCallback = mapCallback;
    }

    /**
     * Type 0 clears the primary list's overlays and 1 the secondary list's; any other value does
     * nothing.
     */
    public void updateMarkers(@VMarkType int type) {
        if (type == 0) {
            MapControlHelper.clearMapOverlays(aMap, primaryMarkers);
        } else if (type == 1) {
            MapControlHelper.clearMapOverlays(aMap, secondaryMarkers);
        }
    }

    /**
     * Runs on each real camera settle. It reuses the map's current style or makes a new one, and
     * calls setMyLocationStyle only when the type is not already 5, so repeated settles don't
     * reapply it.
     */
    public final void applyFollowStyle() {
        if (!mapState.isShowArrow()) {
            return;
        }

        MyLocationStyle myLocationStyle;
        //初始化定位蓝点样式类
        if (aMap.getMyLocationStyle() == null) {
            myLocationStyle = new MyLocationStyle();
        } else {
            myLocationStyle = aMap.getMyLocationStyle();
        }
        if (myLocationStyle.getMyLocationType() != 5) {
            //设置定位蓝点的Style
            myLocationStyle.myLocationType(5);
            aMap.setMyLocationStyle(myLocationStyle);

        }
    }


    /**
     * Reads the given arguments into mapState as soon as they are set.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        VLogUtils.i(TAG, "setArguments");
        mapState.readFromBundle(getArguments());
    }

    /**
     * Only toRect.bottom is used: it sizes the tools container's bottom margin and, unless the
     * layout counts as fitting, it is added to the logo padding.
     */
    public final void updateLogoMargin(Rect toRect) {
        if (mapView == null || aMap == null) {
            return;
        }

        int bottomMargin = toolsContainer.computeLayoutSpec(toRect.bottom).getBottomMargin();
        VViewUtils.setMarginBottom(toolsContainer, bottomMargin);

        // Any of flags 64, 128 or 32 switches off the small-font, landscape and phone-landscape
        // checks below.
        boolean isImmersiveMode = (responsiveState.hasFlag(64)
                || responsiveState.hasFlag(128) || responsiveState.hasFlag(32)
        );

        boolean isSmallFont = responsiveState.hasMode(8)
                && !isImmersiveMode;
        boolean isLandscape = responsiveState.hasMode(4)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !isImmersiveMode;

        boolean isPhoneLandscape = VDeviceUtils.isCommonPhone() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !isImmersiveMode;
        boolean pad = VDeviceUtils.isPad();
        // A fitting layout leaves the inset out of the logo padding; a compact layout never fits,
        // even on a pad.
        boolean isFits = (isSmallFont || isPhoneLandscape || isLandscape
                || pad) && !ResponsiveUtils.isCompactLayout(context);
        int mapViewHeight = mapView.getHeight();
        int systemNavigationHeight = responsiveState.getBottomInset();
        int bottomPadding = (isFits ? 0 : toRect.bottom) + smallMarginPx;
        // Example: height 2000, bottom inset 100, translationY 0, not fitting, toRect.bottom 200
        // and smallMarginPx 12 give 950 + 212 = 1162 pixels.
        aMap.getUiSettings().setLogoBottomMargin((mapViewHeight - systemNavigationHeight) / 2
                + (int) mapView.getTranslationY() + bottomPadding);

    }

    public void updateBottomMargin(int bottomMargin) {
        // The bottom margin never drops below the current inset bottom; for example, 0 with an
        // inset bottom of 132 becomes 132.
        bottomMargin = Math.max(bottomMargin, insetsCurRect.bottom);
        if (logoMargins.bottom == bottomMargin && !logoMargins.isEmpty()) {
            return;
        }
        if (logoMargins.isEmpty()) {
            int sideMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vmapviewgaode_logo_margin_start_rom16_0);
            // Left and bottom start at the start-margin dimension, and bottom is replaced right
            // after.
            logoMargins.set(sideMargin, 0, 0, sideMargin);

        }
        logoMargins.bottom = bottomMargin;


        updateLogoMargin(logoMargins);

    }

    /**
     * Tracks the image drawn over the map and the camera target of its last jump;
     * onCameraChangeFinish uses both to decide when to play the jump and update the presenter.
     */
    public class CenterAnchor {
        public LatLng lastTarget;
        public ImageView anchorView;
        /**
         * Applied by showAnchor and setVisible, while isAnchorVisible reads the view's actual
         * visibility.
         */
        public boolean visible = true;

        public void clearPosition() {
            // With no stored target, the next settle counts as a move.
            lastTarget = null;
        }

        /**
         * Needs the fragment's view; calling it again looks up the view and sets the image again.
         */
        public void showAnchor(int resId) {
            VLogUtils.d(TAG, "createAnchor");
            anchorView = VViewUtils.findViewById(getView(), R.id.anchor_view);
            anchorView.setImageResource(resId);
            anchorView.setAdjustViewBounds(true);
            VViewUtils.setVisibility(anchorView, visible ? View.VISIBLE : View.GONE);
        }

        public void removeAnchor() {
            if (anchorView != null) {
                // After this, isAnchorVisible is false and startJumpAnimation does nothing.
                anchorView.setImageDrawable(null);
                anchorView = null;
            }
        }

        public View getAnchorView() {
            return anchorView;
        }

        /**
         * Builds a 250 ms vertical move of toYDelta pixels on an ease curve and holds the end
         * position; a start offset is set only when positive.
         */
        public final TranslateAnimation createJumpAnimation(float toYDelta, int startOffset) {
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, toYDelta);
            animation.setDuration(250L);
            animation.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.4F, 1.0F));
            animation.setFillAfter(true);
            if (startOffset > 0) {
                animation.setStartOffset(startOffset);
            }
            return animation;
        }

        public boolean isAnchorVisible() {
            return anchorView != null && anchorView.getVisibility() == View.VISIBLE;
        }

        public boolean isPositionChanged(CameraPosition cameraPosition) {
            LatLng target = cameraPosition.target;
            // Uses exact double comparison, so any tiny change in the target counts, and a null
            // lastTarget always counts.
            return lastTarget == null || lastTarget.latitude != target.latitude || lastTarget.longitude != target.longitude;
        }

        public void updatePosition(CameraPosition cameraPosition) {
            lastTarget = cameraPosition.target;
            startJumpAnimation();
        }

        public void setVisible(boolean visible) {
            VLogUtils.d(TAG, "setVisible " + visible);
            this.visible = visible;
            VViewUtils.setVisibility(anchorView, visible ? View.VISIBLE : View.GONE);
        }

        // 锚点先上移 12dp 再落回原位
        public void startJumpAnimation() {
            if (anchorView != null && anchorView.getVisibility() == View.VISIBLE) {
                // Both moves run in one set: up 12 dp for 250 ms, then down 12 dp starting at 250
                // ms, so the image is back in place after 500 ms.
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(createJumpAnimation(-VPixelUtils.dp2Px(context, 12.0F), 0));
                set.addAnimation(createJumpAnimation(VPixelUtils.dp2Px(context, 12.0F), 250));
                anchorView.startAnimation(set);
                return;
            }
            VLogUtils.d(TAG, "startJumpAnimation return");
        }
    }

    /**
     * Receives fixes from the location client, drops failed or unchanged ones, and passes the rest
     * to the fragment, the handler and mapCallback.
     */
    public class LocationReceiver implements AMapLocationListener {


        /**
         * Shared throttle for the two log lines; only the comparison branch resets it.
         */
        public long lastLogTime = System.currentTimeMillis();

        public final long LOCATION_INTERVAL = 5000;


        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && System.currentTimeMillis() - lastLogTime > LOCATION_INTERVAL) {
                VLogUtils.i(TAG, "onReceiveLocation：city = " + location.getCity() + " getErrorCode = " + location.getErrorCode() + " getErrorInfo = " + location.getErrorInfo());
            }

            // Null fixes, non-zero error codes and fixes that arrive without a map view are
            // dropped before anything is stored.
            if (location == null || mapView == null || location.getErrorCode() != 0) {
                return;
            }

            if (VAMapFragment.this.location != null) {

                boolean isSameLatLng = VAMapFragment.this.location.getLatitude() == location.getLatitude() && VAMapFragment.this.location.getLongitude() == location.getLongitude();
                boolean isSameRadius = VAMapFragment.this.location.getBearing() == location.getBearing();
                boolean isSameBuildingID = VStringUtils.equals(VAMapFragment.this.location.getBuildingId(), (location.getBuildingId()));
                boolean isSameCity = Objects.equals(location.getCity(), VAMapFragment.this.location.getCity());

                if (System.currentTimeMillis() - lastLogTime > LOCATION_INTERVAL) {
                    VLogUtils.d(TAG, "isSameLatLng = " + isSameLatLng + " isSameRadius = " + isSameRadius + " isSameBuildingID = " + isSameBuildingID + " isSameCity = " + isSameCity);
                    lastLogTime = System.currentTimeMillis();
                }
                // A fix equal in position, bearing, building id and city is ignored, so the
                // callback and handler see only real changes.
                if (isSameLatLng && isSameRadius && isSameBuildingID && isSameCity) {
                    return;
                }


            }

            VAMapFragment.this.location = location;
            // The cached city is only replaced by a non-empty value, so getCity keeps the last
            // known name.
            if (!TextUtils.isEmpty(location.getCity())) {
                VAMapFragment.this.city = location.getCity();
            }
            // 首次定位到位置后，往handler队列里发送数据
            if (DEFAULT_LOCATION.equals(aMap.getCameraPosition().target)) {
                // Sent only while the camera still sits exactly on DEFAULT_LOCATION;
                // processMessage then sends a single move to this fix.
                handler.sendMsgObj(100, location);
            }

            if (mapCallback != null) {
                // The callback gets every accepted fix, even when the camera is not moved.
                mapCallback.onLocationChanged(location);
            }
        }
    }

}
