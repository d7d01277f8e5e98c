/*
 * Serializable holder for a flight number with its departure and arrival airports, all settable
 * after construction.
 */
package com.vivo.assistant.flight.fillcard;

import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if the AirPortInfo objects it holds are
 * serializable too. No serialVersionUID is declared, so the default one derived from the class is
 * used.
 */
public class FillFlightCardInfo implements Serializable {

    private String flightNumber;//航班号
    private AirPortInfo startAirport;
    private AirPortInfo endAirport;

    public FillFlightCardInfo(String flightNumber, AirPortInfo startAirport,
                              AirPortInfo endAirport) {
        this.flightNumber = flightNumber;
        this.startAirport = startAirport;
        this.endAirport = endAirport;
    }

    public AirPortInfo getEndAirport() {
        return this.endAirport;
    }

    public String getFlightNumber() {
        return this.flightNumber;
    }

    public AirPortInfo getStartAirport() {
        return this.startAirport;
    }

    public void setEndAirport(AirPortInfo airPortInfo) {
        this.endAirport = airPortInfo;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setStartAirport(AirPortInfo airPortInfo) {
        this.startAirport = airPortInfo;
    }
}
