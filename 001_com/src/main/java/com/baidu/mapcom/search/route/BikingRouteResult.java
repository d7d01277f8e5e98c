package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

/**
 * Answer of a Biking route query; only its error state is read here.
 */
public class BikingRouteResult extends SearchResult {

    public BikingRouteResult(ERRORNO error) {
        super(error);
    }
}
