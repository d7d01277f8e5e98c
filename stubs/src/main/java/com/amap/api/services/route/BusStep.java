// Stand-in for the map vendor's SDK class (com.amap.api, not served): one step of a bus path (its bus lines; none for a walk).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {

    private List<RouteBusLineItem> busLines = new ArrayList<>();

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public void setBusLines(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }
}
