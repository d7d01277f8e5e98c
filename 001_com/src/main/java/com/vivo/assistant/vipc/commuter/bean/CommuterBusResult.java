/*
 * Serializable holder for a commute-by-bus answer: start and destination addresses with two sets
 * of coordinate fields each, a travel duration, and a list of candidate bus routes, each carrying
 * its own ordered list of route legs. The nested classes only carry data and build log strings, so
 * nothing here computes or validates values and callers fill every field directly.
 */
package com.vivo.assistant.vipc.commuter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class CommuterBusResult implements Serializable {
    private static final long serialVersionUID = 1;
    public double aMapDepartureLatitude;
    public double aMapDepartureLongtitude;
    public double aMapDestLatitude;
    public double aMapDestLongtitude;
    /**
     * Starts as an empty list rather than null, because toString calls busRouteDataList.toString()
     * and would throw NullPointerException if this were set to null.
     */
    public ArrayList<BusRouteData> busRouteDataList = new ArrayList();
    public int commuterMapType;
    public String commuterTitle;
    public String currentCity;
    public String departureAddress;
    public double departureLatitude;
    public double departureLongtitude;
    public int destType;
    public String destAddress;
    public double destLatitude;
    public double destLongtitude;
    public int duration;

    public static class BusRouteData implements Serializable {
        /**
         * Changing this value makes instances serialized with the old value fail to deserialize.
         */
        private static final long serialVersionUID = 2;
        public boolean isRecommend;
        /**
         * BusRouteData.toString calls routeList.toString() directly, so this list must stay
         * non-null.
         */
        public ArrayList<RouteBean> routeList = new ArrayList();
        public String station;
        public String tips;

        public static class RouteBean implements Serializable {
            public String route;
            public int type;

            public String toString() {
                return "RouteBean{route='" + this.route + '\'' + ", type=" + this.type + '}';
            }
        }

        public String toString() {
            return "BusRouteData{isRecommend=" + this.isRecommend + ", station='" + this.station + '\'' + ", tips='" + this.tips + '\'' + ", routeList=" + this.routeList.toString() + '}';
        }
    }

    public String toString() {
        return "CommuterBusResult{commuterTitle='" + this.commuterTitle + '\'' + ", commuterMapType=" + this.commuterMapType + ", busRouteDataList=" + this.busRouteDataList.toString() + ", duration=" + this.duration + ", destType=" + this.destType + '}';
    }
}
