/*
 * Applies flight status data from the network to stored flight tickets, to their database rows and
 * to the flight cards shown for them. updateFlightChangeInfo is the main path. It selects matching
 * ticket rows and writes fields built by buildFlightContentValues. For tickets that have a card,
 * it then rereads the row, reconciles times with doubleCheckAirportTime, fills missing coordinates
 * with updateAirportLocationInfo, and passes the card, the pushed data and the pre-update ticket
 * to checkFlightInfoChange. That method compares times, gates, terminal, baggage and status, calls
 * FlightDataManager for notifications, alarms and refreshes, and updates the card.
 * updateFlightCardInfoAndReport and updatePullFlightData start fetches through
 * FlightSubscribeLogic; the latter is throttled by a last-pull timestamp kept in preferences.
 */
package flight5;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.FlightInfoConverter;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.AieTicketResult;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.calendar2.PrefsUtils;
import app.card6.FlightTriggerSortUtils;
import app.card6.FlightUtils;
import app.card6.TicketSourceUtils;
import app.log3.JoviLog;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import flight3.TimeRangeRecord;
import flight4.FlightDataManager;
import flight.time.FlightTimeUtil;
import flight6.FlightDataReport;
import usecase.AndroidUseCase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Business logic helpers for updating flight data, tickets, and cards.
 */
public class FlightDataUpdateLogic extends AndroidUseCase {
    /**
     * Context given to the constructor and used for every string resource lookup, including the
     * localized status strings compared against pushed data; methods that read resources assume it
     * is non-null.
     */
    public Context context15;

    public FlightDataUpdateLogic(Context context){
        context15 = context;
    }

    /**
     * Compares one status push against a ticket and applies the differences to the card. newTicket
     * is the baseline: its times, gates, terminal, baggage, sub-status and travel status are read
     * as the previous values. Changes are written into oldTicket, the ticket held by newBean,
     * which is stored back into the bean and passed to updateCard at the end. Only the time-change
     * check guards oldTicket against null; every later step dereferences it, so callers must pass
     * a bean that holds a ticket.
     */
    public void checkFlightInfoChange(FlightInfo flightInfo, @NonNull ICardBean newBean, @NonNull FlightTicket newTicket){

        FlightTicket oldTicket = (FlightTicket) newBean.getCardInfoSerializable();

        // Only passed on to handleFlightCancel in the cancel branch.
        String tripStr = context15.getResources().getString(R.string.flight_take_off) +" ";
        // Top-level status, sub-status and state code are the defaults; further down, the arrival
        // airport's state and code replace the first and third when they are non-empty.
        String mPushFlightStatus = flightInfo.getFlight_status();
        String mPushFlightSubStatus = flightInfo.getFlight_sub_status();
        String mPushStatusCode = flightInfo.getState_code();
        ArrayList<AirPortInfo> airports = flightInfo.getAirports();
        FlightSceneInfo flightNetInfo = new FlightSceneInfo();
        flightNetInfo.setData(flightInfo);

        JoviLog.debug("FlightModule--FlightDataUpdateLogic","checkFlightInfoChange ");

        // Passes the tickets in the order newTicket, oldTicket; handleTicketDelay receives the
        // bean's ticket and the notification type currently recorded for its id.
        if(oldTicket!= null && FlightUtils.isTicketTimeChanged(newTicket,oldTicket)){
            FlightDataManager.getInstance().handleTicketDelay(oldTicket,FlightUtils.getCurrentObriVikNotificationType(oldTicket.ticketId));
        }
        // Every pushed field starts as an empty string, so when the airport list is unusable each
        // later TextUtils.isEmpty check treats the field as absent instead of reading null.
        String pushBoardGate = "";
        String pushReadyStartTime = "";
        String pushStartAirportName = "";
        String pushStartCityTimeZone = "";
        String pushEndAirportName = "";
        String pushBaggage = "";
        String pushRealStartTime= "";
        String pushRealEndTime= "";
        String pushEndCityTimeZone= "";
        String pushReadyEndTime= "";
        String pushStartTerminal = "";
        String pushArriveGate = "";
        // Airport data is read only when the list has exactly two entries, the departure first and
        // the arrival second. A list with one, three or more entries leaves all pushed airport
        // fields empty, which also skips the time comparison below.
        if(airports!=null&&airports.size()==2) {
            //获取起始飞机场时间信息
            AirPortInfo startAirPortInfo = airports.get(0);
            AirPortInfo endAirPortInfo  = airports.get(1);
            if(startAirPortInfo != null){
                pushBoardGate = startAirPortInfo.getGate(); //起始机登机口
                pushReadyStartTime = startAirPortInfo.getReady_depart_time();  //起飞时间
                pushStartAirportName = startAirPortInfo.getAirport_name();
                // The departure airport's zone is read through the same getArr_city_time_zone
                // getter that is used for the arrival airport.
                pushStartCityTimeZone = startAirPortInfo.getArr_city_time_zone();
                pushRealStartTime = startAirPortInfo.getReal_depart_time();//默认使用起飞时间，如果实际起飞时间则改为实际起飞时间
                pushStartTerminal = startAirPortInfo.getTerminal();
            }
            if (endAirPortInfo != null) {
                pushReadyEndTime = endAirPortInfo.getReady_arrive_time();
                pushEndAirportName = endAirPortInfo.getAirport_name();
                pushArriveGate = endAirPortInfo.getGate();
                pushBaggage = endAirPortInfo.getBaggage();//托运信息
                pushEndCityTimeZone = endAirPortInfo.getArr_city_time_zone(); //到达目的地时间戳偏移
                pushRealEndTime = endAirPortInfo.getReal_arrive_time();//默认使用落地时间，如果实际降落时间则改为实际降落时间
                // A non-empty state on the arrival airport overrides the top-level status, the
                // same choice buildFlightContentValues makes for the stored row.
                if(!TextUtils.isEmpty(endAirPortInfo.getFlight_state())){
                    mPushFlightStatus = endAirPortInfo.getFlight_state();
                }
                if(!TextUtils.isEmpty(endAirPortInfo.getState_code())){
                    mPushStatusCode  = endAirPortInfo.getState_code();
                }
            }
        }
        JoviLog.debug("FlightModule--FlightDataUpdateLogic","checkFlightInfoChange mPushFlightStatus = " + mPushFlightStatus + ",mPushFlightSubStatus = " +
                mPushFlightSubStatus + ",mPushStatusCode = " + mPushStatusCode + ",pushBoardGate = " + pushBoardGate + ",pushBaggage = " +
                pushBaggage + ",pushReadyStartTime = " + pushReadyStartTime + ",pushReadyEndTime = " + pushReadyEndTime +
                ",pushRealStartTime = " + pushRealStartTime + ",pushRealEndTime = " + pushRealEndTime + ",pushStartAirportName = "
                + pushStartAirportName + ",pushEndAirportName = " + pushEndAirportName + ",pushStartCityTimeZone = " + pushStartCityTimeZone
                + ",pushEndCityTimeZone = " + pushEndCityTimeZone + ",oldTravelTicket.startCity_time_zone = " + newTicket.startCity_time_zone
                + ",oldTravelTicket.endCity_time_zone = " + newTicket.endCity_time_zone + ",pushStartTerminal = " + pushStartTerminal);

        // Stays 0 when the time block is skipped; the sub-status checks below still pass this
        // value to canSendNotify.
        long newStartTime =0;
        // Times are compared only when the ready departure time, the ready arrival time and both
        // airport names are present. Any one of them missing skips the whole block, including the
        // delay and plan branches.
        if(!TextUtils.isEmpty(pushReadyStartTime) && !TextUtils.isEmpty(pushStartAirportName)&& !TextUtils.isEmpty(pushReadyEndTime)&&!TextUtils.isEmpty(pushEndAirportName)){
            long oldStartTime = newTicket.startTime;
            long oldEndTime = newTicket.endTime;
            // An actual time wins over the ready time unless it is empty or the literal text
            // "null". For example, a real time of "null" with a ready time set parses the ready
            // time in the departure zone.
            if(!TextUtils.isEmpty(pushRealStartTime)&&!"null".equals(pushRealStartTime)) {
                 newStartTime = TimeUtils.parseTimeMillis(pushRealStartTime, pushStartCityTimeZone);
            } else {
                 newStartTime = TimeUtils.parseTimeMillis(pushReadyStartTime, pushStartCityTimeZone);
            }
            long newEndTime ;
            if(!TextUtils.isEmpty(pushRealEndTime)&&!"null".equals(pushRealEndTime)) {
                newEndTime = TimeUtils.parseTimeMillis(pushRealEndTime, pushEndCityTimeZone);
            } else {
                newEndTime = TimeUtils.parseTimeMillis(pushReadyEndTime, pushEndCityTimeZone);
            }
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","checkFlightInfoChange oldStartTime = " + TimeUtils.formatDateOfMillis(oldStartTime) + ",oldEndTime = " + TimeUtils.formatDateOfMillis(oldEndTime)
                    + ",newReadyStartTime = " + TimeUtils.formatDateOfMillis(newStartTime) + ",newReadyEndTime = " + TimeUtils.formatDateOfMillis(newEndTime)
                    + ",mPushStatusCode = " + mPushStatusCode);
            // A move at either end runs the three refresh steps once; if both parsed times equal
            // the stored ones, nothing is rescheduled.
            if(newStartTime != oldStartTime || newEndTime != oldEndTime){
                //更新cardmanager的起始时间同步到卡与通知
                FlightDataManager.getInstance().updateFlightCardsBySource("flight_status_change");
                //闹钟更新
                FlightDataManager.getInstance().setTicketAlarm(oldTicket,"checkFlightInfoChange");
                //更新最近航空卡的提醒时间
                FlightDataManager.getInstance().delayedRefresh(0,"checkFlightInfoChange");
            }
            //航班动态延时
            String pushChangeTime = TimeUtils.formatHourAndMinWithFallback(newStartTime,newTicket.startCity_time_zone,pushStartCityTimeZone);
            // Delay is recognised by the state code or by a status equal to the localized delay
            // string, so either source alone is enough. pushChangeTime above formats the new
            // departure using the ticket's departure zone first and the pushed zone as the
            // fallback.
            if( "YW".equals(mPushStatusCode)
                    || context15.getString(R.string.net_flight_status_delay).equals(mPushFlightStatus)
                   )
            {

                String flight_delay_end = context15.getResources().getString(R.string.flight_delay_end);
                String statChangeText = buildFlightDelayText(newTicket,pushChangeTime);
                // canSendNotify is asked with the new departure time and the "TRAVEL_DELAY" kind
                // before the delay notification is sent.
                if(FlightDataManager.getInstance().canSendNotify(newStartTime,newTicket,"TRAVEL_DELAY")) {
                    FlightDataManager.getInstance().sendObriVikNotification(oldTicket, "flight_delay_obrivik_notification");
                }
                // The status event is reported only when the baseline was not already at travel
                // status 9, so repeated delay pushes for an already delayed ticket report once;
                // the bean's ticket is set to 9 in either case.
                if (newTicket.travelStatus != 9) {
                    FlightDataReport.reportFlightStatusEvent(oldTicket);
                }
                oldTicket.travelStatus = 9;
            }else if("JH".equals(mPushStatusCode) || context15.getString(R.string.net_flight_status_plan).equals(mPushFlightStatus))
            {
                // Acts only when both departure times are known and differ, and updates the remind
                // state only when isDepartureOverTwelveHoursAway is false for the bean's ticket.
                if(newStartTime != 0 && oldStartTime != 0 && (newStartTime != oldStartTime)) {
                    if (!FlightUtils.isDepartureOverTwelveHoursAway(oldTicket)) {
                        FlightDataManager.getInstance().updateRemindState(oldTicket.ticketId,true);
                    }
                }
            }
        }
        String oldFlightSubStatus = newTicket.flightSubStatus;
        JoviLog.debug("FlightModule--FlightDataUpdateLogic","checkFlightInfoChange oldFlightSubStatus = " + oldFlightSubStatus +
                ",mPushFlightSubStatus = " + mPushFlightSubStatus);
        // Runs only for a non-empty pushed sub-status that differs from the baseline, so a
        // repeated push of the same sub-status triggers nothing.
        if(!TextUtils.isEmpty(mPushFlightSubStatus)) {
            if (!mPushFlightSubStatus.equals(oldFlightSubStatus)) {
                // Any of the three boarding strings leads to handleTicketBoard, gated by
                // canSendNotify with the "TRAVEL_TAKE" kind.
                if (context15.getResources().getString(R.string.flight_status_boarding_start).equals(mPushFlightSubStatus) ||
                        context15.getResources().getString(R.string.flight_status_boarding).equals(mPushFlightSubStatus) ||
                        context15.getResources().getString(R.string.flight_status_urged_boarding).equals(mPushFlightSubStatus) ) {
                    if(FlightDataManager.getInstance().canSendNotify(newStartTime,newTicket, "TRAVEL_TAKE")) {
                        //小卡与超级提醒更新为开始登机
                        FlightDataManager.getInstance().handleTicketBoard(context15,oldTicket);
                    }
                }
                // The boarding-end string has an effect only when isSupportBigSuperXUI is true;
                // otherwise this push changes nothing here.
                if (context15.getResources().getString(R.string.flight_status_boarding_end).equals(mPushFlightSubStatus)&&FlightUtils.isSupportBigSuperXUI()) {
                    if(FlightDataManager.getInstance().canSendNotify(newStartTime,newTicket,"TRAVEL_TAKE")) {
                        //小卡与超级提醒更新为停止登机
                        FlightDataManager.getInstance().handleTicketCheckIn(context15,oldTicket);
                    }
                }
            }
        }
        //起始航站楼数据改变
        String oldStartTerminal = newTicket.startTerminal;
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkFlightInfoChange,oldStartTerminal = " + oldStartTerminal + ",pushStartTerminal = " + pushStartTerminal);
        // A first terminal value is copied without a change flag. A changed value is applied only
        // when the obrivik app is supported and departure is more than 300 minutes away; otherwise
        // the bean keeps its current terminal.
        if(!TextUtils.isEmpty(pushStartTerminal)){
            if(TextUtils.isEmpty(oldStartTerminal)){
                //候机楼信息出现，更新
                oldTicket.startTerminal = pushStartTerminal;
            }else if(!TextUtils.isEmpty(oldStartTerminal) && !oldStartTerminal.equals(pushStartTerminal)){
                if (VersionSupportUtils.isAppSupported(context15, "obrivik")) {
                    //距离起飞足够远时才提示航站楼变更
                    if (TravelTicketHelper.getMinutesToDeparture(oldTicket) > 300) {
                        // Example: 400 minutes to departure gets here, so the change is flagged
                        // with the old terminal kept; at 200 minutes the ticket is left untouched.
                        oldTicket.startTerminalChange = true;
                        oldTicket.oldStartTerminal = oldStartTerminal;
                        oldTicket.startTerminal = pushStartTerminal;
                        FlightDataManager.getInstance().handleTicketTake(oldTicket);
                    }
                }
            }
        }
        //登机口的改变
        String oldBoardGate = newTicket.boardingGate;
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkFlightInfoChange,oldBoardGate = " + oldBoardGate + ",pushBoardGate = " + pushBoardGate);
        // Three outcomes are possible: a first gate, a changed gate stored plainly, or a changed
        // gate flagged with the old value kept. An unchanged gate leaves boardGateText null, so
        // nothing further happens.
        if(!TextUtils.isEmpty(pushBoardGate)) {
            String boardGateText  = null;
            if(TextUtils.isEmpty(oldBoardGate)){
                boardGateText = context15.getResources().getString(R.string.flight_board_gate, pushBoardGate);
                oldTicket.boardingGate = pushBoardGate;
            }
            else if(!TextUtils.isEmpty(oldBoardGate) && !oldBoardGate.equals(pushBoardGate)){
                // The window test is departure time minus now compared with 5 hours. The
                // difference is negative once departure has passed, so a late change is also
                // flagged. Example: 3 hours away gives 3 h <= 5 h and sets the flag; 6 hours away
                // stores the gate plainly.
                if (VersionSupportUtils.isAppSupported(context15, "obrivik")) {
                    //距离起飞5小时内才提示登机口变更
                    boolean isNeedNotify = oldTicket.getTicketDepartureTimeMillis() - System.currentTimeMillis()
                            <= TimeUnit.MILLISECONDS.convert(5L, TimeUnit.HOURS);
                    JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkBoardingGateChange is different : " + !TextUtils.equals(oldBoardGate, pushBoardGate) + ",isTimeLessThan5h:" + isNeedNotify);
                    // More than 5 hours out, a changed gate is stored as a plain gate without the
                    // change flag; inside 5 hours, or without obrivik, it is marked as a change and
                    // the old gate is kept.
                    if(!isNeedNotify) {
                        boardGateText = context15.getResources().getString(R.string.flight_board_gate, pushBoardGate);
                        oldTicket.boardingGate = pushBoardGate;
                    } else {
                        oldTicket.boardingGateChange = true;
                        oldTicket.oldBoardingGate = oldBoardGate;
                        oldTicket.boardingGate = pushBoardGate;
                        boardGateText = context15.getResources().getString(R.string.flight_board_gate_change, pushBoardGate);
                    }
                } else {
                    // Without obrivik support, every changed gate is flagged, whatever the time to
                    // departure.
                    oldTicket.boardingGateChange = true;
                    oldTicket.oldBoardingGate = oldBoardGate;
                    oldTicket.boardingGate = pushBoardGate;
                    boardGateText = context15.getResources().getString(R.string.flight_board_gate_change, pushBoardGate);
                }
            }

            // Reached for a first gate and for every changed gate: the type 1003 trigger time is
            // set on the bean, and handleTicketCancel is called with the updated ticket.
            if (!TextUtils.isEmpty(boardGateText)) {
                FlightTriggerSortUtils.setOrUpdateTriggeredTime(1003, newBean, true);
                FlightDataManager.getInstance().handleTicketCancel(oldTicket);
            }
        }
        //到达口改变
        String oldArriveGate = newTicket.arriveGate;
        //到达口不做是否改变做提示
        if(!TextUtils.isEmpty(pushArriveGate) && !pushArriveGate.equals(oldArriveGate)){
            oldTicket.arriveGate = pushArriveGate;
        }
        //行李转盘改变
        String oldBaggage = newTicket.baggageNumber;
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkFlightInfoChange,oldBaggage = " + oldBaggage + ",pushBaggage = " + pushBaggage);
        // Mirrors the gate logic without a time window. A first value is copied, and a changed
        // value is flagged with the old one kept; handleTicketRefund is called in both cases.
        if (!TextUtils.isEmpty(pushBaggage)) {
            String baggageText = null;
            if (TextUtils.isEmpty(oldBaggage)) {
                baggageText = context15.getResources().getString(R.string.flight_baggage_no, pushBaggage);
                oldTicket.baggageNumber = pushBaggage;
            } else if (!TextUtils.isEmpty(oldBaggage) && !oldBaggage.equals(pushBaggage)) {
                oldTicket.oldBaggageNumber = oldBaggage;
                oldTicket.baggageNumberChange = true;
                oldTicket.baggageNumber = pushBaggage;
                baggageText = context15.getResources().getString(R.string.flight_baggage_no_change, pushBaggage);
            }
            if (!TextUtils.isEmpty(baggageText)) {
                FlightDataManager.getInstance().handleTicketRefund(oldTicket);
                oldTicket.baggageNumber = pushBaggage;
            }
        }
        // Only one status branch runs, checked in the order departed, arrived, cancelled. Departed
        // and cancelled match either by state code or by the localized status string.
        if ("QF".equals(mPushStatusCode) || context15.getString(R.string.net_flight_status_take_off).equals(mPushFlightStatus)) {
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkFlightInfoChange, FlightStatusChanged, flight departed");
            // Departure cancels notification type 7 for the bean's ticket id, then calls
            // handleTicketBag.
            FlightDataManager.getInstance().cancelNotificationWithType(oldTicket.ticketId, 7);
            FlightDataManager.getInstance().handleTicketBag(oldTicket);
        } else if("DT".equals(mPushStatusCode)){
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "FlightStatusChanged, flight arrived");
            // Arrival is recognised only by the DT code and cancels notification type 4 under the
            // baseline ticket's id.
            FlightDataManager.getInstance().cancelNotificationWithType(newTicket.ticketId, 4);
        }else if ("QX".equals(mPushStatusCode) || context15.getString(R.string.net_flight_status_cancel).equals(mPushFlightStatus)) {
            handleFlightCancel(newBean,oldTicket,tripStr);
            // Reported only when the baseline was neither at travel status 11 nor at operate type
            // 3. handleFlightCancel sets both on the bean's ticket, so a repeated cancel push
            // reports once.
            if (newTicket.travelStatus != 11 && newTicket.operateType != 3) {
                FlightDataReport.reportFlightStatusEvent(oldTicket);
            }
        }
        //刷新数据来源
        FlightSceneInfoSource source = flightInfo.getSource();
        // Without a source, the bean's ticket keeps its previous dataSource.
        if(source != null) {
            String sourceStr = source.getText();
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "checkFlightInfoChange dataSource = " + sourceStr);
            oldTicket.dataSource = sourceStr;
        }
        //表示此次改变没有定义类型的改变
        FlightTriggerSortUtils.setOrUpdateTriggeredTime(-1,newBean,false);
        // The bean must hold the modified ticket before updateCard, which receives the bean under
        // the baseline ticket's id.
        newBean.setCardInfoSerializable(oldTicket);
        getUseCase(FlightUiPresenter.class).updateCard(newTicket.ticketId,newBean,"2_flight_checkAirCraftInfoChange");
        JoviLog.debug("FlightModule--FlightDataUpdateLogic","mPushFlightSubStatus="+mPushFlightSubStatus+" mPushFlightStatus:"+mPushFlightStatus);
    }



    /**
     * 二次确认时间
     * 用查询到的航班信息更新票据时间并保存到数据库
     */
    public void doubleCheckAirportTime(FlightTicket ticket, FlightSceneInfo block) {
        // Status and status code are copied from the top-level data, and the travel status is
        // recomputed, before any time check. A null ticket, block or data returns before that with
        // nothing changed.
        if(ticket == null){
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","doubleCheckAirportTime,ticket is null,return");
            return;
        }
        if(block == null){
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","doubleCheckAirportTime,flightNetInfo is null,return");
            return;
        }

        FlightInfo flightInfo =block.getData();
        if(flightInfo == null){
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","doubleCheckAirportTime,flightInfo is null,return");
            return;
        }
        // Only the top-level status is used here; unlike checkFlightInfoChange, the arrival
        // airport's state is not consulted.
        ticket.flightStatus = flightInfo.getFlight_status();
        ticket.flightStatusCode = flightInfo.getState_code();
        FlightInfoConverter.setTravelStatus(ticket);

        ArrayList<AirPortInfo> airportInfos = flightInfo.getAirports();
        String startCode = ticket.startAirPortCode;
        String endCode = ticket.endAirPortCode;
        AirPortInfo startAirPortInfo = null;
        AirPortInfo endAirPortInfo = null;
        // Airports are matched against the ticket's codes, ignoring case. The continue lets a
        // departure match win, so if both codes were equal only the departure would be set. A null
        // list iterates nothing.
        for( AirPortInfo info : airportInfos != null ? airportInfos : new ArrayList<AirPortInfo>()){
            String code = info.getAirport_code();
            if(code.equalsIgnoreCase(startCode)){
                startAirPortInfo = info;
                continue;
            }
            if(code.equalsIgnoreCase(endCode)){
                endAirPortInfo = info;
            }
        }
        long startTimeMillis = 0 ;
        long endTimeMillis = 0 ;
        long readyStartTimeMillis = 0 ;
        long readyEndTimeMillis = 0 ;
        long realStartTimeMillis = 0 ;
        long realEndTimeMillis = 0 ;
        // Captured before the possible overwrite below, so checkFlightStatusForPull receives the
        // departure time as it was before this call.
        long oldTicketStartTime = ticket.startTime;
        // Both airports must be found. Otherwise all six times stay 0, nothing is saved, and
        // checkFlightStatusForPull still runs with time 0.
        if (startAirPortInfo != null && endAirPortInfo != null) {

            String arr_city_time_zone = startAirPortInfo.getArr_city_time_zone();
            String depart_time = startAirPortInfo.getDepart_time();

            if(!TextUtils.isEmpty(depart_time)) {
                // Scheduled times get ":00" appended before parsing, while ready and real times
                // are parsed as given; all start times use the departure airport's zone.
                startTimeMillis = TimeUtils.parseTimeMillis(depart_time+":00",arr_city_time_zone);
            }
            String ready_depart_time = startAirPortInfo.getReady_depart_time();
            if(!TextUtils.isEmpty(ready_depart_time)) {

                readyStartTimeMillis = TimeUtils.parseTimeMillis(ready_depart_time,arr_city_time_zone);
            }
            String real_depart_time = startAirPortInfo.getReal_depart_time();
            if(!TextUtils.isEmpty(real_depart_time)) {
                realStartTimeMillis =  TimeUtils.parseTimeMillis(real_depart_time,arr_city_time_zone);
            }

            String arr_city_time_zone_end = endAirPortInfo.getArr_city_time_zone();
            String arrive_time = endAirPortInfo.getArrive_time();

            if(!TextUtils.isEmpty(arrive_time) ) {
                endTimeMillis = TimeUtils.parseTimeMillis(arrive_time+":00",arr_city_time_zone_end);
            }
            String ready_arrive_time = endAirPortInfo.getReady_arrive_time();
            if(!TextUtils.isEmpty(ready_arrive_time) ) {
                readyEndTimeMillis = TimeUtils.parseTimeMillis(ready_arrive_time,arr_city_time_zone_end);
            }
            String real_arrive_time = endAirPortInfo.getReal_arrive_time();
            if(!TextUtils.isEmpty(real_arrive_time) ) {
                realEndTimeMillis = TimeUtils.parseTimeMillis(real_arrive_time,arr_city_time_zone_end);
            }
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","doubleCheckAirportTime,id = " + ticket.ticketId + ",endAirPortInfo.getReady_arrive_time() = "
                    + endAirPortInfo.getReady_arrive_time() + ",startTime = " + startTimeMillis
                    + ",endTime = " + endTimeMillis + ",readyStartTimeMillis = " + readyStartTimeMillis
                    + ",readyEndTimeMillis = " + readyEndTimeMillis + ",realStartTimeMillis = " + realStartTimeMillis
                    + ",realEndTimeMillis = " + realEndTimeMillis + ",operateType = " + ticket.operateType + ",flightStatusCode = " + ticket.flightStatusCode);
        }

        // Saves when any time that parsed to a positive value differs from the ticket's; a time
        // that stayed 0 never triggers a save on its own.
        if((startTimeMillis > 0 && ticket.startTime != startTimeMillis)
                || (realStartTimeMillis > 0 && ticket.realStartTime != realStartTimeMillis)
                || (readyStartTimeMillis > 0 && ticket.readyStartTime != readyStartTimeMillis)
                || (endTimeMillis > 0 && ticket.endTime != endTimeMillis)
                || (realEndTimeMillis > 0 && ticket.realEndTime != realEndTimeMillis)
                || (readyEndTimeMillis > 0 && ticket.readyEndTime != readyEndTimeMillis)) {

            // When saving, all six fields are overwritten, zeros included, so a time missing from
            // this response replaces a stored one. For example, an absent real start sets
            // realStartTime to 0.
            ticket.startTime = startTimeMillis;
            ticket.readyStartTime = readyStartTimeMillis;
            ticket.realStartTime = realStartTimeMillis;
            ticket.endTime = endTimeMillis;
            ticket.readyEndTime = readyEndTimeMillis;
            ticket.realEndTime = realEndTimeMillis;
            FlightTicketDao.saveTicketTime(ticket);
        }
        //优先使用二次确认的实际时间
        long time = realStartTimeMillis != 0 ? realStartTimeMillis :readyStartTimeMillis;

        // The actual departure is passed when non-zero, otherwise the ready departure; when both
        // are 0, 0 is passed.
        FlightDataManager.getInstance().checkFlightStatusForPull(time,oldTicketStartTime ,ticket);
    }


    /**
     * Builds the card id from the ticket id (42 gives "FLIGHT_42") and returns whatever getCard
     * returns; callers treat null as "no card".
     */
    public final ICardBean getNeedUpdateCard(int ticketId) {
        JoviLog.debug("FlightModule--FlightDataUpdateLogic","getNeedUpdateCard ticketId = " + ticketId);
        String cardId = "FLIGHT_" + ticketId;
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, cardId);

        return card;
    }


    /**
     * Returns an empty string for a null ticket. Otherwise airline and flight number are joined
     * with no separator: company "XY", number "12" and time "10:30" give "XY12 ", then the
     * delay-start text, "10:30" and the take-off text.
     */
    public final String buildFlightDelayText(FlightTicket ticket,String time) {
        String flightTips = "";
        if (ticket != null) {

            String delayStart = context15.getResources().getString(R.string.flight_delay_start);
            String takeOff = context15.getResources().getString(R.string.flight_take_off);
            flightTips = ticket.airlineCompany + ticket.flightNumber + " " + delayStart  + time + takeOff;
        }
        return flightTips;
    }

    /**
     * Sets operate type 3 and travel status 11 on the bean's ticket; updateFlightCardInfoAndReport
     * and the cancel branch of checkFlightInfoChange read these values to recognise a cancelled
     * ticket.
     */
    public final void handleFlightCancel(@NonNull ICardBean newBean,@NonNull FlightTicket oldTicket,String tripStr) {
        // Cancel state is set before sendFlightCardInfo and the obriVik notification so both see
        // the cancelled ticket; trigger 3 is bumped afterwards.
        oldTicket.operateType = 3;
        oldTicket.travelStatus = 11;
        //航班被取消，发送超级提醒并更新卡片
        JoviLog.debug("FlightModule--FlightDataUpdateLogic","handleFlightCancel,flight cancel,send obriVik notification and update card");
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "flight_cancel_set");
        FlightDataManager.getInstance().sendFlightCardInfo(oldTicket, oldTicket.ticketId, false,"2_flight_checkAirCraftInfoChange");
        FlightDataManager.getInstance().sendObriVikNotification(oldTicket, "flight_cancel_obrivik_notification");

        FlightTriggerSortUtils.setOrUpdateTriggeredTime(3, newBean, true);
    }

    /**
     * True only for a non-null, non-empty sub_code; it selects the sub_code fetch path in
     * updateFlightCardInfoAndReport.
     */
    public final boolean hasSubCode(@NonNull FlightTicket ticket) {
         return !TextUtils.isEmpty(ticket.sub_code);
    }


    /**
     * 航班语义数据是否完整
     */
    public final boolean isFlightDataComplete(FlightTicket travelTicket) {
        // Complete means a non-empty flight number, a non-empty start city and a non-zero
        // startTime; a null ticket is never complete.
        if (travelTicket != null) {
            String flightNumber = travelTicket.flightNumber;
            String startCity = travelTicket.startCity;
            long startTime = travelTicket.startTime;
            return !TextUtils.isEmpty(flightNumber) && !TextUtils.isEmpty(startCity) && startTime != 0;
        }
        return false;
    }

    /**
     * 上报卡片数据埋点
     */
    public final void reportTicketCard(@NonNull FlightTicket ticket, boolean isNewCard) {
        // A custom source takes precedence over isFromJovi, so a ticket that is both is reported
        // as "6"; a ticket that is neither is not reported.
        if (TicketSourceUtils.isCustomSource(ticket)) {
            FlightDataReport.reportFlightCardCreate(ticket, "6", isNewCard);
        } else if (ticket.isFromJovi) {
            FlightDataReport.reportFlightCardCreate(ticket, "0", isNewCard);
        }
    }

    /**
     * 更新机场的经纬度信息
     */
    public void updateAirportLocationInfo(FlightTicket newTicket, FlightSceneInfo info) {
        // Returns without changes when the ticket is null or both coordinate pairs are already
        // valid; past that point, info must be non-null.
        if (newTicket == null) {
            return;
        }
        boolean startLocationOk = TravelTicketHelper.areBothValid(newTicket.startCityLatitude, newTicket.startCityLongitude);
        boolean endLocationOk = TravelTicketHelper.areBothValid(newTicket.endCityLatitude, newTicket.endCityLongitude);
        if (startLocationOk && endLocationOk) {
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateAirportLocationInfo OK return");
            return;
        }
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateAirportLocationInfo begin");
        String startAirportCode = newTicket.startAirPortCode;
        String endAirportCode = newTicket.endAirPortCode;
        FlightInfo flightInfo = info.getData();
        if (flightInfo != null) {
            List<AirPortInfo> airportInfos = flightInfo.getAirports();
            // Only airports whose location validates are used; a null airport list iterates
            // nothing.
            for (AirPortInfo airPortInfo : airportInfos != null ? airportInfos : new ArrayList<AirPortInfo>()) {
                boolean validate = airPortInfo.isLocationValidate();
                if (!validate) {
                    continue;
                }
                // A fresh ContentValues per airport, so one airport's columns never carry into
                // another's update.
                ContentValues values = new ContentValues();
                String airportCode = airPortInfo.getAirport_code();
                String lat =  airPortInfo.getLatitude();
                String lon =  airPortInfo.getLongitude();
                // Departure is checked first. Coordinates are written only for a side that is
                // still invalid, both into the in-memory ticket and into the values for its row.
                if (airportCode.equalsIgnoreCase(startAirportCode)&& !startLocationOk) {
                    newTicket.startCityLatitude = lat;
                    newTicket.startCityLongitude = lon;

                    values.put("start_city_la",lat);
                    values.put("start_city_lo", lon);
                }else if (airportCode.equalsIgnoreCase(endAirportCode) && !endLocationOk) {
                    newTicket.endCityLatitude = lat;
                    newTicket.endCityLongitude = lon;

                    values.put("end_city_la", lat);
                    values.put("end_city_lo", lon);
                } else {
                    JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateAirportLocationInfo airportCode(" + airportCode + ") missmatch");
                }
                // The row update runs once per validated airport, keyed by _id; for an airport
                // that matched neither side, the values stay empty.
                String selection =  "_id = "+ newTicket.ticketId;
                FlightTicketDao.updateTicketInfo(selection, values);
            }
        }
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateAirportLocationInfo end, ticket info:" + newTicket.toString());
    }


    /**
     * 更新本地航班数据信息，并且显示航班卡，同步航班信息
     */
    public void updateFlightCardInfoAndReport(@NonNull ICardBean newBean, String triggerTime) {
        // Works from the ticket held by the bean; a bean without one returns immediately.
        FlightTicket checkedTicket = (FlightTicket) newBean.getCardInfoSerializable();
        if (checkedTicket == null) {
            return;
        }
        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightCardInfoAndReport, ticketType = " + checkedTicket.ticketType
                + ", isFromJovi = " + checkedTicket.isFromJovi + ",isFlightDataOk = " + isFlightDataComplete(checkedTicket));
        // 包含sub_code时按sub_code拉取航班信息
        if (hasSubCode(checkedTicket)) {
            String subCode = checkedTicket.sub_code;
            // Passes "manual_add" as the source and triggerTime as the scene, then reports with
            // the ticket's own new-card flag; the scene-info rebuild and the pull below are
            // skipped.
            getUseCase(FlightSubscribeLogic.class).getFlightBySubCodeFromNet(subCode, "manual_add", triggerTime);
            reportTicketCard(checkedTicket, checkedTicket.getCardNew());
            return;
        }

        JoviLog.debug("FlightModule--FlightDataUpdateLogic","ticket.flightNumber : " + checkedTicket.flightNumber + "ticket.startTime : " + checkedTicket.startTime +",triggerScene:" +triggerTime);
        //UME保存的信息不采用语义数据
        if (!TextUtils.equals(triggerTime,"saveUmeTicketInfo")){
            // 基于航班语义里来的数据
            FlightTicket ticket = FlightUtils.buildTicketFromSceneInfo(checkedTicket,triggerTime);
            // The rebuilt ticket replaces the bean's only when it is non-null and the current
            // ticket is not cancelled (operate type 3 or travel status 11). Otherwise the existing
            // ticket is kept and used for the pull and the report.
            if(ticket != null && checkedTicket.operateType != 3 && checkedTicket.travelStatus != 11){
                // 保证Ticket ID不丢失
                ticket.ticketId = checkedTicket.ticketId;
                // Compares the current ticket and the rebuilt one in that order; handleTicketDelay
                // gets the rebuilt ticket, which already carries the preserved id.
                if (FlightUtils.isTicketTimeChanged(checkedTicket, ticket)) {
                    FlightDataManager.getInstance().handleTicketDelay(ticket,FlightUtils.getCurrentObriVikNotificationType(ticket.ticketId));
                }
                newBean.setCardInfoSerializable(ticket);
                getUseCase(FlightUiPresenter.class).updateCard(ticket.ticketId, newBean, "2_flight_updateFlightAINotification");
                JoviLog.debug("FlightModule--FlightDataUpdateLogic","ticket.flightNumber : " + ticket.flightNumber + "ticket.startTime : " + ticket.startTime + "ticket.startCity : " + ticket.startCity +
                "ticket.endCity : " + ticket.endCity);
                // From here, the rebuilt ticket supplies the id for pullFlightMessageSync and the
                // new-card flag for the report.
                checkedTicket = ticket;
            } else {
                JoviLog.verbose("FlightModule--FlightDataUpdateLogic", "checkedTicket is null or ticket is cancel");
            }
        }

        // 拉取航班详情并上报
        getUseCase(FlightSubscribeLogic.class).pullFlightMessageSync(checkedTicket.ticketId, "manual_add", triggerTime);
        reportTicketCard(checkedTicket, checkedTicket.getCardNew());
    }

    /**
     *
     * @param data 航班变动推送数据
     *
     */
    public void updateFlightChangeInfo(String subCode, FlightSceneInfo data) {

        // Any exception is caught and logged, which also ends processing of the remaining tickets
        // for this push.
        try {
            if (null == data) {
                JoviLog.debug("FlightModule--FlightDataUpdateLogic","updateFlightChangeInfo flightSceneInfo == null");
                return;
            }
            FlightInfo flightInfo = data.getData();
            // The where clause always starts with ticket types 0, 2 and 4. Equality tests for
            // sub_code, flight number and date are added when each is non-empty, each value quoted
            // by sqlEscapeString. A flight number "X1" alone gives "ticket_type IN (0, 2, 4)  AND
            // trip_number='X1'".
            StringBuilder whereBuilder = new StringBuilder();
            // 只对指定类型的票据进行数据更新
            whereBuilder.append("ticket_type IN (0, 2, 4) ");
            if (null == flightInfo) {
                JoviLog.debug("FlightModule--FlightDataUpdateLogic","updateFlightChangeInfo flightInfo == null");
                return;
            }
            if (!TextUtils.isEmpty(subCode)) {
                // 根据sub_code以及航班号和日期筛选卡片
                whereBuilder.append(" AND sub_code=" + DatabaseUtils.sqlEscapeString(subCode));
            }
            if(!TextUtils.isEmpty(flightInfo.getFlight_no())){
                whereBuilder.append(" AND trip_number=" + DatabaseUtils.sqlEscapeString(flightInfo.getFlight_no()));
            }
            if(!TextUtils.isEmpty(flightInfo.getFlight_date())) {
                whereBuilder.append(" AND trip_date=" + DatabaseUtils.sqlEscapeString(flightInfo.getFlight_date()));
            }
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateTravelTicketsInfo whereStr = " + whereBuilder.toString());
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "flightInfo : " + flightInfo.toString());
            // Rows come from the ticket DAO using the built selection; a null or empty result only
            // logs.
            ArrayList<FlightTicket> mAllTicketsList = FlightTicketDao
                    .queryAllTicketsBySelection(whereBuilder.toString(),true);

            if (null != mAllTicketsList && mAllTicketsList.size() > 0) {
                JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightChangeInfo mAllTicketsList.size()= " + mAllTicketsList.size());

                for(int i =0;i<mAllTicketsList.size();i++){
                    FlightTicket ticket = mAllTicketsList.get(i);
                    if(ticket == null){
                        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightChangeInfo get oldTravelTicket is null");
                        continue;
                    }
                    JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightChangeInfo oldTravelTicket tripNo = " + ticket.flightNumber + ",date = "
                            + ticket.flight_date);
                    // 对机场、航班、乘机人进行更新
                    ContentValues values = buildFlightContentValues(data,ticket);
                    // A null from buildFlightContentValues skips the row update, but the card step
                    // below still runs. Type 2 rows are rewritten as type 4, replacing the
                    // ticket_type the builder copied from the ticket.
                    if (null != values) {
                        if (ticket.ticketType == 2) {
                            values.put("ticket_type", 4);
                        }
                        String selection = "_id = " + ticket.ticketId;
                        FlightTicketDao.updateTicketInfo(selection, values);
                    }

                    // The card step runs only for tickets that have a card. The row is reread, so
                    // latestTicket carries the values just written. ticket still holds the earlier
                    // times, gates and baggage, though buildFlightContentValues has already
                    // rewritten some of its fields, such as the cities and flight number.
                    ICardBean card = getNeedUpdateCard(ticket.ticketId);
                    if (card != null) {
                        String selection = "_id = " + ticket.ticketId;
                        // A row that cannot be reread skips this ticket's card update; the loop
                        // moves on to the next ticket.
                        FlightTicket latestTicket = FlightTicketDao.queryTicketByFlightInfo(selection);
                        if(latestTicket == null){
                            continue;
                        }
                        // Times are reconciled and coordinates filled on latestTicket before it
                        // becomes the bean's ticket. checkFlightInfoChange then writes its changes
                        // onto that reread ticket while comparing against the earlier one.
                        doubleCheckAirportTime(latestTicket, data);
                        //补上起点终点的location
                        updateAirportLocationInfo(latestTicket, data);
                        card.setCardInfoSerializable(latestTicket);
                        checkFlightInfoChange(flightInfo,card,ticket);
                        // Called after checkFlightInfoChange has stored the bean and passed it to
                        // updateCard for this ticket id.
                        FlightDataManager.getInstance().updateFlightCardBean(latestTicket.ticketId);
                    }
                }
            } else {
                JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightChangeInfo mAllTicketsList.size() == 0");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightDataUpdateLogic", "updateFlightChangeInfo,Exception:", e);
        }
    }

    /**
     * 表示更新机场、航班字段信息
     *
     * @param info 航班信息
     * @return 封装后航班信息值
     */
    public ContentValues buildFlightContentValues(FlightSceneInfo info, @NonNull FlightTicket travelTicket) {

        // Builds the column values for one ticket row from the pushed data and also rewrites
        // fields of travelTicket: cities, fly time, airline, flight number and all airports.
        // Returns null only when info or its data is null.
        if (null == info) {
            JoviLog.error("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues flightSceneInfo is empty!");
            return null;
        }
        FlightInfo flightInfo = info.getData();
        if (null == flightInfo) {
            JoviLog.error("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues flightInfo is empty!");
            return null;
        }
        //修复新旧航班机场不一致修复
        FlightInfoConverter.chooseAirports(travelTicket,info);

        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues ticket = " + travelTicket.toString()
                + ",\n flightInfo = " + flightInfo.toString());

        long startTime = 0, endTime = 0 ,readyStartTimeMillis = 0 ,realStartTimeMillis = 0, readyEndTimeMillis = 0,realEndTimeMillis = 0;
        // The airports read here are the ticket's startAirportInfo and endAirportInfo as they
        // stand after chooseAirports; times, zones and coordinates are taken only when both are
        // non-null.
        AirPortInfo airPortInfoStart = travelTicket.startAirportInfo;
        AirPortInfo airPortInfoEnd = travelTicket.endAirportInfo;
        String startTimeZone = "";
        String endTimeZone = "";
        String startLatitude = "";
        String startLongitude   = "";
        String endLatitude = "";
        String endLongitude   = "";

        if (airPortInfoStart != null && airPortInfoEnd != null) {
            startTimeZone = airPortInfoStart.getArr_city_time_zone();
            endTimeZone = airPortInfoEnd.getArr_city_time_zone();
            startLatitude = airPortInfoStart.getLatitude();
            startLongitude   = airPortInfoStart.getLongitude();
            endLatitude = airPortInfoEnd.getLatitude();
            endLongitude   = airPortInfoEnd.getLongitude();
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues TimeZone ticket("+travelTicket.startCity_time_zone+"/"+travelTicket.endCity_time_zone+") net=("+startTimeZone+"/"+endTimeZone+")");
            String depart_time= airPortInfoStart.getDepart_time();
            if(!TextUtils.isEmpty(depart_time)) {
                // Same parsing as doubleCheckAirportTime: scheduled times get ":00" appended,
                // ready and real times do not, and each side uses its own airport's zone.
                startTime = TimeUtils.parseTimeMillis(depart_time+":00",startTimeZone);
            }
            String ready_depart_time = airPortInfoStart.getReady_depart_time();
            if(!TextUtils.isEmpty(ready_depart_time)) {
                readyStartTimeMillis = TimeUtils.parseTimeMillis(ready_depart_time,startTimeZone);
            }
            String real_depart_time = airPortInfoStart.getReal_depart_time();
            if(!TextUtils.isEmpty(real_depart_time)) {
                realStartTimeMillis =  TimeUtils.parseTimeMillis(real_depart_time,startTimeZone);
            }
            String arrive_time= airPortInfoEnd.getArrive_time();
            if(!TextUtils.isEmpty(arrive_time) ) {
                endTime = TimeUtils.parseTimeMillis(arrive_time+":00",endTimeZone);
            }
            String ready_arrive_time = airPortInfoEnd.getReady_arrive_time();
            if(!TextUtils.isEmpty(ready_arrive_time) ) {
                readyEndTimeMillis = TimeUtils.parseTimeMillis(ready_arrive_time,endTimeZone);
            }
            String real_arrive_time = airPortInfoEnd.getReal_arrive_time();
            if(!TextUtils.isEmpty(real_arrive_time) ) {
                realEndTimeMillis = TimeUtils.parseTimeMillis(real_arrive_time,endTimeZone);
            }
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues endAirPortInfo.getReady_arrive_time() = " + airPortInfoEnd.getReady_arrive_time()
                    +",startTime = " + startTime + ",endTime = " + endTime+ ",readyStartTimeMillis = " + readyStartTimeMillis
                            + ",readyEndTimeMillis = " + readyEndTimeMillis + ",realStartTimeMillis = " + realStartTimeMillis+ ",realEndTimeMillis = " + realEndTimeMillis);
        }
        // 票据是否已处于到达状态
        boolean ticketStatusChanged = false;
        // A ticket already at travel status 4 keeps status 4 below, whatever the new status says.
        if (travelTicket.travelStatus == 4) {
            ticketStatusChanged = true;
        }

        // A non-empty city name from an airport overwrites the ticket's city; the resulting cities
        // are passed to getFlyTimeWithCheck.
        String flightStartCity = airPortInfoStart == null ? null : airPortInfoStart.getCity_name();
        if (!TextUtils.isEmpty(flightStartCity)) {
            travelTicket.startCity = flightStartCity;
        }

        String flightEndCity = airPortInfoEnd == null ? null : airPortInfoEnd.getCity_name();
        if (!TextUtils.isEmpty(flightEndCity)) {
            travelTicket.endCity = flightEndCity;
        }
        String flightFlyTime = flightInfo.getFlyTimeWithCheck(travelTicket.startCity,travelTicket.endCity);
        if (!TextUtils.isEmpty(flightFlyTime)) {
            travelTicket.flyTime = flightFlyTime;
        }

        // The four coordinate columns are always put, so when either airport is missing they are
        // written as empty strings.
        ContentValues values = new ContentValues();

        // 起始地点经纬度
        values.put("start_city_la", startLatitude);
        values.put("start_city_lo", startLongitude);

        // 结束地点经纬度
        values.put("end_city_la", endLatitude);
        values.put("end_city_lo", endLongitude);
        if (!TextUtils.isEmpty(flightFlyTime)) {
            values.put("flight_fly_time", flightFlyTime);
        }

        // start_city and end_city put here are replaced later by the airport's city name whenever
        // that airport is non-null, because a later put on the same key wins.
        if (!TextUtils.isEmpty(travelTicket.startCity)) {
            values.put("start_city", travelTicket.startCity);
        }
        if(!TextUtils.isEmpty(startTimeZone)) {
            values.put("start_city_time_zone", startTimeZone);
        }

        if(!TextUtils.isEmpty(endTimeZone)) {
            values.put("end_city_time_zone", endTimeZone);
        }

        if (!TextUtils.isEmpty(travelTicket.endCity)) {
            values.put("end_city", travelTicket.endCity);
        }
        // 设置航班提醒时间
        values.put("remind_time",TravelTicketHelper.getRemindTime(travelTicket.isFlightOverseasOrGAT(), startTime));
        // The remind_time just put uses the scheduled departure, which is 0 if it did not parse;
        // the delay branch replaces it. Status and code prefer the arrival airport's non-empty
        // values.
        String flightStatus = flightInfo.getFlight_status();
        if(airPortInfoEnd != null && !TextUtils.isEmpty(airPortInfoEnd.getFlight_state())){
            flightStatus = airPortInfoEnd.getFlight_state();
        }
        values.put("flight_status", flightStatus);
        String stateCode = flightInfo.getState_code();
        if(airPortInfoEnd != null && !TextUtils.isEmpty(airPortInfoEnd.getState_code())){
            stateCode = airPortInfoEnd.getState_code();
        }
        values.put("flight_status_code",stateCode);
        // The arrival exit is stored in arrive_gate only when non-empty; otherwise the stored
        // value stays.
        if(airPortInfoEnd != null && !TextUtils.isEmpty(airPortInfoEnd.getExit())){
            values.put("arrive_gate", airPortInfoEnd.getExit());
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues flightStatus=" + flightStatus + " flightStateCode=" + stateCode + " exit=" + airPortInfoEnd.getExit());
        } else {
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues flightStatus=" + flightStatus + " flightStateCode=" + stateCode);
        }

        // A null status becomes empty, so the equals calls below cannot throw on it.
        flightStatus = FlightUtils.nullToEmpty(flightStatus);
        String flightSubStatus = flightInfo.getFlight_sub_status();
        // The first matching case sets travel_status, checked in the order 4, 11, 9, 5, 6, 8, 7.
        // When none matches, the column is left out and the stored value stays.
        if ("DT".equals(stateCode)
                || flightStatus.equals(context15.getString(R.string.net_flight_status_arrive))|| ticketStatusChanged) {
            values.put("travel_status", 4);
        } else if ("QX".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_cancel))) {
            // Cancellation also clears the electronic boarding pass and sets a card removal time
            // computed from the ticket.
            values.put("travel_status", 11);
            //移除电子登机牌
            values.put("elec_boarding_pass", "");
            values.put("remove_card_time", FlightUtils.getFlightCardRemoveTime(travelTicket));
        } else if ("YW".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_delay))) {
            values.put("travel_status", 9);
            // A non-zero ready departure replaces remind_time; a zero one keeps the value based on
            // the scheduled departure.
            if(readyStartTimeMillis != 0) {
                values.put("remind_time", TravelTicketHelper.getRemindTime(travelTicket.isFlightOverseasOrGAT(), readyStartTimeMillis));
            }
        } else if ("FH".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_return))) {
            values.put("travel_status", 5);
        } else if ("BJ".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_alternate))) {
            values.put("travel_status", 6);
        } else if ("JH".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_plan))) {
            values.put("travel_status", 8);
        } else if ("QF".equals(stateCode) || flightStatus.equals(context15.getString(R.string.net_flight_status_take_off))) {
            values.put("travel_status", 7);
        }
        // flight_sub_status is written only when non-empty, so an empty sub-status keeps the
        // stored one.
        if (!TextUtils.isEmpty(flightSubStatus)) {
            values.put("flight_sub_status", flightInfo.getFlight_sub_status());
        }

        // Time columns are written only when non-zero, so a time missing from this push leaves the
        // stored column unchanged, unlike doubleCheckAirportTime, which writes zeros.
        if(readyStartTimeMillis!= 0) {
            values.put("ready_start_time", readyStartTimeMillis);
        }
        if(realStartTimeMillis!= 0) {
            values.put("real_start_time", realStartTimeMillis);
        }
        if(startTime!= 0) {
            values.put("start_time", startTime);
        }

        // Departure airport columns go through nullToEmpty, so null fields are stored as empty
        // strings; start_city here replaces the earlier put.
        if (airPortInfoStart != null) {
            //机场信息
            values.put("board_gate", FlightUtils.nullToEmpty(airPortInfoStart.getGate()));
            values.put("ticket_check_number", FlightUtils.nullToEmpty(airPortInfoStart.getChkdesk()));
            values.put("start_airport_code", FlightUtils.nullToEmpty(airPortInfoStart.getAirport_code()));
            values.put("start_airport", FlightUtils.nullToEmpty(airPortInfoStart.getAirport_name()));
            values.put("start_city", FlightUtils.nullToEmpty(airPortInfoStart.getCity_name()));
            values.put("airport_h_terminal", FlightUtils.nullToEmpty(airPortInfoStart.getH_terminal()));
        }
        if(readyEndTimeMillis!= 0) {
            values.put("ready_end_time", readyEndTimeMillis);
        }
        if(realEndTimeMillis!= 0) {
            values.put("real_end_time", realEndTimeMillis);
        }
        if(endTime!= 0) {
            values.put("end_time", endTime);
        }
        // Arrival columns other than the terminal are put as returned, without nullToEmpty; an
        // empty terminal leaves the stored terminal unchanged.
        if (airPortInfoEnd != null) {
            values.put("end_airport_code", airPortInfoEnd.getAirport_code());
            values.put("baggage_no", airPortInfoEnd.getBaggage());
            values.put("end_airport", airPortInfoEnd.getAirport_name());
            values.put("end_city", airPortInfoEnd.getCity_name());
            //终点航站楼为空时不写入
            String endTerminal = FlightUtils.nullToEmpty(airPortInfoEnd.getTerminal());
            if(!TextUtils.isEmpty(endTerminal)){
                values.put("airport_terminal",endTerminal);
            }

        }

        // fly_time is always put, even when null, while flight_fly_time above is put only when
        // non-empty.
        values.put("fly_time", flightFlyTime);
        FlightSceneInfoSource source = flightInfo.getSource();
        // Without a source, neither data source column is written; data_source_cp is also skipped
        // for an empty cp.
        if(source != null){
            values.put("data_source",source.getText());
            String cp = source.cp;
            if(!TextUtils.isEmpty(cp)){
                values.put("data_source_cp",cp);
            }
        }

        // 机场信息以及航班字段
        travelTicket.airlineCompany = FlightUtils.nullToEmpty(flightInfo.getCompany());
        // The airline company is always overwritten, as an empty string when the push has none.
        values.put("airline_company", travelTicket.airlineCompany);
        // Copied from the ticket; updateFlightChangeInfo may replace it after this returns.
        values.put("ticket_type", travelTicket.ticketType);

        // An empty pushed flight number keeps both the stored trip_number and the ticket's number.
        String flightNo = FlightUtils.nullToEmpty(flightInfo.getFlight_no());
        if (!TextUtils.isEmpty(flightNo)) {
            values.put("trip_number", flightNo);
            travelTicket.flightNumber = flightNo;
        }
        // The ticket's own flight date wins; otherwise the pushed date is used, with null or the
        // text "null" stored as an empty string.
        if (!TextUtils.isEmpty(travelTicket.flight_date)) {
            values.put("trip_date",travelTicket.flight_date);
        } else {
            String flightDate = flightInfo.getFlight_date();
            values.put("trip_date",
                    flightDate == null || flightDate.equals("null") ? "" : flightDate);
        }

        // 乘机人信息
        values.put("seat_number", travelTicket.seatNumber);
        // Passenger and order fields come from the ticket itself, so the row keeps what the ticket
        // already held.
        values.put("passenger_name", travelTicket.passengerName);
        values.put("ticket_number", travelTicket.ticketNumber);
        values.put("order_number", travelTicket.orderNumber);
        values.put("buyer_name", travelTicket.buyerName);

        // 航班所有机场信息
        travelTicket.allAirports = flightInfo.getAllAirports();

        JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues allAirports: " + travelTicket.allAirports);
        List<AirPortInfo> allAirportsData = travelTicket.allAirports;
        // The full airport list is stored as a JSON array via Gson only when it is non-empty;
        // otherwise the column is left out.
        if (null != allAirportsData && allAirportsData.size() > 0) {
            Gson mGson = new Gson();
            Type type = new TypeToken<List<AirPortInfo>>() {
            }.getType();
            String allAirportsJson = mGson.toJson(travelTicket.allAirports, type);
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues allAirportsJson: " + allAirportsJson);
            values.put("all_airports", allAirportsJson);
        }
        values.put("request_timestamp", travelTicket.requestTimeStamp);
        // aieTicketResult is serialized to JSON only when present; otherwise aie_ticket_result is
        // not written.
        if(travelTicket.aieTicketResult != null) {
            Gson mGson = new Gson();
            Type type = new TypeToken<AieTicketResult>() {
            }.getType();
            String aieTicketResultJson = mGson.toJson(travelTicket.aieTicketResult, type);
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updateFlightContentValues aieTicketResultJson: " + aieTicketResultJson);
            values.put("aie_ticket_result", aieTicketResultJson);
        }
        values.put("message_content", travelTicket.messageContent);
        values.put("unconfirmed_message_content", travelTicket.unConfirmedMessageContent);
        return values;
    }

    /**
     * Decides whether to start a flight pull now, from the time since the last recorded pull and
     * from where the current time falls relative to the nearest trip.
     */
    public void updatePullFlightData(String type ,String desc) {

        // The current time includes FlightDataManager.timeOffset; with no stored preference,
        // lastPullTime is 0.
        long currentTime =  System.currentTimeMillis() + FlightDataManager.timeOffset;
        long lastPullTime =(long) PrefsUtils.getValue("flight_last_update_time", 0L);
        //上次拉取时间晚于当前时间时，重置为当前时间
        if(currentTime < lastPullTime){
            PrefsUtils.putValue("flight_last_update_time",currentTime);
        }
        //外卡更新逻辑
        if( Math.abs(currentTime - lastPullTime)>TimeUnit.MILLISECONDS.convert(15,TimeUnit.MINUTES)) {
            JoviLog.debug("FlightModule--FlightDataUpdateLogic","updatePullFlightData: nowTime " + TimeUtils.formatDateOfMillis(currentTime) +", lastTime = " + TimeUtils.formatDateOfMillis(lastPullTime) +", source = " +  type + ", do pull outer");
            getUseCase(FlightSubscribeLogic.class).pullFlightMessage(type ,desc);
            PrefsUtils.putValue("flight_last_update_time",currentTime);
            return;
        }
        //内卡更新逻辑
        //此变量是为了更新出发地航线更新提前3小时拉取航班信息
        boolean isProntForStart = false;
        //取最近一次行程的时间
        TimeRangeRecord travelTime = FlightTimeUtil.getNearestTravelTime(currentTime);

        // The nearest trip's effective start and end define three windows that allow a pull after
        // only one minute: less than 3 hours before start, from start to end inclusive, and less
        // than 1 hour after end.
        long startTime=travelTime.getEffectiveStartTime();
        long endTime= travelTime.getEffectiveEndTime();
        //出发前三小时
        if(startTime > currentTime && startTime-currentTime < TimeUnit.MILLISECONDS.convert(3,TimeUnit.HOURS)){
            isProntForStart = true;
        }
        //飞行中
        boolean inFlightTime = false;
        if( startTime <=currentTime && endTime >= currentTime){
            inFlightTime = true;
        }
        //落地一小时内
        boolean afterFlightEndTime = false;
        if(endTime < currentTime && currentTime < (endTime +TimeUnit.MILLISECONDS.convert(1,TimeUnit.HOURS))){
            afterFlightEndTime = true;
        }

        if(isProntForStart || inFlightTime || afterFlightEndTime){
            //距上次拉取不足一分钟不执行拉取
            if(Math.abs(currentTime - lastPullTime)>TimeUnit.MILLISECONDS.convert(1,TimeUnit.MINUTES)) {
                JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updatePullFlightData: nowTime " + TimeUtils.formatDateOfMillis(currentTime) + ", lastTime = " + TimeUtils.formatDateOfMillis(lastPullTime) + ", source = " + type + ", do pull inner");
                getUseCase(FlightSubscribeLogic.class).pullFlightMessage(type, desc);
                PrefsUtils.putValue("flight_last_update_time", currentTime);
            }else{
                JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updatePullFlightData: nowTime " + TimeUtils.formatDateOfMillis(currentTime) + ", lastTime = " + TimeUtils.formatDateOfMillis(lastPullTime) + ", source = " + type + ", do nothing, inner");

            }
        }else{
            JoviLog.debug("FlightModule--FlightDataUpdateLogic", "updatePullFlightData: nowTime " + TimeUtils.formatDateOfMillis(currentTime) + ", lastTime = " + TimeUtils.formatDateOfMillis(lastPullTime) + ", source = " + type + ", do nothing, outer");
        }
    }
}
