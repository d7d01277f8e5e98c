/*
 * Holds the state of one shipment record: its stored ExpressBase card, its ExpressHistory list and
 * the ExpressStatus taken from the newest entry. Changes in that state become card updates,
 * status-bar notices, ObriVik super notifications, one-shot alarms and database clean-up. Setup
 * goes through initWithCard or bindCard; both call registerAlarms, which sorts the history, sets
 * status and listens for alarm actions suffixed with the mail number. New records enter through
 * refreshRecords or mergeRecords and flow into handleLatestHistory and onStatusChanged. A fired
 * alarm arrives as a local broadcast, is posted to the handler and ends in handleAlarm, which
 * re-checks status before acting.
 */
package app.express3;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressSuperNotification;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.notification.ExpressNotificationManager;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.express.ExpressTripartiteUtils;
import app.express.card.CardTriggerStore;
import app.express.card.DisappearTimeCalculator;
import app.express.card.ExpressPollAlarmManager;
import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.express.ExpressUtils;
import app.agreement.ErrorBuryingPoint;
import app.feature.FeatureSwitch;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import express.db.ExpressBaseDao;
import express.db.ExpressHistoryDao;
import express.db.ExpressRegisterDao;
import scene.beans.ExpressBase;
import scene.beans.PhoneRegister;

import org.json.JSONObject;

/**
 * 快递单元
 * 用来管理一张快递卡片
 * 从生成，到绑定，到结束，显示状态栏通知，主动推送通知等等一系列操作。
 * 快递消息会由外部塞给这个类
 */
public class ExpressUnit implements Comparable {

    /**
     * Used for the DAOs, string resources, the content-resolver switch query and
     * LocalBroadcastManager registration.
     */
    public Context context;

    /**
     * Thread on which alarm broadcasts are handled; when it is null the receiver unregisters
     * itself instead of handling the alarm.
     */
    public Handler handler;
    public ExpressBaseDao expressDb;

    /**
     * Set only by initWithCard; no method in this class reads it afterwards.
     */
    public PhoneRegister unitData;
    /**
     * The stored shipment record. mailNo is the suffix of every alarm action, and expressId is the
     * id for the card, status-bar and super notifications. Nearly every method dereferences it, so
     * initWithCard or bindCard must set it before other calls.
     */
    public ExpressBase card;
    public ExpressHistoryDao historyDao;
    /**
     * Tracking records. After registerAlarms or mergeRecords sorts them, the last element is
     * treated as the newest, and most methods read histories.get(size - 1) for the current status,
     * times and city.
     */
    public ArrayList<ExpressHistory> histories = new ArrayList<ExpressHistory>();
    public ExpressRegisterDao recordDao;

    /**
     * Derived from the newest history; written by registerAlarms and handleLatestHistory and
     * compared in handleAlarm so that an alarm for an older status is only logged.
     */
    public ExpressStatus status;

    public ExpressPollAlarmManager alarmScheduler;
    public ExpressNotificationManager notificationSender;
    /**
     * Side output of buildCardInfo: the newest record's time string parsed to milliseconds; it
     * stays 0 until a card info with a parsable time has been built.
     */
    public long lastParsedTime;

    /**
     * Each unit gets its own DAOs and notification manager but shares the alarm scheduler
     * singleton; card and histories are not set here, so initWithCard or bindCard must follow
     * before other methods run.
     */
    public ExpressUnit(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.expressDb = new ExpressBaseDao(context);
        this.historyDao = new ExpressHistoryDao(context);
        this.recordDao = new ExpressRegisterDao(context);
        this.alarmScheduler = ExpressPollAlarmManager.getInstance(context);
        this.notificationSender = new ExpressNotificationManager(context);
    }

    //接收快递闹钟广播
    public BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        // The intent is not processed in onReceive itself; it is posted to the handler, so
        // handleAlarm runs later on that handler's looper thread.
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (handler == null) {
                JoviLog.info("ExpressUnit", "mHandler == null");
                unregisterAlarmReceiver();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleAlarm(intent);
                }
            });
        }
    };

    /**
     * Looks up the card registered under EXPRESS_MAIN with id 1; the result may be null, so
     * callers check it before updating its trigger time.
     */
    public final ExpressCardBean getMainCardBean() {
        return ExpressWapperManager.getInstance().getCardById("EXPRESS_MAIN", 1);
    }

    public final void handleAlarm(Intent intent) {
        JoviLog.info("ExpressUnit", getLogPrefix() + "received: " + intent.getAction());
        // Actions have the form prefix + "." + mailNo, e.g. "no_information.ABC123" splits to
        // "no_information". The switch keys on the part before the first dot; the IntentFilter
        // from registerAlarms already limits delivery to this unit's mail number, and a prefix
        // with no matching case is ignored.
        if (intent.getAction() == null || intent.getAction().split("\\.").length == 0) {
            JoviLog.error("ExpressUnit", "action is invalid(" + intent.getAction() + ")");
            return;
        }
        // Fetched once before the switch; only the express_no_change_expired case uses it.
        ExpressCardBean mCardBean = getMainCardBean();
        switch (intent.getAction().split("\\.")[0]) {
            // The NO_INFORMATION alarm is scheduled by onStatusChanged seven days after its base
            // time; if the status has moved on since, nothing is removed and the mismatch is only
            // logged.
            case "no_information":
                if (status == ExpressStatus.NO_INFORMATION) {
                    JoviLog.info("ExpressUnit", getLogPrefix() + "time of NO_INFORMATION is too much long,cancel it!");
                    cancelStatusBar();
                    // removeCard(false) takes down the displayed card but leaves the database
                    // rows, the receiver and the in-memory state in place.
                    removeCard(false);
                } else {
                    JoviLog.error("ExpressUnit", getLogPrefix() + "alarm of NO_INFORMATION status reached" + ",but the status is not NO_INFORMATION! status is " + status);
                }
                break;
            case "picked_up":
                if (status == ExpressStatus.SIGN) {
                    JoviLog.info("ExpressUnit", getLogPrefix() + "time of PICKED_UP is too much long,cancel it!");
                } else {
                    JoviLog.error("ExpressUnit", getLogPrefix() + "alarm of PICKED_UP status reached" + ",but the status is not PICKED_UP! status is " + status);
                }
                // Unlike the other cases, the status bar is cancelled here whatever the current
                // status is.
                cancelStatusBar();
                break;
            case "package_regect":
                if (status == ExpressStatus.REJECT) {
                    JoviLog.info("ExpressUnit", getLogPrefix() + "time of REJECT is too much long,cancel it!");
                } else {
                    JoviLog.error("ExpressUnit", getLogPrefix() + "alarm of REJECT status reached" + ",but the status is not REJECT! status is " + status);
                }
                // This case only logs; it neither cancels notifications nor deletes data.
                break;
            case "package_failed":
                if (status == ExpressStatus.FAILED) {
                    JoviLog.info("ExpressUnit", getLogPrefix() + "time of FAILED is too much long,cancel it!");
                    cancelStatusBar();
                    // cleanDb runs deleteRecords, which also unregisters this receiver, removes
                    // the card and cancels all alarms.
                    cleanDb();
                } else {
                    JoviLog.error("ExpressUnit", getLogPrefix() + "alarm of FAILED status reached" + ",but the status is not FAILED! status is " + status);
                }
                break;
            case "express_no_change_expired":
                // The super notification and copilot are withdrawn before the status check, so
                // they disappear even when the status is no longer AGENT_SIGN.
                if (ExpressUtils.isObriVikExpressNotificationOn()) {
                    ExpressController.getInstance().cancelSuperNotification(card.expressId);
                }
                ExpressCopilotHelper.getInstance(context).cancelCopilot(card.expressId);
                if (status == ExpressStatus.AGENT_SIGN) {
                    cancelStatusBar();
                    // forceRefresh is true so the overdue notice passes the already-sent check on
                    // the newest record in sendStatusBarNotification.
                    sendStatusBarNotification(context.getString(R.string.express_status_agent_sign_too_much_time), card.expressName,
                            true, "exp_dly");
                    //更新卡片触发时间
                    if (null != mCardBean) {
                        // The same timestamp is written to the bean and to CardTriggerStore under
                        // the bean's key.
                        long time = System.currentTimeMillis();
                        mCardBean.setTriggeredTime(time);
                        CardTriggerStore.getInstance(context).putTriggeredTime(mCardBean.getKey(), time);
                    }
                } else {
                    JoviLog.error("ExpressUnit", getLogPrefix() + "alarm of NO_CHANGE_EXPIRED status reached" + ",but the status is not AGENT_SIGN! status is " + status);
                }
                break;
        }
    }

    /**
     * 根据数据库中的记录初始化内容
     */
    public boolean initWithCard(ExpressBase card, PhoneRegister unitData, ArrayList<ExpressHistory> histories) {
        // Fields are assigned first because registerAlarms and initNotifications read card and
        // histories. A deleted card skips alarms and notifications and returns true; an active one
        // returns what initNotifications reports, which is true only when its age checks removed
        // the stored data.
        this.card = card;
        this.unitData = unitData;
        this.histories = histories;

        boolean canClean = true;
        if (isActive()) {
            // Must run before initNotifications: it sorts histories and sets status, and
            // initNotifications switches on status, which would throw NullPointerException if
            // status were still null.
            registerAlarms();
            canClean = initNotifications();
        }
        return canClean;
    }

    public final boolean initNotifications() {
        boolean isCleanData = false;
        // The card is posted with isBoot true and without AIE feedback. Both time values default
        // to now, so with no histories every age test below compares now with now and nothing
        // expires.
        sendCardNotification(false, true);
        long lastModefiedTime = System.currentTimeMillis();
        long receiveTime = System.currentTimeMillis();
        if (null != histories && histories.size() > 0) {
            // lastModefiedTime comes from DisappearTimeCalculator, combining the newest record's
            // time string with its receivetime; receiveTime is the moment this device stored that
            // record, stamped in mergeRecords.
            lastModefiedTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(
                    histories.get(histories.size() - 1).time, histories.get(histories.size() - 1).receivetime);
            receiveTime = histories.get(histories.size() - 1).receivetime;
        }
        ExpressCopilotHelper.getInstance(this.context).handleWhenProcessStart(this.status, this.histories, lastModefiedTime, receiveTime, this.card.expressId,
                this.card.mailNo);
        // Rebuilds, from stored data, what the current status should show: the cached super
        // notification is resent or withdrawn and the expiry alarm re-armed.
        switch (this.status) {
            case SIGN:
                if (this.histories.size() > 0 && ExpressUtils.isObriVikExpressNotificationOn()) {
                    long nowTime = System.currentTimeMillis();
                    // 900000 ms is 15 minutes. A SIGN record received 20 minutes ago has its super
                    // notification cancelled; one received 10 minutes ago has the cached
                    // notification resent and an alarm set for receivetime + 15 minutes.
                    if (nowTime - histories.get(histories.size() - 1).receivetime > 900000L) {
                        ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                        break;
                    }
                    // When the controller's ObriVik map has no entry for this expressId, nothing
                    // is resent and no alarm is scheduled.
                    ExpressSuperNotification notification = (ExpressSuperNotification) ExpressController.getInstance().getObriVikMap().get(this.card.expressId);
                    if (null != notification) {
                        ExpressController.getInstance().sendSuperNotification(this.card.expressId, notification);
                        this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                                this.histories.get(histories.size() - 1).receivetime + 900000L);
                    }
                }
                break;
            case FAILED:
                if (this.histories.size() > 0) {
                    long basedTime = this.histories.get(this.histories.size() - 1).receivetime;
                    // Age is measured from receivetime, or from the calculated last-modified time
                    // when isMirafenNewDisappearSupported holds.
                    if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)) {
                        basedTime = lastModefiedTime;
                    }
                    // 30 days is 2,592,000,000 ms; a base time 31 days old exceeds it, so the rows
                    // are deleted and true is returned. Math.abs also treats a base time far in
                    // the future as expired.
                    if (Math.abs(System.currentTimeMillis() - basedTime) > TimeUnit.MILLISECONDS
                            .convert(30L, TimeUnit.DAYS)) {
                        cleanDb();
                        isCleanData = true;
                    }
                }
                break;
            case DELIVERING:
                // With super notifications on, this block ends in break, so the DELIVERING
                // status-bar notice below is sent only when that switch is off; with the switch on
                // and no histories, nothing happens at all.
                if (ExpressUtils.isObriVikExpressNotificationOn()) {
                    if (this.histories.size() > 0) {
                        // Two limits apply: more than three days since last modification cancels
                        // outright; otherwise getDelayedDisappearTime gives a window measured from
                        // receiveTime, and the notification is resent with an alarm at the
                        // window's end only while still inside it.
                        if (Math.abs(System.currentTimeMillis() - lastModefiedTime) > TimeUnit.MILLISECONDS
                                .convert(3L, TimeUnit.DAYS)) {
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                            break;
                        } else {
                            long obriVikAlarmTimeDelivering = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModefiedTime,
                                    receiveTime);
                            // Example: if the window is 48 hours and the record was received 50
                            // hours ago, the super notification is cancelled; received 10 hours
                            // ago, it is resent and the alarm set 38 hours ahead.
                            if (Math.abs(System.currentTimeMillis() - receiveTime) > obriVikAlarmTimeDelivering) {
                                ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                            } else {
                                ExpressSuperNotification notification = (ExpressSuperNotification) ExpressController.getInstance().getObriVikMap()
                                        .get(this.card.expressId);
                                if (null != notification) {
                                    ExpressController.getInstance().sendSuperNotification(this.card.expressId, notification);
                                    JoviLog.debug("ExpressUnit", "initNotifications DELIVERING receiveTime = " + receiveTime
                                            + " obriVikAlarmTimeDelivering = " + obriVikAlarmTimeDelivering);
                                    this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                                            receiveTime + obriVikAlarmTimeDelivering);
                                }
                            }
                        }
                    }
                    break;
                }
                sendStatusBar(R.string.express_status_delivering_info, this.card.expressName, "exp_sd");
                break;
            case AGENT_SIGN:
                // The one-day overdue check runs first and regardless of the super-notification
                // switch; it cancels the super notification, yet the block below may resend it if
                // the record is still inside its delayed window.
                if (Math.abs(System.currentTimeMillis() - lastModefiedTime)
                        > TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)) {
                    sendStatusBar(R.string.express_status_agent_sign_too_much_time, this.card.expressName, "exp_dly");
                    ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                }

                // Same window logic as DELIVERING; with the switch on, the agent-sign status-bar
                // notice after this block is skipped.
                if (ExpressUtils.isObriVikExpressNotificationOn()) {
                    if (this.histories.size() > 0) {
                        if (Math.abs(System.currentTimeMillis() - lastModefiedTime) > TimeUnit.MILLISECONDS
                                .convert(3L, TimeUnit.DAYS)) {
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                            break;
                        } else {
                            long obriVikAlarmTimeAgentSign = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModefiedTime,
                                    receiveTime);
                            if (Math.abs(System.currentTimeMillis() - receiveTime) > obriVikAlarmTimeAgentSign) {
                                ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                            } else {
                                ExpressSuperNotification notification = (ExpressSuperNotification) ExpressController.getInstance().getObriVikMap()
                                        .get(this.card.expressId);
                                if (null != notification) {
                                    ExpressController.getInstance().sendSuperNotification(this.card.expressId, notification);
                                    JoviLog.debug("ExpressUnit", "initNotifications DELIVERING receiveTime = " + receiveTime
                                            + " obriVikAlarmTimeAgentSign = " + obriVikAlarmTimeAgentSign);
                                    this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                                            receiveTime + obriVikAlarmTimeAgentSign);
                                }
                            }
                        }
                    }
                    break;
                }
                sendStatusBar(R.string.express_status_agent_sign_info, this.card.expressName, "exp_tk");
                break;

            default:
                JoviLog.info("ExpressUnit", "The status not need to show status bar notification");
        }

        // A last 30-day check runs for every status with the same choice of base time as FAILED;
        // expired data is removed through deleteRecords after the status bar is cancelled.
        if (histories.size() > 0) {

            long basedTime = this.histories.get(this.histories.size() - 1).receivetime;
            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)) {
                basedTime = lastModefiedTime;
            }
            if (Math.abs(System.currentTimeMillis() - basedTime) > TimeUnit.MILLISECONDS
                    .convert(30L, TimeUnit.DAYS)) {
                cancelStatusBar();
                deleteRecords();
                isCleanData = true;
            }
        }

        return isCleanData;
    }

    /**
     * 根据最新记录确定状态并注册闹钟广播
     */
    public final void registerAlarms() {
        if (histories.size() != 0) {
            // Sorting here sets the order that every later last-element read depends on; an empty
            // list yields NO_INFORMATION.
            Collections.sort(histories);
            this.status = ExpressStatus.fromString(histories.get(histories.size() - 1).status);
        } else {
            this.status = ExpressStatus.NO_INFORMATION;
        }
        // The five action names must match the strings passed to alarmScheduler.addOneShot and
        // cancelEntry, and their prefixes are what handleAlarm switches on. Registration goes
        // through LocalBroadcastManager, so only broadcasts sent through it within this process
        // arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("no_information." + card.mailNo);
        filter.addAction("picked_up." + card.mailNo);
        filter.addAction("express_no_change_expired." + card.mailNo);
        filter.addAction("package_regect." + card.mailNo);
        filter.addAction("package_failed." + card.mailNo);
        LocalBroadcastManager.getInstance(context).registerReceiver(alarmReceiver, filter);
    }

    /**
     * isDeleted and isActive read the same flag with opposite sense.
     */
    public boolean isDeleted() {
        return card.deleted;
    }

    public final boolean canSendNotification() {
        // Five minutes is 300000 ms. Math.abs makes the window symmetric: an auto-bind time 4
        // minutes away in either direction gives false, 6 minutes away gives true.
        long deltaTime = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
        long nowTime = System.currentTimeMillis();
        long lastNotificationTime = ExpressController.getInstance().getAutoBindTime();
        if (Math.abs(nowTime - lastNotificationTime) > deltaTime) {
            JoviLog.debug("ExpressUnit", "delta time is long than five minutes, so can send notification!");
            return true;
        }
        return false;
    }

    public final boolean isActive() {
        return !card.deleted;
    }

    /**
     * The deleted flag is set and saved as isdeleted = 1 before the notifications go, so
     * sendCardNotification and sendStatusBarNotification refuse to repost this card.
     * buildSimpleCardInfo carries dyn info only when histories exist; without it feedBackToJovi
     * reports an error instead of feeding DELETE.
     */
    public void onCardDeleted(boolean isDeleteButtonClicked) {
        JoviLog.info("ExpressUnit", getLogPrefix() + " onCardNotificationDelete");
        ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
        ExpressCopilotHelper.getInstance(context).cancelCopilot(this.card.expressId);
        card.deleted = true;
        ContentValues values = new ContentValues();
        values.put("isdeleted", card.deleted ? 1 : 0);
        expressDb.updateIfExists(card, values);
        cancelStatusBar();
        removeCard(isDeleteButtonClicked);
        //用户手动删除通知，反馈给jovi
        ExpressCardInfo simpleExpressInfo = buildSimpleCardInfo();
        feedBackToJovi(ExpressStatus.DELETE, simpleExpressInfo);
    }

    /**
     * Removes everything shown or scheduled for the unit but, unlike deleteRecords, leaves the
     * ExpressBase and history rows in the database.
     */
    public void onSwitchClosed() {
        JoviLog.info("ExpressUnit", getLogPrefix() + " onExpressSwitchClose");
        ExpressController.getInstance().onExpressUnitDeleted(card.mailNo);
        removeCard(false);
        unregisterAlarmReceiver();
        resetAlarms();
        cancelStatusBar();
        ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
        ExpressCopilotHelper.getInstance(context).cancelCopilot(this.card.expressId);
    }

    public final void handleLatestHistory(ExpressHistory lastHistory, boolean isAutoBind, boolean isManualSign) {
        ExpressStatus newestStatus = ExpressStatus.fromString(lastHistory.status);
        ExpressStatus lastStatus = status;
        // A new status triggers onStatusChanged, and DELIVERING or AGENT_SIGN trigger it even when
        // unchanged; a repeated SIGN is ignored. A null previous status counts as a change.
        if (!newestStatus.equals(lastStatus)
                || ExpressStatus.DELIVERING == newestStatus
                || ExpressStatus.AGENT_SIGN == newestStatus) {
            // Assigned before onStatusChanged so helpers called from it read the new status.
            status = newestStatus;
            onStatusChanged(lastStatus, newestStatus, isAutoBind, isManualSign);
        }
    }

    //状态变化时发送通知并重置过期闹钟
    public final void onStatusChanged(ExpressStatus lastStatus, ExpressStatus newestStatus, boolean isAutoBind, boolean isManualSign) {
        JoviLog.debug("ExpressUnit", "onNewStatusChanged: " + card.mailNo + ",status changed: " + newestStatus);
        // All five alarms are cancelled first, so after this method only alarms scheduled below
        // for the new status remain.
        cancelAlarms();

        ExpressCardBean mCardBean = getMainCardBean();
        // deltaTime is the gap between the device receive time of the newest record and its
        // calculated last-modified time; with no histories it stays 0, which passes every too-old
        // test below.
        long lastModefiedTime = System.currentTimeMillis();
        long receiveTime = System.currentTimeMillis();
        long deltaTime = 0;
        if (null != histories && histories.size() > 0) {
            lastModefiedTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(
                    histories.get(histories.size() - 1).time, histories.get(histories.size() - 1).receivetime);
            receiveTime = histories.get(histories.size() - 1).receivetime;
            deltaTime = Math.abs(receiveTime - lastModefiedTime);
        }
        ExpressCopilotHelper.getInstance(this.context).handleCopilotNewStatusChanged(lastStatus, newestStatus, isManualSign, lastModefiedTime,
                receiveTime, deltaTime, this.card, this.histories);
        boolean needShowStatusBarNotification = false;
        switch (newestStatus) {
            case SIGN:
                // 12 hours is 43,200,000 ms. After AGENT_SIGN or a manual sign the super
                // notification is withdrawn; otherwise a record more than 12 hours old at receipt
                // is withdrawn and a fresher one is shown with a 15-minute expiry alarm. With the
                // switch off, a status-bar notice goes out only for an auto-bind update.
                if (ExpressUtils.isObriVikExpressNotificationOn()) {
                    if (lastStatus == ExpressStatus.AGENT_SIGN || isManualSign) {
                        JoviLog.debug("ExpressUnit", "onNewStatusChanged lastStatus:" + lastStatus + " isManualSign:" + isManualSign);
                        ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                    } else {
                        JoviLog.debug("ExpressUnit", "onNewStatusChanged SIGN deltaTime = " + deltaTime);
                        if (deltaTime > TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS)) {
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged SIGN deltaTime > 12h");
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                        } else {
                            sendSuperNotification(newestStatus);
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged SIGN receiveTime = " + receiveTime + " lastModefiedTime = "
                                    + lastModefiedTime);
                            this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                                    receiveTime + 900000L);
                        }
                    }
                } else {
                    if (isAutoBind) {
                        sendStatusBar(R.string.express_new_express_notification, card.expressName, "exp_new");
                        needShowStatusBarNotification = true;
                    }
                }

                //更新卡片触发时间
                if (mCardBean != null) {
                    long time = System.currentTimeMillis();
                    mCardBean.setTriggeredTime(time);
                    CardTriggerStore.getInstance(context).putTriggeredTime(mCardBean.getKey(), time);
                }

                break;
            case NO_INFORMATION:

                // Seven days is 604,800,000 ms. The base is now, or the last-modified time when
                // isMirafenNewDisappearSupported holds, so an old record can get a trigger time
                // already in the past.
                long basedTime = System.currentTimeMillis();
                if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)) {
                    basedTime = lastModefiedTime;
                }
                this.alarmScheduler.addOneShot("no_information." + this.card.mailNo,
                        basedTime + TimeUnit.MILLISECONDS
                                .convert(7L, TimeUnit.DAYS));
                break;
            case REJECT:
                ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                break;
            case FAILED:
                ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                break;
            case DELIVERING:
                // countStatus includes the newest record, so a result above 1 means an earlier
                // DELIVERING record exists; that path posts the changed notice as a status bar
                // whatever the super-notification switch says.
                if (countStatus(ExpressStatus.DELIVERING) > 1) {
                    sendStatusBar(R.string.express_status_delivering_changed, card.expressName, "exp_chg");
                    needShowStatusBarNotification = true;
                } else {
                    if (ExpressUtils.isObriVikExpressNotificationOn()) {
                        JoviLog.debug("ExpressUnit", "onNewStatusChanged DELIVERING deltaTime = " + deltaTime);
                        // Three days is 259,200,000 ms. Within it, the super notification is shown
                        // and the alarm set at receiveTime plus the delayed window, e.g. 48 hours
                        // after receipt for a 48-hour window.
                        if (deltaTime > TimeUnit.MILLISECONDS.convert(3L, TimeUnit.DAYS)) {
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged DELIVERING deltaTime > 72h");
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                        } else {
                            sendSuperNotification(newestStatus);
                            long obriVikAlarmTimeDelivering = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModefiedTime,
                                    receiveTime);
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged DELIVERING receiveTime = " + receiveTime
                                    + " obriVikAlarmTimeDelivering = " + obriVikAlarmTimeDelivering + " lastModefiedTime = " + lastModefiedTime);
                            this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                                    receiveTime + obriVikAlarmTimeDelivering);
                        }
                    } else {
                        sendStatusBar(R.string.express_status_delivering_info, card.expressName, "exp_sd");
                        needShowStatusBarNotification = true;
                    }
                }

                //更新卡片触发时间
                if (mCardBean != null) {
                    long time = System.currentTimeMillis();
                    mCardBean.setTriggeredTime(time);
                    CardTriggerStore.getInstance(context).putTriggeredTime(mCardBean.getKey(), time);
                }

                break;
            case RETURNED:
                ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                break;
            case TRANSPORT:
                // Only withdraws the super notification; since no notice is posted, the final step
                // also cancels the status bar.
                if (ExpressUtils.isObriVikExpressNotificationOn()) {
                    ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                }
                break;
            case AGENT_SIGN:
                // For a repeated AGENT_SIGN the super notification is used when its switch is on;
                // shouldSendStatusBar becomes true only with the switch off.
                if (countStatus(ExpressStatus.AGENT_SIGN) > 1) {
                    boolean shouldSendStatusBar = false;
                    //超级桌面通知开启时只发送超级桌面通知，不发送状态栏通知
                    if (ExpressUtils.isObriVikExpressNotificationOn()) {
                        if (deltaTime > TimeUnit.MILLISECONDS.convert(3L, TimeUnit.DAYS)) {
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged AGENT_SIGN deltaTime1 > 72h");
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                        } else {
                            sendSuperNotification(newestStatus);
                        }
                    } else {
                        shouldSendStatusBar = true;
                    }
                    if (shouldSendStatusBar) {
                        sendStatusBar(R.string.express_status_changed, card.expressName, "exp_chg");
                        needShowStatusBarNotification = true;
                    }
                } else {
                    if (ExpressUtils.isObriVikExpressNotificationOn()) {
                        JoviLog.debug("ExpressUnit", "onNewStatusChanged AGENT_SIGN deltaTime2 = " + deltaTime);
                        if (deltaTime > TimeUnit.MILLISECONDS.convert(3L, TimeUnit.DAYS)) {
                            JoviLog.debug("ExpressUnit", "onNewStatusChanged AGENT_SIGN deltaTime2 > 72h");
                            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
                        } else {
                            sendSuperNotification(newestStatus);
                        }
                    } else {
                        sendStatusBar(R.string.express_status_agent_sign_info, card.expressName, "exp_tk");
                        needShowStatusBarNotification = true;
                    }

                }
                // Unlike SIGN and DELIVERING, this expiry alarm is scheduled whatever happened
                // above, including when the super notification was cancelled or switched off;
                // handleAlarm sends the overdue notice when it fires.
                long obriVikAlarmTimeAgentSign = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModefiedTime, receiveTime);
                JoviLog.debug("ExpressUnit", "onNewStatusChanged AGENT_SIGN receiveTime = " + receiveTime
                        + " obriVikAlarmTimeAgentSign = " + obriVikAlarmTimeAgentSign + " lastModefiedTime = " + lastModefiedTime);
                this.alarmScheduler.addOneShot("express_no_change_expired." + this.card.mailNo,
                        receiveTime + obriVikAlarmTimeAgentSign);

                //更新卡片触发时间
                if (mCardBean != null) {
                    long time = System.currentTimeMillis();
                    mCardBean.setTriggeredTime(time);
                    CardTriggerStore.getInstance(context).putTriggeredTime(mCardBean.getKey(), time);
                }

                break;

            default:
                // Statuses without their own case post the new-shipment notice only for an
                // auto-bind update, and return early so the final step does not cancel it.
                if (isAutoBind) {
                    sendStatusBar(R.string.express_new_express_notification, card.expressName, "exp_new");
                    return;
                }
        }
        // Removes any status bar left from an earlier status unless this call just posted one.
        if (!needShowStatusBarNotification) {
            cancelStatusBar();
        }
    }

    /**
     * Full removal: notifications and copilot, then through cleanDb the database rows, receiver,
     * card and alarms.
     */
    public void clearAll() {
        cancelAllNotifications();
    }

    public final String getLogPrefix() {
        return "MailNo: " + card.mailNo + ",";
    }

    public void refreshRecords(ArrayList<ExpressHistory> responseHistories, boolean isManualSign) {
        // An empty response changes nothing; otherwise records merge with isUpdate true, which
        // handleLatestHistory passes on as isAutoBind.
        if (responseHistories.size() > 0) {
            mergeRecords(responseHistories, true, isManualSign);
        }
    }

    /**
     * 合并最新返回的响应，写入History表，有新值时设置通知的推动
     */
    public void mergeRecords(ArrayList<ExpressHistory> responseHistories, boolean isUpdate, boolean isManualSign) {
        JoviLog.info("ExpressUnit", "refreshRecord " + card.mailNo + " isManualSign = " + isManualSign);
        for (ExpressHistory history : responseHistories) {
            // Duplicates are filtered with histories.contains, i.e. ExpressHistory.equals; only
            // new records get a receivetime of now and are saved, so existing records keep their
            // first receive time.
            if (!histories.contains(history)) {
                histories.add(history);
                history.receivetime = System.currentTimeMillis();
                historyDao.saveHistory(history);
            }
        }
        // The card is resent with AIE feedback whenever histories is non-empty, even if nothing
        // new was added and the status did not change.
        if (histories.size() > 0) {
            Collections.sort(histories);
            ExpressHistory lastHistory = histories.get(histories.size() - 1);
            handleLatestHistory(lastHistory, isUpdate, isManualSign);
            sendCardNotification(true, false);
        }
    }

    /**
     * 发送Card通知
     *
     * @param shouldSendToAIE 是否发送到AIE
     */
    public void sendCardNotification(boolean shouldSendToAIE, boolean isBoot) {
        // Deleted cards are not posted.
        if (card.deleted) {
            JoviLog.info("ExpressUnit", getLogPrefix() + " the card is deleted,no need to send notification");
            return;
        }
        ExpressCardInfo cardInfo = buildCardInfo();
        ExpressStatus lastStatus = null;
        if (histories.size() > 0) {
            lastStatus = ExpressStatus.fromString(histories.get(histories.size() - 1).status);
        }
        //升级后第一次发送卡片，需要设置为false，代表已经发送过卡片
        if (card.isFirstSendCard) {
            // cardInfo was built before this flag is cleared and saved as 0, so the current call
            // still sees the old true value and runs the cap check below once per card.
            card.isFirstSendCard = false;
            ContentValues values = new ContentValues();
            values.put("isfirstsendcard", 0);
            expressDb.updateIfExists(card, values);
        }
        JoviLog.info("ExpressUnit", getLogPrefix() + " isfirstsendcard: " + cardInfo.isFirstSendCard);
        if (cardInfo.isFirstSendCard) {
            int count_show = ExpressController.getInstance().getCountOfShowingExpress();
            // With more than 200 cards showing, one is removed first: the earliest signed unit, or
            // failing that the earliest unit overall. Collections.sort uses compareTo, which puts
            // units without history first and then orders by newest time, so index 0 is the
            // oldest.
            if (count_show > 200) {
                JoviLog.info("ExpressUnit", "card is too many to show");
                ArrayList<ExpressUnit> units = ExpressController.getInstance().getExpressUnitByStatus(ExpressStatus.SIGN, true);
                if (units.size() > 0) {
                    Collections.sort(units);
                    ExpressController.getInstance().forceRemoveExpressCard(units.get(0));

                } else {
                    //若没有了已签收的快递，则删除最早的那个
                    ArrayList<ExpressUnit> units2 = ExpressController.getInstance().getAllExpressUnits(true);
                    if (units2.size() > 0) {
                        Collections.sort(units2);
                        ExpressController.getInstance().forceRemoveExpressCard(units2.get(0));
                    }
                }
            }
        }
        // The card id is expressId narrowed to int, the same id used for the status-bar notice.
        sendCardNotificationImpl((int) card.expressId, cardInfo, isBoot);
        // lastStatus comes from the newest history record, not the status field, and is null when
        // there are none; both feedback methods handle null.
        if (shouldSendToAIE) {
            feedBackToAie(lastStatus, cardInfo);
            feedBackToJovi(lastStatus, cardInfo);
        }
        JoviLog.info("ExpressUnit", "sendCardNotification: id:" + card.expressId + "\n" + cardInfo);
    }

    public final void sendCardNotificationImpl(int id, ExpressCardInfo cardInfo, boolean isBootReady) {
        cardInfo.status = ExpressController.getInstance().getStatus(cardInfo);
        // logisticsList was sorted newest first by buildCardInfo, so index 0 gives the current
        // status, normalized through ExpressCardData; an empty list reports CREATE.
        if (cardInfo.logisticsList.size() > 0) {
            cardInfo.statusCode = ExpressCardData.normalizeStatus(ExpressStatus.fromString(cardInfo.logisticsList.get(0).status)).getRawString();
        } else {
            cardInfo.statusCode = ExpressStatus.CREATE.getRawString();
        }
        JoviLog.debug("ExpressUnit", "sendCardNotificationImpl status:" + cardInfo.status + " statusCode:" + cardInfo.statusCode);
        ExpressCardBean expressCard = new ExpressCardBean.Builder().setTypeKey("EXPRESS").setSceneType(3)
                .setIcon(R.drawable.ic_express_title).setType(context.getString(R.string.express)).setCardCode("exp").setExpressCardInfo(cardInfo).build();

        ExpressWapperManager.getInstance().notifyCard(id, expressCard, isBootReady);
    }

    public final void sendStatusBar(int bodyTextId, String expressName, String actionType) {
        // forceRefresh false, so the notice is skipped when the newest record is already marked as
        // announced.
        sendStatusBarNotification(context.getString(bodyTextId), expressName, false, actionType);
    }

    /**
     * 发送通知
     *
     * @param id         通知id
     * @param title      通知标题
     * @param content    通知内容
     * @param actionType 动作类型
     * @param isAutoCel  是否是可以自动消除的通知
     * @param expType    快递类型
     */
    public void sendNotification(int id, String title, String content, String actionType, boolean isAutoCel, int expType) {
        // expType 1 posts nothing; otherwise posting also needs the controller's total switch.
        if (expType == 1) {
            JoviLog.debug("ExpressUnit", "Express_Send do not send notification, expType = " + expType);
            return;
        }
        if (ExpressController.getInstance().isTotalSwitchOpen()) {
            NotificationInfo info = ExpressNotificationManager.NotificationHelper.buildNotification("EXPRESS_MAIN", title, content);
            String channelName = "EXPRESS";
            // Id -1315 goes to the EXPRESS_AUTO_BIND channel, every other id to EXPRESS; the mail
            // number is passed along with the notification.
            if (id == -1315) {
                channelName = "EXPRESS_AUTO_BIND";
            }
            notificationSender.notify(1, channelName, id, info, actionType, "exp", isAutoCel, card.mailNo);

        }
    }

    public static boolean getSwitchState(Context context, String keyName) {
        Bundle params = new Bundle();
        params.putString("keyNames", keyName);
        // Queries a content provider through ContentResolver.call; a null Bundle gives false.
        Bundle result = context.getContentResolver().call("com.vivo.assistant.switchstateprovider", "querySuggesstionItems",
                null, params);
        if (result == null) {
            JoviLog.debug("ExpressUnit", "getSwitchState result == null");
            return false;
        }
        String results = result.getString("switchState");
        JoviLog.debug("ExpressUnit", "getSwitchState key" + keyName + "switchState" + results);
        try {
            // switchState must be JSON whose value field equals "1"; malformed JSON, a missing
            // field or any other value gives false.
            JSONObject jb = new JSONObject(results);
            String value = jb.getString("value");
            JoviLog.debug("ExpressUnit", "getSwitchState value" + value);
            if (TextUtils.equals(value, "1")) {
                return true;
            }
        } catch (Exception e) {
            JoviLog.error("ExpressUnit", "getSwitchState e：" + e);
        }
        return false;
    }

    public final void sendStatusBarNotification(String simpleText, String expressName, boolean forceRefresh, String actionType) {
        // Gates run in order: the five-minute auto-bind window, the general notice switch, the
        // deleted flag, then a non-empty history.
        if (!canSendNotification()) {
            return;
        }
        JoviLog.info("ExpressUnit", getLogPrefix() + "sendStatusBarNotification " + (int) card.expressId);
        if (!getSwitchState(context, "express_select_cp_general_notice")) {
            JoviLog.debug("ExpressUnit", "express notification is close");
            return;
        }
        if (card.deleted) {
            JoviLog.info("ExpressUnit", getLogPrefix() + " the card is deleted,no need to send notification");
            return;
        }

        if (histories.size() > 0) {
            ExpressHistory lastHistory = histories.get(histories.size() - 1);
            // The newest record's issendnotifi flag stops the same status being announced twice
            // unless forceRefresh is set; after posting it is set and saved through historyDao.
            if (lastHistory.issendnotifi && !forceRefresh) {
                JoviLog.info("ExpressUnit", getLogPrefix() + " the status already sent notice, no need to send notification");
                return;
            }
            // Content text is the translated company name, a colon and the waybill number chosen
            // by getCardWaybillNo.
            String contentText = translateCpCode(card.cpCode) + ":" + getCardWaybillNo(card);
            sendNotification((int) card.expressId, simpleText, contentText, actionType, true, card.expType);
            lastHistory.issendnotifi = true;
            historyDao.updateHistory(lastHistory);
        }
    }

    /**
     * 发送超级桌面通知
     *
     * @param newestStatus
     */
    public final void sendSuperNotification(ExpressStatus newestStatus) {
        // Same expType 1 exclusion as sendNotification.
        if (card.expType == 1) {
            return;
        }

        ExpressSuperNotification notification = new ExpressSuperNotification();
        notification.setStatus(newestStatus.getRawString());
        String subPhone = "";
        if (!TextUtils.isEmpty(card.subPhone)) {
            // Only the last four characters go into the link, and only when the value is longer
            // than four: "123456789" gives "6789", while a four-character value gives "".
            if (card.subPhone.length() > 4) {
                subPhone = subPhone + card.subPhone.substring(card.subPhone.length() - 4);
            }
        }
        String secretKey = "";
        ExpressPackageDyn expressPackageDyn = getExpressPackageDyn();
        // secretKey falls back to "" when dynJson is empty, unparsable or lacks a key.
        if (expressPackageDyn != null) {
            secretKey = TextUtils.isEmpty(expressPackageDyn.getSecretKey()) ? "" : expressPackageDyn.getSecretKey();
        }
        String detailDeeplink = "assistant://vivo.com/guide?from=core_nt&to=expressdetail&cpcode=" + card.cpCode + "&mailno=" +
                card.mailNo + "&datasource=" + card.dataSource + "&expressid=" + card.expressId + "&mobile=" + subPhone + "&secretKey=" + secretKey;
        notification.setDetailDeeplink(detailDeeplink);

        notification.setAllExpressDeeplink("assistant://vivo.com/guide?from=core_nt&to=allexpress");
        long triggerTime = 0;
        long lastModefiedTime = 0;
        // Expiry: SIGN ends 15 minutes (900000 ms) after receipt, other statuses after
        // getDelayedDisappearTime's window; with no histories no expire time is set.
        if (null != histories && histories.size() > 0) {
            lastModefiedTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(
                    histories.get(histories.size() - 1).time, histories.get(histories.size() - 1).receivetime);
            triggerTime = histories.get(histories.size() - 1).receivetime;
            long obriVikAlarmTime = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModefiedTime, triggerTime);
            if (ExpressStatus.SIGN.equals(newestStatus)) {
                triggerTime = triggerTime + 900000L;
            } else {
                triggerTime = triggerTime + obriVikAlarmTime;
            }
            notification.setExpireTime(triggerTime);
        }

        // The scan link is attached only for AGENT_SIGN with a phone number and when
        // ExpressCardInfo.lastStatusFengChao accepts the data source and dyn info.
        if (ExpressStatus.AGENT_SIGN.equals(newestStatus) && !TextUtils.isEmpty(card.subPhone) && ExpressCardInfo.lastStatusFengChao(card.dataSource,
                getExpressPackageDyn())) {
            notification.setScanDeeplink("assistant://vivo.com/guide?from=core_nt&to=expressscan&cpcode=" + card.cpCode + "&mailno=" + card.mailNo);
            notification.setSupportScan(true);
        }
        notification.setReportParams(new ObriVikReportParams(ExpressReport.getExpressCompanyName(card), newestStatus.toString()));
        JoviLog.debug("ExpressUnit", "sendSuperNotification ReportParams " + notification.getReportParams());
        notification.setMailNo(card.mailNo);
        ExpressController.getInstance().sendSuperNotification(card.expressId, notification);
        ExpressReport.reportExpressNotificationExposure(ExpressReport.getExpressStatusName(newestStatus), notification.getMailNo(), "core_nt");
        // Cancelling afterwards leaves the super notification in place of any status-bar notice.
        cancelStatusBar();
    }

    public ArrayList<ExpressHistory> getHistories() {
        return histories;
    }

    public final ExpressCardInfo buildCardInfo() {
        ExpressCardInfo info = new ExpressCardInfo();
        info.cabinetName = null;
        info.company = translateCpCode(card.cpCode);
        // The mail number is cut at the first "#", e.g. "AB12#3" becomes "AB12".
        info.mailNo = card.mailNo.split("#")[0];
        info.fetchCode = card.ccCode;
        info.expressName = card.expressName;
        info.platform = card.platform;
        info.dataSource = card.dataSource;
        info.mobile = card.subPhone;
        info.cpCode = card.cpCode;
        info.hasProductDetails = card.hasProductDetails;
        info.expType = card.expType;
        info.realWaybillCode = card.realWaybillCode;//最新快件单号
        if (histories.size() > 0) {
            ExpressHistory lastLogistics = histories.get(histories.size() - 1);
            info.currentCity = lastLogistics.city;
            info.expressPackageDyn = getExpressPackageDyn();
        }
        ArrayList<ExpressHistory> mlogisticsList = new ArrayList<ExpressHistory>();
        mlogisticsList.addAll(histories);
        // A reversed copy, so logisticsList has the newest record at index 0 while histories keeps
        // ascending order.
        Collections.sort(mlogisticsList, Collections.reverseOrder());
        info.logisticsList = mlogisticsList;
        if (mlogisticsList.size() > 0) {
            ExpressHistory lastHistory = mlogisticsList.get(0);
            if (lastHistory != null) {
                info.receiveTime = lastHistory.receivetime;
                info.isManualSign = lastHistory.isManualSign;
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // A null time is replaced by the current time in yyyy-MM-dd HH:mm:ss and
                    // written back to the history object in memory.
                    if (lastHistory.time == null) {
                        lastHistory.time = dateFormat.format(new Date(System.currentTimeMillis()));
                    }
                    lastParsedTime = dateFormat.parse(lastHistory.time).getTime();
                    // updateTime takes the later of the parsed time and receivetime. On
                    // ParseException, updateTime, cardUpdateTime and cardDisappearTime keep their
                    // defaults and the exception goes only to JoviLog.getStackTraceString.
                    info.updateTime = lastParsedTime > lastHistory.receivetime ? lastParsedTime : lastHistory.receivetime;
                    info.cardUpdateTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(lastHistory.time, lastHistory.receivetime);
                    info.cardDisappearTime = DisappearTimeCalculator.getInstance().getCardDisappearTime(info.cardUpdateTime, lastHistory.receivetime,
                            lastHistory.status);
                } catch (ParseException e) {
                    JoviLog.getStackTraceString(e);
                }
            }
        }
        info.isFirstSendCard = card.isFirstSendCard;
        return info;
    }

    public ExpressPackageDyn getExpressPackageDyn() {
        // Parses dynJson on every call; an empty string or a parse failure gives null.
        if (!TextUtils.isEmpty(card.dynJson)) {
            try {
                return GsonTool.fromJson(card.dynJson, ExpressPackageDyn.class);
            } catch (Exception e) {
                JoviLog.error("ExpressUnit", getLogPrefix() + "getExpressPackageDyn exception");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Minimal info for DELETE feedback: the raw mailNo without buildCardInfo's "#" cut, and status
     * and dyn info only when histories exist.
     */
    public final ExpressCardInfo buildSimpleCardInfo() {
        ExpressCardInfo info = new ExpressCardInfo();
        info.mailNo = this.card.mailNo;
        info.realWaybillCode = this.card.realWaybillCode;//最新快件单号
        if (histories.size() > 0) {
            ExpressHistory lastLogistics = histories.get(histories.size() - 1);
            info.status = lastLogistics.status;
            info.expressPackageDyn = getExpressPackageDyn();
        }
        return info;
    }

    public final int countStatus(ExpressStatus target) {
        int count = 0;
        // Converts every record's status string, so different raw strings that map to the same
        // ExpressStatus all count.
        for (ExpressHistory history : histories) {
            if (target.equals(ExpressStatus.fromString(history.status))) {
                count++;
            }
        }
        return count;
    }

    public ExpressStatus getStatus() {
        return status;
    }

    // the controller's names for getCard and getExpressPackageDyn
    public ExpressBase getExpressBase() {
        return getCard();
    }

    public ExpressPackageDyn getPackageDyn() {
        return getExpressPackageDyn();
    }

    public ExpressBase getCard() {
        return card;
    }

    public String getMobile() {
        return card.subPhone;
    }

    public static String translateCpCode(String cpCode) {
        String res = cpCode;
        // Codes made only of letters and digits are looked up directly, with "4PX" looked up as
        // "FPX". Of codes with other characters, two underscore codes are mapped, the second by
        // its part after the underscore, and any other is returned unchanged.
        if (Pattern.compile("^[A-Za-z0-9]+$").matcher(cpCode).matches()) {
            if ("4PX".equals(cpCode)) {
                res = ExpressCpParser.getInstance().getCpName("FPX");
            } else {
                res = ExpressCpParser.getInstance().getCpName(cpCode);
            }
        } else if ("VIVO_JD".equals(cpCode)) {
            res = ExpressCpParser.getInstance().getCpName(cpCode);
        } else if ("VIVO_SF".equals(cpCode)) {
            res = ExpressCpParser.getInstance().getCpName("SF");
        }
        return res;
    }

    //京东快递且功能开启时优先展示最新运单号
    public static String getWaybillNo(ExpressCardInfo info) {
        // Returns realWaybillCode only when it is non-empty, the cp code is the one checked and
        // the default feature switch is enabled; otherwise mailNo, and "" for a null info or
        // mailNo.
        if (info != null && info.mailNo != null) {
            if (!TextUtils.isEmpty(info.realWaybillCode) && "VIVO_JD".equals(info.cpCode)
                    && FeatureSwitch.isEnabled(ExpressApplication.getInstance().getApplicationContext(), FeatureSwitch.DEFAULT_FEATURE)) {
                return info.realWaybillCode;
            }
            return info.mailNo;
        }
        return "";
    }

    //京东快递且功能开启时优先展示最新运单号
    public static String getCardWaybillNo(ExpressBase card) {
        // Same rule as getWaybillNo, applied to the stored card instead of a built info.
        if (card != null && card.mailNo != null) {
            if (!TextUtils.isEmpty(card.realWaybillCode) && "VIVO_JD".equals(card.cpCode)
                    && FeatureSwitch.isEnabled(ExpressApplication.getInstance().getApplicationContext(), FeatureSwitch.DEFAULT_FEATURE)) {
                return card.realWaybillCode;
            }
            return card.mailNo;
        }
        return "";
    }

    public final void unregisterAlarmReceiver() {
        // Any exception is only logged, so callers such as deleteRecords and onSwitchClosed
        // continue.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(alarmReceiver);
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
        }
    }

    public final void cancelAlarms() {
        // Cancels all five entries keyed the same way as the receiver's actions.
        alarmScheduler.cancelEntry("no_information." + this.card.mailNo);
        alarmScheduler.cancelEntry("package_regect." + this.card.mailNo);
        alarmScheduler.cancelEntry("package_failed." + this.card.mailNo);
        alarmScheduler.cancelEntry("express_no_change_expired." + this.card.mailNo);
        alarmScheduler.cancelEntry("picked_up." + this.card.mailNo);
    }

    //更新dataSource、动态信息、商品详情标记和最新运单号，并保存传入的卡片
    public void updateFrom(ExpressBase card) {
        // dataSource is replaced only by a non-empty value, while dynJson, hasProductDetails and
        // realWaybillCode are replaced even when empty.
        if (!TextUtils.isEmpty(card.dataSource)) {
            this.card.dataSource = card.dataSource;
        }
        this.card.dynJson = card.dynJson;
        this.card.hasProductDetails = card.hasProductDetails;
        this.card.realWaybillCode = card.realWaybillCode;//最新运单号
        // The row saved is the argument, and the id from saveOrUpdate is written to the argument,
        // not to this.card.
        card.expressId = expressDb.saveOrUpdate(card);
    }

    public String getMailNo() {
        return card.mailNo;
    }

    public final void resetAlarms() {
        // Same operation as cancelAlarms.
        cancelAlarms();
    }

    public final void removeCard(boolean isDeleteButtonClicked) {
        // Both branches pass isDeleteButtonClicked on to cancelCard unchanged.
        if (isDeleteButtonClicked) {
            ExpressWapperManager.getInstance().cancelCard("EXPRESS", (int) card.expressId, true);
        } else {
            ExpressWapperManager.getInstance().cancelCard("EXPRESS", (int) card.expressId, false);
        }
    }

    public void cancelStatusBar() {
        JoviLog.info("ExpressUnit", getLogPrefix() + "cancelStatusBarNotification " + (int) card.expressId);
        // Dismisses under the EXPRESS tag with the int-cast expressId, the id sendNotification
        // posts under.
        notificationSender.dismissNotification("EXPRESS", (int) card.expressId);

    }

    public final void cleanDb() {
        JoviLog.info("ExpressUnit", getLogPrefix() + "cleanDb db is delete!");
        deleteRecords();
    }

    public void deleteRecords() {
        JoviLog.info("ExpressUnit", getLogPrefix() + "cleanDbImpl db is delete!");
        // Deletes the ExpressBase and history rows by mailNo, then stops listening, tells the
        // controller, removes the card and cancels alarms; card, histories and status in memory
        // are left as they are.
        expressDb.deleteByMailNo(card.mailNo);
        historyDao.deleteByMailNo(card.mailNo);
        unregisterAlarmReceiver();
        ExpressController.getInstance().onExpressUnitDeleted(card.mailNo);
        removeCard(false);
        resetAlarms();
    }

    public final void cancelAllNotifications() {
        JoviLog.info("ExpressUnit", getLogPrefix() + "cancel all notification");
        cancelStatusBar();

        // The super notification is cancelled only when its switch is on; copilot cancellation
        // does not depend on it.
        if (ExpressUtils.isObriVikExpressNotificationOn()) {
            ExpressController.getInstance().cancelSuperNotification(this.card.expressId);
        }

        ExpressCopilotHelper.getInstance(context).cancelCopilot(card.expressId);
        cleanDb();
    }

    /**
     * 只有在状态为 SIGN 的情况下才反馈数据给AIE
     *
     * @param currentStatus
     * @param cardInfo
     */
    public final void feedBackToAie(ExpressStatus currentStatus, ExpressCardInfo cardInfo) {
        JoviLog.debug("ExpressUnit", "feedBackDataToAIE currentStatus: " + currentStatus);
        // Feeds only SIGN; a missing cabinet position or city is sent as the text "null".
        if (cardInfo != null && currentStatus != null && currentStatus == ExpressStatus.SIGN) {
            String name = "null";
            if (cardInfo.expressPackageDyn != null) {
                name = cardInfo.expressPackageDyn.getCabinetPosition();
            }
            String city = "null";
            if (cardInfo.currentCity != null) {
                city = cardInfo.currentCity;
            }

            JoviLog.debug("ExpressUnit", "name:" + name + " city:" + city);
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).feedBackDataToAIEForBigData(name, city);
        }
    }

    public final void feedBackToJovi(ExpressStatus currentStatus, ExpressCardInfo cardInfo) {
        JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest currentStatus: " + ExpressReport.getExpressStatusName(currentStatus));
        // Checks run in order: card info, status, dyn info, mail number, cabinet position. Each
        // failure logs, reports an ErrorBuryingPoint with the mail number and status name, and
        // returns.
        if (cardInfo == null) {
            JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : notification == null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_info_empty),
                    "client", "exp_no=" + "null" + ",status=" + ExpressReport.getExpressStatusName(currentStatus));
            return;
        } else if (currentStatus == null) {
            JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : currentStatus == null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_status_empty),
                    "client", "exp_no=" + cardInfo.mailNo + ",status=" + ExpressReport.getExpressStatusName(currentStatus));
            return;
        } else if (cardInfo.expressPackageDyn == null) {
            JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : notification.expressPackageDyn == null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_add_info_empty),
                    "client", "exp_no=" + cardInfo.mailNo + ",status=" + ExpressReport.getExpressStatusName(currentStatus));
            return;
        }

        String mailNo = cardInfo.mailNo;
        String cabinetAddressName = cardInfo.expressPackageDyn.getCabinetPosition();
        if (TextUtils.isEmpty(mailNo)) {
            JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : mailNo == null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_mailno_empty),
                    "client", "exp_no=" + mailNo + ",status=" + ExpressReport.getExpressStatusName(currentStatus));
            return;
        } else if (TextUtils.isEmpty(cabinetAddressName)) {
            JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : cabinetAddressName == null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_cabinet_empty),
                    "client", "exp_no=" + mailNo + ",status=" + ExpressReport.getExpressStatusName(currentStatus));
            return;
        }

        // SIGN and DELETE send code 1 (logged as EXPRESS_CANCEL), AGENT_SIGN sends 0
        // (EXPRESS_WAIT), and both report an event; other statuses pass the checks and send
        // nothing.
        switch (currentStatus) {
            case SIGN:
            case DELETE:
                JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : EXPRESS_CANCEL");
                ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).feedBackExpressDataToAIE(
                        1, mailNo, cabinetAddressName);

                ExpressDataReport.reportExpressEvent("EXPRESS_MAIN", "exp",
                        ResourceUtils.getString(R.string.notranslate_assistant_push), ExpressDataReport.getStatusText(currentStatus),
                        ExpressDataReport.getCpNameByCode("210"), mailNo, cardInfo.expType);

                break;
            case AGENT_SIGN:
                JoviLog.debug("ExpressUnit", "feedBackDataToAieForJoviSuggest : EXPRESS_WAIT");
                ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class)
                        .feedBackExpressDataToAIE(0, mailNo, cabinetAddressName);

                ExpressDataReport.reportExpressEvent("EXPRESS_MAIN", "exp",
                        ResourceUtils.getString(R.string.notranslate_assistant_push), ExpressDataReport.getStatusText(currentStatus),
                        ExpressDataReport.getCpNameByCode("210"), mailNo, cardInfo.expType);

                break;
        }
    }

    public void bindCard(ExpressBase card) {
        // Replaces card and stores the saved id on it; registerAlarms then derives status from the
        // existing histories and registers the receiver.
        this.card = card;
        card.expressId = expressDb.saveOrUpdate(card);
        registerAlarms();
    }

    public ExpressBase getCardData() {
        return card;
    }

    /**
     * Units with no history order first, and two empty ones are equal. Otherwise the newest
     * records compare by receivetime, or by getLastModifiedTime when
     * isMirafenNewDisappearSupported holds; e.g. receive times 100 and 200 give -1. A
     * non-ExpressUnit argument gives 1.
     */
    @Override
    public int compareTo(@NonNull Object o) {

        if (!(o instanceof ExpressUnit)) {
            return 1;
        }
        ExpressUnit unit = (ExpressUnit) o;
        int historySize = histories.size();
        int unitHistorySize = unit.histories.size();
        int retResult = 0;
        if (0 == historySize) {
            if (0 != unitHistorySize) {
                retResult = -1;
            }
        } else if (0 == unitHistorySize) {
            retResult = 1;
        }

        if (0 == retResult && historySize > 0 && unitHistorySize > 0) {

            if (!ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)) {
                Long thisTime = Long.valueOf(histories.get(historySize - 1).receivetime);
                Long unitTime = Long.valueOf(unit.histories.get(unitHistorySize - 1).receivetime);
                return thisTime.compareTo(unitTime);
            } else {
                Long thisTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(histories.get(historySize - 1).time,
                        histories.get(historySize - 1).receivetime);
                Long unitTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(unit.histories.get(unitHistorySize - 1).time,
                        unit.histories.get(unitHistorySize - 1).receivetime);
                return thisTime.compareTo(unitTime);
            }
        }
        return retResult;
    }

    public long getLastParsedTime() {
        // Value from the most recent buildCardInfo call, 0 if none has parsed a time.
        return lastParsedTime;
    }

}
