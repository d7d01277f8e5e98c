/*
 * Carries the values pulled out of one flight-related message as a plain mutable bean: int type
 * codes, a long stamp and many text fields covering booking, check-in, boarding, route, fares and
 * rebooking. Every accessor only returns or overwrites its field, with no validation or
 * conversion, so nulls and any text pass through unchanged. Five fields, timeStamp, actualRide,
 * departureDate, passagerStartTime and passagerEndTime, have getters but no setters here, so the
 * class's own methods leave them at their defaults. Instances are not synchronized; sharing one
 * between threads needs outside ordering.
 */
package com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean;

import androidx.annotation.Keep;

@Keep
public class FlightParseInfo {
    /**
     * type and detailType start at 0; nothing in the bean maps them to categories or checks their
     * range.
     */
    private int type;        //总类型
    private int detailType;  //小的类型
    /**
     * Never assigned by this class, so getTimeStamp on a fresh instance returns 0.
     */
    private long timeStamp;  //信息进入解析器的时间

    /**
     * The rebooking fields (changeFee, changeFlight, changeTime) and originalFlightNumber with
     * originalFlightTime are independent; the bean does not require one group when the other is
     * set.
     */
    private String changeFee;    //改签费
    private String changeFlight; //新航班号
    private String changeTime;   //改签时间

    /**
     * Held as text, not a number, and with no setter here, so a new instance reports null for it.
     */
    private String actualRide;    //实际乘机人数
    private String arriveTime;    //到达时间
    private String boardingGate;  //登机口
    private String boardingNumber;//登机号
    private String boardingTime;  //登机时间
    private String checkInCode;   //值机码
    private String checkInOffice;//  值机柜台
    private String seatNumber;    //座位号
    /**
     * Kept under the spelling servcieNumber, and its accessors getServcieNumber and
     * setServcieNumber use the same spelling, so any lookup by name must match it.
     */
    private String servcieNumber; //服务号
    private String businessNumber;  //联系人（商务航空服务号码）
    private String buyer;           //订购人
    private String departureTime;   //订购时间
    /**
     * Money values such as deductions, price, refund, total and changeFee are plain strings with
     * no currency or numeric parsing, so sums or comparisons need conversion by the caller.
     */
    private String deductions;      //抵扣金额
    private String delayTime;       //延误时间
    private String electronicBoarding;//电子登机牌
    private String flightCompany;   //航空公司
    private String flightNumber;    //航班号
    /**
     * gate and boardingGate are separate fields with separate setters (setGate, setboardingGate);
     * writing one does not update the other.
     */
    private String gate;            //闸口
    private String originalFlightNumber;     //原航班号
    private String originalFlightTime;       //原定起飞时间

    /**
     * passenger, buyer and businessNumber are independent strings; setting one never fills the
     * others.
     */
    private String passenger;  //乘机人
    private String price;      //票面价
    private String refund;     //退票费

    /**
     * returnFlight is a single string next to flightNumber; a round trip is not split into two
     * records here.
     */
    private String returnFlight;  //返程航班

    private String ticketNumber;  //机票号码
    private String ticketOrderNumber; //订票单号
    private String ticketPrintAddress;//订票单打印地址
    private String ticketType;    //票种
    private String total;         //总金额
    /**
     * departureDate has only a getter here while departureTime has both, so this class does not
     * keep date and time in step.
     */
    private String departureDate;     //起飞日期
    private String startAirport;  //起飞机场
    private String startTerminal; //起飞航站楼
    private String endAirport;    //到达机场
    private String endTerminal;   //到达航站楼
    private String endCity;       //到达城市
    private String startCity;     //起飞城市
    private String transitAirport;//经停机场
    /**
     * passagerStartTime and passagerEndTime, spelled as they stand, have only getters, so this
     * class's methods leave them null.
     */
    private String passagerStartTime;            //乘机人起始时间
    private String passagerEndTime;               //乘机人到达时间


    /**
     * Returns whatever actualRide holds; with no setter here, a freshly made instance gives null.
     */
    public String getActualRide() {
        return actualRide;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    /**
     * Each setter overwrites the previous value outright, so a later call with null clears what an
     * earlier call stored.
     */
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    /**
     * Spelled with a lower-case b, unlike getBoardingGate, so callers must use setboardingGate
     * exactly; there is no setBoardingGate.
     */
    public void setboardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }

    public String getBoardingNumber() {
        return boardingNumber;
    }

    public void setBoardingNumber(String boardingNumber) {
        this.boardingNumber = boardingNumber;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getCheckInCode() {
        return checkInCode;
    }

    /**
     * Also lower-case after set, so the pair is getCheckInCode and setcheckInCode; the code is
     * stored as given, with no format check.
     */
    public void setcheckInCode(String checkInCode) {
        this.checkInCode = checkInCode;
    }

    public String getCheckInOffice() {
        return checkInOffice;
    }

    public void setCheckInOffice(String checkInOffice) {
        this.checkInOffice = checkInOffice;
    }

    public String getDeductions() {
        return deductions;
    }

    public void setDeductions(String deductions) {
        this.deductions = deductions;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getElectronicBoarding() {
        return electronicBoarding;
    }

    public void setElectronicBoarding(String electronicBoarding) {
        this.electronicBoarding = electronicBoarding;
    }

    public String getEndAirport() {
        return endAirport;
    }

    public void setEndAirport(String endAirport) {
        this.endAirport = endAirport;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndTerminal() {
        return endTerminal;
    }

    public void setEndTerminal(String endTerminal) {
        this.endTerminal = endTerminal;
    }

    public String getFlightCompany() {
        return flightCompany;
    }

    public void setFlightCompany(String flightCompany) {
        this.flightCompany = flightCompany;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getOriginalFlightNumber() {
        return originalFlightNumber;
    }

    public void setOriginalFlightNumber(String originalFlightNumber) {
        this.originalFlightNumber = originalFlightNumber;
    }

    public String getPassagerEndTime() {
        return passagerEndTime;
    }

    public String getPassagerStartTime() {
        return passagerStartTime;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getReturnFlight() {
        return returnFlight;
    }

    public void setReturnFlight(String returnFlight) {
        this.returnFlight = returnFlight;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getServcieNumber() {
        return servcieNumber;
    }

    public void setServcieNumber(String servcieNumber) {
        this.servcieNumber = servcieNumber;
    }

    public String getStartAirport() {
        return startAirport;
    }

    public void setStartAirport(String startAirport) {
        this.startAirport = startAirport;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartTerminal() {
        return startTerminal;
    }

    public void setStartTerminal(String startTerminal) {
        this.startTerminal = startTerminal;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketOrderNumber() {
        return ticketOrderNumber;
    }

    public void setTicketOrderNumber(String ticketOrderNumber) {
        this.ticketOrderNumber = ticketOrderNumber;
    }

    public String getTicketPrintAddress() {
        return ticketPrintAddress;
    }

    public void setTicketPrintAddress(String ticketPrintAddress) {
        this.ticketPrintAddress = ticketPrintAddress;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTransitAirport() {
        return transitAirport;
    }

    public void setTransitAirport(String transitAirport) {
        this.transitAirport = transitAirport;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getChangeFlight() {
        return changeFlight;
    }

    public void setChangeFlight(String changeFlight) {
        this.changeFlight = changeFlight;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    /**
     * Stored as text like the other times, so it is never compared or ordered against changeTime
     * or departureTime here.
     */
    public String getOriginalFlightTime() {
        return originalFlightTime;
    }

    public void setOriginalFlightTime(String originalFlightTime) {
        this.originalFlightTime = originalFlightTime;
    }

}
