/*
 * Builds a hotel card record in two steps. Callers fill a mutable HotelIntegrateBuilder through
 * chained with* calls, then call build. build passes the builder to the constructor, which reads
 * each value through the builder's static getters and stores it in a private field. The boolean
 * given to build decides whether msgBusiness and tcBind are copied. The record has no getters or
 * setters of its own, so after construction its values can be read back only through toString.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;

/**
 * 酒店 卡片实体
 */
@Keep
public class HotelIntegrateData {

    private String cardId;

    private String hotelName;    //酒店名

    private String cityName;      //城市名

    private String hotelAddress;  //酒店地址

    private long checkInTime;

    private long checkOutTime;

    private String hotelPhone;//电话号码

    private String source;  //订单来源

    /**
     * Filled only when the record is built with the flag set to true. Otherwise it stays null even
     * if the builder holds a value.
     */
    private String msgBusiness;

    private int tcBind;//同程是否绑定

    private int cardSource;//卡片来源

    private String jumpLinks;//详情跳转

    /**
     * When tongcheng is false, msgBusiness and tcBind keep their defaults, null and 0, whatever
     * the builder holds. For example, a builder given withTcBind(1) and built with false prints
     * tcBind=0. The other ten fields are copied in both branches. A null builder throws
     * NullPointerException at the first getter call.
     */
    public HotelIntegrateData(HotelIntegrateBuilder hotelIntegrateBuilder, boolean tongcheng) {
        if (tongcheng) {
            this.cardId = HotelIntegrateBuilder.getCardId(hotelIntegrateBuilder);
            this.hotelName = HotelIntegrateBuilder.getHotelName(hotelIntegrateBuilder);
            this.cityName = HotelIntegrateBuilder.getCityName(hotelIntegrateBuilder);
            this.hotelAddress = HotelIntegrateBuilder.getHotelAddress(hotelIntegrateBuilder);
            this.checkInTime = HotelIntegrateBuilder.getCheckInTime(hotelIntegrateBuilder);
            this.checkOutTime = HotelIntegrateBuilder.getCheckOutTime(hotelIntegrateBuilder);
            this.hotelPhone = HotelIntegrateBuilder.getHotelPhone(hotelIntegrateBuilder);
            this.source = HotelIntegrateBuilder.getSource(hotelIntegrateBuilder);
            this.msgBusiness = HotelIntegrateBuilder.getMsgBusiness(hotelIntegrateBuilder);
            this.tcBind = HotelIntegrateBuilder.getTcBind(hotelIntegrateBuilder);
            this.cardSource = HotelIntegrateBuilder.getCardSource(hotelIntegrateBuilder);
            this.jumpLinks = HotelIntegrateBuilder.getJumpLinks(hotelIntegrateBuilder);
        } else {
            this.cardId = HotelIntegrateBuilder.getCardId(hotelIntegrateBuilder);
            this.hotelName = HotelIntegrateBuilder.getHotelName(hotelIntegrateBuilder);
            this.cityName = HotelIntegrateBuilder.getCityName(hotelIntegrateBuilder);
            this.hotelAddress = HotelIntegrateBuilder.getHotelAddress(hotelIntegrateBuilder);
            this.checkInTime = HotelIntegrateBuilder.getCheckInTime(hotelIntegrateBuilder);
            this.checkOutTime = HotelIntegrateBuilder.getCheckOutTime(hotelIntegrateBuilder);
            this.hotelPhone = HotelIntegrateBuilder.getHotelPhone(hotelIntegrateBuilder);
            this.source = HotelIntegrateBuilder.getSource(hotelIntegrateBuilder);
            this.cardSource = HotelIntegrateBuilder.getCardSource(hotelIntegrateBuilder);
            this.jumpLinks = HotelIntegrateBuilder.getJumpLinks(hotelIntegrateBuilder);
        }
    }

    /**
     * String concatenation prints null fields as the text null. Every String field except cardId
     * and jumpLinks is wrapped in single quotes, and jumpLinks is printed under the label
     * jumpLink.
     */
    @Override
    public String toString() {
        return "HotelIntegrateData{cardId=" + this.cardId + ", hotelName='" + this.hotelName + '\'' + ", cityName='" + this.cityName
                + '\'' + ", hotelAddress='" + this.hotelAddress + '\'' + ", checkInTime=" + this.checkInTime + ", checkOutTime="
                + this.checkOutTime + ", hotelPhone='" + this.hotelPhone + '\'' + ", source='" + this.source + '\'' + ", msgBusiness='"
                + this.msgBusiness + '\'' + ", tcBind=" + this.tcBind + ", cardSource=" + this.cardSource + ", jumpLink=" + this.jumpLinks + '}';
    }

    /**
     * A mutable holder with public fields, so values can be set directly or through the with*
     * methods. Nothing is validated or required, and unset fields stay null or 0 until build
     * copies them.
     */
    public final static class HotelIntegrateBuilder {
        public String cardId;

        public String hotelName;    //酒店名

        public String cityName;      //城市名

        public String hotelAddress;    //酒店地址

        public String hotelPhone;//电话号码

        public String source;    //订单来源

        public String msgBusiness;

        public long checkInTime;
        public long checkOutTime;
        public int cardSource;

        public int tcBind;

        public String jumpLinks;

        public HotelIntegrateBuilder() {
        }

        /**
         * Each static getter takes the builder as an argument and reads its public field directly.
         * The outer constructor uses these getters for every value it copies.
         */
        public static String getCardId(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.cardId;
        }

        public static int getCardSource(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.cardSource;
        }

        public static long getCheckInTime(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.checkInTime;
        }

        public static long getCheckOutTime(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.checkOutTime;
        }

        public static String getCityName(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.cityName;
        }

        public static String getHotelAddress(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.hotelAddress;
        }

        public static String getHotelName(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.hotelName;
        }

        public static String getHotelPhone(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.hotelPhone;
        }

        public static String getJumpLinks(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.jumpLinks;
        }

        public static String getMsgBusiness(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.msgBusiness;
        }

        public static String getSource(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.source;
        }

        public static int getTcBind(HotelIntegrateBuilder hotelIntegrateBuilder) {
            return hotelIntegrateBuilder.tcBind;
        }

        /**
         * Each call creates a new record from the builder's current values. One builder can
         * therefore produce several records, and later with* calls do not change records already
         * built.
         */
        public HotelIntegrateData build(boolean isTongcheng) {
            return new HotelIntegrateData(this, isTongcheng);
        }

        /**
         * Each with* method stores its argument and returns the same builder so calls can be
         * chained. Calling one twice keeps only the later value.
         */
        public HotelIntegrateBuilder withCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public HotelIntegrateBuilder withCardSource(int cardSource) {
            this.cardSource = cardSource;
            return this;
        }

        public HotelIntegrateBuilder withCheckInTime(long checkInTime) {
            this.checkInTime = checkInTime;
            return this;
        }

        public HotelIntegrateBuilder withCheckOutTime(long checkOutTime) {
            this.checkOutTime = checkOutTime;
            return this;
        }

        public HotelIntegrateBuilder withCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public HotelIntegrateBuilder withHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
            return this;
        }

        public HotelIntegrateBuilder withHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public HotelIntegrateBuilder withHotelPhone(String hotelPhone) {
            this.hotelPhone = hotelPhone;
            return this;
        }

        public HotelIntegrateBuilder withJumpLinks(String jumpLinks) {
            this.jumpLinks = jumpLinks;
            return this;
        }

        public HotelIntegrateBuilder withMsgBusiness(String msgBusiness) {
            this.msgBusiness = msgBusiness;
            return this;
        }

        public HotelIntegrateBuilder withSource(String source) {
            this.source = source;
            return this;
        }

        public HotelIntegrateBuilder withTcBind(int tcBind) {
            this.tcBind = tcBind;
            return this;
        }
    }
}
