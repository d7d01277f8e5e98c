/*
 * Shows a parcel-check capsule on the island and, when it is tapped, invokes a skill aimed at one
 * of two parcel apps, then removes the capsule. fill picks the icon and text and resets the
 * loading state; click schedules a loading message one second out, records the click time and
 * calls the skill. Both skill callbacks go to cancelIsland, which removes the capsule at once or
 * holds a visible loading view until 1800 ms after the click. A main-looper Handler, isShowLoading
 * and mLoadingTime are the state shared by these steps, and convert renders either the normal
 * capsule or, for what == 2, the loading one.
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
import android.text.TextUtils;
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

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import island.IslandBundleCreator;

import app.notification3.NotificationFactory;

import app.notification2.NotificationData;

import notification3.NotificationItem;

import notify.model.CardItem;

import notify.model.NotifyInfo;

import thread.MainThreadRunner;

public class ExpressSceneService extends IslandServiceBean {
    private static final String TAG = "ExpressSceneService";
    private Context mContext;
    /**
     * Stays null for any serviceId other than the two handled in fill.
     */
    private Icon icon; // 胶囊图标
    private String capsuleContent; //胶囊文案
    /**
     * Cleared the first time the loading view is shown and set back to true only by fillInit, so
     * loading appears at most once per fill.
     */
    private boolean isShowLoading = true;
    /**
     * Click timestamp in milliseconds that cancelIsland measures the skill's reply time against.
     */
    private long mLoadingTime = 0L;

    private Handler mHandler = null;
    // 延时loading Message标签
    final static int LOADING_DELAY = 1;
    // 接口调用成功后，最短问候语展示时间
    final static int LOADING_MIN = 2;
    // loading展示到最长时长后取消胶囊
    final static int LOADING_MAX = 3;

    public ExpressSceneService(String uniqueId, String serviceId, String sourceApp, String packageName, long expireTime, int type, String requestId, int faceBack, String skillParams, String intentName, String deepLink, String businessCard, long validTime) {
        super(uniqueId, serviceId, sourceApp, packageName, expireTime, type, requestId, faceBack, skillParams, intentName, deepLink, businessCard, validTime);

        // Application context from the SDK registry, used for strings, colours, toasts and the
        // island manager.
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }


    /**
     * Resets loading state and swaps in a fresh handler, dropping any messages still pending from
     * an earlier click.
     */
    private void fillInit() {
        isShowLoading = true;
        mLoadingTime = 0L;
        releaseHandler();
        initHandler();
    }

    @Override
    public void fill(final ServiceFillCallback callback) {
        //业务图标
        if (TextUtils.equals(serviceId, "100541")) {
            icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_express_icon);
        } else if (TextUtils.equals(serviceId, "100562")) {
            icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_cainiao_icon);
        }

        //胶囊文案
        capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_express_check);
        // Runs after the icon and text are set, so the capsule starts with no pending loading or
        // timeout messages.
        fillInit();
        if (callback != null) {
            callback.callbackSuccess();
        }
    }

    /**
     * Maps a serviceId to the package passed into the skill request; any other id gives null.
     */
    private String getTargetPkgName(String serviceId) {
        if ("100541".equals(serviceId)) {
            return "com.Kingdee.Express";
        } else if ("100562".equals(serviceId)) {
            return "com.cainiao.wireless";
        }
        return null;
    }

    @Override
    public void click() {
        JoviLog.d(TAG, "click serviceId=" + serviceId);

        // The handler is null after any release, so it is rebuilt before a message is posted.
        if (null == mHandler) {
            initHandler();
        }
        Message message = mHandler.obtainMessage();
        message.what = LOADING_DELAY;
        // If the skill replies within one second, cancelIsland releases the handler and drops this
        // message, so the loading view never appears.
        mHandler.sendMessageDelayed(message, 1 * 1000);

        mLoadingTime = System.currentTimeMillis();
        String packageNameName = null;
        switch (serviceId) {
            case "100541"://查快递
            case "100562":
                packageNameName = getTargetPkgName(serviceId);
                // Builds the request from the service's skillParams and intentName plus the target
                // package chosen above.
                String param = SkillRequestParamUtil.getSkillRequestParam(skillParams, "com.vivo.ai.gptagent", "atomicPassword", "010807010000", intentName, null, packageNameName);
                JoviLog.d(TAG, "click request=" + param);
                final long requestTime = System.currentTimeMillis();
                SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).
                        invokeSkill(param, new Bundle(), new SkillKitHelper.SkillResponses() {
                            @Override
                            public void callSuccess(int taskId, Bundle replyBundle) {
                                JoviLog.d(TAG, "click callSuccess=" + taskId);
                                String[] status = IslandUtils.getIslandContentAndStatus(ExpressSceneService.this);
                                SuggestIslandReport.reportIslandOp(ExpressSceneService.this,
                                        status[0],
                                        status[1],
                                        mContext.getString(R.string.skill_call),
                                        "click duration=" + (System.currentTimeMillis() - requestTime));
                                // Success and failure both end in cancelIsland; the flag is only
                                // carried into the LOADING_MIN message.
                                cancelIsland(true);
                            }

                            @Override
                            public void callFailure(int taskId, String errorMessage) {
                                JoviLog.d(TAG, "click code=" + taskId + " callFailure=" + errorMessage);
                                // Only task id 12 raises a toast; the toast is posted to the main
                                // thread because the callback may arrive on another thread.
                                if (taskId == 12) {
                                    MainThreadRunner.post(() -> {
                                        Toast.makeText(mContext,
                                                mContext.getResources().getString(R.string.island_copy_error_msg), Toast.LENGTH_LONG).show();
                                    });
                                }
                                cancelIsland(false);
                            }
                        });
                break;

        }
    }


    private void cancelIsland(final boolean isSuccess) {
        JoviLog.d(TAG, "cancelIsland");
        if (null == mHandler) {
            initHandler();
        }
        MainThreadRunner.post(() -> {
            long timeGap = System.currentTimeMillis() - mLoadingTime;
            JoviLog.d(TAG, "cancelIsland timeGap : " + timeGap);
            // Holds the capsule only when the loading view may already be up but has been visible
            // less than 0.8 s. For example, a reply at 1300 ms is delayed 500 ms so the capsule
            // closes at 1800 ms. A reply at 1000 ms or earlier, or at 1800 ms or later, cancels at
            // once.
            if ((timeGap > 1000) && (timeGap < 1800)) {
                if (null == mHandler) {
                    initHandler();
                }
                Message message = mHandler.obtainMessage();
                message.what = LOADING_MIN;
                message.obj = isSuccess;
                mHandler.sendMessageDelayed(message, 1800 - timeGap);
            } else {
                IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).
                        getAppContext()).cancelService();
                // Releasing also drops any pending LOADING_DELAY or LOADING_MAX, so neither can
                // fire after the capsule is gone.
                releaseHandler();
            }
        });
    }

    @Override
    public NotificationInfo convert(int what, int arg1, Object obj) {
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);

        NotificationItem category = new NotificationItem();
        category.setIcon(icon);
        notifyInfo.setCategory(category);
        notifyInfo.setBadge(type);
        notifyInfo.setBadgeCount(6);
        PendingIntent clickPendIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);

        // set subtitle,content intent
        NotificationData action = new NotificationData();
        String subTitle;
        // Value 2 is what the LOADING_DELAY branch passes to sendService. This variant shows the
        // loading string with badge count 3 and sets no text or content intent on the action.
        if (2 == what) {
            notifyInfo.setBadgeCount(3);
            subTitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
        } else {
            //胶囊文案
            SpannableString spannableString = new SpannableString(capsuleContent);
            // Both spans cover the whole text, making it white at 10 dip (the true flag means
            // density-independent units).
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            action.setText(spannableString);
            //设置floatWindowsIcon颜色
            action.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            JoviLog.d(TAG, "capsuleContent=" + capsuleContent);

            action.setContentIntent(clickPendIntent);
            // The subtitle comes from this service's own event info, while the loading branch
            // builds it from the loading string.
            subTitle = IslandUtils.getIslandEventInfo(ExpressSceneService.this, sourceApp, packageName, requestId);
        }

        notifyInfo.setAction(action);
        notifyInfo.setSubtitle(subTitle);

        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setContentIntent(clickPendIntent);
        notifyInfo.setLegacyTitle("website");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        cardItem.setNotice(notifyInfo);

        // Wraps the card in an island bundle; the click and delete intents both carry uniqueId so
        // the manager can route taps and dismissals back to this service.
        NotificationInfo convertNotification = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
        convertNotification.mContentIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        convertNotification.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return convertNotification;
    }

    /**
     * Runs on the main looper, so it shares isShowLoading and mHandler with cancelIsland's posted
     * block without racing it.
     */
    Handler.Callback callback = msg -> {
        switch (msg.what) {
            case LOADING_DELAY:
                JoviLog.d(TAG, "Handler: LOADING_DELAY");
                // The loading view is shown only once and only while a handler exists. Its timeout
                // is set for 2 s later, so without a skill reply the capsule is removed about 3 s
                // after the click.
                if (isShowLoading && null != mHandler) {
                    IslandRecviceNtManager.getInstance(mContext).sendService(ExpressSceneService.this, 2, 1, null);
                    isShowLoading = false;
                    Message message = mHandler.obtainMessage();
                    message.what = LOADING_MAX;
                    mHandler.sendMessageDelayed(message, 2 * 1000);
                }
                break;
            case LOADING_MAX:
                JoviLog.d(TAG, "Handler: LOADING_MAX");
                // Timeout path, which removes the capsule whether or not the skill has replied.
                IslandRecviceNtManager.getInstance(mContext).cancelService();
                releaseHandler();
                break;
            case LOADING_MIN:
                JoviLog.d(TAG, "Handler: LOADING_MIN");
                // Ends the minimum-display wait set by cancelIsland; the success flag in msg.obj
                // is not read here.
                IslandRecviceNtManager.getInstance(mContext).cancelService();
                releaseHandler();
                break;
            default:
        }
        // Returning false also lets the Handler's own handleMessage run, which does nothing in the
        // base class.
        return false;
    };

    private void initHandler() {
        // Keeps an existing handler so that messages already queued on it are not orphaned.
        if (null != mHandler) {
            return;
        }
        mHandler = new Handler(Looper.getMainLooper(), callback);
    }

    private void releaseHandler() {
        JoviLog.d(TAG, "releaseHandler");
        if (null != mHandler) {
            // A null token removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
