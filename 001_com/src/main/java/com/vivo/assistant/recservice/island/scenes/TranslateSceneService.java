/*
 * Runs one island card that opens floating text translation: fill sets the icon and capsule text
 * and resets the timing state, convert builds a notification from that state, and click invokes a
 * translator skill. A main-looper Handler holds the loading timeline that click, cancelIsland and
 * the handler's own messages share. One second after a click, the handler re-sends the card in
 * loading state, then cancels it at most two seconds later. When the skill answers, cancelIsland
 * either cancels at once or waits so that a loading state already shown stays up until 1.8 seconds
 * after the click. convert relies on fill having set the icon and capsule text.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import app.notification2.NotificationData;
import island.IslandBundleCreator;
import notify.model.CardItem;
import notify.model.NotifyInfo;
import log.AppLog;
import notification3.NotificationItem;
import app.notification3.NotificationFactory;
import app.service2.SdkServiceRegistry;
import thread.MainThreadRunner;

public class TranslateSceneService extends IslandServiceBean {
    private static final String TAG = "TranslateSceneService";
    /**
     * Application context taken from the service registry when the object is built; it is used for
     * strings, colors, toasts and the manager singleton.
     */
    private final Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private Icon icon;
    /**
     * Stays null unless fill ran with service ID "100407"; convert wraps it in a SpannableString.
     */
    private String capsuleContent;//胶囊栏内容
    /**
     * True until handler message 1 shows the loading state; fillInit resets it, so loading appears
     * at most once per fill.
     */
    private boolean isShowLoading = true;
    /**
     * Main-looper handler with message codes 1 (show loading), 2 (cancel after the minimum loading
     * time) and 3 (cancel after the maximum); null after releaseHandler.
     */
    private Handler mHandler = null;
    /**
     * Wall-clock milliseconds of the last click; fillInit sets it to 0, which makes the gap in
     * cancelIsland huge, so the island is cancelled without delay.
     */
    private long mLoadingTime = 0;

    public TranslateSceneService(String serviceId, String skillParams, String appType, String appName, long relevance, int score, String currentPkgName, int predictStrategy, String content, String restore, String hashcode, String source, long expiredTime){
        super(serviceId, skillParams, appType, appName, relevance, score, currentPkgName, predictStrategy, content, restore, hashcode, source, expiredTime);
    }

    /**
     * description：取消岛
     * param [isSendSuccess]
     * return void
     */
    private void cancelIsland(boolean isSendSuccess) {
        AppLog.d(TAG, "cancelIsland");
        if (mHandler == null){
            initHandler();
        }
        // The gap is read and the handler is touched inside the posted task, so both happen on the
        // main thread, the same thread the handler's messages run on.
        MainThreadRunner.post(() -> {
            // Elapsed milliseconds times 1000, so the bounds below are in thousandths of a
            // millisecond: 1000000 to 1800000 means 1000 to 1800 ms after the click.
            long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
            AppLog.d(TAG, "cancelIsland timeGap : " + timeGap);
            //时间差在该区间内时延迟发送取消消息，否则直接取消岛
            if (timeGap > 1000000 && timeGap < 1800000) {
                // The handler may have been released after the check above and before this task
                // ran, for example by message 3, so it is checked again.
                if (mHandler == null) {
                    initHandler();
                }
                Message loadingMsg = mHandler.obtainMessage();
                loadingMsg.what = 2;
                loadingMsg.obj = isSendSuccess;
                // Converts back to milliseconds: (1800000 - 1200000) / 1000 = 600 ms, so cancel
                // fires 1800 ms after the click; message 3 is still queued, but releaseHandler in
                // message 2 removes it.
                mHandler.sendMessageDelayed(loadingMsg,  (1800000-timeGap)/1000);
            } else {
                // Below 1000 ms, message 1 has not fired yet and releaseHandler drops it, so
                // loading never shows; at 1800 ms or more, loading has already been shown long
                // enough.
                IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                releaseHandler();
            }
        });
    }

    /**
     * description：填充岛卡片数据以及初始化变量
     * param [callback]
     * return void
     */
    @Override
    public void fill(ServiceFillCallback callback) {
        // Only this service ID gets an icon and capsule text; for any other ID both stay as they
        // were.
        if (TextUtils.equals(serviceId, "100407")) {
            icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_translate_icon);
            capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_translation);
        }
        // The timing state is reset on every fill, and success is reported even when the ID did
        // not match.
        fillInit();
        if (callback != null){
            callback.callbackSuccess();
        }
    }

    /**
     * description：构造NotificationInfo
     * param [status, position, inner]
     * return NotificationInfo
     */
    @Override
    public NotificationInfo convert(int status, int position, Object inner) {
        CardItem card = new CardItem();
        card.setPriority(0);
        card.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem bigNt = new NotificationItem();
        bigNt.setIcon(icon);
        notifyInfo.setCategory(bigNt);
        notifyInfo.setBadge(type);
        // Default badge count; the loading branch below overwrites it with 3.
        notifyInfo.setBadgeCount(6);

        // A single click intent, keyed by uniqueId, is shared by the capsule action and the
        // notice.
        PendingIntent pendingIntentClick = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);

        String subTitle = null;
        NotificationData action = new NotificationData();//胶囊栏等短信息;
        // Status 2 is what handler message 1 passes to sendService, so this branch draws the
        // loading state: the subtitle comes from the loading text, and the action gets no text or
        // intent.
        if(2 == status){
            notifyInfo.setBadgeCount(3);
            subTitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
        }else {
            SpannableString spannableString = new SpannableString(capsuleContent);
            // -1 is ARGB 0xFFFFFFFF, which is opaque white; the size span below uses 10 in dip
            // units because its second argument is true.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(-1);
            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int capsuleTextSize = 10;
            android.text.style.AbsoluteSizeSpan sizeSpan = new android.text.style.AbsoluteSizeSpan(capsuleTextSize,true);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            action.setText(spannableString);
            int color = mContext.getColor(R.color.island_Capsule_background_color);
            // The capsule background color is passed in through setFlags.
            action.setFlags(color);
            AppLog.d(TAG, "capsuleContent=" + capsuleContent);

            action.setContentIntent(pendingIntentClick);
            subTitle = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
        }
        notifyInfo.setAction(action);
        notifyInfo.setSubtitle(subTitle);
        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setContentIntent(pendingIntentClick);
        notifyInfo.setLegacyTitle("website");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);
        card.setNotice(notifyInfo);
        Bundle bundleInfo = IslandBundleCreator.createIslandItem(card);
        NotificationInfo info = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", bundleInfo);
        // The returned info gets its own click and delete intents, both built from uniqueId.
        info.mContentIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        info.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return info;
    }

    /**
     * description：初始化操作
     * param []
     * return void
     */
    private void fillInit(){
        isShowLoading = true;
        mLoadingTime = 0;
        // Releasing first matters: initHandler returns early when a handler exists, so without
        // this step an old handler would keep the previous click's pending messages.
        releaseHandler();
        initHandler();
    }

    /**
     * description：初始化mHandler
     * param []
     * return void
     */
    private void initHandler(){
        // Does nothing when a handler exists, so repeated calls never drop queued messages.
        if (mHandler != null){
            return;
        }
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        AppLog.d(TAG, "Handler: LOADING_DELAY");
                        // Acts only once per fill; it sends the card with status 2 and queues
                        // message 3 two seconds later. Example: click at 0 ms, loading at 1000 ms,
                        // forced cancel at 3000 ms.
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager.getInstance(mContext)
                                    .sendService(TranslateSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message loadingMax = mHandler.obtainMessage();
                            loadingMax.what = 3;
                            mHandler.sendMessageDelayed(loadingMax, 2000L);
                        }
                        break;
                    case 2:
                        AppLog.d(TAG, "Handler: LOADING_MIN");
                        // Messages 2 and 3 both cancel and release, and the release clears
                        // whichever of them is still queued.
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case 3:
                        AppLog.d(TAG, "Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    default:
                        break;

                }
                // Returning false lets Handler.handleMessage run as well, and on a plain Handler
                // that method does nothing.
                return false;
            }
        });
    }

    /**
     * description：回收mHandler
     * param []
     * return void
     */
    private void releaseHandler(){
        AppLog.d(TAG, "releaseHandler");
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so a cancelled timeline
            // cannot fire later; setting the field to null makes the next initHandler build a new
            // handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * description：点击岛后，做业务处理
     * param []
     * return void
     */
    @Override
    public void click() {
        AppLog.d(TAG, "click serviceId=" + serviceId);

        if (mHandler == null){
            initHandler();
        }

        // Message 1 is queued before mLoadingTime is stamped, and cancelIsland measures its window
        // from that stamp.
        Message loadingDelay = mHandler.obtainMessage();
        loadingDelay.what = 1;
        //延迟时间结束后调用加载界面 点击时，发送loading消息，loading消息收到后显示loading
        mHandler.sendMessageDelayed(loadingDelay, 1000L);
        mLoadingTime = System.currentTimeMillis();
        // Only "100407" invokes a skill; for any other ID, the loading timeline runs alone and
        // ends with message 3.
        switch (serviceId) {
            case "100407":
                // Builds the skill request from skillParams with the translator package, the
                // action name and the intent fields.
                String request = SkillRequestParamUtil.getSkillRequestParam(skillParams,
                        "com.vivo.translator",
                        "dlOpenFloatTextTranslate",
                        intentId, intentName);
                AppLog.d(TAG, "click request=" + request);
                final long startDo = System.currentTimeMillis();
                SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(request,
                        new Bundle(),
                        new SkillKitHelper.SkillResponses() {
                            @Override
                            public void callFailure(int code, String s) {
                                AppLog.d(TAG, "click code=" + code + " callFailure=" + s);
                                // Failure code 12 also shows a long toast on the main thread;
                                // every failure then cancels the island with false.
                                if (code == 12){
                                    MainThreadRunner.post(()->{
                                        Toast.makeText(mContext,
                                                mContext.getResources().getString(R.string.island_copy_error_msg),
                                                Toast.LENGTH_LONG).show();
                                    });
                                }
                                cancelIsland(false);
                            }

                            @Override
                            public void callSuccess(int code, Bundle bundle) {
                                AppLog.d(TAG, "click callSuccess=" + code);
                                String[] info = IslandUtils.getIslandContentAndStatus(TranslateSceneService.this);
                                // Reports the two values returned by getIslandContentAndStatus,
                                // together with how long the skill call took in milliseconds.
                                SuggestIslandReport.reportIslandOp(TranslateSceneService.this, info[0], info[1],
                                        mContext.getString(R.string.skill_call), "click duration="+ (System.currentTimeMillis() - startDo));
                                cancelIsland(true);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
