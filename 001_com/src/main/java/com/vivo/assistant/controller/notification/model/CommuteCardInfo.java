/*
 * Holds a commute card's title, routes, description, places and bus get-off tip state. update
 * takes over only part of the fields from another CommuteCardInfo, and BusRouteInfo and RouteBean
 * describe each route as labelled segments and stations.
 */
package com.vivo.assistant.controller.notification.model;

import android.text.SpannableStringBuilder;

import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.lbs.specplace.model.BusStationGps;

import java.util.ArrayList;
import java.util.List;

public class CommuteCardInfo implements ExpandedCardInfo {
    public String title;
    public boolean isExpanded;
    public List<BusRouteInfo> routes;
    public long beginTime;
    public long timestamp;
    public SpannableStringBuilder description;
    public AiePlace startPlace;
    public AiePlace endPlace;

    /**
     * Copies description, routes, the expanded flag, title and the three bus get-off fields.
     * beginTime, timestamp, startPlace and endPlace keep their own values, and an argument of
     * another type changes nothing.
     */
    public void update(ExpandedCardInfo from) {
        if (from instanceof CommuteCardInfo) {
            CommuteCardInfo ci = (CommuteCardInfo) from;
            this.description = ci.description;
            this.routes = ci.routes;
            this.isExpanded = ci.isExpanded;
            this.title = ci.title;
            this.busGetOffIndex = ci.busGetOffIndex;
            this.busGetOffTipsListener = ci.busGetOffTipsListener;
            this.busTips = ci.busTips;
        }
    }

    public static class BusRouteInfo {
        public String name;
        public String time;
        public boolean isBus;
        /**
         * Both lists start empty, so callers can add to them without a null check.
         */
        public List<RouteBean> routeBeans = new ArrayList();
        public List<BusStationGps> stations = new ArrayList();
    }

    /**
     * -1 until a get-off index is set.
     */
    public int busGetOffIndex = -1;
    public OnBusGetOffTipsListener busGetOffTipsListener;
    public String busTips;

    public static class RouteBean {
        public String route;
        public int type;

        public RouteBean(String route, int type) {
            this.route = route;
            this.type = type;
        }

        public String toString() {
            return "RouteBean{route='" + this.route + '\'' + ", type=" + this.type + '}';
        }
    }

    /**
     * The listener gets the index and the new checked state.
     */
    public interface OnBusGetOffTipsListener {
        void onClick(int index, boolean checked);
    }
}
