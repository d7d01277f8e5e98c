/*
 * Mutable travel record with public fields. Cities, codes and trip number default to empty
 * strings, status and operate type to -1, isCityRemove to 1, and the end-city coordinates to "0".
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

public class CityTravelInfo {
    public static final int CHINALAN_INIT = 0;
    public boolean deleted;
    public int ticketId;
    public int ticketType;
    public String viewType;
    public String tripNumber = "";
    public int travelStatus = -1;
    public String startCity = "";
    public int operateType = -1;
    public int isCityRemove = 1;
    public String endCity = "";
    public String countryCode = "";
    public String endCityLatitude = "0";
    public String endCityLongitude = "0";

    /**
     * True for ticketType 0, 2 or 4; since ticketType defaults to 0, a fresh instance counts as a
     * flight.
     */
    public boolean isFlight() {
        return this.ticketType == 0 || this.ticketType == 2 || this.ticketType == 4;
    }

    /**
     * Omits the end-city coordinates.
     */
    public String toString() {
        return "CityTravelInfo{ticketId=" + this.ticketId + ", viewType='" + this.viewType + '\'' + ", ticketType=" + this.ticketType + ", tripNumber='" + this.tripNumber + '\'' + ", travelStatus=" + this.travelStatus + ", startCity='" + this.startCity + '\'' + ", deleted=" + this.deleted + ", operateType=" + this.operateType + ", isCityRemove=" + this.isCityRemove + ", endCity='" + this.endCity + '\'' + ", countryCode='" + this.countryCode + '\'' + '}';
    }
}
