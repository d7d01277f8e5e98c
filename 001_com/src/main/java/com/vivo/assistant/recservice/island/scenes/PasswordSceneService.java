/*
 * Drives a "password" island capsule. fill() picks the capsule text and icon for the service id
 * and resets the loading state. click() invokes a skill through SkillKitHelper and starts a timed
 * loading sequence. convert() builds the notification for the normal, loading (status 2) and
 * failure (status 1) states. Timing runs on one main-looper Handler with message codes 1 (show
 * loading after 1 s), 2 (deliver a deferred result) and 3 (cancel 2 s after loading appears), and
 * the skill result reaches the code through cancelIsland.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import notify.model.CardItem;
import notify.model.NotifyInfo;
import app.notification2.NotificationData;
import app.notification3.NotificationFactory;
import island.IslandBundleCreator;
import notification3.NotificationItem;
import com.vivo.analytics.util.LogUtil;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;

public class PasswordSceneService extends IslandServiceBean {
    private static final String TAG = "PasswordSceneService";

    private Context mContext;
    private String capsuleContent;
    private String capsuleContentReportName;
    private Icon icon;
    /**
     * True until the loading capsule has been sent once after a fill; the what=1 handler clears it
     * so loading is shown at most once.
     */
    private boolean isShowLoading;
    /**
     * Epoch milliseconds of the last click, or 0 after fillInit; cancelIsland measures the skill's
     * response time against it.
     */
    private long mLoadingTime;
    /**
     * Created lazily on the main looper; releaseHandler sets it back to null after dropping all
     * queued messages, so null means no timer is pending.
     */
    private Handler mHandler;

    public PasswordSceneService(String uniqueId, String serviceId, String skillParams, String intentId, long recoTime, int groupId, String serviceName,
                                int status, String pkgName, String cardId, String requestId, String downloadUrl, long executeTime) {
        super(uniqueId, serviceId, skillParams, intentId, recoTime, groupId, serviceName,
                status, pkgName, cardId, requestId, downloadUrl, executeTime);
        // The application context is kept, and every string, colour and icon lookup in this class
        // goes through it.
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        isShowLoading = true;
        mLoadingTime = 0;
        mHandler = null;
    }

    private void cancelIsland(final boolean sendSuccess) {
        LogUtil.debug(TAG, "cancelIsland");
        // Ensures a Handler exists before the posted task runs; the task checks again because
        // handleClickResult or message 3 may have released it in between.
        if (mHandler == null){
            initHandler();
        }
        // Posting to the main looper puts the gap check and every use of mHandler on the thread
        // that handles its messages.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // mLoadingTime is stamped in click() and reset to 0 in fillInit(). The gap is in
                // microseconds. With 0, the gap equals the current epoch time in microseconds, which
                // falls outside the range, so the result is handled at once.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                LogUtil.debug(TAG, "cancelIsland timeGap : "+timeGap);
                // Inside this gap range the result is handled later; otherwise right away
                if (timeGap > 1000000L && timeGap < 1800000L){
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    message.obj = sendSuccess;
                    // Example: a result 1.2 s after the click gives timeGap 1,200,000, so message
                    // 2 is delayed (1,800,000 - 1,200,000) / 1000 = 600 ms and is handled 1.8 s
                    // after the click.
                    mHandler.sendMessageDelayed(message, (1800000L-timeGap)/1000L);
                } else {
                    // Under 1 s the what=1 message has not fired yet, and releaseHandler inside
                    // handleClickResult removes it, so loading never shows. At 1.8 s or more, any
                    // pending what=3 cancel is removed the same way.
                    handleClickResult(sendSuccess);
                }
            }
        });
    }

    private void fillInit(){
        // Re-arms the loading capsule for the next click.
        if (isShowLoading == false) {
            isShowLoading = true;
        }
        mLoadingTime = 0;
        // Releasing first discards messages queued by an earlier click before a fresh Handler is
        // created.
        releaseHandler();
        initHandler();
    }

    private void handleClickResult(boolean sendSuccess){
        LogUtil.debug(TAG, "handleClickResult");
        if (!sendSuccess) {
            // Rebuilds the notification with status 1 so convert takes its failure branch, then
            // sends it with the fixed id 100.
            NotificationInfo notification = convert(1, 1, null);
            NotificationUtils mNotificationUtils = new NotificationUtils(mContext);
            if (null != notification) {
                notification.mNotificationId = 100;
                notification.mBusinessType = "RECV_ISLAND";
                notification.mSceneType = 1;
                mNotificationUtils.sendNotification(notification);
            }
        } else {
            // On success the island is removed instead of showing a result.
            IslandRecviceNtManager.getInstance(mContext).cancelService();
        }
        // Ends the sequence: any pending loading, deferred-result or max-time message is dropped
        // and mHandler becomes null.
        releaseHandler();
    }

    private void initHandler(){
        if (mHandler == null){
            mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            LogUtil.debug(TAG, "Handler: LOADING_DELAY");
                            // The mHandler check skips the work if the Handler was released while
                            // this message was being delivered.
                            if (isShowLoading && mHandler != null) {
                                // Pushes this service to the island manager with status 2 so the
                                // capsule switches to its loading look.
                                IslandRecviceNtManager.getInstance(mContext).sendService(PasswordSceneService.this, 2, 1, null);
                                isShowLoading = false;
                                Message msgMax = mHandler.obtainMessage();
                                msgMax.what = 3;
                                // Caps the loading time: with no result 2 s after loading appears
                                // (3 s after the click), message 3 cancels the island.
                                mHandler.sendMessageDelayed(msgMax, 2000L);
                            }
                            break;
                        case 2:
                            LogUtil.debug(TAG, "Handler: LOADING_MIN");
                            // obj is the Boolean that cancelIsland boxed from sendSuccess.
                            handleClickResult((Boolean) msg.obj);
                            break;
                        case 3:
                            LogUtil.debug(TAG, "Handler: LOADING_MAX");
                            IslandRecviceNtManager.getInstance(mContext).cancelService();
                            releaseHandler();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private void releaseHandler(){
        LogUtil.debug(TAG, "releaseHandler");
        if (mHandler != null) {
            // A null token removes every pending callback and message of any what code.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void click() {
        LogUtil.debug(TAG, "click serviceId="+serviceId);
        if (mHandler == null){
            initHandler();
        }
        // Message 1 is queued before the skill call, so the loading capsule appears 1 s after the
        // click unless a result arrives first.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 1000L);
        // Stamped before the skill is invoked, so cancelIsland's gap covers the whole call.
        mLoadingTime = System.currentTimeMillis();
        final long startTime = System.currentTimeMillis();
        // Only these ids invoke the skill; they are the same ids for which fill() sets capsule
        // text.
        switch (serviceId){
            case "100067":
            case "100068":
            case "100069":
            case "100070":
            case "100240":
            case "100241":
            case "100370":
            case "100371":
            case "100372":
            case "100373":
            case "100374":
            case "100564":
                LogUtil.debug(TAG, "skillParams : "+skillParams);
                // The request targets the "com.vivo.ai.gptagent" package and its "atomicPassword"
                // skill, passing this bean's intent and package fields.
                String requestParam = SkillRequestParamUtil.getSkillRequestParam(skillParams, "com.vivo.ai.gptagent",
                        "atomicPassword", intentId, intentName, null, packageName);
                SkillKitHelper skillKitHelper = SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                skillKitHelper.invokeSkill(requestParam, new Bundle(), new SkillKitHelper.SkillResponses() {

                    @Override
                    public void callFailure(int i, String s) {
                        LogUtil.error(TAG, "click callFailure="+s);
                        cancelIsland(false);
                    }

                    @Override
                    public void callSuccess(int i, Bundle bundle) {
                        LogUtil.debug(TAG, "click callSuccess="+i);
                        // Elapsed milliseconds since click(), used only in the report text.
                        String duration = String.valueOf(System.currentTimeMillis() - startTime);
                        String[] result = IslandUtils.getIslandContentAndStatus(PasswordSceneService.this);
                        // Reports the click with the current island content and status before the
                        // island is cancelled.
                        SuggestIslandReport.reportIslandOp(PasswordSceneService.this, result[0], result[1], mContext.getString(R.string.skill_call), "click duration=" + duration);
                        cancelIsland(true);
                    }
                });
                break;
        }
    }

    @Override
    public NotificationInfo convert(int status, int sceneType, Object obj) {
        CardItem item = new CardItem();
        item.setPriority(0);
        item.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setIcon(icon);
        notifyInfo.setCategory(notificationItem);
        notifyInfo.setBadge(type);
        // Default badge count 6; the loading and failure branches overwrite it with 3 and 4.
        notifyInfo.setBadgeCount(6);
        NotificationData data = new NotificationData();
        PendingIntent pendingIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);

        String subTitle;
        // Status 2 is loading, status 1 is failure, and any other value builds the normal capsule
        // with capsuleContent and the click intent.
        if (2 == status) {
            subTitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
            notifyInfo.setBadgeCount(3);
        } else if (1 == status) {
            subTitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.operation_fail), null, sourceApp, packageName, requestId);
            notifyInfo.setBadgeCount(4);
            // Failure title: white text at 10 dp across the whole string, with the fail icon.
            SpannableString styledText = new SpannableString(mContext.getString(R.string.island_address_car_fail));
            styledText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(10, true), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setTitle(styledText);
            data.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_fail_icon));
            LogUtil.debug(TAG, "capsuleContent="+capsuleContent);
        } else {
            // This branch relies on capsuleContent having been set by fill() for this service id.
            subTitle = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
            SpannableString styledTitleText = new SpannableString(capsuleContent);
            styledTitleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, styledTitleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledTitleText.setSpan(new AbsoluteSizeSpan(10, true), 0, styledTitleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setText(styledTitleText);
            // The capsule background colour is passed through setFlags.
            data.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            data.setContentIntent(pendingIntent);
            LogUtil.debug(TAG, "capsuleContent="+capsuleContent);
        }
        notifyInfo.setSubtitle(subTitle);
        notifyInfo.setAction(data);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setContentIntent(pendingIntent);
        notifyInfo.setLegacyTitle("password");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        item.setNotice(notifyInfo);
        // Wraps the configured CardItem into the extras bundle of a "RECV_ISLAND" notification.
        NotificationInfo n = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(item));
        n.mContentIntent = pendingIntent;
        // Click and delete intents are both keyed by uniqueId so the manager can map them back to
        // this service.
        n.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return n;
    }

    @Override
    public void fill(ServiceFillCallback callback) {
        LogUtil.debug(TAG, "serviceId : "+serviceId);
        // An id not listed here leaves capsuleContent and capsuleContentReportName unchanged.
        switch (serviceId) {
            case "100067":
                capsuleContent = mContext.getString(R.string.island_password_open_zfb);
                capsuleContentReportName = mContext.getString(R.string.copy_apliy_password);
                break;
            case "100068":
                capsuleContent = mContext.getString(R.string.island_password_open_tb);
                capsuleContentReportName = mContext.getString(R.string.copy_taobao_password);
                break;
            case "100069":
                capsuleContent = mContext.getString(R.string.island_password_open_pdd);
                capsuleContentReportName = mContext.getString(R.string.copy_pinduoduo_password);
                break;
            case "100070":
                capsuleContent = mContext.getString(R.string.island_password_open_dy);
                capsuleContentReportName = mContext.getString(R.string.copy_douyin_password);
                break;
            case "100240":
                capsuleContent = mContext.getString(R.string.island_password_open_dyhs);
                capsuleContentReportName = mContext.getString(R.string.copy_douyinhs_password);
                break;
            case "100241":
                capsuleContent = mContext.getString(R.string.island_password_open_dyjs);
                capsuleContentReportName = mContext.getString(R.string.copy_douyinjs_password);
                break;
            case "100370":
                capsuleContent = mContext.getString(R.string.island_password_open_xy);
                capsuleContentReportName = mContext.getString(R.string.copy_xianyu_password);
                break;
            case "100371":
                capsuleContent = mContext.getString(R.string.island_password_open_dw);
                capsuleContentReportName = mContext.getString(R.string.copy_dewu_password);
                break;
            case "100372":
                capsuleContent = mContext.getString(R.string.island_password_open_jd);
                capsuleContentReportName = mContext.getString(R.string.copy_jingdong_password);
                break;
            case "100373":
                capsuleContent = mContext.getString(R.string.island_password_open_bdwp);
                capsuleContentReportName = mContext.getString(R.string.copy_baidupan_password);
                break;
            case "100374":
                capsuleContent = mContext.getString(R.string.island_password_open_quark);
                capsuleContentReportName = mContext.getString(R.string.copy_quark_password);
                break;
            case "100564":
                capsuleContent = mContext.getString(R.string.island_password_open_wps);
                capsuleContentReportName = mContext.getString(R.string.copy_wps_password);
                break;
        }
        LogUtil.debug(TAG, "packageName:" + packageName);
        // The icon resource id is chosen from the source package name and loaded from the
        // "com.vivo.assistant" package.
        icon = Icon.createWithResource("com.vivo.assistant", SkillRequestParamUtil.getIconResId(this.packageName));
        // Runs after the content is set, so each fill starts a fresh loading sequence with a new
        // Handler.
        fillInit();
        // The callback is optional; success is reported only after capsule content, icon and
        // handler are ready.
        if (callback != null) {
            callback.callbackSuccess();
        }
    }
}
