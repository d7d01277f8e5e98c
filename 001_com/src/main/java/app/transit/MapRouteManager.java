/*
 * Singleton that drives two map SDKs at once: Baidu route planning, geocoding and location, and
 * AMap route and geocode search. The constructor registers this one object as listener on all four
 * search objects, so every result comes back here. The route callbacks store a RouteSummary (or
 * null on failure) in the shared routeResult field and call onRouteReady with the current
 * routeMode. Failures also raise the exception flag on CommuterTrafficUtil. Separately, the build
 * methods turn an AMap bus path list or a Baidu transit line list into at most three commute card
 * entries.
 */
package app.transit;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.RouteNode;
import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.core.VehicleInfo;
import com.baidu.mapcom.search.geocode.GeoCodeResult;
import com.baidu.mapcom.search.geocode.GeoCoder;
import com.baidu.mapcom.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapcom.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapcom.search.route.BikingRouteResult;
import com.baidu.mapcom.search.route.DrivingRouteResult;
import com.baidu.mapcom.search.route.MassTransitRouteResult;
import com.baidu.mapcom.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapcom.search.route.RoutePlanSearch;
import com.baidu.mapcom.search.route.SmartRouteResult;
import com.baidu.mapcom.search.route.TransitRouteLine;
import com.baidu.mapcom.search.route.TransitRouteResult;
import com.baidu.mapcom.search.route.WalkingRouteResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.model.CommuteCardInfo;
import com.vivo.assistant.services.lbs.specplace.model.BusStationGps;
import com.vivo.assistant.services.scene.smartlive.LocationService;

import app.log3.JoviLog;
import app.navigation.model.RouteSummary;
import app.resource.ResourceUtils;
import app.transit2.CommuterTrafficUtil;

import java.util.ArrayList;
import java.util.List;
import transit.AppConstants;

public class MapRouteManager implements OnGetRoutePlanResultListener, OnGetGeoCoderResultListener,
        RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile MapRouteManager instance;
    public static final int defaultRouteType = AppConstants.getMapSdkChoice();
    /**
     * Holds the first listener given to startLocation; it is also what release unregisters.
     */
    public BDAbstractLocationListener locationListener;
    public Context context;
    public LocationService locationService;
    public GeocodeSearch geocodeSearch;
    /**
     * Last route result seen from either SDK; each callback overwrites it, and failures set it to
     * null, except the Baidu transit failures, which leave it unchanged.
     */
    public RouteSummary routeResult = null;

    public RoutePlanSearch routePlanSearch;
    public RouteSearch routeSearch = null;
    /**
     * Stays -1 until setRouteMode is called; it is only passed through to onRouteReady.
     */
    public int routeMode = -1;
    public GeoCoder geoCoder;

    /**
     * Listener setup must follow creation of each search object, otherwise its results would never
     * reach this class.
     */
    public MapRouteManager(Context context) {
        this.context = context;
        locationService = new LocationService(this.context);
        routePlanSearch = RoutePlanSearch.newInstance();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        routeSearch = new RouteSearch(this.context);
        routeSearch.setRouteSearchListener(this);
        geocodeSearch = new GeocodeSearch(this.context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }


    /**
     * The first call builds the instance on the application context; later calls return the same
     * object without locking.
     */
    public static MapRouteManager getInstance() {
        if (instance == null) {
            synchronized (MapRouteManager.class) {
                if (instance == null) {
                    instance = new MapRouteManager(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Removes everything from the first "(" to the last ")" inclusive, replacing every occurrence
     * of that span; e.g. "12路(环线)" becomes "12路". If ")" comes before "(" the substring call
     * throws, and like a null input this is logged and the value is returned unchanged.
     */
    public final String stripBrackets(String value) {
        try {
            int beginBracket = value.indexOf("(");
            int endBracket = value.lastIndexOf(")");
            if (beginBracket >= 0 && endBracket >= 0) {
                int deleteEnd = endBracket + 1;
                String str_bracket = value.substring(beginBracket, deleteEnd);
                value = value.replace(str_bracket, "");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MapSDKUtils", "bracket Delete err", e);
        }
        return value;
    }

    /**
     * Destroys the Baidu route planner and geocoder and unregisters the stored location listener;
     * clearing the field lets a later startLocation register a listener again.
     */
    public void release() {
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (locationService != null) {
            locationService.unregisterBDAbstractLocationListener(locationListener);
            locationListener = null;
        }

    }

    /**
     * Called by every route callback that completes, with routeMode; its body is empty here.
     */
    public final void onRouteReady(int routeType) {
    }

    /**
     * 通勤卡片-build公交/地铁卡片数据
     */
    public List<CommuteCardInfo.BusRouteInfo> buildBusCommuteCards(List<BusPath> routes) {
        int length = 3;
        if (routes.size() <= 3) {
            length = routes.size();
        }
        // Set to true for each step that has bus lines, then turned false by a line with an empty
        // type or a child-ride type; once false it stays false for that step.
        boolean isBus;
        List<CommuteCardInfo.BusRouteInfo> routeInfos = new ArrayList<CommuteCardInfo.BusRouteInfo>();
        for (int id = 0; id < length; id++) {
            BusPath busPath = routes.get(id);
            List<BusStep> busSteps = busPath.getSteps();
            CommuteCardInfo.BusRouteInfo oneInfo = new CommuteCardInfo.BusRouteInfo();
            // Only the first card is flagged, whatever its content.
            oneInfo.isBus = (id == 0) ? true : false;
            JoviLog.debug("MapSDKUtils", "id:" + id);
            String tempFirstStep = null;
            for (BusStep busStep : busSteps) {
                List<RouteBusLineItem> busLineItems = busStep.getBusLines();
                if (busLineItems == null || busLineItems.size() <= 0) {
                    continue;
                } else {
                    isBus = true;
                }
                // The name comes from the first step with lines whose first line has a departure
                // station; later steps cannot replace it.
                if (TextUtils.isEmpty(tempFirstStep) && busLineItems.get(0).getDepartureBusStation() != null) {
                    tempFirstStep = busLineItems.get(0).getDepartureBusStation().getBusStationName();
                }
                StringBuilder message = new StringBuilder("");
                int busType = 0;
                BusStationGps busGps = null;
                // busType keeps the value set by the last line that matched a known type string; a
                // line with an empty type leaves it alone.
                for (RouteBusLineItem item : busLineItems) {
                    LatLonPoint point = item.getArrivalBusStation().getLatLonPoint();
                    busGps = new BusStationGps(point, item.getArrivalBusStation().getBusStationName());
                    if (!TextUtils.isEmpty(item.getBusLineType())) {
                        if (item.getBusLineType().contains(ResourceUtils.getString(R.string.comute_ride_only))) {
                            busType = 1;
                        } else if (item.getBusLineType().contains(ResourceUtils.getString(R.string.ride_only_short_child)) || item.getBusLineType().contains(ResourceUtils.getString(R.string.ride_only_child))) {
                            busType = 2;
                            isBus = false;
                        }
                    } else {
                        isBus = false;
                    }
                    if (TextUtils.isEmpty(message)) {
                        // Line names are joined with "/" after brackets are stripped, e.g. "1路(A)"
                        // and "2路" give "1路/2路".
                        message.append(stripBrackets(item.getBusLineName()));
                    } else {
                        message.append("/");
                        message.append(stripBrackets(item.getBusLineName()));
                    }
                }
                // busGps here is the arrival station of the step's last line, so only one station
                // per step is kept.
                if (isBus) {
                    oneInfo.stations.add(busGps);
                }
                CommuteCardInfo.RouteBean routeBean = new CommuteCardInfo.RouteBean(message.toString(), busType);
                oneInfo.routeBeans.add(routeBean);
            }
            if (!TextUtils.isEmpty(tempFirstStep)) {
                oneInfo.name = tempFirstStep;
            }
            // A card whose first segment has type 2 shows the walk-time text; every other card
            // shows the route-time text.
            if (!AppConstants.isCollectionEmpty(oneInfo.routeBeans) && oneInfo.routeBeans.get(0).type == 2) {
                oneInfo.time = CommuterTrafficUtil.grayText(context.getString(R.string.comute_walk_time));
            } else {
                oneInfo.time = CommuterTrafficUtil.grayText(context.getString(R.string.route_time));
            }
            routeInfos.add(oneInfo);
        }
        return routeInfos;
    }

    /**
     * Baidu counterpart of buildBusCommuteCards with the same three-card limit: bus-line steps add
     * their exit station, and each step with a vehicle list adds a RouteBean.
     */
    public List<CommuteCardInfo.BusRouteInfo> buildTransitCommuteCards(List<TransitRouteLine> routeLines) {
        int length = 3;
        if (routeLines.size() <= 3) {
            length = routeLines.size();
        }
        List<CommuteCardInfo.BusRouteInfo> routeInfos = new ArrayList<CommuteCardInfo.BusRouteInfo>();
        for (int id = 0; id < length; id++) {
            TransitRouteLine routeLine = routeLines.get(id);
            List<TransitRouteLine.TransitStep> busSteps = routeLine.getAllStep();
            CommuteCardInfo.BusRouteInfo oneInfo = new CommuteCardInfo.BusRouteInfo();
            oneInfo.isBus = (id == 0) ? true : false;
            JoviLog.debug("MapSDKUtils", "id:" + id);
            String tempFirstStep = null;
            for (TransitRouteLine.TransitStep busStep : busSteps) {
                if (busStep.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                    LatLng exitLocation = busStep.getExit().getLocation();
                    oneInfo.stations.add(new BusStationGps(exitLocation, busStep.getExit().getTitle()));
                }
                busStep.getWayPoints();
                List<VehicleInfo> vehicletList = busStep.getVehicletList();
                if (busStep.getStepType() != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    RouteNode startNode = busStep.getEntrance();
                    // Only the first non-walking step sets the name; a null entrance stores "",
                    // which blocks later steps and leaves the name unset at the end.
                    if (tempFirstStep == null) {
                        if (startNode == null) {
                            JoviLog.debug("MapSDKUtils", "startNode = null");
                            tempFirstStep = "";
                        } else {
                            tempFirstStep = startNode.getTitle();
                            JoviLog.debug("MapSDKUtils", "firstStep is " + tempFirstStep);
                        }
                    }
                }
                if (vehicletList != null) {
                    StringBuilder message = new StringBuilder("");
                    int busType = 0;
                    // Bus-line steps get type 1 and subway steps type 2; any other step type stays
                    // 0.
                    busType = busStep.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE ? 1 : 0;
                    busType = busStep.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY ? 2 : busType;
                    // Entries that are null or have no title are skipped, so a step can still add
                    // a RouteBean with an empty message.
                    for (VehicleInfo item : vehicletList) {
                        if (item == null || item.getTitle() == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(message)) {
                            message.append(item.getTitle());
                        } else {
                            message.append("/");
                            message.append(item.getTitle());
                        }
                    }
                    CommuteCardInfo.RouteBean RouteBean = new CommuteCardInfo.RouteBean(message.toString(), busType);
                    oneInfo.routeBeans.add(RouteBean);
                }
            }
            if (!TextUtils.isEmpty(tempFirstStep)) {
                oneInfo.name = tempFirstStep;
            }
            if (!AppConstants.isCollectionEmpty(oneInfo.routeBeans) && oneInfo.routeBeans.get(0).type == 2) {
                oneInfo.time = CommuterTrafficUtil.grayText(context.getString(R.string.comute_walk_time));
            } else {
                oneInfo.time = CommuterTrafficUtil.grayText(context.getString(R.string.route_time));
            }
            routeInfos.add(oneInfo);
        }
        return routeInfos;
    }

    /**
     * The mode is stored and echoed to onRouteReady by the callbacks that call it.
     */
    public void setRouteMode(int mode) {
        routeMode = mode;
    }


    /**
     * Only the first listener is registered; later calls keep it but still reset the options and
     * restart location.
     */
    public void startLocation(BDAbstractLocationListener listener) {
        if (locationListener == null) {
            locationListener = listener;
            locationService.registerBDAbstractLocationListener(listener);
        }
        LocationClientOption mOption = LocationService.getBDDefaultLocationClientOption();
        // Battery-saving mode, scan span 0 and address lookup are set on the SDK default option
        // before it is applied.
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mOption.setScanSpan(0);
        mOption.setIsNeedAddress(true);
        locationService.setLocationOption(mOption); // Set default options for location service
        JoviLog.debug("MapSDKUtils", "START LOCATION");
        locationService.start();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int code) {
        // AMap reports success as code 1000; with at least one path a summary is built, with none
        // routeResult becomes null, and every branch still calls onRouteReady.
        if (code == 1000 && busRouteResult != null) {
            if (busRouteResult.getPaths().size() >= 1) {
                JoviLog.debug("MapSDKUtils", "Find " + busRouteResult.getPaths().size() + " ways.");
                routeResult = new RouteSummary(busRouteResult);
                onRouteReady(routeMode);
            } else {
                JoviLog.debug("MapSDKUtils", "结果数<0");
                routeResult = null;
                onRouteReady(routeMode);
            }
        } else {
            // Only an error code or a null result raises the exception flag; an empty path list
            // does not.
            JoviLog.debug("MapSDKUtils", "Bus Route Searched, error=" + code);
            routeResult = null;
            CommuterTrafficUtil.getInstance().setIsException(true);
            onRouteReady(routeMode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        if (code == 1000 && result != null) {
            // The more-than-one and exactly-one branches store the same summary and differ only in
            // the log line.
            if (result.getPaths().size() > 1) {
                JoviLog.debug("MapSDKUtils", "Find " + result.getPaths().size() + " ways.");
                routeResult = new RouteSummary(result);
                onRouteReady(routeMode);
            } else if (result.getPaths().size() == 1) {
                JoviLog.debug("MapSDKUtils", "only one way find");
                routeResult = new RouteSummary(result);
                onRouteReady(routeMode);
            } else {
                JoviLog.debug("MapSDKUtils", "结果数<0");
                routeResult = null;
                onRouteReady(routeMode);
            }
        } else {
            JoviLog.debug("MapSDKUtils", "算路失败,error=" + code);
            routeResult = null;
            CommuterTrafficUtil.getInstance().setIsException(true);
            onRouteReady(routeMode);
        }
    }

    /**
     * AMap ride, walk and geocode results are received but ignored.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Same pattern as the AMap drive callback, using Baidu's NO_ERROR instead of code 1000.
        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            JoviLog.debug("MapSDKUtils", "baidu route code:" + drivingRouteResult.error);
            if (drivingRouteResult.getRouteLines().size() > 1) {
                JoviLog.debug("MapSDKUtils", "Find " + drivingRouteResult.getRouteLines().size() + " ways.");
                routeResult = new RouteSummary(drivingRouteResult);
                onRouteReady(routeMode);
            } else if (drivingRouteResult.getRouteLines().size() == 1) {
                JoviLog.debug("MapSDKUtils", "only one way find");
                routeResult = new RouteSummary(drivingRouteResult);
                onRouteReady(routeMode);
            } else {
                JoviLog.debug("MapSDKUtils", "结果数<0");
                routeResult = null;
                onRouteReady(routeMode);
            }
        } else {
            if (drivingRouteResult == null) {
                JoviLog.error("MapSDKUtils", "算路失败,result=null");
            } else {
                JoviLog.error("MapSDKUtils", "算路失败,error=" + drivingRouteResult.error);
            }
            CommuterTrafficUtil.getInstance().setIsException(true);
            routeResult = null;
            onRouteReady(routeMode);
        }


    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        // On null or error this returns before onRouteReady, so listeners of that hook get no
        // notice of a failed transit search.
        if (transitRouteResult == null) {
            JoviLog.error("MapSDKUtils", "transitRouteResult is null");
            CommuterTrafficUtil.getInstance().setIsException(true);
            return;
        }
        if (transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            JoviLog.error("MapSDKUtils", "transitRouteResult.error: " + transitRouteResult.error);
            // When the SDK reports PERMISSION_UNFINISHED, the commute card is refreshed 30 * 1000
            // ms (30 s) later on a Handler bound to the calling thread's Looper.
            if (SearchResult.ERRORNO.PERMISSION_UNFINISHED.equals(transitRouteResult.error)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommuterTrafficUtil.getInstance().refreshCommuteCard();
                    }
                }, 30 * 1000);
            }
            CommuterTrafficUtil.getInstance().setIsException(true);
            return;
        }
        // Unlike the other route callbacks, success here does not check how many route lines were
        // found.
        routeResult = new RouteSummary(transitRouteResult);
        JoviLog.debug("MapSDKUtils", "get bus route result");
        onRouteReady(routeMode);
    }

    /**
     * Baidu mass transit, walking, biking, smart route and forward geocode results are ignored.
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetSmartRouteResult(SmartRouteResult smartRouteResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Reverse geocode results are only logged.
        if (reverseGeoCodeResult != null) {
            JoviLog.debug("MapSDKUtils", "reverseGeoCodeResult.error == " + reverseGeoCodeResult.error);
        }
    }
}
