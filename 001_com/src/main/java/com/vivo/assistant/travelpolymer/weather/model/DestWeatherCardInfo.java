/*
 * Data holder for an expanded destination-weather card. It combines a small summary card, a
 * warnings string and a list of future-day items that addFutureWeatherItemInfo appends in call
 * order. update does nothing, so callers set the public fields directly, and the nested classes
 * carry the per-card and per-day values as strings plus an int level.
 */
package com.vivo.assistant.travelpolymer.weather.model;

import com.vivo.assistant.vbs.beans.scene.flight.ExpandedCardInfo;

import java.util.ArrayList;

public class DestWeatherCardInfo implements ExpandedCardInfo {
    public String cm;
    public long startTimeLong;
    public DestWeatherSmallCardInfo mDestWeatherSmallCardInfo;
    public String mDestWeatherWarnings;

    /**
     * Starts as an empty list, so addFutureWeatherItemInfo can append without a null check, and
     * items stay in insertion order.
     */
    public ArrayList<FutureWeatherItemInfo> mFutureWeatherItemsInfo = new ArrayList<FutureWeatherItemInfo>();

    public String travelNo;//机票号

    public void addFutureWeatherItemInfo(FutureWeatherItemInfo futureWeatherItemInfo){
        mFutureWeatherItemsInfo.add(futureWeatherItemInfo);
    }

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {

    }

    public static class DestWeatherSmallCardInfo{
        public String title;// 目的地名称
        public String temperature;//目的地温度
        public String weather;//目的地天气
        public int level;//天气等级
        public String tip;//天气预警内容
        public String icon;//天气icon
        public String subtitle;
        public String date;//目的地未来某天的日期
        public String minTemperature;//今天最低气温
        public String maxTemperature;//今天最高气温
    }

    public static class FutureWeatherItemInfo{
        public String date;//日期
        public String week;//星期
        public String highTemp;//最高气温
        public String lowTemp;//最低气温
        public String weather;//天气
        public int level;//天气等级
        public String icon;//天气icon
        public String iconDesc;//天气icon的文字说明
    }

}
