/*
 * Builds the JSON card description for an ordinary flight ticket and returns it in a Bundle,
 * choosing between a 42 and a 22 card layout from the aieId. wrapperFlightNormalCard is the entry
 * point: it parses the layout, asks TravelTicketHelper for the ticket's current policy type, and
 * passes that type to updateUiIfPolicyChanged, assembleCardContentData, assembleClickData and
 * applyFunctionProtocol. Each of these writes its own key (dataProtocol, clickProtocol) or view
 * changes into one shared cardInfo object. buildFlightInfoBundle turns the policy type into the
 * main and help text lines that the content step shows.
 */
package app.flight.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.utils.CalendarUtils;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.TimeZone;

import app.card6.FlightCardUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.travel.util.FlightUtils;
import flight4.FlightDataManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 普通机票模版
 */
public class FlightNormalTemplate extends AbstractTemplate {

    private static final String TAG = "FlightNormalTemplate";
    public Context                     context;
    /**
     * Shared instance created lazily by getInstance; volatile so the double-checked locking there
     * sees a fully built object.
     */
    public volatile static FlightNormalTemplate instance  = null;

    public FlightNormalTemplate(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is the one kept; later calls return the same instance and ignore
     * their context argument.
     */
    public static FlightNormalTemplate getInstance(Context context) {
        if (instance == null) {
            synchronized (FlightNormalTemplate.class) {
                if (instance == null) {
                    instance = new FlightNormalTemplate(context);
                }
            }
        }
        return instance;
    }

    /**
     *通过传入参数，组装协议
     * @param cardId cardId
     * @param aieId aieId
     * @param ticket 机票信息
     * @param executeResult 执行结果，cardId为空时写入错误码
     * @return 返回一个封装好的Bundle，cardId为空时返回null
     */
    public Bundle wrapperFlightNormalCard(String cardId,String aieId, int startIndex, int destIndex,  FlightTicket ticket,
            LvExecuteResult executeResult) {
        JoviLog.d(TAG, "wrapperFlightNormalTemp:  &cardId:" + cardId + " &aieId:" + aieId);

        // An empty or null cardId ends the call early with null and records error code 670 in
        // executeResult; no other path returns null.
        if (TextUtils.isEmpty(cardId)) {
            JoviLog.d(TAG, "wrapperFlightNormalTemp getCardId is null");
            executeResult.update(670, "card id is empty");
            return null;
        }
        // Deep link used by the click protocol, keyed on the ticket id with the destination city
        // as an extra parameter.
        String schemaUrl = "assistant://host.example/guide?to=polymeric&from=widget&parm=key:TRAVEL_" + ticket.ticketId + ",descity:" + ticket.endCity;
        Bundle outInfo = new Bundle();
        JSONObject cardInfo;
        try {
            final JSONObject layoutInfo;
            // The same aieId test is repeated inside applyFunctionProtocol, so the layout chosen
            // here and the 42-only view tweaks stay consistent.
            boolean is42Card = NotifyPolicy.is42Card(aieId);
            if (is42Card) {//42协议
                layoutInfo = VCardInflater.parseLayout(context, R.layout.normal_flight_42_layout);
            } else {
                layoutInfo = VCardInflater.parseLayout(context, R.layout.normal_flight_22_layout);
            }
            cardInfo = new JSONObject();
            cardInfo.put("cardId", cardId);
            cardInfo.put("protocolVersion", 1);
            cardInfo.put("layoutProtocol", layoutInfo);

            // One policy type is computed per call and passed to both the UI-change check and the
            // content builder, so both see the same state.
            String policyType = TravelTicketHelper.getFlightPolicyType(context, ticket);
            updateUiIfPolicyChanged(policyType, ticket);
            assembleCardContentData(is42Card, startIndex, destIndex, ticket, cardInfo, policyType);
            assembleClickData(aieId, schemaUrl, context.getPackageName(), cardInfo);
            applyFunctionProtocol(aieId, cardInfo);

            // cardId and cardData are only written after every step succeeded; if anything in the
            // try block throws, the returned Bundle is empty rather than null.
            outInfo.putString("cardId", cardId);
            outInfo.putString("cardData", cardInfo.toString());
            JoviLog.infoLong(TAG, "flight whole card data: " + cardInfo);
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble flight normal card data fail", e);
        }
        return outInfo;
    }

    /**
     * 42卡片隐藏功能按钮，到达机场靠右显示
     */
    public static void applyFunctionProtocol(String aieId, JSONObject cardInfo) {

        try {
            boolean is42Card = NotifyPolicy.is42Card(aieId);
            if (is42Card) {
                VCardInflater.applyClassMethod(cardInfo, "setVisibility", R.id.function_btn, 8);
                VCardInflater.applyClassMethod(cardInfo, "setLayoutGravity", R.id.flight_end_airport, 8388613); //GravityCompat.END = 8388613;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble functionProtocol error", e);
        }
    }

    /**
     * 组装卡片内容数据
     */
    public final void assembleCardContentData(boolean is42Card, int startIndex, int destIndex, FlightTicket flightTicket, JSONObject cardInfo, String cardType) {
        JoviLog.d(TAG, "assembleCardContentData is42Card=" + is42Card + ", cardType=" + cardType + ", flightTicket is flightNumber=" + flightTicket.flightNumber +
                ", date=" + flightTicket.flight_date +
                ", flightStatus=" + flightTicket.flightStatus +
                ", flightSubStatus=" + flightTicket.flightSubStatus +
                ", startTime=" + flightTicket.startTime +
                ", endTime=" + flightTicket.endTime +
                ", readyStartTime=" + flightTicket.readyStartTime +
                ", readyEndTime=" + flightTicket.readyEndTime +
                ", startAirport=" + flightTicket.getStartAirport() +
                ", endAirport=" + flightTicket.getEndAirport());
        try {
            //卡片主信息/辅助信息/出发日期信息
            Bundle flightInfoBundle = buildFlightInfoBundle(is42Card, flightTicket, cardType);
            String flightMainInfo = flightInfoBundle.getString("flightMainInfo", "");
            String flightHelpInfo = flightInfoBundle.getString("flightHelpInfo", "");

            // Both lines must be non-empty; an unrecognised policy type yields empty strings from
            // the default branch, so such a card gets no dataProtocol at all.
            if(!TextUtils.isEmpty(flightMainInfo) && !TextUtils.isEmpty(flightHelpInfo)) {
                String dateDayString;
                // When the device zone differs from the Beijing zone the date is formatted in the
                // device's default zone with getDataMDString; otherwise getDateDayString uses the
                // Beijing zone.
                if (!CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                    dateDayString = CalendarUtils.getDataMDString(flightTicket.getTicketDepartureTimeMillis(), TimeZone.getDefault());
                } else {
                    dateDayString = CalendarUtils.getDateDayString(flightTicket.getTicketDepartureTimeMillis(),
                            CalendarUtils.getBeijingTimeZone());
                }
                String startTime = flightTicket.getTicketDepartureTime();
                String endTime = flightTicket.getTicketArrivalTime();

                JSONArray dataInfo = new JSONArray();

                JSONObject normalIcon = new JSONObject();
                normalIcon.put("id", "normal_flight_ic");
                normalIcon.put("type", "local_icon");
                normalIcon.put("pkgname", "com.vivo.assistant");
                normalIcon.put("resPath", is42Card ? "normal_flight_icon_42" : "normal_flight_icon_22");
                normalIcon.put("minResPath", is42Card ? "normal_flight_icon_42_min" : "normal_flight_icon_22_min");
                normalIcon.put("changeRadius", "true");
                // Only 42 cards carry the departure date and the data-source disclaimer; they are
                // added first, ahead of the shared entries.
                if (is42Card) //日期
                {
                    JSONObject flightStartDate = new JSONObject();
                    flightStartDate.put("id", "flight_start_date");
                    flightStartDate.put("type", "text");
                    flightStartDate.put("textValue", dateDayString);

                    //提示
                    JSONObject disclaimer = new JSONObject();
                    disclaimer.put("id", "flight_disclaimer");
                    disclaimer.put("type", "text");
                    disclaimer.put("textValue", FlightUtils.getDataSourceStatement(flightTicket.dataSourceCp));
                    dataInfo.put(disclaimer);
                    dataInfo.put(flightStartDate);
                }

                JSONObject mainInfo = new JSONObject();
                mainInfo.put("id", "flight_main_info");
                mainInfo.put("type", "text");
                mainInfo.put("textValue", flightMainInfo);

                JSONObject helpInfo = new JSONObject();
                helpInfo.put("id", "flight_help_info");
                helpInfo.put("type", "text");
                helpInfo.put("textValue", flightHelpInfo);

                //出发机场
                JSONObject orgCity = new JSONObject();
                orgCity.put("id", "flight_start_airport");
                orgCity.put("type", "text");
                // Departure and destination carousel texts both come from NorsabexUIHelper with
                // the same destIndex.
                orgCity.put("textValue", NorsabexUIHelper.getNorDeptCarouselContent(context, destIndex, flightTicket));

                //出发时间
                JSONObject flightStartTime = new JSONObject();
                flightStartTime.put("id", "flight_start_time");
                flightStartTime.put("type", "text");
                flightStartTime.put("textValue", startTime);

                //到达地
                JSONObject flightEndAirport = new JSONObject();
                flightEndAirport.put("id", "flight_end_airport");
                flightEndAirport.put("type", "text");
                flightEndAirport.put("textValue", NorsabexUIHelper.getNorDestCarouselContent(context, destIndex, flightTicket));

                //到达时间
                JSONObject flightEndTime = new JSONObject();
                flightEndTime.put("id", "flight_end_time");
                flightEndTime.put("type", "text");
                flightEndTime.put("textValue", endTime);

                JSONObject flight_end_time_tomorrow = new JSONObject();
                flight_end_time_tomorrow.put("id", "flight_end_time_tomorrow");
                flight_end_time_tomorrow.put("type", "text");
                // A day offset from FlightCardUtils.getTicketType: 0 shows nothing, any other
                // value is prefixed with a plus, e.g. 1 becomes "+1".
                flight_end_time_tomorrow.put("textValue", ((FlightCardUtils.getTicketType(flightTicket) == 0) ? "" : "+" + FlightCardUtils.getTicketType(flightTicket)));

                // Final array order for a 42 card is disclaimer, date, main, help, origin, start
                // time, destination, end time, day offset, icon; a 22 card has the same list
                // without the first two.
                dataInfo.put(mainInfo);
                dataInfo.put(helpInfo);

                dataInfo.put(orgCity);
                dataInfo.put(flightStartTime);
                dataInfo.put(flightEndAirport);
                dataInfo.put(flightEndTime);
                dataInfo.put(flight_end_time_tomorrow);
                dataInfo.put(normalIcon);

                cardInfo.put("dataProtocol", dataInfo);
            }else{
                JoviLog.d(TAG,"assemble42CardContentData flightInfoBundle is empty.");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "assemble card content data error", e);
        }
    }

    /**
     * Returns a Bundle with flightMainInfo and flightHelpInfo. Defaults are the baggage label plus
     * baggage number and the bare flight number; each policy case overrides one or both.
     */
    public final Bundle buildFlightInfoBundle(boolean is42Card, FlightTicket flightTicket, String policyType) {
        Bundle bundle = new Bundle();
        String flightHelpInfo = flightTicket.flightNumber;
        String flightDate = TimeUtils.formatMonthDayPattern(flightTicket.getTicketDepartureTimeMillis(), TimeZone.getDefault());
        String board_number = flightTicket.boardingGate;
        String checkIn = flightTicket.ticketCheckNumber;

        // Missing boarding gate shows as "--" in every gate text built below.
        board_number = (TextUtils.isEmpty(board_number)) ? "--" : board_number;
        String baggageNumber = flightTicket.baggageNumber;
        String flightMainInfo = context.getString(R.string.flight_baggage) + ((TextUtils.isEmpty(baggageNumber)) ? "--" : baggageNumber);

        // Minutes until departure; the gate-change and delay cases branch on 45 and 300 minute
        // limits.
        int minute = TravelTicketHelper.getMinutesToDeparture(flightTicket);
        String carouselChangeInfo = "";
        switch (policyType) {
            case "flight_status_cancel":
                flightMainInfo = context.getString(R.string.flight_cancel);
                break;
            case "flight_board_gate_change":
                // Both branches set the same main text; only when departure is more than 45
                // minutes away is the check-in counter appended to the help line, and only if one
                // is known.
                if (minute <= 45) {
                    flightMainInfo = String.format(context.getString(R.string.flight_talkback_with_baggage_change), board_number);
                } else {
                    flightMainInfo = String.format(context.getString(R.string.flight_talkback_with_baggage_change), board_number);
                    flightHelpInfo = flightTicket.flightNumber +
                            (TextUtils.isEmpty(checkIn) ? "" : " | " + String.format(context.getString(R.string.flight_talkback_with_check_in), checkIn));
                }
                break;
            case "flight_carousel_change":
                // The raw baggage number is used here without the "--" fallback applied to the
                // default text.
                carouselChangeInfo = baggageNumber;
                flightMainInfo = String.format(context.getString(R.string.flight_status_carousel_change), carouselChangeInfo);
                break;
            case "flight_terminal_change":
                flightMainInfo = String.format(context.getString(R.string.start_terminal_change_to), flightTicket.startTerminal);
                // Help line differs by card size: 42 cards show flight number plus check-in, 22
                // cards show flight number plus month-day date.
                if(is42Card) {
                    flightHelpInfo = flightTicket.flightNumber +
                            (TextUtils.isEmpty(checkIn) ? "" : " | " + String.format(context.getString(R.string.flight_talkback_with_check_in), checkIn));
                }else{
                    flightHelpInfo = flightTicket.flightNumber + " | " + flightDate;
                }
                break;
            case "flight_wait_go":
                flightMainInfo = context.getString(R.string.flight_status_waiting_to_travel);
                if(!is42Card) {
                    flightHelpInfo = flightTicket.flightNumber + " | " + flightDate;
                }
                break;
            case "flight_success_ticket_issued":
                flightMainInfo = context.getString(R.string.flight_status_success_ticket_issued);
                if(!is42Card) {
                    flightHelpInfo = flightTicket.flightNumber + " | " + flightDate;
                }
                break;
            case "flight_status_arrival":
                // Arrival keeps the default baggage text and prefixes it with the arrival label,
                // giving a text such as arrive | baggage 12.
                flightMainInfo = context.getString(R.string.flight_arrive) + " | " + flightMainInfo;
                break;
            case "flight_boarding_open":
                flightMainInfo = context.getString(R.string.flight_status_boarding_open) + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);
                break;
            case "flight_boarding_urge":
                flightMainInfo = context.getString(R.string.flight_status_boarding_urge) + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);
                break;
            case "flight_boarding_end":
                flightMainInfo = context.getString(R.string.flight_status_boarding_end_show) + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);
                break;
            case "flight_status_flying":
                // Once the scheduled arrival time has passed, the flying label is skipped and the
                // default baggage text remains.
                if (System.currentTimeMillis() >= flightTicket.getTicketArrivalTimeMillis()) {
                    break;
                }
                flightMainInfo = context.getString(R.string.flight_status_flying);
                break;
            case "flight_status_delay":
                // Three bands: up to 45 minutes shows delay plus gate; 46 to 300 minutes depends
                // on whether the traveller is already in the departure airport; above 300 shows
                // only the delay label. Example: 120 minutes and in the airport gives delay | gate
                // on the main line and the flight number plus check-in on the help line.
                if (minute <= 45) {
                    flightMainInfo = context.getString(R.string.flight_delay_status) + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);
                } else if (minute <= 300) {
                    // Inside the airport the gate leads and check-in moves to the help line;
                    // outside, check-in leads (with "--" if missing) and the gate moves to the
                    // help line.
                    if(flightTicket.checkIsInDepAirPort()) {
                        flightMainInfo = context.getString(R.string.flight_delay_status) + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);
                        flightHelpInfo = flightTicket.flightNumber +
                                (TextUtils.isEmpty(checkIn) ? "" : " | " + String.format(context.getString(R.string.flight_talkback_with_check_in), checkIn));
                    }else{
                        flightMainInfo = context.getString(R.string.flight_delay_status) + " | " + String.format(context.getString(R.string.flight_talkback_with_check_in), (TextUtils.isEmpty(checkIn)) ? "--" : checkIn);
                        flightHelpInfo = flightTicket.flightNumber + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);

                    }
                } else {
                    flightMainInfo = context.getString(R.string.flight_delay_status);
                }
                break;
            case "departure_time_less_than_45MIN":
                flightMainInfo = String.format(context.getString(R.string.boarding_gate_number), board_number);
                break;
            case "departure_time_less_than_5H":
                // Same airport-based split as the delay case, without the delay label.
                if(flightTicket.checkIsInDepAirPort()) {
                    flightMainInfo =  String.format(context.getString(R.string.boarding_gate_number), board_number);
                    flightHelpInfo = flightTicket.flightNumber +
                            (TextUtils.isEmpty(checkIn) ? "" : " | " + String.format(context.getString(R.string.flight_talkback_with_check_in), checkIn));
                } else{
                    flightMainInfo = String.format(context.getString(R.string.flight_talkback_with_check_in), (TextUtils.isEmpty(checkIn)) ? "--" : checkIn);
                    flightHelpInfo = flightTicket.flightNumber + " | " + String.format(context.getString(R.string.boarding_gate_number), board_number);

                }
                break;
            default:
                // Unknown types clear both lines, which makes assembleCardContentData skip the
                // data protocol.
                flightHelpInfo = "";
                flightMainInfo = "";
                break;
        }
        bundle.putString("flightMainInfo", flightMainInfo);
        bundle.putString("flightHelpInfo", flightHelpInfo);
        return bundle;
    }

    /**
     * 策略类型变化时刷新UI
     *
     * @param policyType 当前策略类型
     * @param cachedTicket 缓存的机票
     */
    public final void updateUiIfPolicyChanged(String policyType, FlightTicket cachedTicket) {
        String cachedPolicyType = cachedTicket.getPolicyType();
        JoviLog.d(TAG, "PolicyType is different : " + (!TextUtils.equals(cachedPolicyType, policyType)) + ",policyType = " + policyType + ",old = " + cachedPolicyType);
        if (!TextUtils.equals(cachedPolicyType, policyType)) {
            FlightDataManager.getInstance().updateObriVikForNewUi("newUi");
            FlightDataManager.getInstance().requestUpdateCardInfo("newUi");
        }
    }

    /**
     * 组装点击协议
     */
    public final void assembleClickData(String aieId, String schemaUrl, String packageName, JSONObject cardInfo) {
        try {
            final JSONArray clickProtocol = new JSONArray();
            final JSONObject info2 = new JSONObject();
            info2.put("id", "flight_card_view");
            info2.put("jumpType", "deeplink");
            info2.put("pkgName", packageName);
            info2.put("url", schemaUrl);
            clickProtocol.put(info2);
            cardInfo.put("clickProtocol", clickProtocol);
        } catch (final Exception e) {
            JoviLog.error(TAG, "assemble clickData error", e);
        }
    }
}
