/*
 * A query condition for hotel stays. It holds a card id, a hotel name, a city, an address, start
 * and end dates, and start and end time periods, on top of the inherited combine mode and period.
 * Unlike the express and flight conditions, its fields are private, so they are reached only
 * through the accessors.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class HotelQueryCondition extends AbsQueryCondition {
    private String cardId;
    private String cityName;
    /**
     * Both dates are longs that start at 0 when never set, so 0 here means unset rather than a
     * real date.
     */
    private long endDate;
    private String hotelAddress;
    /**
     * The start and end periods are strings, separate from the long dates.
     */
    private String hotelEndPeriod;
    private String hotelName;
    private String hotelStartPeriod;
    private long startDate;

    public String getCardId() {
        return this.cardId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public long getEndDate() {
        return this.endDate;
    }

    public String getHotelAddress() {
        return this.hotelAddress;
    }

    public String getHotelEndPeriod() {
        return this.hotelEndPeriod;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getHotelStartPeriod() {
        return this.hotelStartPeriod;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }

    public void setCityName(String str) {
        this.cityName = str;
    }

    public void setEndDate(long j) {
        this.endDate = j;
    }

    public void setHotelAddress(String str) {
        this.hotelAddress = str;
    }

    public void setHotelEndPeriod(String str) {
        this.hotelEndPeriod = str;
    }

    public void setHotelName(String str) {
        this.hotelName = str;
    }

    public void setHotelStartPeriod(String str) {
        this.hotelStartPeriod = str;
    }

    public void setStartDate(long j) {
        this.startDate = j;
    }

    /**
     * Lists all eight hotel fields but leaves out the inherited timePeriod and conditionType, so
     * log lines from this condition do not show the combine mode or period.
     */
    @Override
    public String toString() {
        return "HotelQueryCondition{cardId=" + this.cardId + ", hotelName='" + this.hotelName + "', cityName='" + this.cityName + "', hotelAddress='" + this.hotelAddress + "', startDate=" + this.startDate + ", endDate=" + this.endDate + ", hotelStartPeriod='" + this.hotelStartPeriod + "', hotelEndPeriod='" + this.hotelEndPeriod + "'}";
    }
}
