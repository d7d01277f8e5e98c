/*
 * Plain holder for one flight subscription: flight keys, server-issued subscribeNo and subKey, the
 * row _id and a soft-delete flag.
 */
package com.vivo.assistant.services.scene.flight;

public class FlightSubscribe {
    public long _id;
    public String departure;
    public String destination;
    public String flightDate;
    public String flightNo;
    /**
     * Set when an unsubscribe fails with local discard requested; the row is kept for a later
     * retry.
     */
    public boolean isDelete = false;
    public String subKey;
    public String subscribeNo;

    public FlightSubscribe(String flightNo, String flightDate, String departure, String destination) {
        this.flightNo = flightNo;
        this.flightDate = flightDate;
        this.departure = departure;
        this.destination = destination;
    }

    public FlightSubscribe(String flightNo, String flightDate) {
        this.flightNo = flightNo;
        this.flightDate = flightDate;
    }

    public FlightSubscribe() {
    }

    /**
     * Lists every field except _id.
     */
    @Override
    public String toString() {
        return "PhoneRegister{flightNo =" + this.flightNo + ", flightDate ='" + this.flightDate + "', departure ='" + this.departure + "', destination ='" + this.destination + "', subscribeNo ='" + this.subscribeNo + "', subKey ='" + this.subKey + "', isDelete ='" + this.isDelete + "'}";
    }
}
