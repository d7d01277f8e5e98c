/*
 * Flattens a train or flight ticket into one set of public fields, built either from a
 * ResponseFlight flight model or from a parsed CardBase card. Both paths fill the trip number,
 * places, passenger, order data, start and end text, and a start timestamp with its time zone.
 * They then derive year, date and time flags from the start text. Fields that neither path sets
 * keep their initializers, and update is empty, so update never refreshes a ticket.
 */
package com.vivo.assistant.controller.notification.model;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardPlaneTicket_EN;
import com.calrorix.android.smscard.CardTrain_EN;
import com.vivo.assistant.entity.ResponseFlight;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DeviceUtils;
import com.vivo.assistant.utils.TimeStampFormatter;

import java.util.TimeZone;

public final class TravelTicket implements ExpandedCardInfo {
    private static final String TAG = "TravelTicket";
    public long boardGateRemindTimeStamp;
    public int boardGateRemindTimes;
    public int changeTicket;
    public String endCityLangtitude;
    public String endCityLongtitude;
    /**
     * Neither constructor sets the start and end split date fields, so they stay 0 unless assigned
     * after construction.
     */
    public int endDayOfMonth;
    public int endHour;
    public int endMinute;
    public int endMonth;
    public int endYear;
    public boolean hasMonth;
    public int remindState;
    public String showStartDate;
    public int startDayOfMonth;
    public int startHour;
    public int startMinute;
    public int startMonth;
    public int startYear;
    public int ticketState;
    /**
     * Text fields start as empty strings, so a branch that skips one leaves an empty string rather
     * than null.
     */
    public String pnr = "";
    public String tripNumber = "";
    /**
     * ticketId, startTime, operateType and disMisTime default to -1; on the unmatched CardBase
     * branch startTime stays -1.
     */
    public int ticketId = -1;
    public long startTime = -1;
    public String seatNumber = "";
    public String passengerName = "";
    public String startPlace = "";
    public String endPlace = "";
    public String airlineCompany = "";
    public String orderNumber = "";
    public String orderStatus = "";
    /**
     * These stay false when the start text is empty, because both constructors read the flags only
     * for non-empty start text.
     */
    public boolean hasYear = false;
    public boolean hasDate = false;
    public boolean hasTime = false;
    public String endDate;
    public long endTime;
    public String startDate;
    public String startTimeZone;
    public String boardingGate = "";
    public String ticketCheckNumber = "";
    public String endCity = "";
    public String startCity = "";
    public String endAirport = "";
    public String startAirport = "";
    public String startTerminal = "";
    public String endTerminal = "";
    public int operateType = -1;
    public long disMisTime = -1;
    public boolean mIsSupportHotel = true;
    public boolean mIsSupportTaxi = true;
    public int ticketType;
    public int ticketSecondType;

    public TravelTicket() {
    }

    /**
     * Always tags the ticket with main type 4096 and second type 4097; the CardBase plane branch
     * uses the same main type.
     */
    public TravelTicket(ResponseFlight.FlightInfoModel mRespFlightModel) {
        this.mIsSupportHotel = DeviceUtils.isSupportHotel();
        this.mIsSupportTaxi = AssistantUtils.isSupportTaxi();
        this.ticketType = 4096;
        this.pnr = mRespFlightModel.getPnrNo();
        this.tripNumber = mRespFlightModel.getFlightNo();
        this.ticketSecondType = 4097;
        this.startDate = mRespFlightModel.getDepartureTime();
        this.endDate = mRespFlightModel.getArrivalTime();
        // Parsing the departure text wins. A result of 0 or less falls back to the model's
        // departure date and records the TimeStampFormatter zone id; otherwise the device default
        // zone is recorded.
        this.startTime = AssistantUtils.parseDateTime(this.startDate);
        if (this.startTime <= 0) {
            this.startTime = mRespFlightModel.getDepartureDate();
            this.startTimeZone = TimeStampFormatter.TIME_ZONE.getID();
        } else {
            this.startTimeZone = TimeZone.getDefault().getID();
        }
        // The arrival time uses the same fallback but records no separate zone.
        this.endTime = AssistantUtils.parseDateTime(this.endDate);
        if (this.endTime <= 0) {
            this.endTime = mRespFlightModel.getArrivalDate();
        }
        this.passengerName = mRespFlightModel.getPassengerNames();
        this.startPlace = mRespFlightModel.getDeparture();
        this.endPlace = mRespFlightModel.getArrival();
        this.orderNumber = mRespFlightModel.getOrderId();
        if (!TextUtils.isEmpty(this.startDate)) {
            // Indexes 0, 1 and 2 of the returned array are read as the year, date and time flags.
            boolean[] isValidDatetime = AssistantUtils.parseDateTimeFlags(this.startDate);
            this.hasYear = isValidDatetime[0];
            this.hasDate = isValidDatetime[1];
            this.hasTime = isValidDatetime[2];
        }
    }

    public String toString() {
        // showStartDate is not set by either constructor, so it prints null until assigned.
        return "[" + this.tripNumber + "|" + this.startDate + "|" + this.showStartDate + "|" + this.pnr + "|" + this.hasYear + "|" + this.hasTime + "|" + this.startTime + "]";
    }

    public void update(ExpandedCardInfo info) {
    }

    public TravelTicket(CardBase card) {
        this.mIsSupportHotel = DeviceUtils.isSupportHotel();
        this.mIsSupportTaxi = AssistantUtils.isSupportTaxi();
        // Base type 17 is read as a CardTrain_EN and 18 as a CardPlaneTicket_EN, and a mismatched
        // class throws ClassCastException. Any other type only sets the support flags, leaving
        // ticketType 0 and the text fields empty.
        switch (card.getCardBaseType()) {
            case 17:
                CardTrain_EN brasaVik_EN = (CardTrain_EN) card;
                this.ticketType = 8192;
                this.pnr = AssistantUtils.safeString(brasaVik_EN.getPNR());
                this.tripNumber = AssistantUtils.safeString(brasaVik_EN.getTrainNumber());
                this.ticketSecondType = AssistantUtils.getTicketSecondType(this.ticketType, brasaVik_EN.getDetailType());
                this.seatNumber = AssistantUtils.safeString(brasaVik_EN.getSeatNO());
                // The card's timestamp and default zone are taken as given, without the fallback
                // used for flight models.
                this.startTime = brasaVik_EN.getTimeStamp();
                this.startTimeZone = brasaVik_EN.getDefaultTimezone();
                this.startDate = AssistantUtils.safeString(brasaVik_EN.getDepartureTime());
                this.endDate = AssistantUtils.safeString(brasaVik_EN.getArriveTime());
                this.passengerName = AssistantUtils.safeString(brasaVik_EN.getRider());
                this.startPlace = AssistantUtils.safeString(brasaVik_EN.getStartPlace());
                this.endPlace = AssistantUtils.safeString(brasaVik_EN.getEndPlace());
                this.orderNumber = AssistantUtils.safeString(brasaVik_EN.getOrderNumber());
                this.orderStatus = AssistantUtils.safeString(brasaVik_EN.getOrderStatus());
                if (!TextUtils.isEmpty(this.startDate)) {
                    // The flags come from the normalized raw departure text, not from the
                    // safe-string startDate, but only when that startDate is non-empty.
                    this.hasYear = brasaVik_EN.hasYear(AssistantUtils.normalizeTime(brasaVik_EN.getDepartureTime()));
                    this.hasDate = brasaVik_EN.hasDate(AssistantUtils.normalizeTime(brasaVik_EN.getDepartureTime()));
                    this.hasTime = brasaVik_EN.hasTime(AssistantUtils.normalizeTime(brasaVik_EN.getDepartureTime()));
                }
                break;
            case 18:
                CardPlaneTicket_EN planeTicketCard_EN = (CardPlaneTicket_EN) card;
                this.ticketType = 4096;
                this.pnr = AssistantUtils.safeString(planeTicketCard_EN.getPNR());
                this.tripNumber = AssistantUtils.safeString(planeTicketCard_EN.getFlightNo());
                this.ticketSecondType = AssistantUtils.getTicketSecondType(this.ticketType, planeTicketCard_EN.getDetailType());
                // Unlike the train branch, this fills airlineCompany and leaves seatNumber empty.
                this.startTime = planeTicketCard_EN.getTimeStamp();
                this.startTimeZone = planeTicketCard_EN.getDefaultTimezone();
                this.startDate = AssistantUtils.safeString(planeTicketCard_EN.getStartTime());
                this.endDate = AssistantUtils.safeString(planeTicketCard_EN.getEndTime());
                this.passengerName = AssistantUtils.safeString(planeTicketCard_EN.getPassenger());
                this.startPlace = AssistantUtils.safeString(planeTicketCard_EN.getStartPlace());
                this.endPlace = AssistantUtils.safeString(planeTicketCard_EN.getEndPlace());
                this.airlineCompany = AssistantUtils.safeString(planeTicketCard_EN.getAirLine());
                this.orderNumber = AssistantUtils.safeString(planeTicketCard_EN.getOrder());
                this.orderStatus = AssistantUtils.safeString(planeTicketCard_EN.getOrderStatus());
                if (!TextUtils.isEmpty(this.startDate)) {
                    this.hasYear = planeTicketCard_EN.hasYear(AssistantUtils.normalizeTime(planeTicketCard_EN.getStartTime()));
                    this.hasDate = planeTicketCard_EN.hasDate(AssistantUtils.normalizeTime(planeTicketCard_EN.getStartTime()));
                    this.hasTime = planeTicketCard_EN.hasTime(AssistantUtils.normalizeTime(planeTicketCard_EN.getStartTime()));
                }
                break;
            default:
        }
    }
}
