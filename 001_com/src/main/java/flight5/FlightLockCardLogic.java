/*
 * Drives the flight lock-screen card through its life: tryTriggerStartNotification schedules a
 * start-notification alarm, handleSendStartNotification shows the card when that alarm fires,
 * showLockCardWhenArrival re-shows it with baggage data after landing, and the cancel methods
 * remove it. Every show and cancel goes through the FlightDataManager singleton under the tag
 * "FLIGHT", keyed by the ticket id. Time checks compare against departure or arrival, and all but
 * setAlarmAfterArrival add FlightDataManager.timeOffset to the device clock. The arrival path
 * hands over to FlightAlarmLogic, which gets an alarm one hour after arrival.
 */
package flight5;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import app.log3.JoviLog;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import flight4.FlightDataManager;
import usecase.AndroidUseCase;

public class FlightLockCardLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightLockCardLogic";

    public FlightLockCardLogic() {
    }

    /**
     * 行程结束后取消展示
     */
    public void cancelLockCardAfterArrival(int noificationId) {
        JoviLog.debug(TAG, "[FlightAlarm]cancelLockCardAfterArrival, id=" + noificationId);
        // Cancels the notification whose tag is "FLIGHT" and whose id is the given one;
        // cancelLockCardWhenDepart below does exactly the same call.
        FlightDataManager.getInstance().cancelNotificationByTag("FLIGHT", noificationId);
    }

    /**
     * 起飞时取消锁屏卡片
     */
    public void cancelLockCardWhenDepart(int noificationId) {
        JoviLog.debug(TAG, "[FlightAlarm]cancelLockCardWhenDepart, id=" + noificationId);
        FlightDataManager.getInstance().cancelNotificationByTag("FLIGHT", noificationId);
    }

    /**
     * Runs when the start-notification alarm fires: it loads the ticket by database row id, drops
     * stale tickets, and then starts the heart-beat listener and posts the card. Any exception is
     * logged and swallowed, so the caller never sees a failure.
     */
    public void handleSendStartNotification(int id) {

        FlightTicket flightTicket = FlightTicketDao.queryTicketByFlightInfo("_id = " + id);
        try {
            if (flightTicket == null) {
                JoviLog.debug(TAG, "handleSendStartNotification,Due to invalidate ticket");
                return;
            }

            // Adjusted clock: with departure at 10:00 and an adjusted time of 10:01, the method
            // returns without posting anything; at exactly 10:00 it still posts.
            long currentTime = System.currentTimeMillis() + FlightDataManager.timeOffset;
            if (currentTime > flightTicket.getTicketDepartureTimeMillis()) {
                JoviLog.debug(TAG, "[FlightAlarm][handleSendStartNotification] depart time is past");
                return;
            }
            JoviLog.debug(TAG, "[FlightAlarm][handleSendStartNotification],id = " + id + ",thread =" + Thread.currentThread().getName() +
                            ",currentTime=" + TimeUtils.formatDateOfMillis(currentTime) + ",startTime=" + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis())
            );

            // The listener starts before the notification is sent, so an exception here also skips
            // sendFlightNotification.
            getUseCase(HeartBeatLogic.class).startHeartBeatListener(flightTicket);

            FlightDataManager.getInstance().sendFlightNotification(flightTicket);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "handleSendStartNotification,Exception:", e);
        }
    }

    /**
     * 设置行程之后重新展示
     */
    public void setAlarmAfterArrival(@NonNull FlightTicket flightTicket, String source) {

        // Uses the plain device clock without timeOffset. An alarm is set only inside the window
        // arrival <= now <= arrival + 3600000 ms (one hour). For example, with arrival at 12:00, a
        // call at 12:20 schedules the alarm for 13:00, while calls at 11:50 or 13:05 do nothing.
        long currentTime = System.currentTimeMillis();
        long targetTimeLimit = flightTicket.getTicketArrivalTimeMillis() + 3600000L;

        if (currentTime < flightTicket.getTicketArrivalTimeMillis()) {
            JoviLog.debug(TAG, "[FlightAlarm]setAlarmAfterArrival, Due to less than arrival time!");
            return;
        }

        if (currentTime > targetTimeLimit) {
            //如果当前已经超出了规定时间限制的话，那么没必要在设置alarm了
            JoviLog.debug(TAG, "[FlightAlarm]setAlarmAfterArrival, Due to larger than arrival 1h!");
            return;
        }

        JoviLog.debug(TAG,
                "setAlarmAfterArrival," + "ticketId = " + flightTicket.ticketId + ",source = " + source);
        // The alarm time is the end of the window itself, arrival plus one hour, keyed by
        // ticketId.
        getUseCase(FlightAlarmLogic.class).setFlightAlarmAfterArrival(targetTimeLimit,
                flightTicket.ticketId);

    }

    /**
     * 到达后展示行李信息锁屏卡片
     */
    public void showLockCardWhenArrival(@NonNull ICardBean cardBean) {
        try {
            // A payload that is not a FlightTicket throws ClassCastException here, which the catch
            // below logs.
            FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
            if (flightTicket == null) {
                JoviLog.debug(TAG, "[showLockCardWhenArrival][Warning]Due to invalidate ticket");
                return;
            }
            // The arrival card exists only to show the baggage carousel, so a ticket with no
            // baggageNumber is never shown.
            if (TextUtils.isEmpty(flightTicket.baggageNumber)) {
                JoviLog.debug(TAG, "[showLockCardWhenArrival] not show for invalid baggage");
                return;
            }

            long currentTime = System.currentTimeMillis() + FlightDataManager.timeOffset;
            JoviLog.debug(TAG, "[showLockCardWhenArrival],id = " + flightTicket.ticketId +
                    ",currentTime=" + TimeUtils.formatDateOfMillis(currentTime) + ",arrivalTime=" + TimeUtils.formatDateOfMillis(flightTicket.getTicketArrivalTimeMillis()));

            long targetTimeLimit = flightTicket.getTicketArrivalTimeMillis() + 3600000L;

            // Only the upper bound is checked here, so a call before arrival still shows the card;
            // setAlarmAfterArrival then returns early because its clock is before arrival.
            if (currentTime > targetTimeLimit) {
                JoviLog.debug(TAG, "[showLockCardWhenArrival] after arrival 1h time is past");
                return;
            }
            FlightDataManager.getInstance().notifyMirafen("FLIGHT", flightTicket.ticketId, "FLIGHT");
            // Shows first, then schedules the follow-up alarm at arrival + 1h through
            // FlightAlarmLogic.
            setAlarmAfterArrival(flightTicket, "showLockCardWhenArrival");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "error", e);
        }
    }

    /**
     * Asks TravelTicketHelper for the remind time, based on the overseas/GAT flag and the
     * departure time. An alarm is set only when the result is positive; zero or a negative value
     * means no alarm and no log.
     */
    public void tryTriggerStartNotification(FlightTicket ticket, String source) {
        if (ticket == null) {
            JoviLog.debug(TAG, "[FlightAlarm][tryTriggerStartNotification] invalidate ticket");
            return;
        }

        long depart = ticket.getTicketDepartureTimeMillis();
        long startNotificationTime = TravelTicketHelper.getRemindTime(ticket.isFlightOverseasOrGAT(), depart);
        if (startNotificationTime > 0) {
            JoviLog.debug(TAG, "[FlightAlarm][tryTriggerStartNotification] startNotificationTime=" + TimeUtils.formatDateOfMillis(startNotificationTime)
                            + " depart=" + TimeUtils.formatDateOfMillis(depart) + " source=" + source
            );
            getUseCase(FlightAlarmLogic.class).setStartNotificationAlarm(startNotificationTime,
                    ticket.ticketId);
        }

    }

}
