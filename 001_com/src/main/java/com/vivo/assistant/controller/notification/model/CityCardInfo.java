/*
 * Holds the texts, location data, visibility flags and click callback of a city card. update
 * copies every field from another CityCardInfo, so one instance can take over the content of a
 * freshly built one. The interface lets the card report clicks on its four areas.
 */
package com.vivo.assistant.controller.notification.model;

import android.content.Context;

import java.lang.ref.WeakReference;

public class CityCardInfo implements ExpandedCardInfo {
    /**
     * Display texts start empty rather than null, while the city detail fields below start null.
     */
    public String title = "";
    public String subtitle = "";
    public String cityTip = "";
    public String foodTip = "";
    public String hotelTip = "";
    public String signTip = "";
    public String cityDesc = "";
    public OnCityCardClick cityClickListener;
    public String cityName;
    public double latitude;
    public double longitude;
    public String cityCode;
    public String cityWeather;
    public String cityTime;
    public String cityIcon;
    public String cityMore;
    public String cityUrl;

    public String foodText = "";
    public String hotelText = "";
    public String signText = "";

    /**
     * All four areas are shown unless a builder switches them off.
     */
    public boolean showFood = true;
    public boolean showHotel = true;
    public boolean showSign = true;
    public boolean showCity = true;

    @Override
    public void update(ExpandedCardInfo from) {
        if (from instanceof CityCardInfo) {
            CityCardInfo ci = (CityCardInfo) from;
            title = ci.title;
            cityDesc = ci.cityDesc;
            subtitle = ci.subtitle;
            cityTip = ci.cityTip;
            foodTip = ci.foodTip;
            hotelTip = ci.hotelTip;
            signTip = ci.signTip;

            showFood = ci.showFood;
            showSign = ci.showSign;
            showHotel = ci.showHotel;
            showCity = ci.showCity;

            cityClickListener = ci.cityClickListener;

            cityName = ci.cityName;
            latitude = ci.latitude;
            longitude = ci.longitude;
            cityCode = ci.cityCode;
            cityWeather = ci.cityWeather;
            cityTime = ci.cityTime;
            cityIcon = ci.cityIcon;
            cityMore = ci.cityMore;
            cityUrl = ci.cityUrl;

            foodText = ci.foodText;
            hotelText = ci.hotelText;
            signText = ci.signText;
        }
    }

    /**
     * Each callback gets the context through a WeakReference, so the listener does not hold the
     * context strongly.
     */
    public interface OnCityCardClick {
        void onFoodClick(boolean isDilivery, WeakReference<Context> weakContext);

        void onHotelClick(boolean isDilivery, WeakReference<Context> weakContext);

        void onSigntClick(boolean isDilivery, WeakReference<Context> weakContext);

        void onCityClick(boolean isDilivery, WeakReference<Context> weakContext);
    }
}
