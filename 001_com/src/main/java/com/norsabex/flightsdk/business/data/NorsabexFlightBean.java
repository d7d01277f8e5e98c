/*
 * Carries one flight card's data between the flight service's JSON, Java serialization and the
 * card code. Almost every member is a private field with a plain getter and setter that neither
 * checks nor converts, so times, dates and coordinates stay the text the service sent. @Keep stops
 * code shrinking from renaming or removing the fields. The only logic matches the departure or
 * arrival airport code against the iata of the airport fence the user is in, taking the passed
 * fence or the SDK's current one.
 */
package com.norsabex.flightsdk.business.data;

import androidx.annotation.Keep;

import com.norsabex.flightsdk.business.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One flight ticket as the flight SDK keeps it: the flight data the service sends as JSON (the field
 * names are the JSON keys) plus the card state worked out on the phone.
 */
@Keep
public class NorsabexFlightBean implements Serializable {
    /**
     * Held fixed so that beans serialized before a field is added or removed still deserialize;
     * changing it makes Java serialization reject those stored beans with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** Id of the flight card. */
    private String cardId;
    private String flightNo;
    /** Departure date, yyyy-MM-dd (departure time zone). */
    private String flightDate;
    private String airlineName;
    private String deptAirportName;
    /**
     * checkIsInDepAirPort compares this with the fence's iata using exact, case-sensitive equals,
     * so it only matches a code written in the same case.
     */
    private String deptAirportCode;
    private String deptCityName;
    private String deptTerminal;
    /**
     * Nothing here keeps oldDeptTerminal in step with isDeptTerminalChange; whoever records a
     * terminal change has to set both.
     */
    private String oldDeptTerminal;
    /**
     * The accessors are named deptTerminalChange, without the field's is prefix, so a mapper that
     * reads accessors and one that reads fields see different property names; isDestTerminalChange
     * and isBag work the same way.
     */
    private boolean isDeptTerminalChange;
    /** Planned departure, HH:mm (departure time zone). */
    private String deptTime;
    /** Time zone id of the departure airport. */
    private String deptTimeZone;
    /**
     * Coordinates are kept as text, and nothing in this class parses or checks them, so a reader
     * must cope with null, empty or non-numeric values; the same holds for the destination pair.
     */
    private String deplatitude;
    private String deplongitude;
    private String destAirportName;
    /**
     * checkIsInDestAirPort compares this in the same exact way that deptAirportCode is compared.
     */
    private String destAirportCode;
    private String destCityName;
    private String destTerminal;
    /**
     * As on the departure side, oldDestTerminal and isDestTerminalChange are set separately, and
     * neither is derived from the other.
     */
    private String oldDestTerminal;
    private boolean isDestTerminalChange;
    /** Planned arrival, HH:mm (arrival time zone). */
    private String destTime;
    /** Time zone id of the arrival airport. */
    private String destTimeZone;
    private String deslatitude;
    private String deslongitude;
    /** Estimated departure, HH:mm. */
    private String etd;
    /** Estimated arrival, HH:mm. */
    private String eta;
    /** Real departure, HH:mm; empty until the flight has left. */
    private String atd;
    /** Real arrival, HH:mm; empty until the flight has landed. */
    private String ata;
    /** Flight state text from the airline (e.g. 计划, 起飞, 到达, 延误, 取消). */
    private String flightStatus;
    private String checkinCounter;
    private String checkCounterDoor;
    /**
     * Check-in opening and closing are each split into a date string and a time string, unlike
     * boardingOpenTime, which holds both, so a full instant needs both parts.
     */
    private String ckiOpenDate;
    private String ckiOpenTime;
    private String ckiCloseDate;
    private String ckiCloseTime;
    /**
     * A free-text status as sent; this class defines no allowed values for it, and the same is
     * true of boardingStatus.
     */
    private String checkinStatus;
    private boolean supportCheckin;
    private boolean userCheckinStatus;
    private String boardingGate;
    /**
     * The former gate is set on its own; the class never derives boardingGateChange by comparing
     * it with boardingGate.
     */
    private String oldBoardingGate;
    /** Boarding start, yyyy-MM-dd HH:mm (departure time zone). */
    private String boardingOpenTime;
    private String boardingStatus;
    private boolean supportBoardingPass;
    private boolean userBoardingStatus;
    /** Baggage carousel at arrival. */
    private String carousel;
    /**
     * The former carousel is set on its own; carouselChange is not derived from comparing it with
     * carousel.
     */
    private String oldCarousel;
    private boolean isBag;
    private boolean securityCheck;
    private boolean securityCheckStatus;
    private String seatNum;
    private boolean domesticFlight;
    /**
     * Kept as the service's text and not parsed here.
     */
    private String orderTime;
    private boolean bookStatus;
    private boolean isBookOpen;
    /** Jump links of the card; each entry maps a link name (activityDetail, chedkIn, boardingPass ...) to its url. */
    private List<Map<String, String>> jumpUrlList;
    /**
     * Kept as one raw string; nothing in this class parses it.
     */
    private String dataReport;
    /** The notification the card shows now. */
    private String notificationType;
    private boolean needShowHeadsUp;
    /** Name of the PolicyType the card was last shown in. */
    private String uiStatus;
    /** UI version the card was built for. */
    private int version;

    /** Whether the user was last found at the departure airport (see checkIsInDepAirPort). */
    public transient boolean isInDepAirPort;
    /** Time (ms) the ticket was first pushed; 0 when not yet pushed. */
    public long pushTicketTime;
    /** True when the boarding gate changed (oldBoardingGate holds the former one). */
    public boolean boardingGateChange;
    /** True when the baggage carousel changed (oldCarousel holds the former one). */
    public boolean carouselChange;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getDeptAirportName() {
        return deptAirportName;
    }

    public void setDeptAirportName(String deptAirportName) {
        this.deptAirportName = deptAirportName;
    }

    public String getDeptAirportCode() {
        return deptAirportCode;
    }

    public void setDeptAirportCode(String deptAirportCode) {
        this.deptAirportCode = deptAirportCode;
    }

    public String getDeptCityName() {
        return deptCityName;
    }

    public void setDeptCityName(String deptCityName) {
        this.deptCityName = deptCityName;
    }

    public String getDeptTerminal() {
        return deptTerminal;
    }

    public void setDeptTerminal(String deptTerminal) {
        this.deptTerminal = deptTerminal;
    }

    public String getOldDeptTerminal() {
        return oldDeptTerminal;
    }

    public void setOldDeptTerminal(String oldDeptTerminal) {
        this.oldDeptTerminal = oldDeptTerminal;
    }

    public boolean isDeptTerminalChange() {
        return isDeptTerminalChange;
    }

    public void setDeptTerminalChange(boolean isDeptTerminalChange) {
        this.isDeptTerminalChange = isDeptTerminalChange;
    }

    public String getDeptTime() {
        return deptTime;
    }

    public void setDeptTime(String deptTime) {
        this.deptTime = deptTime;
    }

    public String getDeptTimeZone() {
        return deptTimeZone;
    }

    public void setDeptTimeZone(String deptTimeZone) {
        this.deptTimeZone = deptTimeZone;
    }

    public String getDeplatitude() {
        return deplatitude;
    }

    public void setDeplatitude(String deplatitude) {
        this.deplatitude = deplatitude;
    }

    public String getDeplongitude() {
        return deplongitude;
    }

    public void setDeplongitude(String deplongitude) {
        this.deplongitude = deplongitude;
    }

    public String getDestAirportName() {
        return destAirportName;
    }

    public void setDestAirportName(String destAirportName) {
        this.destAirportName = destAirportName;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public void setDestAirportCode(String destAirportCode) {
        this.destAirportCode = destAirportCode;
    }

    public String getDestCityName() {
        return destCityName;
    }

    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }

    public String getDestTerminal() {
        return destTerminal;
    }

    public void setDestTerminal(String destTerminal) {
        this.destTerminal = destTerminal;
    }

    public String getOldDestTerminal() {
        return oldDestTerminal;
    }

    public void setOldDestTerminal(String oldDestTerminal) {
        this.oldDestTerminal = oldDestTerminal;
    }

    public boolean isDestTerminalChange() {
        return isDestTerminalChange;
    }

    public void setDestTerminalChange(boolean isDestTerminalChange) {
        this.isDestTerminalChange = isDestTerminalChange;
    }

    public String getDestTime() {
        return destTime;
    }

    public void setDestTime(String destTime) {
        this.destTime = destTime;
    }

    public String getDestTimeZone() {
        return destTimeZone;
    }

    public void setDestTimeZone(String destTimeZone) {
        this.destTimeZone = destTimeZone;
    }

    public String getDeslatitude() {
        return deslatitude;
    }

    public void setDeslatitude(String deslatitude) {
        this.deslatitude = deslatitude;
    }

    public String getDeslongitude() {
        return deslongitude;
    }

    public void setDeslongitude(String deslongitude) {
        this.deslongitude = deslongitude;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getAtd() {
        return atd;
    }

    public void setAtd(String atd) {
        this.atd = atd;
    }

    public String getAta() {
        return ata;
    }

    public void setAta(String ata) {
        this.ata = ata;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getCheckinCounter() {
        return checkinCounter;
    }

    public void setCheckinCounter(String checkinCounter) {
        this.checkinCounter = checkinCounter;
    }

    public String getCheckCounterDoor() {
        return checkCounterDoor;
    }

    public void setCheckCounterDoor(String checkCounterDoor) {
        this.checkCounterDoor = checkCounterDoor;
    }

    public String getCkiOpenDate() {
        return ckiOpenDate;
    }

    public void setCkiOpenDate(String ckiOpenDate) {
        this.ckiOpenDate = ckiOpenDate;
    }

    public String getCkiOpenTime() {
        return ckiOpenTime;
    }

    public void setCkiOpenTime(String ckiOpenTime) {
        this.ckiOpenTime = ckiOpenTime;
    }

    public String getCkiCloseDate() {
        return ckiCloseDate;
    }

    public void setCkiCloseDate(String ckiCloseDate) {
        this.ckiCloseDate = ckiCloseDate;
    }

    public String getCkiCloseTime() {
        return ckiCloseTime;
    }

    public void setCkiCloseTime(String ckiCloseTime) {
        this.ckiCloseTime = ckiCloseTime;
    }

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    public boolean isSupportCheckin() {
        return supportCheckin;
    }

    public void setSupportCheckin(boolean supportCheckin) {
        this.supportCheckin = supportCheckin;
    }

    public boolean isUserCheckinStatus() {
        return userCheckinStatus;
    }

    public void setUserCheckinStatus(boolean userCheckinStatus) {
        this.userCheckinStatus = userCheckinStatus;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    public void setBoardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }

    public String getOldBoardingGate() {
        return oldBoardingGate;
    }

    public void setOldBoardingGate(String oldBoardingGate) {
        this.oldBoardingGate = oldBoardingGate;
    }

    public String getBoardingOpenTime() {
        return boardingOpenTime;
    }

    public void setBoardingOpenTime(String boardingOpenTime) {
        this.boardingOpenTime = boardingOpenTime;
    }

    public String getBoardingStatus() {
        return boardingStatus;
    }

    public void setBoardingStatus(String boardingStatus) {
        this.boardingStatus = boardingStatus;
    }

    public boolean isSupportBoardingPass() {
        return supportBoardingPass;
    }

    public void setSupportBoardingPass(boolean supportBoardingPass) {
        this.supportBoardingPass = supportBoardingPass;
    }

    public boolean isUserBoardingStatus() {
        return userBoardingStatus;
    }

    public void setUserBoardingStatus(boolean userBoardingStatus) {
        this.userBoardingStatus = userBoardingStatus;
    }

    public String getCarousel() {
        return carousel;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }

    public String getOldCarousel() {
        return oldCarousel;
    }

    public void setOldCarousel(String oldCarousel) {
        this.oldCarousel = oldCarousel;
    }

    public boolean isBag() {
        return isBag;
    }

    public void setBag(boolean isBag) {
        this.isBag = isBag;
    }

    public boolean isSecurityCheck() {
        return securityCheck;
    }

    public void setSecurityCheck(boolean securityCheck) {
        this.securityCheck = securityCheck;
    }

    public boolean isSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(boolean securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public boolean isDomesticFlight() {
        return domesticFlight;
    }

    public void setDomesticFlight(boolean domesticFlight) {
        this.domesticFlight = domesticFlight;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public boolean getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(boolean bookStatus) {
        this.bookStatus = bookStatus;
    }

    public boolean isBookOpen() {
        return isBookOpen;
    }

    public void setBookOpen(boolean isBookOpen) {
        this.isBookOpen = isBookOpen;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; it is null
     * until set.
     */
    public List<Map<String, String>> getJumpUrlList() {
        return jumpUrlList;
    }

    public void setJumpUrlList(List<Map<String, String>> jumpUrlList) {
        this.jumpUrlList = jumpUrlList;
    }

    public String getDataReport() {
        return dataReport;
    }

    public void setDataReport(String dataReport) {
        this.dataReport = dataReport;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public boolean getNeedShowHeadsUp() {
        return needShowHeadsUp;
    }

    public void setNeedShowHeadsUp(boolean needShowHeadsUp) {
        this.needShowHeadsUp = needShowHeadsUp;
    }

    public String getUiStatus() {
        return uiStatus;
    }

    public void setUiStatus(String uiStatus) {
        this.uiStatus = uiStatus;
    }

    /**
     * 0 until it is set, since that is the int default.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isBoardingGateChange() {
        return boardingGateChange;
    }

    /**
     * boardingGateChange is also a public field, so code can change it without this setter; both
     * paths write the same value, and the same holds for carouselChange.
     */
    public void setBoardingGateChange(boolean boardingGateChange) {
        this.boardingGateChange = boardingGateChange;
    }

    public boolean isCarouselChange() {
        return carouselChange;
    }

    public void setCarouselChange(boolean carouselChange) {
        this.carouselChange = carouselChange;
    }

    /**
     * True when the airport fence the user is in (fenceData, or the SDK's current one when null) is
     * the departure airport. The answer is kept in isInDepAirPort.
     */
    public boolean checkIsInDepAirPort(NorsabexFenceData fenceData) {
        // The answer is kept in isInDepAirPort. That field is transient, so a deserialized bean
        // reads false there until this method runs again.
        isInDepAirPort = isInAirport(fenceData, deptAirportCode);
        return isInDepAirPort;
    }

    /**
     * True when the airport fence the user is in (fenceData, or the SDK's current one when null) is
     * the arrival airport.
     */
    public boolean checkIsInDestAirPort(NorsabexFenceData fenceData) {
        // Unlike the departure check, the result is not kept in a field, so each call looks the
        // fence up again.
        return isInAirport(fenceData, destAirportCode);
    }

    /**
     * Uses the passed fence, or CommonUtils' current one when the argument is null, and a missing
     * fence, extra or iata gives false. Only the iata is compared, not the fence's value, so a
     * fence the user has left still matches. For example, iata PEK with airportCode PEK gives
     * true, while pek or a null airportCode gives false.
     */
    private static boolean isInAirport(NorsabexFenceData fenceData, String airportCode) {
        NorsabexFenceData fence = fenceData != null ? fenceData : CommonUtils.getNorsabexFenceData();
        if (fence == null || fence.getExtra() == null || fence.getExtra().getIata() == null) {
            return false;
        }
        // equals is called on the fence's iata, so a null airportCode gives false instead of
        // throwing.
        return fence.getExtra().getIata().equals(airportCode);
    }

    /**
     * Prints only seven fields. The class has no equals or hashCode, so two beans for the same
     * card are still different objects to collections.
     */
    @Override
    public String toString() {
        return "NorsabexFlightBean{cardId=" + cardId + ", flightNo=" + flightNo + ", flightDate=" + flightDate
                + ", flightStatus=" + flightStatus + ", notificationType=" + notificationType + ", uiStatus=" + uiStatus
                + ", version=" + version + "}";
    }
}
