/*
 * Carries one integrated flight card's data, and the private constructor means only the nested
 * FlightIntegrateBuilder can create it. A caller sets values on the builder with chained with*
 * calls, or by writing its public fields directly, and then calls build(). The private constructor
 * then copies each builder field into the new object through the builder's static accessor
 * methods. Any builder field left unset reaches the data object as its Java default: null, 0 or
 * false. A builder can be reused, and each build() takes the builder's field values at that
 * moment.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Description : 创建单一入口（只能是Builder创建）
 */
@Keep
public class FlightIntegrateData {

    /**
     * Public fields can be read and reassigned by any code after build(); the private fields below
     * are assigned only in the constructor.
     */
    public String company;
    public String flightNo;
    public List<AirportBean> airports;
    /**
     * No range is enforced; the value is 0 when the builder never set it.
     */
    public int uiVersion;
    public String flyTime;
    public String boardingOpenTime;
    public String flightStartTimezone;
    public String flightEndTimezone;
    public String jumpLinks;
    public String flightStatus;
    public String flightDate;
    public String flightDataSource;
    /**
     * An int rather than a boolean; the builder passes any value through unchanged.
     */
    public int flightShowCheckinTips;
    private String seatNum;
    /**
     * Actual and planned start and end times are four separate longs, each copied from its
     * same-named builder field. None of them is derived from another, so planned and actual values
     * must each be set on the builder.
     */
    private long endTime;
    private long startTime;
    private long planStartTime;
    private long planEndTime;
    private boolean userBoardingStatus;
    private String boardingStatus;
    private boolean securityCheck;
    private boolean userCheckinStatus;
    private String checkinStatus;
    /**
     * Both stay 0 when not set, and no ordering between open and close is checked.
     */
    private long ckiCloseTime;
    private long ckiOpenTime;
    private boolean supportCheckin;
    private boolean supportBoardingPass;
    /**
     * Public, unlike ticketStatus, which is private even though both come from the builder the
     * same way.
     */
    public int ticketSource;
    private int ticketStatus;
    private String cardId;
    /**
     * The true initializer never survives construction, because the constructor overwrites it with
     * the builder's domesticFlight, which defaults to false. A flight therefore counts as domestic
     * only when withDomesticFlight(true) was called or the builder field was set to true directly.
     */
    private boolean isDomesticFlight = true;

    /**
     * Each assignment reads a separate builder field, so their order has no effect on the result.
     * build() always passes its own builder, so the argument is never null on that path.
     */
    private FlightIntegrateData(FlightIntegrateBuilder builder) {
        cardId = FlightIntegrateBuilder.getCardId(builder);
        flightNo = FlightIntegrateBuilder.getFlightNo(builder);
        flightDate = FlightIntegrateBuilder.getFlightDate(builder);
        flightStartTimezone = FlightIntegrateBuilder.getFlightStartTimezone(builder);
        flightEndTimezone = FlightIntegrateBuilder.getFlightEndTimezone(builder);
        planStartTime = FlightIntegrateBuilder.getPlanStartTime(builder);
        planEndTime = FlightIntegrateBuilder.getPlanEndTime(builder);
        startTime = FlightIntegrateBuilder.getStartTime(builder);
        endTime = FlightIntegrateBuilder.getEndTime(builder);
        company = FlightIntegrateBuilder.getCompany(builder);
        flightStatus = FlightIntegrateBuilder.getFlightStatus(builder);
        flyTime = FlightIntegrateBuilder.getFlyTime(builder);
        ticketStatus = FlightIntegrateBuilder.getTicketStatus(builder);
        ticketSource = FlightIntegrateBuilder.getTicketSource(builder);
        isDomesticFlight = FlightIntegrateBuilder.isDomesticFlight(builder);
        seatNum = FlightIntegrateBuilder.getSeatNum(builder);
        supportBoardingPass = FlightIntegrateBuilder.isSupportBoardingPass(builder);
        supportCheckin = FlightIntegrateBuilder.isSupportCheckin(builder);
        ckiOpenTime = FlightIntegrateBuilder.getCkiOpenTime(builder);
        ckiCloseTime = FlightIntegrateBuilder.getCkiCloseTime(builder);
        checkinStatus = FlightIntegrateBuilder.getCheckinStatus(builder);
        userCheckinStatus = FlightIntegrateBuilder.isUserCheckinStatus(builder);
        securityCheck = FlightIntegrateBuilder.isSecurityCheck(builder);
        boardingStatus = FlightIntegrateBuilder.getBoardingStatus(builder);
        boardingOpenTime = FlightIntegrateBuilder.getBoardingOpenTime(builder);
        userBoardingStatus = FlightIntegrateBuilder.isUserBoardingStatus(builder);
        // Assigns the builder's list reference itself, so later changes to that list are visible
        // in every object built from it.
        airports = FlightIntegrateBuilder.getAirports(builder);
        uiVersion = FlightIntegrateBuilder.getUiVersion(builder);
        flightShowCheckinTips = FlightIntegrateBuilder.getFlightShowCheckinTips(builder);
        flightDataSource = FlightIntegrateBuilder.getFlightDataSource(builder);
        jumpLinks = FlightIntegrateBuilder.getJumpLinks(builder);
    }

    /**
     * Mutable builder whose fields are all public; each with* method stores its argument and
     * returns this so calls can be chained. Setting the same field twice keeps the last value.
     */
    public static final class FlightIntegrateBuilder {
        public List<AirportBean> airports;
        public String boardingOpenTime;
        public String boardingStatus;
        public boolean domesticFlight;
        public String checkinStatus;
        public String company;
        public String flightDataSource;
        public String flightDate;
        public String flightEndTimezone;
        public String flightNo;
        public String flightStartTimezone;
        public String flightStatus;
        public String flyTime;
        public String jumpLinks;
        public String cardId;
        public long ckiCloseTime;
        public long ckiOpenTime;
        public long endTime;
        public long planEndTime;
        public long planStartTime;
        public long startTime;
        public String seatNum;
        public boolean securityCheck;
        public boolean supportBoardingPass;
        public boolean supportCheckin;
        public int ticketSource;
        public int ticketStatus;
        public boolean userBoardingStatus;
        public boolean userCheckinStatus;
        public int uiVersion;
        public int flightShowCheckinTips;


        /**
         * All fields start at Java defaults until a with* call or a direct field write changes
         * them.
         */
        public FlightIntegrateBuilder() {

        }

        /**
         * Static accessors take the builder as an argument instead of reading this, and the outer
         * constructor calls each one once per build. Passing null throws NullPointerException.
         */
        public static int getTicketSource(FlightIntegrateBuilder builder) {
            return builder.ticketSource;
        }

        public static int getTicketStatus(FlightIntegrateBuilder builder) {
            return builder.ticketStatus;
        }

        public static int getUiVersion(FlightIntegrateBuilder builder) {
            return builder.uiVersion;
        }

        public static boolean isUserBoardingStatus(FlightIntegrateBuilder builder) {
            return builder.userBoardingStatus;
        }

        public static boolean isUserCheckinStatus(FlightIntegrateBuilder builder) {
            return builder.userCheckinStatus;
        }

        /**
         * Returns a raw List, which the outer constructor assigns to List<AirportBean> through an
         * unchecked conversion, so the element type is not checked at this point.
         */
        public static List getAirports(FlightIntegrateBuilder builder) {
            return builder.airports;
        }

        public static String getBoardingOpenTime(FlightIntegrateBuilder builder) {
            return builder.boardingOpenTime;
        }

        public static String getBoardingStatus(FlightIntegrateBuilder builder) {
            return builder.boardingStatus;
        }

        public static String getCardId(FlightIntegrateBuilder builder) {
            return builder.cardId;
        }

        public static String getCheckinStatus(FlightIntegrateBuilder builder) {
            return builder.checkinStatus;
        }

        public static long getCkiCloseTime(FlightIntegrateBuilder builder) {
            return builder.ckiCloseTime;
        }

        public static long getCkiOpenTime(FlightIntegrateBuilder builder) {
            return builder.ckiOpenTime;
        }

        public static String getCompany(FlightIntegrateBuilder builder) {
            return builder.company;
        }

        public static long getEndTime(FlightIntegrateBuilder builder) {
            return builder.endTime;
        }

        public static String getFlightDataSource(FlightIntegrateBuilder builder) {
            return builder.flightDataSource;
        }

        public static String getFlightDate(FlightIntegrateBuilder builder) {
            return builder.flightDate;
        }

        public static String getFlightEndTimezone(FlightIntegrateBuilder builder) {
            return builder.flightEndTimezone;
        }

        public static String getFlightNo(FlightIntegrateBuilder builder) {
            return builder.flightNo;
        }

        public static int getFlightShowCheckinTips(FlightIntegrateBuilder builder) {
            return builder.flightShowCheckinTips;
        }

        public static String getFlightStartTimezone(FlightIntegrateBuilder builder) {
            return builder.flightStartTimezone;
        }

        public static String getFlightStatus(FlightIntegrateBuilder builder) {
            return builder.flightStatus;
        }

        public static String getFlyTime(FlightIntegrateBuilder builder) {
            return builder.flyTime;
        }

        /**
         * Named like the outer field isDomesticFlight, but it reads the builder's domesticFlight
         * field, the one withDomesticFlight sets.
         */
        public static boolean isDomesticFlight(FlightIntegrateBuilder builder) {
            return builder.domesticFlight;
        }

        public static String getJumpLinks(FlightIntegrateBuilder builder) {
            return builder.jumpLinks;
        }

        public static long getPlanEndTime(FlightIntegrateBuilder builder) {
            return builder.planEndTime;
        }

        public static long getPlanStartTime(FlightIntegrateBuilder builder) {
            return builder.planStartTime;
        }

        public static String getSeatNum(FlightIntegrateBuilder builder) {
            return builder.seatNum;
        }

        public static boolean isSecurityCheck(FlightIntegrateBuilder builder) {
            return builder.securityCheck;
        }

        public static long getStartTime(FlightIntegrateBuilder builder) {
            return builder.startTime;
        }

        public static boolean isSupportBoardingPass(FlightIntegrateBuilder builder) {
            return builder.supportBoardingPass;
        }

        public static boolean isSupportCheckin(FlightIntegrateBuilder builder) {
            return builder.supportCheckin;
        }

        /**
         * Stores the list reference without copying it; passing null leaves the built object's
         * airports null.
         */
        public FlightIntegrateBuilder withAirports(List<AirportBean> airports) {
            this.airports = airports;
            return this;
        }

        public FlightIntegrateBuilder withBoardingOpenTime(String boardingOpenTime) {
            this.boardingOpenTime = boardingOpenTime;
            return this;
        }

        public FlightIntegrateBuilder withBoardingStatus(String boardingStatus) {
            this.boardingStatus = boardingStatus;
            return this;
        }

        /**
         * Can be called more than once, and each call returns a new object holding the builder's
         * values at that moment. Later with* calls do not alter objects already built, apart from
         * changes made through a shared airports list.
         */
        public FlightIntegrateData build() {
            return new FlightIntegrateData(this);
        }

        public FlightIntegrateBuilder withCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public FlightIntegrateBuilder withCheckinStatus(String checkinStatus) {
            this.checkinStatus = checkinStatus;
            return this;
        }

        /**
         * The value is stored as given, with no unit conversion and no check against ckiOpenTime.
         */
        public FlightIntegrateBuilder withCkiCloseTime(long ckiCloseTime) {
            this.ckiCloseTime = ckiCloseTime;
            return this;
        }

        public FlightIntegrateBuilder withCkiOpenTime(long ckiOpenTime) {
            this.ckiOpenTime = ckiOpenTime;
            return this;
        }

        public FlightIntegrateBuilder withCompany(String company) {
            this.company = company;
            return this;
        }

        public FlightIntegrateBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public FlightIntegrateBuilder withFlightDataSource(String flightDataSource) {
            this.flightDataSource = flightDataSource;
            return this;
        }

        public FlightIntegrateBuilder withFlightDate(String flightDate) {
            this.flightDate = flightDate;
            return this;
        }

        public FlightIntegrateBuilder withFlightEndTimezone(String flightEndTimezone) {
            this.flightEndTimezone = flightEndTimezone;
            return this;
        }

        public FlightIntegrateBuilder withFlightNo(String flightNo) {
            this.flightNo = flightNo;
            return this;
        }

        /**
         * Any int is accepted, including negative values.
         */
        public FlightIntegrateBuilder withFlightShowCheckinTips(int flightShowCheckinTips) {
            this.flightShowCheckinTips = flightShowCheckinTips;
            return this;
        }

        public FlightIntegrateBuilder withFlightStartTimezone(String flightStartTimezone) {
            this.flightStartTimezone = flightStartTimezone;
            return this;
        }

        public FlightIntegrateBuilder withFlightStatus(String flightStatus) {
            this.flightStatus = flightStatus;
            return this;
        }

        public FlightIntegrateBuilder withFlyTime(String flyTime) {
            this.flyTime = flyTime;
            return this;
        }

        /**
         * Sets domesticFlight, the only builder field whose name differs from its outer
         * counterpart, isDomesticFlight.
         */
        public FlightIntegrateBuilder withDomesticFlight(boolean isDomesticFlight) {
            this.domesticFlight = isDomesticFlight;
            return this;
        }

        public FlightIntegrateBuilder withJumpLinks(String jumpLinks) {
            this.jumpLinks = jumpLinks;
            return this;
        }

        public FlightIntegrateBuilder withPlanEndTime(long planEndTime) {
            this.planEndTime = planEndTime;
            return this;
        }

        public FlightIntegrateBuilder withPlanStartTime(long planStartTime) {
            this.planStartTime = planStartTime;
            return this;
        }

        public FlightIntegrateBuilder withSeatNum(String seatNum) {
            this.seatNum = seatNum;
            return this;
        }

        public FlightIntegrateBuilder withSecurityCheck(boolean securityCheck) {
            this.securityCheck = securityCheck;
            return this;
        }

        /**
         * Sets the actual start time only; the planned start is the separate planStartTime, set by
         * withPlanStartTime.
         */
        public FlightIntegrateBuilder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public FlightIntegrateBuilder withSupportBoardingPass(boolean supportBoardingPass) {
            this.supportBoardingPass = supportBoardingPass;
            return this;
        }

        public FlightIntegrateBuilder withSupportCheckin(boolean supportCheckin) {
            this.supportCheckin = supportCheckin;
            return this;
        }

        public FlightIntegrateBuilder withTicketSource(int ticketSource) {
            this.ticketSource = ticketSource;
            return this;
        }

        public FlightIntegrateBuilder withTicketStatus(int ticketStatus) {
            this.ticketStatus = ticketStatus;
            return this;
        }

        /**
         * Any int is stored unchanged, so a caller that skips this call leaves uiVersion at 0 in
         * the built object.
         */
        public FlightIntegrateBuilder withUiVersion(int uiVersion) {
            this.uiVersion = uiVersion;
            return this;
        }

        public FlightIntegrateBuilder withUserBoardingStatus(boolean userBoardingStatus) {
            this.userBoardingStatus = userBoardingStatus;
            return this;
        }

        public FlightIntegrateBuilder withUserCheckinStatus(boolean userCheckinStatus) {
            this.userCheckinStatus = userCheckinStatus;
            return this;
        }
    }
}
