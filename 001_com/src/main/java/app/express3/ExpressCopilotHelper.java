/*
 * Manages parcel-tracking "super notifications" shown through the copilot service: it decides from
 * each status change whether to publish, refresh or delete a parcel's entry, and when that entry
 * should expire. Published notifications are kept in notificationMap, keyed by express id, and the
 * whole map is saved as JSON to a key-value store after every change, so handleWhenProcessStart
 * can publish them again after a restart. The status handlers lead to sendCopilotNotification,
 * which builds the payload and hands it to sendSuperNotification. That method stores the payload,
 * notifies the copilot control center, and calls triggerCancelAlarm, which sets one exact alarm
 * for the entry that expires first; removal goes through cancelCopilot or cancelAll using the same
 * "EXPRESS_" + id key.
 */
package app.express3;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressSuperNotification;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.log3.TimeUtils;
import app.log3.JoviLog;

import app.express.card.DisappearTimeCalculator;
import app.express.card.ExpressPollAlarmManager;
import scene.beans.ExpressBase;
import app.express4.ExpressReport;
import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;

public class ExpressCopilotHelper {
    private static final String TAG = "ExpressCopilotHelper";
    /**
     * Key in the "express_copilot" store under which the whole notificationMap is saved as one
     * JSON string.
     */
    private static final String KEY_ITEM_MAP = "copilot_id_item_map";

    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in int arithmetic before widening. It
     * serves as the 72-hour staleness limit, and a sixth of it is the 12-hour limit for sign-type
     * statuses.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000;
    /**
     * 900,000 ms. A signed parcel's notification expires this long after the last history entry's
     * receive time.
     */
    public static final long SIGN_STATUS_DISAPPEAR_TIME = 15 * 60 * 1000; // 15分钟

    public Context context;
    public ExpressPollAlarmManager expiryStore;
    public KvStorageManager.KvStore prefs;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    public static volatile ExpressCopilotHelper instance;

    /**
     * key: expressId, value: notification
     */
    public ConcurrentHashMap<Long, ExpressSuperNotification> notificationMap;

    /**
     * Working copy of the map entries, rebuilt and sorted by triggerCancelAlarm on each call;
     * getNotificationList returns this live list rather than a snapshot.
     */
    public List<Map.Entry<Long, ExpressSuperNotification>> notificationList = new ArrayList<>();

    public AlarmManager alarmManager;

    public ExpressCopilotHelper(Context context) {
        this.context = context;
        this.prefs = KvStorageManager.getStore("express_copilot");
        this.expiryStore = ExpressPollAlarmManager.getInstance(context);
        // The notification map is restored from the store here, so entries published before a
        // process restart are still known to cancelCopilot and handleWhenProcessStart.
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);

        String str = this.prefs.getString(KEY_ITEM_MAP, "");
        Type type = new TypeToken<ConcurrentHashMap<Long, ExpressSuperNotification>>() {}.getType();
        notificationMap = GsonTool.fromJsonType(str, type);
        // A null result means nothing could be restored, so the helper starts with an empty map
        // instead of failing later on every put or get.
        if (notificationMap == null) {
            notificationMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * Only the context passed on the first call is kept; later calls return the same helper
     * whatever context they pass.
     */
    public static ExpressCopilotHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpressCopilotHelper.class) {
                if (instance == null) {
                    instance = new ExpressCopilotHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears every published entry without checking copilot support, unlike cancelCopilot.
     */
    public void cancelAll() {
        JoviLog.debug(TAG, "cancelAllSuperNotification");
        Iterator<Map.Entry<Long, ExpressSuperNotification>> iterator = notificationMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant",
                    "EXPRESS", "EXPRESS_" + iterator.next().getKey());
            // Removing through the iterator is needed here, because the map is emptied while it is
            // being walked.
            iterator.remove();
        }
        // Saves the now-empty map, so a restart does not bring back the cleared entries.
        this.prefs.putString(KEY_ITEM_MAP, GsonTool.toJson(notificationMap));
    }

    /**
     * 取消cop通知
     */
    public void cancelCopilot(long expressId) {
        JoviLog.debug(TAG, "cancelCopilotNotification：" + expressId);
        if (!VersionSupportUtils.isCopilotSupported(context)) {
            JoviLog.debug(TAG, "cancelCopilotNotification cop isn't support");
            return;
        }
        // The delete is sent even when the id is not in the map, so a copilot entry left from
        // elsewhere is still removed.
        SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant",
                "EXPRESS", "EXPRESS_" + expressId);
        // The store is rewritten only when an entry was actually removed, which saves a write for
        // unknown ids.
        if (notificationMap.containsKey(expressId)) {
            notificationMap.remove(expressId);
            this.prefs.putString(KEY_ITEM_MAP, GsonTool.toJson(notificationMap));
        }
    }

    public List<Map.Entry<Long, ExpressSuperNotification>> getNotificationList() {
        return notificationList;
    }

    public ConcurrentHashMap<Long, ExpressSuperNotification> getNotificationMap() {
        return notificationMap;
    }

    /**
     * Returns null both when the parcel has no dynamic JSON and when parsing it throws; callers
     * treat both cases as "no extra data".
     */
    public final ExpressPackageDyn getExpressPackageDyn(ExpressBase expressBase) {
        if (!TextUtils.isEmpty(expressBase.dynJson)) {
            try {
                return GsonTool.fromJson(expressBase.dynJson, ExpressPackageDyn.class);
            } catch (Exception e) {
                JoviLog.error(TAG, "getExpressPackageDyn exception " + expressBase.dynJson);
            }
        }
        return null;
    }

    /**
     * Counts how many history entries parse to the given status. The handlers use a count above 1
     * to tell that the status was already seen before, so only its first occurrence publishes. For
     * example, two DELIVERING entries give 2 and the update is skipped.
     */
    public final int countStatus(ExpressStatus expressStatus, ArrayList<ExpressHistory> arrayList) {
        int i = 0;
        for (ExpressHistory expressHistory : arrayList) {
            if (expressStatus.equals(ExpressStatus.fromString(expressHistory.status))) {
                i++;
            }
        }
        return i;
    }

    public void handleCopilotNewStatusChanged(ExpressStatus lastStatus, ExpressStatus currentStatus, boolean isManualSign,
            long lastModifiedTime, long receiveTime, long deltaTime, ExpressBase expressBase, ArrayList<ExpressHistory> list) {
        if (!VersionSupportUtils.isCopilotSupported(context)) {
            JoviLog.debug(TAG, "handleCopilotNewStatusChanged cop isn't support");
            return;
        }
        if (expressBase == null) {
            JoviLog.debug(TAG, "handleCopilotNewStatusChanged mExpressBase null");
            return;
        }
        switch (currentStatus) {
            // In-transit statuses share one path. All of them except DELIVERING need the aiengine
            // meta version 3 to be supported; otherwise the parcel's entry is removed and nothing
            // is published.
            case TRANSPORT:
            case CREATE:
            case DELIVERING:

            case WAREHOUSE_ACCEPT:
            case WAREHOUSE_PROCESS:
            case WAREHOUSE_CONFIRMED:

            case CONSIGN:
            case ACCEPT:

            case LH_HO:
            case CC_HO:
                // DELIVERING 不依赖 aiengine 版本
                if (currentStatus != ExpressStatus.DELIVERING
                        && !VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 3)) {
                    JoviLog.debug(TAG, "aie not support");
                    cancelCopilot(expressBase.expressId);
                    return;
                }
                // A repeated in-transit status does nothing, so the existing notification and its
                // expiry stay as they are.
                if (countStatus(currentStatus, list) > 1) {
                    return;
                }
                JoviLog.debug(TAG, "onNewStatusChanged DELIVERING deltaTime = " + deltaTime);
                // deltaTime is supplied by the caller. Past 72 hours the update counts as stale
                // and the entry is removed instead of shown.
                if (deltaTime > THREE_DAYS) {
                    JoviLog.debug(TAG, "onNewStatusChanged DELIVERING deltaTime > 72h");
                    cancelCopilot(expressBase.expressId);
                } else {
                    sendCopilotNotification(currentStatus, expressBase, list);
                    // The disappear delay comes from DisappearTimeCalculator and is added to the
                    // receive time. If receiveTime is T and the delay is D, the one-shot keyed by
                    // mail number fires at T + D.
                    final long delayedDisappearTime = DisappearTimeCalculator.getInstance()
                            .getDelayedDisappearTime(lastModifiedTime, receiveTime);
                    JoviLog.debug(TAG, "onNewStatusChanged DELIVERING receiveTime = " + receiveTime + " obriVikAlarmTimeDelivering = "
                            + delayedDisappearTime + " lastModefiedTime = " + lastModifiedTime + " mailno " + expressBase.mailNo);
                    expiryStore.addOneShot("express_no_change_expired." + expressBase.mailNo, receiveTime + delayedDisappearTime);
                }
                break;
            case AGENT_SIGN:
                // A repeated AGENT_SIGN is published again only when there is no stored
                // notification, or when the stored one's scan support no longer matches. The
                // stored support is read as whether a scan deeplink exists; the current support
                // comes from the sub phone being non-empty and lastStatusFengChao. If neither
                // holds, the stored payload is kept.
                if (countStatus(ExpressStatus.AGENT_SIGN, list) > 1) {
                    boolean currentSupportScan = !TextUtils.isEmpty(expressBase.subPhone)
                            && ExpressCardInfo.lastStatusFengChao(expressBase.dataSource, getExpressPackageDyn(expressBase));
                    ExpressSuperNotification exsn = getNotificationMap().get(expressBase.expressId);
                    if (exsn == null || (exsn.getScanDeeplink() != null) != currentSupportScan) {
                        JoviLog.debug(TAG, "onNewStatusChanged AGENT_SIGN deltaTime1 = " + deltaTime);
                        if (deltaTime > THREE_DAYS) {
                            JoviLog.debug(TAG, "onNewStatusChanged AGENT_SIGN deltaTime1 > 72h");
                            cancelCopilot(expressBase.expressId);
                        } else {
                            sendCopilotNotification(currentStatus, expressBase, list);
                        }
                    }
                } else {
                    JoviLog.debug(TAG, "onNewStatusChanged AGENT_SIGN deltaTime2 = " + deltaTime);
                    if (deltaTime > THREE_DAYS) {
                        JoviLog.debug(TAG, "onNewStatusChanged AGENT_SIGN deltaTime2 > 72h");
                        cancelCopilot(expressBase.expressId);
                    } else {
                        sendCopilotNotification(currentStatus, expressBase, list);
                    }
                }
                // This expiry is registered on every AGENT_SIGN path, including those that removed
                // the entry or published nothing.
                final long delayedDisappearTime = DisappearTimeCalculator.getInstance().getDelayedDisappearTime(lastModifiedTime, receiveTime);
                JoviLog.debug(TAG, "onNewStatusChanged AGENT_SIGN receiveTime = " + receiveTime + " obriVikAlarmTimeAgentSign = "
                        + delayedDisappearTime + " lastModefiedTime = " + lastModifiedTime);
                expiryStore.addOneShot("express_no_change_expired." + expressBase.mailNo, receiveTime + delayedDisappearTime);
                break;
            case SIGN:
                // When the parcel was signed by hand, its notification is removed at once instead
                // of being shown for the sign window.
                if (isManualSign) {
                    JoviLog.debug(TAG, "onNewStatusChanged lastStatus:" + lastStatus + " isManualSign:" + isManualSign);
                    cancelCopilot(expressBase.expressId);
                } else {
                    handleSignStatus(currentStatus, lastModifiedTime, receiveTime, deltaTime, expressBase, list);
                }
                break;
            // Failed or deleted parcels never keep a notification.
            case FAILED:
            case DELETE:
                cancelCopilot(expressBase.expressId);
                break;
            // Rejected and returned parcels need the same aiengine version and first-occurrence
            // checks as in-transit statuses. They are then handled like a sign, using the 12-hour
            // window and the 15-minute expiry.
            case REJECT:
            case RETURNED:
                JoviLog.debug(TAG, "onNewStatusChanged lastStatus:" + lastStatus + " currentStatus:" + currentStatus);
                if (!VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 3)) {
                    JoviLog.debug(TAG, "aie not support");
                    cancelCopilot(expressBase.expressId);
                    return;
                }
                if (countStatus(currentStatus, list) > 1) {
                    return;
                }
                JoviLog.debug(TAG, "onNewStatusChanged deltaTime = " + deltaTime);
                handleSignStatus(currentStatus, lastModifiedTime, receiveTime, deltaTime, expressBase, list);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by SIGN, REJECT and RETURNED. If deltaTime is over THREE_DAYS / 6 (43,200,000 ms),
     * the entry is removed; otherwise the notification is published and expires 15 minutes after
     * receiveTime. For example, a receive at 10:00 gets its one-shot at 10:15.
     */
    public final void handleSignStatus(ExpressStatus currentStatus, long lastModifiedTime, long receiveTime, long deltaTime,
            ExpressBase expressBase, ArrayList<ExpressHistory> list) {
        JoviLog.debug(TAG, "onNewStatusChanged SIGN deltaTime = " + deltaTime);
        if (deltaTime > (THREE_DAYS / 6)) { // 12小时
            JoviLog.debug(TAG, "onNewStatusChanged SIGN deltaTime > 12h");
            cancelCopilot(expressBase.expressId);
        } else {
            sendCopilotNotification(currentStatus, expressBase, list);
            JoviLog.debug(TAG, "onNewStatusChanged SIGN receiveTime = " + receiveTime
                    + " lastModefiedTime = " + lastModifiedTime);
            // The fixed 15-minute delay here replaces the calculated disappear delay used for
            // in-transit statuses.
            expiryStore.addOneShot("express_no_change_expired." + expressBase.mailNo, receiveTime + SIGN_STATUS_DISAPPEAR_TIME);
        }
    }

    /**
     * Called at process start to rebuild the state. It never builds a new payload: it publishes
     * again only the notification already stored for expressId, after re-checking that it has not
     * gone stale while the process was down.
     */
    public void handleWhenProcessStart(ExpressStatus expressStatus, ArrayList<ExpressHistory> expressHistoryArrayList,
            long lastModifiedTime, long receiveTime, long expressId, String mailno) {
        if (!VersionSupportUtils.isCopilotSupported(context)) {
            JoviLog.debug(TAG, "handleCopilotWhenProcessStart cop isn't support");
            return;
        }
        switch (expressStatus) {
            case TRANSPORT:
            case CREATE:
            case DELIVERING:

            case WAREHOUSE_ACCEPT:
            case WAREHOUSE_PROCESS:
            case WAREHOUSE_CONFIRMED:

            case CONSIGN:
            case ACCEPT:

            case LH_HO:
            case CC_HO:
                // DELIVERING 不依赖 aiengine 版本
                if (expressStatus != ExpressStatus.DELIVERING
                        && !VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 3)) {
                    // The same aiengine version rule as in handleCopilotNewStatusChanged applies,
                    // but on failure nothing is removed here.
                    return;
                }
                // An empty history leaves the stored state untouched; the SIGN branch below also
                // needs this guard before it reads the last entry.
                if (expressHistoryArrayList.size() <= 0) {
                    return;
                }
                // Math.abs makes a lastModifiedTime in the future count as stale too, once it is
                // more than three days away from now.
                if (Math.abs(System.currentTimeMillis() - lastModifiedTime) > TimeUnit.MILLISECONDS
                        .convert(3, TimeUnit.DAYS)) {
                    cancelCopilot(expressId);
                } else {
                    final long delayedDisappearTime = DisappearTimeCalculator.getInstance()
                            .getDelayedDisappearTime(lastModifiedTime, receiveTime);
                    // Removes the entry when the disappear time worked out from receiveTime has
                    // already passed while the process was down.
                    if (Math.abs(System.currentTimeMillis() - receiveTime) > delayedDisappearTime) {
                        cancelCopilot(expressId);
                    } else {
                        ExpressSuperNotification superNotification = getNotificationMap().get(expressId);
                        // With no stored notification there is nothing to restore, so no expiry is
                        // registered either.
                        if (superNotification != null) {
                            sendSuperNotification(expressId, superNotification);
                            JoviLog.debug(TAG, "initNotifications "
                                    + (expressStatus == ExpressStatus.DELIVERING ? "DELIVERING" : expressStatus)
                                    + " receiveTime = " + receiveTime
                                    + " obriVikAlarmTimeDelivering = " + delayedDisappearTime);
                            // The one-shot has to be registered again after a restart, using the
                            // same key and time formula as when the notification was first
                            // published.
                            expiryStore.addOneShot("express_no_change_expired." + mailno, receiveTime + delayedDisappearTime);
                        }
                    }
                }
                break;
            // After its own age check, AGENT_SIGN continues into the SIGN case's code without a
            // break, so it also runs the history and disappear-time checks below.
            case AGENT_SIGN:
                if (Math.abs(System.currentTimeMillis() - lastModifiedTime) > TimeUnit.MILLISECONDS
                        .convert(24 * 60 * 60 * 1000, TimeUnit.DAYS)) {
                    cancelCopilot(expressId);
                }
            case SIGN:
                if (expressHistoryArrayList.size() <= 0) {
                    return;
                }
                // Only AGENT_SIGN reaches this branch. It uses the in-transit rules: a three-day
                // age limit on lastModifiedTime, then the calculated disappear time.
                if (expressStatus != ExpressStatus.SIGN) {
                    if (Math.abs(System.currentTimeMillis() - lastModifiedTime) > TimeUnit.MILLISECONDS
                            .convert(3, TimeUnit.DAYS)) {
                        cancelCopilot(expressId);
                        break;
                    }
                    final long delayedDisappearTime = DisappearTimeCalculator.getInstance()
                            .getDelayedDisappearTime(lastModifiedTime, receiveTime);
                    if (Math.abs(System.currentTimeMillis() - receiveTime) > delayedDisappearTime) {
                        cancelCopilot(expressId);
                    } else {
                        ExpressSuperNotification superNotification = getNotificationMap().get(expressId);
                        if (superNotification != null) {
                            sendSuperNotification(expressId, superNotification);
                            JoviLog.debug(TAG, "initNotifications DELIVERING receiveTime = " + receiveTime
                                    + " obriVikAlarmTimeAgentSign = " + delayedDisappearTime);
                            expiryStore.addOneShot("express_no_change_expired." + mailno, receiveTime + delayedDisappearTime);
                        }
                    }
                } else if (System.currentTimeMillis() - expressHistoryArrayList.get(expressHistoryArrayList.size() - 1).receivetime > SIGN_STATUS_DISAPPEAR_TIME) {
                    cancelCopilot(expressId); // 签收状态取消超级通知
                } else {
                    ExpressSuperNotification superNotification = getNotificationMap().get(expressId);
                    if (superNotification != null) {
                        sendSuperNotification(expressId, superNotification); // 签收状态重启时需要注册定时取消
                        // The expiry is rebuilt from that same last receive time, so it matches
                        // the deadline set when the signed notification was first published.
                        expiryStore.addOneShot("express_no_change_expired." + mailno,
                                expressHistoryArrayList.get(expressHistoryArrayList.size() - 1).receivetime + SIGN_STATUS_DISAPPEAR_TIME);
                    }
                }
                break;
            default:
                JoviLog.info(TAG, "The status not need to show status bar notification");
                break;
        }
    }

    /**
     * Builds a full payload from the parcel and its history, then publishes it; parcels with
     * expType 1 are skipped without touching any stored entry.
     */
    public final void sendCopilotNotification(ExpressStatus expressStatus, ExpressBase mExpressBase,
            ArrayList<ExpressHistory> expressHistoryArrayList) {
        if (mExpressBase == null) {
            JoviLog.debug(TAG, "sendCopilotNotification mExpressBase null");
            return;
        }
        if (mExpressBase.expType == 1) {
            return;
        }
        final ExpressSuperNotification esn = new ExpressSuperNotification();
        esn.setStatus(expressStatus.getRawString());

        String mobile = "";
        // Only the last four characters of the sub phone go into the deeplink; "abcdef" gives
        // "cdef". A value of four characters or fewer leaves the parameter empty.
        if (!TextUtils.isEmpty(mExpressBase.subPhone) && mExpressBase.subPhone.length() > 4) {
            mobile = mExpressBase.subPhone.substring(mExpressBase.subPhone.length() - 4);
        }
        ExpressPackageDyn expressPackageDyn = getExpressPackageDyn(mExpressBase);
        String secretKey = "";
        if (expressPackageDyn != null && !TextUtils.isEmpty(expressPackageDyn.getSecretKey())) {
            secretKey = expressPackageDyn.getSecretKey();
        }
        // The values are joined in as they are, without URL encoding, so they reach the deeplink
        // exactly as stored.
        esn.setDetailDeeplink("assistant://deeplink.example/guide?from=core_nt&to=expressdetail" +
                "&cpcode=" + mExpressBase.cpCode +
                "&mailno=" + mExpressBase.mailNo +
                "&datasource=" + mExpressBase.dataSource +
                "&expressid=" + mExpressBase.expressId +
                "&mobile=" + mobile +
                "&secretKey=" + secretKey);
        esn.setAllExpressDeeplink("assistant://deeplink.example/guide?from=core_nt&to=allexpress");

        // The expire time is an absolute timestamp: the last entry's receive time plus a delay.
        // The delay is the calculated disappear time, but 15 minutes for SIGN. With an empty or
        // null history no expire time is set.
        if (expressHistoryArrayList != null && expressHistoryArrayList.size() > 0) {
            long modTime = DisappearTimeCalculator.getInstance().getLastModifiedTime(
                    expressHistoryArrayList.get(expressHistoryArrayList.size() - 1).time,
                    expressHistoryArrayList.get(expressHistoryArrayList.size() - 1).receivetime);
            long receiveTime = expressHistoryArrayList.get(expressHistoryArrayList.size() - 1).receivetime;
            long expireTime = DisappearTimeCalculator.getInstance()
                    .getDelayedDisappearTime(modTime, receiveTime);
            if (ExpressStatus.SIGN.equals(expressStatus)) {
                expireTime = SIGN_STATUS_DISAPPEAR_TIME;
            }
            esn.setExpireTime(receiveTime + expireTime);
        }
        // The scan deeplink and the support-scan flag are set only for AGENT_SIGN with a sub phone
        // and a true lastStatusFengChao. The AGENT_SIGN handler later compares this scan link
        // against the current support.
        if (ExpressStatus.AGENT_SIGN.equals(expressStatus)
                && !TextUtils.isEmpty(mExpressBase.subPhone)
                && ExpressCardInfo.lastStatusFengChao(mExpressBase.dataSource, getExpressPackageDyn(mExpressBase))) {
            esn.setScanDeeplink("assistant://deeplink.example/guide?from=core_nt&to=expressscan"
                            + "&cpcode=" + mExpressBase.cpCode
                            + "&mailno=" + mExpressBase.mailNo);
            esn.setSupportScan(true);
        }
        esn.setReportParams(new ObriVikReportParams("exp", expressStatus.toString()));
        esn.setMailNo(mExpressBase.mailNo);
        // Publishing happens before the exposure report, so a report is sent only after notifyCop
        // has been called.
        sendSuperNotification(mExpressBase.expressId, esn);
        ExpressReport.reportExpressNotificationExposure(
            ExpressReport.getExpressStatusName(expressStatus), esn.getMailNo(), "copilot_nt");
    }

    /**
     * Used both for new payloads and for restoring stored ones. It replaces any earlier entry for
     * the same id, saves the whole map, and then reschedules the cancel alarm.
     */
    public final void sendSuperNotification(long expressId, ExpressSuperNotification esn) {
        JoviLog.debug(TAG, "sendSuperNotification expressId:" + expressId + "; notification:" + GsonTool.toJson(esn));
        notificationMap.put(expressId, esn);
        this.prefs.putString(KEY_ITEM_MAP, GsonTool.toJson(notificationMap));
        ObriVik obrivik = new ObriVik();
        // This id must match the "EXPRESS_" + id key used by cancelCopilot and cancelAll, or later
        // deletes would miss this entry.
        obrivik.setId("EXPRESS_" + expressId);
        obrivik.setBusinessKey("EXPRESS");
        obrivik.setData(GsonTool.toJson(esn));
        ObriVikContentDescriptions obriVikContentDescriptions = new ObriVikContentDescriptions();
        // Builds the accessibility text from the localized status name, parsed back from the raw
        // status string stored in the payload.
        obriVikContentDescriptions.overallDescription = context.getString(R.string.obrivik_express_talkback_description,
                ExpressStatus.fromString(esn.getStatus()).toString());
        // The button hover text is added only when the payload supports scanning, matching the
        // button shown in that case.
        if (esn.isSupportScan()) {
            List<String> buttonHoverDescription = new ArrayList<>();
            buttonHoverDescription.add(context.getString(R.string.express_scan_code));
            obriVikContentDescriptions.buttonHoverDescription = buttonHoverDescription;
        }
        ObriVikExtraData extraData = new ObriVikExtraData();
        extraData.setContentDescriptions(GsonTool.toJson(obriVikContentDescriptions));
        obrivik.setExtra(GsonTool.toJson(extraData));
        JoviLog.debug(TAG, "FinalSuperNotification obrivik = " + GsonTool.toJson(obrivik));
        SdkServiceRegistry.getService(ICopilotControlCenter.class).notifyCop(obrivik);
        // Rescheduled after every publish, because the new or changed entry may now be the one
        // that expires first.
        triggerCancelAlarm();
    }

    /**
     * The request code is expressId cast to int, that is its low 32 bits. With
     * FLAG_UPDATE_CURRENT, a second call for the same id reuses the PendingIntent and refreshes
     * its extras.
     */
    public final void setCancelAlarm(int id, long expireTime, long expressId) {
        JoviLog.debug(TAG, "setCancelAlarm, requestCode = " + id + " expireTime = " + TimeUtils.formatFullDateTime(expireTime) + " expressId = " + expressId);
        Bundle bundle = new Bundle();
        bundle.putLong("key_express_expired_id", expressId);
        Intent intent = new Intent("action_express_copilot_expired");
        intent.putExtra("key_express_expired_bundle", bundle);
        // Limiting the broadcast to this app's package means only this app's receiver gets the
        // expiry action.
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        // Any pending alarm for this PendingIntent is cancelled before setExact, so each request
        // code has only one scheduled time.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP takes a wall-clock time and wakes the device, so expireTime must be an
        // absolute epoch-millisecond value, like the ones built in sendCopilotNotification.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, expireTime, pendingIntent);
    }

    public void triggerCancelAlarm() {
        // The list is rebuilt from the map each time, so entries removed by cancelCopilot or
        // cancelAll no longer appear in it.
        notificationList.clear();
        notificationList.addAll(notificationMap.entrySet());
        JoviLog.debug(TAG, "ExpressCoreNtCancel triggerCancelAlarm size = " + notificationList.size());
        if (notificationList.size() > 1) {
            Collections.sort(notificationList, new ExpireTimeComparator());
        }
        // Only the earliest entry gets an alarm. For example, with entries expiring at 10:15 and
        // 12:00, the alarm is set for 10:15 under the first entry's id.
        if (notificationList.size() > 0) {
            // 只为最早过期的通知设置取消闹钟
            Map.Entry<Long, ExpressSuperNotification> item = notificationList.get(0);
            if (item == null) {
                JoviLog.debug(TAG, "ExpressCoreNtCancel triggerCancelAlarm entry is null, return");
                return;
            }
            long expressId = item.getKey();
            // The entry's key is both the alarm's request code and the express id placed in the
            // broadcast extras.
            setCancelAlarm((int) expressId, item.getValue().getExpireTime(), expressId);
        }
    }
}
