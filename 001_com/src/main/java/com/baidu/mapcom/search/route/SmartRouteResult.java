package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

/**
 * Answer of a Smart route query; only its error state is read here.
 */
public class SmartRouteResult extends SearchResult {

    public SmartRouteResult(ERRORNO error) {
        super(error);
    }
}
