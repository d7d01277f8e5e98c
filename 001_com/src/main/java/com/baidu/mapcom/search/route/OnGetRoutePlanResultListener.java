/*
 * Declares one callback per route kind. RoutePlanSearch calls only the driving and transit ones.
 */
package com.baidu.mapcom.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);

    void onGetSmartRouteResult(SmartRouteResult result);
}
