/*
 * Plans routes between two places with Baidu's RoutePlanSearch and passes the asynchronous results
 * to the commute code. drivingPlanQuery converts places to plan nodes, and getRouteLineByName
 * starts a driving or transit search by type; the search then calls back into this listener.
 * Driving results pass through dealRoutePlan to the stored CommuterControlCenter, while transit
 * results become a CommuterResult. Successful results reach a center only after
 * setCommuterControlCenter has supplied one, but transit failures go through a newly built center.
 */
package com.vivo.assistant.services.scene.commute;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.route.BikingRouteResult;
import com.baidu.mapcom.search.route.DrivingRouteLine;
import com.baidu.mapcom.search.route.DrivingRoutePlanOption;
import com.baidu.mapcom.search.route.DrivingRouteResult;
import com.baidu.mapcom.search.route.MassTransitRouteResult;
import com.baidu.mapcom.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapcom.search.route.PlanNode;
import com.baidu.mapcom.search.route.RoutePlanSearch;
import com.baidu.mapcom.search.route.SmartRouteResult;
import com.baidu.mapcom.search.route.TransitRouteLine;
import com.baidu.mapcom.search.route.TransitRoutePlanOption;
import com.baidu.mapcom.search.route.TransitRouteResult;
import com.baidu.mapcom.search.route.WalkingRouteResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.vipc.commuter.bean.CommuterResult;

import app.transit.AppUtils;
import app.transit.MapRouteManager;

import commuter.CommuterControlCenter;

import java.util.List;

import app.log3.JoviLog;

import app.navigation.model.RouteSummary;

import app.transit2.CommuterTrafficUtil;

/**
 * Runs Baidu driving or transit searches. The first driving line goes to the control center, and
 * transit results are sent to Mirafen as a commute card.
 */
public class BaiduDrivingPlanQuery implements OnGetRoutePlanResultListener {
    private static final String TAG = "BaiduDrivingPlanQuery";
    private CommuterControlCenter mCommuterControlCenter;
    /**
     * Created together with the object. The constructor registers this class as its listener, so
     * every search started here reports back to the route-result methods below.
     */
    private RoutePlanSearch mBaiduRoutePlanSearch = RoutePlanSearch.newInstance();

    /**
     * Callback shape that receives a single driving route line.
     */
    public interface OnCommuterBaiduRouteResponse {
        void baiduRouteResponse(DrivingRouteLine drivingRouteLine);
    }

    public BaiduDrivingPlanQuery() {
        this.mBaiduRoutePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * Uses only the first route line. The summary is null when the driving result had no lines, so
     * this null check also covers an empty list. With no control center set, the line is dropped.
     */
    private void dealRoutePlan(RouteSummary mRoutePlanResult) {
        if (mRoutePlanResult == null) {
            JoviLog.debug(TAG, "dealRoutePlan : routePlanResult == null");
            return;
        }
        SearchResult result = mRoutePlanResult.searchResult;
        if (result instanceof DrivingRouteResult) {
            DrivingRouteResult routeResult = (DrivingRouteResult) result;
            if (routeResult.getRouteLines() == null) {
                JoviLog.debug(TAG, "baiduDrivingRouteResult.getRouteLines() == null");
                return;
            }
            DrivingRouteLine DrlLine = (DrivingRouteLine) routeResult.getRouteLines().get(0);
            if (this.mCommuterControlCenter != null) {
                this.mCommuterControlCenter.baiduRouteResponse(DrlLine);
            }
        }
    }

    /**
     * The start is always converted from WGS84 to BD09, but the end is converted only when
     * needWGS84ToBD09 is true and is otherwise used as given. A failed conversion returns before
     * any search starts. A null place leaves its node null, which getRouteLineByName logs and then
     * stops.
     */
    public void drivingPlanQuery(AiePlace sPlace, AiePlace ePlace, boolean needWGS84ToBD09, int type, String cityName) {
        PlanNode eNode = null;
        PlanNode sNode = null;
        if (sPlace != null) {
            LatLng sPos = GeoUtils.wgs84ToBD09(sPlace.getLatitude(), sPlace.getLongitude());
            if (sPos == null) {
                JoviLog.debug(TAG, "wgs84ToBD09 sPos return null, pls check.");
                return;
            }
            sNode = PlanNode.withLocation(sPos);
        }
        if (ePlace != null) {
            LatLng ePos;
            if (needWGS84ToBD09) {
                ePos = GeoUtils.wgs84ToBD09(ePlace.getLatitude(), ePlace.getLongitude());
                if (ePos == null) {
                    JoviLog.debug(TAG, "wgs84ToBD09 ePos return null, pls check.");
                    return;
                }
            } else {
                ePos = new LatLng(ePlace.getLatitude(), ePlace.getLongitude());
            }
            eNode = PlanNode.withLocation(ePos);
        }
        getRouteLineByName(sNode, eNode, type, cityName);
    }

    /**
     * Both nodes and both of their locations must be non-null before any search starts; the first
     * missing one is logged and nothing is searched. Type 0 starts a time-first driving search, 1
     * starts a transit search, 2 does nothing, and any other value is only logged.
     */
    public void getRouteLineByName(PlanNode sNote, PlanNode eNote, int type, String cityName) {
        PlanNode sNote1;
        PlanNode eNote1;
        if (sNote == null) {
            sNote1 = null;
        } else {
            sNote1 = sNote;
        }
        if (eNote == null) {
            eNote1 = null;
        } else {
            eNote1 = eNote;
        }
        JoviLog.debug(TAG, "RouteLine, type = " + type);
        if (sNote1 == null) {
            JoviLog.debug(TAG, "RouteLine, sNote = null");
        } else if (sNote1.getLocation() == null) {
            JoviLog.debug(TAG, "RouteLine, sNote.getLocation() = null");
        } else if (eNote1 == null) {
            JoviLog.debug(TAG, "RouteLine, eNote = null");
        } else if (eNote1.getLocation() == null) {
            JoviLog.debug(TAG, "RouteLine, eNote.getLocation() = null");
        } else {
            DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
            switch (type) {
                case 0:
                    // The search runs asynchronously, and its result arrives in
                    // onGetDrivingRouteResult.
                    this.mBaiduRoutePlanSearch.drivingSearch(drivingRoutePlanOption.from(sNote1).to(eNote1).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST));
                    JoviLog.debug(TAG, "Start Baidu drive route plane");
                    return;
                case 1:
                    this.mBaiduRoutePlanSearch.transitSearch(new TransitRoutePlanOption().from(sNote1).to(eNote1));
                    JoviLog.debug(TAG, "Start Baidu bus route plane");
                    return;
                case 2:
                    return;
                default:
                    JoviLog.debug(TAG, "wrong type: " + type);
                    return;
            }
        }
    }

    public void setCommuterControlCenter(CommuterControlCenter mCommuterControlCenter) {
        this.mCommuterControlCenter = mCommuterControlCenter;
    }

    /**
     * Walking, mass transit, biking and smart searches are never started in this class, so these
     * callbacks are left empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // A null result is reported through a new CommuterControlCenter built on the application
        // context, so the error goes out even when no center has been set.
        if (result == null) {
            JoviLog.error(TAG, "transitRouteResult is null");
            new CommuterControlCenter(VivoAssistantApplication.appContext).sendErrorResponse(515, 2);
            return;
        }
        RouteSummary routeSummary = new RouteSummary(result);
        JoviLog.debug(TAG, "get bus route result");
        List<TransitRouteLine> routeLines = ((TransitRouteResult) routeSummary.searchResult).getRouteLines();
        if (AppUtils.isCollectionEmpty(routeLines) || routeLines.get(0) == null) {
            JoviLog.error(TAG, "routeLines is empty!!");
            new CommuterControlCenter(VivoAssistantApplication.appContext).sendErrorResponse(515, 2);
            return;
        }
        // minutes uses integer division, so a duration of 1790 gives 29 while totalDuration keeps
        // 1790 for the result.
        int totalDuration = routeLines.get(0).getDuration();
        int minutes = routeLines.get(0).getDuration() / 60;
        // The description depends on direction: the home string when isHomeFromOffice is true and
        // the work string otherwise, each filled with minutes.
        String token = CommuterTrafficUtil.getInstance().isHomeFromOffice() ? VivoAssistantApplication.appContext.getString(R.string.commuter_card_desc_home, new Object[]{Integer.valueOf(minutes)}) : VivoAssistantApplication.appContext.getString(R.string.commuter_card_desc_work, new Object[]{Integer.valueOf(minutes)});
        // The cards are built from every route line, while the duration and text come from the
        // first line only.
        CommuterResult commuterResult = CommuterTrafficUtil.getInstance().buildCommuterResult(totalDuration, token, MapRouteManager.getInstance().buildTransitCommuteCards(routeLines));
        if (this.mCommuterControlCenter != null) {
            this.mCommuterControlCenter.sendToHb(commuterResult, true);
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code ends here with only a log entry, so a failed driving
        // search, unlike transit, sends no error response.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            JoviLog.debug(TAG, "drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR !");
            if (result == null) {
                JoviLog.error(TAG, "\u7b97\u8def\u5931\u8d25,result=null");
                return;
            } else {
                JoviLog.error(TAG, "\u7b97\u8def\u5931\u8d25,error=" + result.error);
                return;
            }
        }
        JoviLog.debug(TAG, "baidu route code:" + result.error);
        RouteSummary routeSummary = null;
        if (result.getRouteLines() == null) {
            JoviLog.debug(TAG, "drivingRouteResult.getRouteLines() == null");
            return;
        }
        // More than one line and exactly one line build the same summary and differ only in the
        // log. An empty list leaves routeSummary null, which dealRoutePlan rejects.
        if (result.getRouteLines().size() > 1) {
            JoviLog.debug(TAG, "Find " + result.getRouteLines().size() + " ways.");
            routeSummary = new RouteSummary(result);
        } else if (result.getRouteLines().size() == 1) {
            JoviLog.debug(TAG, "only one way find");
            routeSummary = new RouteSummary(result);
        }
        dealRoutePlan(routeSummary);
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    public void onGetSmartRouteResult(SmartRouteResult result) {
    }
}
