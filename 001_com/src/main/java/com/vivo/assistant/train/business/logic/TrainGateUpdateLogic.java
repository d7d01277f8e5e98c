/*
 * Keeps a train ticket card's gate (entrance) field up to date. setUpdateGateAlarm schedules a
 * gate alarm 24 hours before departure through setGateAlarm. The update entry points post to the
 * shared Handler, load the ticket from the card store by its card key and check that departure
 * falls in their time window. fetchAndApplyTrainInfo then requests the latest train info, and
 * updateTrainGateToCard writes the gate back to the card. When the request yields no data,
 * retryAlarmOnFailure sets the same alarm again ten minutes out; every alarm is set and cancelled
 * by passing the ticket id with the same intent action.
 */
package com.vivo.assistant.train.business.logic;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.train.TrainAlarmUtils;
import app.train.TrainNetRequestParamsHelper;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import app.usecase.AppUseCase;
import telvavia.CardManagerImpl;

import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import org.json.JSONArray;

import train2.TrainPayloadFacade;

public class TrainGateUpdateLogic extends AppUseCase {

    public final Handler mHandler;

    public TrainGateUpdateLogic(Handler handler) {
        mHandler = handler;
    }

    @MainThread public void updateTrainGateData(final int ticketId) {
        // Work is deferred to mHandler so the lookup and request never run on the caller's thread;
        // any exception, including a failed cast to TrainTicket, is caught and only logged, and
        // nothing is retried from here.
        mHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    String key = TrainTicketHelper.getBrasaVikKey(ticketId);
                    ICardBean iCardBean = CardManagerImpl.getInstance()
                            .getCard(1, 2, key);
                    // A missing card, or one without serialized ticket data, ends the update
                    // without scheduling any retry alarm.
                    if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                        JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainGateData,ticketId = "
                            + ticketId
                            + ",iCardBean or ticket is null");
                        return;
                    }
                    TrainTicket ticket = (TrainTicket) iCardBean.getCardInfoSerializable();
                    if (isDayInvalid(ticket.getTicketDepartureTimeMillis())) {
                        JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainGateData,ticketId = "
                            + ticketId
                            + ", checkTime is Invalid");
                        return;
                    }
                    JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainGateData,ticketId = " + ticketId);
                    // The fetch runs synchronously on the handler thread, so later posted updates
                    // wait behind it.
                    fetchAndApplyTrainInfo(ticket);
                } catch (Exception e) {
                    JoviLog.error("TrainModule--TrainGateUpdateLogic", "updateTrainGateData,error=" + e.getMessage());
                }
            }
        });
    }

    // 仅当与出发时间相差 23.5 至 24.5 小时之间时有效
    public final boolean isDayInvalid(long checkTimeMillis) {
        // Returns true (invalid) unless the absolute gap between now and checkTimeMillis lies
        // strictly between 84,600,000 and 88,200,000 ms. For example, a departure 24 h ahead gives
        // 86,400,000 ms and returns false, while a gap of exactly 84,600,000 ms fails the strict
        // bound and counts as invalid.
        final long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = Math.abs(currentTimeMillis - checkTimeMillis);
        if (timeDiff > 84600000L && timeDiff < 88200000L) {
            return false;
        }
        return true;
    }

    /**
     * Same flow as updateTrainGateData, but only a departure within the 30-minute window of
     * isHalfHourInvalid lets the fetch go ahead.
     */
    @MainThread public void updateTrainDataIn15min(final int ticketId) {
        mHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    String key = TrainTicketHelper.getBrasaVikKey(ticketId);
                    ICardBean iCardBean = CardManagerImpl.getInstance()
                            .getCard(1, 2, key);
                    if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                        JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainDataIn15min,ticketId = "
                            + ticketId
                            + ",iCardBean or ticket is null");
                        return;
                    }
                    TrainTicket ticket = (TrainTicket) iCardBean.getCardInfoSerializable();
                    if (isHalfHourInvalid(ticket.getTicketDepartureTimeMillis())) {
                        JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainDataIn15min,ticketId = "
                            + ticketId
                            + ",checkTime is Invalid");
                        return;
                    }
                    JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainDataIn15min,ticketId = " + ticketId);
                    fetchAndApplyTrainInfo(ticket);
                } catch (Exception e) {
                    JoviLog.error("TrainModule--TrainGateUpdateLogic", "updateTrainDataIn15min,error=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Thirty minutes in milliseconds; isHalfHourInvalid treats it as an inclusive bound.
     */
    private static final long T_30MINUTES = 1800000;

    /**
     * Returns false only when the absolute gap between now and checkTimeMillis is at most
     * T_30MINUTES. For example, 20 minutes to departure gives 1,200,000 ms and is valid, while 31
     * minutes gives 1,860,000 ms and is invalid.
     */
    public final boolean isHalfHourInvalid(long checkTimeMillis) {
        final long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = Math.abs(currentTimeMillis - checkTimeMillis);
        if (timeDiff <= T_30MINUTES && timeDiff >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Lead time of 86,400,000 ms between the gate alarm and departure; a check made at departure
     * minus this lands inside isDayInvalid's window.
     */
    private static final long T_DISTANCE_DEPART2GATE = 86400000L;

    /**
     * Builds an explicit intent to the assistant package carrying ticket_id and hands it to
     * TrainAlarmUtils with the ticket id, the same value cancelAlarm passes to remove it.
     */
    public final void setGateAlarm(int ticketId, long alarmTime) {
        JoviLog.debug("TrainModule--TrainGateUpdateLogic",
            "setTrainGateAlarm,ticketId = "
                + ticketId
                + ",timeMillis = "
                + CalendarUtil.formatTimestamp(alarmTime));

        Intent intent = new Intent("com.vivo.intelliengine.remind_train_ticket_entrance");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", ticketId);
        TrainAlarmUtils.setAlarm(intent, alarmTime, ticketId);
    }

    /**
     * 检查并设置进站口提醒时间
     */
    public void setUpdateGateAlarm(TrainTicket ticket,String source) {
        // No alarm is set unless TrainDataManager's shared isTrainSelect flag is on;
        // retryAlarmOnFailure checks the same flag.
        if (!TrainDataManager.getInstance().isTrainSelect) {
            JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                "setTrainUpdateGateAlarm,isTrainSelect = false,return");
            return;
        }

        // The alarm time is derived from departure, so a ticket with a non-positive departure time
        // is skipped.
        if (ticket.getTicketDepartureTimeMillis() <= 0) {
            JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                "setTrainUpdateGateAlarm,ticketId = "
                    + ticket.ticketId + ",startTime <= 0,return");
            return;
        }

        final long current = System.currentTimeMillis();
        // For example, a departure 30 h from now puts the alarm 6 h from now, while a departure 20
        // h from now gives a time 4 h in the past, so the next check returns without scheduling.
        final long alarmTimeMillis = ticket.getTicketDepartureTimeMillis() - T_DISTANCE_DEPART2GATE;
        if (alarmTimeMillis <= current) {
            JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                "setTrainUpdateGateAlarm,ticketId = "
                    + ticket.ticketId + ",before current time,return");
            return;
        }

        JoviLog.debug("TrainModule--TrainGateUpdateLogic",
            "setTrainUpdateGateAlarm,ticketId = "
                + ticket.ticketId
                + ",source = " + source
                + ",startTime = "
                + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis())
                + ",remindTimeMillis = "
                + TimeUtils.formatElapsed(alarmTimeMillis));
        setGateAlarm(ticket.ticketId, alarmTimeMillis);
    }

    /**
     * Called when a gate fetch yields no data; rather than retrying inline, it re-arms the gate
     * alarm for this ticket id.
     */
    public final void retryAlarmOnFailure(int ticketId) {
        if (!TrainDataManager.getInstance().isTrainSelect) {
            JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                "retrySetTrainUpdateGateAlarmWhenFailure,ticketId = "
                    + ticketId
                    + ",isTrainSelect = false, so return");
            return;
        }

        // 十分钟后重试
        final int intervalTen = 10;
        // 10 × 60,000 = 600,000 ms ahead. A retry after a check made 24 h before departure lands
        // at 23 h 50 m, still inside isDayInvalid's window, while one landing exactly 23 h 30 m
        // before departure falls outside it because that bound is strict.
        final long alarmTimeMillis = System.currentTimeMillis() + intervalTen * 60000L;
        if (alarmTimeMillis > 0) {
            if (alarmTimeMillis <= System.currentTimeMillis()) {
                JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                    "retrySetTrainUpdateGateAlarmWhenFailure,ticketId = "
                        + ticketId
                        + ",before current time, so return");
                return;
            }
            setGateAlarm(ticketId, alarmTimeMillis);
        }
    }

    /**
     * Uses the same action as setGateAlarm and passes tickId so TrainAlarmUtils can match the
     * alarm set for that ticket; source is only logged.
     */
    public void cancelAlarm(int tickId, String source) {
        JoviLog.debug("TrainModule--TrainGateUpdateLogic",
            "cancelTrainUpdateGateAlarm,source = " + source + ",requestCode = " + tickId);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_ticket_entrance");
        TrainAlarmUtils.cancelAlarm(intent, tickId);
    }

    /**
     * 获取最新的检票口信息，设置到卡片，更新卡片数据
     */
    @WorkerThread public final void fetchAndApplyTrainInfo(@NonNull TrainTicket ticket) {
        // Request parameters are built from the ticket, and an empty string form ends the update
        // without a retry.
        JSONArray searchDataArray = TrainNetRequestParamsHelper.buildRequestParams(ticket);
        if (TextUtils.isEmpty(searchDataArray.toString())) {
            JoviLog.debug("TrainModule--TrainGateUpdateLogic", "doUpdateTrainGateData,searchDataArray is empty,return");
            return;
        }

        // The parameter JSON is decoded into a TrainSceneInfo; a null result, or one whose data is
        // null, arms another gate alarm ten minutes later.
        TrainSceneInfo trainSceneInfo =
            TrainPayloadFacade.decodeTrainScene(searchDataArray.toString());
        if (trainSceneInfo == null) {
            retryAlarmOnFailure(ticket.ticketId);
            JoviLog.debug("TrainModule--TrainGateUpdateLogic",
                "doUpdateTrainGateData,ticketId = "
                    + ticket.ticketId
                    + ",trainSceneInfo is null");
            return;
        }

        TrainInfo trainInfo = trainSceneInfo.getData();
        if (trainInfo == null) {
            retryAlarmOnFailure(ticket.ticketId);
            JoviLog.debug("TrainModule--TrainGateUpdateLogic", "doUpdateTrainGateData,trainInfo is null");
            return;
        }

        updateTrainGateToCard(ticket, trainInfo);
    }

    /**
     * Mutates the ticket in place. An empty entrance leaves gate and gateChange untouched and
     * sends nothing to the card; otherwise the prefix-stripped entrance becomes ticket.gate and
     * the ticket is pushed through sendBrasaVikInfo.
     */
    public final void updateTrainGateToCard(@NonNull TrainTicket ticket, @NonNull TrainInfo newTrainInfo) {
        // 更新检票口信息，并做气泡判定：如果原来是空的或与新的不同，就标记变更并更新为新的
        JoviLog.debug("TrainModule--TrainGateUpdateLogic",
            "updateTrainGateToCard,ticketId = "
                + ticket.ticketId
                + ",entrance = "
                + newTrainInfo.entrance);
        if (!TextUtils.isEmpty(newTrainInfo.entrance)) {
            // The comparison uses the prefix-stripped entrance, the same form stored below;
            // gateChange is never cleared here, so an earlier true survives an unchanged gate.
            if (TextUtils.isEmpty(ticket.gate)
                || !TextUtils.equals(ticket.gate, TrainTicketHelper.removeGatePrefix(newTrainInfo.entrance))) {
                ticket.gateChange = true;
                JoviLog.debug("TrainModule--TrainGateUpdateLogic", "updateTrainGateToCard gateChange: " + newTrainInfo.entrance);
            }
            ticket.gate = TrainTicketHelper.removeGatePrefix(newTrainInfo.entrance);
            TrainDataManager.getInstance()
                .sendBrasaVikInfo(ticket, false, "2_train_updateTicketEntranceToCard");
        }
    }
}
