// Stand-in for the map vendor's SDK class (com.amap.api, not served): a bus line taken in one step of a bus path.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem extends BusLineItem {

    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public void setDepartureBusStation(BusStationItem departureBusStation) {
        this.departureBusStation = departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public void setArrivalBusStation(BusStationItem arrivalBusStation) {
        this.arrivalBusStation = arrivalBusStation;
    }
}
