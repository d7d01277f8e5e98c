/*
 * Registers airport geofences for arrived-flight cards through the awareness SDK, tracks enter and
 * leave times for each fence, and deletes the card once the user has left the destination airport.
 * Ids containing "FLIGHT" are ticket cards found through CardManagerImpl; any other id is a
 * norsabex card id found through NorsabexController. Registration goes from registerFlightFence or
 * registerNorsabexFence through registerFenceDirect and registerFenceRequest to
 * buildGeoFenceParams, and a 200 response marks the id in registeredFences. On leaving,
 * scheduleLeaveAlarm either sets a re-check alarm or calls leaveFence. The alarm handlers go
 * through realHandleAlarmDelete, which takes a single location fix and either leaves the fence or
 * re-arms a five-minute alarm. createFenceData must run for an id before scheduleLeaveAlarm or
 * handleAlarmDelete, because both stop when its FenceData is missing.
 */
package com.vivo.assistant.flight.controller;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.awareness.AwarenessFrame;
import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.flight.data.bean.FenceData;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import log.AppLog;
import app.agreement.ErrorBuryingPoint;
import app.card6.FlightTriggerSortUtils;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;
import flight4.FlightDataManager;
import task.SafeRunnable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportFenceController {
    /**
     * Keyed by the id given to registerFenceRequest ("FLIGHT_<cardId>" or a norsabex card id),
     * without the "assistant_" prefix sent to the SDK. A value is set to true only after a 200
     * response. It is read to skip duplicate registrations and is cleared by deleteFenceByCardId.
     */
    public static final Map<String, Boolean> registeredFences = new ConcurrentHashMap<>();
    private static final String TAG = "AirPortFenceController";
    /**
     * Enter and leave timing for each fence id. Entries are created once by createFenceData and
     * removed by leaveFence after the card is deleted. The scheduling, alarm and report methods
     * read them.
     */
    public static Map<String, FenceData> fenceDataMap = new ConcurrentHashMap<>();
    /**
     * Maps a destination airport name to its coordinates, so the norsabex paths call name2Location
     * only once per name. This is a plain HashMap, unlike the two concurrent maps above, and both
     * the IO task and the location callback write to it.
     */
    public static Map<String, AiePosition> positionCache = new HashMap<>();

    /**
     * Returns the live cache rather than a copy, so callers share and can change the same entries.
     */
    public static Map getPositionCache() {
        return positionCache;
    }

    /**
     * Only ids that already have an entry are updated. An unknown id is ignored, so this method
     * can never add a registration mark.
     */
    public static void updateRegisteredState(String cardId, boolean isRegistered) {
        if (registeredFences.containsKey(cardId)) {
            registeredFences.put(cardId, isRegistered);
        }
    }
    public static void leaveFenceForSource(Context context, String cardId, int source) {
        leaveFence(context, cardId, source);
    }
    /**
     * Passes every argument unchanged to registerFenceRequest.
     */
    public static void registerFenceDirect(String fenceId, String payload, long expirationTime, String pkgName, String action, long stayTime, int coordinateSystem, String dataId) {
        registerFenceRequest( fenceId,payload,expirationTime,pkgName,action,stayTime,coordinateSystem,dataId);
    }
    /**
     * Handles an intent reporting that a fence failed, with the fence id in the "id" extra. The
     * card is checked for deletion only when the fence has not reached state 7 and the arrival
     * time has already passed. The actual decision is left to realHandleAlarmDelete and its
     * location check.
     */
    public static void deleteCardOnFenceFail(Context context, Intent intent) {
        String fenceId = intent.getStringExtra("id");
        AppLog.debug(TAG,"deleteCardWhenGeoFenceFail fenceId:"+fenceId);
        if (TextUtils.isEmpty(fenceId)) {
            AppLog.debug(TAG, "deleteCardWhenGeoFenceFail: fenceId is null");
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "deleteCardWhenGeoFenceFail fenceId is null");
            return;
        }
        // Using getOrDefault with null behaves like get; an id with no FenceData still goes on to
        // the card checks below.
        FenceData fenceData = fenceDataMap.getOrDefault(fenceId, null);
        if (fenceData != null && fenceData.getState() == 7) {
            AppLog.debug(TAG, "deleteCardWhenGeoFenceFail: fenceId = " + fenceId + ", state = "
                    + fenceData.getState());
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "deleteCardWhenGeoFenceFail has enter fence:" + fenceData.getState());
            return;
        }
        // Flight cards are looked up among the app's own cards. Other ids are treated as norsabex
        // card ids.
        if (fenceId.contains("FLIGHT")) {
            // This is the same (1, 2, id) lookup that every ticket-card path in this class uses.
            ICardBean iCardBean = CardManagerImpl.getInstance().getICardByCategoryAndId(1, 2, fenceId);
            if (iCardBean == null) {
                AppLog.debug(TAG, "deleteCardWhenGeoFenceFail: iCardBean is null");
                return;
            }
            FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
            // An arrival time equal to or later than now keeps the card. Only a flight that has
            // already landed is considered for deletion.
            if (ticket == null || ticket.getTicketArrivalTimeMillis() >= System.currentTimeMillis())  {
                AppLog.debug(TAG, "deleteCardWhenGeoFenceFail: ticket is null or ticket"
                        + ".getTicketArrivalTimeMillis() > System.currentTimeMillis()");
                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                        "handleAlarmDelete arriveTime more than current:"+fenceId);
                return;
            }
            // Sources 16 and 17 mark a deletion that started from a fence failure, for flight and
            // norsabex cards respectively.
            realHandleAlarmDelete(context, ticket.getTicketArrivalTimeMillis(), fenceId, 16);
        } else {
            NorsabexFlightBean norsabexData = findNorsabexBean(context, fenceId);
            if (norsabexData == null) {
                AppLog.debug(TAG, "deleteCardWhenGeoFenceFail: norsabexData is null");
                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                        "handleAlarmDelete no norsabex:"+fenceId);
                return;
            }
            realHandleAlarmDelete(context, FlightBeanUtils.getDestTimeInMillis(norsabexData), fenceId, 17);
        }
    }

    /**
     * Unregisters a fence from the SDK and drops its local registration mark. The local mark is
     * removed before the request is sent, so it is gone even if the request fails.
     */
    public static void deleteFenceByCardId(String cardId) {
        AppLog.debug(TAG,"deleteFenceByCardId cardId:"+cardId);
        if (TextUtils.isEmpty(cardId)) {
            AppLog.debug(TAG, "deleteFenceByCardId cardId is empty");
            return ;
        }
        try {
            if(registeredFences.containsKey(cardId)){
                registeredFences.remove(cardId);
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("abilityId", "0010-1_5_3");
            JSONObject params = new JSONObject();
            // The "assistant_" prefix matches the SDK fence id built in registerFenceRequest, so
            // this addresses the same fence that was registered for the card id.
            params.putOpt("fenceId", "assistant_"+cardId);
            params.putOpt("pkgName", "com.vivo.assistant");
            jsonObj.put("params", params);
            // The request is synchronous. Any exception here, including a failure while building
            // the JSON, is caught below and reported with the card id.
            ResponseResult result = ((AwarenessFrame) AISdkManager.useAwareness()).syncRequest(jsonObj.toString());
            AppLog.debug(TAG, "deleteFenceByCardId payload:"+jsonObj+",ret:"+result);
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "deleteFenceByCardId:"+cardId+"response,"+result.getCode());
        } catch (Exception exception) {
            AppLog.error(TAG, "deleteFenceByCardId paramsGen error:" + exception.getMessage());
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "deleteFenceByCardId:"+cardId+"response,"+exception.getMessage());
        }
    }

    /**
     * Keeps the first record for an id. A later call with another source leaves the existing
     * timestamp and source unchanged.
     */
    public static void createFenceData(String fenceId, int source) {
        FenceData fenceData = fenceDataMap.get(fenceId);
        if (fenceData == null) {
            fenceData = new FenceData(System.currentTimeMillis(), source, fenceId);
            fenceDataMap.put(fenceId, fenceData);
        }
    }

    /**
     * Deletes the card for a fence once its arrival or destination time has passed, reports the
     * leave, and then drops the fence's timing data. An id whose time has not passed yet returns
     * without any change.
     */
    public static void leaveFence(Context context, String fenceId, int source) {
        AppLog.debug(TAG, "leaveFence: fenceId = " + fenceId+",source:"+source);
        if (fenceId.contains("FLIGHT")) {
            ICardBean iCardBean = CardManagerImpl.getInstance().getICardByCategoryAndId(1, 2, fenceId);
            if (iCardBean == null) {
                AppLog.debug(TAG, "leaveFence: iCardBean is null");
                return;
            }
            FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
            if (ticket == null || ticket.getTicketArrivalTimeMillis() >= System.currentTimeMillis())  {
                AppLog.debug(TAG, "leaveFence: ticket is null or ticket"
                        + ".getTicketArrivalTimeMillis() > System.currentTimeMillis()");
                return;
            }
            // Ticket cards are deleted through the flight presenter. Unlike the norsabex branch,
            // this branch does not call deleteFenceByCardId.
            FlightDataManager.getInstance().getPresenter().deleteCard(iCardBean, false, 11);
            // The report must run before fenceDataMap.remove, because reportFlightLeaveAirport
            // reads the enter and leave times from that map.
            reportFlightLeaveAirport(fenceId,source,ticket.getTicketArrivalTimeMillis(),System.currentTimeMillis());
            fenceDataMap.remove(fenceId);
        } else {
            NorsabexFlightBean norsabexData = findNorsabexBean(context, fenceId);
            if (norsabexData == null) {
                AppLog.debug(TAG, "leaveFence: norsabexData is null");
                return;
            }
            // An norsabex card is kept until its destination time has passed.
            if (FlightBeanUtils.getDestTimeInMillis(norsabexData) >= System.currentTimeMillis()) {
                AppLog.debug(TAG, "leaveFence less than arrive Time");
                return;
            }
            // The source is passed to the norsabex SDK as a string. The fence is then unregistered
            // under the same card id.
            NorsabexSdk.deleteSingle(fenceId, String.valueOf(source));
            deleteFenceByCardId(fenceId);
            reportFlightLeaveAirport(fenceId,source,FlightBeanUtils.getDestTimeInMillis(norsabexData),System.currentTimeMillis());
            fenceDataMap.remove(fenceId);
        }
    }

    /**
     * Adds 5 minutes (300000 ms) to timeThreshold when the destination airport has a predefined
     * shape in AirportFenceMapping. For example, 300000 becomes 600000 and 1500000 becomes
     * 1800000. A "FLIGHT" id reads only the ticket and never falls through to the norsabex bean.
     */
    public static long getDefaultThreshold(String fenceId,FlightTicket flightTicket,NorsabexFlightBean norsabexFlightBean,long timeThreshold) {
        AppLog.debug(TAG,"getDefaultThreshold cardId:"+fenceId+",currentThreshold:"+timeThreshold);
        if (TextUtils.isEmpty(fenceId)) {
            AppLog.debug(TAG,"getDefaultThreshold cardId is empty");
            return timeThreshold;
        }
        if (fenceId.contains("FLIGHT")) {
            if (flightTicket != null && AirportFenceMapping.getAirportFences().containsKey(flightTicket.endAirPortCode)) {
                AppLog.debug(TAG,"getDefaultThreshold cardId:"+fenceId+",endAirPortCode:"+flightTicket.endAirPortCode);
                return timeThreshold + 5 * 60 * 1000;
            }
        } else if (norsabexFlightBean != null && AirportFenceMapping.getAirportFences().containsKey(norsabexFlightBean.getDestAirportCode())) {
            AppLog.debug(TAG,"getDefaultThreshold cardId:"+fenceId+",destAirportCode:"+norsabexFlightBean.getDestAirportCode());
            return timeThreshold + 5 * 60 * 1000;
        }
        return timeThreshold;
    }

    /**
     * Runs when the user leaves the fence. If the fence was entered less than 25 minutes ago, it
     * sets a re-check alarm. Otherwise it calls leaveFence directly. It needs the FenceData that
     * createFenceData made.
     */
    public static void scheduleLeaveAlarm(Context context, String fenceId, FlightTicket flightTicket, NorsabexFlightBean norsabexFlightBean) {
        if (TextUtils.isEmpty(fenceId)) {
            AppLog.debug(TAG, "leaveFence: fenceId is empty");
            return;
        }
        FenceData fenceData = fenceDataMap.get(fenceId);
        if (fenceData == null) {
            AppLog.debug(TAG, "leaveFence: fenceData is null");
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "fenceData is null");
            return;
        }
        // The leave time is recorded only once, so repeated calls keep the first leave time for
        // the report.
        if (fenceData.getEndEnterTime() == 0) {
            fenceData.setEndEnterTime(System.currentTimeMillis());
        }
        AppLog.debug(TAG, "leaveFence: fenceData = " + fenceData);
        // Left within 25 minutes of entering: re-check later instead of leaving now
        if (Math.abs(System.currentTimeMillis() - fenceData.getStartEnterTime()) <
                1500000L) {
            // The default re-check in 300000 ms (5 min) stands when the ticket or norsabex bean
            // passed in is null.
            long alarmTime = System.currentTimeMillis() + 300000L;
            if (fenceId.contains("FLIGHT")) {
                if(flightTicket != null){
                    // The alarm fires at whichever is later: 5 minutes from now, or 25 minutes
                    // after arrival, each plus 5 minutes for mapped airports. Example with no
                    // mapping: arrival at T, entry at T+5 min, leave at T+10 min gives max(T+15,
                    // T+25) = T+25 min. With a mapping it gives max(T+20, T+30) = T+30 min.
                    alarmTime = Math.max(System.currentTimeMillis()+getDefaultThreshold(fenceId,flightTicket,
                            norsabexFlightBean,300000L),flightTicket
                            .getTicketArrivalTimeMillis()+getDefaultThreshold(fenceId,flightTicket,
                            norsabexFlightBean,1500000L));
                    AppLog.debug(TAG, "leaveFence flight alarmTime:"+alarmTime);
                }
            } else {
                if(norsabexFlightBean != null) {
                    // Same rule as the ticket branch, with the norsabex destination time standing
                    // in for the arrival time.
                    alarmTime = Math.max(System.currentTimeMillis()+getDefaultThreshold(fenceId,flightTicket,
                            norsabexFlightBean,300000L),FlightBeanUtils.getDestTimeInMillis
                            (norsabexFlightBean)+getDefaultThreshold(fenceId,flightTicket,
                            norsabexFlightBean,1500000L));
                    AppLog.debug(TAG, "leaveFence norsabex alarmTime:"+alarmTime);
                }
            }
            AppLog.debug(TAG, "leaveFence alarmTime:"+alarmTime);
            // The last argument is 0 for "FLIGHT" ids and 1 for norsabex ids; the same rule is used
            // wherever the fence alarm is set.
            FlightAlarmManager.getInstance().setFenceAlarm(context, "com.vivo.intelliengine.airport_fence_leave_airport",
                    alarmTime, fenceId, fenceId.contains("FLIGHT") ? 0 : 1);
        } else {
            // More than 25 min after entering, the leave is processed right away, with source 12
            // for flight cards and 13 for norsabex cards.
            leaveFence(context, fenceId, fenceId.contains("FLIGHT")? 12 : 13);
        }
    }
    /**
     * Builds the circular fence shape used when an airport has no predefined shape. The radius
     * 3000 is the same value passed as the distance to isNearAirport. fenceData is assigned before
     * any put, so a failed put still returns the fields added so far instead of null.
     */
    public static String getFenceCenter(double lat,double lng) {
        JSONObject fenceData = null;
        try {
            fenceData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            jsonObj.putOpt("latitude", lat);
            jsonObj.putOpt("longitude", lng);
            fenceData.putOpt("center", jsonObj);
            fenceData.putOpt("radius", 3000);
        } catch (JSONException e) {
            AppLog.error(TAG, "getFenceCenter: " + e.getMessage());
        }
        return fenceData.toString();
    }
    /**
     * Returns null for an empty id or a missing card. A card that exists can still return a null
     * ticket, which callers check.
     */
    public static FlightTicket getFlightTicket(String fenceId) {
        if (TextUtils.isEmpty(fenceId)) {
            AppLog.debug(TAG, "cardId is empty");
            return null;
        }
        ICardBean iCardBean = CardManagerImpl.getInstance().getICardByCategoryAndId(1, 2, fenceId);
        if (iCardBean == null) {
            AppLog.debug(TAG, "leaveFence: iCardBean is null");
            return null;
        }
        return (FlightTicket) iCardBean.getCardInfoSerializable();
    }

    /**
     * Scans every stored norsabex bean and returns the first whose card id equals fenceId. It
     * returns null when the list is null, empty or has no match, and each call queries the full
     * list again.
     */
    public static NorsabexFlightBean findNorsabexBean(Context context, String fenceId) {
        NorsabexController mInstance = NorsabexController.getInstance(context);
        List<NorsabexFlightBean> norsabexFlightBeans = mInstance.queryAllDatas();
        if (norsabexFlightBeans == null|| norsabexFlightBeans.isEmpty()) {
            AppLog.debug(TAG, "leaveFence norsabexFlightBeans is empty");
            return null;
        }
        NorsabexFlightBean norsabexData = null;
        for (NorsabexFlightBean norsabexFlightBean : norsabexFlightBeans) {
            if (TextUtils.equals(norsabexFlightBean.getCardId(), fenceId)) {
                norsabexData = norsabexFlightBean;
                break;
            }
        }
        return norsabexData;
    }
    /**
     * Handles the leave-airport re-check alarm. It requires FenceData for the id and a current
     * time that is not before the recorded start time. It then hands off to realHandleAlarmDelete
     * with source 14 for ticket cards or 15 for norsabex cards. Any exception is only logged.
     */
    public static void handleAlarmDelete(Context context, Intent intent) {
        try {
            String fenceId = intent.getStringExtra("id");
            if (TextUtils.isEmpty(fenceId)) {
                AppLog.debug(TAG, "handleAlarmDelete: fenceId is null");
                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                        "handleAlarmDelete fenceId is null");
                return;
            }
            FenceData fenceData = fenceDataMap.get(fenceId);
            if (fenceData == null) {
                AppLog.debug(TAG, "handleAlarmDelete: fenceData is null");
                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                        "handleAlarmDelete v is null");
                return;
            }
            if (fenceId.contains("FLIGHT")) {
                ICardBean iCardBean = CardManagerImpl.getInstance().getICardByCategoryAndId(1, 2, fenceId);
                if (iCardBean == null) {
                    AppLog.debug(TAG, "leaveFence: iCardBean is null");
                    return;
                }
                FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
                if (ticket == null) {
                    AppLog.debug(TAG, "leaveFence: ticket is null or ticket"
                            + ".getTicketArrivalTimeMillis() > System.currentTimeMillis()");
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "handleAlarmDelete ticket is null:"+fenceId);
                    return;
                }
                // The comparison here is with the start enter time, as in the norsabex branch,
                // even though the log text mentions the end time.
                if (System.currentTimeMillis() < fenceData.getStartEnterTime()) {
                    AppLog.debug(TAG, "realHandleAlarmDelete: System.currentTimeMillis() < fenceData.getEndEnterTime()");
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "handleAlarmDelete arriveTime less than current:"+fenceId);
                    return;
                }
                realHandleAlarmDelete(context, ticket.getTicketArrivalTimeMillis(), fenceId, 14);
            } else {
                NorsabexFlightBean norsabexData = findNorsabexBean(context, fenceId);
                if (norsabexData == null) {
                    AppLog.debug(TAG, "handleAlarmDelete: norsabexData is null");
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "handleAlarmDelete no norsabex:"+fenceId);
                    return;
                }
                if (System.currentTimeMillis() < fenceData.getStartEnterTime()) {
                    AppLog.debug(TAG, "realHandleAlarmDelete: System.currentTimeMillis() < "
                            + "fenceData.getStartEnterTime()");
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "handleAlarmDelete less than enterFenceTime:"+fenceId);
                    return;
                }
                realHandleAlarmDelete(context, FlightBeanUtils.getDestTimeInMillis(norsabexData), fenceId, 15);
            }
        } catch (Exception e) {
            AppLog.error(TAG, "alarmDelete: " + e.getMessage());
        }
    }

    /**
     * Registers a fence for a norsabex card. The duplicate check uses the fenceId argument, while
     * the registration itself uses the bean's card id. A card whose destination time is more than
     * an hour in the past is rejected. Otherwise the coordinates are resolved and the fence is
     * registered on an IO task.
     */
    public static void registerNorsabexFence(Context context, String fenceId, NorsabexFlightBean norsabexFlightBean) {
        if (norsabexFlightBean == null || TextUtils.isEmpty(norsabexFlightBean.getCardId())) {
            AppLog.debug(TAG,"cardId is empty");
            return;
        }
        boolean registered = registeredFences.getOrDefault(fenceId, false);
        if(registered){
            AppLog.debug(TAG,"has register:"+fenceId);
            return;
        }
        final String dataId = UUID.randomUUID().toString();
        AppLog.debug(TAG, "registerFence norsabex cardId = " + fenceId+",dataId:"+dataId);
        // The expiration time is the destination time plus one hour, minus now. A destination 30
        // minutes ago gives 1800000 ms. A destination 61 minutes ago gives a negative value and is
        // rejected.
        if(FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean)+3600000L - System.currentTimeMillis() < 0){
            AppLog.debug(TAG, "registerFence norsabex time invalid,dataId:"+dataId);
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "norsabexRegister:"+norsabexFlightBean.getCardId()+norsabexFlightBean.getFlightNo()+",norsabex time invalid:"+dataId);
            return ;
        }
        // The lookup and registration run as an IO task, so this method returns before
        // registeredFences is updated. Two quick calls can therefore both pass the duplicate
        // check.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                final String destAirportName = norsabexFlightBean.getDestAirportName();
                AppLog.debug(TAG, "norsabex isEndFlightTimeRangeValidated,dataId:"+dataId);
                if (TextUtils.isEmpty(destAirportName)) {
                    AppLog.warn(TAG, "norsabex destAirportName is empty,dataId:"+dataId);
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "norsabexRegister:"+norsabexFlightBean.getCardId()+norsabexFlightBean.getFlightNo()+",destAirportName is empty:"+dataId);
                    return;
                }
                // A cached position skips geocoding. A failed geocode is not cached, so the next
                // attempt tries again.
                AiePosition aiePosition = positionCache.get(destAirportName);
                if (aiePosition == null) {
                    Address aport = FlightBeanUtils.name2Location(context, destAirportName);
                    AppLog.debug(TAG, "registerFence norsabex:  dataId:"+dataId);
                    if (aport == null) {
                        ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                "norsabexRegister:"+norsabexFlightBean.getCardId()+","+norsabexFlightBean.getFlightNo()+",name2Location fail:"+dataId);
                        return;
                    }
                    aiePosition = new AiePosition(aport.getLatitude(), aport.getLongitude());
                    positionCache.put(destAirportName, aiePosition);
                }
                AppLog.debug(TAG,"registerFence norsabex endAirPortCode:"+norsabexFlightBean.getDestAirportCode());
                // A predefined airport shape is sent with coordinate system 1. The generated
                // circle is sent with 2. Stay time is 60000 ms, and the action is the one the
                // fence intent will carry.
                registerFenceDirect(norsabexFlightBean.getCardId(),(AirportFenceMapping.getAirportFences().containsKey(norsabexFlightBean.getDestAirportCode()))?
                        (String) AirportFenceMapping.getAirportFences().get(norsabexFlightBean.getDestAirportCode()): getFenceCenter(aiePosition.lat, aiePosition.lng),
                        FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean)+3600000L - System.currentTimeMillis(),
                        "com.vivo.assistant",
                        "com.vivo.intelliengine.airport_fence", 60 * 1000,
                        AirportFenceMapping.getAirportFences().containsKey(norsabexFlightBean.getDestAirportCode())?1:2,
                        dataId);
            }
        });
    }
    /**
     * Registers a fence for a ticket card under "FLIGHT_" plus the card id. The expiration is one
     * hour after arrival. The fence center is the ticket's end-city coordinates, parsed on an IO
     * task, unless the airport has a predefined shape.
     */
    public static void registerFlightFence(final FlightTicket flightTicket, ICardBean cardBean) {
        final String dataId = UUID.randomUUID().toString();
        AppLog.debug(TAG,"registerFenceid："+flightTicket.ticketId+",dataId:"+dataId);
        if(cardBean == null){
            AppLog.warn(TAG, "registerFence flightTicket or cardBean is null dataId:"+dataId);
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "flightTicket or cardBean is null:"+dataId);
            return;
        }
        AppLog.debug(TAG, "registerFence begin id："+flightTicket.ticketId+",flightNumber:"+flightTicket.flightNumber+",dataId:"+dataId);
        // Same one-hour rule as the norsabex path. Arrival 20 min ago gives an expiration of
        // 2400000 ms; arrival 61 min ago is rejected.
        if(flightTicket.getTicketArrivalTimeMillis()+3600000L - System.currentTimeMillis() < 0){
            AppLog.warn(TAG, "registerFence flight time invalid,dataId:"+dataId);
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "flightRegister:"+flightTicket.ticketId+","+flightTicket.flightNumber+",flight time invalid:"+dataId);
            return ;
        }
        // The "FLIGHT_" prefix is what every later fenceId.contains("FLIGHT") test uses to pick
        // the ticket-card path over the norsabex path.
        final String fenceId = "FLIGHT_"+cardBean.getCardId();
        // The duplicate check runs only after the time check, and it uses the same prefixed id
        // that registerFenceRequest stores.
        boolean registered =  registeredFences.getOrDefault(fenceId, false);
        if(registered){
            AppLog.debug(TAG,"has register:"+fenceId);
            return;
        }
        // As on the norsabex path, the registration mark is set later on the IO thread, not before
        // this method returns.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                boolean isEndLocOK = true;
                double lng = 0;
                double lat = 0;
                try {
                    isEndLocOK = TravelTicketHelper.areBothValid(flightTicket.endCityLatitude,flightTicket.endCityLongitude);
                    if(!isEndLocOK){
                        AppLog.debug(TAG, "registerFence isEndLocOK:"+isEndLocOK+",dataId:"+dataId);
                        ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                "flightRegister:"+flightTicket.ticketId+","+flightTicket.flightNumber+",loc invalid:"+dataId);
                        return ;
                    }
                    // If either parse throws, the catch block only logs the error. The coordinate
                    // that failed stays 0, and the zero check below then rejects it.
                    lng = Double.parseDouble(flightTicket.endCityLongitude);
                    lat = Double.parseDouble(flightTicket.endCityLatitude);
                } catch (NumberFormatException e) {
                    AppLog.error(TAG, "registerFence NumberFormatException dataId:"+dataId);
                }
                // A latitude or longitude of exactly 0 is treated as unset and rejected, just like
                // out-of-range values.
                if (lat < -90 || lat > 90 || lng < -180 || lng > 180 || lat == 0 || lng == 0) {
                    AppLog.warn(TAG, "registerFence INVALID dataId:"+dataId);
                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                            "flightRegister:"+flightTicket.ticketId+","+flightTicket.flightNumber+",loc parsError:" + dataId);
                    return;
                }
                AppLog.debug(TAG,"registerFence endAirPortCode:"+flightTicket.endAirPortCode);
                // Uses the same predefined-shape-or-circle choice and the same coordinate-system
                // rule as the norsabex path.
                registerFenceDirect(fenceId,(AirportFenceMapping.getAirportFences().containsKey(flightTicket.endAirPortCode))?(String) AirportFenceMapping.getAirportFences().get(flightTicket.endAirPortCode):getFenceCenter(lat,lng),
                        flightTicket.getTicketArrivalTimeMillis()+3600000L - System.currentTimeMillis(),
                        "com.vivo.assistant",
                        "com.vivo.intelliengine.airport_fence", 60 * 1000,
                        (AirportFenceMapping.getAirportFences().containsKey(flightTicket.endAirPortCode)?1:2),dataId);
            }
        });
    }

    /**
     * Decides, from one location fix, whether the user has left the destination airport. If the
     * fix is more than 3000 from the airport, leaveFence runs with the given source. If it is
     * near, or the fix fails, a new alarm is set 5 minutes later. This repeats until the user is
     * away or an hour has passed since arrival.
     */
    public static void realHandleAlarmDelete(Context context, long arriveTime, String fenceId,int source) {
        AppLog.debug(TAG, "realHandleAlarmDelete: arriveTime = " + arriveTime + ", fenceId = "
                + fenceId+", source = "+source);
        // One hour after arrival, the method returns without requesting a location or setting an
        // alarm, which ends the re-check loop. For example, arrival at T and a call at T+70 min
        // does nothing.
        if (System.currentTimeMillis() >= arriveTime + 3600000L) {
            AppLog.debug(TAG, "realHandleAlarmDelete: System.currentTimeMillis() >= ticket"
                    + ".getTicketArrivalTimeMillis() + MAXIMUM_CARD_DELETION_TIME_THRESHOLD");
            return;
        }
        SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation("fl", new ILocationCallback() {
                    @Override
                    public void onLocFail(int code) {
                        AppLog.debug(TAG, "onLocFail: "+code);
                        // A failed fix is treated as "still near", so the check is retried in
                        // 300000 ms.
                        FlightAlarmManager.getInstance().setFenceAlarm(context, "com.vivo.intelliengine.airport_fence_leave_airport",
                                System.currentTimeMillis() + 300000L,
                                fenceId, fenceId.contains("FLIGHT") ? 0 : 1);
                        ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                "5min_onLocFail:"+fenceId);
                    }

                    @Override
                    public void onLocSuccess(Location location) {
                        AppLog.debug(TAG, "onLocSuccess");
                        if (fenceId.contains("FLIGHT")) {
                            // The ticket is read again inside the callback, so a card deleted
                            // while the location was pending stops here.
                            FlightTicket flightTicket = getFlightTicket(fenceId);
                            boolean isEndLocOK = true;
                            if(flightTicket!= null){
                                isEndLocOK = TravelTicketHelper.areBothValid(flightTicket.endCityLatitude,flightTicket.endCityLongitude);
                            }else {
                                AppLog.debug(TAG,"flightTicket is NULL!");
                                isEndLocOK = false;
                            }
                            if(!isEndLocOK ){
                                AppLog.debug(TAG, "realHandleAlarmDelete isEndLocOK:"+isEndLocOK+",dataId:"+fenceId);
                                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                        "flightRegister:"+(flightTicket != null
                                                ? flightTicket.ticketId+","+flightTicket.flightNumber : "null")
                                                +",loc invalid:"+fenceId);
                                return ;
                            }
                            double endAirPortLongitude = Double.parseDouble(flightTicket.endCityLongitude);
                            double endAirPortLatitude = Double.parseDouble(flightTicket.endCityLatitude);
                            if (!FlightTriggerSortUtils.isNearAirport(
                                    location, endAirPortLongitude, endAirPortLatitude,3000)) {
                                // leaveFence checks the arrival time again before deleting the
                                // card.
                                leaveFenceForSource(context, fenceId,source);
                            } else {
                                FlightAlarmManager.getInstance().setFenceAlarm(context,
                                        "com.vivo.intelliengine.airport_fence_leave_airport",
                                        System.currentTimeMillis() + 300000L,
                                        fenceId, fenceId.contains("FLIGHT") ? 0 : 1);
                            }
                        } else {
                            NorsabexFlightBean norsabexFlightBean = findNorsabexBean(context, fenceId);
                            if(norsabexFlightBean == null){
                                AppLog.debug(TAG, "realHandleAlarmDelete norsabexData is null");
                                return  ;
                            }
                            String name = norsabexFlightBean.getDestAirportName();
                            AppLog.debug(TAG, "realHandleAlarmDelete isEndFlightTimeRangeValidated,dataId:"+fenceId);
                            if (TextUtils.isEmpty(name)) {
                                AppLog.warn(TAG, "realHandleAlarmDelete destAirportName is empty,dataId:"+fenceId);
                                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                        "norsabexRegister:"+norsabexFlightBean.getCardId()+","+norsabexFlightBean.getFlightNo()+",destAirportName is empty:"+fenceId);
                                return;
                            }
                            // This uses the same cache and geocoding fallback as
                            // registerNorsabexFence, so a name resolved at registration is reused
                            // here.
                            AiePosition airportPos = positionCache.get(norsabexFlightBean.getDestAirportName());
                            if (airportPos == null) {
                                Address aport = FlightBeanUtils.name2Location(context,
                                        norsabexFlightBean.getDestAirportName());
                                if (aport == null) {
                                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                                            "norsabexRegister:"+norsabexFlightBean.getCardId()+norsabexFlightBean.getFlightNo()+",name2Location fail:"+fenceId);
                                    return;
                                }
                                airportPos = new AiePosition(aport.getLatitude(), aport.getLongitude());
                                positionCache.put(norsabexFlightBean.getDestAirportName(), airportPos);
                            }
                            if(!FlightTriggerSortUtils.isNearAirport(location,airportPos
                                    .getLongitude(),airportPos.getLatitude(),3000)){
                                leaveFenceForSource(context, fenceId,source);
                            }else{
                                FlightAlarmManager.getInstance().setFenceAlarm(context,
                                        "com.vivo.intelliengine.airport_fence_leave_airport",
                                        System.currentTimeMillis() + 300000L,
                                        fenceId, fenceId.contains("FLIGHT") ? 0 : 1);
                            }
                        }
                    }
                });
    }

    /**
     * Sends one fence registration to the awareness SDK under "assistant_" plus fenceId. An empty
     * payload is rejected before any request is made. The id is marked registered only when the
     * result code is 200.
     */
    public static void registerFenceRequest(@NotNull String fenceId, String payload,
                                            long expirationTime, String pkgName, @NotNull String action, long stayTime, int coordinateSystem, String dataId) {
        AppLog.debug(TAG, "registerFence fenceId = " + fenceId
                + ", expirationTime = " + expirationTime+",dataId="+dataId+",coordinateSystem:"+coordinateSystem+",fenceShape:"+payload);
        if (TextUtils.isEmpty(payload)) {
            AppLog.debug(TAG, "registerFence fenceShape is empty,dataId="+dataId);
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "registerFail:"+fenceId+",fenceShape is empty:"+dataId);
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            // The ability id differs from the one deleteFenceByCardId uses to remove a fence.
            json.put("abilityId", "0010-1_5_1");
            json.put("params", buildGeoFenceParams("assistant_"+fenceId, payload,
                    expirationTime, pkgName, action, stayTime, coordinateSystem));
            // This report is logged before the request is sent. A request entry without a matching
            // response entry therefore shows that the call did not return normally.
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "registerSucc:"+fenceId+"request:"+dataId);
            ResponseResult result = ((AwarenessFrame) AISdkManager.useAwareness()).syncRequest(json.toString());
            AppLog.debug(TAG, "registerFence ret = " + result+",dataId="+dataId+",payload:"+json);
            // Any non-200 code leaves the id unmarked, so a later call to registerFlightFence or
            // registerNorsabexFence will try again.
            if(result != null && result.getCode() == 200){
                registeredFences.put(fenceId,true);
            }
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "registerSucc:"+fenceId+"response,"+result.getCode()+":"+dataId

            );
        } catch (Exception e) {
            AppLog.error(TAG, "registerFence paramsGen error:" + e.getMessage());
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                    "registerFail:"+fenceId+"response,"+e.getMessage()+":"+dataId);
        }
    }

    /**
     * Builds the "geoFence" params: the fence shape as a JSON string, timing values, and a
     * pendingIntent holding one intent with the given action and package, which is what the fence
     * fires. It returns null if building fails.
     */
    public static JSONObject buildGeoFenceParams(String fenceId,
                                                  String fenceShape, long expirationTime, String pkgName, String action, long stayTime, int coordinateSystem) {
        try {
            JSONObject params = new JSONObject();
            JSONObject geoFence = new JSONObject();
            geoFence.put("expirationTime", expirationTime);
            geoFence.put("fenceId", fenceId);
            // The shape is stored as a string of JSON text, not as a nested object.
            geoFence.put("fenceShape", fenceShape);
            geoFence.put("initTrigger", 10);
            geoFence.put("notificationInterval", 0);
            geoFence.put("pkgName", pkgName);
            geoFence.put("stayTime", stayTime);
            geoFence.put("transitionType", 0);
            geoFence.put("coordinateSystem",coordinateSystem);

            JSONObject pendingIntent = new JSONObject();
            pendingIntent.put("flag", 167772160);
            pendingIntent.put("requestCode", 0);
            pendingIntent.put("type", 1);

            JSONObject intents = new JSONObject();
            intents.put("action", action);
            intents.put("flags", 0);
            intents.put("package", pkgName);

            JSONArray intentArray = new JSONArray();
            intentArray.put(intents);
            pendingIntent.put("intents", intentArray);
            geoFence.put("pendingIntent", pendingIntent);
            params.put("geoFence", geoFence);
            return params;
        } catch (Exception e) {
            AppLog.debug(TAG, "paramsGen error:" + e.getMessage());
        }
        return null;
    }
    /**
     * Reports the times of a card deletion, with the differences in whole minutes truncated by
     * long division. For example, entry 12.5 minutes after arrival reports 12. With no FenceData,
     * both fence times are 0, so enterFenceDiffTime is roughly minus the arrival time in minutes.
     */
    public static void reportFlightLeaveAirport(String cardId,int source,long arriveTime,long deleteTime){
        try {
            JSONObject json = new JSONObject();
            FenceData fenceData = fenceDataMap.get(cardId);
            long enterFenceTime = fenceData == null?0: fenceData.getStartEnterTime();
            long leaveFenceTime = fenceData == null?0: fenceData.getEndEnterTime();
            json.putOpt("cardId", cardId);
            json.putOpt("source",source);
            json.putOpt("arriveTime", arriveTime);
            json.putOpt("enterFenceTime",enterFenceTime);
            json.putOpt("leaveFenceTime",leaveFenceTime);
            json.putOpt("deleteTime", deleteTime);
            json.putOpt("enterFenceDiffTime", (enterFenceTime - arriveTime)/(60*1000));
            json.putOpt("deleteCardDiffTime", (deleteTime - arriveTime)/(60*1000));
            json.putOpt("leaveFenceDiffTime", (leaveFenceTime - enterFenceTime)/(60*1000));
            AppLog.debug(TAG,"reportFlightLeaveAirport:"+json);
            ErrorBuryingPoint.reportError("FLIGHT", "reportFlightLeaveAirport", "client",json.toString());
        } catch (JSONException e) {
            AppLog.error(TAG,"reportFlightLeaveAirport e:"+e.getMessage());
        }
    }
}
