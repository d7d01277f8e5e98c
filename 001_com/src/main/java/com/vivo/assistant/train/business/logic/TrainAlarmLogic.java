/*
 * Wraps TrainAlarmManager scheduling and cancelling for train ticket alarms, and logs every
 * decision with the caller's source tag. Most calls are gated by the shared TrainDataManager
 * singleton's isTrainSelect flag. Setters take trigger times from ticket fields such as arrival,
 * departure and card removal time, and skip non-positive values. setBrasaVikRemoveAlarm searches
 * the shared brasaVik card list for the ticket to use. doWhenTrainDepart runs on the supplied
 * handler: it loads the ticket from TrainTicketDao, stops its heartbeat through the
 * TrainHeartBeatLogic use case and reports the departure. tryTriggerStartNotification derives a
 * reminder time and routes it through setTrainWaitAlarmIn24h.
 */
package com.vivo.assistant.train.business.logic;

import android.os.Handler;

import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import app.train.ticket.TrainAlarmManager;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import train.TrainTicketDao;
import app.usecase.AppUseCase;
import log.AppLog;
import app.log3.TimeUtils;

import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;

/**
 * Alarm setters and cancellers. Each does nothing and only logs unless
 * TrainDataManager.isTrainSelect is set, except cancelTrainWaitAlarmIn24h, setTrainWaitAlarmIn24h and
 * tryTriggerStartNotification, which run regardless.
 */
public class TrainAlarmLogic extends AppUseCase {
    /**
     * doWhenTrainDepart posts its work to this handler, so the database query and heartbeat stop
     * run on the handler's thread rather than the caller's.
     */
    public final Handler handler;

    public TrainAlarmLogic(Handler handler) {
        this.handler = handler;
    }

    /**
     * The int goes to TrainAlarmManager as the alarm's request code; the string only labels the
     * caller in the log.
     */
    public void cancelTrainArrivalAlarm(int i, String str) {
        if (!TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainArrivalAlarm,ticketId = " + i + ",isTrainSelect = false,return");
            return;
        }
        AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainArrivalAlarm,source = " + str + ",requestCode = " + i);
        TrainAlarmManager.cancelTrainArrivalAlarm(i);
    }

    public void cancelBrasaVikRemoveAlarm(int i, String str) {
        if (TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "cancelBrasaVikRemoveAlarm,ticketId = " + i + ",source = " + str);
            TrainAlarmManager.cancelDeleteBrasaVikAlarm(i);
            return;
        }
        AppLog.debug("TrainModule--TrainAlarmLogic", "cancelBrasaVikRemoveAlarm,ticketId = " + i + ",isTrainSelect = false,return");
    }

    public void cancelTrainDepartAlarm(int i, String str) {
        if (TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainDepartAlarm,id = " + i + ",source = " + str);
            TrainAlarmManager.cancelTrainDepartAlarm(i);
            return;
        }
        AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainDepartAlarm,ticketId = " + i + ",isTrainSelect = false,return");
    }

    /**
     * Unlike the arrival, removal and depart cancellers, this passes the source string through to
     * TrainAlarmManager along with the id, as cancelTrainWaitAlarmIn24h also does.
     */
    public void cancelTrainStartAlarmIn3h(int i, String str) {
        if (TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainStartAlarmIn3h,source = " + str + ",requestCode = " + i);
            TrainAlarmManager.cancelTrainStartAlarmIn3h(str, i);
            return;
        }
        AppLog.debug("TrainModule--TrainAlarmLogic", "cancelTrainStartAlarmIn3h,ticketId = " + i + ",isTrainSelect = false,return");
    }

    public void cancelTrainWaitAlarmIn24h(int i, String str) {
        TrainAlarmManager.cancelTrainWaitAlarmIn24h(str, i);
    }

    /**
     * The work is posted, so this returns at once. The isTrainSelect check runs when the Runnable
     * executes, not at call time, so a flag change in between decides the outcome.
     */
    public void doWhenTrainDepart(final int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TrainDataManager.getInstance().isTrainSelect) {
                    AppLog.debug("TrainModule--TrainAlarmLogic", "doWhenTrainDepart,ticketId = " + ticketId + ",isTrainSelect = false,return");
                    return;
                }
                // The id is an int, so the selection clause is always a plain numeric comparison.
                // A missing row gives null and stops here, before any heartbeat change.
                TrainTicket ticket = TrainTicketDao.queryTicketByTripInfo("_id = " + ticketId);
                if (ticket == null) {
                    AppLog.debug("TrainModule--TrainAlarmLogic", "doWhenTrainDepart,ticketId = " + ticketId + ",ticket is null, return");
                    return;
                }
                AppLog.debug("TrainModule--TrainAlarmLogic", "doWhenTrainDepart,ticketId = " + ticketId + ",departTimeMills = " + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()));
                // Stops the heartbeat listener for this ticket through the TrainHeartBeatLogic use
                // case, then reports the departure broadcast with the formatted departure time.
                TrainAlarmLogic.this.getUseCase(TrainHeartBeatLogic.class).stopHeartBeatListener(ticket, "doWhenTrainDepart");
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_travel_start_broadcast_trigger), "client", "ticketId=" + ticketId + ",isTrain=" + ticket.isTrain() + ",departTimeMills = " + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()));
            }
        });
    }

    public void setTrainArrivalAlarm(TrainTicket trainTicket, String str) {
        if (!TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainArrivalAlarm,ticketId = " + trainTicket.ticketId + ",isTrainSelect = false,return");
            return;
        } else if (trainTicket.getTicketArrivalTimeMillis() <= 0) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainArrivalAlarm,ticketId = " + trainTicket.ticketId + ",endTime is zero,return");
            return;
        } else {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainArrivalAlarm,source = " + str + ",id = " + trainTicket.ticketId + ",arrivalTimeMills = " + TimeUtils.formatElapsed(trainTicket.getTicketArrivalTimeMillis()));
            TrainAlarmManager.setTrainArrivalAlarm(trainTicket.ticketId, trainTicket.getTicketArrivalTimeMillis());
            return;
        }
    }

    /**
     * With j > 0 the alarm is set for time j under the id of the first listed ticket whose
     * removeCardTime equals j, or under id 0 if none matches. With j <= 0 the earliest
     * removeCardTime in the list is used instead.
     */
    public void setBrasaVikRemoveAlarm(long j, String str) {
        if (TrainDataManager.getInstance().isTrainSelect) {
            // i is the matched ticket id in the j > 0 branch and the loop index in the j <= 0
            // branch; both uses rely on it starting at 0.
            int i = 0;
            ArrayList brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
            if (brasaVikList == null || brasaVikList.size() <= 0) {
                AppLog.debug("TrainModule--TrainAlarmLogic", "setBrasaVikRemoveAlarm,brasaVikList is null or size is 0,return,source = " + str);
            } else if (j > 0) {
                // Find the ticket whose card removal time matches the given time
                for (int i2 = 0; i2 < brasaVikList.size(); i2++) {
                    ICardBean iCardBean = (ICardBean) brasaVikList.get(i2);
                    if (!(iCardBean == null || iCardBean.getCardInfoSerializable() == null)) {
                        TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                        // Example: removal times [500, 300] with j = 300 stop at the second entry
                        // and take its ticketId.
                        if (trainTicket != null && j == trainTicket.removeCardTime) {
                            i = trainTicket.ticketId;
                            break;
                        }
                    }
                }
                AppLog.debug("TrainModule--TrainAlarmLogic", "setBrasaVikRemoveAlarm1,ticketId = " + i + ",deleteCardTimeMillis = " + TimeUtils.formatElapsed(j) + ",source = " + str);
                TrainAlarmManager.setDeleteBrasaVikAlarm(i, j);
            } else {
                // The first entry seeds the minimum. If it or its payload is null, nothing is
                // scheduled even when later entries are valid.
                ICardBean iCardBean2 = (ICardBean) brasaVikList.get(0);
                if (iCardBean2 == null || iCardBean2.getCardInfoSerializable() == null) {
                    AppLog.warn("TrainModule--TrainAlarmLogic", "setBrasaVikRemoveAlarm,brasaVikList index of 0 is null!");
                    return;
                }
                TrainTicket trainTicket2 = (TrainTicket) iCardBean2.getCardInfoSerializable();
                j = trainTicket2.removeCardTime;
                int i3 = trainTicket2.ticketId;
                // Pick the ticket with the earliest card removal time
                while (true) {
                    int i4 = i;
                    if (i4 >= brasaVikList.size()) {
                        break;
                    }
                    ICardBean iCardBean3 = (ICardBean) brasaVikList.get(i4);
                    if (!(iCardBean3 == null || iCardBean3.getCardInfoSerializable() == null)) {
                        TrainTicket trainTicket3 = (TrainTicket) iCardBean3.getCardInfoSerializable();
                        long i5 = trainTicket3.removeCardTime;
                        // The scan restarts at index 0, so the first entry is compared with
                        // itself, and <= lets a later entry win ties: times [500, 300, 300] pick
                        // the third ticket with time 300. Null entries are skipped.
                        if (i5 <= j) {
                            i3 = trainTicket3.ticketId;
                            j = i5;
                        }
                    }
                    i = i4 + 1;
                }
                AppLog.debug("TrainModule--TrainAlarmLogic", "setBrasaVikRemoveAlarm2,ticketId = " + i3 + ",deleteCardTimeMillis = " + TimeUtils.formatElapsed(j) + ",source = " + str);
                TrainAlarmManager.setDeleteBrasaVikAlarm(i3, j);
            }
        } else {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setBrasaVikRemoveAlarm,source = " + str + ",isTrainSelect = false,return");
        }
    }

    public void setTrainDepartAlarm(TrainTicket trainTicket, String str) {
        // Checks run in this order: null ticket, selection flag, missing departure time, departure
        // already passed. A departure exactly equal to now still gets an alarm.
        if (trainTicket == null) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainDepartAlarm,ticket is null,return");
            return;
        } else if (!TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainDepartAlarm,ticketId = " + trainTicket.ticketId + ",isTrainSelect = false,return");
            return;
        } else {
            long ticketDepartureTimeMillis = trainTicket.getTicketDepartureTimeMillis();
            if (ticketDepartureTimeMillis <= 0) {
                AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainDepartAlarm,ticketId = " + trainTicket.ticketId + ",departTime is zero,return");
                return;
            } else if (System.currentTimeMillis() > ticketDepartureTimeMillis) {
                AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainDepartAlarm,ticketId = " + trainTicket.ticketId + ",currentTime larger than departTime,return");
                return;
            } else {
                AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainDepartAlarm,id = " + trainTicket.ticketId + ",source = " + str + ",departTimeMills = " + TimeUtils.formatElapsed(ticketDepartureTimeMillis));
                TrainAlarmManager.setTrainDepartAlarm(ticketDepartureTimeMillis, trainTicket.ticketId);
                return;
            }
        }
    }

    /**
     * The trigger time arrives precomputed and is not checked here; only the selection flag gates
     * it.
     */
    public void setTrainStartAlarmIn3h(long j, int i) {
        if (TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainStartAlarmIn3h,id = " + i + ",timeMillis = " + TimeUtils.formatElapsed(j));
            TrainAlarmManager.setTrainStartAlarmIn3h(j, i);
            return;
        }
        AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainStartAlarmIn3h,ticketId = " + i + ",isTrainSelect = false,return");
    }

    public void setTrainWaitAlarmIn24h(long j, int i) {
        AppLog.debug("TrainModule--TrainAlarmLogic", "setTrainWaitAlarmInner24,id = " + i + ",timeMillis = " + TimeUtils.formatElapsed(j));
        TrainAlarmManager.setTrainStartAlarmIn24h(j, i);
    }

    public void tryTriggerStartNotification(TrainTicket trainTicket, String str) {
        if (trainTicket == null) {
            AppLog.debug("TrainModule--TrainAlarmLogic", "tryTriggerStartNotification,invalidate ticket");
            return;
        }
        long ticketDepartureTimeMillis = trainTicket.getTicketDepartureTimeMillis();
        // The reminder time comes from TrainTicketHelper.getRemindTime applied to the departure
        // time. It is scheduled under the ticket id through setTrainWaitAlarmIn24h, so it follows
        // that method's path.
        long remindTime = TrainTicketHelper.getRemindTime(trainTicket.getTicketDepartureTimeMillis());
        AppLog.debug("TrainModule--TrainAlarmLogic", "trySetMultiTrainStateWaitGoNotification,waitGoTimeMills=" + TimeUtils.formatElapsed(remindTime) + " depart=" + TimeUtils.formatElapsed(ticketDepartureTimeMillis) + " source=" + str);
        setTrainWaitAlarmIn24h(remindTime, trainTicket.ticketId);
    }
}
