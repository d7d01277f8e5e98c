/*
 * Holds a trip's destination weather: a summary item, warning text, and future-day items in
 * insertion order. update does nothing, so new data comes from field writes or a new instance.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;

public class DestWeatherCardInfo implements ExpandedCardInfo {
    public DestWeatherSmallCardInfo mDestWeatherSmallCardInfo;
    public String mDestWeatherWarnings;
    public ArrayList<FutureWeatherItemInfo> mFutureWeatherItemsInfo = new ArrayList<>();
    public long startTimeLong;
    public String travelNo;

    public static class DestWeatherSmallCardInfo {
        public String date;
        public int icon;
        public String place;
        public String temperature;
        public String temperatureRange;
        public String weatherState;
    }

    public static class FutureWeatherItemInfo {
        public String date;
        public int icon;
        public String maxTemperature;
        public String minTemperature;
        public String week;
    }

    /**
     * Appends at the end in call order; duplicates are not checked.
     */
    public void addFutureWeatherItemInfo(FutureWeatherItemInfo futureWeatherItemInfo) {
        this.mFutureWeatherItemsInfo.add(futureWeatherItemInfo);
    }

    @Override
    public void update(ExpandedCardInfo info) {
    }
}
