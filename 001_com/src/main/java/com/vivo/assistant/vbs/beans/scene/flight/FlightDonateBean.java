/*
 * Flight snapshot assembled through a fluent builder. Callers fill a Builder with setters or by
 * writing its public fields, then call build(), which passes the builder to the constructor. The
 * constructor reads each value through the builder's static getters and copies it into a private
 * field. Nothing is validated or defaulted along the way, so unset Strings end up null, booleans
 * false and longs 0. The bean declares no setters, so its state stays as copied at construction.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import androidx.annotation.Keep;

@Keep
public class FlightDonateBean {
    /**
     * These fields mirror the Builder one for one, though some are renamed on the way. orderTime,
     * isBookOpen, isDeptTerminalChange and isDestTerminalChange come from dataOrderTime,
     * bookStatusOpen, deptTerminalChange and destTerminalChange.
     */
    private String boardingGate;
    /**
     * Change flags such as boardingGateChange sit beside an old* value and a current value. All
     * three are set independently, so nothing guarantees that a true flag comes with a non-null
     * oldBoardingGate, or with a gate that differs from it.
     */
    private boolean boardingGateChange;
    private String boardingStatus;
    /**
     * bookStatus and isBookOpen are two distinct booleans, filled by setBookStatus and
     * setBookStatusOpen, and setting one does not touch the other.
     */
    private boolean bookStatus;
    private String carousel;
    private boolean carouselChange;
    /**
     * cardId is a String copied from the builder, with no format or non-null check.
     */
    private String cardId;
    private String checkCounterDoor;
    private String checkinCounter;
    private String checkinStatus;
    /**
     * The cki open and close dates and times are four separate Strings that are never combined or
     * parsed.
     */
    private String ckiCloseDate;
    private String ckiCloseTime;
    private String ckiOpenDate;
    private String ckiOpenTime;
    /**
     * Coordinates are held as Strings, so storing them involves no numeric parsing or range check.
     */
    private String deplatitude;
    private String deplongitude;
    private String deptAirportCode;
    private String deptAirportName;
    private String deptCityName;
    private String deptTerminal;
    /**
     * Time zones are Strings kept beside the long times, and no conversion between the two happens
     * here.
     */
    private String deptTimeZone;
    private String deslatitude;
    private String deslongitude;
    private String destAirportCode;
    private String destAirportName;
    private String destCityName;
    private String destTerminal;
    private String destTimeZone;
    /**
     * domesticFlight defaults to false, so a builder that never sets it produces a bean marked as
     * not domestic.
     */
    private boolean domesticFlight;
    private String flightDate;
    private String flightNo;
    private String flightStatus;
    private boolean isBag;
    private boolean isBookOpen;
    private boolean isDeptTerminalChange;
    private boolean isDestTerminalChange;
    private String oldBoardingGate;
    private String oldCarousel;
    private String oldDeptTerminal;
    private String oldDestTerminal;
    private String orderTime;
    /**
     * The six long times default to 0 when the matching setter is never called, and nothing
     * enforces that a start comes before its end.
     */
    private long planEndTime;
    private long planStartTime;
    private long predictEndTime;
    private long predictStartTime;
    private long realEndTime;
    private long realStartTime;
    private String seatNum;
    private boolean securityCheck;
    private boolean supportBoardingPass;
    private boolean supportCheckin;
    /**
     * userCheckinStatus and userBoardingStatus are booleans, while checkinStatus and
     * boardingStatus are Strings. The two kinds are set separately and never derived from each
     * other.
     */
    private boolean userBoardingStatus;
    private boolean userCheckinStatus;

    /**
     * The constructor is public, so a bean can be made from a Builder without calling build(),
     * with the same result. A null builder throws NullPointerException at the first copy. Values
     * are copied here, so later changes to the builder do not reach a bean already built.
     */
    public FlightDonateBean(Builder builder) {
        // The order of these assignments does not matter, because every source is a plain field
        // read with no side effects.
        this.cardId = Builder.getCardId(builder);
        this.flightNo = Builder.getFlightNo(builder);
        this.flightDate = Builder.getFlightDate(builder);
        this.deptAirportName = Builder.getDeptAirportName(builder);
        this.deptAirportCode = Builder.getDeptAirportCode(builder);
        this.deptTerminal = Builder.getDeptTerminal(builder);
        this.destAirportName = Builder.getDestAirportName(builder);
        this.destAirportCode = Builder.getDestAirportCode(builder);
        this.destTerminal = Builder.getDestTerminal(builder);
        this.planStartTime = Builder.getPlanStartTime(builder);
        this.planEndTime = Builder.getPlanEndTime(builder);
        this.flightStatus = Builder.getFlightStatus(builder);
        this.checkinCounter = Builder.getCheckinCounter(builder);
        this.carousel = Builder.getCarousel(builder);
        this.boardingGate = Builder.getBoardingGate(builder);
        this.ckiOpenDate = Builder.getCkiOpenDate(builder);
        this.ckiOpenTime = Builder.getCkiOpenTime(builder);
        this.ckiCloseDate = Builder.getCkiCloseDate(builder);
        this.ckiCloseTime = Builder.getCkiCloseTime(builder);
        this.supportCheckin = Builder.getSupportCheckin(builder);
        this.supportBoardingPass = Builder.getSupportBoardingPass(builder);
        this.checkinStatus = Builder.getCheckinStatus(builder);
        this.boardingStatus = Builder.getBoardingStatus(builder);
        this.userCheckinStatus = Builder.getUserCheckinStatus(builder);
        this.userBoardingStatus = Builder.getUserBoardingStatus(builder);
        this.domesticFlight = Builder.getDomesticFlight(builder);
        this.predictStartTime = Builder.getPredictStartTime(builder);
        this.predictEndTime = Builder.getPredictEndTime(builder);
        this.deptCityName = Builder.getDeptCityName(builder);
        this.destCityName = Builder.getDestCityName(builder);
        this.seatNum = Builder.getSeatNum(builder);
        this.oldBoardingGate = Builder.getOldBoardingGate(builder);
        this.boardingGateChange = Builder.getBoardingGateChange(builder);
        this.oldCarousel = Builder.getOldCarousel(builder);
        this.carouselChange = Builder.getCarouselChange(builder);
        this.deptTimeZone = Builder.getDeptTimeZone(builder);
        this.destTimeZone = Builder.getDestTimeZone(builder);
        this.realStartTime = Builder.getRealStartTime(builder);
        this.realEndTime = Builder.getRealEndTime(builder);
        this.isBag = Builder.getIsBag(builder);
        this.orderTime = Builder.getDataOrderTime(builder);
        this.deplongitude = Builder.getDeplongitude(builder);
        this.deplatitude = Builder.getDeplatitude(builder);
        this.deslatitude = Builder.getDeslatitude(builder);
        this.deslongitude = Builder.getDeslongitude(builder);
        this.checkCounterDoor = Builder.getCheckCounterDoor(builder);
        this.bookStatus = Builder.getBookStatus(builder);
        // isBookOpen reads getBookStatusOpen, not getBookStatus. Swapping the sources on this line
        // and the one above would silently exchange the two booking flags.
        this.isBookOpen = Builder.getBookStatusOpen(builder);
        this.oldDeptTerminal = Builder.getOldDeptTerminal(builder);
        this.isDeptTerminalChange = Builder.getDeptTerminalChange(builder);
        this.oldDestTerminal = Builder.getOldDestTerminal(builder);
        this.isDestTerminalChange = Builder.getDestTerminalChange(builder);
        // This is the last copy. The bean keeps no reference to the builder afterwards.
        this.securityCheck = Builder.getSecurityCheck(builder);
    }

    /**
     * The fields are public, so callers may assign them directly instead of using the setters. The
     * result is the same, since the setters only assign and return this. One Builder can be reused
     * to build several beans, and each bean takes the values present at its own build() call.
     */
    public static class Builder {
        public String boardingGate;
        public boolean boardingGateChange;
        public String boardingStatus;
        public boolean bookStatus;
        public boolean bookStatusOpen;
        public String carousel;
        public boolean carouselChange;
        public String cardId;
        public String checkCounterDoor;
        public String checkinCounter;
        public String checkinStatus;
        public String ckiCloseDate;
        public String ckiCloseTime;
        public String ckiOpenDate;
        public String ckiOpenTime;
        public String dataOrderTime;
        public String deplatitude;
        public String deplongitude;
        public String deptAirportCode;
        public String deptAirportName;
        public String deptCityName;
        public String deptTerminal;
        public boolean deptTerminalChange;
        public String deptTimeZone;
        public String deslatitude;
        public String deslongitude;
        public String destAirportCode;
        public String destAirportName;
        public String destCityName;
        public String destTerminal;
        public boolean destTerminalChange;
        public String destTimeZone;
        public boolean domesticFlight;
        public String flightDate;
        public String flightNo;
        public String flightStatus;
        public boolean isBag;
        public String oldBoardingGate;
        public String oldCarousel;
        public String oldDeptTerminal;
        public String oldDestTerminal;
        public long planEndTime;
        public long planStartTime;
        public long predictEndTime;
        public long predictStartTime;
        public long realEndTime;
        public long realStartTime;
        public String seatNum;
        public boolean securityCheck;
        public boolean supportBoardingPass;
        public boolean supportCheckin;
        public boolean userBoardingStatus;
        public boolean userCheckinStatus;

        /**
         * These static accessors take the builder as an argument rather than reading this, and the
         * bean's constructor uses them to pull each value. They add no logic, so a field written
         * directly comes back unchanged.
         */
        public static String getCardId(Builder builder) {
            return builder.cardId;
        }

        public static String getFlightNo(Builder builder) {
            return builder.flightNo;
        }

        public static String getFlightDate(Builder builder) {
            return builder.flightDate;
        }

        public static String getDeptAirportName(Builder builder) {
            return builder.deptAirportName;
        }

        public static String getDeptAirportCode(Builder builder) {
            return builder.deptAirportCode;
        }

        public static String getDestAirportName(Builder builder) {
            return builder.destAirportName;
        }

        public static String getDestAirportCode(Builder builder) {
            return builder.destAirportCode;
        }

        public static long getPlanStartTime(Builder builder) {
            return builder.planStartTime;
        }

        public static long getPlanEndTime(Builder builder) {
            return builder.planEndTime;
        }

        public static String getDeptTerminal(Builder builder) {
            return builder.deptTerminal;
        }

        public static String getDestTerminal(Builder builder) {
            return builder.destTerminal;
        }

        public static String getFlightStatus(Builder builder) {
            return builder.flightStatus;
        }

        public static String getCheckinCounter(Builder builder) {
            return builder.checkinCounter;
        }

        public static String getCarousel(Builder builder) {
            return builder.carousel;
        }

        public static String getBoardingGate(Builder builder) {
            return builder.boardingGate;
        }

        public static String getCkiOpenDate(Builder builder) {
            return builder.ckiOpenDate;
        }

        public static String getCkiOpenTime(Builder builder) {
            return builder.ckiOpenTime;
        }

        public static String getCkiCloseDate(Builder builder) {
            return builder.ckiCloseDate;
        }

        public static String getCkiCloseTime(Builder builder) {
            return builder.ckiCloseTime;
        }

        public static boolean getSupportCheckin(Builder builder) {
            return builder.supportCheckin;
        }

        public static boolean getSupportBoardingPass(Builder builder) {
            return builder.supportBoardingPass;
        }

        public static String getCheckinStatus(Builder builder) {
            return builder.checkinStatus;
        }

        public static String getBoardingStatus(Builder builder) {
            return builder.boardingStatus;
        }

        public static boolean getUserCheckinStatus(Builder builder) {
            return builder.userCheckinStatus;
        }

        public static boolean getUserBoardingStatus(Builder builder) {
            return builder.userBoardingStatus;
        }

        public static boolean getDomesticFlight(Builder builder) {
            return builder.domesticFlight;
        }

        public static long getPredictStartTime(Builder builder) {
            return builder.predictStartTime;
        }

        public static long getPredictEndTime(Builder builder) {
            return builder.predictEndTime;
        }

        public static String getDeptCityName(Builder builder) {
            return builder.deptCityName;
        }

        public static String getDestCityName(Builder builder) {
            return builder.destCityName;
        }

        public static String getSeatNum(Builder builder) {
            return builder.seatNum;
        }

        public static String getOldBoardingGate(Builder builder) {
            return builder.oldBoardingGate;
        }

        public static boolean getBoardingGateChange(Builder builder) {
            return builder.boardingGateChange;
        }

        public static String getOldCarousel(Builder builder) {
            return builder.oldCarousel;
        }

        public static boolean getCarouselChange(Builder builder) {
            return builder.carouselChange;
        }

        public static String getDeptTimeZone(Builder builder) {
            return builder.deptTimeZone;
        }

        public static String getDestTimeZone(Builder builder) {
            return builder.destTimeZone;
        }

        public static long getRealStartTime(Builder builder) {
            return builder.realStartTime;
        }

        public static long getRealEndTime(Builder builder) {
            return builder.realEndTime;
        }

        public static boolean getIsBag(Builder builder) {
            return builder.isBag;
        }

        /**
         * This value is stored in the bean as orderTime, not under a field named dataOrderTime.
         */
        public static String getDataOrderTime(Builder builder) {
            return builder.dataOrderTime;
        }

        public static String getDeplongitude(Builder builder) {
            return builder.deplongitude;
        }

        public static String getDeplatitude(Builder builder) {
            return builder.deplatitude;
        }

        public static String getDeslatitude(Builder builder) {
            return builder.deslatitude;
        }

        public static String getDeslongitude(Builder builder) {
            return builder.deslongitude;
        }

        public static String getCheckCounterDoor(Builder builder) {
            return builder.checkCounterDoor;
        }

        public static boolean getBookStatus(Builder builder) {
            return builder.bookStatus;
        }

        /**
         * Feeds isBookOpen, and is distinct from getBookStatus above, which feeds bookStatus.
         */
        public static boolean getBookStatusOpen(Builder builder) {
            return builder.bookStatusOpen;
        }

        public static String getOldDeptTerminal(Builder builder) {
            return builder.oldDeptTerminal;
        }

        public static boolean getDeptTerminalChange(Builder builder) {
            return builder.deptTerminalChange;
        }

        public static String getOldDestTerminal(Builder builder) {
            return builder.oldDestTerminal;
        }

        public static boolean getDestTerminalChange(Builder builder) {
            return builder.destTerminalChange;
        }

        public static boolean getSecurityCheck(Builder builder) {
            return builder.securityCheck;
        }

        /**
         * Each setter assigns one field and returns this so calls can be chained. Calling a setter
         * twice keeps the last value, and null is accepted for String fields.
         */
        public Builder setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder setFlightNo(String flightNo) {
            this.flightNo = flightNo;
            return this;
        }

        public Builder setFlightDate(String flightDate) {
            this.flightDate = flightDate;
            return this;
        }

        public Builder setDeptAirportName(String deptAirportName) {
            this.deptAirportName = deptAirportName;
            return this;
        }

        public Builder setDeptAirportCode(String deptAirportCode) {
            this.deptAirportCode = deptAirportCode;
            return this;
        }

        public Builder setDestAirportName(String destAirportName) {
            this.destAirportName = destAirportName;
            return this;
        }

        public Builder setDestAirportCode(String destAirportCode) {
            this.destAirportCode = destAirportCode;
            return this;
        }

        /**
         * There is no check that planEndTime is later than planStartTime or that the value is
         * positive. For example, setPlanStartTime(0) stores 0, the same as never calling it.
         */
        public Builder setPlanStartTime(long planStartTime) {
            this.planStartTime = planStartTime;
            return this;
        }

        public Builder setPlanEndTime(long planEndTime) {
            this.planEndTime = planEndTime;
            return this;
        }

        /**
         * Predicted and real times are separate fields, so setting one pair leaves the other at
         * its earlier value, or 0 if it was never set.
         */
        public Builder setPredictStartTime(long predictStartTime) {
            this.predictStartTime = predictStartTime;
            return this;
        }

        public Builder setPredictEndTime(long predictEndTime) {
            this.predictEndTime = predictEndTime;
            return this;
        }

        public Builder setRealStartTime(long realStartTime) {
            this.realStartTime = realStartTime;
            return this;
        }

        public Builder setRealEndTime(long realEndTime) {
            this.realEndTime = realEndTime;
            return this;
        }

        public Builder setDeptTerminal(String deptTerminal) {
            this.deptTerminal = deptTerminal;
            return this;
        }

        public Builder setDestTerminal(String destTerminal) {
            this.destTerminal = destTerminal;
            return this;
        }

        public Builder setFlightStatus(String flightStatus) {
            this.flightStatus = flightStatus;
            return this;
        }

        public Builder setCheckinCounter(String checkinCounter) {
            this.checkinCounter = checkinCounter;
            return this;
        }

        public Builder setCarousel(String carousel) {
            this.carousel = carousel;
            return this;
        }

        public Builder setBoardingGate(String boardingGate) {
            this.boardingGate = boardingGate;
            return this;
        }

        public Builder setCkiOpenDate(String ckiOpenDate) {
            this.ckiOpenDate = ckiOpenDate;
            return this;
        }

        public Builder setCkiOpenTime(String ckiOpenTime) {
            this.ckiOpenTime = ckiOpenTime;
            return this;
        }

        public Builder setCkiCloseDate(String ckiCloseDate) {
            this.ckiCloseDate = ckiCloseDate;
            return this;
        }

        public Builder setCkiCloseTime(String ckiCloseTime) {
            this.ckiCloseTime = ckiCloseTime;
            return this;
        }

        public Builder setSupportCheckin(boolean supportCheckin) {
            this.supportCheckin = supportCheckin;
            return this;
        }

        public Builder setSupportBoardingPass(boolean supportBoardingPass) {
            this.supportBoardingPass = supportBoardingPass;
            return this;
        }

        /**
         * Takes any String, since no fixed set of allowed status values is enforced here.
         */
        public Builder setCheckinStatus(String checkinStatus) {
            this.checkinStatus = checkinStatus;
            return this;
        }

        public Builder setBoardingStatus(String boardingStatus) {
            this.boardingStatus = boardingStatus;
            return this;
        }

        public Builder setUserCheckinStatus(boolean userCheckinStatus) {
            this.userCheckinStatus = userCheckinStatus;
            return this;
        }

        public Builder setUserBoardingStatus(boolean userBoardingStatus) {
            this.userBoardingStatus = userBoardingStatus;
            return this;
        }

        public Builder setDomesticFlight(boolean domesticFlight) {
            this.domesticFlight = domesticFlight;
            return this;
        }

        /**
         * City names are separate from airport names and codes, and nothing derives one from
         * another.
         */
        public Builder setDeptCityName(String deptCityName) {
            this.deptCityName = deptCityName;
            return this;
        }

        public Builder setDestCityName(String destCityName) {
            this.destCityName = destCityName;
            return this;
        }

        /**
         * checkCounterDoor is separate from checkinCounter, and neither setter fills the other.
         */
        public Builder setCheckCounterDoor(String checkCounterDoor) {
            this.checkCounterDoor = checkCounterDoor;
            return this;
        }

        public Builder setSeatNum(String seatNum) {
            this.seatNum = seatNum;
            return this;
        }

        /**
         * Setting this flag does not record or compare oldBoardingGate, so callers must set the
         * old and new gates themselves.
         */
        public Builder setBoardingGateChange(boolean boardingGateChange) {
            this.boardingGateChange = boardingGateChange;
            return this;
        }

        public Builder setCarouselChange(boolean carouselChange) {
            this.carouselChange = carouselChange;
            return this;
        }

        public Builder setOldBoardingGate(String oldBoardingGate) {
            this.oldBoardingGate = oldBoardingGate;
            return this;
        }

        public Builder setOldCarousel(String oldCarousel) {
            this.oldCarousel = oldCarousel;
            return this;
        }

        /**
         * Stored as given, and this time zone is not applied to any of the long times.
         */
        public Builder setDeptTimeZone(String deptTimeZone) {
            this.deptTimeZone = deptTimeZone;
            return this;
        }

        public Builder setDestTimeZone(String destTimeZone) {
            this.destTimeZone = destTimeZone;
            return this;
        }

        public Builder setIsBag(boolean isBag) {
            this.isBag = isBag;
            return this;
        }

        public Builder setDataOrderTime(String dataOrderTime) {
            this.dataOrderTime = dataOrderTime;
            return this;
        }

        /**
         * The longitude and latitude setters for each end are independent, so setting only one of
         * a pair leaves the other null.
         */
        public Builder setDeslongitude(String deslongitude) {
            this.deslongitude = deslongitude;
            return this;
        }

        public Builder setDeslatitude(String deslatitude) {
            this.deslatitude = deslatitude;
            return this;
        }

        public Builder setDeplongitude(String deplongitude) {
            this.deplongitude = deplongitude;
            return this;
        }

        public Builder setDeplatitude(String deplatitude) {
            this.deplatitude = deplatitude;
            return this;
        }

        /**
         * Sets the flag that becomes isBookOpen, while setBookStatus further down sets the
         * separate bookStatus flag.
         */
        public Builder setBookStatusOpen(boolean bookStatusOpen) {
            this.bookStatusOpen = bookStatusOpen;
            return this;
        }

        public Builder setDeptTerminalChange(boolean deptTerminalChange) {
            this.deptTerminalChange = deptTerminalChange;
            return this;
        }

        public Builder setDestTerminalChange(boolean destTerminalChange) {
            this.destTerminalChange = destTerminalChange;
            return this;
        }

        public Builder setOldDeptTerminal(String oldDeptTerminal) {
            this.oldDeptTerminal = oldDeptTerminal;
            return this;
        }

        public Builder setOldDestTerminal(String oldDestTerminal) {
            this.oldDestTerminal = oldDestTerminal;
            return this;
        }

        /**
         * Returns a new bean on every call. For example, new
         * Builder().setFlightNo(n).setPlanStartTime(t).build() gives a bean whose flightNo is n
         * and planStartTime is t, while every other String is null, every boolean false and every
         * long 0. Changing the builder and calling build() again yields a second bean and leaves
         * the first unchanged.
         */
        public FlightDonateBean build() {
            return new FlightDonateBean(this);
        }

        /**
         * This setter is declared after build(), but declaration order has no effect: only the
         * values present when build() runs are copied.
         */
        public Builder setBookStatus(boolean bookStatus) {
            this.bookStatus = bookStatus;
            return this;
        }

        /**
         * Like the other booleans, this is false when never set, so an unset flag and an explicit
         * false look the same in the bean.
         */
        public Builder setSecurityCheck(boolean securityCheck) {
            this.securityCheck = securityCheck;
            return this;
        }
    }
}
