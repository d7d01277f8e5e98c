/*
 * Plain data holder for a suggestion's start and end city, two long time values, an int type, a
 * source package and two URLs. Every field is set and read through plain accessors with no checks,
 * and @Keep stops code shrinking from removing or renaming the class.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class FlightTrainSuggestionUiParams {
    String appUrl;
    /**
     * checkInTime and expireTime are stored exactly as given; nothing here fixes a unit or a range
     * for them.
     */
    long checkInTime;
    String endCity;
    long expireTime;
    String quickUrl;
    String srcPkg;
    String startCity;
    int type;

    public String getAppUrl() {
        return this.appUrl;
    }

    public long getCheckInTime() {
        return this.checkInTime;
    }

    public String getEndCity() {
        return this.endCity;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getQuickUrl() {
        return this.quickUrl;
    }

    public String getSrcPkg() {
        return this.srcPkg;
    }

    public String getStartCity() {
        return this.startCity;
    }

    public int getType() {
        return this.type;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setQuickUrl(String quickUrl) {
        this.quickUrl = quickUrl;
    }

    public void setSrcPkg(String srcPkg) {
        this.srcPkg = srcPkg;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all eight fields on one line and quotes the string ones, so a null string field prints
     * as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "FlightTrainSuggestionUiParams{startCity='" + this.startCity + "', endCity='" + this.endCity + "', expireTime=" + this.expireTime + ", checkInTime=" + this.checkInTime + ", type=" + this.type + ", srcPkg='" + this.srcPkg + "', appUrl='" + this.appUrl + "', quickUrl='" + this.quickUrl + "'}";
    }
}
