/*
 * Holds the data for one SMS spam request: the receiving and sending numbers, the message text, a
 * time string, a list of flight entries and a list of URLs. An instance can only be made through
 * the nested Builder. Each Builder setter stores one value and returns the builder, so calls can
 * be chained before build. After building, the message text is the only value that can be changed.
 * FlightInfo pairs a flight number with a date string.
 */
package com.calrorix.android.contacts.block;

import java.util.List;

public class SpamRequestData {

    private String receiveNumber;
    private String sendNumber;
    private String smsContent;
    private String receiveTime;
    private List<FlightInfo> flightInfos;
    private List<String> urlList;

    public List<FlightInfo> getFlightInfos() {
        return flightInfos;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSendNumber() {
        return sendNumber;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    /**
     * Stores the builder's list references as they are, so a list the caller changes after build
     * shows the change here too. Any value the builder never set stays null.
     */
    private SpamRequestData(Builder builder) {
        receiveNumber = builder.receiveNumber;
        sendNumber = builder.sendNumber;
        smsContent = builder.smsContent;
        receiveTime = builder.receiveTime;
        flightInfos = builder.flightInfos;
        urlList = builder.urlList;
    }

    public static class Builder {

        private String receiveNumber;
        private String sendNumber;
        private String smsContent;
        private String receiveTime;
        private List<FlightInfo> flightInfos;
        private List<String> urlList;

        /**
         * Each call makes a new object, and the builder can be reused. Objects built from the same
         * builder share its list references.
         */
        public SpamRequestData build() {
            return new SpamRequestData(this);
        }

        public Builder setFlightInfos(List<FlightInfo> flights) {
            this.flightInfos = flights;
            return this;
        }

        public Builder setReceiveNum(String receivePhoneNumber) {
            this.receiveNumber = receivePhoneNumber;
            return this;
        }

        public Builder setSendNum(String sendNumber) {
            this.sendNumber = sendNumber;
            return this;
        }

        /**
         * Despite the name of this setter, the value goes into receiveTime, which getReceiveTime
         * returns.
         */
        public Builder setSendTime(String time) {
            this.receiveTime = time;
            return this;
        }

        public Builder setSmsContent(String smsContent) {
            this.smsContent = smsContent;
            return this;
        }

        public Builder setUrlList(List<String> urlList) {
            this.urlList = urlList;
            return this;
        }
    }

    /**
     * Both fields are public, so code can read them directly or through the getters.
     */
    public static class FlightInfo {

        public String flightNo;
        public String date;

        public FlightInfo(String flightNum, String flightDate) {
            this.flightNo = flightNum;
            this.date = flightDate;
        }

        public String getDate() {
            return date;
        }

        public String getFlightNo() {
            return flightNo;
        }

    }
}
