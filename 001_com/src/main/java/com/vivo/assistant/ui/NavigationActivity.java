package com.vivo.assistant.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.Coordinate;
import com.autonavi.its.protocol.restapi.ReqCoordinateConvert;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapcom.search.sug.SuggestionResult;
import com.baidu.mapcom.search.sug.SuggestionSearch;
import com.baidu.mapcom.search.sug.SuggestionSearchOption;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.auth.UiAuthUtils;
import app.notify.HotelCardReporter;
import telvavia.CardManagerImpl;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import dialog.AlertDialogBuilder;
import zenleria.FfpmReporter;
import app.mapsdk.GDMapSdkInit;
import app.transit.AppUtils;
import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;
import app.resource.ResourceUtils;
import task.SafeRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements three listener interfaces for its own asynchronous work: Baidu suggestion results,
 * the coordinate-conversion request callbacks, and AMap input tips. The same fields are written
 * from the main thread, from FlightInfoLoader on a CPU task, and from these callbacks. For that
 * reason the lists must exist before a search is sent, and onDestroy nulls them so that a late
 * suggestion or tip callback skips collecting.
 */
public class NavigationActivity extends BaseFixMemActivity implements OnGetSuggestionResultListener, ReqCallback, Inputtips.InputtipsListener {
    private static final String TAG = "VivoAssistant.NavigationActivity";
    /**
     * Keyword or place name for the destination. It is used as the search keyword and as the
     * fallback display name, and it is concatenated unencoded into the Baidu URIs.
     */
    public String destAddress;
    /**
     * City that narrows suggestion searches. It is normalized to "" when absent and trimmed per
     * type: the first matching province prefix is removed for hotels, and one final character is
     * removed for trains.
     */
    public String destCity;
    /**
     * Display name passed to AMap. It is set from the picked suggestion and falls back to
     * destAddress when empty.
     */
    public String destName;
    /**
     * Coordinates handed to the map apps. They must be set before launchNavigationApp runs,
     * because both navigation paths read them directly.
     */
    public AiePosition destination;
    /**
     * A value of 1, together with inPolymericMode being false, selects the hotel-exposure report
     * in every report method. It is read from the intent and defaults to 0.
     */
    public int fromPageLevel;
    /**
     * Baidu suggestion client. It stays null if creating it throws in onCreate, and
     * startBaiduSuggestionSearch then sends nothing.
     */
    public SuggestionSearch suggestionSearch;
    /**
     * Names and points are parallel lists: every add pairs one name with one point, so a picker
     * row index selects the matching point in pickListener.
     */
    public ArrayList<String> suggestionNames;
    public ArrayList<LatLng> suggestionPoints;
    // Province prefixes removed from a hotel's city before searching
    public final String[] provinceNames = new String[]{"河北", "山西", "吉林", "辽宁", "黑龙江", "陕西", "甘肃", "青海", "山东", "福建", "浙江", "台湾", "河南", "湖北", "湖南", "江西", "江苏", "安徽", "广东", "海南", "四川", "贵州", "云南"};
    public Dialog pickerDialog = null;
    /**
     * Flight notification id as text. It stays empty unless the notification_id extra is positive,
     * and FlightInfoLoader skips the card lookup when it is empty.
     */
    public String ticketId = "";
    /**
     * Trip type 0 to 4 (flight, hotel, parking, train, commute) that selects branches throughout
     * the class. It is -1 until onCreate reads the extra, which itself defaults to 0.
     */
    public int navigationType = -1;
    public int notificationId = -1;
    /**
     * Only affects getReportTag: when inPolymericMode is false, it turns the flight and train tags
     * into their agg_ variants.
     */
    public boolean polymericCard = false;
    public byte navigationAppState = 0;
    /**
     * When true, the launch paths skip the task-open transition override after starting the map
     * app.
     */
    public boolean clickFromMiraFen = false;
    /**
     * Selects the polymeric-page report in the report methods and cancels the agg_ tag in
     * getReportTag.
     */
    public boolean inPolymericMode = false;
    public String endCity = "";
    /**
     * Reported country code. onCreate restores CN when the extra is missing or empty.
     */
    public String countryCode = "CN";
    public String travelTicketSource = "";
    /**
     * When false, every report method returns without posting a task.
     */
    public boolean dataReportEnabled = true;
    /**
     * Context handed to ActivityTransitions after a map app has been started.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(this);
    /**
     * Runs the delayed finish after the picker closes. onDestroy clears its queue and then nulls
     * it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * which is the tapped row of the picker built from suggestionNames. The size check rejects an
     * index past the points list, and a null point stops the flow without launching anything.
     * Example: tapping row 2 of three navigates to suggestionPoints.get(2), named by
     * suggestionNames.get(2), or by destAddress if that name is empty.
     */
    public final DialogInterface.OnClickListener pickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (NavigationActivity.this.suggestionPoints != null && NavigationActivity.this.suggestionPoints.size() > which) {
                if (NavigationActivity.this.suggestionPoints.get(which) == null) {
                    JoviLog.debug("VivoAssistant.NavigationActivity", "points [" + which + "] is null, pls check");
                    return;
                }
                NavigationActivity.this.destination = new AiePosition(((LatLng) NavigationActivity.this.suggestionPoints.get(which)).latitude, ((LatLng) NavigationActivity.this.suggestionPoints.get(which)).longitude);
                NavigationActivity.this.destName = (String) NavigationActivity.this.suggestionNames.get(which);
                if (TextUtils.isEmpty(NavigationActivity.this.destName)) {
                    NavigationActivity.this.destName = NavigationActivity.this.destAddress;
                }
                NavigationActivity.this.launchNavigationApp();
            }
        }
    };

    private Activity getActivity() {
        return this;
    }

    /**
     * Reads the type-specific extras and starts one of three flows. Parking and commute send
     * coordinates straight to launchNavigationApp, hotels open a keyword search in a map app, and
     * flights (via FlightInfoLoader) and trains run a suggestion search that fills the lists. An
     * unknown type only logs, which leaves the activity open until onStop finishes it.
     */
    private void startNavigationByType() {
        JoviLog.debug(TAG, "mNavigationType is " + this.navigationType);
        double destinationLat;
        double destinationLon;
        switch (this.navigationType) {
            case 0:
                int flightNotificationId = -1;
                try {
                    // destination_address takes priority; navigation_destination is read only when
                    // it is empty.
                    this.destAddress = getIntent().getStringExtra("destination_address");
                    if (TextUtils.isEmpty(this.destAddress)) {
                        this.destAddress = getIntent().getStringExtra("navigation_destination");
                    }
                    this.destCity = getIntent().getStringExtra("destination_city");
                    flightNotificationId = getIntent().getIntExtra("notification_id", -1);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "[NAVIGATION_TYPE_FLIGHT] e : ", e);
                }
                // Only a positive id becomes ticketId. A value of -1 or 0 leaves it empty, so the
                // loader skips the card lookup.
                if (flightNotificationId > 0) {
                    this.ticketId = String.valueOf(flightNotificationId);
                }
                // The lists must exist before any search result arrives, because both result
                // callbacks skip collecting when either list is null.
                this.suggestionNames = new ArrayList();
                this.suggestionPoints = new ArrayList();
                FlightInfoLoader flightInfoLoader = new FlightInfoLoader();
                // The card store is read off the main thread. FlightInfoLoader calls
                // dispatchSearchByMapType itself, so this case returns without searching.
                SdkServiceRegistry.getService(IThread.class).postCpuTask(flightInfoLoader);
                return;
            case 1:
                try {
                    this.destAddress = getIntent().getStringExtra("destination_address");
                    this.destCity = getIntent().getStringExtra("destination_city");
                    if (TextUtils.isEmpty(this.destAddress)) {
                        this.destAddress = getIntent().getStringExtra("navigation_destination");
                    }
                } catch (Exception e2) {
                    JoviLog.errorWithThrowable(TAG, "[NAVIGATION_TYPE_HOTEL] e : ", e2);
                }
                this.suggestionNames = new ArrayList();
                this.suggestionPoints = new ArrayList();
                // With no city, the keyword search still goes ahead; only the city is normalized
                // to an empty string.
                if (TextUtils.isEmpty(this.destCity)) {
                    this.destCity = "";
                    JoviLog.debug(TAG, "can't catch destcity, no sugesstion list");
                    startAvailableMapSearch();
                    return;
                }
                // Removes only the first listed province that appears anywhere in the city.
                // Example: 广东广州 matches 广东 and becomes 广州, and no later entry is checked after the
                // break.
                for (String remove : this.provinceNames) {
                    if (this.destCity.contains(remove)) {
                        this.destCity = this.destCity.replace(remove, "");
                        break;
                    }
                }
                JoviLog.debug(TAG, "destaddress NAVIGATION_TYPE_HOTEL == " + this.destAddress);
                JoviLog.debug(TAG, "destcity == " + this.destCity);
                // Hotels skip the suggestion list and open a keyword search in an installed map
                // app.
                startAvailableMapSearch();
                return;
            case 2:
                // Latitude is reset here so that a failure before it is read still leaves 0.0.
                destinationLat = 0.0d;
                try {
                    this.destAddress = getIntent().getStringExtra("navigation_destination");
                    JoviLog.debug(TAG, "destaddress NAVIGATION_TYPE_PARK ==" + this.destAddress);
                    destinationLat = getIntent().getDoubleExtra("navigation_destination_lat", 0.0d);
                    destinationLon = getIntent().getDoubleExtra("navigation_destination_lon", 0.0d);
                } catch (Exception e3) {
                    JoviLog.errorWithThrowable(TAG, "[NAVIGATION_TYPE_PARK] e : ", e3);
                    destinationLon = 0.0d;
                }
                // Any non-positive coordinate ends the flow. This includes the 0.0 default of a
                // missing extra and the longitude zeroed by the catch block. Example: latitude
                // 39.9 with no longitude extra gives a longitude of 0.0, so the activity finishes.
                if (destinationLat <= 0.0d || destinationLon <= 0.0d) {
                    JoviLog.debug(TAG, "no destinaition, plese check");
                    finishActivity();
                    return;
                } else {
                    this.destination = new AiePosition(destinationLat, destinationLon);
                    JoviLog.debug(TAG, "mDestination before startNavi is " + this.destination);
                    launchNavigationApp();
                    finishActivity();
                    return;
                }
            case 3:
                try {
                    this.destAddress = getIntent().getStringExtra("destination_address");
                    this.destCity = getIntent().getStringExtra("destination_city");
                    if (TextUtils.isEmpty(this.destAddress)) {
                        this.destAddress = getIntent().getStringExtra("navigation_destination");
                    }
                } catch (Exception e4) {
                    JoviLog.errorWithThrowable(TAG, "[NAVIGATION_TYPE_TRAIN] e : ", e4);
                }
                this.suggestionNames = new ArrayList();
                this.suggestionPoints = new ArrayList();
                // An empty city is normalized to "" for the query. Otherwise, a city ending in the
                // resource suffix loses exactly one character; for example, a four-character name
                // ending in it keeps its first three characters.
                if (TextUtils.isEmpty(this.destCity)) {
                    this.destCity = "";
                } else if (this.destCity.endsWith(ResourceUtils.getString(2131234276))) {
                    this.destCity = this.destCity.substring(0, this.destCity.length() - 1);
                }
                JoviLog.debug(TAG, "destaddress == " + this.destAddress);
                JoviLog.debug(TAG, "destcity == " + this.destCity);
                // Trains go through a suggestion search so that the user can pick among several
                // candidates.
                dispatchSearchByMapType();
                return;
            case 4:
                destinationLat = 0.0d;
                try {
                    this.destAddress = getIntent().getStringExtra("navigation_destination");
                    JoviLog.debug(TAG, "destaddress NAVIGATION_TYPE_COMMUTE ==" + this.destAddress);
                    destinationLat = getIntent().getDoubleExtra("navigation_destination_lat", 0.0d);
                    destinationLon = getIntent().getDoubleExtra("navigation_destination_lon", 0.0d);
                } catch (Exception e32) {
                    JoviLog.errorWithThrowable(TAG, "[NAVIGATION_TYPE_COMMUTE] e : ", e32);
                    destinationLon = 0.0d;
                }
                // Same coordinate rule as parking. Unlike parking, a successful launch does not
                // call finishActivity here; the launch paths and onStop end the activity instead.
                if (destinationLat <= 0.0d || destinationLon <= 0.0d) {
                    JoviLog.debug(TAG, "no destinaition, plese check");
                    finishActivity();
                    return;
                } else {
                    this.destination = new AiePosition(destinationLat, destinationLon);
                    JoviLog.debug(TAG, "mDestination before startNavi is " + this.destination);
                    launchNavigationApp();
                    return;
                }
            default:
                // Unknown types only log; the activity stays open until something else finishes
                // it.
                JoviLog.debug(TAG, "No navigation type, please check!!::" + this.navigationType);
                return;
        }
    }

    /**
     * Chooses the navigation app from AppUtils.resolveMapSdkByInstall. With 2, it prefers the
     * Baidu app when installed and otherwise takes the AMap route through
     * requestCoordinateConvert. With 1, it prefers the AMap route when that app is installed and
     * otherwise uses Baidu. Any other value launches nothing. The AMap route is asynchronous:
     * startGaodeNavigation runs only from onSuccess after the conversion returns.
     */
    private void launchNavigationApp() {
        String.valueOf(this.navigationAppState);
        if (AppUtils.resolveMapSdkByInstall() == 2) {
            if (isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
                String.valueOf(1);
                startBaiduNavigation();
                return;
            }
            String.valueOf(2);
            requestCoordinateConvert();
        } else if (AppUtils.resolveMapSdkByInstall() != 1) {
        } else {
            if (isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
                String.valueOf(2);
                requestCoordinateConvert();
                return;
            }
            String.valueOf(1);
            startBaiduNavigation();
        }
    }

    /**
     * Sends the destination longitude, then latitude, with the type string baidu, using the key
     * stored under lbs.amap.com.normal. The result comes back to this activity's ReqCallback
     * methods. A thrown exception is only logged, so no app opens on that path.
     */
    public void requestCoordinateConvert() {
        try {
            new ReqCoordinateConvert(RequestManager.getUserKey("lbs.amap.com.normal"), this.destination.getLongitude(), this.destination.getLatitude(), "baidu").doRequest(this);
        } catch (Exception e) {
            JoviLog.error(TAG, "coordTypeChange fail, " + e.getMessage());
        }
    }

    /**
     * Posts one report on an IO task and picks its kind from page level and mode. fromPageLevel 1
     * outside polymeric mode reports a hotel exposure. Polymeric mode reports the polymeric page,
     * with endCity formatted into a resource string. Every other case reports a card click. Unlike
     * the other variants, its polymeric branch also reports flights, and its card click never
     * carries an id.
     */
    public final void reportBaiduNavigation() {
        if (this.dataReportEnabled) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    if (NavigationActivity.this.fromPageLevel == 1 && !NavigationActivity.this.inPolymericMode) {
                        HotelCardReporter.reportHotelExposure(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, ResourceUtils.getString(2131234133), NavigationActivity.this.notificationId);
                    } else if (NavigationActivity.this.inPolymericMode) {
                        DataReporter.reportPolymericPage(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, VivoAssistantApplication.getAppFrameApplication().getString(2131236265, new Object[]{NavigationActivity.this.endCity}));
                    } else {
                        HotelCardReporter.reportCardClick(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), null, "1#com.baidu.BaiduMap", NavigationActivity.this.notificationId);
                    }
                }
            });
        }
    }

    /**
     * Same three-way choice as reportBaiduNavigation, labelled with the AMap package.
     * Polymeric-mode reports are dropped for flights (type 0), and a card click from the order
     * source adds an id= extra. Example: fromPageLevel 0, polymeric mode off and source order
     * produce a card click with id= followed by a resource string.
     */
    public final void reportGaodeNavigation() {
        if (this.dataReportEnabled) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    JoviLog.debug(NavigationActivity.TAG, "dataReportGD: mInPolymericMode=" + NavigationActivity.this.inPolymericMode + ",mNavigationType= " + NavigationActivity.this.navigationType);
                    if (NavigationActivity.this.fromPageLevel == 1 && !NavigationActivity.this.inPolymericMode) {
                        HotelCardReporter.reportHotelExposure(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.autonavi.minimap", NavigationActivity.this.countryCode, ResourceUtils.getString(2131234133), NavigationActivity.this.notificationId);
                    } else if (NavigationActivity.this.inPolymericMode) {
                        String endCity = VivoAssistantApplication.getAppFrameApplication().getString(2131236265, new Object[]{NavigationActivity.this.endCity});
                        if (NavigationActivity.this.navigationType != 0) {
                            DataReporter.reportPolymericPage(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.autonavi.minimap", NavigationActivity.this.countryCode, endCity);
                        }
                    } else {
                        String str = "order".equals(NavigationActivity.this.travelTicketSource) ? "id=" + ResourceUtils.getString(2131234037) : null;
                        HotelCardReporter.reportCardClick(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), str, "1#com.autonavi.minimap", NavigationActivity.this.notificationId);
                    }
                }
            });
        } else {
            JoviLog.debug(TAG, "dataReportGD,return");
        }
    }

    /**
     * Same reports as reportGaodeNavigation but without its debug logs. It is posted by the AMap
     * keyword-search path.
     */
    public final void reportGaodeNavigationQuiet() {
        if (this.dataReportEnabled) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    if (NavigationActivity.this.fromPageLevel == 1 && !NavigationActivity.this.inPolymericMode) {
                        HotelCardReporter.reportHotelExposure(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.autonavi.minimap", NavigationActivity.this.countryCode, ResourceUtils.getString(2131234133), NavigationActivity.this.notificationId);
                    } else if (NavigationActivity.this.inPolymericMode) {
                        if (NavigationActivity.this.navigationType != 0) {
                            String endCity = VivoAssistantApplication.getAppFrameApplication().getString(2131236265, new Object[]{NavigationActivity.this.endCity});
                            DataReporter.reportPolymericPage(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.autonavi.minimap", NavigationActivity.this.countryCode, endCity);
                        }
                    } else {
                        String str = "order".equals(NavigationActivity.this.travelTicketSource) ? "id=" + ResourceUtils.getString(2131234037) : null;
                        HotelCardReporter.reportCardClick(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), str, "1#com.autonavi.minimap", NavigationActivity.this.notificationId);
                    }
                }
            });
        }
    }

    /**
     * Baidu-labelled twin of reportGaodeNavigationQuiet, posted by the Baidu place search. Unlike
     * reportBaiduNavigation, it skips flights in polymeric mode and adds the id= extra for the
     * order source.
     */
    public final void reportBaiduNavigationQuiet() {
        if (this.dataReportEnabled) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    if (NavigationActivity.this.fromPageLevel == 1 && !NavigationActivity.this.inPolymericMode) {
                        HotelCardReporter.reportHotelExposure(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, ResourceUtils.getString(2131234133), NavigationActivity.this.notificationId);
                    } else if (NavigationActivity.this.inPolymericMode) {
                        if (NavigationActivity.this.navigationType != 0) {
                            String endCity = VivoAssistantApplication.getAppFrameApplication().getString(2131236265, new Object[]{NavigationActivity.this.endCity});
                            DataReporter.reportPolymericPage(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, endCity);
                        }
                    } else {
                        String str = "order".equals(NavigationActivity.this.travelTicketSource) ? "id=" + ResourceUtils.getString(2131234037) : null;
                        HotelCardReporter.reportCardClick(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), str, "1#com.baidu.BaiduMap", NavigationActivity.this.notificationId);
                    }
                }
            });
        }
    }

    /**
     * Baidu-labelled report that follows the AMap variant's rules and logging.
     * startBaiduNavigation posts it for every type except parking.
     */
    public final void reportOtherNavigation() {
        if (this.dataReportEnabled) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    JoviLog.debug(NavigationActivity.TAG, "dataReportOther: mInPolymericMode=" + NavigationActivity.this.inPolymericMode + ",mNavigationType= " + NavigationActivity.this.navigationType);
                    if (NavigationActivity.this.fromPageLevel == 1 && !NavigationActivity.this.inPolymericMode) {
                        HotelCardReporter.reportHotelExposure(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, ResourceUtils.getString(2131234133), NavigationActivity.this.notificationId);
                    } else if (NavigationActivity.this.inPolymericMode) {
                        String endCity = VivoAssistantApplication.getAppFrameApplication().getString(2131236265, new Object[]{NavigationActivity.this.endCity});
                        if (NavigationActivity.this.navigationType != 0) {
                            DataReporter.reportPolymericPage(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), "1#com.baidu.BaiduMap", NavigationActivity.this.countryCode, endCity);
                        }
                    } else {
                        String str = "order".equals(NavigationActivity.this.travelTicketSource) ? "id=" + ResourceUtils.getString(2131234037) : null;
                        HotelCardReporter.reportCardClick(NavigationActivity.this.getNavigationTypeName(), NavigationActivity.this.getReportTag(), ResourceUtils.getString(2131234134), str, "1#com.baidu.BaiduMap", NavigationActivity.this.notificationId);
                    }
                }
            });
        } else {
            JoviLog.debug(TAG, "dataReportOther,return");
        }
    }

    /**
     * Once isFinishing is true, later calls only log. This matters because several paths call it
     * more than once, for example startBaiduNavigation through startActivityAndFinish and then
     * directly. On SDK levels at or above AppUtils.apiLevelP, the exit transition is turned off.
     */
    public final void finishActivity() {
        JoviLog.debug(TAG, "finishActivity");
        if (isFinishing()) {
            JoviLog.debug(TAG, "finishActivity already done");
        } else if (AppUtils.sdkVersion >= AppUtils.apiLevelP) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
        }
    }

    /**
     * Builds the search keyword for a departure airport. Two airport names compared against
     * resources map to fixed resource strings. Any other name gets a suffix resource appended
     * unless it already ends with it, and then the terminal if that is non-empty. Example: airport
     * A without the suffix and terminal T2 give A + suffix + T2. airport must be non-null, because
     * endsWith is called on it.
     */
    public final String buildTerminalName(String airport, String terminal) {
        if (ResourceUtils.getString(2131233852).equals(airport)) {
            return ResourceUtils.getString(2131234460) + ResourceUtils.getString(2131234083);
        }
        if (ResourceUtils.getString(2131233850).equals(airport)) {
            return ResourceUtils.getString(2131233751) + ResourceUtils.getString(2131234083);
        }
        String str = airport.endsWith(ResourceUtils.getString(2131230893)) ? airport : airport + ResourceUtils.getString(2131230893);
        if (!TextUtils.isEmpty(terminal)) {
            return str + terminal;
        }
        return str;
    }

    /**
     * Tags the src parameter of the Baidu URIs by trip type; for example, a train yields .train.
     * Unknown types add nothing.
     */
    public final String getUriSuffix() {
        switch (this.navigationType) {
            case 0:
                JoviLog.debug(TAG, "NAVIGATION_TYPE_FLIGHT");
                return ".flight";
            case 1:
                JoviLog.debug(TAG, "NAVIGATION_TYPE_HOTEL");
                return ".hotel";
            case 2:
                JoviLog.debug(TAG, "NAVIGATION_TYPE_PARK");
                return ".park";
            case 3:
                JoviLog.debug(TAG, "NAVIGATION_TYPE_TRAIN");
                return ".train";
            case 4:
                JoviLog.debug(TAG, "NAVIGATION_TYPE_COMMUTE");
                return ".commute";
            default:
                JoviLog.debug(TAG, "unknow type");
                return "";
        }
    }

    /**
     * Any lookup failure, including a package that is not installed, is logged and returned as
     * null.
     */
    public final PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getPackageInfo Exception:", e);
            return null;
        }
    }

    /**
     * Type name sent with every report; unknown types give an empty string.
     */
    public final String getNavigationTypeName() {
        switch (this.navigationType) {
            case 0:
                return "FLIGHT";
            case 1:
                return "HOTEL";
            case 2:
                return "PARKING";
            case 3:
                return "TRAIN";
            case 4:
                return "COMMUTE";
            default:
                return "";
        }
    }

    /**
     * Short report tag per type. Flight and train get the agg_ prefix only when the card is
     * polymeric and polymeric mode is off. Example: type 3 with polymericCard true and
     * inPolymericMode false gives agg_tr; with inPolymericMode true it gives tr.
     */
    public final String getReportTag() {
        switch (this.navigationType) {
            case 0:
                return (!this.polymericCard || this.inPolymericMode) ? "fl" : "agg_fl";
            case 1:
                return "ht";
            case 2:
                return "pk";
            case 3:
                return (!this.polymericCard || this.inPolymericMode) ? "tr" : "agg_tr";
            case 4:
                return "sf_drv";
            default:
                return "";
        }
    }

    public final boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfoOrNull(context, packageName) != null;
    }

    /**
     * Fallback used when no suggestion point exists: opens a route to a name only, without
     * coordinates, following AppUtils.getMapSdkChoice. Choice 2 builds a Baidu driving direction
     * from the raw destAddress. Choice 1 builds an AMap route plan from the encoded destName, with
     * t=2 for parking and 0 otherwise. Other choices open nothing. Launch failures are caught and
     * logged. It neither reports nor finishes; its caller finishes.
     */
    public final void launchMapApp() {
        JoviLog.debug(TAG, "lunchMap E");
        Intent intent = new Intent();
        try {
            if (AppUtils.getMapSdkChoice() == 2) {
                if (TextUtils.isEmpty(this.destAddress)) {
                    this.destAddress = "";
                }
                String uri = "baidumap://map/direction?destination=name:" + this.destAddress + "&mode=driving&src=com.vivo.assistant" + getUriSuffix();
                intent.setData(Uri.parse(uri));
                intent.setPackage("com.baidu.BaiduMap");
                JoviLog.debug(TAG, "uri == " + uri);
                intent.setFlags(335544320);
                getApplicationContext().startActivity(intent);
            } else if (AppUtils.getMapSdkChoice() == 1) {
                int t = 0;
                if (this.navigationType == 2) {
                    t = 2;
                }
                // destName falls back to destAddress, and then to "" when both are empty, so the
                // format always receives a string.
                if (TextUtils.isEmpty(this.destName)) {
                    this.destName = TextUtils.isEmpty(this.destAddress) ? "" : this.destAddress;
                }
                String uri = String.format(Locale.getDefault(), "amapuri://route/plan/?dname=%s&dev=%d&t=%d", Uri.encode(this.destName), 0, t);
                intent.setData(Uri.parse(uri));
                JoviLog.debug(TAG, "uri == " + uri);
                intent.setFlags(335544320);
                getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) {
            JoviLog.debug(TAG, "lunchMap " + e.toString());
        }
        JoviLog.debug(TAG, "lunchMap X");
    }

    /**
     * Acts on the collected suggestions. Exactly one point navigates to it at once. Two or more
     * points show a dialog listing the names; there are at most four, because the collectors stop
     * there. A null or empty point list falls back to launchMapApp and finishes. Points without
     * any names end the flow.
     */
    public final void showSuggestionPicker() {
        if (this.suggestionPoints != null && this.suggestionPoints.size() == 1) {
            this.destination = new AiePosition(this.suggestionPoints.get(0).latitude, this.suggestionPoints.get(0).longitude);
            JoviLog.debug(TAG, "only one point was find,destination is " + this.destination);
            launchNavigationApp();
        } else if (this.suggestionPoints != null && this.suggestionPoints.size() != 0) {
            if (this.suggestionNames == null || this.suggestionNames.size() == 0) {
                JoviLog.debug(TAG, "suggesstion list is empty, pls check.");
                finishActivity();
                return;
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(this, -1).setTitle(2131236259);
            ArrayList arrayList = this.suggestionNames;
            // Any key event on the dialog schedules a finish 360 ms later and returns false, so
            // the dialog still handles the key itself; for example, back also cancels the dialog.
            // Repeated finishes are harmless because finishActivity checks isFinishing.
            this.pickerDialog = builder.setItems((CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]), this.pickListener).setCancelable(true).setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    NavigationActivity.this.mainHandler.postDelayed(new SafeRunnable() {
                        public void catchRun() {
                            NavigationActivity.this.finishActivity();
                        }
                    }, 360);
                    return false;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Cancelling the dialog, by back or by an outside touch, schedules the same
                // delayed finish.
                public void onCancel(DialogInterface dialog) {
                    NavigationActivity.this.mainHandler.postDelayed(new SafeRunnable() {
                        public void catchRun() {
                            NavigationActivity.this.finishActivity();
                        }
                    }, 360);
                }
            }).setNegativeButton(getApplicationContext().getString(2131231887), new DialogInterface.OnClickListener() {
                // The negative button finishes after a shorter delay, 300 ms.
                public void onClick(DialogInterface dialog, int which) {
                    NavigationActivity.this.mainHandler.postDelayed(new SafeRunnable() {
                        public void catchRun() {
                            NavigationActivity.this.finishActivity();
                        }
                    }, 300);
                }
            }).create();
            WindowManager.LayoutParams params = this.pickerDialog.getWindow().getAttributes();
            params.gravity = 80;
            params.width = -1;
            params.height = -2;
            // An outside touch cancels the dialog, which reaches onCancel and its delayed finish.
            this.pickerDialog.setCanceledOnTouchOutside(true);
            this.pickerDialog.create();
            this.pickerDialog.show();
            JoviLog.debug(TAG, "sugesstionList.toArray(new CharSequence[sugesstionList.size()]) is " + Arrays.toString(this.suggestionNames.toArray(new CharSequence[this.suggestionNames.size()])));
        } else {
            JoviLog.debug(TAG, "points is null, pls check");
            launchMapApp();
            finishActivity();
        }
    }

    /**
     * Launches through the application context. A failed start, such as no app handling the URI,
     * is caught and logged, and the activity finishes either way.
     */
    public final void startActivityAndFinish(Intent launchIntent) {
        JoviLog.debug(TAG, "startActivityAndFinishSelf");
        try {
            getApplicationContext().startActivity(launchIntent);
        } catch (Exception e) {
            JoviLog.warn(TAG, "error:" + e.getMessage());
        }
        finishActivity();
    }

    /**
     * Opens an AMap keyword navigation for the encoded destAddress, with this package as the
     * source, and posts the quiet report before launching. An exception while building the intent
     * is reported to FfpmReporter with sub-code 10004_41_2, the same sub-code startInputTipsSearch
     * uses.
     */
    public void startGaodeSearch() {
        try {
            String uri = String.format("androidamap://keywordNavi?sourceApplication=%s&keyword=%s&style=2", new Object[]{getPackageName(), Uri.encode(this.destAddress)});
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(335544320);
            intent.setData(Uri.parse(uri));
            reportGaodeNavigationQuiet();
            startActivityAndFinish(intent);
        } catch (Exception e) {
            FfpmReporter.reportFfpmWithTwoExData("10004_41", 2, 1, "10004_41_2", getNavigationTypeName(), e.getMessage());
            JoviLog.debug(TAG, "startGDSearch exception: " + e.getMessage());
        }
    }

    /**
     * Keyword-search fallback chosen by getMapSdkChoice, not resolveMapSdkByInstall. Choice 2
     * prefers the Baidu place search if that app is installed and otherwise uses the AMap keyword
     * search. Choice 1 prefers AMap and otherwise uses Baidu. Other values do nothing. The
     * installed check goes through PackageRecord with the application context.
     */
    public final void startAvailableMapSearch() {
        if (AppUtils.getMapSdkChoice() == 2) {
            if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap")) {
                startBaiduPoiSearch();
            } else {
                startGaodeSearch();
            }
        } else if (AppUtils.getMapSdkChoice() != 1) {
        } else {
            if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
                startGaodeSearch();
            } else {
                startBaiduPoiSearch();
            }
        }
    }

    /**
     * Opens a Baidu direction to destAddress with the destination coordinates. Parking uses
     * walking mode with a fixed src; other types use driving mode with a type-specific src. Each
     * branch reports, starts the app and finishes, then overrides the task-open animation unless
     * clickFromMiraFen is set.
     */
    public void startBaiduNavigation() {
        LatLng ll = new LatLng(this.destination.getLatitude(), this.destination.getLongitude());
        try {
            if (this.navigationType == 2) {
                Intent intent = new Intent();
                String uri = "baidumap://map/direction?destination=name:" + this.destAddress + "|latlng:" + ll.latitude + "," + ll.longitude + "&mode=walking&src=vivo_brand.fuyiping.parkcard.walknavi.mianfei.hfive";
                intent.setData(Uri.parse(uri));
                JoviLog.debug(TAG, "uri == " + uri);
                intent.setFlags(335544320);
                intent.setPackage("com.baidu.BaiduMap");
                reportBaiduNavigation();
                startActivityAndFinish(intent);
                if (!this.clickFromMiraFen) {
                    ActivityTransitions.overrideTaskOpenAnimation(this.contextRef.get());
                }
            } else {
                Intent intent = new Intent();
                String uri = "baidumap://map/direction?destination=name:" + this.destAddress + "|latlng:" + ll.latitude + "," + ll.longitude + "&mode=driving&src=com.vivo.assistant" + getUriSuffix();
                intent.setData(Uri.parse(uri));
                intent.setPackage("com.baidu.BaiduMap");
                JoviLog.debug(TAG, "uri == " + uri);
                intent.setFlags(335544320);
                reportOtherNavigation();
                startActivityAndFinish(intent);
                if (!this.clickFromMiraFen) {
                    ActivityTransitions.overrideTaskOpenAnimation(this.contextRef.get());
                }
            }
        } catch (ActivityNotFoundException e) {
            JoviLog.debug(TAG, "e in startNaviForBD is " + e.toString());
        }
        // Reached after either branch and after the catch; when the activity is already finishing,
        // this call only logs.
        finishActivity();
    }

    /**
     * Called from onSuccess with the converted destination. It builds an AMap route plan from the
     * latitude, longitude, encoded destName, dev 0 and t (2 for parking, 0 otherwise). Parking
     * uses a fixed sourceApplication, while other types use this package name. It then reports,
     * starts and finishes, and applies the transition override unless clickFromMiraFen is set.
     */
    public final void startGaodeNavigation() {
        int t = 0;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        if (this.navigationType == 2) {
            t = 2;
        }
        JoviLog.debug(TAG, "type:" + t);
        if (TextUtils.isEmpty(this.destName)) {
            this.destName = this.destAddress;
        }
        String uri = String.format("amapuri://route/plan/?sourceApplication=%s&dlat=%f&dlon=%f3&dname=%s&dev=%d&t=%d", new Object[]{this.navigationType == 2 ? "mfr_tri_free_card_parking2_vivo" : getPackageName(), Double.valueOf(this.destination.getLatitude()), Double.valueOf(this.destination.getLongitude()), Uri.encode(this.destName), Integer.valueOf(0), Integer.valueOf(t)});
        JoviLog.debug(TAG, "naviforGD dat:" + uri);
        intent.setData(Uri.parse(uri));
        intent.setFlags(335544320);
        try {
            reportGaodeNavigation();
            startActivityAndFinish(intent);
            if (!this.clickFromMiraFen) {
                ActivityTransitions.overrideTaskOpenAnimation(this.contextRef.get());
            }
        } catch (ActivityNotFoundException e) {
            JoviLog.debug(TAG, "e is " + e.toString());
        }
    }

    /**
     * Opens a Baidu place search for the raw destAddress, tagged by getUriSuffix, after posting
     * the quiet Baidu report. Failures are reported with sub-code 10004_41_1.
     */
    public void startBaiduPoiSearch() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/place/search?query=" + this.destAddress + "&src=com.vivo.assistant" + getUriSuffix()));
            intent.setFlags(335544320);
            reportBaiduNavigationQuiet();
            startActivityAndFinish(intent);
        } catch (Exception e) {
            FfpmReporter.reportFfpmWithTwoExData("10004_41", 2, 1, "10004_41_1", getNavigationTypeName(), e.getMessage());
            JoviLog.error(TAG, "startPoiNearbySearch exception: " + e.getMessage());
        }
    }

    /**
     * Sends the suggestion query to the SDK that matches getMapSdkChoice: 1 uses AMap input tips,
     * 2 uses Baidu suggestions, and any other value finishes. It is called on the main thread for
     * trains and on the CPU task thread from FlightInfoLoader.
     */
    public final void dispatchSearchByMapType() {
        int mapSdkChoice = AppUtils.getMapSdkChoice();
        switch (mapSdkChoice) {
            case 1:
                startInputTipsSearch();
                return;
            case 2:
                startBaiduSuggestionSearch();
                return;
            default:
                JoviLog.error(TAG, "Wrong Choose:" + mapSdkChoice);
                finishActivity();
                return;
        }
    }

    /**
     * Gatekeeping runs in a fixed order. Without card permission, it opens GuideActivity and
     * finishes. Without a network, or when AssistantManagerService is not running, it shows a
     * toast and finishes. Only after these checks are the extras read, all inside one try, so
     * fields after a failing read keep their defaults. startNavigationByType then begins the flow.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UiAuthUtils.isAiCardEnabled(this)) {
            if (!LocationNetworkUtils.isNetworkConnected()) {
                JoviLog.debug(TAG, "no net connected,pls check!!!");
                Toast.makeText(this, getString(2131233517), 0).show();
                finishActivity();
                return;
            }
            if (AssistantManagerService.serviceRunning) {
                overridePendingTransition(0, 0);
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().setStatusBarColor(0);
                // The AMap SDK is initialized before startNavigationByType can reach the AMap
                // search and conversion calls.
                GDMapSdkInit.initGDSdk(getApplicationContext(), "NavigationActivity");
                try {
                    this.navigationType = getIntent().getIntExtra("navigation_type", 0);
                    this.polymericCard = getIntent().getBooleanExtra("is_polymeric_card", false);
                    this.navigationAppState = getIntent().getByteExtra("navigation_app_state", (byte) 0);
                    this.clickFromMiraFen = getIntent().getBooleanExtra("click_from_mirafen", false);
                    this.inPolymericMode = getIntent().getBooleanExtra("in_polymeric_mode", false);
                    this.fromPageLevel = getIntent().getIntExtra("from_page_level", 0);
                    this.endCity = getIntent().getStringExtra("navigation_end_city");
                    this.countryCode = getIntent().getStringExtra("navigation_country_code");
                    this.notificationId = getIntent().getIntExtra("notification_id", -1);
                    this.dataReportEnabled = getIntent().getBooleanExtra("navigation_data_report", true);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "[getExtra] e : ", e);
                }
                // A missing or empty country extra is restored to CN, which the report methods
                // send.
                if (TextUtils.isEmpty(this.countryCode)) {
                    this.countryCode = "CN";
                }
                try {
                    this.travelTicketSource = getIntent().getStringExtra("navigation_travel_ticket_source");
                } catch (Exception e2) {
                    JoviLog.errorWithThrowable(TAG, "[getStringExtra] e : ", e2);
                }
                JoviLog.debug(TAG, "onCreate mInPolymericMode: " + this.inPolymericMode + ",mNavigationType: " + this.navigationType + ",isDataReport:" + this.dataReportEnabled);
                try {
                    // A RuntimeException here leaves suggestionSearch null; no listener is then
                    // set and the Baidu search sends nothing.
                    this.suggestionSearch = SuggestionSearch.newInstance();
                } catch (RuntimeException e3) {
                    JoviLog.errorWithThrowable(TAG, "SuggestionSearch error", e3);
                }
                if (this.suggestionSearch != null) {
                    this.suggestionSearch.setOnGetSuggestionResultListener(this);
                }
                startNavigationByType();
                return;
            }
            JoviLog.debug(TAG, "Service is off,pls check!!!");
            Toast.makeText(this, getString(2131234798), 0).show();
            finishActivity();
            return;
        }
        JoviLog.debug(TAG, "onCreate isNoPermissionGranted to GuideActivity");
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * Baidu callback. A null result finishes the activity, and an error code falls back to a
     * keyword search in a map app. On success with both lists present, it collects valid entries
     * (non-empty key, non-null point, neither coordinate 0.0) and then calls showSuggestionPicker.
     * If onDestroy has already nulled the lists, nothing happens.
     */
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
            if (res == null) {
                JoviLog.debug(TAG, "can't get suggestion address, result is null");
                finishActivity();
                return;
            }
            JoviLog.debug(TAG, "can't get suggestion address, errorcode is " + res.error);
            startAvailableMapSearch();
        } else if (this.suggestionNames != null && this.suggestionPoints != null) {
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                if (info.key != null && !TextUtils.isEmpty(info.key) && info.pt != null && info.pt.longitude != 0.0d && info.pt.latitude != 0.0d && this.suggestionNames != null) {
                    // For trains, the first valid entry is always kept. Later entries are kept
                    // only if the key contains destAddress, or destCity plus a resource suffix.
                    // Example: with destCity X, a second entry whose key contains X + suffix is
                    // kept, and one matching neither is dropped.
                    if (this.navigationType == 3) {
                        if (this.suggestionPoints.size() == 0) {
                            this.suggestionNames.add(info.key);
                            this.suggestionPoints.add(info.pt);
                            JoviLog.debug(TAG, "suggestionInfo.key is " + info.key + " and suggestionInfo.pt is " + info.pt);
                        } else if (info.key.contains(this.destAddress) || info.key.contains(this.destCity + ResourceUtils.getString(2131236231))) {
                            this.suggestionNames.add(info.key);
                            this.suggestionPoints.add(info.pt);
                            JoviLog.debug(TAG, "suggestionInfo.key is " + info.key + " suggestionInfo.pt is " + info.pt);
                        }
                    } else {
                        this.suggestionNames.add(info.key);
                        this.suggestionPoints.add(info.pt);
                        JoviLog.debug(TAG, "suggestionInfo.key: " + info.key + " suggestionInfo.pt: " + info.pt);
                    }
                }
                // Stops after four points. The check runs after every entry, including rejected
                // ones, so no more than four reach the picker.
                if (this.suggestionPoints.size() >= 4) {
                    break;
                }
            }
            showSuggestionPicker();
        }
    }

    /**
     * Releases the Baidu client and the dialog and drops any pending delayed finishes. It also
     * nulls the lists, which makes late search callbacks skip collecting.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.suggestionSearch != null) {
            this.suggestionSearch.destroy();
        }
        if (this.pickerDialog != null) {
            this.pickerDialog.dismiss();
        }
        this.pickerDialog = null;
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
        this.suggestionSearch = null;
        this.suggestionNames = null;
        this.suggestionPoints = null;
    }

    /**
     * Conversion result: the first converted coordinate replaces destination, and AMap navigation
     * starts. The list must be non-empty, because index 0 is read directly.
     */
    public void onSuccess(BaseRequest request) {
        List<Coordinate> convertedList = ((ReqCoordinateConvert) request).getConvertedCoodinateList();
        this.destination = new AiePosition(convertedList.get(0).getLatitude(), convertedList.get(0).getLongitude());
        JoviLog.debug(TAG, "mDestination ==" + this.destination.toString());
        startGaodeNavigation();
    }

    /**
     * A failed conversion is only logged, so no map app opens from this path.
     */
    public void onFail(BaseRequest request) {
        JoviLog.debug(TAG, "onFail::" + request.getMsg());
    }

    public void onStart(BaseRequest request) {
    }

    public void onNetError(BaseRequest request) {
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Any stop, such as the started map app coming to the front, finishes this activity so that it
     * does not linger behind the map.
     */
    public void onStop() {
        super.onStop();
        JoviLog.debug(TAG, "onStop");
        finishActivity();
    }

    /**
     * Sends an AMap tips query with destAddress as the keyword and destCity as the city; when both
     * are empty, it finishes instead. The result arrives in onGetInputtips. A thrown exception is
     * reported with sub-code 10004_41_2 and leaves the activity open.
     */
    public final void startInputTipsSearch() {
        if (TextUtils.isEmpty(this.destAddress) && TextUtils.isEmpty(this.destCity)) {
            JoviLog.warn(TAG, "address keyword and city is all empty");
            finishActivity();
            return;
        }
        try {
            InputtipsQuery inputquery = new InputtipsQuery(this.destAddress, this.destCity);
            Inputtips inputTips = new Inputtips(VivoAssistantApplication.getAppFrameApplication(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            FfpmReporter.reportFfpmWithTwoExData("10004_41", 2, 1, "10004_41_2", getNavigationTypeName(), e.getMessage());
            JoviLog.debug(TAG, "aMapinputQuery exception: " + e.getMessage());
        }
    }

    /**
     * Baidu counterpart of startInputTipsSearch. It does nothing when the client could not be
     * created and reports failures with sub-code 10004_41_1. Results arrive in
     * onGetSuggestionResult.
     */
    public final void startBaiduSuggestionSearch() {
        if (this.suggestionSearch != null) {
            if (TextUtils.isEmpty(this.destAddress) && TextUtils.isEmpty(this.destCity)) {
                JoviLog.warn(TAG, "address keyword and city is all empty");
                finishActivity();
                return;
            }
            try {
                this.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(this.destAddress).city(this.destCity));
            } catch (Exception e) {
                FfpmReporter.reportFfpmWithTwoExData("10004_41", 2, 1, "10004_41_1", getNavigationTypeName(), e.getMessage());
                JoviLog.debug(TAG, "baiduSuggestionQuery exception: " + e.getMessage());
            }
        }
    }

    /**
     * AMap tips callback with the same rules as onGetSuggestionResult. Tips without a point are
     * skipped, and points are converted by GeoUtils.toBaiduLatLng into the same LatLng type the
     * Baidu results use. For trains, the first located tip is kept and later ones only when the
     * name matches. Collection stops at four.
     */
    public void onGetInputtips(List<Tip> list, int rcode) {
        if (this.suggestionNames == null || this.suggestionPoints == null) {
            return;
        }
        // Result code 1000 is handled as success. Any other code calls finish() and still falls
        // through to showSuggestionPicker with whatever the lists hold.
        if (rcode == 1000) {
            JoviLog.debug(TAG, "list.size:" + list.size());
            for (Tip tip : list) {
                if (this.navigationType == 3) {
                    if (this.suggestionPoints.size() == 0) {
                        LatLonPoint point = tip.getPoint();
                        if (point == null) {
                            JoviLog.debug(TAG, "latLonPoint is null,continue");
                            continue;
                        }
                        this.suggestionNames.add(tip.getName());
                        LatLng latLng = GeoUtils.toBaiduLatLng(point.getLatitude(), point.getLongitude());
                        this.suggestionPoints.add(latLng);
                        JoviLog.debug(TAG, "tip.getName is " + tip.getName() + " and tip.getPoint is " + latLng);
                    } else if (tip.getName().contains(this.destAddress) || tip.getName().contains(this.destCity + ResourceUtils.getString(2131236231))) {
                        LatLonPoint point = tip.getPoint();
                        if (point == null) {
                            JoviLog.debug(TAG, "latLonPoint is null,continue");
                        } else {
                            this.suggestionNames.add(tip.getName());
                            LatLng latLng = GeoUtils.toBaiduLatLng(point.getLatitude(), point.getLongitude());
                            this.suggestionPoints.add(latLng);
                            JoviLog.debug(TAG, "tip.getName is " + tip.getName() + " tip.getPoint is " + latLng);
                        }
                    }
                } else {
                    LatLonPoint point = tip.getPoint();
                    if (point == null) {
                        JoviLog.debug(TAG, "latLonPoint is null,continue");
                        continue;
                    }
                    this.suggestionNames.add(tip.getName());
                    LatLng ll = GeoUtils.toBaiduLatLng(point.getLatitude(), point.getLongitude());
                    this.suggestionPoints.add(ll);
                    JoviLog.debug(TAG, "tip.getName: " + tip.getName() + " tip.getPoint: " + ll);
                }
                // Same cap of four points as the Baidu callback, checked after every tip.
                if (this.suggestionPoints.size() >= 4) {
                    break;
                }
            }
        } else {
            JoviLog.debug(TAG, "onGetInputtips resultID=" + rcode);
            finish();
        }
        showSuggestionPicker();
    }

    // Loads the departure airport and city from the stored flight card, then starts the search
    public class FlightInfoLoader implements Runnable {
        public FlightInfoLoader() {
        }

        /**
         * Runs on the CPU task posted by the flight case. It looks up the card keyed FLIGHT_ plus
         * ticketId, and when the ticket carries them, it replaces destAddress with the departure
         * airport name from buildTerminalName and destCity with the departure city. A missing card
         * or missing fields keep the intent values, and destAddress falls back to
         * navigation_destination. The suggestion query is then dispatched from this thread.
         */
        public void run() {
            if (!TextUtils.isEmpty(NavigationActivity.this.ticketId)) {
                ICardBean query = CardManagerImpl.getInstance().getCard(1, 2, "FLIGHT_" + NavigationActivity.this.ticketId);
                if (query != null) {
                    FlightTicket flightTicket = (FlightTicket) query.getCardInfoSerializable();
                    if (flightTicket != null) {
                        if (TextUtils.isEmpty(flightTicket.startAirport)) {
                            JoviLog.debug(NavigationActivity.TAG, "no start airport, pls check");
                        } else {
                            NavigationActivity.this.destAddress = NavigationActivity.this.buildTerminalName(flightTicket.startAirport, flightTicket.startTerminal);
                        }
                        if (TextUtils.isEmpty(flightTicket.startCity)) {
                            JoviLog.debug(NavigationActivity.TAG, "ticket has no city info, need check!!");
                        } else {
                            NavigationActivity.this.destCity = flightTicket.startCity;
                        }
                    } else {
                        JoviLog.debug(NavigationActivity.TAG, "ticket is null, need check!!!");
                    }
                }
            } else {
                JoviLog.debug(NavigationActivity.TAG, "no Notification Id, pls check!!!");
            }
            // An empty city is normalized to "" before the query is built.
            if (TextUtils.isEmpty(NavigationActivity.this.destCity)) {
                NavigationActivity.this.destCity = "";
            }
            try {
                // Only an empty address falls back to the navigation_destination extra, so an
                // airport name built above takes priority.
                if (TextUtils.isEmpty(NavigationActivity.this.destAddress)) {
                    NavigationActivity.this.destAddress = NavigationActivity.this.getIntent().getStringExtra("navigation_destination");
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(NavigationActivity.TAG, "[destaddress] e : ", e);
            }
            JoviLog.debug(NavigationActivity.TAG, "destaddress in GetNavigationDetail == " + NavigationActivity.this.destAddress);
            JoviLog.debug(NavigationActivity.TAG, "destcity in GetNavigationDetail == " + NavigationActivity.this.destCity);
            NavigationActivity.this.dispatchSearchByMapType();
        }
    }
}
