/*
 * Carries the flight order answer as plain private fields that Gson fills by matching JSON keys to
 * field names, since no field has a rename annotation. The outer object holds the answer time and
 * the order list, and each order is a FlightInfoModel with its booking, route and times. Both
 * types implement Serializable, so the orders can be serialized along with the answer.
 */
package com.vivo.assistant.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to the flight order query, read by Gson: the time of the answer (sent back
 * with the next query) and the flight orders.
 */
@Keep
public class ResponseFlight implements Serializable {
    /**
     * Kept as the String received and never parsed here, so what goes back to the server is
     * exactly what it sent.
     */
    private String timestamp;
    /**
     * Null when the JSON has no data key, because Gson leaves absent fields at their defaults;
     * check it before iterating.
     */
    private List<FlightInfoModel> data;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<FlightInfoModel> getData() {
        return data;
    }

    public void setData(List<FlightInfoModel> data) {
        this.data = data;
    }

    /**
     * One flight order: the booking (order id, PNR, passengers), the flight number, the airports
     * and the times, as text ("yyyy-MM-dd HH:mm") and as millis.
     */
    @Keep
    public static class FlightInfoModel implements Serializable {
        private String orderId;
        private String pnrNo;
        private String flightNo;
        /**
         * All passengers of the order in one string rather than a list; any separator between
         * names is whatever the server sends.
         */
        private String passengerNames;
        private String departure;
        private String arrival;
        private String departureTime;
        private String arrivalTime;
        /**
         * A primitive long, so an absent key reads as 0. The text times above are set
         * independently, and nothing here keeps the two forms in step.
         */
        private long departureDate;
        private long arrivalDate;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPnrNo() {
            return pnrNo;
        }

        public void setPnrNo(String pnrNo) {
            this.pnrNo = pnrNo;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getPassengerNames() {
            return passengerNames;
        }

        public void setPassengerNames(String passengerNames) {
            this.passengerNames = passengerNames;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public long getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(long departureDate) {
            this.departureDate = departureDate;
        }

        public long getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(long arrivalDate) {
            this.arrivalDate = arrivalDate;
        }
    }
}
