/*
 * Holds a driving query's answer; RoutePlanSearch builds it from the error alone.
 */
package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a driving route query: its routes, best first.
 */
public class DrivingRouteResult extends SearchResult {

    /**
     * Starts empty, so getRouteLines returns a non-null list unless setRouteLines(null) is called.
     */
    private List<DrivingRouteLine> routeLines = new ArrayList<>();

    public DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
