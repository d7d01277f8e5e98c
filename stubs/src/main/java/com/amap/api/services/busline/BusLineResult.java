// Stand-in for the map vendor's SDK class (com.amap.api, not served): the answer of a bus line request.
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult {

    private final BusLineQuery query;
    private final int pageCount;
    private final List<BusLineItem> busLines;

    public BusLineResult(BusLineQuery query, int pageCount, List<BusLineItem> busLines) {
        this.query = query;
        this.pageCount = pageCount;
        this.busLines = busLines == null ? new ArrayList<>() : busLines;
    }

    public BusLineQuery getQuery() {
        return query;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
