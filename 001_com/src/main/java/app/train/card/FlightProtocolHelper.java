/*
 * Converts flight data from two input shapes into FlightIntegrateData for a card. One path takes
 * the flight SDK bean, builds departure and destination airports, derives the check-in window and
 * planned duration, and attaches detail, check-in and boarding-pass links that open the flight
 * app. The other takes a FlightProtocolBean, whose times are numeric strings, and attaches
 * navigation, taxi, detail and schedule-page links. In both paths, each link group is a list
 * serialized with GsonTool under its own key in a JSONObject, and the text of that object becomes
 * the jump links field.
 */
package app.train.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CalendarUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.flight.AirportBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightIntegrateData;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.link.ButtonLinkFactory;
import app.link.GuideLinkBuilder;
import app.log3.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightProtocolHelper {

  /**
   * Departure is added before destination, so index 0 is departure; buildFromProtocolBean relies
   * on that same order when it reads airports.get(0). The check-in open and close times come from
   * the helpers below and are 0 when unknown.
   */
  public static FlightIntegrateData buildFromFlightBean(@NonNull NorsabexFlightBean flight, String source)
      throws JSONException {

    AirportBean airportDept = buildDeptAirport(flight);
    AirportBean airportDest = buildDestAirport(flight);

    List<AirportBean> airports = new ArrayList<>();
    airports.add(airportDept);
    airports.add(airportDest);

    // Each target URL is fetched from the bean's jump URL list by the exact key string passed
    // here, so renaming a key changes which URL is found.
    ButtonLinkBean detailLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
        0, "com.norsabex.android.msky.app", AssistantCardUtils.getJumpLink(flight.getJumpUrlList(), "activityDetail"));
    List<ButtonLinkBean> detailLinks = new ArrayList<>();
    detailLinks.add(detailLink);
    ButtonLinkBean checkinLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
        0, "com.norsabex.android.msky.app", AssistantCardUtils.getJumpLink(flight.getJumpUrlList(), "chedkIn"));
    List<ButtonLinkBean> checkinLinks = new ArrayList<>();
    checkinLinks.add(checkinLink);
    ButtonLinkBean boardingLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
        0, "com.norsabex.android.msky.app", AssistantCardUtils.getJumpLink(flight.getJumpUrlList(), "boardingPass"));
    List<ButtonLinkBean> boardingLinks = new ArrayList<>();
    boardingLinks.add(boardingLink);

    // Each value is the GsonTool serialization of a one-element list, under the keys detail,
    // checkin and boardingPass; a JSONException from put propagates to the caller.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("detail", GsonTool.toJson(detailLinks));
    jsonObject.put("checkin", GsonTool.toJson(checkinLinks));
    jsonObject.put("boardingPass", GsonTool.toJson(boardingLinks));
    // Planned start and end come from the planned depart and arrive conversions, while start and
    // end time use the estimated departure and arrival conversions.
    return new FlightIntegrateData.FlightIntegrateBuilder()
        .withCardId(String.valueOf(flight.getCardId()))
        .withFlightNo(flight.getFlightNo())
        .withFlightDate(flight.getFlightDate())
        .withFlightStartTimezone(flight.getDeptTimeZone())
        .withFlightEndTimezone(flight.getDestTimeZone())
        .withPlanStartTime(FlightBeanUtils.getFlightPlanDepartTimeInMillis(flight))
        .withPlanEndTime(FlightBeanUtils.getFlightPlanDestTimeInMillis(flight))
        .withStartTime(FlightBeanUtils.getFlightEtdTimeInMillis(flight))
        .withEndTime(FlightBeanUtils.getFlightEtaTimeInMillis(flight))
        .withCompany(flight.getAirlineName())
        .withFlightStatus(flight.getFlightStatus())
        .withFlyTime(getFlightDuration(flight))
        .withTicketStatus(0)
        .withTicketSource(16)
        .withDomesticFlight(flight.isDomesticFlight())
        .withSeatNum(flight.getSeatNum())
        .withSupportBoardingPass(flight.isSupportBoardingPass())
        .withSupportCheckin(flight.isSupportCheckin())
        .withCkiOpenTime(getCheckinOpenTimeMillis(flight))
        .withCkiCloseTime(getCheckinCloseTimeMillis(flight))
        .withCheckinStatus(flight.getCheckinStatus())
        .withUserCheckinStatus(flight.isUserCheckinStatus())
        .withSecurityCheck(flight.isSecurityCheckStatus())
        .withBoardingStatus(flight.getBoardingStatus())
        .withBoardingOpenTime(flight.getBoardingOpenTime())
        .withUserBoardingStatus(flight.isUserBoardingStatus())
        .withAirports(airports)
        .withUiVersion(flight.getVersion())
        .withJumpLinks(jsonObject.toString())
        .build();
  }

  /**
   * Times and ticket status arrive as strings and are parsed with Long.parseLong and
   * Integer.parseInt, so a null or non-numeric value throws NumberFormatException out of this
   * method. Check-in window times are not set on this path; the show-check-in-tips and data-source
   * fields are copied instead.
   */
  public static FlightIntegrateData buildFromProtocolBean(@NonNull FlightProtocolBean flight, String source) throws JSONException {
    String pkg = "com.vivo.assistant";
    String path = "";
    List<ButtonLinkBean> navigationLinks = new ArrayList<>();
    List<AirportBean> airports = flight.airports;
    // A navigation link is added only when a first airport exists and is non-null. Otherwise the
    // navigation key still gets an empty list, serialized the same way.
    if (airports != null && airports.size() > 0) {
      AirportBean dept = flight.airports.get(0);
      if (dept != null) {
        // String.format inserts the values raw, with type fixed at 0 here against 1 in the hotel
        // navigation link. For source card and id 7, the query continues from=card&type=0&id=7.
        path = String.format("assistant://vivo.com/guide?to=navigation&from=%s&type=%s&id=%s&address=%s&city=%s",
            source, 0, flight.id, dept.airport_name, flight.start_city);
        ButtonLinkBean navigationLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, pkg, path);
        navigationLinks.add(navigationLink);
      }
    }
    // pkg and path are reassigned before each link is created, so each factory call must come
    // right after its own assignments; the taxi link is a fixed quick-app path that does not
    // depend on the flight.
    pkg = "com.baidumapyongche.quick";
    path = "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true";
    List<ButtonLinkBean> taxiLinks = new ArrayList<>();
    ButtonLinkBean taxiLink = ButtonLinkFactory.createFastLink(path, pkg);
    taxiLinks.add(taxiLink);

    List<ButtonLinkBean> detailLinks = new ArrayList<>();
    pkg = "com.vivo.assistant";
    path = String.format("assistant://vivo.com/guide?to=flightdetail&from=%s&id=%s", source, flight.id);
    ButtonLinkBean detailLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, pkg, path);
    detailLinks.add(detailLink);
    pkg = "com.vivo.assistant";
    // The schedule-page link is built by GuideLinkBuilder from the card key under the FLIGHT type,
    // rather than formatted inline like the detail link.
    path = GuideLinkBuilder.buildGuideUrl("scheduleall", source, "FLIGHT", flight.card_key);
    ButtonLinkBean pageLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, pkg, path);
    List<ButtonLinkBean> pageLinks = new ArrayList<>();
    pageLinks.add(pageLink);
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("navigation", GsonTool.toJson(navigationLinks));
    jsonObject.put("taxi", GsonTool.toJson(taxiLinks));
    jsonObject.put("detail", GsonTool.toJson(detailLinks));
    jsonObject.put("page", GsonTool.toJson(pageLinks));

    return new FlightIntegrateData.FlightIntegrateBuilder()
        .withCardId(flight.card_key)
        .withFlightNo(flight.flight_no)
        .withFlightDate(flight.flight_date)
        .withFlightStartTimezone(flight.flight_start_timezone)
        .withFlightEndTimezone(flight.flight_end_timezone)
        .withPlanStartTime(Long.parseLong(flight.flight_plan_start_time))
        .withPlanEndTime(Long.parseLong(flight.flight_plan_end_time))
        .withStartTime(Long.parseLong(flight.flight_start_time))
        .withEndTime(Long.parseLong(flight.flight_end_time))
        .withCompany(flight.company)
        .withFlightStatus(flight.flight_status)
        .withFlyTime(flight.fly_time)
        .withTicketStatus(Integer.parseInt(flight.ticket_status))
        .withTicketSource(flight.ticketSource)
        .withDomesticFlight(flight.isDomesticFlight)
        .withSeatNum(flight.seatNum)
        .withCheckinStatus(flight.checkinStatus)
        .withBoardingStatus(flight.boardingStatus)
        .withAirports(flight.airports)
        .withUiVersion(flight.version)
        .withFlightShowCheckinTips(flight.flight_show_check_in_tips)
        .withFlightDataSource(flight.flight_data_source)
        .withJumpLinks(jsonObject.toString())
        .build();
  }

  /**
   * Joins the check-in close date and time with a space, parses them as yyyy-MM-dd HH:mm, and uses
   * the departure time zone when one is given, otherwise CalendarUtils' default zone. A null
   * flight, an empty part or any parse failure (which is logged) returns 0, so 0 means unknown.
   * TimeZone.getTimeZone falls back to GMT for an unrecognised zone id.
   */
  public static long getCheckinCloseTimeMillis(NorsabexFlightBean flight) {
    if (flight == null) {
      return 0;
    }

    TimeZone timeZone = CalendarUtils.getBeijingTimeZone();

    if (!TextUtils.isEmpty(flight.getDeptTimeZone())) {
      timeZone = TimeZone.getTimeZone(flight.getDeptTimeZone());
    }

    try {
      if (TextUtils.isEmpty(flight.getCkiCloseDate()) ||
          TextUtils.isEmpty(flight.getCkiCloseTime())) {
        return 0;
      }
      String dataTime = flight.getCkiCloseDate() + " " + flight.getCkiCloseTime();
      return CalendarUtils.stringToCalendarFormat(dataTime,
          "yyyy-MM-dd HH:mm", timeZone).getTimeInMillis();
    } catch (Exception e) {
      LogTool.e("FlightProtocolHelper", "getCkiCloseTime exception: " + e.getMessage());
    }
    return 0;
  }

  /**
   * Same steps as getCheckinCloseTimeMillis, applied to the check-in open date and time; keep the
   * two in step when changing either.
   */
  public static long getCheckinOpenTimeMillis(NorsabexFlightBean flight) {
    if (flight == null) {
      return 0;
    }

    TimeZone timeZone = CalendarUtils.getBeijingTimeZone();

    if (!TextUtils.isEmpty(flight.getDeptTimeZone())) {
      timeZone = TimeZone.getTimeZone(flight.getDeptTimeZone());
    }

    try {
      if (TextUtils.isEmpty(flight.getCkiOpenDate()) ||
          TextUtils.isEmpty(flight.getCkiOpenTime())) {
        return 0;
      }
      String dataTime = flight.getCkiOpenDate() + " " + flight.getCkiOpenTime();
      return CalendarUtils.stringToCalendarFormat(dataTime,
          "yyyy-MM-dd HH:mm", timeZone).getTimeInMillis();
    } catch (Exception e) {
      LogTool.e("FlightProtocolHelper", "getCkiOpenTime exception: " + e.getMessage());
    }
    return 0;
  }

  /**
   * The destination side carries the baggage carousel but no gate or check-in counter.
   */
  public static AirportBean buildDestAirport(@NonNull NorsabexFlightBean flight) {
    AirportBean airportDest = AirportBean.Builder.newBuilder()
        .withBaggage(flight.getCarousel())
        .withCityName(flight.getDestCityName())
        .withTerminal(flight.getDestTerminal())
        .withAirportName(flight.getDestAirportName())
        .withAirportCode(flight.getDestAirportCode())
        .build();
    return airportDest;
  }

  /**
   * Planned arrival minus planned departure, in milliseconds, formatted by TimeUtils; a three-hour
   * flight gives 10,800,000 ms.
   */
  public static String getFlightDuration(@NonNull NorsabexFlightBean flight) {
    long timeNumSection = FlightBeanUtils.getFlightPlanDestTimeInMillis(flight) - FlightBeanUtils.getFlightPlanDepartTimeInMillis(flight);
    return TimeUtils.formatDuration(timeNumSection);
  }

  /**
   * The departure side carries the boarding gate and check-in counter but no baggage carousel.
   */
  public static AirportBean buildDeptAirport(@NonNull NorsabexFlightBean flight) {
    AirportBean airportDept = AirportBean.Builder.newBuilder()
        .withCityName(flight.getDeptCityName())
        .withTerminal(flight.getDeptTerminal())
        .withGate(flight.getBoardingGate())
        .withAirportName(flight.getDeptAirportName())
        .withAirportCode(flight.getDeptAirportCode())
        .withChkdesk(flight.getCheckinCounter())
        .build();
    return airportDept;
  }
}
