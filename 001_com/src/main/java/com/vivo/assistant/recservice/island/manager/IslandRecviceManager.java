/*
 * Takes candidate recommended services, prepares one at a time and shows it through
 * IslandRecviceNtManager, then advances as the island reports it shown, removed or clicked.
 * handleServices posts the list to a handler on a dedicated business thread. Each bean moves
 * through the fields mFillingService, then mReadyService (used only while the screen is off), then
 * mShowingService. Fill results come back as messages, and a USER_PRESENT registration releases a
 * parked service after unlock. A second receiver listens for ISLAND_STATE_CHANGED, reports
 * lifecycle feedback and calls handleNextService when the island goes away. An empty list or a
 * null list clears all state and cancels the notification.
 */
package com.vivo.assistant.recservice.island.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.recservice.island.IslandRecvService;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.scenes.ServiceFillCallback;
import com.vivo.assistant.recservice.island.utils.IslandServiceTool;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.util.List;

import app.log3.JoviLog;

import zenleria.FfpmReporter;

import app.resource.ResourceUtils;

/**
 * The instance itself is the USER_PRESENT receiver; its onReceive only releases a service parked
 * in mReadyService.
 */
public class IslandRecviceManager extends BroadcastReceiver {
    public static final int ISLAND_QUICK_CARD_CLICK = 6;
    public static final int ISLAND_SAME_ISLAND_SHOW_AGAIN = 7;
    private static final String ISLAND_STATE_CHANGED = "vivo.intent.action.ISLAND_STATE_CHANGED";
    private static final int LAND_STATE_AUTOREMOVE = 4;
    private static final int LAND_STATE_CARD_DISMISS = 3;
    private static final int LAND_STATE_CARD_DISPLAY = 2;
    private static final int LAND_STATE_DISPLAY = 1;
    private static final int LAND_STATE_RECEIVE = 0;
    private static final int LAND_STATE_USERREMOVE = 5;
    private static final int MSG_EMPTY_SERVICE = 2;
    private static final int MSG_ISLAND_DISMISS = 7;
    private static final int MSG_NEW_SERVICE = 1;
    private static final int MSG_SEND_SERVICE = 6;
    private static final int MSG_SERVICE_FILLING = 3;
    private static final int MSG_SERVICE_FILL_FAILURE = 4;
    private static final int MSG_SERVICE_FILL_SUCCESS = 5;
    private static final String TAG = "IslandRecviceManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IslandRecviceManager sManager;
    private String businessPackageName = "com.vivo.assistant.recservice.island";
    /**
     * Snapshot of the showing service taken on display (state 1) or show-again (state 7). State 4
     * compares it with mShowingService to tell a user removal from an auto removal.
     */
    private IslandServiceBean mCacheService;
    /**
     * The remaining queue. handleNextService removes its head, and a new MSG_NEW_SERVICE replaces
     * it entirely.
     */
    private List<IslandServiceBean> mCacheServices;
    private BroadcastReceiver mBroadcastReceiver = null;
    private Context mContext;
    /**
     * The bean currently being filled. Fill results are applied only while they match it, so
     * results from a superseded fill are ignored.
     */
    private IslandServiceBean mFillingService;
    private Handler mHandler;
    private String handlerThreadName = "recservice-island";
    /**
     * Set by state 5 when show-again is supported, and cleared by states 1 and 7. State 4 reads it
     * to decide between a userRemove and an autoRemove feedback.
     */
    private boolean isCancel = false;
    /**
     * A filled bean held while the screen is off until USER_PRESENT arrives; MSG_SEND_SERVICE
     * clears it.
     */
    private IslandServiceBean mReadyService;
    private IslandServiceBean mShowingService;

    /**
     * Only the first caller's context is kept; the inner check prevents a second handler thread
     * and receiver from being created.
     */
    public static IslandRecviceManager getInstance(Context context) {
        if (sManager == null) {
            synchronized (IslandRecviceManager.class) {
                if (sManager == null) {
                    sManager = new IslandRecviceManager(context);
                }
            }
        }
        return sManager;
    }

    private IslandRecviceManager(Context context) {
        this.mContext = context;
        initHandler();
        initBroadcastReceiver();
    }

    /**
     * Registered each time a fill succeeds, so that an unlock can release a service parked while
     * the screen was off.
     */
    private void registerUnlock() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this, intentFilter);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. That
     * exception is caught so handleEmptyService can call this whatever the current state.
     */
    private void unregisterUnlock() {
        try {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            JoviLog.debug(TAG, "unregisterUnlock receiver not registered");
        }
    }

    private void initHandler() {
        // All messages run in order on the named business handler thread, so queue and fill state
        // changes happen one at a time there.
        this.mHandler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(this.businessPackageName, this.handlerThreadName).getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message == null) {
                    return;
                }
                JoviLog.debug(IslandRecviceManager.TAG, "msg.what:" + message.what);
                switch (message.what) {
                    case 1:
                        // Replaces any earlier queue with the new list, then starts on its head.
                        IslandRecviceManager.this.mCacheServices = (List) message.obj;
                        IslandRecviceManager.this.handleNextService();
                        return;
                    case 2:
                        IslandRecviceManager.this.handleEmptyService();
                        return;
                    case 3:
                        IslandRecviceManager.this.fillService((IslandServiceBean) message.obj);
                        return;
                    case 4:
                        IslandServiceBean failedBean = (IslandServiceBean) message.obj;
                        // A failure for a bean other than the current fill is stale, and is
                        // dropped so that it does not skip the service being filled now.
                        if (IslandServiceTool.checkSameService(failedBean, IslandRecviceManager.this.mFillingService)) {
                            IslandRecviceManager.this.mFillingService = null;
                            IslandRecviceManager.this.handleNextService();
                            return;
                        }
                        return;
                    case 5:
                        IslandServiceBean filledBean = (IslandServiceBean) message.obj;
                        // Only the bean still being filled may proceed. A late success for an
                        // older bean logs a mismatch and stops.
                        if (IslandServiceTool.checkSameService(filledBean, IslandRecviceManager.this.mFillingService)) {
                            JoviLog.info(IslandRecviceManager.TAG, "registerUnlock");
                            IslandRecviceManager.this.registerUnlock();
                            // while the screen is off, keep the service until the user unlocks
                            PowerManager powerManager = (PowerManager) IslandRecviceManager.this.mContext.getSystemService("power");
                            if (powerManager != null && !powerManager.isInteractive()) {
                                IslandRecviceManager.this.mReadyService = filledBean;
                                JoviLog.info(IslandRecviceManager.TAG, "PowerManager isUserUnlocked wait unlock!!");
                                return;
                            }
                            // With the screen on, the bean is handed straight to MSG_SEND_SERVICE
                            // instead of waiting for unlock.
                            IslandRecviceManager.this.mHandler.sendMessage(Message.obtain(null, 6, filledBean));
                            return;
                        }
                        JoviLog.info(IslandRecviceManager.TAG, "dismatch mFillingService");
                        return;
                    case 6:
                        IslandServiceBean sendBean = (IslandServiceBean) message.obj;
                        // Both fields are cleared before sending, so a failed send or a closed
                        // switch leaves nothing held while handleNextService picks the next bean.
                        IslandRecviceManager.this.mFillingService = null;
                        IslandRecviceManager.this.mReadyService = null;
                        // A bean whose switch is closed is never shown, and the queue advances
                        // just as it does when sendService returns false.
                        if (sendBean.isSwitchOpen()) {
                            if (IslandRecviceNtManager.getInstance(IslandRecviceManager.this.mContext).sendService(sendBean, 0, 0, null)) {
                                IslandRecviceManager.this.mShowingService = sendBean;
                                return;
                            } else {
                                IslandRecviceManager.this.handleNextService();
                                return;
                            }
                        }
                        IslandRecviceManager.this.handleNextService();
                        return;
                    default:
                        JoviLog.error(IslandRecviceManager.TAG, "error msg");
                        return;
                }
            }
        };
    }

    /**
     * Resets everything. removeCallbacksAndMessages(null) drops queued fill, send and
     * delayed-unlock messages, so none of them can show a service after the reset. The
     * notification is cancelled only if one was being shown.
     */
    private void handleEmptyService() {
        JoviLog.debug(TAG, "handleEmptyService");
        this.mCacheServices = null;
        this.mFillingService = null;
        this.mReadyService = null;
        this.mHandler.removeCallbacksAndMessages(null);
        unregisterUnlock();
        if (this.mShowingService != null) {
            IslandRecviceNtManager.getInstance(this.mContext).cancelService();
            this.mShowingService = null;
        }
    }

    /**
     * Called after each service ends or fails; when the queue is empty it falls through to
     * handleEmptyService.
     */
    private void handleNextService() {
        List<IslandServiceBean> list = this.mCacheServices;
        if (list == null || list.isEmpty()) {
            JoviLog.debug(TAG, "handleNextService empty " + this.mCacheServices);
            handleEmptyService();
            return;
        }
        IslandServiceBean islandServiceBean = this.mCacheServices.get(0);
        // The head is removed before the duplicate check, so a duplicate is consumed and does not
        // come back.
        this.mCacheServices.remove(0);
        // If the head is already filling, ready or showing, nothing new is posted. The rest of the
        // queue waits until a later removal, failure or click calls this again.
        if (IslandServiceTool.checkSameService(islandServiceBean, this.mFillingService) || IslandServiceTool.checkSameService(islandServiceBean, this.mReadyService) || IslandServiceTool.checkSameService(islandServiceBean, this.mShowingService)) {
            JoviLog.debug(TAG, "handleNextService sameService");
            return;
        }
        // The showing reference is dropped before the new fill starts, so click, delete and state
        // handling no longer act on the old service.
        this.mShowingService = null;
        this.mHandler.sendMessage(Message.obtain(null, 3, islandServiceBean));
    }

    /**
     * mFillingService is set before fill starts, so both callbacks can be matched against it on
     * the handler thread. The callbacks only post messages and never change state directly.
     */
    private void fillService(IslandServiceBean islandServiceBean) {
        this.mFillingService = islandServiceBean;
        islandServiceBean.fill(new ServiceFillCallback() {
            @Override
            public void callbackSuccess() {
                String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(islandServiceBean);
                SuggestIslandReport.reportIslandOp(islandServiceBean, islandContentAndStatus[0], islandContentAndStatus[1], ResourceUtils.getString(R.string.wrap_service), ResourceUtils.getString(R.string.wrap_service_success));
                IslandRecviceManager.this.mHandler.sendMessage(Message.obtain(null, 5, islandServiceBean));
            }

            @Override
            public void callbackFailure(String errorMsg) {
                // The failure is posted before the report, so advancing the queue does not depend
                // on the reporting call.
                IslandRecviceManager.this.mHandler.sendMessage(Message.obtain(null, 4, islandServiceBean));
                FfpmReporter.reportFfpmWithThreeExData("10004_67", 3, 0, "10004_67_1", "pid=" + android.os.Process.myPid(), "suggest-island fill failure bean: " + (islandServiceBean == null ? "empty bean" : islandServiceBean.toString()), "fill errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * A null list means there is no service, which leads to a full reset. An empty non-null list
     * reaches the same reset through handleNextService.
     */
    public void handleServices(List<IslandServiceBean> list) {
        if (list != null) {
            this.mHandler.sendMessage(Message.obtain(null, 1, list));
        } else {
            this.mHandler.sendMessage(Message.obtain(null, 2));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoviLog.debug(TAG, "onReceive action=" + intent.getAction());
        if (this.mReadyService != null) {
            // A parked bean of type 1 is sent at once on unlock; any other type is sent 5000 ms
            // later. The message is posted only while a bean is parked, and MSG_SEND_SERVICE
            // clears mReadyService.
            this.mHandler.sendMessageDelayed(Message.obtain(null, 6, this.mReadyService), this.mReadyService.getType() == 1 ? 0L : 5000L);
        }
    }

    /**
     * Reached from IslandRecviceNtManager's receiver. The click is acted on only when uniqueId
     * matches the showing service, and the service stays showing afterwards.
     */
    public void handleClick(String uniqueId) {
        JoviLog.debug(TAG, "handleClick uniqueId=" + uniqueId);
        IslandServiceBean islandServiceBean = this.mShowingService;
        if (islandServiceBean != null && TextUtils.equals(uniqueId, islandServiceBean.getUniqueId())) {
            String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(this.mShowingService);
            SuggestIslandReport.reportIslandOp(this.mShowingService, islandContentAndStatus[0], islandContentAndStatus[1], ResourceUtils.getString(R.string.island_lifecycle), "trigger click");
            IslandRecvService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).feedback("rec-suggest-island-click", this.mShowingService);
            this.mShowingService.click();
        }
    }

    /**
     * A matching delete reports userRemove, clears the showing service and advances to the next
     * queued bean. A mismatched uniqueId is ignored.
     */
    public void handleDelete(String uniqueId) {
        JoviLog.debug(TAG, "handleDelete uniqueId=" + uniqueId);
        IslandServiceBean islandServiceBean = this.mShowingService;
        if (islandServiceBean != null && TextUtils.equals(uniqueId, islandServiceBean.getUniqueId())) {
            String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(this.mShowingService);
            SuggestIslandReport.reportIslandOp(this.mShowingService, islandContentAndStatus[0], islandContentAndStatus[1], ResourceUtils.getString(R.string.island_lifecycle), "trigger delete");
            IslandRecvService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).feedback("rec-suggest-island-userRemove", this.mShowingService);
            this.mShowingService = null;
            handleNextService();
        }
    }

    /**
     * Listens for island lifecycle broadcasts, reading the state and callbackInfos from the
     * islandInfo bundle.
     */
    private void initBroadcastReceiver() {
        if (this.mBroadcastReceiver == null) {
            this.mBroadcastReceiver = new CatchBroadcastReceiver() {
                @Override
                public void catchOnReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                    JoviLog.debug(IslandRecviceManager.TAG, "island statechange onReceive");
                    BaseBundle bundleExtra = intent.getBundleExtra("islandInfo");
                    JoviLog.debug(IslandRecviceManager.TAG, "islandInfo =" + bundleExtra);
                    // Broadcasts without the islandInfo bundle are ignored before any state is
                    // read.
                    if (bundleExtra == null) {
                        return;
                    }
                    String callbackInfos = bundleExtra.getString("island.obrivik.callbackInfos");
                    int state = bundleExtra.getInt("island.obrivik.state");
                    JoviLog.debug(IslandRecviceManager.TAG, "island statechange state=" + state + "---callbackInfos : " + callbackInfos);
                    // Each state change is reported first, even when mShowingService is null or
                    // the state is unknown.
                    String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(IslandRecviceManager.this.mShowingService);
                    SuggestIslandReport.reportIslandOp(IslandRecviceManager.this.mShowingService, islandContentAndStatus[0], islandContentAndStatus[1], ResourceUtils.getString(R.string.island_lifecycle), "service state=" + state);
                    // state values follow the LAND_STATE_* and ISLAND_* constants
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 4) {
                                if (state != 5) {
                                    if (state != 6) {
                                        // State 7 refreshes the snapshot and clears isCancel, as
                                        // state 1 does, but sends no feedback.
                                        if (state == 7) {
                                            IslandRecviceManager.this.mCacheService = IslandRecviceManager.this.mShowingService;
                                            IslandRecviceManager.this.isCancel = false;
                                            return;
                                        }
                                        return;
                                    } else if (IslandRecviceManager.this.mShowingService == null || !TextUtils.equals(IslandRecviceManager.this.mShowingService.getServiceId(), callbackInfos)) {
                                        return;
                                    } else {
                                        JoviLog.debug(IslandRecviceManager.TAG, "ISLAND_QUICK_CARD_CLICK cancelService");
                                        IslandRecviceNtManager.getInstance(IslandRecviceManager.this.mContext).cancelService();
                                        IslandRecviceManager.this.handleNextService();
                                        return;
                                    }
                                } else if (ComponentUtils.isIslandShowAgainSupported(IslandRecviceManager.this.mContext)) {
                                    IslandRecviceManager.this.isCancel = true;
                                    return;
                                } else {
                                    IslandRecvService.getInstance(context).feedback("rec-suggest-island-userRemove", IslandRecviceManager.this.mShowingService);
                                    IslandRecviceManager.this.handleNextService();
                                    return;
                                }
                            } else {
                                JoviLog.debug(IslandRecviceManager.TAG, "island isCancel：" + IslandRecviceManager.this.isCancel);
                                // userRemove is reported only when isCancel is set and the
                                // snapshot still matches the showing service. For example, after
                                // state 1, then 5, then 4 for the same bean, the result is
                                // userRemove. Every other path reports autoRemove, and both paths
                                // advance the queue.
                                if (!IslandRecviceManager.this.isCancel || IslandRecviceManager.this.mCacheService == null || !IslandServiceTool.checkSameService(IslandRecviceManager.this.mCacheService, IslandRecviceManager.this.mShowingService)) {
                                    IslandRecvService.getInstance(context).feedback("rec-suggest-island-autoRemove", IslandRecviceManager.this.mShowingService);
                                    IslandRecviceManager.this.handleNextService();
                                    return;
                                }
                                IslandRecvService.getInstance(context).feedback("rec-suggest-island-userRemove", IslandRecviceManager.this.mShowingService);
                                IslandRecviceManager.this.handleNextService();
                                return;
                            }
                        } else {
                            IslandRecvService.getInstance(context).feedback("rec-suggest-island-display", IslandRecviceManager.this.mShowingService);
                            long startTime;
                            String sourceApp;
                            String packageName;
                            String requestId;
                            String intentId;
                            String intentName;
                            if (IslandRecviceManager.this.mShowingService != null) {
                                startTime = IslandRecviceManager.this.mShowingService.getStartTime();
                                sourceApp = IslandRecviceManager.this.mShowingService.getSourceApp();
                                packageName = IslandRecviceManager.this.mShowingService.getPackageName();
                                requestId = IslandRecviceManager.this.mShowingService.getRequestId();
                                intentId = IslandRecviceManager.this.mShowingService.getIntentId();
                                intentName = IslandRecviceManager.this.mShowingService.getIntentName();
                            } else {
                                startTime = 0L;
                                sourceApp = null;
                                packageName = null;
                                requestId = null;
                                intentId = null;
                                intentName = null;
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            String[] islandContentAndStatus2 = IslandUtils.getIslandContentAndStatus(IslandRecviceManager.this.mShowingService);
                            // The process time is now minus the bean's start time. Without a
                            // showing service startTime is 0, so the reported value is the raw
                            // current time in milliseconds.
                            SuggestIslandReport.reportIslandProcessTime(String.valueOf(currentTimeMillis - startTime), islandContentAndStatus2[0], islandContentAndStatus2[1], sourceApp, packageName, requestId, intentId, intentName);
                            IslandRecviceManager.this.mCacheService = IslandRecviceManager.this.mShowingService;
                            IslandRecviceManager.this.isCancel = false;
                            return;
                        }
                    }
                    // State 0, the island receiving the service, only sends the ui-received
                    // feedback and changes no state.
                    IslandRecvService.getInstance(context).feedback("rec-suggest-island-ui-received", IslandRecviceManager.this.mShowingService);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("vivo.intent.action.ISLAND_STATE_CHANGED");
            // API 34 and above use the registerReceiver overload that takes a receiver flag; older
            // releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= 34) {
                this.mContext.registerReceiver(this.mBroadcastReceiver, intentFilter, 2);
            } else {
                this.mContext.registerReceiver(this.mBroadcastReceiver, intentFilter);
            }
        }
    }
}
