package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

/**
 * Answer of a Walking route query; only its error state is read here.
 */
public class WalkingRouteResult extends SearchResult {

    public WalkingRouteResult(ERRORNO error) {
        super(error);
    }
}
