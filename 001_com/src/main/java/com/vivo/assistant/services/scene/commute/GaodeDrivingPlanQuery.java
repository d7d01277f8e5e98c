/*
 * Starts asynchronous AMap route searches between two places and turns the answers into commute
 * results. drivingInfoQuery converts both places into an AMap FromAndTo pair, and
 * getRouteLineByName sends a drive or bus query through the single RouteSearch client. The client
 * reports back to the on...Searched callbacks on this object. A drive answer goes through
 * dealRoutePlan, which forwards the first path to the control center. A bus answer becomes a
 * CommuterResult with time text and cards, which is sent with sendToHb. Successful results are
 * delivered only after setCommuterControlCenter has been called.
 */
package com.vivo.assistant.services.scene.commute;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.vipc.commuter.bean.CommuterResult;

import app.transit.AppUtils;
import app.transit.MapRouteManager;

import commuter.CommuterControlCenter;

import java.util.List;

import app.util3.Logger;

import app.navigation.model.RouteSummary;

import app.transit2.CommuterTrafficUtil;

public class GaodeDrivingPlanQuery implements RouteSearch.OnRouteSearchListener {
    private static final String TAG = "GaodeDrivingPlanQuery ";
    /**
     * Stays null until setCommuterControlCenter is called; while it is null, successful drive and
     * bus results are dropped without notice.
     */
    private CommuterControlCenter mCommuterControlCenter;
    private Context mContext;
    /**
     * Created once in the constructor with this object as its listener, so every query started
     * through it reports to the callbacks below.
     */
    private RouteSearch mAMapRouteSearch = null;

    /**
     * Receiver shape for the chosen drive path; it matches the aMapRouteResponse call that
     * dealRoutePlan makes on the control center.
     */
    public interface OnCommuterAMapRouteResponse {
        void aMapRouteResponse(DrivePath drivePath);
    }

    public GaodeDrivingPlanQuery(Context context) {
        Logger.debug(TAG, "GaodeDrivingPlanQuery");
        this.mContext = context;
        this.mAMapRouteSearch = new RouteSearch(this.mContext);
        this.mAMapRouteSearch.setRouteSearchListener(this);
    }

    public void setCommuterControlCenter(CommuterControlCenter commuterControlCenter) {
        this.mCommuterControlCenter = commuterControlCenter;
    }

    /**
     * Returns without querying if either place is null. The end point uses toAMapLatLng (the same
     * conversion as the start) when convertEndLikeStart is true, and convertToAMapLatLng
     * otherwise. Nothing is returned, because the route arrives later through a callback.
     */
    public void drivingInfoQuery(AiePlace startPlace, AiePlace endPlace, boolean convertEndLikeStart, int routeType, String city) {
        if (startPlace == null || endPlace == null) {
            Logger.debug(TAG, "sPos and ePos cannot be null!");
            return;
        }
        LatLng startLatLng = GeoUtils.toAMapLatLng(startPlace.getLatitude(), startPlace.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(startLatLng.latitude, startLatLng.longitude);
        LatLng endLatLng = convertEndLikeStart ? GeoUtils.toAMapLatLng(endPlace.getLatitude(), endPlace.getLongitude()) : GeoUtils.convertToAMapLatLng(endPlace.getLatitude(), endPlace.getLongitude());
        getRouteLineByName(new RouteSearch.FromAndTo(latLonPoint, new LatLonPoint(endLatLng.latitude, endLatLng.longitude)), routeType, city);
    }

    /**
     * Only the first drive path is forwarded. A null summary is logged, a non-drive result is
     * ignored, and null paths end the call. Callers must pass a summary only when there is at
     * least one path, because get(0) fails on an empty list; onDriveRouteSearched builds one only
     * when the size is 1 or more.
     */
    private void dealRoutePlan(RouteSummary routeSummary) {
        if (routeSummary == null) {
            Logger.debug(TAG, "dealRoutePlan : routePlanResult == null");
        } else if (routeSummary.routeResult instanceof DriveRouteResult) {
            DriveRouteResult driveRouteResult = (DriveRouteResult) routeSummary.routeResult;
            if (driveRouteResult.getPaths() == null) {
                Logger.debug(TAG, "aMapDriveRouteResult.getPaths() == null");
                return;
            }
            DrivePath drivePath = (DrivePath) driveRouteResult.getPaths().get(0);
            if (this.mCommuterControlCenter != null) {
                this.mCommuterControlCenter.aMapRouteResponse(drivePath);
            }
        }
    }

    private void getRouteLineByName(RouteSearch.FromAndTo fromAndTo, int routeType, String city) {
        // Compares the distance between the two points against 1,000,000, which the log message
        // reads as 1000 km, and starts no query above it.
        if (GeoUtils.getDistance(fromAndTo.getFrom().getLongitude(), fromAndTo.getFrom().getLatitude(), fromAndTo.getTo().getLongitude(), fromAndTo.getTo().getLatitude()) > 1000000.0d) {
            Logger.debug(TAG, "distance over 1000KM! do not calculate route line!");
            return;
        }
        // 0 starts a drive query and 1 starts a bus query in the given city. 2 starts nothing, and
        // any other value is logged as an error.
        switch (routeType) {
            case 0:
                // Drive mode 10, with no waypoints, avoid areas or avoid road; the "all" extension
                // asks for the full result detail.
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, null);
                driveRouteQuery.setExtensions("all");
                this.mAMapRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
                Logger.debug(TAG, "AMap getRouteLineByName Drive");
                return;
            case 1:
                // Mode 0 and night flag 0, scoped to the city passed in from drivingInfoQuery.
                this.mAMapRouteSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 0));
                Logger.debug(TAG, "AMap getRouteLineByName Bus");
                return;
            case 2:
                return;
            default:
                Logger.error(TAG, "wrong type: " + routeType);
                return;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        Logger.debug(TAG, "onBusRouteSearched");
        RouteSummary routeSummary = null;
        // 1000 is treated as success, as the failure log in onDriveRouteSearched also indicates.
        if (errorCode == 1000 && busRouteResult != null) {
            if (busRouteResult.getPaths() == null) {
                Logger.debug(TAG, "busRouteResult.getPaths() == null");
                // Errors are sent through a new CommuterControlCenter built on the application
                // context, not through mCommuterControlCenter, so they go out even when none has
                // been set.
                new CommuterControlCenter(VivoAssistantApplication.appContext).sendErrorResponse(516, 2);
                return;
            }
            if (busRouteResult.getPaths().size() < 1) {
                Logger.debug(TAG, "结果数<0");
                new CommuterControlCenter(VivoAssistantApplication.appContext).sendErrorResponse(516, 2);
                return;
            }
            Logger.debug(TAG, "Find " + busRouteResult.getPaths().size() + " ways.");
            routeSummary = new RouteSummary(busRouteResult);
        } else {
            Logger.debug(TAG, "Bus Route Searched, error=" + errorCode);
            new CommuterControlCenter(VivoAssistantApplication.appContext).sendErrorResponse(516, 2);
        }
        if (routeSummary != null) {
            Logger.debug(TAG, "get bus route result");
            List<BusPath> paths = ((BusRouteResult) routeSummary.routeResult).getPaths();
            // A second guard: it also rejects a list whose first element is null, which the size
            // check above does not catch.
            if (AppUtils.isCollectionEmpty(paths) || paths.get(0) == null) {
                Logger.error(TAG, "busPaths is empty!!");
                return;
            }
            // The cast applies before the division, so the minutes are truncated; for example,
            // 1530 seconds gives 25 minutes, while durationSeconds keeps 1530.
            int duration = (int) paths.get(0).getDuration() / 60;
            int durationSeconds = (int) paths.get(0).getDuration();
            // Picks the home-bound or office-bound text depending on whether the trip is from the
            // office to home; both strings format the whole minutes.
            String timeText = CommuterTrafficUtil.getInstance().isHomeFromOffice() ? VivoAssistantApplication.appContext.getString(R.string.ambient_home_card_text_time, new Object[]{Integer.valueOf(duration)}) : VivoAssistantApplication.appContext.getString(R.string.ambient_office_card_text_time, new Object[]{Integer.valueOf(duration)});
            // Bundles the exact seconds, the display text and the bus cards built from all paths;
            // the result is sent only if a control center is set.
            CommuterResult buildCommuterResult = CommuterTrafficUtil.getInstance().buildCommuterResult(durationSeconds, timeText, MapRouteManager.getInstance().buildBusCommuteCards(paths));
            if (this.mCommuterControlCenter != null) {
                this.mCommuterControlCenter.sendToHb(buildCommuterResult, true);
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        Logger.debug(TAG, "onDriveRouteSearched,error=" + errorCode);
        if (errorCode == 1000 && driveRouteResult != null) {
            if (driveRouteResult.getPaths() == null) {
                Logger.debug(TAG, "driveRouteResult.getPaths() == null");
                return;
            }
            RouteSummary routeSummary = null;
            // Both size branches build the same summary and differ only in their log line. Zero
            // paths leave the summary null, which dealRoutePlan logs.
            if (driveRouteResult.getPaths().size() > 1) {
                Logger.debug(TAG, "Find " + driveRouteResult.getPaths().size() + " ways.");
                routeSummary = new RouteSummary(driveRouteResult);
            } else if (driveRouteResult.getPaths().size() == 1) {
                Logger.debug(TAG, "only one way find");
                routeSummary = new RouteSummary(driveRouteResult);
            } else {
                Logger.debug(TAG, "结果数<=0");
            }
            dealRoutePlan(routeSummary);
        } else {
            // A failed drive search is only logged; unlike the bus path, no error response is
            // sent.
            Logger.debug(TAG, "errorCode != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null");
            if (driveRouteResult == null) {
                Logger.debug(TAG, "driveRouteResult == null");
            }
        }
    }

    /**
     * No ride or walk queries are started here, so these listener methods only log.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        Logger.debug(TAG, "onRideRouteSearched");
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        Logger.debug(TAG, "onWalkRouteSearched");
    }
}
