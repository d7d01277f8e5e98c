// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): the answer of a place search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;

    public PoiResult(ERRORNO error, List<PoiInfo> pois) {
        super(error);
        this.pois = pois == null ? new ArrayList<>() : pois;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
