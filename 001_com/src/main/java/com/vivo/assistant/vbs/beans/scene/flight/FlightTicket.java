/*
 * Holds one flight booking as public fields and derives display values from them. It picks which
 * of the planned, ready or real times to show and formats them as hour and minute in each city's
 * zone. It chooses a status label from the status code, status text and sub-status, and decodes
 * source flags from the bits of ticketSource. Times are epoch milliseconds where 0 means unset, so
 * most time derivations treat values not above 0 as missing. The constructor and both airport
 * checks compare airport codes with the IATA code in the static fence data from CommonUtils, which
 * is read again on each call.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import android.content.Context;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.vivo.assistant.component.utils.R;

import java.io.Serializable;
import java.util.List;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

public final class FlightTicket implements Serializable {
  /**
   * Values for isChinaLand; isFlightOverseasOrGAT compares against the literals 2 and 3, which
   * equal CHINALAN_INIT_NO and CHINALAN_INIT_GAT, so renumbering these constants would not change
   * that check.
   */
  public static final int CHINALAN_INIT = 0;
  public static final int CHINALAN_INIT_GAT = 3;
  public static final int CHINALAN_INIT_NO = 2;
  public static final int CHINALAN_INIT_YES = 1;
  /**
   * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
   */
  public static final long HALF_HOUR = 1800000L;
  public static final String TAG = "FlightModule--FlightTicket";
  public AieTicketResult aieTicketResult;
  public List<AirPortInfo> allAirports;
  public boolean deleted;
  public int endDayOfMonth;
  public int endHour;
  public int endMinute;
  public int endMonth;
  /**
   * Planned arrival in epoch milliseconds; the arrival getters fall back to it only when neither
   * realEndTime nor readyEndTime is above 0.
   */
  public long endTime = 0L;
  public int endYear;
  public boolean isNewCard;
  public String messageContent;
  public long originalStartTime = 0;
  private String policyType;
  public long pushTicketTime;
  /**
   * Second-priority times, used when the matching real time is not above 0; a ready time later
   * than the planned one makes the matching isXxxStateDelay method return true.
   */
  public long readyEndTime = 0L;
  public long readyStartTime = 0L;
  public String requestTimeStamp;
  public boolean showCheckInTips;
  public int startDayOfMonth;
  public int startHour;
  public int startMinute;
  public int startMonth;
  public long startTime = 0L;
  public int startYear;
  public int ticketId;
  /**
   * Bit set read by isFromSms (bit 0x1, or any value of 0 or below) and isFromManual (bit 0x2,
   * positive values only); for example 3 satisfies both, 2 only isFromManual, and 0 only
   * isFromSms.
   */
  public int ticketSource;
  public int ticketType;
  public String unConfirmedMessageContent;
  /**
   * Coordinates are kept as strings and default to "0" rather than null.
   */
  public String endCityLatitude = "0";
  public String startCityLatitude = "0";
  public String endCityLongitude = "0";
  public String startCityLongitude = "0";
  public String endCity = "";
  public String endAirport = "";
  public String startCity = "";
  public String startAirport = "";
  public String endTerminal = "";
  public String startTerminal = "";
  public String countryCode = "";
  public String flightNumber = "";
  public String ticketCheckNumber = "";
  public String boardingGate = "";
  public String airlineCompany = "";
  public String seatNumber = "";
  public String passengerName = "";
  public String elec_boarding_pass = "";
  public String flight_date = "";
  public String arriveGate = "";
  public String sub_code = "";
  public String flyTime = "";
  public String dataSource = "";
  public String dataSourceCp = "";
  /**
   * Defaults to -1; the value 3 makes getFlightCardStatus return the cancel label whatever the
   * status code says, provided some status field is non-empty.
   */
  public int operateType = -1;
  public int travelStatus = -1;
  public String originalFlightNumber = "";
  public String platform = "";
  public AirPortInfo startAirportInfo = null;
  public AirPortInfo endAirportInfo = null;
  /**
   * Starts at CHINALAN_INIT (0), for which isFlightOverseasOrGAT returns false.
   */
  public int isChinaLand = 0;
  public int isCityRemove = 1;
  public boolean isFromJovi = false;
  public long removeCardTime = 0L;
  /**
   * Top-priority times: when above 0 they override both the ready and the planned times in the
   * departure and arrival getters.
   */
  public long realStartTime = 0L;
  public long realEndTime = 0L;
  public boolean isInDestAirPort;
  public boolean isInDepAirPort;
  /**
   * Zone IDs used to format times; the departure and arrival getters fall back to the device
   * default zone when these are empty.
   */
  public String endCity_time_zone = "";
  public String startCity_time_zone = "";
  public long createCardTime = 0L;
  public String ticketNumber = "";
  public String orderNumber = "";
  public int checkInUserClick = 0;
  public boolean startTerminalChange = false;
  public String oldStartTerminal = "";
  public boolean baggageNumberChange = false;
  public String oldBaggageNumber = "";
  public String baggageNumber = "";
  public String buyerName = "";
  public String flightSubStatus = "";
  /**
   * Compared with the fence data's IATA code by the two airport checks, using an exact,
   * case-sensitive equals.
   */
  public String startAirPortCode = "";
  public String endAirPortCode = "";
  public String flightStatusCode = "";
  public String flightStatus = "";
  public boolean boardingGateChange = false;
  public String oldBoardingGate = "";

  /**
   * Evaluates both airport checks once, so the stored flags reflect the codes and fence data at
   * that moment; they do not follow later changes, whereas the check methods recompute on every
   * call.
   */
  public FlightTicket()
  {
    boolean inDestAirPort = checkIsInDestAirPort();
    this.isInDestAirPort = inDestAirPort;
    boolean inDepAirPort = checkIsInDepAirPort();
    this.isInDepAirPort = inDepAirPort;
  }

  public boolean checkIsInDepAirPort()
  {
    boolean inAirPort = false;
    // The chain guards the fence data, its extra and its IATA code, so any missing link yields
    // false instead of an exception; each link re-reads the shared fence data.
    if ((CommonUtils.getNorsabexFenceData() != null) && (CommonUtils.getNorsabexFenceData().getExtra() != null) && (CommonUtils.getNorsabexFenceData().getExtra().getIata() != null)) {
      inAirPort = CommonUtils.getNorsabexFenceData().getExtra().getIata().equals(this.startAirPortCode);
    }
    return inAirPort;
  }

  public boolean checkIsInDestAirPort()
  {
    boolean inAirPort = false;
    // Same guard as the departure check, but compared with endAirPortCode.
    if ((CommonUtils.getNorsabexFenceData() != null) && (CommonUtils.getNorsabexFenceData().getExtra() != null) && (CommonUtils.getNorsabexFenceData().getExtra().getIata() != null)) {
      inAirPort = CommonUtils.getNorsabexFenceData().getExtra().getIata().equals(this.endAirPortCode);
    }
    return inAirPort;
  }

  public boolean getCardNew()
  {
    return this.isNewCard;
  }

  public String getEndAirport()
  {
    return this.endAirport;
  }

  public String getEndCity()
  {
    return this.endCity;
  }

  /**
   * Picks a label by fixed priority: cancel, arrived, taken off, boarding, delayed, boarding
   * ended, check-in ended, else empty. Most states match either a status code or localized status
   * text, so code YW with a boarding sub-status shows the boarding label, because the boarding
   * check runs first.
   */
  public String getFlightCardStatus(Context context)
  {
    String status = "";
    // Returns empty when all three status fields are empty, even if operateType is 3.
    if ((TextUtils.isEmpty(this.flightStatus)) && (TextUtils.isEmpty(this.flightSubStatus)) && (TextUtils.isEmpty(this.flightStatusCode)))
    {
      JoviLog.debug("FlightModule--FlightTicket", "flightStatus == null && flightSubStatus == null && flightStatusCode == null");
      return "";
    }
    JoviLog.debug("FlightModule--FlightTicket", "flightStatus : " + this.flightStatus + "----flightSubStatus: " + this.flightSubStatus + "----flightStatusCode: " + this.flightStatusCode);
    if (("QX".equals(this.flightStatusCode)) || (context.getString(R.string.net_flight_status_cancel).equals(this.flightStatus)) || (this.operateType == 3)) {
      return context.getString(R.string.action_cancel);
    }
    if (("DT".equals(this.flightStatusCode)) || (context.getString(R.string.net_flight_status_arrive).equals(this.flightStatus)))
    {
      status = context.getString(R.string.flight_arrive);
      return status;
    }
    if (("QF".equals(this.flightStatusCode)) || (context.getString(R.string.net_flight_status_take_off).equals(this.flightStatus)))
    {
      status = context.getString(R.string.flight_take_off);
      return status;
    }
    // Sub-status checks sit between the code checks: boarding outranks delay, while boarding-end
    // and check-in-end rank below it.
    if ((context.getString(R.string.flight_status_boarding_start).equals(this.flightSubStatus)) || (context.getString(R.string.flight_status_boarding).equals(this.flightSubStatus)) || (context.getString(R.string.flight_status_urged_boarding).equals(this.flightSubStatus)))
    {
        return context.getString(R.string.flight_status_is_boarding);
    }
    if (("YW".equals(this.flightStatusCode)) || (context.getString(R.string.net_flight_status_delay).equals(this.flightStatus)))
        return context.getString(R.string.flight_delay_status);
    if (context.getString(R.string.flight_status_boarding_end).equals(this.flightSubStatus))
        return context.getString(R.string.flight_boarding_end);
    if (context.getString(R.string.flight_status_checkin_end).equals(this.flightSubStatus))
        return context.getString(R.string.flight_status_is_checkin_end);
    return "";
  }

  public String getFlightDate()
  {
    // Formats the planned startTime as yyyy-MM-dd in the zone from TimeUtils.getShanghaiTimeZone
    // rather than in startCity_time_zone.
    String date = DateFormatUtils.formatWithPatternZone(this.startTime, "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
    JoviLog.debug("FlightModule--FlightTicket", "date");
    return date;
  }

  public String getMiddleCity()
  {
    String city = "";
    // Only lists of three or more airports yield a city, always taken from index 1; a two-airport
    // list or a null list gives "".
    if ((this.allAirports != null) && (this.allAirports.size() > 2)) {
      city = ((AirPortInfo)this.allAirports.get(1)).getCity_name();
    }
    return city;
  }

  public String getPolicyType()
  {
    return this.policyType;
  }

  public String getStartAirport()
  {
    return this.startAirport;
  }

  public String getStartCity()
  {
    return this.startCity;
  }

  /**
   * Uses realEndTime, then readyEndTime, then endTime. For example, endTime 08:00 with
   * readyEndTime 09:30 and no real time formats 09:30, and "--" comes back when the chosen value
   * is not above 0.
   */
  public String getTicketArrivalTime()
  {
    long time = this.endTime;
    if (this.realEndTime > 0L) {
      time = this.realEndTime;
    } else if (this.readyEndTime > 0L) {
      time = this.readyEndTime;
    }
    String timeStr = "--";
    if (time > 0L)
    {
        if (!TextUtils.isEmpty(this.endCity_time_zone))
        {
          timeStr = TimeUtils.formatHourMinuteInZone(time, this.endCity_time_zone);
        }
        else
        {
          timeStr = TimeUtils.formatHourMinuteInZone(time, TimeZone.getDefault().getID());
        }
    }
    JoviLog.debug("FlightModule--FlightTicket", "getTicketArrivalTime timeStr=" + timeStr);
    return timeStr;
  }

  /**
   * Same priority as getTicketArrivalTime but returns raw milliseconds, which stay 0 when nothing
   * is set; isFlightPlanTimeChange depends on this.
   */
  public long getTicketArrivalTimeMillis()
  {
    long time = this.endTime;
    if (this.realEndTime > 0L) {
        time = this.realEndTime;
    } else if (this.readyEndTime > 0L) {
        time = this.readyEndTime;
    }
    JoviLog.debug("FlightModule--FlightTicket", "getTicketArrivalTimeMillis time=" + time);
    return time;
  }

  /**
   * Departure counterpart of getTicketArrivalTime, using the start-side times and
   * startCity_time_zone.
   */
  public String getTicketDepartureTime()
  {
    long time = this.startTime;
    if (this.realStartTime > 0L) {
        time = this.realStartTime;
    } else if (this.readyStartTime > 0L) {
        time = this.readyStartTime;
    }
    String timeStr = "--";
    if (time > 0L)
    {
      if (!TextUtils.isEmpty(this.startCity_time_zone))
      {
        timeStr = TimeUtils.formatHourMinuteInZone(time, this.startCity_time_zone);
      }
      else
      {
        timeStr = TimeUtils.formatHourMinuteInZone(time, TimeZone.getDefault().getID());
      }
    }
    JoviLog.debug("FlightModule--FlightTicket", "getTicketDepartureTime timeStr=" + timeStr);
    return timeStr;
  }

  /**
   * Same selection as getTicketDepartureTime but without formatting or logging; both branches
   * return the chosen value.
   */
  public long getTicketDepartureTimeMillis()
  {
    long time = this.startTime;
    if (this.realStartTime > 0L)
    {
      time = this.realStartTime;
    }
    else if (this.readyStartTime > 0L)
    {
      time = this.readyStartTime;
      return time;
    }
    return time;
  }

  /**
   * Formats only the planned endTime, ignoring ready and real times, and returns "" rather than
   * "--" when endTime is not above 0.
   */
  public String getTicketPlanEndTime()
  {
    String timeStr = "";
    long time = this.endTime;
    if (time > 0L) {
        timeStr = TimeUtils.formatHourMinuteInZone(time, this.endCity_time_zone);
    }
    JoviLog.debug("FlightModule--FlightTicket", "getTicketPlanEndTime timeStr=" + timeStr);
    return timeStr;
  }

  public long getTicketPlanEndTimeMillis()
  {
    return this.endTime;
  }

  /**
   * Planned-only counterpart for departure, returning "" when startTime is not above 0.
   */
  public String getTicketPlanStartTime()
  {
    String timeStr = "";
    long time = this.startTime;
    if (time > 0L) {
        timeStr = TimeUtils.formatHourMinuteInZone(time, this.startCity_time_zone);
    }
    JoviLog.debug("FlightModule--FlightTicket", "getTicketPlanStartTime timeStr=" + timeStr);
    return timeStr;
  }

  public long getTicketPlanStartTimeMillis()
  {
    return this.startTime;
  }

  /**
   * A ready time counts only when it is not earlier than the planned time, while a real time
   * counts whenever set. For example, startTime 10:00, readyStartTime 10:40 and now 10:45 give
   * true, but readyStartTime 09:50 with no real time gives false at any now.
   */
  public boolean isAfterDepartTime(long now)
  {
    if (((this.startTime > 0L) && (this.readyStartTime >= this.startTime) && (now > this.readyStartTime)) || ((this.realStartTime > 0L) && (now > this.realStartTime))) {
      return true;
    }
    return false;
  }

  /**
   * True only when both times are set and readyEndTime is strictly later; an equal or earlier
   * ready time is not a delay.
   */
  public boolean isArrivalStateDelay()
  {
    if ((this.endTime != 0L) && (this.readyEndTime != 0L) && (this.readyEndTime > this.endTime)) {
      return true;
    }
    return false;
  }

  public boolean isDepartStateDelay()
  {
    if ((this.startTime != 0L) && (this.readyStartTime != 0L) && (this.readyStartTime > this.startTime)) {
      return true;
    }
    return false;
  }

  public boolean isFlightOverseasOrGAT()
  {
    if ((this.isChinaLand == 2) || (this.isChinaLand == 3)) {
      return true;
    }
    return false;
  }

  /**
   * Compares the effective times with the planned ones: startTime 10:00 with realStartTime 10:20
   * gives departure 10:20, which differs, so true. A planned time of 0 disables that side.
   */
  public boolean isFlightPlanTimeChange()
  {
    long departureMillis = getTicketDepartureTimeMillis();
    long arrivalMillis = getTicketArrivalTimeMillis();
    if (((this.startTime > 0L) && (departureMillis > 0L) && (departureMillis != this.startTime)) || ((this.endTime > 0L) && (arrivalMillis > 0L) && (arrivalMillis != this.endTime))) {
      return true;
    }
    return false;
  }

  public boolean isFromManual()
  {
    if ((this.ticketSource > 0) && ((this.ticketSource & 0x2) != 0)) {
      return true;
    }
    return false;
  }

  public boolean isFromSms()
  {
    if ((this.ticketSource <= 0) || ((this.ticketSource & 0x1) != 0)) {
      return true;
    }
    return false;
  }

  public void setPolicyType(String policyType)
  {
    this.policyType = policyType;
  }

  @Override
  public String toString()
  {
    // The single-line log dump prints flightNumber under the key tripNumber and
    // originalFlightNumber as originalTripNumber, and leaves out passenger, seat and buyer fields.
    return "FlightTicket{ticketId=" + this.ticketId + ", ticketSource=" + this.ticketSource + ", tripNumber=" + this.flightNumber + ", sub_code=" + this.sub_code + ", airlineCompany=" + this.airlineCompany + ", ticketType=" + this.ticketType + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", readyStartTime=" + this.readyStartTime + ", readyEndTime=" + this.readyEndTime + ", realStartTime=" + this.realStartTime + ", realEndTime=" + this.realEndTime + ", removeCardTime=" + this.removeCardTime + ", boardingGate=" + this.boardingGate + ", ticketCheckNumber=" + this.ticketCheckNumber + ", startCity=" + this.startCity + ", endCity=" + this.endCity + ", startAirport=" + this.startAirport + ", endAirport=" + this.endAirport + ", startTerminal=" + this.startTerminal + ", endTerminal=" + this.endTerminal + ", ticketNumber=" + this.ticketNumber + ", orderNumber=" + this.orderNumber + ", dataSource=" + this.dataSource + ", operateType=" + this.operateType + ", travelStatus=" + this.travelStatus + ", originalTripNumber=" + this.originalFlightNumber + ", originalStartTime=" + this.originalStartTime + ", checkInUserClick=" + this.checkInUserClick + ", flightStatus=" + this.flightStatus + ", flightStatusCode=" + this.flightStatusCode + ", flightSubStatus=" + this.flightSubStatus + ", baggageNumber=" + this.baggageNumber + ", arriveGate=" + this.arriveGate + ", startAirportInfo=" + this.startAirportInfo + ", endAirportInfo=" + this.endAirportInfo + ", platform=" + this.platform + ", isChinaLand=" + this.isChinaLand + ", isCityRemove=" + this.isCityRemove + ", isFromJovi=" + this.isFromJovi + ", countryCode=" + this.countryCode + ", deleted=" + this.deleted + ", requestTimeStamp=" + this.requestTimeStamp;
  }
}
