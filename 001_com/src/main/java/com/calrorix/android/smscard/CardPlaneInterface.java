/*
 * Declares the accessors a flight card type must supply. Every member except preparePlaneInfoList
 * returns a single CardBase.DataEntry, and implementations decide which label each one looks up.
 * preparePlaneInfoList is the one member that returns a List of PlaneInfo instead of a single
 * entry. The interface has package-private access, so only types in com.calrorix.android.smscard
 * can implement or reference it.
 */
package com.calrorix.android.smscard;

import com.calrorix.android.smscard.model.PlaneInfo;

import java.util.List;

interface CardPlaneInterface {

    /**
     * Fare, payment, status and passenger entries, declared apart from the route and flight
     * entries below.
     */
    CardBase.DataEntry getTotal();
    CardBase.DataEntry getPaymentAmount();
    CardBase.DataEntry getTaxsDues();
    CardBase.DataEntry getUnitCost();
    CardBase.DataEntry getTicketNumber();
    CardBase.DataEntry getReservedLatestTime();
    CardBase.DataEntry getRefundCreditDuration();
    CardBase.DataEntry getOrderStatus();
    CardBase.DataEntry getTicketStatus();
    CardBase.DataEntry getCurrentStatus();
    CardBase.DataEntry getRefundStatus();
    CardBase.DataEntry getPassenger();
    CardBase.DataEntry getReminder();
    CardBase.DataEntry getChangeFee();
    CardBase.DataEntry getUpgradeFee();
    CardBase.DataEntry getTheLatestTimeOfPay();



    /**
     * Entries for the current route and flight, including seat, gate and seating area.
     */
    CardBase.DataEntry getRoute();
    CardBase.DataEntry getOriginalTime();
    CardBase.DataEntry getAdjustReason();
    CardBase.DataEntry getEndorseReason();
    CardBase.DataEntry getTripID();
    CardBase.DataEntry getAirLine();
    CardBase.DataEntry getFlightNo();
    CardBase.DataEntry getSeatingArea();
    CardBase.DataEntry getGate();
    CardBase.DataEntry getSeatNumber();

    /**
     * Departure, transit and arrival entries for the current trip, from start time through
     * boarding gate.
     */
    CardBase.DataEntry getStartTime();
    CardBase.DataEntry getTransitAddress();
    CardBase.DataEntry getStoppingTime();
    CardBase.DataEntry getEndTime();
    CardBase.DataEntry getDepartCity();
    CardBase.DataEntry getStartAiport();
    CardBase.DataEntry getStartTerminal();
    CardBase.DataEntry getArrivalCity();
    CardBase.DataEntry getArriveAiport();
    CardBase.DataEntry getEndTerminal();
    CardBase.DataEntry getBoardingGate();

    /**
     * Entries prefixed "Original", kept apart from the current-route getters above so a card can
     * carry both sets side by side.
     */
    CardBase.DataEntry getOriginalTakeOffAddress();
    CardBase.DataEntry getOriginalStoppingAddress();
    CardBase.DataEntry getOriginalArrivalAddress();



    CardBase.DataEntry getOriginalTakeOffTime();

    CardBase.DataEntry getOriginalArrivalTime();

    CardBase.DataEntry getOriginalFlight();
    CardBase.DataEntry getOriginalGate();
    CardBase.DataEntry getOriginalShippingSpace();

    /**
     * Transit entries for the current trip, separate from the return-trip transit getters further
     * down.
     */
    CardBase.DataEntry getTransitTakeOffTime();
    CardBase.DataEntry getTransitFlight();

    /**
     * Entries for a second leg of the original itinerary.
     */
    CardBase.DataEntry getOriginalSecondArrivalAddress();
    CardBase.DataEntry getOriginalSecondFlight();
    CardBase.DataEntry getOriginalSecondTakeOffTime();
    CardBase.DataEntry getOriginalSecondTakeOffAdress();



    CardBase.DataEntry getOrder();

    CardBase.DataEntry getKeyAirlines();


    CardBase.DataEntry getTicketCount();


    CardBase.DataEntry getAirLineOrderNum();
    CardBase.DataEntry getPNR();

    CardBase.DataEntry getBuyer();


    CardBase.DataEntry getDOJ();


    /**
     * Entries prefixed "PreFlight", declared next to the inbound flight getters.
     */
    CardBase.DataEntry getPreFlight();
    CardBase.DataEntry getPreFlightStatus();
    CardBase.DataEntry getPreFlightCurrentStatus();
    CardBase.DataEntry getPreFlightArrivalTime();

    CardBase.DataEntry getPreFlightPredictArrivalTime();

    CardBase.DataEntry getInBoundingFlight();
    CardBase.DataEntry getInBoundingTakeOffTime();



    /**
     * Refund and amount entries; getAmount is declared here in addition to getPaymentAmount and
     * getTotal above.
     */
    CardBase.DataEntry getRefund();
    CardBase.DataEntry getReturnFlight();
    CardBase.DataEntry getDisbursementChannel();

    CardBase.DataEntry getAmount();


    /**
     * Entries prefixed "Return", grouped apart from the outbound start and end place getters that
     * follow them.
     */
    CardBase.DataEntry getReturnStartPlace();
    CardBase.DataEntry getReturnArrivalPlace();

    CardBase.DataEntry getReturnCheckInPlace();
    CardBase.DataEntry getReturnTransitTakeOffTime();

    CardBase.DataEntry getReturnTransitFlight();

    CardBase.DataEntry getReturnTransitPlace();

    CardBase.DataEntry getReturnTicketSerialNum();

    CardBase.DataEntry getReturnTakeOffTime();
    CardBase.DataEntry getReturnArrivalTime();

    CardBase.DataEntry getStartPlace();
    CardBase.DataEntry getEndPlace();

    CardBase.DataEntry getScheduleTiming();
    CardBase.DataEntry getClassTime();

    CardBase.DataEntry getPhone();

    CardBase.DataEntry getLatestOutTicketTime();

    /**
     * Check-in, boarding, terminal and baggage entries, each its own accessor.
     */
    CardBase.DataEntry getCheckInCode();

    CardBase.DataEntry getPassengerEmailID();

    CardBase.DataEntry getEBoarding();

    CardBase.DataEntry getBoardingTime();

    CardBase.DataEntry getTerminalNo();

    CardBase.DataEntry getBoardingNumber();

    CardBase.DataEntry getBaggageCarousel();

    CardBase.DataEntry getCheckInOffice();

    CardBase.DataEntry getBeforeDepartureOpenHours();

    CardBase.DataEntry getBeforeDepartureCloseHours();

    CardBase.DataEntry getActualRide();

    CardBase.DataEntry getShippingSpace();

    CardBase.DataEntry getViaAirport();

    CardBase.DataEntry getSharingFlight();

    CardBase.DataEntry getDueTo();
    CardBase.DataEntry getReservedSeat();

    /**
     * getGateNo is declared in addition to getGate above, and getExtraInfo and getDelay close the
     * list of single-entry accessors.
     */
    CardBase.DataEntry getDeductions();
    CardBase.DataEntry getReferenceNo();
    CardBase.DataEntry getGateNo();

    CardBase.DataEntry getExtraInfo();
    CardBase.DataEntry getDelay();


    /**
     * The only member whose result is a List of PlaneInfo rather than one labeled entry.
     */
    List<PlaneInfo> preparePlaneInfoList();

}
