/*
 * Schedules and cancels a ticket's reminder alarms and registers the receiver that gets them. Each
 * reminder kind has its own action: a set method builds an intent with that action, a fixed target
 * package and the ticket's card id, derives a trigger time from the bean and hands it to
 * AlarmScheduler under the ticket's request code, while the matching cancel method rebuilds the
 * same action and package for that code. setTicketAlarms chooses reminders from the time left
 * before departure, setMultiAlarms numbers tickets from 1, and cancelAll later sweeps those
 * numbers through mAlarmCount.
 */
package app.railway.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.util5.Logger;
import time.TimeFormat;
import app.railway.util.AlarmScheduler;
import train.CrgTrainParser;
import app.train.TrainBeanUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.controller.RailwayBroadCastReceiver;

import java.util.List;

public class RailwayAlarmHelper {

    private static final String TAG = "RailwayAlarmHelper";

    // 是否注册了广播
    public boolean mIsRegisterBroadcast = false;
    /**
     * Created lazily in registerBroadcast and then reused; unregisterBroadcast passes this same
     * instance to unregisterReceiver, so it has to stay the same object while registered.
     */
    public RailwayBroadCastReceiver mRailwayBroadCastReceiver;
    /**
     * Context saved by the constructor; unregisterBroadcast uses this one, not any context later
     * handed to registerBroadcast.
     */
    public Context mContext;

    // 取消多列车提醒时遍历的序号上限
    public int mAlarmCount;

    /**
     * Registration happens here, so each instance built with a non-null context already has its
     * receiver registered.
     */
    public RailwayAlarmHelper(Context context) {
        mContext = context;
        registerBroadcast(context);
    }

    public void cancelAll() {
        // Sweeps request codes 1 through mAlarmCount inclusive and cancels every reminder kind for
        // each. After setMultiAlarms with three beans (codes 1, 2, 3) mAlarmCount is 4, so codes 1
        // to 4 are cancelled; before any setMultiAlarms call it is 0 and the loop does nothing.
        int count = mAlarmCount;
        Logger.logDebug(TAG, "cancelMultiAlarm: " + count);
        for (int requestCode = 1; requestCode <= count; requestCode++) {
            cancelAlarm(requestCode);
        }
    }

    public final void setSendReachTrainStationRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_station_reach_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Trigger is 30 minutes (1800000 ms) before bean.departureTime, so a 10:00 departure gives
        // 09:30. A trigger at or before the current time is dropped rather than fired late.
        long triggerTime = bean.departureTime - 1800000L;
        Logger.logDebug(TAG, "setSendReachTrainStationRemind triggerTime: " + TimeFormat.formatTimestamp(triggerTime));
        if (triggerTime > System.currentTimeMillis()) {
            AlarmScheduler.schedule(intent, triggerTime, requestCode);
        }
    }

    public final void cancelStationReach(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_station_reach_notification");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setSendTrainClearStatusRemind(CrgecentTrainBean bean, int requestCode) {
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        // Scheduled only when an ASSISTANT business wrapper exists and its listener reports a UI
        // version that TrainBeanUtils treats as new; otherwise only a log line is written.
        if (businessWrapper != null && TrainBeanUtils.isNewVersion(businessWrapper.getListener().queryUIVersion())) {
            Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_clear_status");
            intent.setPackage("com.vivo.assistant");
            intent.putExtra("key_train_card_id", bean.recognizeId);
            long currentTimeMillis = System.currentTimeMillis();
            // Departure comes from CrgTrainParser here, not from bean.departureTime as in the
            // other reminders.
            long departTime = CrgTrainParser.getDepartTime(bean);
            // Needs a positive departure time and more than 3 hours (10800000 ms) to go; the
            // trigger is 3 hours before departure. A departure 5 hours ahead triggers in 2 hours,
            // while one exactly 3 hours ahead or closer is skipped.
            if (departTime > 0L && departTime - currentTimeMillis > 10800000L) {
                long triggerTime = departTime - 10800000L;
                Logger.logDebug(TAG, "setSendTrainClearStatusRemind triggerTime: " + TimeFormat.formatTimestamp(triggerTime));
                AlarmScheduler.schedule(intent, triggerTime, requestCode);
            }
        } else {
            Logger.logDebug(TAG, "not need setSendTrainClearStatusRemind,current is not newUIVersion");
        }
    }

    public final void cancelClearStatus(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_clear_status");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setSendTrainReachRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_reach_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Trigger is 2 hours (7200000 ms) before bean.departureTime and is kept only while it lies
        // in the future.
        long triggerTime = bean.departureTime - 7200000L;
        Logger.logDebug(TAG, "setSendTrainReachRemind triggerTime: " + TimeFormat.formatTimestamp(triggerTime));
        if (triggerTime > System.currentTimeMillis()) {
            AlarmScheduler.schedule(intent, triggerTime, requestCode);
        }
    }

    public final void cancelReach(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_reach_notification");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setSendObriVikStartRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_start_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Trigger is 12 hours (43200000 ms) before departure, dropped once already past.
        long triggerTime = bean.departureTime - 43200000L;
        Logger.logDebug(TAG, "setSendObriVikStartRemind triggerTime: " + TimeFormat.formatTimestamp(triggerTime));
        if (triggerTime > System.currentTimeMillis()) {
            AlarmScheduler.schedule(intent, triggerTime, requestCode);
        }
    }

    public final void cancelStart(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_start_notification");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setSendTrainStartXiaoVRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_start_xiaov_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Trigger is 24 hours (86400000 ms) before departure, dropped once already past.
        long triggerTime = bean.departureTime - 86400000L;
        Logger.logDebug(TAG, "setSendTrainStartXiaoVRemind triggerTime: " + TimeFormat.formatTimestamp(triggerTime));
        if (triggerTime > System.currentTimeMillis()) {
            AlarmScheduler.schedule(intent, triggerTime, requestCode);
        }
    }

    public final void cancelStartXiaoV(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_start_xiaov_notification");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    /**
     * Clears all eight actions this class schedules, card removal included, for one request code.
     * The cancel intents carry only action and package, with no card-id extra.
     */
    public void cancelAlarm(int requestCode) {
        cancelStartXiaoV(requestCode);
        cancelRemoveCard(requestCode);
        cancelStart(requestCode);
        cancelReach(requestCode);
        cancelClearStatus(requestCode);
        cancelStationReach(requestCode);
        cancelDepart(requestCode);
        cancelArrival(requestCode);
    }

    public final void setSendTrainDepartRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_depart");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Set at bean.realDepartureTimeStamp with no check against the current time, unlike the
        // offset reminders above.
        AlarmScheduler.schedule(intent, bean.realDepartureTimeStamp, requestCode);
    }

    public void cancelDepart(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_depart");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setSendTrainArrivalRemind(CrgecentTrainBean bean, int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_arrival");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        // Set at bean.arrivalTime with no future-time check; setTicketAlarms can call this twice
        // for one ticket with the same action and code.
        AlarmScheduler.schedule(intent, bean.arrivalTime, requestCode);
    }

    public void cancelArrival(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remind_train_arrival");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    /**
     * Removal alarms are set only by setTainCardRemoveAlarm; this cancel is reached through
     * cancelAlarm.
     */
    public final void cancelRemoveCard(int requestCode) {
        Intent intent = new Intent("com.dorrelix.trainsdk.remove_train_card");
        intent.setPackage("com.vivo.assistant");
        AlarmScheduler.cancel(intent, requestCode);
    }

    public final void setTainCardRemoveAlarm(CrgecentTrainBean bean, int requestCode) {
        // Base time is CrgTrainParser.getEndTime(bean): an end at 18:00 gives 18:05 for a
        // new-version bean or 20:00 for an old one.
        long removeTime;
        // 新版本5分钟后移除卡片，旧版本2小时后移除
        if (TrainBeanUtils.isNewVersion(bean.version)) {
            removeTime = CrgTrainParser.getEndTime(bean) + 300000L;
        } else {
            removeTime = CrgTrainParser.getEndTime(bean) + 7200000L;
        }
        Intent intent = new Intent("com.dorrelix.trainsdk.remove_train_card");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("key_train_card_id", bean.recognizeId);
        Logger.logDebug(TAG, "setTainCardRemoveAlarm triggerTime: " + TimeFormat.formatTimestamp(removeTime));
        // Scheduled whatever the computed time is, even if it has already passed.
        AlarmScheduler.schedule(intent, removeTime, requestCode);
    }

    public void registerBroadcast(Context context) {
        Logger.logDebug(TAG, "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is created before the null-context check, so a call with null still leaves
        // an instance here while mIsRegisterBroadcast stays false.
        if (mRailwayBroadCastReceiver == null) {
            mRailwayBroadCastReceiver = new RailwayBroadCastReceiver();
        }
        if (context == null) {
            Logger.logDebug(TAG, "registerBroadcast context is null, return");
            return;
        }
        // Eight actions match the alarm intents built in this class; the last two are widget and
        // tips click actions that this class never schedules.
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_start_xiaov_notification");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_start_notification");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_reach_notification");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_station_reach_notification");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_depart");
        intentFilter.addAction("com.dorrelix.trainsdk.remove_train_card");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_arrival");
        intentFilter.addAction("com.dorrelix.trainsdk.remind_train_clear_status");
        intentFilter.addAction("action_click_widget_remoteview_card");
        intentFilter.addAction("action_click_tips_remoteview_card");

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver; the flag is
        // set only after registerReceiver returns.
        context.registerReceiver(mRailwayBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        mIsRegisterBroadcast = true;
        Logger.logDebug(TAG, "registerBroadCast mIsRegisterBroadcast :" + mIsRegisterBroadcast);
    }

    /**
     * Always sets the card-removal alarm first, then picks departure reminders by the time left.
     * With departure 20 hours ahead the second branch runs: 12-hour, 2-hour, clear-status,
     * 30-minute, depart and arrival reminders, and each setter still rechecks its own trigger. The
     * 24-hour reminder is not called, since its moment would be 4 hours past. trainBean must be
     * non-null; only setSingleAlarm checks that.
     */
    public void setTicketAlarms(CrgecentTrainBean trainBean, int currentTicketNum) {
        // 卡片删除定时器
        setTainCardRemoveAlarm(trainBean, currentTicketNum);
        // 距离列车发车时间
        long timeToDepart = trainBean.departureTime - System.currentTimeMillis();

        Logger.logDebug(TAG, "setAlarmFromTicketTime time to depart: " + timeToDepart + " ,source: ");

        // Thresholds in ms are 24 h, 12 h, 2 h, 30 min and 0; each branch calls only the reminders
        // whose offsets can still lie ahead. When departure has passed, no branch runs.
        if (timeToDepart > 86400000L) {
            // 发车时间超过24小时，需要设置发车前全部提醒
            setSendTrainStartXiaoVRemind(trainBean, currentTicketNum);
            setSendObriVikStartRemind(trainBean, currentTicketNum);
            setSendTrainReachRemind(trainBean, currentTicketNum);
            setSendTrainClearStatusRemind(trainBean, currentTicketNum);
            setSendReachTrainStationRemind(trainBean, currentTicketNum);
            setSendTrainDepartRemind(trainBean, currentTicketNum);
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        } else if (timeToDepart > 43200000L) {
            // 发车时间小于24小时，大于12小时，设置发车前12小时及之后的提醒
            setSendObriVikStartRemind(trainBean, currentTicketNum);
            setSendTrainReachRemind(trainBean, currentTicketNum);
            setSendTrainClearStatusRemind(trainBean, currentTicketNum);
            setSendReachTrainStationRemind(trainBean, currentTicketNum);
            setSendTrainDepartRemind(trainBean, currentTicketNum);
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        } else if (timeToDepart > 7200000L) {
            // 发车时间小于12小时，大于2小时，设置发车前2小时及之后的提醒
            setSendTrainClearStatusRemind(trainBean, currentTicketNum);
            setSendTrainReachRemind(trainBean, currentTicketNum);
            setSendReachTrainStationRemind(trainBean, currentTicketNum);
            setSendTrainDepartRemind(trainBean, currentTicketNum);
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        } else if (timeToDepart > 1800000L) {
            // 发车时间小于2小时，大于0.5小时，需要设置发车前半小时到站提醒、发车提醒
            setSendReachTrainStationRemind(trainBean, currentTicketNum);
            setSendTrainDepartRemind(trainBean, currentTicketNum);
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        } else if (timeToDepart > 0L) {
            // 发车时间小于0.5小时，发车提醒
            setSendTrainDepartRemind(trainBean, currentTicketNum);
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        }
        // Checked apart from departure so a train that has left but not arrived still gets its
        // arrival reminder; when a branch above already set it, it is scheduled again with the
        // same action and code.
        long timeToArrival = trainBean.arrivalTime - System.currentTimeMillis();
        if (timeToArrival > 0L) {
            // 尚未到达终点，设置到达提醒
            setSendTrainArrivalRemind(trainBean, currentTicketNum);
        }
    }

    public void setSingleAlarm(CrgecentTrainBean trainBean, int ticketNum) {
        Logger.logDebug(TAG, "setSingleAlarm: " + ticketNum);
        // A null bean is logged and skipped, so no alarm exists for its code.
        if (trainBean == null) {
            Logger.logWarn(TAG, "trainBean is null");
            return;
        }
        setTicketAlarms(trainBean, ticketNum);
    }

    public void setMultiAlarms(List<CrgecentTrainBean> trainBeans) {
        Logger.logDebug(TAG, "setMultiAlarm");
        // A null or empty list returns before mAlarmCount is touched, so an earlier count stays in
        // place for cancelAll.
        if (trainBeans == null || trainBeans.size() == 0) {
            Logger.logDebug(TAG, "no train data");
            return;
        }
        // Codes start at 1 to match the loop in cancelAll, and list order fixes each ticket's
        // code; a null element still uses up a code.
        int i = 1;
        for (CrgecentTrainBean bean : trainBeans
        ) {
            setSingleAlarm(bean, i);
            i++;
        }
        // i is one past the last code used, that is list size plus one.
        mAlarmCount = i;
    }

    public void unregisterBroadcast() {
        Logger.logDebug(TAG, "unRegisterBroadcast");
        // Uses the constructor's context; when that context or the receiver is null nothing is
        // unregistered and the flag keeps its value.
        if (mRailwayBroadCastReceiver != null) {
            if (mContext != null) {
                mContext.unregisterReceiver(mRailwayBroadCastReceiver);
                mIsRegisterBroadcast = false;
                Logger.logDebug(TAG, "unRegisterBroadcast mIsRegisterBroadcast :" + mIsRegisterBroadcast);
            }
        }
    }
}
