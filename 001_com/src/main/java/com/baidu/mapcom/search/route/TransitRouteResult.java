/*
 * Holds a transit query's answer; RoutePlanSearch builds it from the error alone.
 */
package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a transit route query: its routes, best first.
 */
public class TransitRouteResult extends SearchResult {

    /**
     * Starts empty, so getRouteLines returns a non-null list unless setRouteLines(null) is called.
     */
    private List<TransitRouteLine> routeLines = new ArrayList<>();

    public TransitRouteResult(ERRORNO error) {
        super(error);
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<TransitRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
