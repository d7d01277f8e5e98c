/*
 * Schedules and cancels the reminder alarms for each train on a railway ticket card, and registers
 * the receiver that hears them. Each train in a list gets a 1-based alarmId. setSingleAlarm uses
 * the train's notificationType to choose which departure reminders, card-removal alarm and
 * ticket-disappear alarm go to DisplayUtil.setAlarm under that id. Each reminder kind has its own
 * intent action, so one id serves every kind for a train, and cancelSingleAlarm cancels all kinds
 * for an id. The constructor registers the receiver at once, so unregisterBroadcast is the
 * matching call when the helper is done with its Context.
 */
package railway.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.util.RailwayLogTool;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.controller.RailwayBroadCastReceiver;
import utils.DisplayUtil;
import util.time.DateUtil;

import java.util.List;

public class RailwayAlarmHelper {

    /**
     * Receiver for the actions these alarms fire. It is created lazily in registerBroadcast and
     * kept so unregisterBroadcast can remove the same instance.
     */
    public RailwayBroadCastReceiver receiver;
    //标记注册监听器是否已注册
    public boolean isBroadcastRegistered = false;
    /**
     * Context saved by the constructor; unregisterBroadcast unregisters the receiver through it.
     */
    public Context context;
    /**
     * One past the highest alarmId used by the last setMultiAlarm, and the upper bound of the ids
     * cancelMultiAlarm walks. It stays 0 until setMultiAlarm first runs with a non-empty list.
     */
    public int alarmCount;

    /**
     * Because the constructor registers, the receiver is live as soon as the helper exists. A null
     * context only creates the receiver object and leaves isBroadcastRegistered false.
     */
    public RailwayAlarmHelper(Context context) {
        this.context = context;
        registerBroadcast(context);
    }

    //取消多个列车的闹钟
    public void cancelMultiAlarm() {
        // alarmCount is read once. With 3 trains set earlier it is 4, so ids 1 to 4 are each
        // cancelled; with 0 the loop does nothing.
        int count = alarmCount;
        RailwayLogTool.debug("RailwayAlarmHelper", "cancelMultiAlarm: " + count);
        for (int i = 1; i <= count; i++) {
            cancelSingleAlarm(i);
        }
    }

    public final void cancelTrainStart15mAlarm(int alarmId) {
        // Same action and package as setTrainStart15mAlarm, so this cancel targets the 15-minute
        // reminder for the given id.
        Intent cancelTrain15mRemind = new Intent("com.vivo.railwaysdk.action_remind_train_start_15m_notification");
        cancelTrain15mRemind.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelTrain15mRemind, alarmId);
    }

    public final void cancelTrainStart24hAlarm(int alarmId) {
        Intent cancelTrain24Remind = new Intent("com.vivo.railwaysdk.action_remind_train_start_24h_notification");
        cancelTrain24Remind.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelTrain24Remind, alarmId);
    }

    public final void cancelTrainStart3hAlarm(int alarmId) {
        Intent cancelTrain3Remind = new Intent("com.vivo.railwaysdk.action_remind_train_start_3h_notification");
        cancelTrain3Remind.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelTrain3Remind, alarmId);
    }

    public final void cancelTrainStart72hAlarm(int alarmId) {
        Intent cancelTrain72Remind = new Intent("com.vivo.railwaysdk.action_remind_train_start_72h_notification");
        cancelTrain72Remind.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelTrain72Remind, alarmId);

    }

    //取消单个列车的闹钟
    public void cancelSingleAlarm(int alarmId) {
        // Issues a cancel for every reminder kind under this id, whether or not setSingleAlarm
        // scheduled it, since nothing here records which kinds were set.
        cancelTrainStart72hAlarm(alarmId);
        cancelTrainStart24hAlarm(alarmId);
        cancelTrainStart3hAlarm(alarmId);
        cancelTrainStart15mAlarm(alarmId);
        cancelBrasaVikRefundAlarm(alarmId);
        cancelBrasaVikRemoveAlarm(alarmId);
        cancelDisappearAlarm(alarmId);
    }

    //cancel the alarm to remove the train card
    public final void cancelBrasaVikRemoveAlarm(int alarmId) {
        // Matches the remove_train_card intent that both setBrasaVikRemoveAlarm and
        // setBrasaVikRefundRemoveAlarm schedule.
        Intent cancelRemoveRefundIntent = new Intent("com.vivo.railwaysdk.remove_train_card");
        cancelRemoveRefundIntent.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelRemoveRefundIntent, alarmId);
    }


    //cancel the alarm to remove the refund train card
    public final void cancelBrasaVikRefundAlarm(int alarmId) {
        Intent cancelRemoveRefundIntent = new Intent("com.vivo.railwaysdk.remove_train_card");
        cancelRemoveRefundIntent.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelRemoveRefundIntent, alarmId);
    }

    public final void cancelDisappearAlarm(int alarmId) {
        // Matches the disappear action that setTicketDisappearAlarm schedules.
        Intent cancelRemoveRefundIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_disappear_notification");
        cancelRemoveRefundIntent.setPackage("com.vivo.assistant");
        DisplayUtil.cancelAlarm(cancelRemoveRefundIntent, alarmId);
    }

    //注册监听器
    public void registerBroadcast(Context context) {
        RailwayLogTool.debug("RailwayAlarmHelper", "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is created before the context check, so a null context still leaves a
        // receiver object without registering it.
        if (receiver == null) {
            receiver = new RailwayBroadCastReceiver();
        }
        if(context==null){
            RailwayLogTool.debug("RailwayAlarmHelper", "registerBroadcast context is null, return");
            return;
        }

        // One filter covers every action this helper schedules, plus further actions delivered to
        // the same receiver (arrival reminder, widget click, mock card). pull_train_card is the
        // action setTrainDisappearAlarm fires.
        intentFilter.addAction("com.vivo.railwaysdk.action_remind_train_start_72h_notification");
        intentFilter.addAction("com.vivo.railwaysdk.action_remind_train_start_24h_notification");
        intentFilter.addAction("com.vivo.railwaysdk.action_remind_train_start_3h_notification");
        intentFilter.addAction("com.vivo.railwaysdk.action_remind_train_start_15m_notification");
        intentFilter.addAction("com.vivo.railwaysdk.action_remind_train_start_disappear_notification");
        intentFilter.addAction("com.vivo.railwaysdk.remove_train_card");
        intentFilter.addAction("com.vivo.railwaysdk.remind_train_arrival");
        intentFilter.addAction("com.vivo.railwaysdk.pull_train_card");
        intentFilter.addAction("action_click_widget_remoteview_card");
        intentFilter.addAction("com.vivo.railwaysdk.mock_train_card");
        // RECEIVER_NOT_EXPORTED stops other apps from sending these actions to the receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        isBroadcastRegistered = true;
        RailwayLogTool.debug("RailwayAlarmHelper", "registerBroadCast mIsRegisterBroadcast :" + isBroadcastRegistered);
    }

    //设置闹钟
    public void setAlarmFromTicketTime(ChinaRailwayBean trainBean, int alarmId) {
        // The card-removal alarm is scheduled first, however far away departure is.
        setBrasaVikRemoveAlarm(trainBean, alarmId);
        // Milliseconds until departure. For a past train this is negative, no band below matches,
        // and only the removal alarm is set.
        long gap = trainBean.depTime - System.currentTimeMillis();
        RailwayLogTool.debug("RailwayAlarmHelper", "setAlarmFromTicketTime time to depart: " + gap + " ,source: ");

        // Bands by time left: over 96 hours adds the 72-hour reminder, the next two bands set the
        // same 24h, 3h and 15m reminders, and over 15 minutes sets only the 15m one. Each setter
        // also skips a trigger already past: with 10 hours left, the 24h trigger lies 14 hours ago
        // and is dropped, leaving 3h and 15m. All the int products fit, since 96 hours is
        // 345,600,000 ms.
        if (gap > 96 * 60 * 60 * 1000) {
            setTrainStart72hAlarm(trainBean, alarmId);
            setTrainStart24hAlarm(trainBean, alarmId);
            setTrainStart3hAlarm(trainBean, alarmId);
            setTrainStart15mAlarm(trainBean, alarmId);
        } else if (gap > 24 * 60 * 60 * 1000) {
            setTrainStart24hAlarm(trainBean, alarmId);
            setTrainStart3hAlarm(trainBean, alarmId);
            setTrainStart15mAlarm(trainBean, alarmId);
        } else if (gap > 3 * 60 * 60 * 1000) {
            setTrainStart24hAlarm(trainBean, alarmId);
            setTrainStart3hAlarm(trainBean, alarmId);
            setTrainStart15mAlarm(trainBean, alarmId);
        } else if (gap > 15 * 60 * 1000) {
            setTrainStart15mAlarm(trainBean, alarmId);
        }
    }

    //设置多个车次闹钟
    public void setMultiAlarm(List<ChinaRailwayBean> trainData) {
        RailwayLogTool.debug("RailwayAlarmHelper", "setMultiAlarm");
        // A null or empty list returns before alarmCount is touched, so the previous count stays.
        if (trainData == null || trainData.size() == 0) {
            RailwayLogTool.debug("RailwayAlarmHelper", "no train data");
            return;
        }
        // Ids start at 1 and rise by one per list entry, null entries included, so list order
        // fixes each train's id. After the loop, count is size + 1: 3 trains use ids 1 to 3 and
        // alarmCount becomes 4.
        int count = 1;
        for (ChinaRailwayBean trainBean : trainData) {
            setSingleAlarm(trainBean, count++);
        }
        alarmCount = count;
    }


    //设置 15分钟车次出发提醒
    public final void setTrainStart15mAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent warnBefore15MinutesIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_15m_notification");
        warnBefore15MinutesIntent.setPackage("com.vivo.assistant");
        // The train's recognizeId travels in key_train_card_id, so the fired intent carries which
        // card it belongs to.
        warnBefore15MinutesIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        // With depTime 10:00 the trigger is 09:45. If that moment has already passed, nothing is
        // scheduled for this kind.
        long triggerTime15m = trainBean.depTime - 15 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setSendTrainStart15mRemind triggerTime: " + DateUtil.formatTime(triggerTime15m));
        if (triggerTime15m > System.currentTimeMillis()) {
            DisplayUtil.setAlarm(warnBefore15MinutesIntent, triggerTime15m, alarmId);
        }
    }


    //设置  1 天车次出发提醒
    public final void setTrainStart24hAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent warn24hourBeforePushIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_24h_notification");
        warn24hourBeforePushIntent.setPackage("com.vivo.assistant");
        warn24hourBeforePushIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        long triggerTime20m = trainBean.depTime - 24 * 60 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setSendTrainStart24Remind triggerTime: " + DateUtil.formatTime(triggerTime20m));
        // Skipped once the 24-hour point has passed, which setAlarmFromTicketTime relies on for
        // trains less than a day away.
        if (triggerTime20m > System.currentTimeMillis()) {
            DisplayUtil.setAlarm(warn24hourBeforePushIntent, triggerTime20m, alarmId);
        }
    }

    //设置 3 小时车次出发提醒
    public final void setTrainStart3hAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent warn3hourBeforePushIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_3h_notification");
        warn3hourBeforePushIntent.setPackage("com.vivo.assistant");
        warn3hourBeforePushIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        long triggerTime3h = trainBean.depTime - 3 * 60 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setSendTrainStart3Remind triggerTime: " + DateUtil.formatTime(triggerTime3h));
        if (triggerTime3h > System.currentTimeMillis()) {
            DisplayUtil.setAlarm(warn3hourBeforePushIntent, triggerTime3h, alarmId);
        }
    }

    //设置72小时车次出发提醒
    public final void setTrainStart72hAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent warn72hourBeforePushIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_72h_notification");
        warn72hourBeforePushIntent.setPackage("com.vivo.assistant");
        warn72hourBeforePushIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        // 72 hours is 259,200,000 ms, within int range, so the int product subtracts as expected
        // from the long depTime.
        long triggerTime72h = trainBean.depTime - 72 * 60 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setSendTrainStart72Remind triggerTime: " + DateUtil.formatTime(triggerTime72h));
        if (triggerTime72h > System.currentTimeMillis()) {
            DisplayUtil.setAlarm(warn72hourBeforePushIntent, triggerTime72h, alarmId);
        }
    }

    //设置单个车次闹钟
    public void setSingleAlarm(ChinaRailwayBean trainBean, int alarmId) {
        RailwayLogTool.debug("RailwayAlarmHelper", "setSingleAlarm: " + alarmId);
        // A null train only logs. setMultiAlarm has already used up its id.
        if (trainBean == null) {
            RailwayLogTool.warn("RailwayAlarmHelper", "trainBean is null");
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null notificationType matches neither
        // constant and falls to the last branch.
        if (TextUtils.equals(trainBean.notificationType, "china_railway_refund_notification")) {
            // Refunded tickets get only the removal alarm one minute out, with no departure
            // reminders.
            setBrasaVikRefundRemoveAlarm(trainBean, alarmId);
        } else if (TextUtils.equals(trainBean.notificationType, "china_railway_buy_ticket_notification") ||
                TextUtils.equals(trainBean.notificationType, "china_railway_72h_notification")) {
            // Bought-ticket and 72-hour cards also get the disappear alarm, then the same
            // departure schedule as other types.
            setTicketDisappearAlarm(trainBean, alarmId);
            setAlarmFromTicketTime(trainBean, alarmId);
        } else {
            setAlarmFromTicketTime(trainBean, alarmId);
        }
    }

    /**
     * Fires remove_train_card one minute from the call, not from any train time, under the same
     * action and id as setBrasaVikRemoveAlarm.
     */
    public final void setBrasaVikRefundRemoveAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent removeBrasaVikIntent = new Intent("com.vivo.railwaysdk.remove_train_card");
        removeBrasaVikIntent.setPackage("com.vivo.assistant");
        removeBrasaVikIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        long triggerTime = System.currentTimeMillis() + 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setBrasaVikRefundRemoveAlarm triggerTime: " + DateUtil.formatTime(triggerTime));
        DisplayUtil.setAlarm(removeBrasaVikIntent, triggerTime, alarmId);
    }

    /**
     * The trigger is arrTime plus 5 minutes: an arrival at 18:30 gives 18:35.
     */
    public final void setBrasaVikRemoveAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent removeBrasaVikIntent = new Intent("com.vivo.railwaysdk.remove_train_card");
        removeBrasaVikIntent.setPackage("com.vivo.assistant");
        removeBrasaVikIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        long triggerTime = trainBean.arrTime + 5 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setTainCardRemoveAlarm triggerTime: " + DateUtil.formatTime(triggerTime));
        DisplayUtil.setAlarm(removeBrasaVikIntent, triggerTime, alarmId);

    }

    /**
     * Uses the fixed id 0, below the 1-based ids from setMultiAlarm. Each call first cancels the
     * pending pull_train_card alarm under id 0, then sets it again 5 minutes from now.
     */
    public void setTrainDisappearAlarm() {
        Intent removeBrasaVikIntent = new Intent("com.vivo.railwaysdk.pull_train_card");
        removeBrasaVikIntent.setPackage("com.vivo.assistant");
        long triggerTime = System.currentTimeMillis() + 5 * 60 * 1000;
        RailwayLogTool.debug("RailwayAlarmHelper", "setTrainStartDisappearAlarm triggerTime: " + DateUtil.formatTime(triggerTime));
        DisplayUtil.cancelAlarm(removeBrasaVikIntent, 0);
        DisplayUtil.setAlarm(removeBrasaVikIntent, triggerTime, 0);
    }

    /**
     * The trigger is one hour after pushTicketTime for the buy-ticket type, or after start72Time
     * for the 72-hour type; a push at 12:00 gives 13:00. Any other type returns with nothing set.
     */
    public final void setTicketDisappearAlarm(ChinaRailwayBean trainBean, int alarmId) {
        Intent removeBrasaVikIntent = new Intent("com.vivo.railwaysdk.action_remind_train_start_disappear_notification");
        removeBrasaVikIntent.setPackage("com.vivo.assistant");
        removeBrasaVikIntent.putExtra("key_train_card_id", trainBean.recognizeId);
        long triggerTime;
        if (TextUtils.equals(trainBean.notificationType, "china_railway_buy_ticket_notification")) {
            triggerTime = trainBean.pushTicketTime + 60 * 60 * 1000;
        } else if(TextUtils.equals(trainBean.notificationType, "china_railway_72h_notification")){
            triggerTime = trainBean.start72Time + 60 * 60 * 1000;
        } else {
            return;
        }
        RailwayLogTool.debug("RailwayAlarmHelper", "setTrainStartDisappearAlarm triggerTime: " + DateUtil.formatTime(triggerTime));
        DisplayUtil.setAlarm(removeBrasaVikIntent, triggerTime, alarmId);
    }

    public void unregisterBroadcast() {
        RailwayLogTool.debug("RailwayAlarmHelper", "unRegisterBroadcast");
        // Both the receiver and the stored context must be non-null. The flag is cleared only
        // after unregisterReceiver returns.
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            isBroadcastRegistered = false;
            RailwayLogTool.debug("RailwayAlarmHelper", "unRegisterBroadcast mIsRegisterBroadcast :" + isBroadcastRegistered);
        }
    }

}
