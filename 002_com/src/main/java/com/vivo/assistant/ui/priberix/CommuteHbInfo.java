/*
 * Card data for a commute card: an isBus flag, station name, tips, expand texts, and a list of
 * RouteBean rows that starts empty.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommuteHbInfo extends BaseHbCardInfo{

    public boolean isBus;
    public String busStation;        //站名
    public String busTips;           //公交站提示
    public List<RouteBean> busRouteList = new ArrayList<>();
    public String expandTitle;
    public String expandText;

    /**
     * Each route string is tied to an integer type given at construction.
     */
    public static class RouteBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String route;
        public int type;

        public RouteBean(String route ,int type){
            this.route = route;
            this.type = type;
        }
    }
}
