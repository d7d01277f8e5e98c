/*
 * Decides when the sleep feature's guide card and the sleep card itself appear. A singleton runs
 * on its own handler thread, and checkPermission posts MSG_SHOW_GUIDE. Its handler shows an
 * open-permission guide when sleep permission is missing and an acknowledgment guide when it is
 * granted, both under the notification key SLEEP_GD. The sleep card is created through
 * SleepCardManager only after checkSleepCardConditions sees 40 screen events and three hours of
 * phone use today, a result it latches in SharedPreferences. Permission changes, display changes
 * and package broadcasts drive these checks; onCreate starts them and onDestory undoes the
 * registrations.
 */
package com.vivo.assistant.services.scene.sleep;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.services.DisplayStatusListener;
import com.vivo.assistant.services.SceneServiceManager;
import com.vivo.assistant.services.scene.sleep.scenesys.PackageRecord4AIengine;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.SleepGuideHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.util.SleepEventListener;

public class SleepGuideManager implements SleepEventListener, SleepSettingManager.PermissionChangeListener, DisplayStatusListener {
    /**
     * Preference flag that is set when the usage thresholds are first met. After that the
     * thresholds are not checked again.
     */
    private static final String KEY_SLEEP_CARD_MEET_CONDITIONS = "key_sleep_card_meet_conditions";
    private static final int MSG_SCREEN_ON = 1001;
    private static final int MSG_SHOW_GUIDE = 1000;
    /**
     * Stored report states for each guide: NONE before any report, then FAIL or SUCCESS after the
     * last one sent. A result is therefore reported only when it differs from the stored state.
     */
    private static final int REPORT_FAIL = 0;
    private static final int REPORT_NONE = -1;
    private static final int REPORT_SUCCESS = 1;
    private static final int SCREEN_ON_TIMES = 40;
    private static final String SLEEP_GUIDE_IKNOW = "sleep_guide_iknow";
    private static final String SLEEP_GUIDE_IKNOW_REPORT = "sleep_guide_iknow_report";
    private static final String SLEEP_GUIDE_OPEN = "sleep_guide_open";
    private static final String SLEEP_GUIDE_OPEN_REPORT = "sleep_guide_open_report";
    private static SleepGuideManager mInstance;
    private static final String TAG = SleepGuideManager.class.getSimpleName();
    private NotificationCardBuilder aiNotificationBuilder;
    /**
     * True when the last MSG_SHOW_GUIDE handling posted a guide card. It decides whether a removal
     * call is needed.
     */
    private boolean isShowGuide = false;
    /**
     * needShowOpen and needShowKnow mirror the SLEEP_GUIDE_OPEN and SLEEP_GUIDE_IKNOW preferences
     * and are loaded in the constructor.
     */
    private boolean needShowOpen = true;
    private boolean needShowKnow = true;
    private Context mContext = VivoAssistantApplication.getInstance().getApplicationContext();
    private SleepGuideHbInfo mGuideOpenInfo;
    private SleepGuideHbInfo mGuideIknowInfo;
    private Handler mHandler;
    private SharedPreferences mSharedPreferences;

    /**
     * The lock is taken on the SleepCardManager class object, not on this class.
     */
    public static SleepGuideManager getInstance() {
        if (mInstance == null) {
            synchronized (SleepCardManager.class) {
                if (mInstance == null) {
                    mInstance = new SleepGuideManager();
                }
            }
        }
        return mInstance;
    }

    private SleepGuideManager() {
        // Reuses a thread from HandlerThreadFactory when one exists. Otherwise it creates and
        // starts its own, because getLooper needs a started thread.
        HandlerThread iep = HandlerThreadFactory.getHandlerThread(TAG);
        if (iep == null) {
            iep = new HandlerThread(TAG);
            iep.start();
        }
        this.mHandler = new Handler(iep.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1000:
                        // Permission is read when the message is handled, so the card matches the
                        // permission state at that moment. The return value records whether a card
                        // is now shown.
                        if (SleepSettingManager.getInstance().isPermission()) {
                            SleepGuideManager.this.isShowGuide = SleepGuideManager.this.createShowKnowNotification();
                        } else {
                            SleepGuideManager.this.isShowGuide = SleepGuideManager.this.createOpenNotification();
                        }
                        break;
                    case SleepGuideManager.MSG_SCREEN_ON:
                        // Each message counts one screen event before the thresholds are checked.
                        // The sleep card is created here without a permission check.
                        SleepDebug.addScreenOnCount(SleepGuideManager.this.mSharedPreferences);
                        if (SleepGuideManager.this.checkSleepCardConditions()) {
                            SleepCardManager.onCreate();
                            break;
                        }
                        break;
                }

            }
        };
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        // Both flags default to true, so on first run each guide is eligible to be shown.
        this.needShowOpen = this.mSharedPreferences.getBoolean(SLEEP_GUIDE_OPEN, true);
        this.needShowKnow = this.mSharedPreferences.getBoolean(SLEEP_GUIDE_IKNOW, true);
    }

    public static void onCreate() {
        getInstance().create();
    }

    public static void onDestory() {
        if (mInstance != null) {
            mInstance.release();
            mInstance = null;
        }
    }

    /**
     * Only flips the cached open-guide info and reposts nothing itself. It has no effect before
     * that card has been built.
     */
    public void setSwitchCheckPermission() {
        if (this.mGuideOpenInfo != null) {
            this.mGuideOpenInfo.isCheckPermission = !this.mGuideOpenInfo.isCheckPermission;
        }
    }

    private boolean createOpenNotification() {
        // When this guide is turned off, the card is removed only if one was shown, which avoids a
        // removal call for a card that never existed.
        if (!this.needShowOpen) {
            if (this.isShowGuide) {
                SceneCardController.getInstance().removeNotification("SLEEP_GD", 1);
            }
            return false;
        }
        // Example: with a stored -1 and no engine support, failure is reported once and 0 is
        // stored, and later calls with 0 send nothing. If support appears, 0 differs from 1, so
        // success is reported and 1 is stored.
        int i = this.mSharedPreferences.getInt(SLEEP_GUIDE_OPEN_REPORT, REPORT_NONE);
        if (!PackageRecord4AIengine.isSupportScenesys()) {
            if (i != 0) {
                SleepDataReportUtil.reportSleepGuideNoCard(false);
                this.mSharedPreferences.edit().putInt(SLEEP_GUIDE_OPEN_REPORT, 0).commit();
            }
            SceneCardController.getInstance().removeNotification("SLEEP_GD", 1);
            return false;
        }
        if (i != 1) {
            SleepDataReportUtil.reportSleepGuideNoCard(true);
            this.mSharedPreferences.edit().putInt(SLEEP_GUIDE_OPEN_REPORT, 1).commit();
        }
        // The info object is built once and reused, so later shows post the same content.
        if (this.mGuideOpenInfo == null) {
            this.mGuideOpenInfo = new SleepGuideHbInfo();
            this.mGuideOpenInfo.hasPermission = false;
            this.mGuideOpenInfo.isCheckPermission = true;
            this.mGuideOpenInfo.sleepTitle = CollectionUtils.getString(this.mContext, R.string.sleep_message_1);
            this.mGuideOpenInfo.sleepSubTitle = CollectionUtils.getString(this.mContext, R.string.sleep_message_2);
            this.mGuideOpenInfo.sleepBtn = CollectionUtils.getString(this.mContext, R.string.guide_open);
            this.mGuideOpenInfo.sleepPermissionTitle = CollectionUtils.getString(this.mContext, R.string.sleep_content_text);
            this.mGuideOpenInfo.sleepPermissionSelect = CollectionUtils.getString(this.mContext, R.string.sleep_vivo_private_policy);
            this.mGuideOpenInfo.smallTitleRight = CollectionUtils.getString(this.mContext, R.string.sleep_hb_small_title);
        }
        createNotification(this.mGuideOpenInfo);
        return true;
    }

    private boolean createShowKnowNotification() {
        if (!this.needShowKnow) {
            if (this.isShowGuide) {
                SceneCardController.getInstance().removeNotification("SLEEP_GD", 1);
            }
            return false;
        }
        int i = this.mSharedPreferences.getInt(SLEEP_GUIDE_IKNOW_REPORT, REPORT_NONE);
        if (!PackageRecord4AIengine.isSupportScenesys()) {
            // Unlike the open guide, the unsupported case here stores 0 without sending any
            // report.
            if (i != 0) {
                this.mSharedPreferences.edit().putInt(SLEEP_GUIDE_IKNOW_REPORT, 0).commit();
            }
            SceneCardController.getInstance().removeNotification("SLEEP_GD", 1);
            return false;
        }
        // The acknowledgment report fires only on the first successful show after a non-success
        // state.
        if (i != 1) {
            SleepDataReportUtil.reportSleepGuideYesCard();
            this.mSharedPreferences.edit().putInt(SLEEP_GUIDE_IKNOW_REPORT, 1).commit();
        }
        if (this.mGuideIknowInfo == null) {
            this.mGuideIknowInfo = new SleepGuideHbInfo();
            this.mGuideIknowInfo.hasPermission = true;
            this.mGuideIknowInfo.isCheckPermission = true;
            this.mGuideIknowInfo.sleepTitle = CollectionUtils.getString(this.mContext, R.string.sleep_permission_open_title);
            this.mGuideIknowInfo.sleepSubTitle = CollectionUtils.getString(this.mContext, R.string.sleep_permission_open_sub_title);
            this.mGuideIknowInfo.sleepBtn = CollectionUtils.getString(this.mContext, R.string.express_got_it);
            this.mGuideIknowInfo.smallTitleRight = CollectionUtils.getString(this.mContext, R.string.sleep_hb_small_title);
        }
        createNotification(this.mGuideIknowInfo);
        return true;
    }

    private void createNotification(BaseHbCardInfo baseHbCardInfo) {
        // The builder is created once and reused. The card therefore keeps its first timestamp,
        // the key SLEEP_GD and card type 4, and only the card info changes between shows.
        if (this.aiNotificationBuilder == null) {
            this.aiNotificationBuilder = new NotificationCardBuilder().setCardType(4).setTimestamp(System.currentTimeMillis()).setKey("SLEEP_GD").setType(CollectionUtils.getString(this.mContext, R.string.sleep)).setRemovedListener(new NotificationRemovedListener2() {
                @Override
                public void onNotificationRemoved(NotificationCard notificationCard) {
                    // When the card is removed, both guides are switched off and the false flags
                    // are persisted, so neither guide is shown again.
                    SleepGuideManager.this.setNeedShowOpen(false);
                    SleepGuideManager.this.setNeedShowKnow(false);
                }
            });
        }
        this.aiNotificationBuilder.setCardInfo(baseHbCardInfo);
        CommonLogger.d(TAG, JsonUtils.toJson(baseHbCardInfo));
        SceneCardController.getInstance().showNotification(1, this.aiNotificationBuilder.build());
    }

    private void create() {
        // Hands this manager to PackageRecord4AIengine before the permission check; release undoes
        // this with deInit.
        PackageRecord4AIengine.init(this);
        if (checkPermission()) {
            SleepCardManager.onCreate();
        }
    }

    private void release() {
        PackageRecord4AIengine.deInit();
        // SleepCardManager is torn down only if permission is granted now, matching create, which
        // builds it only with permission.
        if (SleepSettingManager.getInstance().isPermission()) {
            SleepCardManager.onDestory();
        }
        SleepSettingManager.getInstance().setPermissionChangeListener(null);
        SceneServiceManager.getInstance().unregisterDisplayListener(this);
    }

    public void deleteKnowCard() {
        // Persists false only while the flag is still set, which saves a preference write on
        // repeated calls.
        if (this.needShowKnow) {
            setNeedShowKnow(false);
        }
        if (this.isShowGuide) {
            SceneCardController.getInstance().removeNotification("SLEEP_GD", 1);
        }
    }

    @Override
    public void onPermissionChange(boolean z) {
        CommonLogger.d(TAG, "on permission change " + z);
        // Reposting the guide swaps the open guide for the acknowledgment guide, or back again, to
        // match the new permission state. The thresholds are then checked on the caller's thread.
        this.mHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
        if (z && checkSleepCardConditions()) {
            SleepCardManager.onCreate();
        }
    }

    @Override
    public void onPackageBroadcastReceived(String str, String str2) {
        // checkPermission has side effects on every broadcast: it reposts the guide and may
        // register listeners. The broadcast is forwarded only when permission is granted and the
        // usage thresholds are met.
        if (checkPermission()) {
            SleepCardManager.getInstance().onPackageBroadcastReceived(str, str2);
        }
    }

    private boolean checkPermission() {
        boolean isPermission = SleepSettingManager.getInstance().isPermission();
        // The guide is refreshed on every check, whatever the permission state.
        this.mHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
        if (!isPermission) {
            // The listener is registered only while permission is missing, so onPermissionChange
            // can react once permission is granted.
            SleepSettingManager.getInstance().setPermissionChangeListener(this);
        }
        // checkSleepCardConditions runs even without permission, so screen counting starts either
        // way. The result is true only when both the conditions and the permission hold.
        return !checkSleepCardConditions() ? false : isPermission;
    }

    public void setNeedShowKnow(boolean z) {
        this.needShowKnow = z;
        this.mSharedPreferences.edit().putBoolean(SLEEP_GUIDE_IKNOW, z).commit();
    }

    public void setNeedShowOpen(boolean z) {
        this.needShowOpen = z;
        this.mSharedPreferences.edit().putBoolean(SLEEP_GUIDE_OPEN, z).commit();
    }

    @Override
    public void onDisplayStatusChanged(boolean z) {
        // MSG_SCREEN_ON is posted only when the callback's flag is false, and the counting and
        // checks run on the handler thread.
        if (!z) {
            this.mHandler.sendEmptyMessage(MSG_SCREEN_ON);
        }
    }

    private boolean checkSleepCardConditions() {
        // Once the flag is latched, the display listener is dropped and screen counts and use time
        // are no longer consulted.
        if (this.mSharedPreferences.getBoolean(KEY_SLEEP_CARD_MEET_CONDITIONS, false)) {
            CommonLogger.d(TAG, "Once satisfied the sleep card conditions");
            SceneServiceManager.getInstance().unregisterDisplayListener(this);
            return true;
        }
        long phoneUseTime = SleepDebug.phoneUseTime(this.mContext);
        int screenOnCount = SleepDebug.getScreenOnCount(this.mSharedPreferences);
        CommonLogger.d(TAG, "screen on:" + screenOnCount + " phoneUseTime:" + (((float) phoneUseTime) / 60000.0f));
        // Requires enough screen-ons and at least 3 hours of phone use today
        if (screenOnCount < SCREEN_ON_TIMES || phoneUseTime < 10800000) {
            // With 45 screen events but 9000000 ms (2.5 hours) of use, the check fails.
            // Registering the display listener keeps screen events arriving so the count can grow.
            SceneServiceManager.getInstance().registerDisplayListener(this);
            return false;
        }
        // Latching the result means that later days with less use still pass the check.
        this.mSharedPreferences.edit().putBoolean(KEY_SLEEP_CARD_MEET_CONDITIONS, true).commit();
        CommonLogger.d(TAG, "First satisfied the sleep card conditions");
        SceneServiceManager.getInstance().unregisterDisplayListener(this);
        return true;
    }
}
