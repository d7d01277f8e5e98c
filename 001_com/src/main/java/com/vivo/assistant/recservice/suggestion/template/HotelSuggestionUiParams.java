/*
 * Plain data holder for the hotel suggestion card. It holds the city, the check-in date in epoch
 * milliseconds, a hotel name, the realType case code, and hotels keyed by string in insertion
 * order.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;

@Keep
public class HotelSuggestionUiParams {
    public String city;
    public long date;
    public String hotelname;
    public String realType;
    public LinkedHashMap<String, HotelSuggestionResult> realHotelList;

    public HotelSuggestionUiParams() {
    }

    @Override
    public String toString() {
        return "HotelSuggestionUiParams{city='" + this.city + '\'' + ", date='" + this.date + '\'' + ", hotelname='" + this.hotelname + '\'' + ", realType='" + this.realType + '\'' + ", realHotelList=" + this.realHotelList + '}';
    }
}
