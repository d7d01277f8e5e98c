/*
 * Finds where a car was parked when checkParking is called for a Bluetooth device, shows that spot
 * as a parking card, keeps the card's time and distance text current, and removes the card when it
 * is stale or no longer needed. checkParking records the device and posts work to a lazily created
 * handler. That handler's messages carry the flow from a location check (CheckParkingStrategy,
 * with a network fallback) through address lookup and storage in ParkingCarDao to posting through
 * AINotificationManager. A second handler holds delayed jobs that watch steps and location after
 * parking and tell the park module to drop its data. Shared fields hold the device being checked
 * and the card on show with its last distance, Wi-Fi and refresh time; checkDispose, updateCard,
 * restoreCard and updateParkingCarData all act on that state.
 */
package com.vivo.assistant.services.scene.car;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.mapcom.model.LatLng;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.ParkingCardInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import app.transit.AppUtils;
import app.transit.LbsUtils;

import app.service2.SdkServiceRegistry;

import app.calendar2.PrefsUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.util4.BtConnectionUtils;

import app.travel2.MapAppStateManager;
import app.galdetix.AieCommuteClient;
import app.dao.ParkingCarDao;
import app.resource.ResourceUtils;
import veldevia.MirafenUtils;
import app.sysprop.SystemPropertyUtils;
import app.prefs.GenericPrefs;
import task.SafeRunnable;
import bluetooth.BluetoothUtils;

import vivo.app.ffpm.FFPMBuilder;

public class ParkingCarManager {
    private static final long DAY_OFFSET_MS = 28800000;
    /**
     * Same value as the literal in insertCard's five-minute check: a fix less precise than this
     * cancels every job on the delete handler instead of judging distance.
     */
    private static final float LOCATION_ACCURACY_THRESHOLD = 80.0f;
    /**
     * Message codes for the main handler; handleMessage switches on the same literal values, plus
     * 3, which carries the result of a location check in arg1 and obj.
     */
    private static final int MSG_CHECK_DISPOSE = 4;
    private static final int MSG_CHECK_PARKING = 5;
    private static final int MSG_CHECK_PARKING_DONE = 1;
    private static final int MSG_INSERT_CARD = 8;
    /**
     * Codes for the delete handler: 1000 stops passive location listening and 1001 tells the park
     * module to delete its Bluetooth park data.
     */
    private static final int MSG_LOCATION_TIMEOUT = 1000;
    private static final int MSG_PARKWD_DEL = 1001;
    private static final int MSG_PROCESS_CARD_DELAY = 9;
    private static final String PARKING_WIDGET_CLASS_NAME = "com.vivo.assistant.park.widget.ParkingWidget";
    /**
     * Request code of the broadcast PendingIntent built in setAlarmToCancelCard, which passes the
     * literal 1000.
     */
    private static final int REQUEST_CODE_CANCEL_CARD = 1000;
    private static final String SCENIC_HANDLER_THREAD_NAME = "PARKING";
    private static final String SCENIC_PACKAGE_NAME = "com.vivo.assistant.services.scene.car";
    private static final String TAG = "ParkingCarManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ParkingCarManager mInstance;
    /**
     * Address lookup error code that generateCardData leaves out of the FFPM record.
     */
    private static final int mNetErrorCode = 401;
    private AlarmManager mAlarmManager;
    private Context mContext = VivoAssistantApplication.getAppFrameApplication();
    private Handler mDeleteHandler;
    /**
     * Device whose parking check is in progress; while non-empty, checkParking refuses new work
     * until handleCheckParkingDone clears it.
     */
    private String mDevAddr;
    private String mDevName;
    private Handler mHandler;
    private NetCheckParkingStrategy mNetParkingStrategy;

    /**
     * Id the card is posted and cancelled under; showCard reads it from the "parking_card_id_key"
     * preference and repeatCode sets it to the id it is given.
     */
    private int mParkCardId;
    private CheckParkingStrategy mParkingStrategy;
    /**
     * Card data that is serialised to JSON for the module UI or the park module; showCard replaces
     * it and addVipcListItem overwrites its fields.
     */
    private ParkingVipcInfo mParkingVipcInfo;
    private PendingIntent mPendingIntent;
    private ILocationCallback mPassiveLocationListener;
    /**
     * Device whose card waits in a queued message 9; checkDispose for that same device drops the
     * message before the card is shown.
     */
    private String mPendingDevAddr;
    /**
     * Notification and data of the card on show; deleteCard sets both to null, and most update
     * paths check them before use.
     */
    private AINotification mShowParkNo;
    private ParkingCarData mShowParkingCarData;
    /**
     * Device of the card on show; deleteCard and aINotificationRemoved use it as the address to
     * delete.
     */
    private String mShowingDevAddrs;
    /**
     * Today's step count when the card was inserted, the baseline for the one- and five-minute
     * checks.
     */
    private int mStepCountBefore;
    public String locationType;
    /**
     * elapsedRealtime of the last updateCard that passed the 10 s throttle; 0 means none yet.
     */
    private long lastUpdateTime;
    /**
     * Wi-Fi BSSID seen at the last refresh; an unchanged BSSID lets updateCard skip a new location
     * fix.
     */
    private String lastWifi;
    /**
     * Distance from the last successful refresh, reused when the BSSID is unchanged or a fix
     * fails; getContentText divides it by 1000 for the km text.
     */
    private double lastDistance;
    /**
     * True after the user sets the spot by hand; it stops updateCard from refreshing until
     * repeatCode resets it.
     */
    private boolean mIsHandLoc;

    /**
     * Ends the card flow for a device: drops its queued card, posts deletion of the shown card
     * with form -1000, and on supported ROMs arms a delayed delete of the park module's data.
     */
    public boolean checkDispose(String addr) {
        rmPendingTask(addr);
        // Posting runs the deletion on the handler thread, after any messages already queued
        // there.
        sendMsg(4, addr);
        if (VersionSupportUtils.isRomVersionSupported()) {
            IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
            if (parkModuleService != null && parkModuleService.isHasWdHandOrBlueData()) {
                // removeMessages before resending means each call restarts the 5-minute (300,000
                // ms) window rather than adding a second delete; sendBlueParkData cancels it when
                // new data arrives.
                ParkAlarmManager.setAlarmToCancelCard(mContext);
                getDeleteHandlerIfNeed().removeMessages(1001);
                getDeleteHandlerIfNeed().sendEmptyMessageDelayed(1001, 300000);
            }
        }
        // Always returns true; nothing above can report failure.
        return true;
    }

    /**
     * Starts a parking check for a device and returns whether it was accepted; the check itself
     * runs later on the handler as message 5.
     */
    public boolean checkParking(String devname, String bleAddr, int txPower) {
        // On supported ROMs the check needs at least one parking widget placed; with none, the
        // device is ignored.
        if (VersionSupportUtils.isRomVersionSupported() && AppWidgetManager.getInstance(mContext).getAppWidgetIds(new ComponentName(mContext.getPackageName(), PARKING_WIDGET_CLASS_NAME)).length <= 0) {
            JoviLog.debug(TAG, "there is no parkWd");
            return false;
        }
        IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        // A hand-set widget spot while Bluetooth is connected takes priority over a new automatic
        // check.
        if (VersionSupportUtils.isRomVersionSupported() && parkModuleService != null && parkModuleService.isHandParkWdWhenBlueConnect()) {
            JoviLog.debug(TAG, "park wd show hand data when blue is connect");
            return false;
        }
        // Only one check at a time: a second device arriving before handleCheckParkingDone is
        // refused, not queued.
        if (!JoviLog.checkTrue(TAG, TextUtils.isEmpty(mDevAddr))) {
            JoviLog.debug(TAG, "prev car blue is processing. return.");
            return false;
        }
        mDevAddr = bleAddr;
        mDevName = devname;
        sendMsg(5, null);
        return true;
    }

    /**
     * Receives the outcome of CheckParkingStrategy and turns it into message 3 on the main
     * handler, or into a network check.
     */
    public class MyCheckParkingResult implements ICheckParkingResult {
        @Override
        public void onResult(boolean isSuccess, PositionData pd) {
            boolean isUseNetLoc = CarSwitchManager.isEnableNetLocation();
            boolean isHbSupportNetLoc = CarSwitchManager.isHbSupportParkNetLoc(ParkingCarManager.this.mContext);
            // The network retry happens only on failure with network location both enabled and
            // supported; for example, a failure with it disabled posts message 3 with arg1 1,
            // which removes this device's card.
            if (isSuccess || (!isUseNetLoc || !isHbSupportNetLoc)) {
                ParkingCarManager.getInstance().getHandler().obtainMessage(3, isSuccess ? 0 : 1, 0, pd).sendToTarget();
            } else {
                ParkingCarManager.this.beginNetCheckParking();
            }
        }
    }

    /**
     * Handles removal of the card: deletes it by the device of the shown card, then tells the park
     * module for the forms it handles.
     */
    public void aINotificationRemoved(int form) {
        JoviLog.debug(TAG, "aINotificationRemoved.:" + form);
        deleteCard(mShowingDevAddrs
                , form
        );
        deleteParkWdData(form);
    }

    /**
     * Shows the stored card again if Mirafen is installed; on supported ROMs it waits 1.5 s first.
     */
    public void restoreCard() {
        if (!MirafenUtils.isMirafenInstalled(mContext)) {
            JoviLog.debug(TAG, "mirafen is not installed, return");
            return;
        }
        getHandlerIfNeed().postDelayed(new SafeRunnable() {
            @Override
            public void catchRun() {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Stored widget data means the widget already shows the spot, so restoring
                        // the card is skipped on supported ROMs.
                        String wd_data = (String) GenericPrefs.getPref(mContext, "parking_wd", "parking_wd_data_key", "");
                        if (!VersionSupportUtils.isRomVersionSupported()
                                || TextUtils.isEmpty(wd_data)) {
                            ParkingCarManager.this.restoreCardInThread();
                            return;
                        }
                        JoviLog.verbose(TAG, "sp  has pardWd data");
                    }
                };
                SdkServiceRegistry.getService(IThread.class).postCpuTask(runnable);
            }
        }, VersionSupportUtils.isRomVersionSupported() ? 1500 : 0);
    }

    /**
     * Rebuilds cards from every stored record; runs on the CPU task thread that restoreCard uses.
     */
    public void restoreCardInThread() {
        JoviLog.debug(TAG, "restoreCard.");
        List<ParkingCarData> mParkingCarDatas = ParkingCarDao.queryAllParkingCarData();
        if (mParkingCarDatas != null && mParkingCarDatas.size() != 0) {
            for (ParkingCarData dd : mParkingCarDatas) {
                if (dd != null) {
                    // Each record sets the in-progress device in turn; the handleCheckParkingDone
                    // call after the loop clears it so later checks are not blocked.
                    mDevAddr = dd.getBlueAddr();
                    // A distance of 0 gives the no-distance text, and this overload passes
                    // isRestore true, so the existing cancel alarm is left alone.
                    showCard(dd, getContentText(0.0d, dd.getTime()), 0.0d);
                }
            }
            getInstance().handleCheckParkingDone();
            return;
        }
        JoviLog.debug(TAG, "no history parking car data.");
    }

    /**
     * Schedules a broadcast that cancels the card 24 h after it was created; restored cards keep
     * the alarm already set.
     */
    public void setAlarmToCancelCard(boolean isRestore, long timeStamp) {
        if (isRestore) {
            JoviLog.debug(TAG, "the card is restore，don't reset alarmClock");
            return;
        }
        JoviLog.debug(TAG, "setAlarmToCancelCard");
        // For example, a card created at time T is cancelled at T + 86,400,000 ms, one day later
        // in the net time base.
        long alarmTime = (timeStamp + 86400000L);
        JoviLog.debug(TAG, "alarmTime: " + alarmTime + " alarmTimeStr: " + TimeUtils.formatFullDateTime(alarmTime));
        try {
            if (mAlarmManager == null) {
                mAlarmManager = (AlarmManager) mContext.getSystemService(android.content.Context.ALARM_SERVICE);
            }
            if (mAlarmManager != null) {
                // Cancelling the previous intent first leaves at most one cancel alarm from this
                // instance.
                if (mPendingIntent != null) {
                    mAlarmManager.cancel(mPendingIntent);
                }
                Intent countdownIntent = new Intent("com.vivo.cancel.parking.card");
                // setPackage keeps the broadcast inside this app's own package.
                countdownIntent.setPackage(mContext.getPackageName());
                mPendingIntent = PendingIntent.getBroadcast(mContext, 1000, countdownIntent, 352321536);
                if (mPendingIntent != null) {
                    mAlarmManager.setExact(1, alarmTime, mPendingIntent);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "setAlarmToGetTask error,e=", e);
        }
    }

    /**
     * If the given device owns the queued card (message 9), drops that message and clears the
     * pending device so the card is never shown.
     */
    private void rmPendingTask(String blueAddr) {
        if (!TextUtils.isEmpty(mPendingDevAddr) && mPendingDevAddr.equals(blueAddr)) {
            JoviLog.debug(TAG, "rmPendingTask:" + blueAddr);
            rmMsg(MSG_PROCESS_CARD_DELAY);
            handlePendingParkingDone();
        }
    }

    private void handlePendingParkingDone() {
        mPendingDevAddr = null;
    }

    /**
     * Refreshes the shown card on the handler thread, deleting it when it no longer applies, or
     * restores it when nothing is on show.
     */
    public void updateCard() {
        getHandlerIfNeed().post(new Runnable() {
            @Override
            public void run() {
                if (!MirafenUtils.isMirafenInstalled(mContext)) {
                    JoviLog.debug(TAG, "mirafen is not installed, return");
                    return;
                }
                // The card id saved by generateCardData; 1000 is used when none has been saved.
                int card_id = ((Integer) PrefsUtils.getValue("parking_card_id_key", 1000)).intValue();
                boolean cardInShow = AINotificationManager.getInstance().hasNotification("PARKING_" + card_id);
                JoviLog.debug(TAG, "update cardInShow = " + cardInShow + "　parkId:" + card_id);
                if (cardInShow) {
                    // Without a shown device there is nothing to measure against.
                    if (TextUtils.isEmpty(mShowingDevAddrs)) {
                        JoviLog.debug(TAG, "update Card.info is null, return.");
                        return;
                    }
                    boolean isConnectClassicBT = BtConnectionUtils.isConnectClassicBT(mShowingDevAddrs);
                    boolean isCast = CarCastHelper.queryIsCastBySettings();
                    JoviLog.debug(TAG, "updateCard isConnectClassicBT：" + isConnectClassicBT + ",isCast:" + isCast);
                    // A reconnected classic Bluetooth link to the same device, or casting on
                    // supported ROMs, means the user is back in the car, so the card is removed
                    // with form -1003.
                    if (isConnectClassicBT
                            || (isCast && VersionSupportUtils.isRomVersionSupported())) {
                        ParkingCarManager.deleteCardOf(ParkingCarManager.this, mShowingDevAddrs
                                , -1003
                        );
                        return;
                    } else if (mIsHandLoc) {
                        JoviLog.debug(TAG, "mIsHandLoc:" + mIsHandLoc);
                        return;
                    } else {
                        // Throttle: the first call passes with lastUpdateTime 0, while a call 4 s
                        // after a passing one returns here.
                        if (!(lastUpdateTime == 0 || SystemClock.elapsedRealtime() - lastUpdateTime >= 10000)) {
                            JoviLog.debug(TAG, "update in 10s, return.");
                            return;
                        }
                        lastUpdateTime = SystemClock.elapsedRealtime();
                        // Cards older than 24 h in net time are deleted with form -1004 instead of
                        // refreshed.
                        if (getNetTime() - ParkingCarManager.this.mShowParkingCarData.getTime() > 86400000L) {
                            ParkingCarManager.deleteCardOf(ParkingCarManager.this, mShowingDevAddrs
                                    , -1004
                            );
                            return;
                        }
                        String wifi = LocationNetworkUtils.getWifiBssid();
                        // A missing or changed BSSID hints that the user moved, so a new location
                        // fix is taken; the new BSSID is stored first, so the next call compares
                        // against it.
                        if (TextUtils.isEmpty(wifi) || TextUtils.isEmpty(lastWifi) || !wifi.equals(lastWifi)) {
                            lastWifi = wifi;
                            ParkingCarManager.refreshCardDataOf(ParkingCarManager.this, card_id);
                            return;
                        }
                        JoviLog.info(TAG, "wifi id not changed.Just update time. lastDistance：" + lastDistance);
                        // Same BSSID: only the time text is redone, with the last known distance,
                        // and the card is reposted without a location fix.
                        if (!(ParkingCarManager.this.mShowParkingCarData == null || ParkingCarManager.this.mShowParkNo == null)) {
                            String contenttext = ParkingCarManager.this.getContentText(lastDistance, ParkingCarManager.this.mShowParkingCarData.getTime());
                            CardBaseInfo2 info = new CardBaseInfo2();
                            info.contentText = contenttext;
                            ParkingCarManager.this.mShowParkNo.updateAISmallCardInfo(info);
                            ParkingCarManager.this.mShowParkNo.updateShowInMirafen(getInstance().in16Hours());
                            // The JSON block runs only when JoviLog.checkNotNull returns false for
                            // the stored coordinate.
                            if (!JoviLog.checkNotNull(TAG, ParkingCarManager.this.mShowParkingCarData.getPositionData().getCoordinate())) {
                                boolean hasNavApp = MapAppStateManager.getInstance().getAppState() != 0;
                                if (mParkingVipcInfo == null) {
                                    mParkingVipcInfo = new ParkingVipcInfo();
                                }
                                ParkingCarManager.addVipcListItemOf(ParkingCarManager.this, ParkingCarManager.this.mShowParkingCarData, contenttext, hasNavApp);
                                String parkingInfo = GsonTool.toJson(mParkingVipcInfo);
                                JoviLog.debug(TAG, "updateCard1: parkingInfo : " + mParkingVipcInfo);
                                // Module UI data is attached only off supported ROMs or in beta
                                // test, the same rule showCard and repeatCode use.
                                if (!VersionSupportUtils.isRomVersionSupported() || SystemPropertyUtils.isParkBetaTestEnabled()) {
                                    ParkingCarManager.this.mShowParkNo.setModuleUIData(parkingInfo);
                                }
                                ParkingCarManager.this.mParkCardId = card_id;
                                AINotificationManager.getInstance().postNotification(ParkingCarManager.this.mParkCardId, ParkingCarManager.this.mShowParkNo);
                            }
                        }
                    }
                } else {
                    // No card on show, so the stored card, if any, is shown again.
                    ParkingCarManager.this.restoreCard();
                }
            }
        });
    }

    /**
     * Lazily builds the second handler, on a business handler thread, used for delayed removal
     * jobs separate from the main flow.
     */
    private Handler getDeleteHandlerIfNeed() {
        if (mDeleteHandler == null) {
            HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.services.scene.car", "PARKING");
            mDeleteHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case 1000:
                            JoviLog.debug(TAG, "MSG_LOCATION_TIMEOUT");
                            // The 2-minute passive listening window from insertCard ends here.
                            ParkingCarManager.removeLocationUpdatesOf(ParkingCarManager.this);
                            return;
                        case 1001:
                            IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
                            JoviLog.debug(TAG, "notify park wd delete：" + parkModuleService);
                            if (parkModuleService != null) {
                                // Form -1000 matches the deletion code used by checkDispose, which
                                // scheduled this message.
                                parkModuleService.deleteBlueParkData(-1000);
                                return;
                            }
                            return;
                        default:
                            super.handleMessage(msg);
                            return;
                    }
                }
            };
        }
        return mDeleteHandler;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static ParkingCarManager getInstance() {
        if (mInstance == null) {
            synchronized (ParkingCarManager.class) {
                if (mInstance == null) {
                    mInstance = new ParkingCarManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so instances come only from getInstance; it starts with no card, no pending device
     * and GPS as the location type.
     */
    private ParkingCarManager() {
        locationType = "GPS";
        mShowingDevAddrs = null;
        mPendingDevAddr = null;
        mShowParkNo = null;
        mShowParkingCarData = null;
        mPassiveLocationListener = null;
        lastUpdateTime = 0;
        lastWifi = null;
        lastDistance = 0.0d;
        mIsHandLoc = false;
    }

    public ParkingVipcInfo getParkingVipcInfo() {
        return mParkingVipcInfo;
    }

    public Handler getHandler() {
        return getHandlerIfNeed();
    }

    /**
     * Network fallback for a failed check, reusing one strategy until handleCheckParkingDone
     * clears it; results go to CheckParkingResultImpl.
     */
    public void beginNetCheckParking() {
        if (mNetParkingStrategy == null) {
            mNetParkingStrategy = new NetCheckParkingStrategy();
        }
        mNetParkingStrategy.checkParking(new CheckParkingResultImpl(), mDevName);
    }

    /**
     * Runs message 5: with both location permissions granted, it starts a check and arms a 45 s
     * timeout (message 1); otherwise it resets state at once.
     */
    @RequiresApi(api = 24)
    private void handleCheckingParking() {
        JoviLog.debug(TAG, "begin checkParking");
        if (VivoAssistantApplication.getAppFrameApplication().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 && VivoAssistantApplication.getAppFrameApplication().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // A new strategy is created only when JoviLog.checkNotNull returns true for the
            // current one; otherwise the method returns without arming the timeout.
            if (JoviLog.checkNotNull(TAG, mParkingStrategy)) {
                mParkingStrategy = new CheckParkingStrategy();
                mParkingStrategy.checkParking(new MyCheckParkingResult(), mDevName);
                // If no result arrives within 45,000 ms, message 1 resets the state so the device
                // can be checked again.
                getHandlerIfNeed().sendEmptyMessageDelayed(1, 45000);
                return;
            }
            return;
        }
        handleCheckParkingDone();
    }

    /**
     * Clears the in-progress device and both strategies, letting checkParking accept a new device,
     * and cancels the 45 s timeout; the pending card device is left as it is.
     */
    private void handleCheckParkingDone() {
        mDevName = null;
        mDevAddr = null;
        mParkingStrategy = null;
        mNetParkingStrategy = null;
        getHandlerIfNeed().removeMessages(1);
    }

    /**
     * Message 4: deletes the card for the device with form -1000.
     */
    private void handleDisposeChecking(String blueAddr) {
        JoviLog.debug(TAG, "handleDisposeChecking.");
        deleteCard(blueAddr, -1000);
    }

    /**
     * Lazily builds the main handler on a business handler thread; all card steps that are posted
     * run in its handleMessage.
     */
    private Handler getHandlerIfNeed() {
        if (mHandler == null) {
            HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.services.scene.car", "PARKING");
            mHandler = new Handler(handlerThread.getLooper()) {
                @Override
                @RequiresApi(api = 24)
                public void handleMessage(Message msg) {
                    String str = ParkingCarManager.TAG;
                    switch (msg.what) {
                        case 1:
                            JoviLog.debug(str, "MSG_CHECK_PARKING_DONE");
                            ParkingCarManager.handleCheckParkingDoneOf(ParkingCarManager.this);
                            return;
                        case 3:
                            JoviLog.debug(str, "MSG_CHECK_PARKING_RESULT");
                            JoviLog.debug(str, "arg1 should be 0 :" + msg.arg1);
                            // arg1 0 means the check found a position; any other value is a
                            // failure.
                            if (msg.arg1 == 0) {
                                ParkingCarManager.handlePositionGotOf(ParkingCarManager.this, (PositionData) msg.obj);
                            } else {
                                // On failure, a card shown for this same device is deleted with
                                // form -1006, since the old spot is no longer current.
                                if (AINotificationManager.getInstance().hasNotification("PARKING_" + ParkingCarManager.this.mParkCardId) && TextUtils.equals(ParkingCarManager.this.mShowingDevAddrs, ParkingCarManager.this.mDevAddr)) {
                                    ParkingCarManager.deleteCardOf(ParkingCarManager.this, ParkingCarManager.this.mShowingDevAddrs
                                            , -1006
                                    );
                                }
                                ParkingCarManager.handleCheckParkingDoneOf(ParkingCarManager.this);
                                // The park module is also told to drop its data with the same
                                // form.
                                ParkingCarManager.deleteParkWdDataOf(ParkingCarManager.this, -1006);
                            }
                            return;
                        case 4:
                            JoviLog.debug(str, "MSG_CHECK_DISPOSE");
                            ParkingCarManager.handleDisposeCheckingOf(ParkingCarManager.this, (String) msg.obj);
                            return;
                        case 5:
                            JoviLog.debug(str, "MSG_CHECK_PARKING");
                            ParkingCarManager.handleCheckingParkingOf(ParkingCarManager.this);
                            return;
                        case 8:
                            JoviLog.debug(str, "MSG_INSERT_CARD");
                            ParkingCarManager.insertCardOf(ParkingCarManager.this, (ParkingCarData) msg.obj);
                            return;
                        case 9:
                            JoviLog.debug(str, "MSG_PROCESS_CARD_DELAY");
                            ParkingCarManager.processParkingCardOf(ParkingCarManager.this, (ParkingCarData) msg.obj);
                            return;
                        default:
                            super.handleMessage(msg);
                            return;
                    }
                }
            };
        }
        return mHandler;
    }

    /**
     * Continues to the card only for a non-null position that has a coordinate and passes
     * shouldCreateCard; otherwise it ends the check.
     */
    private void handlePositionGot(PositionData pd) {
        JoviLog.debug(TAG, "handlePositionGot.");
        if (!JoviLog.checkNotNull(TAG, pd) && !JoviLog.checkTrue(TAG, !pd.isHasCoordinate())
                && JoviLog.checkTrue(TAG, shouldCreateCard(pd))) {
            generateCardData(pd);
            return;
        }
        handleCheckParkingDone();
    }

    /**
     * Returns true when JoviLog.checkNotNull returns false for the position.
     */
    private boolean shouldCreateCard(PositionData pd) {
        return !JoviLog.checkNotNull(TAG, pd);
    }

    /**
     * Timestamps a new record and resolves its address asynchronously; the card is queued only
     * when the address arrives.
     */
    private void generateCardData(PositionData pd) {
        final ParkingCarData pc = new ParkingCarData();
        // Net time, the same base getContentText, updateCard and in16Hours compare against.
        pc.setTime(getNetTime());
        pd.fillInAddrInfo(new PositionData.GetAddressListener() {
            @Override
            public void onFail(int errorCode, String errorMsg, int errorPhase) {
                // Address failure also removes any card already shown for this device, with form
                // -1005.
                if (AINotificationManager.getInstance().hasNotification("PARKING_" + ParkingCarManager.this.mParkCardId) && TextUtils.equals(ParkingCarManager.this.mShowingDevAddrs, ParkingCarManager.this.mDevAddr)) {
                    ParkingCarManager.deleteCardOf(ParkingCarManager.this, ParkingCarManager.this.mShowingDevAddrs
                            , -1005
                    );
                }
                ParkingReport.parkCarFaildUpload("oth#GEO", ParkingCarManager.this.mDevName, "locGeo");
                ParkingCarManager.handleCheckParkingDoneOf(ParkingCarManager.getInstance());
                // Error 401 is still reported and ends the check, but it skips the FFPM record
                // below.
                if (errorCode != 401) {
                    FFPMBuilder builder = new FFPMBuilder(10004, AppUtils.getAppVersionName(), 2, 1);
                    builder.setSubType("10004_4");
                    String errformat = "10004_4_1";
                    // Error phase 2 selects the second reason string; every other phase uses the
                    // first.
                    if (errorPhase == 2) {
                        errformat = "10004_4_2";
                    }
                    builder.setReason(errformat);
                    builder.setExData(1, errorMsg).buildAndRecord();
                    return;
                }
            }

            @Override
            public void onGetAddress() {
                // New card id: today's integer times 10 plus a random digit, so if getTodayAsInt
                // returns N the id lies between 10N and 10N + 9.
                PrefsUtils.putValue("parking_card_id_key", Integer.valueOf((TimeUtils.getTodayAsInt() * 10) + ((int) (Math.random() * 10.0d))));
                pc.setPositionData(pd);
                pc.setParkingCarType(1);
                pc.setBlueAddr(ParkingCarManager.this.mDevAddr);
                pc.setBlueName(ParkingCarManager.this.mDevName);
                // The device is marked pending before message 9 is queued, so checkDispose can
                // cancel the card before it appears.
                ParkingCarManager.setPendingDevAddrOf(ParkingCarManager.this, ParkingCarManager.this.mDevAddr);
                // Removing any earlier message 9 first keeps at most one queued card.
                ParkingCarManager.rmMsgOf(ParkingCarManager.this, 9);
                ParkingCarManager.sendMsgOf(ParkingCarManager.this, 9, pc);
                // State is reset before the card is processed, so a new checkParking may start
                // while message 9 waits.
                ParkingCarManager.handleCheckParkingDoneOf(ParkingCarManager.this);
            }
        });
    }

    /**
     * Message 9: shows the card only while Bluetooth is on, there is no cast on supported ROMs,
     * and no classic link to the device; otherwise it only reports the failure.
     */
    private void processParkingCard(final ParkingCarData pc) {
        if (pc != null) {
            boolean isEnableBt = BluetoothUtils.isBluetoothEnabled();
            boolean isCast = CarCastHelper.queryIsCastBySettings();
            boolean isConnectClassicBT = BtConnectionUtils.isConnectClassicBT(pc.getBlueAddr());
            JoviLog.debug(TAG, "isEnableBluetooth：" + isEnableBt + ",isCast:" + isCast + ",isConnectClassicBT:" + isConnectClassicBT);
            if (!isEnableBt || ((VersionSupportUtils.isRomVersionSupported() && isCast) || isConnectClassicBT)) {
                ParkingReport.parkCarFaildUpload("oth#off", pc.getBlueName(), "blueOff");
                return;
            }
            realProcessParkingCard(pc);
        }
    }

    /**
     * Converts the coordinate to BD09 so it matches the converted fixes used in later distance
     * checks, stores the record off the handler thread, and queues message 8 to show it.
     */
    private void realProcessParkingCard(final ParkingCarData pc) {
        JoviLog.debug(TAG, "processParkingCard");
        PositionData pd = pc.getPositionData();
        MapCoordinate coordinate = pd.getCoordinate();
        LatLng baidu = GeoUtils.toBaiduLatLng(coordinate.getLatitude(), coordinate.getLongitude());
        pd.setCoordinate(new MapCoordinate(baidu.latitude, baidu.longitude, MapCoordinate.COORDINATE_SYS.COORDINATE_SYS_BD09));
        pc.setPositionData(pd);
        // The database insert and preference writes run as a CPU task, while message 8 is queued
        // right away on the handler.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                ParkingCarDao.insertParkCarInfo(pc);
                PrefsUtils.putValue("parkLocType", pc.getPositionData().getParkLocType());
                PrefsUtils.putValue("parkCardType", pc.getPositionData().getParkCardType());
            }
        });
        sendMsg(8, pc);
    }

    /**
     * Message 8: shows the new card, reports it, clears the pending device, and records the step
     * count that the one- and five-minute checks measure against.
     */
    private void insertCard(ParkingCarData pc) {
        JoviLog.debug(TAG, "insertCard.");
        showCard(pc, true);
        newCardUpload(pc);
        handlePendingParkingDone();
        mStepCountBefore = SportSceneService.getInstance(mContext).getTodayStepCount();
        // After one minute, watch the location passively while the user has barely walked
        getDeleteHandlerIfNeed().postDelayed(new SafeRunnable() {
            @Override
            public void catchRun() {
                int todayStepCount = SportSceneService.getInstance(mContext).getTodayStepCount();
                boolean cardInShow = AINotificationManager.getInstance().hasNotification("PARKING_" + mParkCardId);
                JoviLog.debug(TAG, "1min todayStepCount:" + todayStepCount + " mStepCountBefore:" + mStepCountBefore + " cardInShow:" + cardInShow);
                // Example: a baseline of 3000 steps and a count of 3040 gives 40 ≤ 50, so the user
                // is taken to be near the car and passive listening starts.
                if (todayStepCount - mStepCountBefore <= 50 && cardInShow) {
                    if (VivoAssistantApplication.getAppFrameApplication().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                        if (mPassiveLocationListener == null) {
                            mPassiveLocationListener = new PassiveLocationListener();
                        }
                        // Passive updates, handled by PassiveLocationListener, are requested only
                        // with fine location permission; the 2-minute stop message is queued
                        // either way.
                        SdkServiceRegistry.getService(ISdkLocate.class).requestPersistentLocation("pk", mPassiveLocationListener, "passive");
                    }
                    getDeleteHandlerOf(ParkingCarManager.this).sendEmptyMessageDelayed(1000, 120000L);
                    return;
                }
                // removeCallbacksAndMessages(null) also drops the pending five-minute job and any
                // queued message 1001.
                getDeleteHandlerOf(ParkingCarManager.this).removeCallbacksAndMessages(null);
            }
        }, 60000L);
        // After five minutes, remove the card once the user is far away from the parking place
        getDeleteHandlerIfNeed().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean cardInShow = AINotificationManager.getInstance().hasNotification("PARKING_" + mParkCardId);
                int todayStepCount = SportSceneService.getInstance(mContext).getTodayStepCount();
                JoviLog.debug(TAG, "cardInShow:" + cardInShow + " todayStepCount:" + todayStepCount + " mStepCountBefore:" + mStepCountBefore);
                // This check needs fewer than 50 new steps, while the one-minute check allows
                // exactly 50.
                if (cardInShow && todayStepCount - mStepCountBefore < 50) {
                    SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation("pk", new ILocationCallback() {
                        @Override
                        public void onLocFail(int errorCode) {
                            JoviLog.debug(TAG, "onLocFail errorCode:" + errorCode);
                            getDeleteHandlerOf(ParkingCarManager.this).removeCallbacksAndMessages(null);
                        }

                        @Override
                        public void onLocSuccess(Location location) {
                            float accuracy = location.getAccuracy();
                            // Too coarse a fix makes the check unreliable, so all pending delete
                            // jobs are dropped.
                            if (accuracy > 80.0f) {
                                JoviLog.debug(TAG, "onLocSuccess accuracy" + accuracy);
                                getDeleteHandlerOf(ParkingCarManager.this).removeCallbacksAndMessages(null);
                                return;
                            }
                            ParkingCarData showData = mShowParkingCarData;
                            if (showData == null) {
                                return;
                            }
                            LatLng baidu = GeoUtils.toBaiduLatLng(location.getLatitude(), location.getLongitude());
                            // GeoUtils.getDistance takes longitude before latitude for both
                            // points; the fix is converted to Baidu coordinates to match the
                            // stored BD09 spot.
                            double distance = GeoUtils.getDistance(baidu.longitude, baidu.latitude, showData.getPositionData().getCoordinate().getLongitude(), showData.getPositionData().getCoordinate().getLatitude());
                            JoviLog.debug(TAG, "onLocSuccess distance" + distance);
                            // More than 500 away removes the card with form -1008, which also
                            // makes deleteParkWdData notify the park module.
                            if (distance > 500.0d) {
                                ParkingReport.deleteParkCardUpload(String.valueOf(-1008), showData.getBlueName(), mShowingDevAddrs);
                                aINotificationRemoved(-1008);
                                getDeleteHandlerOf(ParkingCarManager.this).removeCallbacksAndMessages(null);
                            }
                        }
                    }, "network");
                }
            }
        }, 300000L);
    }

    /**
     * Posts the deletion to the handler; any non-empty address deletes the shown card and every
     * stored record, because the address is not compared with the stored one.
     */
    private void deleteCard(final String blueAddr, final int form) {
        getHandlerIfNeed().post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(TAG, "deleteCard.form:" + form
                );
                if (TextUtils.isEmpty(blueAddr)) {
                    JoviLog.debug(TAG, "addr is null");
                    // With no address, only form -1010 clears the stored records, the package
                    // listener and the alarm; the card itself is not cancelled.
                    if (form == -1010) {
                        if (ParkingCarDao.deleteParkingCarInfo() != -1) {
                            PrefsUtils.putValue("parkLocType", "");
                            PrefsUtils.putValue("parkCardType", "");
                        }
                        ParkingCarManager.this.unRegisterPackageRecord();
                        ParkingCarManager.this.cancelAlarmToCancelCard();
                    }
                    return;
                }
                // No stored records means no card to cancel, and the shown-card fields stay
                // untouched.
                List<ParkingCarData> mParkingCarDatas = ParkingCarDao.queryAllParkingCarData();
                if (mParkingCarDatas == null || mParkingCarDatas.size() == 0) {
                    JoviLog.debug(TAG, "no history parking car data.");
                    return;
                }
                JoviLog.debug(TAG, "there is same blue:" + blueAddr + "mShowingDevAddrs:" + mShowingDevAddrs);
                // Cancels by the current card id, so the id must not change between showCard and
                // this call.
                AINotificationManager.getInstance().cancelCard("PARKING", mParkCardId);
                if (ParkingCarDao.deleteParkingCarInfo() != -1) {
                    PrefsUtils.putValue("parkLocType", "");
                    PrefsUtils.putValue("parkCardType", "");
                }
                long curTime = ParkingCarManager.this.getNetTime();
                // Reports how long the card existed; with no shown data the net time itself is
                // reported.
                ParkingReport.existTimeUpload(String.valueOf(curTime - (ParkingCarManager.this.mShowParkingCarData == null ? 0 : ParkingCarManager.this.mShowParkingCarData.getTime())));
                lastDistance = 0.0d;
                mShowingDevAddrs = null;
                mShowParkingCarData = null;
                mShowParkNo = null;
                ParkingCarManager.this.unRegisterPackageRecord();
                ParkingCarManager.this.cancelAlarmToCancelCard();
            }
        });
    }

    /**
     * On supported ROMs, forwards removal to the park module only for forms -1008, -1007 and
     * -1006; other forms leave its data alone.
     */
    private void deleteParkWdData(int form) {
        if (!VersionSupportUtils.isRomVersionSupported()) {
            JoviLog.debug(TAG, "aINotificationRemoved rom is less than 4.0");
            return;
        }
        if (form == -1008 || form == -1007 || form == -1006) {
            IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
            if (parkModuleService != null) {
                JoviLog.debug(TAG, "notify park wd delete");
                parkModuleService.deleteBlueParkData(form);
            }
        }
    }

    /**
     * Local wall clock corrected by TimeManager's standard time offset; card times and ages all
     * use this base.
     */
    private long getNetTime() {
        return System.currentTimeMillis() + TimeManager.getStandardTimeOffset();
    }

    /**
     * Fills the shared card data from a record; the device field holds the name on supported ROMs
     * and the address otherwise.
     */
    private void addVipcListItem(ParkingCarData pc, String devInitialNotificationText, boolean isShowNavBtn) {
        String blueAddrAndName;
        mParkingVipcInfo.park_contextText = devInitialNotificationText;
        if (VersionSupportUtils.isRomVersionSupported()) {
            blueAddrAndName = pc.getBlueName();
        } else {
            blueAddrAndName = pc.getBlueAddr();
        }
        mParkingVipcInfo.park_blueAddr = blueAddrAndName;
        mParkingVipcInfo.park_latitude = pc.getPositionData().getCoordinate().getLatitude();
        mParkingVipcInfo.park_longtitude = pc.getPositionData().getCoordinate().getLongitude();
        mParkingVipcInfo.park_addressName = findAddressUnCoverProvince(pc);
        mParkingVipcInfo.park_isShowNavBtn = isShowNavBtn;
        mParkingVipcInfo.nav_action = "com.vivo.assistant.start_navigation";
        mParkingVipcInfo.nav_appState = MapAppStateManager.getInstance().getAppState();
        mParkingVipcInfo.nav_type = 2;
        mParkingVipcInfo.park_time = pc.getTime();
        mParkingVipcInfo.parkLocType = pc.getPositionData().getParkLocType();
        mParkingVipcInfo.parkCardType = pc.getPositionData().getParkCardType();
    }

    /**
     * Overload for restored cards: isRestore true, so the existing cancel alarm is kept.
     */
    private void showCard(ParkingCarData dd, String devInitialNotificationText, double distance) {
        showCard(dd, devInitialNotificationText, false, distance, true);
    }

    /**
     * Overload for new cards: text with no distance and isRestore false, so a fresh 24 h cancel
     * alarm is set.
     */
    private void showCard(ParkingCarData dd, boolean isNewCard) {
        showCard(dd, getContentText(0.0d, dd.getTime()), isNewCard, 0.0d, false);
    }

    /**
     * Posts the card only when JoviLog.checkNotNull returns false for its coordinate, then records
     * it as the shown card and starts the follow-up checks.
     */
    private void showCard(final ParkingCarData dd, String devInitialNotificationText, boolean isNewCard, double distance, final boolean isRestore) {
        boolean isShowNavBtn;
        JoviLog.debug(TAG, "showCard. devname:" + dd.getBlueName());
        List<ActionTag> tagList = new ArrayList<>();
        // A navigation action, and the nav button flag, are added only when a map app state is
        // present (non-zero).
        if (MapAppStateManager.getInstance().getAppState() != 0) {
            tagList.add(new ActionTag(VivoAssistantApplication.getAppFrameApplication().getResources().getString(R.string.string_view_navi), 0));
            isShowNavBtn = true;
        } else {
            isShowNavBtn = false;
        }
        MapCoordinate coord = dd.getPositionData().getCoordinate();
        if (!JoviLog.checkNotNull(TAG, coord)) {
            // A fresh data object per card, so nothing carries over from an earlier card.
            mParkingVipcInfo = new ParkingVipcInfo();
            addVipcListItem(dd, devInitialNotificationText, isShowNavBtn);
            String parkingInfo = GsonTool.toJson(mParkingVipcInfo);
            JoviLog.debug(TAG, "showCard: parkingInfo : " + mParkingVipcInfo);
            ExpandedCardInfo expandedCardInfo = new ParkingCardInfo(coord.getLatitude(), coord.getLongitude(), dd.getPositionData().getAddress());
            AINotification parkingNotification = new AINotification.AINotificationBuilder().withTypeKey("PARKING").withType(mContext.getString(R.string.string_parking_notification_type)).withContentTitle(mContext.getString(R.string.park_initial_notification_title, new Object[]{shieldErrorPoiPlace(dd)})).withContentText(devInitialNotificationText).withSceneType(4).withExpandedCardInfo(expandedCardInfo).withCardCode("pk").withTriggerTime(dd.getTime()).build();
            // This condition and the one guarding sendBlueParkData below are exact opposites, so
            // the JSON goes either into the notification or to the park module, never both.
            if (!VersionSupportUtils.isRomVersionSupported() || SystemPropertyUtils.isParkBetaTestEnabled()) {
                parkingNotification.setModuleUIData(parkingInfo);
            }
            long triggeredTime = System.currentTimeMillis();
            String str = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("cardInShow:");
            sb.append(AINotificationManager.getInstance().hasNotification(parkingNotification.getTypeKey() + "_" + parkingNotification.getId()));
            JoviLog.debug(str, sb.toString());
            parkingNotification.setTriggeredTime(triggeredTime);
            // Reads the id saved by generateCardData; with no saved id, cards use 1000.
            mParkCardId = ((Integer) PrefsUtils.getValue("parking_card_id_key", 1000)).intValue();
            JoviLog.debug(TAG, "showCard: parkingInfo : " + mParkingVipcInfo + " mParkCardId:" + mParkCardId);
            AINotificationManager.getInstance().postNotification(mParkCardId, parkingNotification);
            mShowingDevAddrs = dd.getBlueAddr();
            mShowParkNo = parkingNotification;
            mShowParkingCarData = dd;
            // The alarm is timed from the record's time, not from now, so a card shown late still
            // expires 24 h after parking.
            setAlarmToCancelCard(isRestore, dd.getTime());
            if (VersionSupportUtils.isRomVersionSupported() && !SystemPropertyUtils.isParkBetaTestEnabled()) {
                sendBlueParkData(parkingInfo);
            }
            // After 5 s, a classic Bluetooth link back to the device removes the card with form
            // -1001.
            getHandlerIfNeed().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean cardInShow = AINotificationManager.getInstance().hasNotification("PARKING_" + mParkCardId);
                    JoviLog.debug(TAG, "updateCard isConnectClassicBT：" + BtConnectionUtils.isConnectClassicBT(mShowingDevAddrs) + " cardInShow:" + cardInShow);
                    if (BtConnectionUtils.isConnectClassicBT(mShowingDevAddrs) && cardInShow) {
                        deleteCard(mShowingDevAddrs
                                , -1001
                        );
                    }
                }
            }, 5000L);
        }
    }

    /**
     * Hands the card JSON to the park module and cancels both of its pending delete paths: the
     * ParkAlarmManager alarm and message 1001 from checkDispose.
     */
    private void sendBlueParkData(String parkingInfo) {
        IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        if (parkModuleService == null) {
            JoviLog.debug(TAG, "sendBlueParkData parkModuleService is null");
        } else {
            parkModuleService.sendBlueParkData(parkingInfo);
            ParkAlarmManager.cancelAlarmToCancelCard();
            getDeleteHandlerIfNeed().removeMessages(1001);
        }
    }

    /**
     * True only when the spot is within 100 of both place 0 and place 1 as AieCommuteClient
     * defines them.
     */
    private boolean atHomeAndOffice(MapCoordinate coord) {
        AieCommuteClient client = new AieCommuteClient();
        return client.isAtSpecPlace(coord, 0, 100) && client.isAtSpecPlace(coord, 1, 100);
    }

    /**
     * Picks the map mode label from the map SDK choice and which map package is installed.
     */
    private String getParkingCP() {
        if (AppUtils.getMapSdkChoice() == 2) {
            if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap")) {
                return ResourceUtils.getString(R.string.parking_other_mode);
            }
            return ResourceUtils.getString(R.string.gaode_mode);
        } else if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
            return ResourceUtils.getString(R.string.gaode_mode);
        } else {
            return ResourceUtils.getString(R.string.parking_other_mode);
        }
    }

    /**
     * Label by priority: place 0, then place 1, then often-visited places, each within 100;
     * otherwise the default label.
     */
    private String getParkingType(MapCoordinate coord) {
        String parkingType = ResourceUtils.getString(R.string.parking_mode_other);
        if (new AieCommuteClient().isAtSpecPlace(coord, 0, 100)) {
            parkingType = ResourceUtils.getString(R.string.parking_mode_home);
        } else if (new AieCommuteClient().isAtSpecPlace(coord, 1, 100)) {
            parkingType = ResourceUtils.getString(R.string.parking_mode_work);
        } else if (LbsUtils.isAtOftenPlaces(coord, 100)) {
            parkingType = ResourceUtils.getString(R.string.often_places);
        }
        return parkingType;
    }

    /**
     * Reports a new card only off supported ROMs; a spot matching both places is reported a second
     * time with the work label.
     */
    private void newCardUpload(ParkingCarData pc) {
        if (!VersionSupportUtils.isRomVersionSupported()) {
            MapCoordinate coord = pc.getPositionData().getCoordinate();
            ParkingReport.parkingCarUpload(coord.getLatitude() + "," + coord.getLongitude(), getParkingType(coord), getParkingCP(), pc.getBlueName(), pc.getPositionData().getParkCardType());
            if (atHomeAndOffice(coord)) {
                ParkingReport.parkingCarUpload(coord.getLatitude() + "," + coord.getLongitude(), ResourceUtils.getString(R.string.parking_mode_work), getParkingCP(), pc.getBlueName(), pc.getPositionData().getParkCardType());
            }
        }
    }

    /**
     * Builds the card text from the parking time and distance, such as a time-only line when the
     * distance is 100 or less.
     */
    private String getContentText(double distance, long time) {
        StringBuffer stringBuffer = new StringBuffer();
        long day = getDateDiff(time, getNetTime());
        JoviLog.debug(TAG, "dayDiff:" + day + " distance:" + distance);
        // Day 0 shows HH:mm, day 1 uses the yesterday string, and any other value, including a
        // negative one for a future time, shows MM/dd HH:mm.
        if (day == 0) {
            stringBuffer.append(mContext.getString(R.string.initial_ni_contenttext, new Object[]{new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time))}));
        } else if (day == 1) {
            stringBuffer.append(mContext.getString(R.string.initial_ni_yes_contenttext, new Object[]{new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time))}));
        } else {
            stringBuffer.append(mContext.getString(R.string.initial_ni_contenttext, new Object[]{new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA).format(new Date(time))}));
        }
        // Examples: 1530 gives "1.5" in the km string, 250.7 gives "250" in the metre string, and
        // exactly 1000 still uses the metre string.
        if (distance > 1000.0d) {
            stringBuffer.append(mContext.getString(R.string.initial_ni_distance_km, new DecimalFormat("0.0").format(distance / 1000.0d)));
        } else if (distance > 100.0d) {
            stringBuffer.append(mContext.getString(R.string.initial_ni_distance_m, "" + (int) distance));
        } else {
            stringBuffer.append(mContext.getString(R.string.initial_ni_no_distance));
        }
        return stringBuffer.toString();
    }

    // Days are counted in UTC+8, hence the 8 hour offset
    private long getDateDiff(long startTime, long endTime) {
        // Example: start 57,599,999 and end 57,600,000 are one millisecond apart but fall into day
        // indexes 0 and 1, so the result is 1.
        return ((endTime + 28800000) / 86400000L) - ((startTime + 28800000) / 86400000L);
    }

    /**
     * Off supported ROMs, removes a leading region prefix that ends at the first match of the
     * bj_characteristic string within the first six characters.
     */
    private String findAddressUnCoverProvince(ParkingCarData data) {
        if (VersionSupportUtils.isRomVersionSupported()) {
            return data.getPositionData().getAddress();
        }
        String poiSelectedCurrentPosition = data.getPositionData().getAddress();
        String province = ResourceUtils.getString(R.string.bj_characteristic);
        if (TextUtils.isEmpty(poiSelectedCurrentPosition)) {
            return shieldErrorPoiPlace(data);
        }
        // Addresses shorter than six characters fall back to shieldErrorPoiPlace and keep no
        // prefix logic.
        if (poiSelectedCurrentPosition.length() < 6) {
            return shieldErrorPoiPlace(data);
        }
        try {
            String top6Str = poiSelectedCurrentPosition.substring(0, 6);
            if (top6Str.contains(province)) {
                // Example: for address "ABCDEFG" with the marker "C", the prefix is "ABC" and
                // "DEFG" is returned.
                String current_province_top6 = top6Str.substring(0, top6Str.indexOf(province) + 1);
                JoviLog.debug(TAG, "current province " + current_province_top6);
                if (poiSelectedCurrentPosition.startsWith(current_province_top6)) {
                    return poiSelectedCurrentPosition.substring(current_province_top6.length());
                }
                return poiSelectedCurrentPosition;
            }
        } catch (Exception e) {
            JoviLog.errorDefault("subString error" + e.getMessage());
        }
        return poiSelectedCurrentPosition;
    }

    /**
     * Uses the address instead of the POI name when the name contains the baidu_AOI_poi string.
     */
    private String shieldErrorPoiPlace(ParkingCarData data) {
        String placeName = data.getPositionData().getPoi();
        if (placeName.contains(ResourceUtils.getString(R.string.baidu_AOI_poi))) {
            JoviLog.debug(TAG, "poiPlace：" + placeName);
            return data.getPositionData().getAddress();
        }
        return placeName;
    }

    /**
     * Its result becomes the show-in-Mirafen flag in updateCard and repeatCode.
     */
    public boolean in16Hours() {
        boolean flag = true;
        if (mShowParkingCarData != null) {
            long deleteTime = getNetTime() - mShowParkingCarData.getTime();
            // The 16 h limit (57,600,000 ms) applies only to older Mirafen versions. With no
            // visible card the result is true.
            if (!MirafenUtils.isNewMirafenSportCard(mContext) && deleteTime >= 57600000) {
                flag = false;
            }
            JoviLog.debug(TAG, "in16Hours flag " + flag);
        }
        return flag;
    }

    /**
     * Applies a spot chosen by hand to the shown card, marks it as hand-set, stops the automatic
     * removal checks, and refreshes the card text.
     */
    public void updateParkingCarData(MapCoordinate coordinate, String address) {
        if (mShowParkingCarData == null || mShowParkNo == null) {
            JoviLog.debug(TAG, "the card disappear" + address);
            return;
        }
        JoviLog.debug(TAG, "updateParkingCarData address" + address);
        PositionData positionData = mShowParkingCarData.getPositionData();
        positionData.setCoordinate(coordinate);
        positionData.setAddress(address);
        positionData.setPoi(address);
        // "hand" is stored as the location type, and addVipcListItem later copies it into the card
        // data.
        positionData.setParkLocType("hand");
        mShowParkingCarData.setPositionData(positionData);
        ExpandedCardInfo expandedCardInfo = new ParkingCardInfo(coordinate.getLatitude(), coordinate.getLongitude(), address);
        mShowParkNo.setExpandedCardInfo(expandedCardInfo);
        mIsHandLoc = true;
        // Clears all delayed delete jobs and the passive listener, so the one- and five-minute
        // checks cannot remove the corrected card.
        getDeleteHandlerIfNeed().removeCallbacksAndMessages(null);
        removeLocationUpdates();
        refreshCardData(mParkCardId);
    }

    /**
     * Takes one location fix and reposts the card with a new distance; a failed fix reuses
     * lastDistance.
     */
    private void refreshCardData(final int parkId) {
        SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation("pk", new ILocationCallback() {
            @Override
            public void onLocFail(int errorCode) {
                JoviLog.debug(TAG, "update onLocFail：" + errorCode);
                // Both callbacks post to the main handler so the shown-card fields are read on the
                // handler thread; a card deleted meanwhile is skipped.
                getHandlerOf(ParkingCarManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(getShowParkingCarDataOf(ParkingCarManager.this) == null || getShowParkNoOf(ParkingCarManager.this) == null)) {
                            CardBaseInfo2 info = new CardBaseInfo2();
                            info.contentText = ParkingCarManager.getContentTextOf(ParkingCarManager.this, ParkingCarManager.getLastDistanceOf(ParkingCarManager.this), getShowParkingCarDataOf(ParkingCarManager.this).getTime());
                            ParkingCarManager.repeatCodeOf(ParkingCarManager.this, info, parkId);
                        }
                    }
                });
            }

            @Override
            public void onLocSuccess(final Location location) {
                ParkingCarManager.getHandlerOf(ParkingCarManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(getShowParkingCarDataOf(ParkingCarManager.this) == null || getShowParkNoOf(ParkingCarManager.this) == null)) {
                            CardBaseInfo2 info = new CardBaseInfo2();
                            LatLng baidu = GeoUtils.toBaiduLatLng(location.getLatitude(), location.getLongitude());
                            double distance = GeoUtils.getDistance(baidu.longitude, baidu.latitude, getShowParkingCarDataOf(ParkingCarManager.this).getPositionData().getCoordinate().getLongitude(), getShowParkingCarDataOf(ParkingCarManager.this).getPositionData().getCoordinate().getLatitude());
                            // Stored so updateCard can redo the text without a fix while the BSSID
                            // stays the same.
                            ParkingCarManager.setLastDistanceOf(ParkingCarManager.this, distance);
                            info.contentText = ParkingCarManager.getContentTextOf(ParkingCarManager.this, distance, getShowParkingCarDataOf(ParkingCarManager.this).getTime());
                            ParkingCarManager.repeatCodeOf(ParkingCarManager.this, info, parkId);
                        }
                    }
                });
            }
        });
    }

    /**
     * Passive updates after parking: a fix more than 600 from the stored spot removes the card; a
     * failed fix stops listening.
     */
    public class PassiveLocationListener implements ILocationCallback {
        private PassiveLocationListener() {
        }

        @Override
        public void onLocFail(int errorCode) {
            JoviLog.debug(TAG, "errorCode:" + errorCode);
            removeLocationUpdatesOf(ParkingCarManager.this);
        }

        @Override
        public void onLocSuccess(Location location) {
            String str = TAG;
            try {
                boolean isTooFar = false;
                // The distance check runs only while a card with position data is on show.
                if (!(mShowParkingCarData == null || mShowParkingCarData.getPositionData() == null)) {
                    LatLng baidu = GeoUtils.toBaiduLatLng(location.getLatitude(), location.getLongitude());
                    double distance = GeoUtils.getDistance(baidu.longitude, baidu.latitude, mShowParkingCarData.getPositionData().getCoordinate().getLongitude(), mShowParkingCarData.getPositionData().getCoordinate().getLatitude());
                    if (distance > 600.0d) {
                        isTooFar = true;
                    }
                    if (isTooFar) {
                        JoviLog.debug(str, "onLocationChanged distance:" + distance);
                        ParkingReport.deleteParkCardUpload(String.valueOf(-1008), mShowParkingCarData.getBlueName(), mShowingDevAddrs);
                        // Removal uses form -1007, which deleteParkWdData forwards to the park
                        // module.
                        aINotificationRemoved(-1007
                        );
                        removeLocationUpdatesOf(ParkingCarManager.this);
                        getDeleteHandlerOf(ParkingCarManager.this).removeCallbacksAndMessages(null);
                    }
                }
            } catch (Exception e) {
                JoviLog.error(str, "onLocSuccess:" + e);
            }
        }
    }

    public boolean isParkShow() {
        return mShowParkNo != null;
    }

    /**
     * Static forwarders taking the instance as their first argument; the inner and anonymous
     * classes above use them to reach private members.
     */
    public static void deleteParkWdDataOf(ParkingCarManager x0, int x1) {
        x0.deleteParkWdData(x1);
    }

    public static void rmMsgOf(ParkingCarManager x0, int x1) {
        x0.rmMsg(x1);
    }

    public static void sendMsgOf(ParkingCarManager x0, int x1, Object x2) {
        x0.sendMsg(x1, x2);
    }

    public static void addVipcListItemOf(ParkingCarManager x0, ParkingCarData x1, String x2, boolean x3) {
        x0.addVipcListItem(x1, x2, x3);
    }

    public static long getNetTimeOf(ParkingCarManager x0) {
        return x0.getNetTime();
    }

    public static String getContentTextOf(ParkingCarManager x0, double x1, long x2) {
        return x0.getContentText(x1, x2);
    }

    public static void processParkingCardOf(ParkingCarManager x0, ParkingCarData x1) {
        x0.processParkingCard(x1);
    }

    public static Handler getHandlerOf(ParkingCarManager x0) {
        return x0.getHandlerIfNeed();
    }

    public static void handleCheckParkingDoneOf(ParkingCarManager x0) {
        x0.handleCheckParkingDone();
    }

    public static void handlePositionGotOf(ParkingCarManager x0, PositionData x1) {
        x0.handlePositionGot(x1);
    }

    public static void handleDisposeCheckingOf(ParkingCarManager x0, String x1) {
        x0.handleDisposeChecking(x1);
    }

    public static Handler getDeleteHandlerOf(ParkingCarManager x0) {
        return x0.getDeleteHandlerIfNeed();
    }

    public static void deleteCardOf(ParkingCarManager x0, String x1, int x2) {
        x0.deleteCard(x1, x2);
    }

    public static void handleCheckingParkingOf(ParkingCarManager x0) {
        x0.handleCheckingParking();
    }

    public static void insertCardOf(ParkingCarManager x0, ParkingCarData x1) {
        x0.insertCard(x1);
    }

    public static void removeLocationUpdatesOf(ParkingCarManager x0) {
        x0.removeLocationUpdates();
    }

    public static Context getContextOf(ParkingCarManager x0) {
        return x0.mContext;
    }

    public static String getLastWifiOf(ParkingCarManager x0) {
        return x0.lastWifi;
    }

    public static String getShowingDevAddrsOf(ParkingCarManager x0) {
        return x0.mShowingDevAddrs;
    }

    public static void repeatCodeOf(ParkingCarManager x0, CardBaseInfo2 x1, int x2) {
        x0.repeatCode(x1, x2);
    }

    public static boolean isHandLocOf(ParkingCarManager x0) {
        return x0.mIsHandLoc;
    }

    public static long getLastUpdateTimeOf(ParkingCarManager x0) {
        return x0.lastUpdateTime;
    }

    public static double getLastDistanceOf(ParkingCarManager x0) {
        return x0.lastDistance;
    }

    public static AINotification getShowParkNoOf(ParkingCarManager x0) {
        return x0.mShowParkNo;
    }

    public static ParkingCarData getShowParkingCarDataOf(ParkingCarManager x0) {
        return x0.mShowParkingCarData;
    }

    public static ParkingVipcInfo getParkingVipcInfoOf(ParkingCarManager x0) {
        return x0.mParkingVipcInfo;
    }

    public static void setLastDistanceOf(ParkingCarManager x0, double x1) {
        x0.lastDistance = x1;
    }

    public static int getParkCardIdOf(ParkingCarManager x0) {
        return x0.mParkCardId;
    }

    public static int getStepCountBeforeOf(ParkingCarManager x0) {
        return x0.mStepCountBefore;
    }

    public static String getDevAddrOf(ParkingCarManager x0) {
        return x0.mDevAddr;
    }

    public static String getDevNameOf(ParkingCarManager x0) {
        return x0.mDevName;
    }

    public static void refreshCardDataOf(ParkingCarManager x0, int x1) {
        x0.refreshCardData(x1);
    }

    public static void setParkCardIdOf(ParkingCarManager x0, int x1) {
        x0.mParkCardId = x1;
    }

    public static void setLastWifiOf(ParkingCarManager x0, String x1) {
        x0.lastWifi = x1;
    }

    public static ILocationCallback getPassiveLocationListenerOf(ParkingCarManager x0) {
        return x0.mPassiveLocationListener;
    }

    public static void setLastUpdateTimeOf(ParkingCarManager x0, long x1) {
        x0.lastUpdateTime = x1;
    }

    public static void setParkingVipcInfoOf(ParkingCarManager x0, ParkingVipcInfo x1) {
        x0.mParkingVipcInfo = x1;
    }

    public static void setPassiveLocationListenerOf(ParkingCarManager x0, ILocationCallback x1) {
        x0.mPassiveLocationListener = x1;
    }

    /**
     * Cancels this instance's 24 h alarm, if one was set; the ParkAlarmManager alarm is separate.
     */
    private void cancelAlarmToCancelCard() {
        if (!(mAlarmManager == null || mPendingIntent == null)) {
            mAlarmManager.cancel(mPendingIntent);
        }
    }

    /**
     * Removes the package listener registered under this class's tag.
     */
    private void unRegisterPackageRecord() {
        PackageRecord.removePackageListener(TAG);
    }

    public static void setPendingDevAddrOf(ParkingCarManager x0, String x1) {
        x0.mPendingDevAddr = x1;
    }

    /**
     * Sends without delay to the main handler when JoviLog.checkNotNull returns false for it.
     */
    private void sendMsg(int what, Object obj) {
        if (!JoviLog.checkNotNull(TAG, getHandlerIfNeed())) {
            getHandlerIfNeed().obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * Removes queued messages of one code from the main handler, under the same guard as sendMsg.
     */
    private void rmMsg(int what) {
        if (!JoviLog.checkNotNull(TAG, getHandlerIfNeed())) {
            getHandlerIfNeed().removeMessages(what);
        }
    }

    /**
     * Stops passive updates and nulls the listener so insertCard creates a new one next time; with
     * no listener it does nothing.
     */
    private void removeLocationUpdates() {
        if (mPassiveLocationListener != null) {
            SdkServiceRegistry.getService(ISdkLocate.class).stopLocationRequest(mPassiveLocationListener);
            mPassiveLocationListener = null;
        }
    }

    /**
     * Shared tail of a refresh: updates the text and Mirafen flag, rebuilds the card data, reposts
     * under the given id, and ends hand-set mode.
     */
    private void repeatCode(CardBaseInfo2 info, int parkId) {
        boolean hasNavApp;
        if (MapAppStateManager.getInstance().getAppState() != 0) {
            hasNavApp = true;
        } else {
            hasNavApp = false;
        }
        mShowParkNo.updateAISmallCardInfo(info);
        mShowParkNo.updateShowInMirafen(getInstance().in16Hours());
        if (mParkingVipcInfo == null) {
            mParkingVipcInfo = new ParkingVipcInfo();
        }
        addVipcListItem(mShowParkingCarData, info.contentText, hasNavApp);
        String parkingInfo = GsonTool.toJson(mParkingVipcInfo);
        JoviLog.debug(TAG, "onLocFail: parkingInfo : " + mParkingVipcInfo + " lastDistance:" + lastDistance);
        if (!VersionSupportUtils.isRomVersionSupported() || SystemPropertyUtils.isParkBetaTestEnabled()) {
            mShowParkNo.setModuleUIData(parkingInfo);
        }
        mParkCardId = parkId;
        AINotificationManager.getInstance().postNotification(mParkCardId, mShowParkNo);
        // Cleared after every refresh, including the one updateParkingCarData starts, so later
        // updateCard calls refresh the card again.
        mIsHandLoc = false;
    }
}
