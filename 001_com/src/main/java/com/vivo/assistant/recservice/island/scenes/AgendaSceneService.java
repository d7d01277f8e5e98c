/*
 * Shows and updates a dynamic-island card for the agenda service: fill() picks the capsule icon
 * and text, click() invokes a skill, and convert() builds the notification for each state. A
 * main-looper Handler runs the click in steps. A loading state is sent one second after the click
 * and cancelled two seconds later, and a success result is held back so that a loading state
 * already on screen stays until about 1.8 seconds after the click. mHandler, isShowLoading and
 * mLoadingTime are shared by the click path, the skill callbacks and the handler. convert() reads
 * the icon and capsule text that fill() sets.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import island.IslandBundleCreator;
import app.notification2.NotificationData;
import notify.model.CardItem;
import notify.model.NotifyInfo;
import notification3.NotificationItem;
import app.notification3.NotificationFactory;
import log.AppLog;
import thread.MainThreadRunner;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;
import app.util4.SymbolUtils;

public class AgendaSceneService extends IslandServiceBean {
    private static final String TAG = "AgendaSceneService";
    /**
     * Application context taken from the SDK registry when the object is built; used for strings,
     * toasts and the island manager.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Set by fill() for service 100055; convert() puts the icon on the category and capsuleContent
     * in the capsule text of the normal state.
     */
    private Icon icon;
    private String capsuleContent;

    /**
     * True until the LOADING message first sends the loading state; fillInit() sets it back, so
     * each fill allows the loading state once.
     */
    private boolean isShowLoading = true;
    /**
     * Wall-clock time of the last click in ms; cancelIsland() measures the wait for the skill
     * result from it, and fillInit() resets it to 0.
     */
    private long mLoadingTime = 0;
    /**
     * Volatile because it is read and replaced from click(), the skill callbacks and code posted
     * to the main thread; null means no step is pending.
     */
    private volatile Handler mHandler = null;
    /**
     * Used as the divisor that turns the microsecond gap in cancelIsland() back into ms, and as
     * the factor of the two bounds below.
     */
    private static final int LOADING_MIN = 1000; // 1秒
    /**
     * Time the loading state stays before LOADING_HIDE cancels the island service.
     */
    private static final int LOADING_MAX = 2 * 1000; // 2秒

    private static final int LOADING_DELAY = 1000;
    /**
     * These are 1,800,000 and 1,000,000; compared with the microsecond gap in cancelIsland(), they
     * mark 1.8 s and 1 s after the click.
     */
    private static final int LOADING_DELAY_2 = 1800 * LOADING_MIN;
    private static final int LOADING_DELAY_3 = 1000 * LOADING_MIN;

    /**
     * Handler message codes: LOADING sends the loading state, LOADING_IMP delivers a deferred
     * result, and LOADING_HIDE cancels the island after the loading time.
     */
    private static final int LOADING = 1;
    private static final int LOADING_IMP = 2;
    private static final int LOADING_HIDE = 3;

    public AgendaSceneService(String serviceId, String skillParams, String packageName, String uniqueID,
                              long timestamp, int type, String intentName, int sourceType,
                              String skillRequestId, String sourceApp, String requestId, String uniqueId, long duration) {
        super(serviceId, skillParams, packageName, uniqueID, timestamp, type, intentName, sourceType,
                skillRequestId, sourceApp, requestId, uniqueId, duration);
    }

    /**
     * Queues the LOADING step for 1 s later and stamps the click time before the skill runs, so a
     * fast result can remove the step before any loading state appears. Only service 100055 calls
     * a skill; for any other id only the loading steps run.
     */
    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + serviceId);
        if (mHandler == null) {
            initHandler();
        }
        Message message = mHandler.obtainMessage();
        message.what = LOADING;
        mHandler.sendMessageDelayed(message, LOADING_DELAY);
        mLoadingTime = System.currentTimeMillis();

        final long startTime = System.currentTimeMillis();

        switch (serviceId) {
            case "100055":
                AppLog.debug(TAG, "skillParams" + " : " + skillParams);
                String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(skillParams,
                        packageName, "intentCreateMultiSchedule", intentId, intentName, 5 * 1000L);
                SkillKitHelper helper = SkillKitHelper.getInstance(SdkServiceRegistry.getService(
                        ISdkContext.class).getAppContext());
                // On success the elapsed time is reported and the island is ended through
                // cancelIsland(true). Failure only logs and, for status 12, shows a toast, so the
                // pending LOADING and LOADING_HIDE steps still show and then cancel the island.
                helper.invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
                    @Override
                    public void callSuccess(int statusCode, Bundle bundle) {
                        AppLog.debug(TAG, "click callSuccess=" + statusCode);

                        // Elapsed ms from the click to the skill's success, sent in the report
                        // description.
                        String duration = String.valueOf(System.currentTimeMillis() - startTime);
                        String[] contentAndStatus = IslandUtils.getIslandContentAndStatus(AgendaSceneService.this);
                        String content = contentAndStatus[0];
                        String status = contentAndStatus[1];
                        String result = mContext.getString(R.string.skill_call);
                        String description = "click duration=" + duration;
                        SuggestIslandReport.reportIslandOp(AgendaSceneService.this, content, status, result, description);
                        cancelIsland(true);
                    }

                    @Override
                    public void callFailure(int statusCode, String msg) {
                        AppLog.debug(TAG, "click code=" + statusCode + " callFailure=" + msg);
                        if (statusCode == 12) {
                            // Toasts must be shown from the main thread, so this one is posted
                            // there.
                            MainThreadRunner.post(() -> Toast.makeText(mContext,
                                    mContext.getResources().getString(R.string.island_copy_error_msg),
                                    android.widget.Toast.LENGTH_LONG).show());
                        }
                    }

                });
                break;
        }
    }

    /**
     * Decides on the main thread whether a result is handled now or later, based on how long ago
     * the click was. Example: a click at 0 and a result at 500 ms give a gap of 500,000, below the
     * lower bound. The result is handled at once, and releaseHandler() removes the LOADING step
     * before any loading state shows. A result at 2,500 ms gives 2,500,000, above the upper bound,
     * and is also handled at once.
     */
    private void cancelIsland(final boolean isSuccess) {
        AppLog.debug(TAG, "cancelIsland");
        // The handler may already have been released by LOADING_HIDE or an earlier result, so a
        // new one is made before any deferred message is sent.
        if (mHandler == null) {
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed ms times 1000, i.e. microseconds, to match the scale of LOADING_DELAY_2
                // and LOADING_DELAY_3.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                AppLog.debug(TAG, "cancelIsland timeGap : " + timeGap);
                // The result is deferred only when timeGap lies strictly between LOADING_DELAY_3
                // (1,000,000 µs) and LOADING_DELAY_2 (1,800,000 µs). Any other gap handles the
                // result at once.
                if (timeGap > LOADING_DELAY_3 && timeGap < LOADING_DELAY_2) {
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = LOADING_IMP;
                    message.obj = isSuccess;
                    // The remaining time is divided by LOADING_MIN. For example, a gap of
                    // 1,200,000 µs gives (1,800,000 - 1,200,000) / 1000 = 600 ms.
                    mHandler.sendMessageDelayed(message, (LOADING_DELAY_2 - timeGap) / LOADING_MIN);
                } else {
                    handleClickResult(isSuccess);
                }
            }
        });
    }

    /**
     * On failure, sends a separate notification built by convert() in state 1 under id 100; on
     * success, cancels the island service. Both paths end in releaseHandler(), so a pending
     * LOADING or LOADING_HIDE step can no longer show or cancel anything afterwards.
     */
    private void handleClickResult(boolean isSuccess) {
        AppLog.debug(TAG, "handleClickResult");
        if (!isSuccess) {
            NotificationInfo info = convert(1, 1, null);
            NotificationUtils notificationUtils = new NotificationUtils(mContext);
            if (info != null) {
                info.mNotificationId = 100;
                info.mBusinessType = "RECV_ISLAND";
                info.mSceneType = 1;
                notificationUtils.sendNotification(info);
            }
        } else {
            IslandRecviceNtManager mIslandRecviceNtManager = IslandRecviceNtManager.getInstance(mContext);
            mIslandRecviceNtManager.cancelService();
        }
        releaseHandler();
    }

    /**
     * Recreating the handler drops every message left from an earlier click, so a refill starts
     * with no pending steps and allows the loading state again.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * State 2 builds the loading card (badge count 3) and state 1 the failure card with a fail
     * title and icon (badge count 4). Any other state builds the normal capsule from
     * capsuleContent and keeps the badge count of 6. Every state gets the same pinned,
     * non-dismissible settings and click and delete intents keyed by uniqueId.
     */
    @Override
    public NotificationInfo convert(int state, int position, Object map) {
        CardItem item = new CardItem();
        item.setPriority(0);
        item.setEnabled(true);
        NotifyInfo info = new NotifyInfo();
        String isIslandEventInfo;
        info.setKind(1);
        NotificationItem category = new NotificationItem();
        category.setIcon(icon);
        info.setCategory(category);
        info.setBadge(this.type);
        info.setBadgeCount(6);
        NotificationData notificationData = new NotificationData();

        // One click intent is built and set on the normal-state capsule, the NotifyInfo and the
        // final NotificationInfo.
        PendingIntent ip = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(
                ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        if (2 == state) {
            isIslandEventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state),
                    null, sourceApp, packageName, requestId);
            info.setBadgeCount(3);
        } else {
            if (1 == state) {
                isIslandEventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.operation_fail),
                        null, sourceApp, packageName, requestId);
                info.setBadgeCount(4);
                // Both capsule texts are white and sized 10 dip across their whole length.
                SpannableString capsuleStr_fail = new SpannableString(mContext.getString(R.string.island_address_car_fail));
                capsuleStr_fail.setSpan(new ForegroundColorSpan(Color.WHITE), 0, capsuleStr_fail.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                capsuleStr_fail.setSpan(new AbsoluteSizeSpan(10, true), 0, capsuleStr_fail.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notificationData.setTitle(capsuleStr_fail);
                notificationData.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(
                        ISdkContext.class).getAppContext(), R.drawable.island_fail_icon));
            } else {
                isIslandEventInfo = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);

                SpannableString capsuleString = new SpannableString(capsuleContent);
                capsuleString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, capsuleString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                capsuleString.setSpan(new AbsoluteSizeSpan(10, true), 0, capsuleString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notificationData.setText(capsuleString);
                notificationData.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
                notificationData.setContentIntent(ip);
            }
            AppLog.debug(TAG, "capsuleContent=" + capsuleContent);
        }

        info.setSubtitle(isIslandEventInfo);
        AppLog.debug(TAG, "capsuleContent=" + capsuleContent);
        info.setAction(notificationData);
        info.setPinned(true);
        info.setDismissible(false);
        info.setTimeout(1);
        info.setContentIntent(ip);

        info.setTitle(packageName);
        info.setLegacyTitle("schedule");
        info.setBody(serviceId);

        info.setColor(5);
        item.setNotice(info);

        // The card is wrapped in a CardItem, turned into an island bundle and attached as extras
        // to a RECV_ISLAND notification.
        NotificationInfo notificationInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "",
                IslandBundleCreator.createIslandItem(item));
        notificationInfo.mContentIntent = ip;

        IslandRecviceNtManager mIslandRecviceNtManager = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(
                ISdkContext.class).getAppContext());
        // Keyed by the same uniqueId as the click intent.
        notificationInfo.mDeleteIntent = mIslandRecviceNtManager.makeDeletePendingIntent(uniqueId);
        return notificationInfo;
    }

    @Override
    public void fill(final ServiceFillCallback callback) {
        AppLog.debug(TAG, "serviceId" + " : " + serviceId);
        switch (serviceId) {
            case "100055":
                icon = SymbolUtils.createSymbolIcon(mContext, 1049038, Color.parseColor("#EF5F5A"), 16, 500,
                        R.drawable.island_agenda_icon, 20, 20, 1040164004);
                capsuleContent = mContext.getString(R.string.island_new_agenda);
                break;
        }
        fillInit();
        if (callback != null) {
            callback.callbackSuccess();
        }
    }


    /**
     * Returns early if a handler exists, so repeated calls from click() and cancelIsland() keep
     * one handler and its pending messages. The handler is bound to the main looper, so all three
     * steps run on the main thread.
     */
    private void initHandler() {
        if (null != mHandler) {
            return;
        }

        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case LOADING:
                        AppLog.debug(TAG, "Handler: LOADING_DELAY");
                        // isShowLoading limits the loading state to one showing per fill, and the
                        // null check guards the obtainMessage below. Because LOADING_HIDE follows
                        // 2 s after this, an island with no result is cancelled about 3 s after
                        // the click.
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager mIslandRecviceNtManager = IslandRecviceNtManager.getInstance(mContext);
                            mIslandRecviceNtManager.sendService(AgendaSceneService.this,
                                    2, 1, null);
                            isShowLoading = false;
                            Message message = mHandler.obtainMessage();
                            message.what = LOADING_HIDE;
                            mHandler.sendMessageDelayed(message, LOADING_MAX);
                        }
                        break;
                    case LOADING_IMP:
                        AppLog.debug(TAG, "Handler: LOADING_MIN");
                        // Carries the boolean stored by cancelIsland().
                        handleClickResult((Boolean) msg.obj);
                        break;
                    case LOADING_HIDE:
                        AppLog.debug(TAG, "Handler: LOADING_MAX");
                        IslandRecviceNtManager mIslandRecviceNtManager = IslandRecviceNtManager.getInstance(mContext);
                        mIslandRecviceNtManager.cancelService();
                        // Leaves no step pending; a later click() or cancelIsland() creates a
                        // fresh handler.
                        releaseHandler();
                        break;
                }
                // Returning false lets Handler.handleMessage run as well, which does nothing for a
                // plain Handler.
                return false;
            }

        });
    }

    /**
     * Removes every pending message of the handler before dropping it, because nulling the field
     * alone would leave queued steps to run.
     */
    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
