/*
 * Lets the user pick a home or company location on a Baidu map, starting from coordinates and a
 * name saved in the default SharedPreferences. onCreate first makes sure the map SDK initializes,
 * then loads the saved data, builds the title bar, search box and map, and creates the suggestion
 * and geocoding services before starting device location. After that, everything is driven by
 * callbacks. Reverse-geocode results fill the search box, update resultLat/resultLon and enable
 * the submit view. Suggestion results refill the dropdown, or, when there are none, fall back to
 * forward geocoding the typed text. The hasReverseResult and hasAddressResult flags decide which
 * of these results may still change the stored coordinates.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.text.Spannable;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.services.collect.data.report.CollectStats;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.common.BbkTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both Baidu listener interfaces so initSearchServices can register this activity as
 * the receiver for suggestion and geocoding callbacks.
 */
public class LocationActivity extends FragmentActivity implements OnGetSuggestionResultListener, OnGetGeoCoderResultListener {
    Context mContext;
    private SharedPreferences mSharedPreferences;
    private MapView mapView;
    SuggestionSearch suggestionSearch = null;
    BaiduMap baiduMap = null;
    /**
     * Parallel to suggestionPoints: entry i here is the display text for point i, and
     * onGetSuggestionResult always fills both lists together.
     */
    List<String> suggestionTexts = new ArrayList();
    AutoCompleteTextView searchInput = null;
    private ArrayAdapter<String> suggestionAdapter = null;
    int searchState = 0;
    double pendingLat = 0.0d;
    double pendingLon = 0.0d;
    /**
     * Starts true and is set false only when a reverse-geocode request fails or returns an error.
     */
    boolean hasResult = true;
    /**
     * resultLat/resultLon hold the currently chosen coordinates; a value of 0.0 is treated as
     * unset by the check at the end of onCreate.
     */
    double resultLat = 0.0d;
    double resultLon = 0.0d;
    /**
     * Set to 100 for "home" and 101 for "company" by loadDefaultData; any other type leaves it at
     * 0.
     */
    int addressType;
    ArrayList<LatLng> suggestionPoints;
    SharedPreferences.Editor prefsEditor;
    float locationAccuracy;
    MyLocationData locationData;
    private Button locateButton;
    private LocationHelper locationHelper;
    TextView deleteView;
    TextView submitView;
    private BbkTitleView titleView;
    GeoCoder geoCoder;
    private String defaultLocationName;
    String currentCityName;
    /**
     * Once a reverse-geocode address arrives this becomes true, and onGetGeoCodeResult stops
     * overwriting the coordinates.
     */
    boolean hasReverseResult;
    /**
     * Built in loadDefaultData from the saved coordinates; within this class nothing else assigns
     * it, so refreshLocation marks and looks up that initial point.
     */
    LatLng resultLatLng;
    private long pageStartTime;
    /**
     * Becomes true after a reverse-geocode address is shown; it suppresses the forward-geocode
     * fallback in onGetSuggestionResult.
     */
    private boolean hasAddressResult;

    public LocationActivity() {
        this.suggestionPoints = new ArrayList();
        this.geoCoder = null;
        this.defaultLocationName = "";
        this.currentCityName = "";
        this.hasReverseResult = false;
        this.hasAddressResult = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView because the layout contains a MapView, which needs the SDK
        // initialized. On failure the activity finishes with every view and service field still
        // null.
        if (!checkMapSdk()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_location);
        this.mContext = getApplicationContext();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        this.prefsEditor = this.mSharedPreferences.edit();
        // Must run after mContext is set, since getCurrentCity reads through it, and before
        // initSearchInput, which shows defaultLocationName.
        loadDefaultData();
        initTitleView();
        initSearchInput();
        initMap();
        initSearchServices();
        startLocating();
        // Recenters only when both saved coordinates are non-zero. For example, a missing
        // "home_lat" key parses to 0.0 and leaves the map where it is; this needs baiduMap, which
        // initMap created above.
        if (!(this.resultLat == 0.0d || this.resultLon == 0.0d)) {
            moveMapTo(this.resultLat, this.resultLon);
        }
    }

    /**
     * UnsatisfiedLinkError and NoClassDefFoundError are Errors rather than Exceptions, so each
     * needs its own catch for a missing native library or class to end in false instead of a
     * crash.
     */
    private boolean checkMapSdk() {
        CommonLogger.i("LocationActivity", "checkMapSDKInitialized");
        try {
            SDKInitializer.initialize(VivoAssistantApplication.getInstance());
            return true;
        } catch (UnsatisfiedLinkError linkError) {
            CommonLogger.i("LocationActivity", "SDKInitializer.initialize UnsatisfiedLinkError:" + linkError.getMessage());
            return false;
        } catch (NoClassDefFoundError classError) {
            CommonLogger.i("LocationActivity", "SDKInitializer.initialize NoClassDefFoundError:" + classError.getMessage());
            return false;
        } catch (Exception exception) {
            CommonLogger.e("LocationActivity", "SDKInitializer.initialize Exception", exception);
            return false;
        }
    }

    /**
     * Reads "city" from the private "currentCity" preferences file and falls back to the
     * default_my_city string when the key is absent.
     */
    final String getCurrentCity() {
        String mCityName = this.mContext.getString(R.string.default_my_city);
        SharedPreferences preferences = this.mContext.getSharedPreferences("currentCity", 0);
        if (preferences != null) {
            mCityName = preferences.getString("city", mCityName);
            CommonLogger.d("LocationActivity", "getCurrentCity city name = " + mCityName);
        } else {
            CommonLogger.d("LocationActivity", "getCurrentCity city name = default");
        }
        return mCityName;
    }

    /**
     * Coordinates are stored as strings, and each default is the current field value (0.0) turned
     * into a string. A missing key therefore parses back to 0.0. A type other than "home" or
     * "company" leaves the coordinates and name at their initial values.
     */
    private void loadDefaultData() {
        String string = getIntent().getStringExtra("type");
        if (string.equals("home")) {
            addressType = 100;
            this.resultLat = Double.valueOf(this.mSharedPreferences.getString("home_lat", String.valueOf(this.resultLat))).doubleValue();
            this.resultLon = Double.valueOf(this.mSharedPreferences.getString("home_lon", String.valueOf(this.resultLon))).doubleValue();
            this.defaultLocationName = this.mSharedPreferences.getString("home_string", "");
        } else if (string.equals("company")) {
            addressType = 101;
            this.resultLat = Double.valueOf(this.mSharedPreferences.getString("company_lat", String.valueOf(this.resultLat))).doubleValue();
            this.resultLon = Double.valueOf(this.mSharedPreferences.getString("company_lon", String.valueOf(this.resultLon))).doubleValue();
            this.defaultLocationName = this.mSharedPreferences.getString("company_string", "");
        }
        this.currentCityName = getCurrentCity();
        this.resultLatLng = new LatLng(this.resultLat, this.resultLon);
        CommonLogger.d("LocationActivity", "initDefaultData mResultLat = " + this.resultLat + "; mResultLon = " + this.resultLon + "; mDefaultLocationName = " + this.defaultLocationName);
    }

    private void initTitleView() {
        this.titleView = (BbkTitleView) findViewById(R.id.title_view);
        this.titleView.showLeftButton();
        this.titleView.setCenterText(getIntent().getStringExtra("activity_name"));
        this.titleView.setLeftButtonClickListener(new LeftButtonListener(this));
        this.titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        this.titleView.setLeftButtonEnable(true);
        this.submitView = (TextView) findViewById(R.id.tv_submit);
        this.submitView.setOnClickListener(new SubmitClickListener(this));
        this.deleteView = (TextView) findViewById(R.id.delete_button);
        this.deleteView.setOnClickListener(new DeleteClickListener(this));
        this.locateButton = (Button) findViewById(R.id.my_location_bt);
        this.locateButton.setOnClickListener(new MyLocationClickListener(this));
    }

    /**
     * A threshold of 1 opens the dropdown after the first typed character. The text watcher is
     * attached before setText, so setting the saved name also notifies SearchTextWatcher.
     */
    private void initSearchInput() {
        this.searchInput = (AutoCompleteTextView) findViewById(R.id.searchkey);
        this.suggestionAdapter = new ArrayAdapter(this, R.layout.dropdown_item_1line);
        this.searchInput.setAdapter(this.suggestionAdapter);
        this.searchInput.setThreshold(1);
        this.searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.searchInput.setHint(this.mContext.getString(R.string.auto_complete_view_default_string));
        this.searchInput.setText(this.defaultLocationName);
    }

    private void startLocating() {
        // Location fixes from LocationHelper are delivered to LocationResultListener, which wraps
        // this activity.
        this.locationHelper = new LocationHelper(new LocationResultListener(this));
        this.locationHelper.startLocation();
    }

    /**
     * Both services report back to this activity through the listener interfaces it implements.
     */
    private void initSearchServices() {
        this.suggestionSearch = SuggestionSearch.newInstance();
        this.suggestionSearch.setOnGetSuggestionResultListener(this);
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void initMap() {
        this.mapView = (MapView) findViewById(R.id.bmapView);
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
        this.baiduMap.setOnMapClickListener(new MapClickListener(this));
        this.baiduMap.setMyLocationEnabled(true);
    }

    /**
     * clear() removes every overlay first, so at most one marker is shown at a time. A null point
     * changes nothing.
     */
    private void showMarker(LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        if (latLng != null) {
            this.baiduMap.clear();
            this.baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(bitmapDescriptor));
        }
    }

    /**
     * Animates the camera to the point at zoom level 18, then replaces any marker with one at that
     * point.
     */
    final void moveMapTo(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(18.0f);
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        showMarker(point);
    }

    final void refreshAddress() {
        refreshLocation(true);
    }

    /**
     * Always redraws the marker at resultLatLng. With locate set it also starts a reverse-geocode
     * request, whose answer arrives in onGetReverseGeoCodeResult.
     */
    private void refreshLocation(boolean locate) {
        showMarker(this.resultLatLng);
        if (locate) {
            this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(this.resultLatLng));
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // Shows a short toast (duration 0 is LENGTH_SHORT) when neither mobile data nor Wi-Fi is
        // connected, then continues anyway.
        if (!(NetworkUtil.isMobileConnected() || NetworkUtil.isWifiConnected())) {
            Toast.makeText(this.mContext, R.string.no_network, 0).show();
        }
        if (this.pageStartTime != 0) {
            this.pageStartTime = 0;
        }
        // Marks the start of the visible period; onStop turns this value into a duration.
        this.pageStartTime = System.currentTimeMillis();
    }

    protected void onStop() {
        super.onStop();
        // Reuses pageStartTime to hold the elapsed milliseconds. For example, a resume at 10,000
        // and a stop at 25,000 give 15,000, reported under 1002 for home or 1003 for company.
        this.pageStartTime = System.currentTimeMillis() - this.pageStartTime;
        String string = getIntent().getStringExtra("type");
        if (string.equals("home")) {
            CollectStats.reportDuration(1002L, this.pageStartTime);
        } else if (string.equals("company")) {
            CollectStats.reportDuration(1003L, this.pageStartTime);
        }
    }

    protected void onDestroy() {
        // The null check covers the case where onCreate finished before setContentView. The search
        // services are created after mapView, so they are also non-null whenever mapView is.
        if (this.mapView != null) {
            this.baiduMap.setMyLocationEnabled(false);
            this.mapView.onDestroy();
            this.mapView = null;
            this.suggestionSearch.destroy();
            this.geoCoder.destroy();
        }
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A null result or any error code shows a "no result" toast and leaves the coordinates and
     * search text unchanged.
     */
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, this.mContext.getString(R.string.toast_notify_not_have_result), 0).show();
            this.hasResult = false;
            return;
        }
        CommonLogger.d("LocationActivity", "onGetReverseGeoCodeResult = " + result.getAddress());
        // The city from the result replaces currentCityName, so later forward-geocode fallbacks
        // search in that city.
        this.currentCityName = result.getAddressDetail().city;
        CommonLogger.d("LocationActivity", "mCurrentCityName = " + this.currentCityName);
        if (result.getAddress() != null) {
            this.hasReverseResult = true;
            this.searchInput.setText(result.getAddress());
            // Moves the cursor past the address just inserted so the user can keep typing at the
            // end.
            moveCursorToEnd();
            if (result.getLocation() != null) {
                this.resultLat = result.getLocation().latitude;
                this.resultLon = result.getLocation().longitude;
                CommonLogger.d("LocationActivity", "onGetReverseGeoCodeResult mResultLat = " + this.resultLat + "; mResultLon = " + this.resultLon);
            }
            this.submitView.setEnabled(true);
            this.hasAddressResult = true;
        }
    }

    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward-geocode coordinates are applied only while no reverse-geocode address has been
        // received; after that they are ignored.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && !this.hasReverseResult) {
            this.resultLat = result.getLocation().latitude;
            this.resultLon = result.getLocation().longitude;
            CommonLogger.d("LocationActivity", "onGetGeoCodeResult mResultLat = " + this.resultLat + "; mResultLon = " + this.resultLon);
            this.submitView.setEnabled(true);
        }
    }

    /**
     * A null result, or one with no suggestion list, triggers a forward geocode of the typed text
     * in currentCityName, but only until an address result has been shown.
     */
    public void onGetSuggestionResult(SuggestionResult result) {
        if (result == null || result.getAllSuggestions() == null) {
            if (!this.hasAddressResult) {
                this.geoCoder.geocode(new GeoCodeOption().city(this.currentCityName).address(this.searchInput.getText().toString()));
                return;
            }
            return;
        }
        if (!(this.suggestionTexts == null || this.suggestionPoints == null)) {
            this.suggestionTexts.clear();
            this.suggestionPoints.clear();
            CommonLogger.d("LocationActivity", "onGetSuggestionResult");
            for (SuggestionResult.SuggestionInfo suggestionInfo : result.getAllSuggestions()) {
                // Entries without a key or a point are skipped, which keeps the two lists the same
                // length.
                if (!(suggestionInfo.key == null || suggestionInfo.pt == null)) {
                    this.suggestionPoints.add(suggestionInfo.pt);
                    // The display text is the city name followed directly by the key, with no
                    // separator.
                    this.suggestionTexts.add(suggestionInfo.city + suggestionInfo.key);
                }
            }
        }
        // A fresh adapter over suggestionTexts replaces the one made in initSearchInput, so the
        // dropdown shows the new list.
        this.suggestionAdapter = new ArrayAdapter(this, R.layout.dropdown_item_1line, this.suggestionTexts);
        this.searchInput.setAdapter(this.suggestionAdapter);
        this.suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * The selection is set only when the text is Spannable, which is the case for the Editable
     * that AutoCompleteTextView returns.
     */
    final void moveCursorToEnd() {
        CharSequence text = this.searchInput.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
