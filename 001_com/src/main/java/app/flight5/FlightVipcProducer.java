/*
 * Answers card requests for the "biz_flight" schema by turning stored travel tickets into data for
 * another component. produce checks two gates in order: first the guide-agreement check, then the
 * global status-bar card switch together with the "flight_select" preference. If either gate
 * fails, it returns a JSON result that carries only a retcode. Command 100000 fills a Nuwa
 * layout's named text views from the earliest matching ticket. Command 100001 returns up to three
 * flights as JSON, built from cached card beans. Both commands pick their tickets with
 * buildTicketQuerySelection and the shared twelve-hour queryWindowMillis, ordered by ascending
 * start time.
 */
package app.flight5;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.TravelTimeUtils;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;
import com.vivo.ui.ICardBean;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;
import com.vivo.vipc.livedata.NuwaViewListener;
import com.vivo.vipc.livedata.NuwaViewMeta;
import com.vivo.vipc.producer.api.NuwaJsonContent;

import telvavia.CardManagerImpl;

import app.calendar2.CalendarUtil;

import java.util.List;
import java.util.TimeZone;

import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import app.auth.UiAuthUtils;
import app.travel2.TravelTicketDao;

/**
 * 航班提供者
 *
 */
public class FlightVipcProducer extends LiveDataProducer {

    // 查询时间窗口：12小时
    public static long queryWindowMillis = 1000L * 60 * 60 * 12;

    /**
     * The schema name is a constant, so every command this producer handles is reported under the
     * same schema.
     */
    @Override
    public String getSchema() {
        return "biz_flight";
    }

    /**
     * Only command 100000 gets its own view meta: a layout archive name plus a listener whose
     * exposure and click callbacks only write log lines. Every other command, 100001 included,
     * falls out of the switch and gets the base class result.
     */
    @Override
    public NuwaViewMeta getNuwaViewMeta(Context context, int cmdId) {
        Logger.debug("FlightVipcProducer", "getNuwaLayoutPath E cmd=" + cmdId);
        switch (cmdId) {
            case 100000:
                return NuwaViewMeta.newBuilder()
                        .nuwaViewListener(new NuwaViewListener() {
                            @Override
                            public void onExposure(String s, int cmdId, boolean isMulti, String objectId, String params) {
                                Logger.debug("FlightVipcProducer", "NuwaViewListener, onExposure, cmd = " + cmdId + ", from = " + objectId);
                            }

                            @Override
                            public void onClick(String s, int cmdId, String objectId, String params, String provider) {
                                Logger.debug("FlightVipcProducer", "NuwaViewListener, onClick, cmd = " + cmdId + ", from = " + params);
                            }
                        })
                        .nuwaLayoutPath("assistant.nuwa.flight.v3.zip")
                        .build();

            default:
                break;
        }

        return super.getNuwaViewMeta(context, cmdId);
    }

    /**
     * The version is a fixed 0; nothing in this class changes it.
     */
    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * Every command passes the same two gates before any ticket lookup. The result is a
     * JSON-backed LiveData for the gates and for 100001, or Nuwa content for 100000.
     */
    @Override
    public LiveData produce(Context context, int cmd, ContentValues params) {
        Logger.debug("FlightVipcProducer", "produce E cmd=" + cmd);
        LiveData data = null;
        // Permission is checked before the feature switch. A user who has not agreed therefore
        // gets retcode 301 even when the flight feature is also off.
        if (!isPermissionGranted(context)) {
            data = buildPermissionDisabledResult();
        } else if (!isFlightSelectEnabled(context)) {
            data = buildFunctionDisabledResult();
        } else {
            switch (cmd) {
                case 100000:
                    data = generateFlightCard(context, params);
                    break;
                case 100001:
                    data = queryAllFlightData(params);
                    break;
                // An unknown command leaves data null, so the caller gets null rather than a
                // retcode object.
                default:
                    break;
            }
        }

        return data;
    }

    /**
     * 功能关闭返回的结果Obj
     *
     * @return
     */
    public final LiveData buildFunctionDisabledResult() {
        // Android's org.json removes a key when it is given a null value. The returned object
        // therefore holds only "retcode": 300, and the data and extradata puts add nothing.
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("retcode", 300);
            resultObject.put("data", null);
            resultObject.put("extradata", null);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        LiveData<JSONObject> liveData = LiveData.obtain();
        liveData.setData(resultObject);
        Logger.debug("FlightVipcProducer", "buildFunctionDisableResultObject X resultObject=" + resultObject);
        return liveData;
    }

    /**
     * 关闭许可返回的结果Obj
     *
     * @return
     */
    public final LiveData buildPermissionDisabledResult() {
        // Same shape as the feature-disabled result, with retcode 301; the null data and extradata
        // values are dropped in the same way.
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("retcode", 301);
            resultObject.put("data", null);
            resultObject.put("extradata", null);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        LiveData<JSONObject> liveData = LiveData.obtain();
        liveData.setData(resultObject);
        Logger.debug("FlightVipcProducer", "buildPermissionDisableResultObject X resultObject=" + resultObject);
        return liveData;
    }

    /**
     * 航班是否选中
     *
     * @param context
     * @return
     */
    public final boolean isFlightSelectEnabled(Context context) {
        // The flight card needs both the global status-bar card switch and the flight-specific
        // preference; turning off either one yields retcode 300.
        boolean globalState = StatusBarAICardManager.getInstance().isEnabled();
        // A missing "flight_select" preference counts as enabled, so a fresh install only depends
        // on the global switch.
        boolean isFlightSelect = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flight_select", true);
        Logger.debug("FlightVipcProducer", " isFlightSelect=" + isFlightSelect);
        return isFlightSelect && globalState;
    }

    /**
     * 权限判断
     *
     * @param context
     * @return
     */
    public final boolean isPermissionGranted(Context context) {
        // Delegates to the guide-agreement state; a false result makes produce return retcode 301
        // without touching any ticket data.
        boolean isPermission = UiAuthUtils.isGuideAgreed(context);
        Logger.debug("FlightVipcProducer", "isPermission = " + isPermission);
        return isPermission;
    }

    /**
     * 获取单个数据
     *
     * @param context
     * @param params
     * @return
     */
    public final LiveData generateFlightCard(Context context, ContentValues params) {
        // "starttime" is read as a String of epoch milliseconds. Null params, or a missing value,
        // leaves startTimeMillis at 0.
        String startTime = params != null ? (String) params.get("starttime") : "";
        long startTimeMillis = 0;
        try {
            if (!TextUtils.isEmpty(startTime)) {
                startTimeMillis = Long.valueOf(startTime);
            }

        } catch (NumberFormatException e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        Logger.debug("FlightVipcProducer", "generateFlightCard E startTime=" + startTimeMillis);

        // Results are sorted by ascending start_time, so index 0 below is the earliest ticket in
        // the window.
        List<TravelTicket> travelTickets = TravelTicketDao.queryTickets(buildTicketQuerySelection(startTimeMillis), "start_time ASC");

        if (travelTickets != null && travelTickets.size() > 0) {
            TravelTicket firstTicket = travelTickets.get(0);
            int ticketId = firstTicket.ticketId;

            String description = "";
            // The notification is looked up under type "TRAVEL" with the ticket id; when none
            // exists, the description stays an empty string.
            AINotification aiNotification = AINotificationManager.getInstance().getNotification("TRAVEL", ticketId);
            if (aiNotification != null) {
                description = aiNotification.getTimeAndDescription().toString();
            }
            NuwaJsonContent.Builder contentBuilder = NuwaJsonContent.newBuilder();

            int offsetDays = TravelTimeUtils.getOffsetDaysNonFlight(firstTicket);
            String offsetStr = "";
            // The offset string is built only when the day offset is non-zero. For +1, "+" is
            // prepended to the formatted resource. For -1, the resource receives -1 and no prefix
            // is added. For 0, the offset string is empty.
            if (Math.abs(offsetDays) > 0) {
                offsetStr = offsetDays > 0 ? "+" + context.getString(R.string.travel_v9_offset_days, offsetDays) : context.getString(R.string.travel_v9_offset_days, offsetDays);
            }
            // With airlineCompany "XX", tripNumber "123", startCity "A" and endCity "B", the title
            // becomes "XX123 A—>B".
            String title = String.format("%s%s %s", firstTicket.airlineCompany, firstTicket.tripNumber, firstTicket.startCity + "—>" + firstTicket.endCity);
            contentBuilder.setText("title_flight_name", title);

            contentBuilder.setText("description", description);
            contentBuilder.setText("offset_tv", offsetStr);
            contentBuilder.setText("start_time", firstTicket.getTicketPlanStartTime());
            contentBuilder.setText("end_time", firstTicket.getTicketPlanEndTime());
            // Airport and terminal are joined with no separator; for example, airport "P" and
            // terminal "T2" give "PT2".
            contentBuilder.setText("start_city", firstTicket.startAirport + firstTicket.startTerminal);
            contentBuilder.setText("end_city", firstTicket.endAirport + firstTicket.endTerminal);

            contentBuilder.setText("check_in_label", context.getString(R.string.flight_ckeck_in));
            // An empty value shows " --". A present value gets a leading space so it reads apart
            // from its label; the gate and number fields below follow the same rule.
            contentBuilder.setText("check_in", TextUtils.isEmpty(firstTicket.ticketCheckNumber) ? " --" : " " + firstTicket.ticketCheckNumber);

            contentBuilder.setText("boarding_gate_label", context.getString(R.string.flight_boarding_gate));
            contentBuilder.setText("boarding_gate", TextUtils.isEmpty(firstTicket.boardingGate) ? " --" : " " + firstTicket.boardingGate);

            contentBuilder.setText("boarding_no_label", context.getString(R.string.boarding_no));
            contentBuilder.setText("boarding_no", TextUtils.isEmpty(firstTicket.baggageNumber) ? " --" : " " + firstTicket.baggageNumber);

            String passengerName = "";
            passengerName = !TextUtils.isEmpty(firstTicket.passengerName) ? firstTicket.passengerName : passengerName;
            // The passenger name is still set, even though passenger_tv_layout and passenger_tv
            // are both marked gone just below.
            contentBuilder.setText("passenger_tv", passengerName);

            // The placeholder here is "--" without the leading space that the check-in, gate and
            // number fields use.
            String dataSource = TextUtils.isEmpty(firstTicket.dataSource) ? "--" : firstTicket.dataSource;
            contentBuilder.setText("information_source_from", dataSource);

            // 隐藏掉passenger_tv_layout
            contentBuilder.setGone("passenger_tv_layout");
            // 隐藏掉passenger_tv
            contentBuilder.setGone("passenger_tv");

            NuwaJsonContent content = contentBuilder.build();

            LiveData<NuwaJsonContent> liveData = LiveData.obtain();
            liveData.setData(content);
            Logger.debug("FlightVipcProducer", "generateFlightCard X");
            return liveData;
        } else {
            Logger.warn("FlightVipcProducer", "Found none ticket! Please check");
        }

        // Reached only when the query returns null or an empty list, so produce hands null to the
        // caller for command 100000.
        return null;
    }

    /**
     * 查询所有的航班计划
     *
     * @param params
     * @return
     */
    public final LiveData queryAllFlightData(ContentValues params) {
        // Parses "starttime" exactly as generateFlightCard does, so both commands see the same
        // ticket window for the same params.
        String startTime = params != null ? (String) params.get("starttime") : "";
        long startTimeMillis = 0;
        try {
            if (!TextUtils.isEmpty(startTime)) {
                startTimeMillis = Long.valueOf(startTime);
            }

        } catch (NumberFormatException e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        Logger.debug("FlightVipcProducer", "queryAllFlightData E startTime=" + startTimeMillis);

        List<TravelTicket> travelTickets = TravelTicketDao.queryTickets(buildTicketQuerySelection(startTimeMillis), "start_time ASC");
        JSONObject resultObject = new JSONObject();
        try {
            // Retcode 200 carries the flights object; an empty or null ticket list gives 400, and
            // its null data key is dropped.
            if (travelTickets != null && travelTickets.size() > 0) {
                resultObject.put("retcode", 200);
                resultObject.put("data", buildFlightsJson(travelTickets));
            } else {
                resultObject.put("retcode", 400);
                resultObject.put("data", null);
            }

            resultObject.put("extradata", null);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        LiveData<JSONObject> liveData = LiveData.obtain();
        liveData.setData(resultObject);
        Logger.debug("FlightVipcProducer", "queryAllFlightData X flightObject=" + resultObject);
        return liveData;
    }

    /**
     * 机票信息的Json转换
     *
     * @param travelTickets
     * @return
     */
    public final JSONObject buildFlightsJson(List<TravelTicket> travelTickets) {
        JSONObject resultObject = new JSONObject();
        try {
            // cmd_type echoes command 100001 inside the data payload.
            resultObject.put("cmd_type", 100001);
            JSONArray flightsArray = new JSONArray();
            // At most three flights are emitted; for example, five tickets give maxValue 3, and
            // two tickets give 2.
            int maxValue = travelTickets.size() > 3 ? 3 : travelTickets.size();
            Logger.debug("FlightVipcProducer", "maxValue=" + maxValue);
            for (int i = 0; i < maxValue; i++) {
                TravelTicket travelTicket = travelTickets.get(i);
                String key = "FLIGHT_" + travelTicket.ticketId;
                // The card is found with the key "FLIGHT_" plus the ticket id. A ticket with no
                // bean, or with null card info, is skipped, so "flights" can hold fewer than
                // maxValue entries, even none, while the retcode is still 200.
                ICardBean bean = CardManagerImpl.getInstance().getCard(1
                        , 2, key);
                if (bean != null) {
                    // A bean whose info is not a FlightTicket throws here. The outer catch then
                    // stops the loop, so "flights" is never put and only cmd_type remains.
                    FlightTicket flightTicket = (FlightTicket) bean.getCardInfoSerializable();
                    if (flightTicket != null) {
                        flightsArray.put(buildFlightJson(flightTicket));
                    }
                }

            }
            resultObject.put("flights", flightsArray);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        return resultObject;
    }

    /**
     * 获取航班的信息
     * flight_date, flight_start_time, company, flight_status, flight_no, ticket_status,
     * fly_time, start_city, end_city, airports（起飞机场与落地机场）, card_key
     *
     * @param flightTicket
     * @return
     */
    public final JSONObject buildFlightJson(FlightTicket flightTicket) {
        JSONObject flightObject = new JSONObject();

        try {
            // The device zone is used if the lookup throws. An unrecognised zone ID makes TimeZone
            // return GMT rather than throw.
            TimeZone startTimeZone = TimeZone.getDefault();
            try {
                startTimeZone = TimeZone.getTimeZone(flightTicket.startCity_time_zone);
            } catch (Exception e) {
                Logger.errorWithThrowable("FlightVipcProducer", "error", e);
            }

            // The date is formatted in the departure city's zone, so it can differ from the
            // device's local date near midnight.
            flightObject.put("flight_date", CalendarUtil.formatCalendar(CalendarUtil.calendarFromMillisInZone(flightTicket.startTime, startTimeZone)));
            // The start time is sent as a string here, while buildStartAirportJson puts the same
            // value as a raw long.
            flightObject.put("flight_start_time", String.valueOf(flightTicket.startTime));
            flightObject.put("company", flightTicket.airlineCompany);
            flightObject.put("flight_status", flightTicket.flightStatus);
            flightObject.put("flight_no", flightTicket.flightNumber);
            flightObject.put("ticket_status", getFlightStatus(flightTicket));
            flightObject.put("fly_time", flightTicket.flyTime);
            flightObject.put("start_city", flightTicket.startCity);
            flightObject.put("end_city", flightTicket.endCity);

            JSONArray airportArray = new JSONArray();
            // Structured airport info takes priority; the flat ticket fields are used only when it
            // is null. The array always holds the departure entry first, then the arrival entry.
            if (flightTicket.startAirportInfo != null) {
                airportArray.put(buildAirportJson(flightTicket.startAirportInfo));
            } else {
                //起飞机场
                airportArray.put(buildStartAirportJson(flightTicket));
            }

            if (flightTicket.endAirportInfo != null) {
                airportArray.put(buildAirportJson(flightTicket.endAirportInfo));
            } else {
                //落地机场
                airportArray.put(buildEndAirportJson(flightTicket));
            }

            flightObject.put("airports", airportArray);
            // The emitted key uses the "TRAVEL_" prefix, while the card lookup in buildFlightsJson
            // used "FLIGHT_".
            flightObject.put("card_key", "TRAVEL_" + flightTicket.ticketId);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        return flightObject;
    }

    /**
     * Builds the arrival entry from flat ticket fields. depart_time is empty, both gate and exit
     * come from arriveGate, and it uses the same thirteen key names as buildAirportJson.
     */
    public final JSONObject buildEndAirportJson(FlightTicket flightTicket) {
        JSONObject airportObject = new JSONObject();
        try {
            airportObject.put("baggage", flightTicket.baggageNumber);
            airportObject.put("city_name", flightTicket.endCity);
            airportObject.put("depart_time", "");
            airportObject.put("arrive_time", flightTicket.endTime);
            airportObject.put("terminal", flightTicket.endTerminal);
            airportObject.put("gate", flightTicket.arriveGate);

            airportObject.put("exit", flightTicket.arriveGate);
            airportObject.put("airport_name", flightTicket.endAirport);
            airportObject.put("airport_code", flightTicket.endAirPortCode);
            airportObject.put("longitude", flightTicket.endCityLongitude);
            airportObject.put("latitude", flightTicket.endCityLatitude);
            airportObject.put("chkdesk", flightTicket.ticketCheckNumber);
            airportObject.put("arr_city_time_zone", flightTicket.endCity_time_zone);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }
        return airportObject;
    }


    /**
     * Mirrors the arrival builder for the departure side. arrive_time and exit are empty, gate is
     * the boarding gate, and arr_city_time_zone carries the departure city's zone.
     */
    public final JSONObject buildStartAirportJson(FlightTicket flightTicket) {
        JSONObject airportObject = new JSONObject();
        try {
            airportObject.put("baggage", flightTicket.baggageNumber);
            airportObject.put("city_name", flightTicket.startCity);
            airportObject.put("depart_time", (flightTicket.startTime));
            airportObject.put("arrive_time", "");
            airportObject.put("terminal", flightTicket.startTerminal);
            airportObject.put("gate", flightTicket.boardingGate);

            airportObject.put("exit", "");
            airportObject.put("airport_name", flightTicket.startAirport);
            airportObject.put("airport_code", flightTicket.startAirPortCode);
            airportObject.put("longitude", flightTicket.startCityLongitude);
            airportObject.put("latitude", flightTicket.startCityLatitude);
            airportObject.put("chkdesk", flightTicket.ticketCheckNumber);
            airportObject.put("arr_city_time_zone", flightTicket.startCity_time_zone);
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }
        return airportObject;
    }

    /**
     * 获取机场信息
     *
     * @param airPortInfo
     * @return
     */
    public final JSONObject buildAirportJson(AirPortInfo airPortInfo) {
        // Copies the thirteen AirPortInfo values under the same key names the flat-field builders
        // use. Consumers therefore read one layout whichever source was available, though keys
        // with null values are dropped.
        JSONObject airportObject = new JSONObject();
        try {
            airportObject.put("baggage", airPortInfo.getBaggage());
            airportObject.put("city_name", airPortInfo.getCity_name());
            airportObject.put("depart_time", airPortInfo.getDepart_time());
            airportObject.put("arrive_time", airPortInfo.getArrive_time());
            airportObject.put("terminal", airPortInfo.getTerminal());
            airportObject.put("gate", airPortInfo.getGate());

            airportObject.put("exit", airPortInfo.getExit());
            airportObject.put("airport_name", airPortInfo.getAirport_name());
            airportObject.put("airport_code", airPortInfo.getAirport_code());
            airportObject.put("longitude", airPortInfo.getLongitude());
            airportObject.put("latitude", airPortInfo.getLatitude());
            airportObject.put("chkdesk", airPortInfo.getChkdesk());
            airportObject.put("arr_city_time_zone", airPortInfo.getArr_city_time_zone());
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightVipcProducer", "error", e);
        }

        return airportObject;
    }

    /**
     * 机票状态
     * "ticket_status": 0/2/4/6/7/8
     *
     * @param flightTicket
     * @return
     */
    public final int getFlightStatus(FlightTicket flightTicket) {
        // The checks run in a fixed order, and the first match wins. For example, operateType 2
        // with travelStatus 9 yields 6, because travelStatus is tested before operateType 2.
        // operateType 1 yields 4 whatever the travelStatus.
        int result;
        if (flightTicket.operateType == 1) {
            result = 4;
        } else if (flightTicket.operateType == 3) {
            result = 7;
        } else if (flightTicket.travelStatus == 11) {
            result = 7;
        } else if (flightTicket.travelStatus == 9) {
            result = 6;
        } else if(flightTicket.operateType == 2){
            result = 8;
        } else {
            result = 0;
        }

        //如果是逻辑删除，状态为2
        if (flightTicket.deleted) {
            result = 2;
        }

        Logger.debug("FlightVipcProducer", "getFlightStatus,ticketId = "+flightTicket.ticketId +",operateType = " +flightTicket.operateType+",deleted = "+flightTicket.deleted+",status = " +result);
        return result;
    }

    /**
     * Builds the SQL selection shared by both commands; only ticket types 0, 2 and 4 are ever
     * included.
     */
    public final String buildTicketQuerySelection(long startTime) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("ticket_type IN (0,2,4)");

        // Zero, which is also what a missing or unparsable starttime becomes, or a negative value,
        // switches to an open-ended window starting now.
        if (startTime > 0) {

            // BETWEEN is inclusive at both ends. For example, startTime 1000 gives "start_time
            // BETWEEN 1000 AND 43201000", since the window is 43,200,000 ms.
            stringBuilder.append("  AND start_time BETWEEN " + startTime + " AND " + (startTime + queryWindowMillis));
        } else {

            // This branch has no upper bound, so it returns every future ticket of those types,
            // and the current time is written as a quoted literal.
            stringBuilder.append("  AND start_time > '" + System.currentTimeMillis() + "'");
        }
        Logger.debug("FlightVipcProducer", "stringBuilder=" + stringBuilder.toString());
        return stringBuilder.toString();
    }
}
