/*
 * Holds the fields of one flight record: start and end times both as text and as long values,
 * start and end places, passenger, flightNo, pnr and delay. Values are set only through the nested
 * Builder, whose chained setters fill its own fields until build hands it to the private
 * constructor. PlaneInfo itself has getters only, so a built object does not change afterwards.
 */
package com.calrorix.android.smscard.model;

public class PlaneInfo {
    private String startTime;
    private String endTime;
    /**
     * Numeric form of the start time. It is -1 when the builder never set it, and it is not
     * checked against the String startTime.
     */
    private long startTimeLong;
    private long endTimeLong;
    private String startPlace;
    private String endPlace;
    private String delay;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getPassenger() {
        return passenger;
    }

    public String getDelay() {
        return delay;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getPnr() {
        return pnr;
    }

    private String passenger;
    private String flightNo;
    private String pnr;

    /**
     * Collects values through chained calls, each returning this same builder. No value is
     * checked, and calling a setter twice keeps the last value. build may be called more than
     * once, and each call makes a new PlaneInfo from the builder's current values.
     */
    public static class Builder {
        private String startTime;
        private String endTime;
        /**
         * -1 marks a numeric time that was never set, while the String fields stay null instead.
         */
        private long startTimeLong = -1;
        private long endTimeLong = -1;
        private String startPlace;
        private String endPlace;
        private String flightNo;
        private String pnr;
        private String passenger;
        private String delay;

        public Builder startTimeLong(long startTimeLong){
            this.startTimeLong = startTimeLong;
            return this;
        }

        public Builder endTimeLong(long endTimeLong){
            this.endTimeLong = endTimeLong;
            return this;
        }

        public Builder endTime(String endTime){
            this.endTime = endTime;
            return this;
        }

        public Builder startTime(String startTime){
            this.startTime = startTime;
            return this;
        }

        public Builder startPlace(String startPlace){
            this.startPlace = startPlace;
            return this;
        }

        public Builder endPlace(String endPlace){
            this.endPlace = endPlace;
            return this;
        }

        public Builder flightNo(String flightNo){
            this.flightNo = flightNo;
            return this;
        }

        public Builder pnr(String pnr){
            this.pnr = pnr;
            return this;
        }

        public Builder passenger(String passenger){
            this.passenger = passenger;
            return this;
        }

        public Builder delay(String delay){
            this.delay = delay;
            return this;
        }
        public PlaneInfo build(){
            return new PlaneInfo(this);
        }
    }

    /**
     * Copies every builder field once. Later setter calls on the builder do not reach an already
     * built PlaneInfo, since all fields are Strings or longs.
     */
    private PlaneInfo(Builder builder) {
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.startPlace = builder.startPlace;
        this.endPlace = builder.endPlace;
        this.flightNo = builder.flightNo;
        this.passenger = builder.passenger;
        this.delay = builder.delay;
        this.startTimeLong = builder.startTimeLong;
        this.endTimeLong = builder.endTimeLong;
        this.pnr = builder.pnr;
    }

}
