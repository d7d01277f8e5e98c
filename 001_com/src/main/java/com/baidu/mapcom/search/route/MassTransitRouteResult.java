package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.SearchResult;

/**
 * Answer of a MassTransit route query; only its error state is read here.
 */
public class MassTransitRouteResult extends SearchResult {

    public MassTransitRouteResult(ERRORNO error) {
        super(error);
    }
}
