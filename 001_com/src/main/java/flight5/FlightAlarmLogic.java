/*
 * Turns flight ticket state into alarms and reacts when those alarms fire, leaving the scheduling
 * itself to FlightAlarmManager and ticket and card bookkeeping to FlightDataManager. Most set and
 * cancel methods first read FlightDataManager's isFlightSelected switch and return when it is off.
 * cancelFlightStartYesterday19GuideAlarm, setFlightStartYesterday19AuthRemind, setRemoveCardAlarm,
 * doWhenArrival and doWhenDepart do not check it themselves. doWhenArrival closes the arrived
 * ticket's card, re-arms the arrival alarm through setArrivalAlarm and sets a leave-airport fence
 * alarm. doWhenDepart reads the ticket from FlightTicketDao and stops its heart beat through the
 * HeartBeatLogic use case.
 */
package flight5;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.AirportFenceController;
import com.vivo.assistant.flight.controller.FlightAlarmManager;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.util.List;

import app.agreement.ErrorBuryingPoint;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import app.card6.FlightUtils;
import flight.time.FlightTimeUtil;
import flight3.TimeWindow;
import flight4.FlightDataManager;
import usecase.AndroidUseCase;

public class FlightAlarmLogic extends AndroidUseCase {
    private static final String TAG = "FlightModule--FlightAlarmLogic";

    /**
     * The handler argument is ignored; nothing is stored.
     */
    public FlightAlarmLogic(Handler handler) {
    }

    /**
     * Each cancel method that checks isFlightSelected leaves existing alarms in place while the
     * switch is off; the id goes to FlightAlarmManager unchanged.
     */
    public void cancelArrivalAlarm(String sourceType, int id) {
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "cancelArrivalAlarm,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "cancelArrivalAlarm,source = " + sourceType + ",requestCode = " + id);
        FlightAlarmManager.getInstance().cancelArrivalAlarm(id);
    }

    public void cancelFlightAlarmAfterArrival(String sourceType, int id) {
        if(!FlightDataManager.getInstance().isFlightSelected){
            JoviLog.debug(TAG, "cancelFlightAlarmAfterArrival,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "cancelFlightAlarmAfterArrival,source = " + sourceType + ",requestCode = " + id);
        FlightAlarmManager.getInstance().cancelAfterArrivalAlarm(id);
    }

    public void cancelFlightDepartRemind(String sourceType, int requestCode) {
        if(!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "cancelFlightDepartRemind,isFlightSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "cancelFlightDepartRemind,id = " + requestCode + ",source = " + sourceType);
        FlightAlarmManager.getInstance().cancelTravelDepartRemind(requestCode);
    }

    /**
     * Unlike the other cancel methods, this runs whether or not the flight switch is on, and it
     * passes sourceType along with the id.
     */
    public void cancelFlightStartYesterday19GuideAlarm(String sourceType, int ticketId) {
        JoviLog.debug(TAG, "cancelFlightStartYesterday19GuideAlarm,source = " + sourceType + ",requestCode = " + ticketId);
        FlightAlarmManager.getInstance().cancelYesterday19ClockNotificationAlarm(sourceType, ticketId);
    }

    public void cancelRemoveNotificationAlarm(String sourceType, int ticketId) {
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "cancelRemoveNotificationAlarm,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "cancelRemoveNotificationAlarm,ticketId = " + ticketId + ",source = " + sourceType);
        FlightAlarmManager.getInstance().cancelFlightNotification(ticketId);
    }

    public void cancelStartNotificationAlarm(String sourceType, int id) {
        if(!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "cancelStartNotificationAlarm,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "cancelStartNotificationAlarm,source = " + sourceType + ",requestCode = " + id);
        FlightAlarmManager.getInstance().cancelStartNotificationAlarm(sourceType, id);
    }

    public void doWhenArrival(int id) {
        // The card is looked up by "FLIGHT_" plus the ticket id, so id 42 gives "FLIGHT_42"; the
        // same key is later passed to the fence alarm.
        String key = "FLIGHT_" + id;
        ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, key);
        if (cardBean == null) {
            JoviLog.debug(TAG, "doWhenArrival,cardBeans is null or empty");
            return;
        }

        JoviLog.debug(TAG, "doWhenArrival id: " + id);
        // The card's serialized info is cast to FlightTicket; when it is null, all handling is
        // skipped and only the final log runs.
        FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
        if (flightTicket != null) {
            FlightDataManager.getInstance().handleTicketDone(flightTicket);
            FlightDataManager.getInstance().handleCardRemove(cardBean);

            // With the arrived ticket's card removed, the arrival alarm is re-armed for whichever
            // arrival is now nearest, subject to the flight switch inside setArrivalAlarm.
            setArrivalAlarm("card_alarm");
            //设置到达时间之后的离开机场fence闹钟
            Context context =SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // No fence alarm is set when the app context is null.
            if (context != null) {
                JoviLog.debug(TAG, "doWhenArrival, set arriveTime+30min alarm");
                // The value is the arrival time plus the threshold from getDefaultThreshold, which
                // is given 30 minutes (1,800,000 ms) as its default; if that default comes back, a
                // 10:00 arrival gives 10:30.
                long fenceRequestCode = flightTicket.getTicketArrivalTimeMillis() + AirportFenceController.getDefaultThreshold(key, flightTicket, null, 30 * 60 * 1000L);
                FlightAlarmManager.getInstance().setFenceAlarm(context, "com.vivo.intelliengine.airport_assistant_leave_airport",
                        fenceRequestCode, key, 0);
            }
        }

        JoviLog.debug(TAG, "doWhenArrival,ticketId = " + id);
    }

    /**
     * Handles the departure alarm: clears reminders and notifications for the ticket, then stops
     * its heart beat. A ticket missing from the database ends it with nothing changed.
     */
    public void doWhenDepart(int ticketId) {
        FlightTicket flightTicket = FlightTicketDao.queryTicketByFlightInfo("_id = " + ticketId);
        if (flightTicket == null) {
            JoviLog.debug(TAG, "doWhenDepart, ticket is null, return");
            return;
        }
        JoviLog.debug(TAG, "doWhenDepart,ticketId = " + ticketId + ",departTimeMills = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()));

        // The overdue check-in notification is cancelled only when the "obrivik" package is not
        // supported on this device.
        if (!VersionSupportUtils.isPackageSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "obrivik")) {
            FlightDataManager.getInstance().cancelObriVikNotification(ticketId,
                    "flight_check_in_overdue_obrivik_notification",
                    "doWhenDepart");
        }
        FlightDataManager.getInstance().handleTicketBag(flightTicket);
        FlightDataManager.getInstance().cancelSceneRemind(ticketId);

        FlightDataManager.getInstance().cancelNotificationWithType(ticketId, 7);
        HeartBeatLogic departNotifier = getUseCase(HeartBeatLogic.class);
        departNotifier.stopHeartBeatListener(flightTicket, "doWhenDepart");

        // The departure trigger is also reported through ErrorBuryingPoint with the ticket id and
        // the formatted departure time.
        ErrorBuryingPoint.reportError("trv",
                ResourceUtils.getString(R.string.notranslate_travel_start_broadcast_trigger),
                "client",
                "ticketId=" + ticketId + "," + "departTimeMills = "
                        + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()));
    }

    public void setArrivalAlarm(String sourceType) {
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "setArrivalAlarm,flight switch off,return");
            return;
        }
        // The nearest arrival is worked out from FlightDataManager's corrected time rather than
        // System.currentTimeMillis, and the window's sourceType serves as the alarm id.
        TimeWindow timeWindow = FlightTimeUtil.getNearestArrivalTime(FlightDataManager.getInstance().getCorrectedTime());
        JoviLog.debug(TAG, "setArrivalAlarm,source = " + sourceType + ",id = " + timeWindow.sourceType + ",arrivalTimeMills = " + TimeUtils.formatDateOfMillis(timeWindow.getEffectiveTime()));
        FlightAlarmManager.getInstance().setArrivalAlarm(timeWindow.sourceType, timeWindow.getEffectiveTime());
    }

    public void setFlightAlarmAfterArrival(long alarmTimeMillis, int ticketId) {
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "setFlightAlarmAfterArrival,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "setFlightAlarmAfterArrival,id=" + ticketId + ",timeMillis = " + TimeUtils.formatDateOfMillis(alarmTimeMillis));
        FlightAlarmManager.getInstance().setFlightAlarmAfterArrival(alarmTimeMillis, ticketId);
    }

    public void setFlightDepartRemind(FlightTicket flightTicket, String sourceType) {
        if(!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "setFlightDepartRemind,isFlightSelect = false,return");
            return;
        }

        if (flightTicket == null) {
            JoviLog.debug(TAG, "setFlightDepartRemind,ticket is null,return");
            return;
        }

        long departTimeMills = flightTicket.getTicketDepartureTimeMillis();
        // No remind is set for a departure time of zero or less, nor for one already past, for
        // example a 09:00 departure checked at 09:05.
        if (departTimeMills <= 0) {
            JoviLog.debug(TAG, "setFlightDepartRemind,ticketId = " + flightTicket.ticketId + ",departTime is zero,return");
            return;
        }

        long currentTimeMills = System.currentTimeMillis();
        if (currentTimeMills > departTimeMills) {
            JoviLog.debug(TAG, "setFlightDepartRemind,ticketId = " + flightTicket.ticketId + ",currentTime larger than departTime,return");
            return;
        }

        JoviLog.debug(TAG, "setFlightDepartRemind,id = " + flightTicket.ticketId + ",source = " + sourceType + ",departTimeMills = " + TimeUtils.formatDateOfMillis(departTimeMills));
        FlightAlarmManager.getInstance().setFlightDepartRemind(departTimeMills, flightTicket.ticketId);
    }

    /**
     * Schedules a notification for the evening before departure; unlike setFlightDepartRemind, it
     * does not check the flight switch.
     */
    public void setFlightStartYesterday19AuthRemind(FlightTicket flightTicket, String sourceType) {
        if (flightTicket == null) {
            JoviLog.debug(TAG, "setFlightStartYesterday19AuthRemind,ticket is null,return");
            return;
        }

        long departTimeMills = flightTicket.getTicketDepartureTimeMillis();
        if (departTimeMills <= 0) {
            JoviLog.debug(TAG, "setFlightStartYesterday19AuthRemind,ticketId = " + flightTicket.ticketId + ",departTime is zero,return");
            return;
        }

        long currentTimeMills = System.currentTimeMillis();
        if (currentTimeMills > departTimeMills) {
            JoviLog.debug(TAG, "setFlightStartYesterday19AuthRemind,ticketId = " + flightTicket.ticketId + ",currentTime larger than departTime,return");
            return;
        }

        JoviLog.debug(TAG, "setFlightStartYesterday19AuthRemind,id = " + flightTicket.ticketId + ",source = " + sourceType + ",departTimeMills = " + TimeUtils.formatDateOfMillis(departTimeMills));
        // The alarm time comes from DateFormatUtils.getPreviousEveningMillis on the departure
        // time; if that moment is now or already past, no alarm is set even though departure is
        // still ahead.
        long yesterday19ClockTime = DateFormatUtils.getPreviousEveningMillis(departTimeMills);

        if (yesterday19ClockTime <= currentTimeMills) {
            JoviLog.debug(TAG, "setFlightStartYesterday19AuthRemind,ticketId = " + flightTicket.ticketId + "," +
                    "currentTime larger than yesterday19clockTime,return");
            return;
        }

        FlightAlarmManager.getInstance().setYesterday19ClockNotificationAlarm(yesterday19ClockTime, flightTicket.ticketId);
    }

    /**
     * A positive deleteCardTimeMills schedules that exact time; zero or less picks the earliest
     * removeCardTime across all flight cards.
     */
    public void setRemoveCardAlarm(long deleteCardTimeMills, String sourceType) {
        List<ICardBean> notifications = FlightUtils.getFlightCardBeans();
        // A null or empty card list schedules nothing, even when a positive time is given.
        if (notifications == null || notifications.size() <= 0) {
            JoviLog.debug(TAG, "setRemoveCardAlarm,notifications is null or size is 0,return: " + sourceType);
            return;
        }

        // The ticket id comes from the first card whose removeCardTime equals the given time; with
        // no match, the alarm is still set, with ticket id 0.
        if (deleteCardTimeMills > 0) {
            int ticketId = 0;
            for(ICardBean notification : notifications) {
                FlightTicket flightTicket = (FlightTicket) notification.getCardInfoSerializable();
                if (flightTicket != null && deleteCardTimeMills == flightTicket.removeCardTime) {
                    ticketId = flightTicket.ticketId;
                    break;
                }
            }
            JoviLog.debug(TAG, "setRemoveCardAlarm11,ticketId = " + ticketId + ",deleteCardTimeMillis = " + TimeUtils.formatDateOfMillis(deleteCardTimeMills) + ",source = " + sourceType);
            FlightAlarmManager.getInstance().setCancelFlightNotificationAlarm(ticketId, deleteCardTimeMills);
            return;
        }

        // The first card seeds the minimum when it has ticket info, so its ticket is used when no
        // other card is earlier.
        FlightTicket ticket = (FlightTicket) notifications.get(0).getCardInfoSerializable();
        long minRemoveTime = ticket != null ? ticket.removeCardTime : Long.MAX_VALUE;
        int ticketId = ticket != null ? ticket.ticketId : 0;
        // The <= comparison lets a later card win ties, so removeCardTime values 500, 300, 300
        // select the third card's ticket; cards without ticket info are skipped, and if none has
        // any, the alarm gets Long.MAX_VALUE and id 0.
        for (ICardBean notification : notifications) {
            FlightTicket flightTicket = (FlightTicket) notification.getCardInfoSerializable();
            if (flightTicket != null) {
                long removeCardTime = flightTicket.removeCardTime;
                if (removeCardTime <= minRemoveTime) {
                    minRemoveTime = removeCardTime;
                    ticketId = flightTicket.ticketId;
                }
            }
        }

        JoviLog.debug(TAG, "setRemoveCardAlarm22,ticketId = " + ticketId + ",deleteCardTimeMillis = " + TimeUtils.formatDateOfMillis(minRemoveTime) + ",source = " + sourceType);
        FlightAlarmManager.getInstance().setCancelFlightNotificationAlarm(ticketId, minRemoveTime);
    }

    /**
     * Passes the time and ticket id on unchanged when the flight switch is on; this method makes
     * no check that the time lies in the future.
     */
    public void setStartNotificationAlarm(long timeMillis, int ticketId) {
        if(!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "setStartNotificationAlarm,isTravelSelect = false,return");
            return;
        }
        JoviLog.debug(TAG, "setStartNotificationAlarm,id = " + ticketId + ",timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
        FlightAlarmManager.getInstance().setStartNotificationAlarm(timeMillis, ticketId);
    }
}
