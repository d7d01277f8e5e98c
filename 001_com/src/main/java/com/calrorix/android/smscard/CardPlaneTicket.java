/*
 * Flight-ticket card whose getters each look up one labelled field through CardBase's find and
 * return its DataEntry. Most labels come from CardPlaneTicket_CH constants, and the later getters
 * pass Chinese labels directly. The two airport getters build their own entries from the departure
 * and arrival places via the shared TedAirportHelper instance. preparePlaneInfoList gathers
 * several getters' results into one PlaneInfo leg. Because the getters are overridable, a language
 * subclass that overrides one also changes what the derived airport entries and the leg read.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.smscard.model.PlaneInfo;
import com.calrorix.sdk.utils.TedAirportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of a flight ticket message (main type 7). The getters look up the Chinese labels (the ones
 * CardPlaneTicket_CH names); language variants override them with their own labels.
 */
public class CardPlaneTicket extends CardBase {
    /**
     * Labels given to the derived airport entries; they are never looked up with find, only set as
     * the key of the DataEntry that getAirport returns.
     */
    private static final String KEY_START_AIRPORT = "出发机场";
    private static final String KEY_ARRIVE_AIRPORT = "到达机场";

    /**
     * The flight number also decides whether preparePlaneInfoList yields a leg at all.
     */
    public DataEntry getFlightNo() {
        return find(CardPlaneTicket_CH.KEY_FLIGHT);
    }

    public DataEntry getActualRide() {
        return find(CardPlaneTicket_CH.KEY_ACTUAL_RIDE);
    }

    public DataEntry getOrder() {
        return find(CardPlaneTicket_CH.KEY_ORDER);
    }

    public DataEntry getStartTime() {
        return find(CardPlaneTicket_CH.KEY_START_TIME);
    }

    public DataEntry getEndTime() {
        // Reads the arrival-time label, so end time here means arrival time.
        return find(CardPlaneTicket_CH.KEY_ARRIVAL_TIME);
    }

    public DataEntry getOriginalTime() {
        return find(CardPlaneTicket_CH.KEY_ORIGINAL_DATE_ARRAY);
    }

    public DataEntry getSeatNumber() {
        return find(CardPlaneTicket_CH.KEY_SEAT_NUMBER);
    }

    public DataEntry getGate() {
        // getGate, getBoardingGate and getGateNo look up three different labels (boarding site,
        // boarding gate, gate), so they are not interchangeable.
        return find(CardPlaneTicket_CH.KEY_BOARDING_SITE);
    }

    public DataEntry getBoardingTime() {
        return find(CardPlaneTicket_CH.KEY_BOARDING_TIME);
    }

    public DataEntry getStartPlace() {
        return find(CardPlaneTicket_CH.KEY_START_PLACE);
    }

    public DataEntry getEndPlace() {
        return find(CardPlaneTicket_CH.KEY_END_PLACE);
    }

    public DataEntry getKeyAirlines() {
        return find(CardPlaneTicket_CH.KEY_AIRLINES);
    }

    public DataEntry getTicketNumber() {
        return find(CardPlaneTicket_CH.KEY_TICKET_NUMBER);
    }

    public DataEntry getEBoarding() {
        return find(CardPlaneTicket_CH.KEY_E_BOARDING);
    }

    public DataEntry getPassenger() {
        return find(CardPlaneTicket_CH.KEY_PASSENGER);
    }

    public DataEntry getTotal() {
        return find(CardPlaneTicket_CH.KEY_TOTAL);
    }

    public DataEntry getDeductions() {
        return find(CardPlaneTicket_CH.KEY_DEDUCTIONS);
    }

    public DataEntry getRefund() {
        return find(CardPlaneTicket_CH.KEY_REFUND);
    }

    public DataEntry getDelay() {
        return find(CardPlaneTicket_CH.KEY_DELAY);
    }

    public DataEntry getBuyer() {
        return find(CardPlaneTicket_CH.KEY_BUYER);
    }

    public DataEntry getBoardingGate() {
        return find(CardPlaneTicket_CH.KEY_BOARDING_GATE);
    }

    public DataEntry getBoardingNumber() {
        return find(CardPlaneTicket_CH.KEY_BOARDING_NUMBER);
    }

    public DataEntry getStartTerminal() {
        return find(CardPlaneTicket_CH.KEY_SET_OUT_TERMINAL);
    }

    public DataEntry getEndTerminal() {
        return find(CardPlaneTicket_CH.KEY_END_TERMINAL);
    }

    public DataEntry getViaAirport() {
        return find(CardPlaneTicket_CH.KEY_VIA_AIRPORT);
    }

    public DataEntry getCheckInOffice() {
        return find(CardPlaneTicket_CH.KEY_CHECK_IN_OFFICE);
    }

    public DataEntry getCheckInCode() {
        return find(CardPlaneTicket_CH.KEY_CHECK_IN_CODE);
    }

    public DataEntry getTerminalNo() {
        return find(CardPlaneTicket_CH.KEY_TERMINAL);
    }

    public DataEntry getTicketStatus() {
        return find(CardPlaneTicket_CH.KEY_STATUS);
    }

    public DataEntry getRoute() {
        return find(CardPlaneTicket_CH.KEY_RANGE);
    }

    public DataEntry getGateNo() {
        return find(CardPlaneTicket_CH.KEY_GATE);
    }

    public DataEntry getExtraInfo() {
        return find(CardPlaneTicket_CH.KEY_REMIND);
    }

    public DataEntry getAmount() {
        return find(CardPlaneTicket_CH.KEY_PRICE);
    }

    public DataEntry getReferenceNo() {
        // From here on the labels are literals rather than CardPlaneTicket_CH constants, so a
        // language variant changes them only by overriding the getter.
        return find("参考号");
    }

    public DataEntry getTripID() {
        return find("行程单号");
    }

    public DataEntry getRefundCreditDuration() {
        return find("退款到账时间");
    }

    public DataEntry getRefundStatus() {
        return find("退款状态");
    }

    public DataEntry getBeforeDepartureOpenHours() {
        return find("值机开放时间");
    }

    public DataEntry getBeforeDepartureCloseHours() {
        return find("值机截止时间");
    }

    public DataEntry getScheduleTiming() {
        return find("计划时间");
    }

    public DataEntry getDueTo() {
        return find("原因");
    }

    public DataEntry getPassengerEmailID() {
        return find("乘客邮箱");
    }

    public DataEntry getPNR() {
        return find("订座记录编号");
    }

    public DataEntry getActualAirline() {
        return find("实际承运航空公司");
    }

    public DataEntry getOriginalFlightNo() {
        return find("原航班");
    }

    public DataEntry getAirLine() {
        // Looks up the same label as getKeyAirlines.
        return find(CardPlaneTicket_CH.KEY_AIRLINES);
    }

    public DataEntry getOrderStatus() {
        return find("订单状态");
    }

    public DataEntry getStartAiport() {
        // Derived from getStartPlace rather than looked up, so an override of getStartPlace also
        // changes this result; getArriveAiport works the same way from getEndPlace.
        return getAirport(getStartPlace(), KEY_START_AIRPORT);
    }

    public DataEntry getArriveAiport() {
        return getAirport(getEndPlace(), KEY_ARRIVE_AIRPORT);
    }

    /**
     * The short airport name the airport helper gives for a place; null when there is none.
     */
    private DataEntry getAirport(DataEntry place, String key) {
        // Without place text there is nothing to hand to the airport helper.
        if (place == null || TextUtils.isEmpty(place.getValue())) {
            return null;
        }
        TedAirportHelper.PlaneTicketInfoParseEntity info =
                TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(place.getValue());
        // A place the helper cannot resolve, or resolves without a short airport name, gives no
        // entry rather than an empty one.
        if (info == null || TextUtils.isEmpty(info.shortAirport)) {
            return null;
        }
        return new DataEntry(key, info.shortAirport);
    }

    /**
     * The legs of the ticket; a plain ticket has one leg, made from the card's own fields, or
     * none when it has no flight number.
     */
    public List<PlaneInfo> preparePlaneInfoList() {
        // The same list object is returned on both paths, so callers get an empty list, not null,
        // when the flight number is missing.
        List<PlaneInfo> list = new ArrayList<PlaneInfo>();
        DataEntry flightNo = getFlightNo();
        if (flightNo == null || TextUtils.isEmpty(flightNo.getValue())) {
            return list;
        }
        // Each other field goes through valueOf, so a missing start time or passenger passes null
        // for that field to the builder instead of dropping the leg.
        list.add(new PlaneInfo.Builder()
                .flightNo(flightNo.getValue())
                .startTime(valueOf(getStartTime()))
                .endTime(valueOf(getEndTime()))
                .startPlace(valueOf(getStartPlace()))
                .endPlace(valueOf(getEndPlace()))
                .passenger(valueOf(getPassenger()))
                .delay(valueOf(getDelay()))
                .startTimeLong(getTimeStamp())
                .build());
        return list;
    }

    /**
     * Null-safe unwrap of an entry's value, used for the optional leg fields.
     */
    private static String valueOf(DataEntry entry) {
        return entry != null ? entry.getValue() : null;
    }
}
