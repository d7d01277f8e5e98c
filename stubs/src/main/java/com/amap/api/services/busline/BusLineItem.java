// Stand-in for the map vendor's SDK class (com.amap.api, not served): a bus line with its stations.
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem {

    private String busLineName;
    private String busLineType;
    private final List<BusStationItem> busStations = new ArrayList<>();

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public void setBusLineType(String busLineType) {
        this.busLineType = busLineType;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}
