/*
 * Turns a FlightTicket into a FlightProtocolBean and serialises protocol beans to JSON with
 * GsonTool for the general, heart-beat and watch channels. buildFlightProtocolBean builds two
 * airport beans, start then end, from the ticket's detailed AirPortInfo when it is present and
 * from the ticket's flat fields otherwise. For each airport time, the real time wins over the
 * ready time, which wins over the planned time, and the ticket's own millis are the fallback.
 * Time-zone lookups fall back to the device default zone when they throw.
 */
package flight5;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.baseapp.sdk.protocol.ICreateProtocolCompat;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.transfer.watchflight.FlightWatchBean;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.AirportBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.card6.CalendarUtil;
import app.card6.FlightCardUtils;
import app.card6.FlightSubStateHelper;
import app.card6.TicketSourceUtils;
import app.timezone.TimeZoneUtils;
import app.flight3.FlightObriVikManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.travel.util.FlightUtils;
import app.travel.util.UiVersionUtils;
import usecase.AndroidUseCase;

public class FlightProtocolLogic extends AndroidUseCase implements ICreateProtocolCompat<FlightProtocolBean> {

    private static final String TAG = "FlightModule--FlightProtocolLogic";

    public FlightProtocolLogic() {
    }


    @Override
    public String createGeneralProtocol(@NonNull BaseProtocolModel cardShowModel) {
        // Null fields are kept in the JSON output rather than dropped.
        return GsonTool.toJsonSerializeNulls(cardShowModel);
    }

    /**
     * Always returns null, so callers must cope with having no atom notification protocol.
     */
    @Override
    public String createAtomNotificationProtocol(@NonNull FlightProtocolBean protocolBean) {
        return null;
    }

    @Override
    public String createHbProtocol(@NonNull FlightProtocolBean protocolBean) {
        return GsonTool.toJsonSerializeNulls(protocolBean);
    }

    @Override
    public String createWatchProtocol(@NonNull FlightProtocolBean protocolBean) {
        // Wraps the bean in FlightWatchBean, and unlike the two methods above it serialises with
        // toJson rather than toJsonSerializeNulls.
        return GsonTool.toJson(new FlightWatchBean(protocolBean));
    }


    /**
     * Despite the parameter name, this is used for both airports. All three strings are parsed in
     * the info's arr_city_time_zone, and only the planned arrive_time gets ":00" appended before
     * parsing. The first positive value in the order real, ready, planned wins; for example, an
     * empty real time (0) and a parsable ready time give the ready stamp. A result of 0 becomes
     * null so the caller can fall back.
     */
    public final String getArriveTimeStamp(AirPortInfo startAirPortInfo) {
        String timeZone = startAirPortInfo.getArr_city_time_zone();
        String arrive_time = startAirPortInfo.getArrive_time();
        long arriveStamp = arrive_time != null && !TextUtils.isEmpty(arrive_time) ? TimeUtils.parseTimeToMillis(arrive_time + ":00",timeZone) : 0;
        String ready_arrive_time = startAirPortInfo.getReady_arrive_time();
        long readyArriveStamp = (ready_arrive_time != null && !TextUtils.isEmpty(ready_arrive_time)) ? TimeUtils.parseTimeToMillis(ready_arrive_time,timeZone) : 0;
        String real_arrive_time = startAirPortInfo.getReal_arrive_time();
        long realArriveStamp = (real_arrive_time != null && !TextUtils.isEmpty(real_arrive_time)) ? TimeUtils.parseTimeToMillis(real_arrive_time,timeZone) : 0;

        long finalArriveStamp = 0;

        if (realArriveStamp > 0) {
            finalArriveStamp = realArriveStamp;
        } else if (readyArriveStamp > 0) {
            finalArriveStamp = readyArriveStamp;
        } else {
            finalArriveStamp = arriveStamp;
        }

        return finalArriveStamp == 0 ? null : String.valueOf(finalArriveStamp);
    }



    /**
     * Same priority and null rule as getArriveTimeStamp, and it also parses in arr_city_time_zone.
     * TextUtils.isEmpty already treats null as empty, so the extra null test on depart_time
     * changes nothing.
     */
    public final String getDepartTimeStamp(@NonNull AirPortInfo startAirPortInfo) {
        String timeZone = startAirPortInfo.getArr_city_time_zone();
        String depart_time = startAirPortInfo.getDepart_time();
        long departStamp = (depart_time != null && !TextUtils.isEmpty(depart_time)) ? TimeUtils.parseTimeToMillis(depart_time + ":00",timeZone) : 0;
        String ready_depart_time = startAirPortInfo.getReady_depart_time();
        long readyDepartStamp = !TextUtils.isEmpty(ready_depart_time) ? TimeUtils.parseTimeToMillis(ready_depart_time,timeZone) : 0;
        String real_depart_time = startAirPortInfo.getReal_depart_time();
        long realDepartStamp = !TextUtils.isEmpty(real_depart_time) ? TimeUtils.parseTimeToMillis(real_depart_time,timeZone) : 0;

        long finalDepartStamp = 0;

        if (realDepartStamp > 0) {
            finalDepartStamp = realDepartStamp;
        } else if (readyDepartStamp > 0) {
            finalDepartStamp = readyDepartStamp;
        } else {
            finalDepartStamp = departStamp;
        }
        return finalDepartStamp == 0 ? null : String.valueOf(finalDepartStamp);
    }

    /**
     * 取patInfo完整的数据给到hb
     */
    @NonNull
    public final AirportBean buildAirportBean(@NonNull FlightTicket ticket,
                                         AirPortInfo patInfo,
                                         boolean isStartInfo) {

        // A null or empty stamp falls back to the ticket's own departure millis, and arrival works
        // the same way below, so both bean times are always non-empty.
        String departTimeStamp = getDepartTimeStamp(patInfo);
        if (TextUtils.isEmpty(departTimeStamp)) {
            departTimeStamp = String.valueOf(ticket.getTicketDepartureTimeMillis());
        }

        String arriveTimeStamp = getArriveTimeStamp(patInfo);
        if (TextUtils.isEmpty(arriveTimeStamp)) {
            arriveTimeStamp = String.valueOf(ticket.getTicketArrivalTimeMillis());
        }
        // The start airport takes h_terminal and the end airport takes terminal from the same
        // AirPortInfo type.
        String terminal = isStartInfo ? patInfo.getH_terminal() : patInfo.getTerminal();
        return AirportBean.Builder.newBuilder()
                .withBaggage(patInfo.getBaggage())
                .withCityName(patInfo.getCity_name())
                .withDepartTime(departTimeStamp)
                .withArriveTime(arriveTimeStamp)
                .withTerminal(terminal)
                .withGate(patInfo.getGate())
                .withExit(patInfo.getExit())
                .withAirportName(patInfo.getAirport_name())
                .withAirportCode(patInfo.getAirport_code())
                .withLongitude(patInfo.getLongitude())
                .withLatitude(patInfo.getLatitude())
                .withChkdesk(patInfo.getChkdesk())
                .withArrCityTimeZone(patInfo.getArr_city_time_zone())
                .build();
    }


    public final AirportBean buildEndAirportBean(@NonNull FlightTicket ticket) {

        AirPortInfo endPatInfo = ticket.endAirportInfo;

        if (endPatInfo != null) {
            return buildAirportBean(ticket, endPatInfo, false);
        }

        // Flat-field fallback for tickets without endAirportInfo: the depart time is empty, and
        // the carousel old/change fields are set only on this path, not when AirPortInfo is used.
        return AirportBean.Builder.newBuilder()
                .withBaggage(ticket.baggageNumber)
                .withCityName(ticket.endCity)
                .withDepartTime("")
                .withArriveTime(String.valueOf(ticket.getTicketArrivalTimeMillis()))
                .withTerminal(ticket.endTerminal)
                .withGate(ticket.arriveGate)
                .withExit(ticket.arriveGate)//老数据没有exit，用了arriveGate
                .withAirportName(ticket.endAirport)
                .withAirportCode(ticket.endAirPortCode)
                .withLongitude(ticket.endCityLongitude)
                .withLatitude(ticket.endCityLatitude)
                .withChkdesk(ticket.ticketCheckNumber)
                .withArrCityTimeZone(ticket.endCity_time_zone)
                .withOldCarousel(ticket.oldBaggageNumber)
                .withCarouselChange(ticket.baggageNumberChange)
                .build();

    }


    /**
     * Formats the planned startTime as a date in the departure city's zone, so the day can differ
     * from the device's day. For example, 23:30 UTC becomes the next day in a UTC+8 zone. If the
     * lookup throws, the device default zone is used.
     */
    public final String getStartDate(@NonNull FlightTicket ticket) {

        TimeZone startTimeZone = TimeZone.getDefault();
        try {
            startTimeZone = TimeZoneUtils.getTimeZoneOrDefault(ticket.startCity_time_zone, ticket.startCity);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildFlightJsonData,TimeZone Exception:", e);
        }
        Calendar startCalendar = CalendarUtil.createCalendarInZone(ticket.startTime, startTimeZone);
        return CalendarUtil.formatCalendar(startCalendar, "yyyy-MM-dd");
    }



    /**
     * Resolves the zone straight from the ID string with no city-based lookup. An empty ID keeps
     * the device default, and an ID that TimeZone does not recognise yields GMT.
     */
    @NonNull
    public final String getEndTimeZoneId(@NonNull FlightTicket ticket) {
        TimeZone endTimeZone = TimeZone.getDefault();
        try {
            if (!TextUtils.isEmpty(ticket.endCity_time_zone)) {
                endTimeZone = TimeZone.getTimeZone(ticket.endCity_time_zone);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildFlightJsonData,TimeZone Exception:", e);
        }
        return endTimeZone.getID();

    }

    public FlightProtocolBean buildFlightProtocolBean(int cardKey, @NonNull FlightTicket ticket) {

        // The airports list order is fixed: index 0 is the start airport and index 1 is the end
        // airport.
        AirportBean startAirportBean = buildStartAirportBean(ticket);
        AirportBean endAirportBean = buildEndAirportBean(ticket);

        List<AirportBean> airports = new ArrayList<>();
        airports.add(startAirportBean);
        airports.add(endAirportBean);

        // Only isChinaLand == 2 gives false; every other value, 0 included, is treated as
        // domestic.
        boolean domesticFlight = ticket.isChinaLand != 2;
        // A cardKey of -1 gives a null card key, while withId still receives -1; any other key
        // becomes, for example, "FLIGHT_7" for 7.
        String cardId = cardKey == -1 ? null : "FLIGHT_" + cardKey;

        // The check-in set has two sub-status strings and the boarding set has five, and they do
        // not overlap. At most one of checkinStatus and boardingStatus is non-empty, and both stay
        // "" for any other sub-status.
        String checkinStatus = "";
        if (TextUtils.equals("开始值机", ticket.flightSubStatus)
                || TextUtils.equals("值机结束", ticket.flightSubStatus)) {
            checkinStatus = ticket.flightSubStatus;
        }
        String boardingStatus = "";
        if (TextUtils.equals("开始登机", ticket.flightSubStatus)
                || TextUtils.equals("正在登机", ticket.flightSubStatus)
                || TextUtils.equals("登机结束", ticket.flightSubStatus)
                || TextUtils.equals("催促登机", ticket.flightSubStatus)
                || TextUtils.equals("离开登机口", ticket.flightSubStatus)) {
            boardingStatus = ticket.flightSubStatus;
        }

        // The start and end time fields carry the ticket's getTicket*Millis values, while the plan
        // fields carry the raw startTime and endTime, so the two can differ.
        return FlightProtocolBean.FlightProtocolBuilder.create()
                .withId(cardKey)
                .withCardKey(cardId)
                .withTicketStatus(String.valueOf(ticket.operateType))
                .withFlightDate(getStartDate(ticket))
                .withFlightStartTime(String.valueOf(ticket.getTicketDepartureTimeMillis()))//预计起飞对应时间戳ms
                .withFlightPlanStartTime(String.valueOf(ticket.startTime))
                .withFlightStartTimezone(getStartTimeZoneId(ticket))
                .withFlightEndTime(String.valueOf(ticket.getTicketArrivalTimeMillis()))
                .withFlightPlanEndTime(String.valueOf(ticket.endTime))
                .withFlightEndTimezone(getEndTimeZoneId(ticket))
                .withCompany(ticket.airlineCompany)
                .withFlightStatus(String.valueOf(ticket.travelStatus))
                .withFlightNo(ticket.flightNumber)
                .withFlyTime(getDurationText(ticket))
                .withIntervalD(FlightCardUtils.getTicketType(ticket))
                .withStartCity(ticket.startCity)
                .withEndCity(ticket.endCity)
                .withFlightSubState(FlightSubStateHelper.mapSubStateToCode(ticket.flightSubStatus))
                .withFlightDataSource(FlightUtils.getDataSourceStatement(ticket.dataSourceCp))
                .withFlightShowCheckInTips(ticket.showCheckInTips ? 1 : 0)
                .withAirports(airports)
                .withTicketSource(ticket.ticketSource)
                .withNeedShowExistUme(TicketSourceUtils.isSyncOrManualSource(ticket) ? 1 : 0)
                .withAllAirports(ticket.allAirports)
                .withOriginalFlightNumber(ticket.originalFlightNumber)
                .withOriginalStartTime(ticket.originalStartTime)
                .withMessageContent(ticket.messageContent)
                .withRequestTimeStamp(ticket.requestTimeStamp)
                .withObriVikNotificationType(FlightObriVikManager.getObriVikNotificationType(ticket))
                .withNeedShowObrivikOrHbFlight(FlightUtils.shouldShowNorsabex(ticket))
                .withVersion(UiVersionUtils.getInstance().getUiVersion())
                .withMiddleCity(ticket.getMiddleCity())
                .withDomesticFlight(domesticFlight)
                .withSeatNum(ticket.seatNumber)
                .withCheckinStatus(checkinStatus)
                .withBoardingStatus(boardingStatus)
                .build();
    }

    /**
     * Uses the same city-aware lookup and default fallback as getStartDate, so the reported zone
     * ID matches the zone used for the flight date.
     */
    @NonNull
    public final String getStartTimeZoneId(@NonNull FlightTicket ticket) {
        TimeZone startTimeZone = TimeZone.getDefault();
        try {
            startTimeZone = TimeZoneUtils.getTimeZoneOrDefault(ticket.startCity_time_zone, ticket.startCity);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildFlightJsonData,TimeZone Exception:", e);
        }

        return startTimeZone.getID();
    }


    /**
     * Uses planned times only. Both must be positive; for example, an end 8,400,000 ms after the
     * start passes that span (140 minutes) to toMinutesString. Otherwise the result is "".
     */
    public final String getDurationText(FlightTicket ticket) {
        if (ticket.startTime > 0 && ticket.endTime > 0) {
            long duration = ticket.endTime - ticket.startTime;
            return TimeUtils.toMinutesString(duration);
        }
        return "";
    }


    public final AirportBean buildStartAirportBean(@NonNull FlightTicket ticket) {
        AirPortInfo startAirPortInfo = ticket.startAirportInfo;

        if (startAirPortInfo != null) {
            return buildAirportBean(ticket, startAirPortInfo, true);
        }

        // Flat-field fallback for tickets without startAirportInfo: the arrive time and exit are
        // empty, the start city zone goes into the ArrCityTimeZone slot, and the old boarding gate
        // and change fields are set only here.
        return AirportBean.Builder.newBuilder()
                .withBaggage(ticket.baggageNumber)
                .withCityName(ticket.startCity)
                .withDepartTime(String.valueOf(ticket.getTicketDepartureTimeMillis()))
                .withArriveTime("")
                .withTerminal(ticket.startTerminal)
                .withGate(ticket.boardingGate)
                .withExit("")//老数据没有exit
                .withAirportName(ticket.startAirport)
                .withAirportCode(ticket.startAirPortCode)
                .withLongitude(ticket.startCityLongitude)
                .withLatitude(ticket.startCityLatitude)
                .withChkdesk(ticket.ticketCheckNumber)
                .withArrCityTimeZone(ticket.startCity_time_zone)
                .withOldBoardingGate(ticket.oldBoardingGate)
                .withBoardingGateChange(ticket.boardingGateChange)
                .build();

    }

}
