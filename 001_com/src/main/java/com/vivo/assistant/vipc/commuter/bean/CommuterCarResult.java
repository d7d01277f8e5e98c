/*
 * Serializable holder for a commute-by-car answer: destination coordinates, title and message
 * text, a duration, and route traffic data in two shapes. One shape is an integer list; the other
 * is a nested route object whose segments each list traffic-condition strings. Only data and log
 * strings live here.
 */
package com.vivo.assistant.vipc.commuter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class CommuterCarResult implements Serializable {
    private static final long serialVersionUID = 1;
    public double aMapDestLatitude;
    public double aMapDestLongtitude;
    /**
     * May stay null; toString joins it by string concatenation, so a missing route prints as
     * "null" instead of throwing.
     */
    public CommuterAMapRoute commuterAMapRoute;
    /**
     * Starts empty; toString also concatenates it directly, so a null here would print "null".
     */
    public ArrayList<Integer> commuterBaiduRouteList = new ArrayList();
    public String commuterCardLimit;
    public int commuterMapType;
    public String commuterMsg;
    public String commuterTitle;
    public double destLatitude;
    public double destLongtitude;
    public int destType;
    public String destAddress;
    public int duration;

    public static class CommuterAMapRoute implements Serializable {
        public ArrayList<CommuterAMapTMC> commuterAMapTMC = new ArrayList();
        private static final long serialVersionUID = 2;

        public static class CommuterAMapTMC implements Serializable {
            /**
             * CommuterAMapTMC.toString calls trafficConditionType.toString() explicitly, so unlike
             * the outer fields this list must not be set to null.
             */
            public ArrayList<String> trafficConditionType = new ArrayList();
            private static final long serialVersionUID = 3;

            public String toString() {
                return "CommuterAMapTMC{trafficConditionType=" + this.trafficConditionType.toString() + '}';
            }
        }

        public String toString() {
            return "CommuterAMapRoute{commuterAMapTMC=" + this.commuterAMapTMC + '}';
        }
    }

    public String toString() {
        return "CommuterCarResult{commuterTitle='" + this.commuterTitle + '\'' + ", commuterMsg='" + this.commuterMsg + '\'' + ", commuterCardLimit='" + this.commuterCardLimit + '\'' + ", commuterMapType=" + this.commuterMapType + ", commuterBaiduRouteList=" + this.commuterBaiduRouteList + ", commuterAMapRoute=" + this.commuterAMapRoute + ", duration=" + this.duration + ", destType=" + this.destType + '}';
    }
}
