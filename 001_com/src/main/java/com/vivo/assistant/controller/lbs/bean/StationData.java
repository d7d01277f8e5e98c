/*
 * Groups a list of StationBean entries with a city id, a city name and two further string fields.
 */
package com.vivo.assistant.controller.lbs.bean;

import java.util.ArrayList;

public class StationData {
    public String busLineQuick;
    public String busRouteQuick;
    public String cityID;
    public String cityName;
    public ArrayList<StationBean> stations;
}
