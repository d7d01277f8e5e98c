package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

/**
 * Hotel filter of a travel data request, parsed from the request JSON: a part of the hotel's
 * address (location) and of its name. An empty value does not filter.
 */
@Keep
public class HotelParam {

    private String hotelName;
    private String location;

    public String getHotelName() {
        return hotelName;
    }

    public String getLocation() {
        return location;
    }
}
