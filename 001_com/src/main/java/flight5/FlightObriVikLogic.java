/*
 * Decides when and under which type a flight notification is sent for a FlightTicket, based on
 * distance to the start airport, time to departure or arrival, flight status strings and push
 * events. Location checks flow from checkArrivalAsync through requestLocation and
 * sendReachStartAirportOrStationObriVikNotification to doWhenReachStartAirport. The set…Remind
 * methods compute remind times and hand them to FlightAlarmManager, and the handle… and
 * sendObriVik…Remind methods react to pushes and alarms. Every send in this class ends in
 * sendObriVikNotification, which checks isDelByUser before FlightObriVikManager sends. Most guards
 * first ask FlightObriVikManager.isObriVikNotificationSent by ticket id and type string. Shared
 * state is the captured appContext and the FlightDataManager singleton's isFlightSelected flag,
 * timeOffset and corrected time.
 */
package flight5;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.agreement.ErrorBuryingPoint;
import app.card6.FlightTriggerSortUtils;
import app.card6.FlightUtils;
import app.flight3.FlightObriVikManager;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.FlightAlarmManager;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import flight.time.FlightTimeUtil;
import flight2.LocationProps;
import flight3.AlertTimeWindow;
import flight4.FlightDataManager;
import app.resource.ResourceUtils;
import usecase.AndroidUseCase;

import java.util.List;

/**
 * Extending AndroidUseCase supplies getUseCase, which handlePushBaggageObriVikNotification uses to
 * reach FlightLockCardLogic.
 */
public class FlightObriVikLogic extends AndroidUseCase {
    /**
     * Every JoviLog call in this class passes this tag.
     */
    public final String logTag = "FlightModule--FlightObriVikLogic";

    public FlightObriVikLogic() {
        // The app context is captured once, at construction, and later used for "obrivik" version
        // checks.
        appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    /**
     * Checks each flight card in turn and sends the arrival-station notice for tickets whose
     * departure coordinates are near the given location. Filters run in order: no payload, not
     * reach-remind eligible, invalid start coordinates, arrival-station notice already sent. Only
     * a ticket that passes all four reaches the distance test.
     */
    public final void sendReachStartAirportOrStationObriVikNotification(Location location) {
        List<ICardBean> flightCardContent = FlightUtils.getFlightCards();
        // A null list and an empty list are treated alike: nothing is checked and nothing is sent.
        if (flightCardContent == null || flightCardContent.isEmpty()) {
            JoviLog.debug(logTag, "no avail flight cards");
            return;
        }
        for (ICardBean iCardBean : flightCardContent) {
            final FlightTicket info = (FlightTicket) iCardBean.getCardInfoSerializable();
            if (info == null) {
                continue;
            }
            if (!isReachRemindEligible(iCardBean)) {
                JoviLog.debug(logTag, "sendReachStartAirportOrStationObriVikNotification,ticketId = " + info.ticketId + ",ticket status is invalidated or timeRange" +
                        " is invalidated,continue");
                continue;
            }
            // The coordinates are strings. They are parsed with Double.parseDouble only inside the
            // try below, so a parse failure there is logged and the loop moves on to the next
            // card.
            if (!TravelTicketHelper.areBothValid(info.startCityLatitude, info.startCityLongitude)) {
                JoviLog.debug(logTag, "sendReachStartAirportOrStationObriVikNotification,ticketId = " + info.ticketId + ",location is invalid!");
                continue;
            }
            // The sent-once check uses the same type literal that doWhenReachStartAirport passes
            // on, so once that notice is recorded this ticket is skipped on later location
            // updates.
            if (FlightObriVikManager.getInstance().isObriVikNotificationSent(info.ticketId,
                    "flight_arrival_station_obrivik_notification", false)) {
                JoviLog.debug(logTag, "sendReachStartAirportOrStationObriVikNotification,notificationId = " + "_" + info.ticketId + " has " +
                        "send, not send again");
                continue;
            }
            try {
                // isNearAirport takes longitude before latitude, the reverse of the order in the
                // coordinate check above. 1500 is passed as its last argument.
                if (FlightTriggerSortUtils.isNearAirport(location, Double.parseDouble(info.startCityLongitude),
                        Double.parseDouble(info.startCityLatitude), 1500)) {
                    doWhenReachStartAirport(info);
                    // This runs after doWhenReachStartAirport returns, whether or not the send
                    // succeeded, because that method returns nothing and catches its own
                    // exceptions.
                    FlightDataManager.getInstance().clearObriVikNotice(info.ticketId);
                } else {
                    JoviLog.debug(logTag, "sendReachStartAirportOrStationObriVikNotification,ticketId = " + info.ticketId + ",not reach start airport " +
                            "or train station");
                }
            } catch (Exception e) {
                // Catching here keeps one bad ticket from stopping the checks of the cards after
                // it.
                JoviLog.error(logTag, "sendReachStartAirportOrStationObriVikNotification failed, " + e.getMessage());
            }
        }
    }

    /**
     * Returns true only when operateType is neither 3 (isMask) nor 1 (isTransfer) and travelStatus
     * is not 11 (isEnd). For example, operateType 2 with travelStatus 5 gives true, and
     * operateType 1 gives false. A card without payload gives false.
     */
    public final boolean isOperateTypeValid(@NonNull ICardBean iCardBean) {
        FlightTicket info = (FlightTicket) iCardBean.getCardInfoSerializable();
        if (info == null) {
            JoviLog.verbose(logTag, "ticket is null");
            return false;
        }
        boolean isMask = info.operateType == 3;
        boolean isEnd = info.travelStatus == 11;
        boolean isTransfer = info.operateType == 1;

        return !(isMask || isEnd || isTransfer);
    }

    /**
     * True only when the current time lies strictly between 6 hours and 45 minutes before
     * departure. For a departure at 12:00, the open window runs from 06:00 to 11:15, and exactly
     * 11:15 gives false. This method reads raw system time without FlightDataManager.timeOffset.
     */
    public final boolean isInReachRemindTimeRange(ICardBean iCardBean) {
        long currentTime = System.currentTimeMillis();
        FlightTicket info = (FlightTicket) iCardBean.getCardInfoSerializable();
        if (info != null) {
            long departureTime = info.getTicketDepartureTimeMillis();
            // Despite its name, plus6Hour holds the departure time minus 21600000 ms (6 h). With a
            // departure time of 0 both bounds are negative, so the range never matches.
            long plus6Hour = departureTime - 21600000L;
            long relativeStartTime = departureTime - 2700000L;
            return currentTime > plus6Hour && currentTime < relativeStartTime;
        }
        return false;
    }

    /**
     * The time check runs first. A card without payload therefore returns false there without
     * reaching the verbose log in isOperateTypeValid.
     */
    public final boolean isReachRemindEligible(ICardBean iCardBean) {
        return isInReachRemindTimeRange(iCardBean) && isOperateTypeValid(iCardBean);
    }

    /**
     * When LocationProps reports location enabled, the argument is discarded and replaced by a
     * "network" Location built from LocationProps' latitude and longitude strings. Otherwise the
     * argument is used as given.
     */
    public final void requestLocation(Location location) {
        try {
            if (LocationProps.isLocationEnabled()) {
                location = new Location("network");
                // Only SecurityException is caught below, so a NumberFormatException from parsing
                // these strings propagates to the caller.
                location.setLatitude(Double.parseDouble(LocationProps.getLatitude()));
                location.setLongitude(Double.parseDouble(LocationProps.getLongitude()));
            }
            // A null location here can only come from the argument, since the branch above always
            // builds a non-null one.
            if (location == null) {
                JoviLog.debug(logTag, "requestLocation,location is null,return");
                return;
            }
            sendReachStartAirportOrStationObriVikNotification(location);
        } catch (SecurityException securityException) {
            JoviLog.errorWithThrowable(logTag, "requestLocation SecurityException: ", securityException);
        }
    }

    /**
     * Set once in the constructor and read by the "obrivik" version checks. Some methods instead
     * take a Context argument or fetch the app context again.
     */
    public Context appContext;

    /**
     * When "obrivik" is supported, the caller's type is discarded and replaced by the type
     * TravelTicketHelper resolves, so the literal types passed by callers only take effect on
     * other versions. Returns false for a null ticket, a ticketId of zero or below, a type the
     * user deleted, or a failed send.
     */
    public final boolean sendObriVikNotification(final FlightTicket info, String type) {
        if (info == null) {
            JoviLog.debug(logTag, "sendObriVikNotification,ticket is null,return");
            return false;
        }
        if (info.ticketId <= 0) {
            JoviLog.debug(logTag, "sendObriVikNotification,ticketId = " + info.ticketId + " is valid,return");
            return false;
        }
        // The version check runs on every call, so the resolved type can differ between calls if
        // TravelTicketHelper's result changes for the same ticket.
        if (VersionSupportUtils.isSupport(appContext, "obrivik")) {
            type = TravelTicketHelper.getObriVikNotificationType(appContext, info);
            JoviLog.info(logTag, "transfer Notification Type = " + type + "," + "policyType");
        }
        // result stays false when the notice is found deleted by the user, so callers cannot tell
        // a suppressed send from a failed one.
        boolean result = false;
        // The deletion check uses the resolved type, so a deletion recorded under the caller's
        // literal type does not block a send on "obrivik" versions.
        if (!isDelByUser(type, info.ticketId)) {
            // The boolean from FlightObriVikManager.sendNotification is returned unchanged.
            result = FlightObriVikManager.getInstance().sendNotification(info, type);
        }
        JoviLog.debug(logTag, "sendObriVikNotification,," + "notificationId = " + type + "_" + info.ticketId + ",operateType = "
                + info.operateType
                + ",travelStatus = " + info.travelStatus + ",sendObriVikResult = " + result);
        return result;
    }

    /**
     * Picks at most one notice for a freshly created card. The first matching branch wins, so the
     * order of the branches is the order of priority. info must not be null, because it is
     * dereferenced at once.
     */
    public void sendObriVikWhenCreateNewCard(FlightTicket info) {
        // Time left to departure uses FlightDataManager's corrected time, not
        // System.currentTimeMillis. It is negative once departure has passed.
        long time2Start = info.getTicketDepartureTimeMillis() - FlightDataManager.getInstance().getCorrectedTime();
        JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard time to depart: " + time2Start);
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // Arrived means the status code is not "QX", the arrival time is positive, and the
        // corrected time is at or after arrival. For an arrival at 10:00, a corrected time of
        // 10:00 already counts as arrived.
        final boolean isArrival = !"QX".equals(info.flightStatusCode) &&
                info.getTicketArrivalTimeMillis() > 0 && FlightDataManager.getInstance().getCorrectedTime() -
                info.getTicketArrivalTimeMillis() >= 0;
        // On "obrivik" versions every status and time branch below is skipped. The type resolved
        // here is then resolved again inside sendObriVikNotification.
        if (VersionSupportUtils.isSupport(context, "obrivik")) {
            String type = TravelTicketHelper.getObriVikNotificationType(context, info);
            sendObriVikNotification(info, type);
        } else if ("DT".equals(info.flightStatusCode) || isArrival) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard, arrive");
            FlightDataManager.getInstance().handleTicketDone(info);
        } else if ("QF".equals(info.flightStatusCode)) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard, take off");
            sendObriVikNotification(info, "flight_take_off_obrivik_notification");
        } else if (context.getResources().getString(R.string.flight_status_boarding_end).equals(info.flightSubStatus) && FlightUtils.isSupportBoardingEndObrivik()) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard, end boarding");
            sendObriVikNotification(info, "flight_boarding_end_obrivik_notification");
        } else if (context.getResources().getString(R.string.flight_status_boarding_start).equals(info.flightSubStatus)
                || context.getResources().getString(R.string.flight_status_boarding).equals(info.flightSubStatus)
                || context.getResources().getString(R.string.flight_status_urged_boarding).equals(info.flightSubStatus)) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard, start boarding");
            sendObriVikNotification(info, "flight_boarding_start_obrivik_notification");
        } else if (time2Start > 0 && time2Start <= 2700000L) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard, check in overdue");
            sendObriVikNotification(info, "flight_check_in_overdue_obrivik_notification");
        } else if (time2Start > 0 && time2Start <= 14400000L) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard,  nearby airport");
            sendObriVikNotification(info, "flight_arrival_station_obrivik_notification");
        } else if (time2Start > 0 && time2Start <= 43200000L) {
            JoviLog.debug(logTag, "sendObriVikWhenCreateNewCard,  12h departure");
            sendObriVikNotification(info, "flight_departure_obrivik_notification");
        }
    }

    /**
     * Schedules the check-in overdue alarm for the window FlightTimeUtil finds nearest to now.
     * sourceType is logged as the ticket id and is passed on as one. The source argument is only
     * logged.
     */
    public void setFlightCheckInOverdueRemind(String source) {
        long currentTimeMillis = System.currentTimeMillis();
        AlertTimeWindow alertTimeWindow = FlightTimeUtil.getNearestCheckInOverdueTime(currentTimeMillis);
        long localRemindTimeMillis = alertTimeWindow.getAlertTime();
        // Too late means now is past the effective time minus 45 minutes. For an effective time of
        // 12:00 and now 11:20, 11:20 is past 11:15, so no alarm is set and only the scene state is
        // updated.
        if (currentTimeMillis > alertTimeWindow.getEffectiveTime() - 2700000L) {
            JoviLog.debug(logTag, "setFlightCheckInOverdueRemind,ticketId = " + alertTimeWindow.sourceType + ",no need to set alarm,return");
            FlightDataManager.getInstance().updateSceneState(alertTimeWindow.sourceType);
        } else if (localRemindTimeMillis == 0) {
            JoviLog.debug(logTag, "setFlightCheckInOverdueRemind,ticketId = " + alertTimeWindow.sourceType + ",remindTimeMillis is 0,return");
        } else {
            JoviLog.debug(logTag, "setFlightCheckInOverdueRemind,source = " + source + ",ticketId = " + alertTimeWindow.sourceType +
                    ",currentTime = " + TimeUtils.formatDateOfMillis(currentTimeMillis) + ",departTime = " +
                    TimeUtils.formatDateOfMillis(alertTimeWindow.getEffectiveTime()) + ",remindTime = " + TimeUtils.formatDateOfMillis
                            (localRemindTimeMillis));
            // A negative remind time reaches this branch too. It is logged but sets no alarm.
            if (localRemindTimeMillis > 0) {
                FlightAlarmManager.getInstance().setFlightCheckInOverdueAlarm(alertTimeWindow.sourceType, localRemindTimeMillis);
            }
        }
    }


    /**
     * Sets the reach-airport alarm for a ticket when flights are selected, the departure time is
     * positive and not yet passed under the offset clock. A departure exactly at the current time
     * still passes, because the check is strictly greater-than.
     */
    public void setSendObriVikReachAirportRemind(FlightTicket flightTicket, String source) {
        if (flightTicket == null) {
            return;
        }
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(logTag, "setSendObriVikReachAirportRemind,isTravelSelect = false,return");
            return;
        }
        if (flightTicket.getTicketDepartureTimeMillis() <= 0) {
            JoviLog.debug(logTag, "setSendObriVikReachAirport,ticketId = " + flightTicket.ticketId + ",startTime is empty,return");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
        if (currentTimeMillis > flightTicket.getTicketDepartureTimeMillis()) {
            JoviLog.debug(logTag, "setSendObriVikReachAirportRemind,ticketId = " + flightTicket.ticketId + ",currentTime larger than " +
                    "departTime,return");
            return;
        }
        long departTime = flightTicket.getTicketDepartureTimeMillis();
        // TravelTicketHelper derives the remind time from the departure time. The alarm is keyed
        // by ticketId, and this method schedules it without a sent-once check.
        long remindTime = TravelTicketHelper.getRemindTimeBeforeStart(departTime);
        JoviLog.debug(logTag, "setSendObriVikReachAirportRemind,ticketId = " + flightTicket.ticketId + ",source = " + source + ",currentTime = "
                + TimeUtils.formatDateOfMillis(currentTimeMillis)
                + ",departTime = " + TimeUtils.formatDateOfMillis(departTime) + ",remindTime = " + TimeUtils.formatDateOfMillis(remindTime));
        FlightAlarmManager.getInstance().setObriVikReachAirportNotificationAlarm(remindTime, flightTicket.ticketId);
    }

    /**
     * Sets the departure reminder alarm only when more than 12 hours remain. For example, 13 hours
     * left proceeds and exactly 12 hours returns.
     */
    public void setSendObriVikStartRemind(FlightTicket flightTicket, String source) {
        if (flightTicket == null) {
            return;
        }
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(logTag, "setSendObriVikStartRemind,isTravelSelect = false,return");
            return;
        }
        long time2Start = flightTicket.getTicketDepartureTimeMillis() - FlightDataManager.getInstance().getCorrectedTime();
        // This check runs before the empty-start-time check. A departure time of 0 gives a
        // negative time2Start, so such a ticket returns here with the 12-hour log message.
        if (time2Start <= 43200000L) {
            JoviLog.debug(logTag, "setSendObriVikStartRemind to takeoff time is not more than 12 hours");
            return;
        }
        if (flightTicket.getTicketDepartureTimeMillis() <= 0) {
            JoviLog.debug(logTag, "setSendObriVikStartRemind,ticketId = " + flightTicket.ticketId + ",startTime is empty,return");
            return;
        }
        // The guard below uses System.currentTimeMillis plus timeOffset, while time2Start above
        // uses getCorrectedTime. These are two separate clock readings.
        long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
        if (currentTimeMillis > flightTicket.getTicketDepartureTimeMillis()) {
            JoviLog.debug(logTag, "setSendObriVikStartRemind,ticketId = " + flightTicket.ticketId + ",currentTime larger than " +
                    "departTime,return");
            return;
        }
        long departTime = flightTicket.getTicketDepartureTimeMillis();
        long remindTime = TravelTicketHelper.getRemindTimeBeforeDeparture(departTime);
        JoviLog.debug(logTag, "setSendObriVikStartRemind,ticketId = " + flightTicket.ticketId + ",source = " + source + ",currentTime = " +
                TimeUtils.formatDateOfMillis(currentTimeMillis) +
                ",departTime = " + TimeUtils.formatDateOfMillis(departTime) + ",remindTime = " + TimeUtils.formatDateOfMillis(remindTime));
        FlightAlarmManager.getInstance().setObriVikStartNotificationAlarm(remindTime, flightTicket.ticketId);
    }

    /**
     * Does nothing while flights are not selected. A null location falls back to ISdkLocate's
     * inner location.
     */
    public void checkArrivalAsync(final Location location, final String source) {
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(logTag, "checkArrivalAsync,flight switch is false,return");
            return;
        }
        Location tmpLocation;
        if (location == null) {
            // The inner location may itself be null. requestLocation then returns without
            // checking, unless LocationProps supplies a location.
            tmpLocation = SdkServiceRegistry.getService(ISdkLocate.class).getInnerLocation();
        } else {
            tmpLocation = location;
        }
        JoviLog.debug(logTag, "checkArrivalAsync,source = " + source);
        requestLocation(tmpLocation);
    }

    /**
     * Removes the stored notices of the 15 listed types for this ticket in one call. The list
     * mixes the older type names with those sent on "obrivik" versions.
     */
    public void deleteSuperMMKV(FlightTicket flightTicket) {
        if (flightTicket == null) {
            JoviLog.debug(logTag, "deleteSuperMMKV,ticket is null,return");
            return;
        }
        String[] types = new String[]{
                "flight_purchase_trigger_obrivik_notification",
                "flight_departure_obrivik_notification",
                "flight_arrival_station_obrivik_notification",
                "flight_check_in_overdue_obrivik_notification",
                "flight_boarding_gate_change_obrivik_notification",
                "flight_baggage_obrivik_notification",
                "flight_change_obrivik_notification",
                "flight_cancel_obrivik_notification",
                "flight_delay_obrivik_notification",
                "flight_waitgo_notification",
                "flight_dept_terminal_change_notification",
                "flight_bag_change_notification",
                "flight_arrived_dest_notication",
                "flight_boarding_urge_notification",
                "flight_depature_less_5h_notification"
        };
        FlightObriVikManager.getInstance().removeObriVikNotifications(flightTicket.ticketId, types);
    }

    /**
     * The ticket lookup only confirms that the ticket exists. The deletion itself goes by
     * ticketId, and notificationType is used only to build the delete id.
     */
    public void deleteObriVikNotification(int ticketId, String notificationType, String source) {
        FlightTicket ticket = FlightTicketDao.queryTicketByFlightInfo("_id = " + ticketId);
        if (ticket == null) {
            JoviLog.debug(logTag, "deleteObriVikNotification,ticketId = " + ticketId + ",ticket is null,return");
            return;
        }
        // Despite its name, sendObriVikResult holds the result of deleteObriVik.
        boolean sendObriVikResult = FlightObriVikManager.getInstance().deleteObriVik(ticketId);
        final String deleteNotificationId = FlightObriVikManager.getInstance().buildDeleteNotificationId(ticketId, notificationType);
        JoviLog.debug(logTag, "deleteObriVikNotification,deleteNotificationId = " + deleteNotificationId + ",deleteObriVikResult = " +
                "" + sendObriVikResult + ",source = " + source);
        // Reporting and the written delete id happen only when deleteObriVik succeeded.
        if (sendObriVikResult) {
            String result = ResourceUtils.getString(R.string.notranslate_flight_obrivik_delete_info);
            ErrorBuryingPoint.reportError("fl", result, "client",
                    "FLIGHT_" + ticketId + "source : " + source);
            FlightObriVikManager.getInstance().writeNotificationId(deleteNotificationId, true);
        }
    }

    /**
     * Sends the check-in overdue notice once per ticket, and only while departure is ahead. It
     * does not send if either boarding notice has already gone out. Exceptions inside are logged,
     * not rethrown.
     */
    public void doWhenFlightCheckInOverdue(int ticketId) {
        FlightTicket flightTicket = FlightTicketDao.queryTicketByFlightInfo("_id = " + ticketId);
        if (flightTicket == null) {
            return;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            if (currentTimeMillis > flightTicket.getTicketDepartureTimeMillis()) {
                JoviLog.debug(logTag, "doWhenFlightCheckInOverdue,ticketId = " + ticketId + ",depart time is past,return");
                return;
            }
            boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId,
                    "flight_check_in_overdue_obrivik_notification", false);
            if (isSendObriVikNotification) {
                JoviLog.debug(logTag, "doWhenFlightCheckInOverdue,notificationType = " + "flight_check_in_overdue_obrivik_notification" +
                        "_" + ticketId + " has send,return");
                return;
            }

            // Without boarding-end support only the boarding-start notice blocks this send. With
            // it, either boarding notice blocks it, and the first query is simply repeated inside
            // the OR.
            boolean isSendObriVikBoard = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId,
                    "flight_boarding_start_obrivik_notification", false);
            if (FlightUtils.isSupportBoardingEndObrivik()) {
                isSendObriVikBoard = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId, "flight_boarding_start_obrivik_notification", false)
                        || FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId, "flight_boarding_end_obrivik_notification", false);
            }
            if (isSendObriVikBoard) {
                JoviLog.debug(logTag, "doWhenFlightCheckInOverdue,notificationType = " + "flight_check_in_overdue_obrivik_notification" +
                        "_" + ticketId + " has " + "send boarding notification, not send CheckInOverdue notification");
                return;
            }
            JoviLog.debug(logTag, "doWhenFlightCheckInOverdue,ticketId = " + ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis(currentTimeMillis) + ",departTime = "
                    + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()) + ",boardingGate = " + flightTicket.boardingGate
                    + ",boardingGateChange = " + flightTicket.boardingGateChange);
            // An empty boarding gate skips the send, but the scene state below is still updated.
            // Once the guards above pass, the scene is marked either way.
            if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                sendObriVikNotification(flightTicket, "flight_check_in_overdue_obrivik_notification");
            }
            FlightDataManager.getInstance().updateSceneState(flightTicket.ticketId);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "doWhenFlightCheckInOverdue, Exception:", e);
        }
    }

    /**
     * Catching here means an exception in the send never reaches
     * sendReachStartAirportOrStationObriVikNotification. That method then still clears the notice.
     */
    public void doWhenReachStartAirport(@NonNull FlightTicket flightTicket) {
        try {
            JoviLog.debug(logTag, "doWhenReachStartAirport,ticketId = " + flightTicket.ticketId +
                    ",currentTime = " + TimeUtils.formatDateOfMillis(System.currentTimeMillis() + FlightDataManager.timeOffset) +
                    ",departTime = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()) +
                    ",ticketCheckNumber = " + flightTicket.ticketCheckNumber);
            sendObriVikNotification(flightTicket, "flight_arrival_station_obrivik_notification");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "doWhenReachStartAirport, Exception:", e);
        }
    }

    /**
     * A delay notice is dropped once the arrival-station notice has gone out. Every other tag,
     * including an empty one, goes straight to sendObriVikNotification.
     */
    public void handleFlightStatusChangeObriVikNotification(@NonNull FlightTicket flightTicket, String tag) {
        boolean isReachNoticed = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId, "flight_arrival_station_obrivik_notification", false);
        if (TextUtils.equals("flight_delay_obrivik_notification", tag) && isReachNoticed) {
            JoviLog.debug(logTag, "handleFlightStatusChangeObriVikNotification,ticketId = " + flightTicket.ticketId + ",have arrived near the airport,not send flight delay");
            return;
        }
        JoviLog.debug(logTag, "handleFlightStatusChangeObriVikNotification,notificationId = " + tag + "_" + flightTicket.ticketId);
        sendObriVikNotification(flightTicket, tag);
    }

    /**
     * Sends the baggage notice in the hour after arrival when a baggage number is known. It also
     * sets the after-arrival lock-card alarm.
     */
    public void handlePushBaggageObriVikNotification(@NonNull FlightTicket flightTicket) {
        String type = "flight_baggage_obrivik_notification";
        boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                "flight_baggage_obrivik_notification", false);
        // An already sent baggage notice is sent again only when baggageNumberChange is true.
        if (isSendObriVikNotification && !flightTicket.baggageNumberChange) {
            JoviLog.debug(logTag, "handlePushBaggageObriVikNotification," + "flight_baggage_obrivik_notification" + "_" + flightTicket
                    .ticketId + " has send,not send again,return");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
        long arrivalTime = flightTicket.getTicketArrivalTimeMillis();
        // Both bounds are inclusive. For an arrival at 10:00 the window runs from 10:00 to 11:00.
        // With an arrival time of 0 the window lies at the epoch and never matches.
        boolean isValidTimeAfterArrivalOneHour = currentTimeMillis >= arrivalTime && currentTimeMillis <= arrivalTime + 3600000L;
        JoviLog.debug(logTag, "handlePushBaggageObriVikNotification,ticketId = " + flightTicket.ticketId + ",currentTime = " + TimeUtils
                .formatDateOfMillis
                        (currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(arrivalTime) + ",isValidTimeAfterArrivalOneHour = "
                + isValidTimeAfterArrivalOneHour + ",baggageNumber = " + flightTicket.baggageNumber + ",baggageNumberChange = " + flightTicket
                .baggageNumberChange);
        if (isValidTimeAfterArrivalOneHour && !TextUtils.isEmpty(flightTicket.baggageNumber)) {
            if (VersionSupportUtils.isSupport(appContext, "obrivik") && flightTicket.baggageNumberChange) {
                type = "flight_bag_change_notification";
            }
            sendObriVikNotification(flightTicket, type);
            // The lock-card alarm is set only after a send attempt inside the window, whatever
            // that send returned.
            FlightLockCardLogic lockCardLogic = getUseCase(FlightLockCardLogic.class);
            lockCardLogic.setAlarmAfterArrival(flightTicket, "handlePushBaggageObriVikNotification");
        }
    }

    /**
     * Sends the boarding-gate notice. An already sent check-in overdue notice blocks it unless
     * boardingGateChange is true.
     */
    public void handlePushBoardingGateOrChangeObriVikNotification(@NonNull FlightTicket flightTicket) {
        String notificationType = "flight_check_in_overdue_obrivik_notification";
        boolean isSendOverObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId, notificationType, false);
        if (!flightTicket.boardingGateChange && isSendOverObriVikNotification) {
            JoviLog.debug(logTag, "handlePushBoardingGateOrChangeObriVikNotification," + "notificationType = " + notificationType + "_" +
                    flightTicket.ticketId + " has send," + "return");
            return;
        }
        boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                "flight_arrival_station_obrivik_notification", false);
        long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
        long departureTime = flightTicket.getTicketDepartureTimeMillis();
        // Both bounds are inclusive. For a departure at 12:00 this holds from 11:15 through 12:00,
        // and after departure it is false.
        boolean isBeforeTakeOffFortyFiveMinutes = currentTimeMillis >= departureTime - 2700000L && currentTimeMillis <=
                departureTime;
        // The type is switched only after the sent-once check above, which looked at the check-in
        // overdue type.
        notificationType = "flight_boarding_gate_change_obrivik_notification";
        JoviLog.debug(logTag, "handlePushBoardingGateOrChangeObriVikNotification,ticketId = " + flightTicket.ticketId +
                ",isSendArrivalStationObriVikNotification = " + isSendObriVikNotification + ",isBeforeTakeOffFortyFiveMinutes = " +
                isBeforeTakeOffFortyFiveMinutes
                + ",currentTime = " + TimeUtils.formatDateOfMillis(currentTimeMillis) + ",departureTime = "
                + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()) + ",boardingGate = " + flightTicket.boardingGate
                + ",boardingGateChange = " + flightTicket.boardingGateChange +
                ",notificationType = " + notificationType);

        if (TextUtils.isEmpty(notificationType)) {
            return;
        }
        //已发送到达出发站通知或处于起飞前45min内时，才发送登机口通知
        if (isSendObriVikNotification || isBeforeTakeOffFortyFiveMinutes) {
            // On "obrivik" versions the type comes from getFlightPolicyType, and a boarding gate is
            // not required.
            if (VersionSupportUtils.isSupport(appContext, "obrivik")) {
                notificationType = TravelTicketHelper.getFlightPolicyType(appContext, flightTicket);
                sendObriVikNotification(flightTicket, notificationType);
                return;
            }
            if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                sendObriVikNotification(flightTicket, notificationType);
                JoviLog.debug(logTag, "board change: " + notificationType);
            }
        }
    }

    /**
     * Sends the boarding-end notice once, and only when flightSubStatus equals the localized
     * boarding-end string. context must not be null, since it supplies that string.
     */
    public void handlePushEndBoardingObriVikNotification(Context context, @NonNull FlightTicket flightTicket) {
        try {
            boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                    "flight_boarding_end_obrivik_notification", false);
            if (isSendObriVikNotification) {
                JoviLog.debug(logTag, "TYPE_FLIGHT_END_BOARDING_NOTIFICATION," + "flight_boarding_end_obrivik_notification" + "_" +
                        flightTicket.ticketId + " has send,not send again,return");
                return;
            }
            // currentTimeMillis is only used in the log line below.
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(logTag, "handlePushEndBoardingObriVikNotification,ticketId = " + flightTicket.ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis
                    (currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketArrivalTimeMillis()) +
                    ",flightSubStatus = " + flightTicket.flightSubStatus);
            if (TextUtils.isEmpty(flightTicket.flightSubStatus)) {
                JoviLog.debug(logTag, "ticket.flightSubStatus is empty");
                return;
            }
            if (context.getResources().getString(R.string.flight_status_boarding_end).equals(flightTicket.flightSubStatus)) {
                sendObriVikNotification(flightTicket, "flight_boarding_end_obrivik_notification");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handlePushEndBoardingObriVikNotification,Exception", e);
        }
    }

    /**
     * The sent-once check looks only at the boarding-start type. So once that notice is recorded,
     * an urged-boarding status later sends nothing through this method, including on "obrivik"
     * versions.
     */
    public void handlePushStartBoardingObriVikNotification(Context context, @NonNull FlightTicket flightTicket) {
        try {
            boolean isSendObriVikNotification =
                    FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                            "flight_boarding_start_obrivik_notification", false);
            if (isSendObriVikNotification) {
                JoviLog.debug(logTag, "TYPE_FLIGHT_START_BOARDING_NOTIFICATION," + "flight_boarding_start_obrivik_notification" + "_" +
                        flightTicket.ticketId + " has send,not send again,return");
                return;
            }
            // currentTimeMillis is only used in the log line below.
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(logTag, "handlePushStartBoardingObriVikNotification,ticketId = " + flightTicket.ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis
                    (currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketArrivalTimeMillis()) +
                    ",flightSubStatus = " + flightTicket.flightSubStatus);
            if (TextUtils.isEmpty(flightTicket.flightSubStatus)) {
                JoviLog.debug(logTag, "ticket.flightSubStatus is empty");
                return;
            }
            // On "obrivik" versions, urged boarding gets its own type. Otherwise the start,
            // boarding and urged sub-statuses all map to the boarding-start type.
            if (VersionSupportUtils.isSupport(context, "obrivik")) {
                JoviLog.debug(logTag, "handlePushStartBoardingObriVikNotification isSupportNewUi");
                if (context.getResources().getString(R.string.flight_status_boarding_start).equals(flightTicket.flightSubStatus) || context
                        .getResources().getString(R.string.flight_status_boarding).equals(flightTicket.flightSubStatus)) {
                    sendObriVikNotification(flightTicket, "flight_boarding_start_obrivik_notification");
                } else if (context.getResources().getString(R.string.flight_status_urged_boarding).equals(flightTicket.flightSubStatus)) {
                    sendObriVikNotification(flightTicket, "flight_boarding_urge_notification");
                }
            } else {
                if (context.getResources().getString(R.string.flight_status_boarding_start).equals(flightTicket.flightSubStatus) || context
                        .getResources().getString(R.string.flight_status_boarding).equals(flightTicket.flightSubStatus) || context
                        .getResources().getString(R.string.flight_status_urged_boarding).equals(flightTicket.flightSubStatus)) {
                    sendObriVikNotification(flightTicket, "flight_boarding_start_obrivik_notification");
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handlePushStartBoardingObriVikNotification,Exception", e);
        }
    }

    /**
     * Sends the take-off notice once per ticket, with no status or time condition beyond the
     * sent-once check.
     */
    public void handlePushTakeOffObriVikNotification(@NonNull FlightTicket flightTicket) {
        JoviLog.debug(logTag, "handlePushTakeOffObriVikNotification");
        try {
            boolean isSendObriVikNotification
                    = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                    "flight_take_off_obrivik_notification", false);
            if (isSendObriVikNotification) {
                JoviLog.debug(logTag, "TYPE_FLIGHT_TAKE_OFF_NOTIFICATION," + "flight_take_off_obrivik_notification" + "_" +
                        flightTicket.ticketId + " has send,not send again,return");
                return;
            }
            // currentTimeMillis is only used in the log line below.
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(logTag, "handlePushTakeOffObriVikNotification,ticketId = " + flightTicket.ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis
                    (currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketArrivalTimeMillis()));
            sendObriVikNotification(flightTicket, "flight_take_off_obrivik_notification");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handlePushTakeOffObriVikNotification,Exception", e);
        }
    }

    /**
     * On other versions this method does nothing. Exceptions from the minutes lookup or the send
     * are logged here.
     */
    public void handlePushTerminalChangeObriVikNotification(@NonNull FlightTicket flightTicket) {
        try {
            if (VersionSupportUtils.isSupport(appContext, "obrivik")) {
                int minutesToDeparture = TravelTicketHelper.getMinutesToDeparture(flightTicket);
                // Sent only on "obrivik" versions with more than 300 minutes (5 h) to departure.
                // Exactly 300 minutes is not sent. This method has no sent-once check of its own.
                boolean outHoursToTakeOff = minutesToDeparture > 300;
                if (outHoursToTakeOff) {
                    String notificationType = "flight_dept_terminal_change_notification";
                    sendObriVikNotification(flightTicket, notificationType);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handlePushTerminalChangeObriVikNotification,Exception", e);
        }
    }

    public void handlePushTimeChangeObriVikNotification(@NonNull FlightTicket flightTicket, String notificationType) {
        JoviLog.debug(logTag, "handlePushTimeChangeObriVikNotification notificationType ： " + notificationType);
        try {
            // currentTimeMillis is only used in the log line below.
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(logTag, "handlePushTimeChangeObriVikNotification," + "ticketId = " + flightTicket.ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis(currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(flightTicket
                    .getTicketArrivalTimeMillis()));
            // An empty type is skipped. Any other type is passed on unchanged, subject to the
            // replacement in sendObriVikNotification.
            if (TextUtils.isEmpty(notificationType)) {
                JoviLog.debug(logTag, "notificationType is empty ,not send");
                return;
            }
            sendObriVikNotification(flightTicket, notificationType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handlePushTimeChangeObriVikNotification,Exception", e);
        }
    }

    /**
     * Sends the departure reminder for a ticket looked up as card "FLIGHT_" + ticketId. It sends
     * nothing once departure has passed or any later-stage notice in typeArr has gone out.
     * Exceptions are logged, not rethrown.
     */
    public void handleSendObriVikStartRemind(int ticketId, boolean isFlightPlanStatus) {
        try {
            String relativeId = "FLIGHT_" + ticketId;
            // The card lookup passes 1 and 2 along with the relative id. A missing card ends the
            // method before any time check.
            ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, relativeId);
            if (iCardBean == null) {
                JoviLog.debug(logTag, "iCardBean is null");
                return;
            }
            FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
            if (flightTicket == null) {
                JoviLog.verbose(logTag, "ticket is null");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            if (currentTimeMillis > flightTicket.getTicketDepartureTimeMillis()) {
                JoviLog.debug(logTag, "handleSendObriVikStartRemind," + "ticketId = " + ticketId + ",depart time is past,return");
                return;
            }
            // Default list of later-stage types. Any one of them already sent stops the departure
            // reminder.
            String[] typeArr = new String[]{
                    "flight_arrival_station_obrivik_notification",
                    "flight_check_in_overdue_obrivik_notification",
                    "flight_boarding_gate_change_obrivik_notification",
                    "flight_baggage_obrivik_notification",
                    "flight_boarding_start_obrivik_notification",
                    "flight_take_off_obrivik_notification"};
            if (FlightUtils.isSupportBoardingEndObrivik()) {
                JoviLog.debug(logTag, "handleSendObriVikStartRemind isSupportBoardingEndObrivik");
                typeArr = new String[]{
                        "flight_arrival_station_obrivik_notification",
                        "flight_check_in_overdue_obrivik_notification",
                        "flight_boarding_gate_change_obrivik_notification",
                        "flight_baggage_obrivik_notification",
                        "flight_boarding_start_obrivik_notification",
                        "flight_boarding_end_obrivik_notification",
                        "flight_take_off_obrivik_notification"};
            }

            // On "obrivik" versions this list replaces both lists above.
            if (VersionSupportUtils.isSupport(appContext, "obrivik")) {
                typeArr = new String[]{
                        "flight_waitgo_notification",
                        "flight_dept_terminal_change_notification",
                        "flight_depature_less_5h_notification",
                        "flight_check_in_overdue_obrivik_notification",
                        "flight_boarding_gate_change_obrivik_notification",
                        "flight_bag_change_notification",
                        "flight_boarding_start_obrivik_notification",
                        "flight_boarding_urge_notification",
                        "flight_boarding_end_obrivik_notification",
                        "flight_take_off_obrivik_notification",
                        "flight_arrived_dest_notication"};
            }
            // Returns on the first type found sent, so the order of typeArr only affects which
            // type is logged.
            for (String SUPER_X_NOTIFICATION_TYPE_ITEM : typeArr) {
                boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId, SUPER_X_NOTIFICATION_TYPE_ITEM, false);
                if (isSendObriVikNotification) {
                    JoviLog.debug(logTag, "handleSendObriVikStartRemind,notificationType = " + SUPER_X_NOTIFICATION_TYPE_ITEM + "_" + ticketId + " has" +
                            " send,return");
                    return;
                }
            }

            JoviLog.debug(logTag, "handleSendObriVikStartRemind," + "ticketId = " + ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis(currentTimeMillis) + ",departTime = "
                    + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis())
                    + ",isFlightPlanStatus = " + isFlightPlanStatus);
            // The departure-notice state is read before the version check, though only the
            // non-"obrivik" branch uses it.
            boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                    "flight_departure_obrivik_notification", false);
            // Only non-"obrivik" versions send here. A departure notice already sent is sent again
            // only when isFlightPlanStatus is true.
            if (!VersionSupportUtils.isSupport(appContext, "obrivik")) {
                if (!isSendObriVikNotification || isFlightPlanStatus) {
                    sendObriVikNotification(flightTicket, "flight_departure_obrivik_notification");
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handleSendObriVikStartRemind,Exception:", e);
        }

    }

    /**
     * Unlike handlePushBaggageObriVikNotification, this path has no time window after arrival and
     * sets no lock-card alarm. It needs only a non-empty baggage number.
     */
    public void handleTriggerBaggageObriVikNotification(@NonNull FlightTicket flightTicket) {
        String type = "flight_baggage_obrivik_notification";
        try {
            boolean isSendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(flightTicket.ticketId,
                    "flight_baggage_obrivik_notification", false);
            // As with the push path, an already sent baggage notice is repeated only when the
            // baggage number changed.
            if (isSendObriVikNotification && !flightTicket.baggageNumberChange) {
                JoviLog.debug(logTag, "handleTriggerBaggageObriVikNotification," + "flight_baggage_obrivik_notification"
                        + "_" + flightTicket.ticketId + " has send,not send again,return");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(logTag, "handleTriggerBaggageObriVikNotification,ticketId = " + flightTicket.ticketId + ",currentTime = "
                    + TimeUtils.formatDateOfMillis
                    (currentTimeMillis) + ",arrivalTime = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketArrivalTimeMillis()) +
                    ",baggageNumber = " + flightTicket.baggageNumber + ",baggageNumberChange = " + flightTicket.baggageNumberChange);
            if (TextUtils.isEmpty(flightTicket.baggageNumber)) {
                return;
            }
            if (VersionSupportUtils.isSupport(appContext, "obrivik")) {
                // When "obrivik" is supported, sendObriVikNotification replaces this type with the
                // one TravelTicketHelper resolves.
                type = flightTicket.baggageNumberChange ? "flight_bag_change_notification"
                        : "flight_arrival_station_obrivik_notification";
            }
            // Any exception from the send is caught below and logged.
            sendObriVikNotification(flightTicket, type);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(logTag, "handleTriggerBaggageObriVikNotification,Exception", e);
        }
    }

    // The single-notice sends FlightDataManager offers, each handed to the handler of its stage.
    public void sendObriVikCheckInRemind(@NonNull FlightTicket flightTicket) {
        // Only the ticket id is passed on, so the ticket is read again from FlightTicketDao rather
        // than taken from the argument.
        doWhenFlightCheckInOverdue(flightTicket.ticketId);
    }

    public void sendObriVikBoardingRemind(@NonNull FlightTicket flightTicket) {
        // Uses the captured appContext for the sub-status strings rather than a caller-supplied
        // Context.
        handlePushStartBoardingObriVikNotification(appContext, flightTicket);
    }

    public void sendObriVikTakeOffRemind(Context context, @NonNull FlightTicket flightTicket) {
        // Forwards to the take-off handler with its sent-once check.
        handlePushTakeOffObriVikNotification(flightTicket);
    }

    // An arrived flight's notice is its baggage notice, as in sendObriVikWhenCreateNewCard.
    public void sendObriVikArriveRemind(Context context, @NonNull FlightTicket flightTicket) {
        handleTriggerBaggageObriVikNotification(flightTicket);
    }

    public void sendObriVikBaggageRemind(@NonNull FlightTicket flightTicket) {
        // Goes through the time-windowed push path, which also sets the after-arrival lock-card
        // alarm.
        handlePushBaggageObriVikNotification(flightTicket);
    }

    public void sendObriVikGateChangeRemind(@NonNull FlightTicket flightTicket) {
        // Forwards to the boarding-gate handler and its 45-minute and arrival-station rules.
        handlePushBoardingGateOrChangeObriVikNotification(flightTicket);
    }

    // The departure reminder of the trip.
    public void sendObriVikTravelRemind(@NonNull FlightTicket flightTicket) {
        // Passing false means an already sent departure notice is not repeated.
        handleSendObriVikStartRemind(flightTicket.ticketId, false);
    }

    // Sends again the latest notice already sent for the ticket; none sent leaves it as is.
    public void refreshObriVikNotification(FlightTicket flightTicket) {
        if (flightTicket != null) {
            // An empty current type is dropped by handlePushTimeChangeObriVikNotification, so a
            // ticket with no notice sent yet is left unchanged.
            handlePushTimeChangeObriVikNotification(flightTicket, FlightUtils.getCurrentObriVikNotificationType(flightTicket.ticketId));
        }
    }

    /**
     * True when FlightObriVikManager holds the delete key TravelTicketHelper builds from ticketId
     * and type. The key depends on the type, so a deletion under one type does not block another
     * type. In this class, sendObriVikNotification is its only caller.
     */
    public final boolean isDelByUser(String type, int ticketId) {
        String typeObriVik = TravelTicketHelper.getDeleteSuperKey(ticketId, type);
        boolean isCheckObrivikDel = FlightObriVikManager.getInstance().hasNotificationId(typeObriVik);
        JoviLog.debug(logTag, "isDelByUser isCheckObrivikDel:" + isCheckObrivikDel);
        return isCheckObrivikDel;
    }


}
