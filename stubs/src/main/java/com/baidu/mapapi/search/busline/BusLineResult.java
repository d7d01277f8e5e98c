// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): the answer of a bus line request.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {

    /** One station of the line. */
    public static class BusStation {
        private final String title;
        private final LatLng location;

        public BusStation(String title, LatLng location) {
            this.title = title;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public LatLng getLocation() {
            return location;
        }
    }

    private final String busLineName;
    private final List<BusStation> stations;

    public BusLineResult(ERRORNO error, String busLineName, List<BusStation> stations) {
        super(error);
        this.busLineName = busLineName;
        this.stations = stations == null ? new ArrayList<>() : stations;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public List<BusStation> getStations() {
        return stations;
    }
}
