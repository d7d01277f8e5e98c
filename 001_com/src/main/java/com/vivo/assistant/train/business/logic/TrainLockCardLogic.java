/*
 * Drives the departure reminder for a train ticket. tryTriggerStartNotification derives an aligned
 * reminder time from the departure and asks TrainAlarmLogic to set an alarm for the ticket id.
 * handleSendStartNotification takes a ticket id, reloads the ticket from the database on
 * mHandler's thread and, if departure has not passed, hands it to TrainHeartBeatLogic to start
 * heartbeat listening.
 */
package com.vivo.assistant.train.business.logic;

import android.os.Handler;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.usecase.AppUseCase;
import app.train.ticket.TrainTicketHelper;

import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import train.TrainTicketDao;

public class TrainLockCardLogic extends AppUseCase {
    public final Handler mHandler;

    public TrainLockCardLogic(Handler handler) {
        mHandler = handler;
    }

    /**
     * Any exception is logged with its stack trace and dropped; nothing is rescheduled.
     */
    public void handleSendStartNotification(final int id) {
        mHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    // The ticket is read from the database by row id, and a missing row returns
                    // early.
                    TrainTicket ticket = TrainTicketDao.queryTicketByTripInfo
                            ("_id = " + id);
                    if (ticket == null) {
                        JoviLog.debug("TrainModule--TrainLockCardLogic",
                            "handleSendStartNotification,ticketId = "
                                + id
                                + ",due to invalidate ticket");
                        return;
                    }
                    // Uses TimeManager's standard time, not the device clock; the comparison is
                    // strict, so a departure equal to now still starts the listener.
                    final long currentTime = TimeManager.getStandardCurrentTime();
                    if ((currentTime > ticket.getTicketDepartureTimeMillis())) {
                        JoviLog.debug("TrainModule--TrainLockCardLogic",
                            "handleSendStartNotification,ticketId = "
                                + id
                                + ",depart time is past");
                        return;
                    }
                    JoviLog.debug("TrainModule--TrainLockCardLogic",
                        "handleSendStartNotification,"
                            + "id = "
                            + id
                            + "," + "thread ="+Thread.currentThread().getName()+","
                            + "currentTime="
                            + TimeUtils.formatElapsed(currentTime)
                            + "," + "startTime="
                            + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()));
                    getUseCase(TrainHeartBeatLogic.class).startHeartBeatListener(ticket);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("TrainModule--TrainLockCardLogic", "handleSendStartNotification,Exception:", e);
                }
            }
        });
    }

    public void tryTriggerStartNotification(TrainTicket ticket, String source) {
            if(ticket == null){
                JoviLog.debug("TrainModule--TrainLockCardLogic","tryTriggerStartNotification,invalidate ticket");
                return;
            }
            final long depTime = ticket.getTicketDepartureTimeMillis();
            // The reminder time is the departure aligned by TrainTicketHelper; only this time and
            // the ticket id reach TrainAlarmLogic.
            final long notifyTime = TrainTicketHelper.getRemindTimeAligned(depTime);
            JoviLog.debug("TrainModule--TrainLockCardLogic", "tryTriggerStartNotification,startNotificationTime="
                    + TimeUtils.formatElapsed(notifyTime)+" depart="
                    + TimeUtils.formatElapsed(depTime)+" source="+source);

            getUseCase(TrainAlarmLogic.class).setTrainStartAlarmIn3h(notifyTime,
                    ticket.ticketId);
    }
}
