/*
 * Tracks one parcel, keyed by its mail number, through its life. It holds the stored base record,
 * the cabinet and the sorted history, takes the current status from the history entry that sorts
 * last, and sends card and status-bar notifications through the UI presenter. New records arrive
 * through refreshNewRecord or refreshRecord, which store them, update the status and run
 * onNewStatusChanged; that method arms one timeout alarm for the new status. Alarms come back as
 * local broadcasts whose action is a prefix, a dot and the mail number; the receiver registered in
 * initWhenCreate reposts them to the handler, and handleBroadcastLock acts on the prefix. Deletion
 * has two steps: onCardNotificationDelete hides the card and marks the record deleted, while
 * cleanDbImpl removes the rows, unregisters the receiver, tells the controller and cancels all
 * alarms.
 */
package com.vivo.assistant.services.scene.express.model;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.compat.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.controller.notification.model.CardInfo;
import com.vivo.assistant.db.dao.ExpressBaseDao;
import com.vivo.assistant.db.dao.ExpressCabinetDao;
import com.vivo.assistant.db.dao.ExpressHistoryDao;
import com.vivo.assistant.db.dao.ExpressRegisterDao;
import com.vivo.assistant.db.dao.MailNoRegisterDao;
import com.vivo.assistant.services.scene.express.ExpressPackageDyn;
import com.vivo.assistant.services.scene.express.ExpressTraceDetailDO;
import com.vivo.assistant.services.scene.express.ImaginaryAlarmManager;
import com.vivo.assistant.services.scene.express.SharedPreferencesHelper;
import com.vivo.assistant.services.scene.express.UIPresenter;
import com.vivo.assistant.services.scene.express.bean.db.Address;
import com.vivo.assistant.services.scene.express.bean.db.Cabinet;
import com.vivo.assistant.services.scene.express.bean.db.ExpressBase;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;
import com.vivo.assistant.services.scene.express.bean.db.MailNoRegister;
import com.vivo.assistant.services.scene.express.bean.db.PhoneRegister;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.util.SceneDateUtils;
import com.vivo.assistant.util.ResourceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Comparable is used raw, so compareTo accepts any object and returns 1 for anything that is not a
 * unit.
 */
public class ExpressUnit implements Comparable {
    /**
     * Action prefixes. Each alarm and broadcast action is one of these, a dot, then the mail
     * number, and handleBroadcastLock recovers the prefix as the text before the first dot.
     * initWhenCreate, cancelAlarm and the setAlarm calls write the same strings out literally, so
     * a change here must be repeated there.
     */
    private static final String ALARM_FAILED_PREFIX = "package_failed";
    private static final String ALARM_MAIL_NO_UNBIND_RETRY = "mail_no_unbind";
    private static final String ALARM_NO_INFORMATION_PREFIX = "no_information";
    private static final String ALARM_PICKED_UP_PREFIX = "picked_up";
    private static final String ALARM_REJECT_PREFIX = "package_regect";
    private static final String ALARM_TO_BE_PICKED_UP_PREFIX = "to_be_picked_up";
    private static final String ALARM_DELETE_STATUS_DES_SIGN = "delete_status_des_sign";
    /**
     * True when assertions are disabled for this class. It is set in the static block and checked
     * by setCabinet.
     */
    private static final boolean assertionsOff;
    private static final String TAG = "ExpressUnit";
    private Cabinet mCabinet;
    private Context mContext;
    /**
     * Trace records, kept sorted so that the last element is read as the current state. initFromDb
     * replaces this reference with the caller's list.
     */
    private ArrayList<ExpressHistory> mExpressHistory = new ArrayList<>();
    /**
     * Handler that receives reposted broadcasts and fetch-code refreshes. When it is null, the
     * receiver unregisters itself on the first broadcast it gets.
     */
    Handler mHandler;
    ImaginaryAlarmManager mAlarmManager;
    ExpressBase mExpressBase;
    private ExpressBaseDao mExpressBaseDao;
    private ExpressCabinetDao mExpressCabinetDao;
    private ExpressHistoryDao mExpressHistoryDao;
    private ExpressRegisterDao mExpressRegisterDao;
    private PhoneRegister mPhoneRegister;
    private Address mReceiverAddress;
    private Address mSendAddress;
    /**
     * Status of the history entry that sorts last, or NO_INFORMATION when the history is empty. It
     * is null if that entry's status string matches no enum name.
     */
    private ExpressStatus mStatus;
    private UIPresenter mUIPresenter;
    private MailNoRegisterDao mMailNoRegisterdao;

    /**
     * Time parsed from the first card-history entry's time string, set in sendCardNotification. It
     * stays 0 until a card with history has been sent.
     */
    private long mlastTime;

    /**
     * Builds the DAOs and fetches the alarm-manager and presenter singletons only. No record is
     * loaded, so initFromDb or firstCreateInit must follow before the other methods read
     * mExpressBase.
     */
    public ExpressUnit(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mExpressBaseDao = new ExpressBaseDao(mContext);
        mExpressCabinetDao = new ExpressCabinetDao(mContext);
        mExpressHistoryDao = new ExpressHistoryDao(mContext);
        mExpressRegisterDao = new ExpressRegisterDao(mContext);
        mMailNoRegisterdao = new MailNoRegisterDao(mContext);
        mAlarmManager = ImaginaryAlarmManager.getInstance(mContext);
        mUIPresenter = UIPresenter.getInstance(mContext);
    }

    /**
     * Units with no history sort before units with history. Two units that both have history
     * compare by the receive time of their last history element. Example: last receive times 1000
     * and 2000 give -1 for the first against the second, and an empty unit against any unit with
     * history also gives -1.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int result = 0;
        if (!(o instanceof ExpressUnit)) {
            return 1;
        }
        ExpressUnit expressUnit = (ExpressUnit) o;
        int size = mExpressHistory.size();
        int size2 = expressUnit.mExpressHistory.size();
        if (size == 0) {
            if (size2 == 0) {
                result = 0;
            } else {
                result = -1;
            }
        } else if (size2 == 0) {
            result = 1;
        } else {
            result = 0;
        }
        // Reached only when both lists are non-empty. Every other case either set a nonzero result
        // or had both sizes at 0.
        if (result == 0 && size > 0 && size2 > 0) {
            return Long.valueOf(mExpressHistory.get(size - 1).receivetime).compareTo(Long.valueOf(expressUnit.mExpressHistory.get(size2 - 1).receivetime));
        }
        return result;
    }

    /**
     * Restores a unit from stored rows. A record already marked deleted returns true without
     * registering the receiver or sending anything. A displayed record returns what
     * initNotifications reports, which is true when it deleted or cleaned the unit.
     */
    public boolean initFromDb(ExpressBase base, Cabinet cabinet, PhoneRegister phoneRegister, ArrayList<ExpressHistory> arrayList) {
        boolean result = true;
        mExpressBase = base;
        mCabinet = cabinet;
        mPhoneRegister = phoneRegister;
        mExpressHistory = arrayList;
        if (isNeedToDisplay()) {
            initWhenCreate();
            result = initNotifications();
        }
        return result;
    }

    /**
     * A unit counts as displayable until its record is marked deleted.
     */
    private boolean isNeedToDisplay() {
        return !mExpressBase.isdeleted;
    }

    /**
     * mExpressBase must be set before setCabinet, because setCabinet writes the cabinet id into it
     * and may save it. The base is then saved again, and the returned id goes into the caller's
     * object, which is the same instance.
     */
    public void firstCreateInit(ExpressBase expressBase, Cabinet cabinet) {
        mExpressBase = expressBase;
        setCabinet(cabinet);
        expressBase.id = mExpressBaseDao.saveExpressBase(expressBase);
        initWhenCreate();
    }

    /**
     * Merges a fresh copy into the held record. dataSource is copied only when non-empty, while
     * dynJson and hasproductdetails are always copied. The record is then saved and the resulting
     * id is written into both objects.
     */
    public void updateExpressBase(ExpressBase expressBase) {
        if (!TextUtils.isEmpty(expressBase.dataSource)) {
            mExpressBase.dataSource = expressBase.dataSource;
        }
        mExpressBase.dynJson = expressBase.dynJson;
        mExpressBase.hasproductdetails = expressBase.hasproductdetails;
        expressBase.id = mExpressBase.id = mExpressBaseDao.saveExpressBase(mExpressBase);
    }

    private void initWhenCreate() {
        if (mExpressHistory.size() != 0) {
            Collections.sort(mExpressHistory);
            mStatus = ExpressStatus.fromString(mExpressHistory.get(mExpressHistory.size() - 1).status);
        } else {
            mStatus = ExpressStatus.NO_INFORMATION;
        }
        // The seven actions match the prefixes plus this mail number. They cover the five status
        // timeouts, the unbind retry and the sign-text alarm.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no_information." + mExpressBase.mailno);
        intentFilter.addAction("picked_up." + mExpressBase.mailno);
        intentFilter.addAction("to_be_picked_up." + mExpressBase.mailno);
        intentFilter.addAction("package_regect." + mExpressBase.mailno);
        intentFilter.addAction("package_failed." + mExpressBase.mailno);
        intentFilter.addAction("mail_no_unbind." + mExpressBase.mailno);
        intentFilter.addAction("delete_status_des_sign." + mExpressBase.mailno);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Any exception from unregistering is printed and swallowed, so callers such as cleanDbImpl
     * continue with their remaining steps.
     */
    final void unregisterAllBroadcast() {
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the alarm broadcasts and defers the work to mHandler, so handleBroadcastLock runs
     * on the handler's thread rather than inside onReceive.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (mHandler == null) {
                CommonLogger.i(TAG, "mHandler == null");
                unregisterAllBroadcast();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleBroadcastLock(intent);
                }
            });
        }
    };

    public String getExpressMailNo() {
        return mExpressBase.mailno;
    }

    /**
     * Narrows the long database id to int. The same cast is used as the card and status-bar
     * notification id throughout this class.
     */
    public int getNotificationID() {
        return (int) mExpressBase.id;
    }

    public String getPhoneNum() {
        return mExpressBase.subphone;
    }

    /**
     * Runs once at restore. It sends the card, then applies the age rule for the current status to
     * the receive time of the history entry that sorts last, and returns true when it deleted or
     * cleaned the unit. Example: an AGENT_SIGN entry received 30 hours ago is past 24 hours, so
     * the overdue-pickup text with sub tag exp_dly is sent instead of the plain agent-sign text.
     */
    private boolean initNotifications() {
        boolean z = false;
        sendCardNotification();
        switch (mStatus) {
            case DELIVERING:
                sendStatusBarNotification(R.string.express_status_delivering_info, mExpressBase.itemtitle, "exp_sd");
                break;
            case AGENT_SIGN:
                // With no history, AGENT_SIGN sends nothing.
                if (mExpressHistory.size() > 0) {
                    if (System.currentTimeMillis() - mExpressHistory.get(mExpressHistory.size() - 1).receivetime > TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS)) {
                        sendStatusBarNotification(R.string.express_status_agent_sign_too_much_time, mExpressBase.itemtitle, "exp_dly");
                        break;
                    }
                    sendStatusBarNotification(R.string.express_status_agent_sign_info, mExpressBase.itemtitle, "exp_tk");
                }
                break;
            // REJECT and NO_INFORMATION entries older than 7 days are hidden through
            // onCardNotificationDelete. An empty history or a younger entry leaves the unit alone.
            case REJECT:
            case NO_INFORMATION:
                if (mExpressHistory.size() <= 0 || System.currentTimeMillis() - mExpressHistory.get(mExpressHistory.size() - 1).receivetime <= TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)) {
                    z = false;
                } else {
                    onCardNotificationDelete();
                    z = true;
                }
                break;
            // A signed parcel stays visible for one day after its entry was received on this
            // device.
            case SIGN:
                if (mExpressHistory.size() > 0 && System.currentTimeMillis() - mExpressHistory.get(mExpressHistory.size() - 1).receivetime > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)) {
                    onCardNotificationDelete();
                    z = true;
                }
                break;
            // FAILED entries older than 30 days go through cleanDb, which unbinds on the server
            // when a registration exists.
            case FAILED:
                if (mExpressHistory.size() > 0 && System.currentTimeMillis() - mExpressHistory.get(mExpressHistory.size() - 1).receivetime > TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS)) {
                    cleanDb();
                    z = true;
                }
                break;
            default:
                CommonLogger.i(TAG, "The status not need to show status bar notification");
                break;
        }
        // Whatever the status, a unit whose last entry is older than 30 days has its rows removed
        // here. A FAILED unit past 30 days therefore reaches both cleanDb and cleanDbImpl.
        if (mExpressHistory.size() > 0 && System.currentTimeMillis() - mExpressHistory.get(mExpressHistory.size() - 1).receivetime > TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS)) {
            cleanDbImpl();
            z = true;
        }
        return z;
    }

    public ExpressStatus getCurrentStatus() {
        return mStatus;
    }

    public long getLastTime() {
        return mlastTime;
    }

    /**
     * With assertions enabled, a null cabinet throws AssertionError. A cabinet equal to the
     * current one is ignored. Otherwise it is saved and linked only when no stored cabinet equals
     * it; if an equal cabinet is already stored, neither mCabinet nor the base record changes.
     */
    public void setCabinet(Cabinet cabinet) {
        if (!(assertionsOff || cabinet != null)) {
            throw new AssertionError();
        } else if (mCabinet == null || !mCabinet.equals(cabinet)) {
            List<Cabinet> cabinetList = mExpressCabinetDao.getAllCabinets();
            if (!cabinetList.contains(cabinet)) {
                mExpressBase.cabinetid = mExpressCabinetDao.saveCabinet(cabinet);
                mExpressBase.id = mExpressBaseDao.saveExpressBase(mExpressBase);
                mCabinet = cabinet;
            }
        }
    }

    /**
     * Entry point for a batch of records from outside; an empty batch does nothing. Unless
     * isSignNeedDelete handles the batch's final element, the batch is sorted, the server trace
     * for this mail number is queried, and every trace entry dated before the batch's first record
     * is added. Everything is then merged through refreshRecord, and the main card is flagged for
     * refresh.
     */
    public void refreshNewRecord(ArrayList<ExpressHistory> arrayList) {
        try {
            if (arrayList.size() > 0) {
                if (!isSignNeedDelete(arrayList)) {
                    Collections.sort(arrayList);
                    // Record and trace time strings must match this pattern. A string that fails
                    // to parse throws ParseException, which skips the merge and the card refresh,
                    // because refreshRecord sits inside the same try.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    ExpressHistory expressHistory = arrayList.get(0);
                    Date date = simpleDateFormat.parse(expressHistory.time);
                    // The query is made directly from this method. A null or failed result leaves
                    // the batch as it was.
                    NetResult netResult = ExpressController.getInstance().queryMailNo(expressHistory.mailno);
                    if (netResult != null && netResult.isSuccess() && netResult.queryData.getData() != null) {
                        // Prepend the trace entries that are older than the earliest local record
                        for (ExpressTraceDetailDO expressTraceDetailDO : netResult.queryData.getData().getFullTraceDetail()) {
                            if (simpleDateFormat.parse(expressTraceDetailDO.getTime()).before(date)) {
                                // For one specific carrier code, trace entries whose text equals
                                // the first batch record's text are not added again. Other
                                // carriers, or a first record without text, add every older entry.
                                // Added entries are typed EXPRESS_DELIVERY and get an empty city
                                // when the trace has none.
                                if (!"VIVO_JD".equals(mExpressBase.cpcode) || expressHistory.desc == null) {
                                    arrayList.add(new ExpressHistory(netResult.queryData.getData().getMailNo(), ExpressStatus.EXPRESS_DELIVERY.getRawString(), expressTraceDetailDO.getDesc(), expressTraceDetailDO.getTime(), TextUtils.isEmpty(expressTraceDetailDO.getCity()) ? "" : expressTraceDetailDO.getCity()));
                                } else if (!expressHistory.desc.equals(expressTraceDetailDO.getDesc())) {
                                    arrayList.add(new ExpressHistory(netResult.queryData.getData().getMailNo(), ExpressStatus.EXPRESS_DELIVERY.getRawString(), expressTraceDetailDO.getDesc(), expressTraceDetailDO.getTime(), TextUtils.isEmpty(expressTraceDetailDO.getCity()) ? "" : expressTraceDetailDO.getCity()));
                                }
                            }
                        }
                    }
                }
                // Runs even when isSignNeedDelete has already deleted the card, so the batch is
                // still stored.
                refreshRecord(arrayList);
                NotificationCard notificationCard = getNotification();
                if (notificationCard != null) {
                    notificationCard.setRefreshFlag("1");
                }
            }
        } catch (ParseException e) {
            CommonLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Adds each record not already held and stamps receivetime with the current time before
     * inserting it. Receive time therefore means when this device first saw the record, which is
     * the time the age rules in initNotifications use. Records already held are skipped, so
     * resending a batch leaves their receive times unchanged. The list is then re-sorted, the
     * entry that sorts last is treated as the new record, and the card is resent.
     */
    public void refreshRecord(ArrayList<ExpressHistory> arrayList) {
        CommonLogger.i(TAG, "refreshRecord " + mExpressBase.mailno);
        for (ExpressHistory expressHistory : arrayList) {
            if (!mExpressHistory.contains(expressHistory)) {
                mExpressHistory.add(expressHistory);
                expressHistory.receivetime = System.currentTimeMillis();
                mExpressHistoryDao.insertHistory(expressHistory);
            }
        }
        if (mExpressHistory.size() > 0) {
            Collections.sort(mExpressHistory);
            onNewRecordReceived(mExpressHistory.get(mExpressHistory.size() - 1));
            sendCardNotification();
        }
    }

    /**
     * A status change is processed when the status differs. DELIVERING and AGENT_SIGN are
     * processed on every new record even without a change, so repeated updates in those states can
     * notify again. The sign-text alarm is re-checked for every record.
     */
    private void onNewRecordReceived(ExpressHistory expressHistory) {
        ExpressStatus fromString = ExpressStatus.fromString(expressHistory.status);
        if (fromString != mStatus || fromString == ExpressStatus.DELIVERING || fromString == ExpressStatus.AGENT_SIGN) {
            ExpressStatus expressStatus = mStatus;
            mStatus = fromString;
            onNewStatusChanged(expressStatus, mStatus);
        }
        deleteContentSign(expressHistory.desc, fromString);
    }

    /**
     * The main express card, looked up by key and index on the card controller. It may be null, so
     * every use checks it.
     */
    private NotificationCard getNotification() {
        return SceneCardController.getInstance().getNotificationCard("EXPRESS_MAIN", 1);
    }

    /**
     * Cancels the five status alarms first, so at most one status timeout is armed, then arms the
     * timeout for the new status: AGENT_SIGN 1 day, FAILED 30 days, REJECT and NO_INFORMATION 7
     * days, SIGN 30 minutes. Other statuses get no alarm.
     */
    private void onNewStatusChanged(ExpressStatus expressStatus, ExpressStatus expressStatus2) {
        boolean hasSentStatusBarNotification = false;
        CommonLogger.i(TAG, "onNewStatusChanged " + mExpressBase.mailno);
        CommonLogger.i(TAG, "express: " + mExpressBase.mailno + ",status changed: " + expressStatus2);
        cancelAlarm();
        NotificationCard notificationCard = getNotification();
        switch (expressStatus2) {
            case DELIVERING:
                // getStatusCount includes the record that caused this call, so a count above 1
                // means an earlier DELIVERING entry exists. Example: the second DELIVERING record
                // gives 2 and selects the changed text with sub tag exp_chg.
                if (getStatusCount(ExpressStatus.DELIVERING) > 1) {
                    sendStatusBarNotification(R.string.express_status_delivering_changed, mExpressBase.itemtitle, "exp_chg");
                } else {
                    sendStatusBarNotification(R.string.express_status_delivering_info, mExpressBase.itemtitle, "exp_sd");
                }
                // The card's show time and the CardTimeStore entry under the card's key receive
                // the same timestamp.
                if (notificationCard != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    notificationCard.setShowTime(currentTimeMillis);
                    CardTimeStore.getInstance(mContext).add(notificationCard.getKey(), currentTimeMillis);
                }
                hasSentStatusBarNotification = true;
                break;
            case AGENT_SIGN:
                if (getStatusCount(ExpressStatus.AGENT_SIGN) > 1) {
                    sendStatusBarNotification(R.string.express_status_changed, mExpressBase.itemtitle, "exp_chg");
                } else {
                    sendStatusBarNotification(R.string.express_status_agent_sign_info, mExpressBase.itemtitle, "exp_tk");
                }
                // If this alarm fires while the status is still AGENT_SIGN, handleBroadcastLock
                // forces the overdue-pickup text.
                mAlarmManager.setAlarm("to_be_picked_up." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS));
                if (notificationCard != null) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    notificationCard.setShowTime(currentTimeMillis2);
                    CardTimeStore.getInstance(mContext).add(notificationCard.getKey(), currentTimeMillis2);
                }
                hasSentStatusBarNotification = true;
                break;
            case FAILED:
                mAlarmManager.setAlarm("package_failed." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS));
                break;
            case REJECT:
                mAlarmManager.setAlarm("package_regect." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
                break;
            case NO_INFORMATION:
                mAlarmManager.setAlarm("no_information." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
                break;
            case SIGN:
                // Thirty minutes after signing, the picked_up alarm hides the card.
                mAlarmManager.setAlarm("picked_up." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES));
                if (notificationCard != null) {
                    long currentTimeMillis3 = System.currentTimeMillis();
                    notificationCard.setShowTime(currentTimeMillis3);
                    CardTimeStore.getInstance(mContext).add(notificationCard.getKey(), currentTimeMillis3);
                    break;
                }
                break;
        }
        // Only DELIVERING and AGENT_SIGN keep a status-bar notification. FAILED, REJECT,
        // NO_INFORMATION, SIGN and every status the switch omits cancel it.
        if (!hasSentStatusBarNotification) {
            cancelStatusBarNotification();
        }
    }

    /**
     * Cancels only the status timeouts. The unbind-retry and sign-text alarms survive a status
     * change.
     */
    private void cancelAlarm() {
        mAlarmManager.cancelAlarm("no_information." + mExpressBase.mailno);
        mAlarmManager.cancelAlarm("package_regect." + mExpressBase.mailno);
        mAlarmManager.cancelAlarm("package_failed." + mExpressBase.mailno);
        mAlarmManager.cancelAlarm("to_be_picked_up." + mExpressBase.mailno);
        mAlarmManager.cancelAlarm("picked_up." + mExpressBase.mailno);
    }

    /**
     * Used at final cleanup, so no alarm for this mail number can fire after the unit is removed.
     */
    private void cancelAllAlarm() {
        cancelAlarm();
        mAlarmManager.cancelAlarm("delete_status_des_sign." + mExpressBase.mailno);
        mAlarmManager.cancelAlarm("mail_no_unbind." + mExpressBase.mailno);
    }

    /**
     * Dispatches on the action's text before the first dot. Each status timeout first checks that
     * the unit is still in the status that armed it, and only logs otherwise. Unknown prefixes are
     * ignored.
     */
    final void handleBroadcastLock(Intent intent) {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "received: " + intent.getAction());
        // A null action, or one whose split yields no parts, is rejected before element 0 is read.
        if (intent.getAction() == null || intent.getAction().split("\\.").length == 0) {
            CommonLogger.e(TAG, "action is invalid(" + intent.getAction() + ")");
            return;
        }
        NotificationCard notificationCard = getNotification();
        String str = intent.getAction().split("\\.")[0];
        if (str.equals(ALARM_NO_INFORMATION_PREFIX)) {
            // Both notifications are cancelled here, but the record is neither marked deleted nor
            // removed from the database.
            if (mStatus == ExpressStatus.NO_INFORMATION) {
                CommonLogger.i(TAG, getLogUtilsPrefix() + "time of NO_INFORMATION is too much long,cancel it!");
                cancelStatusBarNotification();
                cancelCardNotification();
            } else {
                CommonLogger.e(TAG, getLogUtilsPrefix() + "alarm of NO_INFORMATION status reached,but the status is not NO_INFORMATION! status is " + mStatus);
            }
        } else if (str.equals(ALARM_REJECT_PREFIX)) {
            if (mStatus == ExpressStatus.REJECT) {
                CommonLogger.i(TAG, getLogUtilsPrefix() + "time of REJECT is too much long,cancel it!");
                onCardNotificationDelete();
            } else {
                CommonLogger.e(TAG, getLogUtilsPrefix() + "alarm of REJECT status reached,but the status is not REJECT! status is " + mStatus);
            }
        } else if (str.equals(ALARM_FAILED_PREFIX)) {
            // cleanDb unbinds on the server first when a registration exists, and otherwise
            // removes the rows directly.
            if (mStatus == ExpressStatus.FAILED) {
                CommonLogger.i(TAG, getLogUtilsPrefix() + "time of FAILED is too much long,cancel it!");
                cancelStatusBarNotification();
                cleanDb();
            } else {
                CommonLogger.e(TAG, getLogUtilsPrefix() + "alarm of FAILED status reached,but the status is not FAILED! status is " + mStatus);
            }
        } else if (str.equals(ALARM_PICKED_UP_PREFIX)) {
            if (mStatus == ExpressStatus.SIGN) {
                CommonLogger.i(TAG, getLogUtilsPrefix() + "time of PICKED_UP is too much long,cancel it!");
                onCardNotificationDelete();
            } else {
                CommonLogger.e(TAG, getLogUtilsPrefix() + "alarm of PICKED_UP status reached,but the status is not PICKED_UP! status is " + mStatus);
            }
            // Runs whatever the status, so the status-bar notification is always dropped when this
            // alarm fires.
            cancelStatusBarNotification();
        } else if (str.equals(ALARM_TO_BE_PICKED_UP_PREFIX)) {
            if (mStatus == ExpressStatus.AGENT_SIGN) {
                cancelStatusBarNotification();
                // forceSend bypasses the once-per-record check, because the agent-sign
                // notification was already sent for this same record.
                sendStatusBarNotification(mContext.getString(R.string.express_status_agent_sign_too_much_time), mExpressBase.itemtitle, true, "exp_dly");
                if (notificationCard != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    notificationCard.setShowTime(currentTimeMillis);
                    CardTimeStore.getInstance(mContext).add(notificationCard.getKey(), currentTimeMillis);
                }
            } else {
                CommonLogger.e(TAG, getLogUtilsPrefix() + "alarm of TO_BE_PICKED_UP status reached,but the status is not TO_BE_PICKED_UP! status is " + mStatus);
            }
        } else if (str.equals(ALARM_MAIL_NO_UNBIND_RETRY)) {
            // On the retry path the unbind is posted again with no network check, and its result
            // is not examined. The local rows are removed at once, and cleanDbImpl cancels every
            // alarm, so no further retry is scheduled.
            final MailNoRegister queryMailNoRegister = mMailNoRegisterdao.queryMailNoRegister(mExpressBase.mailno, mExpressBase.cpcode);
            if (queryMailNoRegister != null) {
                TaskScheduler.getInstance().postTask(new Runnable() {
                    @Override
                    public void run() {
                        ExpressController.getInstance().unbindMailNumber(queryMailNoRegister.subscrible, queryMailNoRegister.mailno, queryMailNoRegister.cpcode);
                    }
                }, 1);
            }
            cleanDbImpl();
        } else if (str.equals(ALARM_DELETE_STATUS_DES_SIGN)) {
            CommonLogger.i(TAG, getLogUtilsPrefix() + "time delete_status_des_sign,remove it!");
            onCardNotificationDelete();
        }
    }

    /**
     * Cancels the status-bar notification, then goes through cleanDb, which removes the rows
     * either at once or after a successful server unbind.
     */
    public void onUnbind() {
        clearExpress();
    }

    private void clearExpress() {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "cancel all notification");
        cancelStatusBarNotification();
        cleanDb();
    }

    /**
     * Maps a carrier code to its full name. Codes made only of ASCII letters and digits are looked
     * up directly. Any other code is returned unchanged, except one specific code that contains an
     * underscore, fails the pattern and is looked up by the second branch. Example: a code
     * containing a hyphen comes back as given.
     */
    public String getExpressCompany(String cpCode) {
        String company = cpCode;
        if (Pattern.compile("^[A-Za-z0-9]+$").matcher(company).matches()) {
            // "4PX" is looked up under the key "FPX"
            if ("4PX".equals(company)) {
                company = ExpressCpParse.getInstance().getExpressFullName("FPX");
            } else {
                company = ExpressCpParse.getInstance().getExpressFullName(company);
            }
        } else if ("VIVO_JD".equals(company)) {
            company = ExpressCpParse.getInstance().getExpressFullName(company);
        }
        return company;
    }

    /**
     * Builds the card model from the held state and hands it to the presenter under the int id. A
     * deleted unit sends nothing. The address and cabinet fields stay unset when those objects are
     * null.
     */
    public void sendCardNotification() {
        if (mExpressBase.isdeleted) {
            CommonLogger.i(TAG, getLogUtilsPrefix() + " the card is deleted,no need to send notification");
            return;
        }
        CardInfo info = new CardInfo();
        if (mReceiverAddress != null) {
            info.address = mReceiverAddress.address;
        }
        if (mCabinet != null) {
            info.cabinetName = mCabinet.name;
        }
        info.company = getExpressCompany(mExpressBase.cpcode);
        info.mailNo = mExpressBase.mailno;
        info.fetchCode = mExpressBase.ccode;
        info.itemTitle = mExpressBase.itemtitle;
        info.platform = mExpressBase.platform;
        info.dataSource = mExpressBase.dataSource;
        info.mobile = mExpressBase.subphone;
        info.cpCode = mExpressBase.cpcode;
        info.hasProductDetails = mExpressBase.hasproductdetails;
        CommonLogger.e(TAG, "info.hasProductDetails " + info.hasProductDetails);
        if (mExpressHistory.size() > 0) {
            ExpressHistory expressHistory = mExpressHistory.get(mExpressHistory.size() - 1);
            info.city = expressHistory.city;
            ExpressStatus fromString = ExpressStatus.fromString(expressHistory.status);
            // Dynamic package data is attached only while the last entry is not SIGN. Unparseable
            // JSON is logged, and the card is sent without it.
            if (!TextUtils.isEmpty(mExpressBase.dynJson) && fromString != ExpressStatus.SIGN) {
                try {
                    info.expressPackageDyn = JsonUtils.fromJson(mExpressBase.dynJson, ExpressPackageDyn.class);
                } catch (Exception e) {
                    CommonLogger.e(TAG, "GsonTool from json exception " + mExpressBase.dynJson);
                }
            }
        }
        // A copy in reverse sort order, so the entry read as current comes first on the card while
        // the held list keeps its own order.
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(mExpressHistory);
        Collections.sort(arrayList, Collections.reverseOrder());
        info.historyList = arrayList;
        if (arrayList.size() > 0) {
            ExpressHistory expressHistory2 = (ExpressHistory) arrayList.get(0);
            if (expressHistory2 != null) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    // A missing time is filled with the current time in the record object itself.
                    // That object is shared with the held list, so later reads see the filled
                    // value.
                    if (expressHistory2.time == null) {
                        expressHistory2.time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    }
                    long time = simpleDateFormat.parse(expressHistory2.time).getTime();
                    mlastTime = time;
                    // The card shows the later of the carrier time and the local receive time.
                    // Example: a carrier time of 10:00 received at 10:05 shows 10:05, while a
                    // carrier time later than the receipt shows the carrier time.
                    if (time > expressHistory2.receivetime) {
                        info.updateTime = time;
                    } else {
                        info.updateTime = expressHistory2.receivetime;
                    }
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        info.firstSendCard = mExpressBase.isfirstsendcard;
        // The first-send flag reaches the card once. It is then cleared in memory and in the
        // database, so later sends report false.
        if (mExpressBase.isfirstsendcard) {
            mExpressBase.isfirstsendcard = false;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isfirstsendcard", Integer.valueOf(0));
            mExpressBaseDao.updateByValues(mExpressBase, contentValues);
        }
        CommonLogger.i(TAG, getLogUtilsPrefix() + " isfirstsendcard: " + info.firstSendCard);
        mUIPresenter.sendCardNotification((int) mExpressBase.id, info);
        CommonLogger.i(TAG, "sendCardNotification: id:" + mExpressBase.id + "\n" + info);
    }

    private void cancelCardNotification() {
        mUIPresenter.cancelCardNotification((int) mExpressBase.id);
    }

    /**
     * Sends at most once per last-sorting history record unless forceSend is set; after sending,
     * the record's issendnotifi flag is set and persisted. With no history, nothing is sent. The
     * switch_show_notification preference, false by default, chooses between the given content and
     * a company:mailno line.
     */
    private void sendStatusBarNotification(String title, String content, boolean forceSend, String sub) {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "sendStatusBarNotification " + ((int) mExpressBase.id));
        if (mExpressBase.isdeleted) {
            CommonLogger.i(TAG, getLogUtilsPrefix() + " the card is deleted,no need to send notification");
        } else if (mExpressHistory.size() > 0) {
            ExpressHistory expressHistory = mExpressHistory.get(mExpressHistory.size() - 1);
            if (!expressHistory.issendnotifi || forceSend) {
                Boolean b = (Boolean) SharedPreferencesHelper.get("switch_show_notification", Boolean.FALSE);
                if (b.booleanValue()) {
                    mUIPresenter.sendStatusBarNotification((int) mExpressBase.id, title, content, sub);
                } else {
                    mUIPresenter.sendStatusBarNotification((int) mExpressBase.id, title, getExpressCompany(mExpressBase.cpcode) + ":" + mExpressBase.mailno, sub);
                }
                expressHistory.issendnotifi = true;
                mExpressHistoryDao.updateHistory(expressHistory);
            } else {
                CommonLogger.i(TAG, getLogUtilsPrefix() + " the status already sent notice, no need to send notification");
            }
        }
    }

    private void sendStatusBarNotification(int resId, String content, String sub) {
        sendStatusBarNotification(this.mContext.getString(resId), content, false, sub);
    }

    private void cancelStatusBarNotification() {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "cancelStatusBarNotification " + ((int) mExpressBase.id));
        mUIPresenter.cancelStatusBarNotification((int) mExpressBase.id);
    }

    /**
     * Soft delete: marks the record deleted and persists that, cancels both notifications, and
     * starts a server unbind when a registration exists, which removes the rows on success.
     * Without a registration, the rows and the receiver remain, and isdeleted suppresses every
     * later send.
     */
    void onCardNotificationDelete() {
        CommonLogger.i(TAG, getLogUtilsPrefix() + " onCardNotificationDelete");
        mExpressBase.isdeleted = true;
        ContentValues contentValues = new ContentValues();
        int i = 0;
        boolean b = mExpressBase.isdeleted;
        if (b) {
            i = 1;
        }
        contentValues.put("isdeleted", Integer.valueOf(i));
        mExpressBaseDao.updateByValues(mExpressBase, contentValues);
        cancelStatusBarNotification();
        cancelCardNotification();
        MailNoRegister queryMailNoRegister = mMailNoRegisterdao.queryMailNoRegister(mExpressBase.mailno, mExpressBase.cpcode);
        if (queryMailNoRegister != null) {
            unbindMailNumber(queryMailNoRegister);
        }
    }

    /**
     * With a connection, the server unbind runs on the task scheduler and cleans the database only
     * on success. A failed call, or no connection at all, arms the retry alarm 6 hours ahead.
     * handleBroadcastLock turns that alarm into one more unbind attempt plus immediate cleanup.
     */
    private void unbindMailNumber(final MailNoRegister mailNoRegister) {
        if (ConnectionChecker.isWifiConnected() || ConnectionChecker.isMobileConnected()) {
            TaskScheduler.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    boolean needRetry = true;
                    NetResult removeMapping = ExpressController.getInstance().unbindMailNumber(mailNoRegister.subscrible, mailNoRegister.mailno, mailNoRegister.cpcode);
                    if (removeMapping.isSuccess()) {
                        cleanDbImpl();
                        needRetry = false;
                    } else {
                        needRetry = true;
                    }
                    if (needRetry) {
                        mAlarmManager.setAlarm("mail_no_unbind." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS));
                    }
                }
            }, 1);
        } else {
            // No network: retry the unbind later
            mAlarmManager.setAlarm("mail_no_unbind." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS));
        }
    }

    /**
     * Drops any pending retry and removes everything locally without contacting the server.
     */
    public void unbindMailNumberForce() {
        mAlarmManager.cancelAlarm("mail_no_unbind." + mExpressBase.mailno);
        cleanDbImpl();
    }

    public void forcedDeleteCard() {
        onCardNotificationDelete();
    }

    public boolean isDeleted() {
        return mExpressBase.isdeleted;
    }

    private String getLogUtilsPrefix() {
        return "MailNo: " + mExpressBase.mailno + ",";
    }

    public void onForcedDeleteNotification() {
        cancelStatusBarNotification();
    }

    /**
     * Uses the server unbind when a registration exists, in which case the rows go only after it
     * succeeds. Otherwise it deletes them immediately.
     */
    private void cleanDb() {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "cleanDb db is delete!");
        MailNoRegister queryMailNoRegister = mMailNoRegisterdao.queryMailNoRegister(mExpressBase.mailno, mExpressBase.cpcode);
        if (queryMailNoRegister != null) {
            unbindMailNumber(queryMailNoRegister);
        } else {
            cleanDbImpl();
        }
    }

    /**
     * Removes every record of this mail number: the base, history and registration rows, the
     * receiver, the controller's reference, the card and every alarm. The status-bar notification
     * is not cancelled by this method.
     */
    public void cleanDbImpl() {
        CommonLogger.i(TAG, getLogUtilsPrefix() + "cleanDbImpl db is delete!");
        mExpressBaseDao.deleteByMailNo(mExpressBase.mailno);
        mExpressHistoryDao.deleteByMailNo(mExpressBase.mailno);
        mMailNoRegisterdao.deleteMailNoRegister(mExpressBase.mailno);
        unregisterAllBroadcast();
        ExpressController.getInstance().onExpressUnitDeleted(mExpressBase.mailno);
        cancelCardNotification();
        cancelAllAlarm();
    }

    /**
     * Counts held entries whose status string maps to the given status. Entries with unknown
     * strings map to null and are never counted.
     */
    private int getStatusCount(ExpressStatus expressStatus) {
        int result = 0;
        Iterator<ExpressHistory> it = mExpressHistory.iterator();
        while (it.hasNext()) {
            result = expressStatus.equals(ExpressStatus.fromString(it.next().status)) ? result + 1 : result;
        }
        return result;
    }

    /**
     * Looks only at the batch's final element in the order given, before any sort. It returns
     * false unless that element is SIGN and a phone registration exists for the subscriber phone;
     * a date that fails to convert counts as 0. Example: registration at 12:00 and a sign at 09:00
     * the same day delete the card, while a sign at 13:00 in a batch of two keeps it.
     */
    private boolean isSignNeedDelete(ArrayList<ExpressHistory> arrayList) {
        ExpressHistory expressHistory = arrayList.get(arrayList.size() - 1);
        if (!ExpressStatus.SIGN.equals(ExpressStatus.fromString(expressHistory.status))) {
            return false;
        }
        PhoneRegister queryPhoneRegister = mExpressRegisterDao.queryPhoneRegister(mExpressBase.subphone);
        if (queryPhoneRegister == null) {
            return false;
        }
        Date convertToDate = SceneDateUtils.convertToDate(queryPhoneRegister.time);
        Date convertToDate2 = SceneDateUtils.convertToDate(expressHistory.time);
        long j = 0;
        long time = convertToDate != null ? convertToDate.getTime() : 0;
        if (convertToDate2 != null) {
            j = convertToDate2.getTime();
        }
        // Signed before the phone was registered, or a lone VIVO_JD sign record
        if (time <= j) {
            if (arrayList.size() != 1) {
                return false;
            }
            if (!"VIVO_JD".equals(mExpressBase.cpcode)) {
                return false;
            }
        }
        onCardNotificationDelete();
        CommonLogger.i(TAG, "isSignNeedDelete expressHistory.mailno = " + expressHistory.mailno);
        return true;
    }

    /**
     * Clears any pending sign-text alarm, then re-arms it for 7 days only when the status is not
     * SIGN but the record text contains the sign keyword. Such a card disappears after a week
     * unless a later record without that text, or a real SIGN, arrives first.
     */
    private void deleteContentSign(String desc, ExpressStatus expressStatus) {
        mAlarmManager.cancelAlarm("delete_status_des_sign." + mExpressBase.mailno);
        if (!ExpressStatus.SIGN.equals(expressStatus) && desc != null && desc.contains("签收")) {
            mAlarmManager.setAlarm("delete_status_des_sign." + mExpressBase.mailno, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
        }
    }

    /**
     * Updates the pickup code in memory and in the database, then rebuilds the card on the handler
     * thread. mHandler must be non-null here.
     */
    public void saveFetchCode(String fetchCode) {
        mExpressBase.ccode = fetchCode;
        ContentValues contentValues = new ContentValues();
        contentValues.put("ccode", fetchCode);
        mExpressBaseDao.updateByValues(mExpressBase, contentValues);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sendCardNotification();
            }
        });
    }

    static {
        // assertionsOff is the inverse of the class's desired assertion status.
        boolean z = false;
        if (!ExpressUnit.class.desiredAssertionStatus()) {
            z = true;
        }
        assertionsOff = z;
    }

    /**
     * Trace statuses whose constant names are the raw strings stored in history records. Each
     * carries a string resource for its display text.
     */
    public enum ExpressStatus {
        EXPRESS_DELIVERY(R.string.express_service),
        NO_INFORMATION(R.string.express_status_no_information),
        CREATE(R.string.express_status_create),
        WAREHOUSE_ACCEPT(R.string.express_status_warehouse_accept),
        WAREHOUSE_PROCESS(R.string.express_status_warehouse_process),
        WAREHOUSE_CONFIRMED(R.string.express_status_warehouse_confirmed),
        CONSIGN(R.string.express_status_consign),
        ACCEPT(R.string.express_status_accept),
        LH_HO(R.string.express_status_lh_ho),
        CC_HO(R.string.express_status_cc_ho),
        TRANSPORT(R.string.express_status_transport),
        DELIVERING(R.string.express_status_delivering),
        FAILED(R.string.express_status_failed),
        REJECT(R.string.express_status_reject),
        AGENT_SIGN(R.string.express_status_agent_sign),
        SIGN(R.string.express_status_sign);
        
        /**
         * Maps raw names to constants. It is filled once in the static block, so fromString works
         * without init.
         */
        private static final Map<String, ExpressStatus> stringToEnum;
        /**
         * Display texts keyed by resource id. It is filled only by init, so toString returns null
         * until init has run with a context.
         */
        private static final SparseArray<String> resToDes;
        private int desRes;

        static {
            int i = 0;
            stringToEnum = new HashMap<>();
            resToDes = new SparseArray<>();
            ExpressStatus[] values = values();
            int length = values.length;
            while (i < length) {
                ExpressStatus expressStatus = values[i];
                stringToEnum.put(expressStatus.getRawString(), expressStatus);
                i++;
            }
        }

        private ExpressStatus(int i) {
            desRes = i;
        }

        /**
         * values() is in declaration order and enums compare by ordinal, so the binary search
         * returns the constant's ordinal. Example: DELIVERING returns 11.
         */
        public static int getIndex(ExpressStatus des) {
            return Arrays.binarySearch(values(), des);
        }

        public static int getIndex(String des) {
            return getIndex(fromString(des));
        }

        /**
         * Exact, case-sensitive name lookup. An unknown or null string returns null.
         */
        public static ExpressStatus fromString(String des) {
            return stringToEnum.get(des);
        }

        /**
         * Must run with a non-null context before toString gives text. A null context still sets
         * the helper's context but leaves the map empty.
         */
        public static void init(Context context) {
            ResourceHelper.getInstance().setContext(context);
            for (ExpressStatus desRes : values()) {
                if (context != null) {
                    resToDes.put(desRes.desRes, context.getString(desRes.desRes));
                }
            }
        }

        @Override
        public String toString() {
            return resToDes.get(desRes);
        }

        /**
         * The enum constant name, which is the form stored in history records and used as the map
         * key.
         */
        public String getRawString() {
            return super.toString();
        }
    }
}
