/*
 * Shows a map-based sport launcher page with entries for running, cycling, music, warm-up and
 * nearby run routes. onCreate builds the views first, then the map, because initMap reads saved
 * coordinates through mSportSpHelper and wires mLocationButton. onResume turns on the map's
 * my-location layer and registers the location and touch listeners, and onPause clears and
 * unregisters them, so they are live only while the page is in the foreground. Each location fix
 * stores latestLocation, updates the GPS status inside the marker info window, and moves the
 * camera while followMove is set. The first touch on the map clears followMove.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.vivo.base.util.AppStoreHelper;
import com.vivo.common.log.CommonLogger;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.services.scene.sport.setting.SportSettingActivity;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.ui.StartRunningActivity;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.common.BbkTitleView;

/**
 * Also serves as the map's info window adapter, so each marker info window is inflated here and
 * its views are captured into gpsTipTextView and mGpsImageView.
 */
public class SportChooseActivity extends VivoBaseActivity implements AMap.InfoWindowAdapter {
    private Button mLocationButton;
    private MapView mMapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private LinearLayout mRunParentLayout;
    private LinearLayout mRunRoutesLayout;
    private TextView mWarnBodyTextView;
    private TextView mRunTextView;
    private TextView mCyclingTextView;
    private TextView mMusicTextView;
    private ImageView mGpsImageView;
    private MyLocationStyle myLocationStyle;
    private Bitmap gpsBadBitmap;
    private Bitmap gpsOkBitmap;
    /**
     * Deep link opened as an ACTION_VIEW intent for the warm-up entry, sent only when the package
     * in PACKAGE_NAME_YUE_DONG_QUAN passes the VERSION_NUM check.
     */
    private static final String URI_YUE_DONG_QUAN_WARM_UP = "yuedongapp://com.yuedong.sport/openparam?app_key_open_from=huaweizhinengyuyin&app_key_open_sport=yuedongquan&native_int=603&native_params={\"course_id\":25}";
    private static final String URI_QUICK_APP_YUE_DONG_QUAN_RUN_ROUTE = "hap://app/com.yuedong.quicksport/recommendMap";
    private static final String PACKAGE_NAME_YUE_DONG_QUAN = "com.yuedong.sport";
    private static final String QUICK_APP_YUE_DONG_QUAN = "com.yuedong.quicksport";
    /**
     * Minimum version code of the warm-up app, checked in onResume to show the warm-up entry and
     * again in jumpWarnUpApp before launching it.
     */
    private static final int VERSION_NUM = 399320;
    private static final String TAG = "SportChooseActivity";
    private TextView gpsTipTextView;
    private static final String CURRENT_PAGE = "运动";
    /**
     * Starts true so the camera follows each fix; mOnMapTouchListener sets it false, and no shown
     * code sets it back to true.
     */
    private boolean followMove = true;
    /**
     * Refreshed from the current intent on each run or cycling click and passed on as the
     * "page_from" extra when it is not empty.
     */
    private String originPage = null;
    private static final String KEY_LATITUDE = "Latitude";
    private static final String KEY_LONGITUDE = "Longitude";
    private SportSpHelper mSportSpHelper = null;
    /**
     * Fallback coordinates used by initMap when the preferences hold no stored latitude or
     * longitude.
     */
    private final String default_latitude = "22.5638579773";
    private final String default_longitude = "114.0589427948";
    /**
     * Latest non-null fix from myLocationChangeListener; it stays null until the first fix
     * arrives, so the location button does nothing before then.
     */
    Location latestLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_choose);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleCenterText(getResources().getString(R.string.sport_card_title));
        setTitleRightButtonIcon(R.drawable.sport_title_setting_ic_selector);
        // The settings button launch is wrapped in try/catch so a failed start is only logged, and
        // the click is reported either way.
        setTitleRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSetting = new Intent(SportChooseActivity.this, SportSettingActivity.class);
                try {
                    startActivity(intentSetting);
                } catch (Exception ex) {
                    CommonLogger.w(TAG, "unable to start voice setting activity");
                }
                SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "设置", "设置", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            }
        });
        // Must be created before initMap, which reads the stored last position through it.
        mSportSpHelper = new SportSpHelper(this);
        showTitleRightButton();
        // initViews has to run before initMap because initMap attaches a listener to
        // mLocationButton, which initViews looks up.
        initViews();
        initMap(savedInstanceState);
        // Reads the page source from the launching intent for the page-show report.
        SportDataReportUtil.pageShowReport(getIntent(), CURRENT_PAGE, null);
        // Both status bitmaps are decoded here and recycled in onDestroy. Location callbacks that
        // use them start only after onResume enables location.
        gpsOkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gps_signal_ok);
        gpsBadBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.running_gps);
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.sport_choose_page_mapview);
        // MapView must receive the activity's lifecycle calls, including the saved state here,
        // which is why onResume, onPause, onSaveInstanceState and onDestroy also forward to it.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        if (AssistantSettingsUtil.isSimpleMode(this)) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        }
        mUiSettings = aMap.getUiSettings();
        myLocationStyle = new MyLocationStyle();
        // 初始化时，上次没有存储过位置则居中深圳
        String latitude = mSportSpHelper.getSharedPreferences().getString(KEY_LATITUDE, default_latitude);
        String longitude = mSportSpHelper.getSharedPreferences().getString(KEY_LONGITUDE, default_longitude);
        // Stored values are saved as text by the location listener, so they are parsed back with
        // Double.valueOf. With empty strings, the camera only zooms and does not centre on a
        // point.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            //经纬度为空,只缩放地图
            aMap.moveCamera(CameraUpdateFactory.zoomBy(7));
        } else {
            //移动到存储的经纬度,默认为深圳
            double latitudeTmp = Double.valueOf(latitude);
            double longitudeTmp = Double.valueOf(longitude);
            // Centres on the stored or default point at zoom 17 with tilt and bearing 0, the same
            // framing moveToCenter uses.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition
                    (new LatLng(latitudeTmp, longitudeTmp), 17, 0, 0)));
        }
        mUiSettings.setLogoPosition(1);
        // The map's own locate button is hidden; mLocationButton takes its place and recentres on
        // latestLocation.
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setInfoWindowAdapter(this);
        mLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToCenter(latestLocation);
                SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "定位按钮", null,
                        VivoAccountManager.getInstance().getAccountBean().getOpenId());
            }
        });
    }

    private void initViews() {
        mRunParentLayout = findViewById(R.id.ll_bottom_sport_choose);
        if (AssistantSettingsUtil.isSimpleMode(this)) {
            mRunParentLayout.setBackground(null);
        }
        mWarnBodyTextView = findViewById(R.id.tv_sport_warm_up);
        mRunTextView = findViewById(R.id.tv_goto_run);
        mCyclingTextView = findViewById(R.id.tv_goto_cycling);
        mMusicTextView = findViewById(R.id.tv_sport_music);
        mLocationButton = findViewById(R.id.btn_location);
        mRunRoutesLayout = findViewById(R.id.ll_sport_run_routes);
        // The run-routes entry is shown only when the hybrid platform is installed. The click
        // handler checks this again before opening it.
        if (HybridPlatformUtils.isHybridPlatformInstalled(getApplicationContext())) {
            mRunRoutesLayout.setVisibility(View.VISIBLE);
        }
        mMusicTextView.setOnClickListener(onClickListener);
        mRunTextView.setOnClickListener(onClickListener);
        mCyclingTextView.setOnClickListener(onClickListener);
        mWarnBodyTextView.setOnClickListener(onClickListener);
        mRunRoutesLayout.setOnClickListener(onClickListener);
    }

    /**
     * Does nothing until a fix has arrived. When the first on-screen marker exists but is not
     * visible, its info window is shown before the camera animates to the fix at zoom 17.
     */
    final void moveToCenter(Location location) {
        if (location == null) {
            return;
        }
        if (mMapView.getMap() != null) {
            if (mMapView.getMap().getMapScreenMarkers().size() > 0 && !mMapView.getMap().getMapScreenMarkers().get(0).isVisible()) {
                mMapView.getMap().getMapScreenMarkers().get(0).showInfoWindow();
            }
            mMapView.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition
                    (new LatLng(location.getLatitude(), location.getLongitude()), 17, 0, 0)));
        }
    }

    private void jumpWarnUpApp(Context context, String pkName, String uri) {
        // The launch is skipped with no feedback when the app is missing or older than
        // VERSION_NUM, which matches onResume leaving the warm-up entry hidden in that case.
        if (CollectionUtils.isAppInstalled(context, pkName) && CollectionUtils.getAppVersionCode(pkName) >= VERSION_NUM) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // Needed because the intent may be started from the application context, not from an
            // activity; CLEAR_TASK also clears any existing task of the target app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                CommonLogger.w(TAG, "unable to start warm up activity");
            }
            SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "热身", "1#" + pkName, VivoAccountManager.getInstance().getAccountBean().getOpenId());
        }
    }

    private void showInstallDialog(final String pkgName) {
        // -1 and -2 are the platform's positive and negative dialog button codes. Positive sends
        // the package to the app store helper and records an install report; negative closes the
        // dialog.
        DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -1:
                        AppStoreHelper.downloadApp(getApplicationContext(), "sp", pkgName);
                        SportDataReportUtil.reportInStall(CURRENT_PAGE, "sp", "热身", pkgName);
                        break;
                    case -2:
                        dismiss((AlertDialog) dialog);
                        break;
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(null);
        builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_install_hint));
        builder.setNegativeButton(R.string.dialog_cancel, clickListener);
        builder.setPositiveButton(R.string.intstall, clickListener);
        final AlertDialog alertDialog = builder.create();
        // The wrapped listener is tied to the created dialog here, after create() and before
        // show().
        clickListener.clearOnDetach(alertDialog);
        alertDialog.show();
    }

    /**
     * Closes the dialog only if it is still showing and ignores any exception from dismissing it.
     */
    final void dismiss(AlertDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Checks only the GPS provider, so a device with only network location enabled counts as GPS
     * closed and gets the prompt.
     */
    private boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        CommonLogger.d(TAG, "isGpsOpen: gps:" + gps);
        return gps;
    }

    final void openGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            CommonLogger.w(TAG, "unable to start GPS setting activity");
        }
    }

    @Override
    protected void onDestroy() {
        // The bitmaps are recycled only if present and not already recycled, so a second recycle
        // cannot happen here.
        super.onDestroy();
        if (gpsBadBitmap != null && !gpsBadBitmap.isRecycled()) {
            gpsBadBitmap.recycle();
        }
        if (gpsOkBitmap != null && !gpsOkBitmap.isRecycled()) {
            gpsOkBitmap.recycle();
        }
        mMapView.removeAllViews();
        mMapView.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the page source read on a
        // run or cycling click, see the newest launch.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the warm-up entry can appear after the app is installed
        // while this page is in the background. Nothing shown here hides it again.
        if (CollectionUtils.isAppInstalled(getApplicationContext(), PACKAGE_NAME_YUE_DONG_QUAN) && CollectionUtils.getAppVersionCode(PACKAGE_NAME_YUE_DONG_QUAN) >= VERSION_NUM) {
            mWarnBodyTextView.setVisibility(View.VISIBLE);
        }
        // Fixes are requested every 2000 ms at first. The listener slows this to 5000 ms once the
        // marker info window is shown, and the interval is reset to 2000 on each resume.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        // Fully transparent colours hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(myLocationChangeListener);
        aMap.setOnMapTouchListener(mOnMapTouchListener);
        mMapView.onResume();
        // The GPS prompt is offered on each resume while GPS is off, so returning from the
        // settings screen with GPS still off shows it again.
        if (!isGpsOpen(getApplicationContext())) {
            showGpsPormote();
        }
    }

    private void showGpsPormote() {
        DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Positive opens the system location settings; negative closes the dialog.
                    case -1:
                        openGPS();
                        break;
                    case -2:
                        dismiss((AlertDialog) dialog);
                        break;
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(null);
        builder.setMessage(getApplicationContext().getResources().getString(R.string.open_gps_tip));
        builder.setNegativeButton(R.string.dialog_cancel, clickListener);
        builder.setPositiveButton(R.string.sport_secure_tip_ok, clickListener);
        final AlertDialog alertDialog = builder.create();
        clickListener.clearOnDetach(alertDialog);
        alertDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aMap != null) {
            // Markers and map overlays are cleared and location updates stop while paused;
            // onResume re-enables location and re-registers both listeners.
            aMap.getMapScreenMarkers().clear();
            aMap.clear();
            aMap.setMyLocationEnabled(false);
            aMap.setOnMapTouchListener(null);
            aMap.setOnMyLocationChangeListener(null);
        }
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private AMap.OnMyLocationChangeListener myLocationChangeListener = new AMap.OnMyLocationChangeListener() {
        // reTryTimes counts poor fixes and is never reset by a good fix. bGpsOK picks which status
        // bitmap is shown.
        private int reTryTimes = 0;
        private boolean bGpsOK;
        private float acc;

        @Override
        public void onMyLocationChange(Location location) {
            if (location == null) {
                return;
            }
            latestLocation = location;
            acc = location.getAccuracy();
            CommonLogger.d(TAG, "onMyLocationChange: num:" + mMapView.getMap().getMapScreenMarkers().size());
            CommonLogger.d(TAG, "onMyLocationChange: accuracy" + acc);
            CommonLogger.d(TAG, "onMyLocationChange: " + location.getLatitude() + "*" + location.getLongitude());
            // The info window is shown only while it is hidden, which makes getInfoWindow inflate
            // the status views; the interval then drops to 5000 ms.
            if (mMapView.getMap().getMapScreenMarkers().size() > 0 && !mMapView.getMap().getMapScreenMarkers().get(0).isInfoWindowShown()) {
                mMapView.getMap().getMapScreenMarkers().get(0).showInfoWindow();
                myLocationStyle.interval(5000);
                aMap.setMyLocationStyle(myLocationStyle);
            }
            // Skipped until getInfoWindow has created the status views.
            if (gpsTipTextView != null && mGpsImageView != null) {
                // Accuracy above 28 m, or 0, counts as poor. With reTryTimes starting at 0, poor
                // fixes show waiting, waiting, weak (count reset to 0 then raised to 1), waiting,
                // weak, and so on.
                if (acc > 28 || acc == 0) {
                    if (reTryTimes == 2) {
                        bGpsOK = false;
                        gpsTipTextView.setText(getResources().getText(R.string.weak_gps));
                        reTryTimes = 0;
                    } else {
                        gpsTipTextView.setText(getResources().getText(R.string.waiting_gps));
                        bGpsOK = false;
                    }
                    reTryTimes++;
                } else if (acc > 15) {
                    gpsTipTextView.setText(getResources().getText(R.string.waiting_gps));
                    bGpsOK = false;
                } else {
                    gpsTipTextView.setText(getResources().getText(R.string.success_gps));
                    bGpsOK = true;
                }
                if (bGpsOK) {
                    mGpsImageView.setImageBitmap(gpsOkBitmap);
                } else {
                    mGpsImageView.setImageBitmap(gpsBadBitmap);
                }
            }

            // While following, each fix recentres the camera without changing zoom and saves the
            // coordinates, which initMap reads on the next launch.
            if (followMove) {
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                mSportSpHelper.getSharedPreferences().edit().putString(KEY_LATITUDE, "" + location.getLatitude()).apply();
                mSportSpHelper.getSharedPreferences().edit().putString(KEY_LONGITUDE, "" + location.getLongitude()).apply();
            }
        }
    };

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, and the fields are re-pointed to it, so status
        // updates always go to the most recent window.
        View infoWindow = getLayoutInflater().inflate(R.layout.activity_sport_gps, null);
        gpsTipTextView = (TextView) infoWindow.findViewById(R.id.tv_sport_gps_tip);
        mGpsImageView = (ImageView) infoWindow.findViewById(R.id.iv_gps_status);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /*
    地图触摸监听，手动操作地图后关闭自动跟随
     */
    private AMap.OnMapTouchListener mOnMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            // Any touch stops auto-follow and the saving of the last position for the rest of this
            // activity's life; the location button still recentres on demand.
            if (followMove) {
                followMove = false;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sport_warm_up:
                    jumpWarnUpApp(getApplicationContext(), PACKAGE_NAME_YUE_DONG_QUAN, URI_YUE_DONG_QUAN_WARM_UP);
                    break;
                case R.id.tv_goto_run:
                    // Running and cycling both open StartRunningActivity, and only when GPS is on;
                    // otherwise the GPS prompt is shown and nothing is reported.
                    if (isGpsOpen(getApplicationContext())) {
                        originPage = SportDataReportUtil.getPageFromIntent(getIntent());
                        Intent userIntent = new Intent(SportChooseActivity.this, StartRunningActivity.class);
                        CommonLogger.d(TAG, "SportChooseActivity originPage" + originPage);
                        if (!TextUtils.isEmpty(originPage))
                            userIntent.putExtra("page_from", originPage);
                        try {
                            startActivity(userIntent);
                        } catch (Exception ex) {
                            CommonLogger.w(TAG, "unable to start running activity");
                        }
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "跑步", "开始跑步", VivoAccountManager.getInstance().getAccountBean().getOpenId());
                    } else {
                        showGpsPormote();
                    }
                    break;
                case R.id.tv_goto_cycling:
                    if (isGpsOpen(getApplicationContext())) {
                        originPage = SportDataReportUtil.getPageFromIntent(getIntent());
                        Intent cyclingIntent = new Intent(SportChooseActivity.this, StartRunningActivity.class);
                        // The "name" extra set to "cycling" is the only difference from the
                        // running launch.
                        cyclingIntent.putExtra("name", "cycling");
                        if (!TextUtils.isEmpty(originPage))
                            cyclingIntent.putExtra("page_from", originPage);
                        try {
                            startActivity(cyclingIntent);
                        } catch (Exception ex) {
                            CommonLogger.w(TAG, "unable to start cycling activity");
                        }
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "骑行", "骑行",
                                VivoAccountManager.getInstance().getAccountBean().getOpenId());
                    } else {
                        showGpsPormote();
                    }
                    break;
                case R.id.tv_sport_music:
                    // The action given here is replaced by ACTION_MAIN below, so the intent
                    // resolves to the launcher entry of the package that setPackage names.
                    Intent intentMusic = new Intent("android.intent.action.MUSIC_PLAYER");
                    intentMusic.setPackage("com.android.bbkmusic");
                    intentMusic.setAction(Intent.ACTION_MAIN);
                    intentMusic.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentMusic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        startActivity(intentMusic);
                    } catch (Exception ex) {
                        CommonLogger.w(TAG, "unable to start music activity");
                    }
                    SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "音乐", "i音乐",
                            VivoAccountManager.getInstance().getAccountBean().getOpenId());
                    break;
                case R.id.ll_sport_run_routes:
                    // Checked again at click time because the platform may have been removed since
                    // initViews made the entry visible.
                    if (HybridPlatformUtils.isHybridPlatformInstalled(getApplicationContext())) {
                        HybridPlatformUtils.openHybridApp(getApplicationContext(), QUICK_APP_YUE_DONG_QUAN, URI_QUICK_APP_YUE_DONG_QUAN_RUN_ROUTE, null, null, null);
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "附近跑场", "3#" +
                                URI_QUICK_APP_YUE_DONG_QUAN_RUN_ROUTE, VivoAccountManager.getInstance().getAccountBean().getOpenId());
                    }
                    break;
            }
        }
    };
}
