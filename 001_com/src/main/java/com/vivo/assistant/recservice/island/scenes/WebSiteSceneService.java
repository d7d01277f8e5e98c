/*
 * Runs one island card that opens a website through a skill, following the same path as the other
 * scene: fill sets the icon and capsule text and resets state, convert builds the notification,
 * and click starts the skill call and the loading timeline. The timeline lives on a main-looper
 * Handler that click, cancelIsland and the handler's messages share: loading is shown 1 s after
 * the click, forced off 2 s later, and held until 1.8 s after the click when the skill answers
 * between 1 and 1.8 s. A separate method looks up the default browser package for a user through
 * reflection on PackageManager and caches the reflected class and method in fields.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.lang.reflect.Method;

public class WebSiteSceneService extends IslandServiceBean {
    private static final String TAG = "WebSiteSceneService";
    /**
     * Application context from the service registry, read once when the object is built.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private Icon icon;
    /**
     * Set only by fill for service ID "100062"; otherwise it stays null, and convert still wraps
     * it.
     */
    private String capsuleContent;//胶囊栏内容
    /**
     * Cleared when message 1 shows loading and set again by fillInit, so loading appears at most
     * once per fill.
     */
    private boolean isShowLoading = true;
    /**
     * Handler on the main looper; message 1 shows loading, message 2 ends it after the minimum
     * time and message 3 after the maximum. It is null between releaseHandler and initHandler, and
     * volatile so other threads see the current reference.
     */
    private volatile Handler mHandler = null;
    /**
     * Click time in milliseconds; when it is 0 after fillInit, cancelIsland falls into its
     * immediate-cancel branch.
     */
    private long mLoadingTime = 0;
    /**
     * Reflected method and class, looked up on the first call of
     * getDefaultBrowserPackageNameAsUser and reused afterwards.
     */
    private Method getDefaultBrowser;
    private Class<?> packageManagerClass;

    public WebSiteSceneService(String serviceId, String skillParams, String appType, String appName, long relevance, int score, String currentPkgName, int predictStrategy, String content, String restore, String hashcode, String source, long expiredTime){
        super(serviceId, skillParams, appType, appName, relevance, score, currentPkgName, predictStrategy, content, restore, hashcode, source, expiredTime);
    }

    /**
     * description：取消岛
     * param [isSendSuccess]
     * return void
     */
    private void cancelIsland(boolean isSendSuccess){
        AppLog.d(TAG, "cancelIsland");
        // Makes sure a handler exists before the main-thread task runs.
        if (mHandler == null){
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Multiplying by 1000 gives thousandths of a millisecond, so the window 1000000 to
                // 1800000 covers 1000 to 1800 ms after the click.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                AppLog.d(TAG, "cancelIsland timeGap : " + timeGap);
                //时间差在该区间内时延迟发送取消消息，否则直接取消岛
                if (timeGap > 1000000 && timeGap < 1800000) {
                    // Checked again because a handler message may have released the handler after
                    // the check above.
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message loadingMsg = mHandler.obtainMessage();
                    loadingMsg.what = 2;
                    loadingMsg.obj = isSendSuccess;
                    mHandler.sendMessageDelayed(loadingMsg,  (1800000-timeGap)/1000);
                } else {
                    // Cancelling immediately also clears the queued message 1 or 3 through
                    // releaseHandler, so loading cannot reappear afterwards.
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    releaseHandler();
                }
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
        switch (serviceId) {
            // Only this ID gets the website icon and text; other IDs leave both unset.
            case "100062":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_web_icon);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.island_go_website);
                break;
            default:
                break;
        }

        // Resets loading flags, click time and handler on every fill; the callback reports success
        // whatever the ID was.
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
        // Shown badge count outside loading; the status-2 branch lowers it to 3.
        notifyInfo.setBadgeCount(6);

        // One click intent, built from uniqueId, serves both the capsule action and the notice.
        PendingIntent pendingIntentClick = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);

        String subTitle = null;
        NotificationData action = new NotificationData();//胶囊栏等短信息;
        // Status 2 comes from handler message 1 and draws the loading subtitle, with no capsule
        // text or action intent.
        if(2 == status){
            notifyInfo.setBadgeCount(3);
            subTitle = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state), null, sourceApp, packageName, requestId);
        }else {
            SpannableString spannableString = new SpannableString(capsuleContent);
            // -1 as an ARGB int is opaque white; the size span that follows is 10 dip.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(-1);
            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int capsuleTextSize = 10;
            android.text.style.AbsoluteSizeSpan sizeSpan = new android.text.style.AbsoluteSizeSpan(capsuleTextSize,true);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            action.setText(spannableString);
            int color = mContext.getColor(R.color.island_Capsule_background_color);
            // The capsule background color resource is carried in the action's flags.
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
        // The returned info gets fresh click and delete intents for uniqueId, separate from the
        // one given to the notice.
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
        // Release comes before init because initHandler keeps an existing handler, and with it any
        // messages queued by an earlier click.
        releaseHandler();
        initHandler();
    }

    /**
     * description：初始化mHandler
     * param []
     * return void
     */
    private void initHandler(){
        // Returns early when a handler exists, so calling it again keeps queued messages.
        if (mHandler != null){
            return;
        }
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        AppLog.d(TAG, "Handler: LOADING_DELAY");
                        // Shows loading only once: it sends this card with status 2, clears the
                        // flag and queues message 3 for 2000 ms later, so loading lasts at most
                        // two seconds.
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager.getInstance(mContext)
                                    .sendService(WebSiteSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message loadingMax = mHandler.obtainMessage();
                            loadingMax.what = 3;
                            mHandler.sendMessageDelayed(loadingMax, 2000L);
                        }
                        break;
                    case 2:
                        AppLog.d(TAG, "Handler: LOADING_MIN");
                        // Both cancel messages release the handler, which removes the other one if
                        // it is still pending.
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
                // Returns false, so Handler.handleMessage also runs, and it is empty on a plain
                // Handler.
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
            // Removing all callbacks and messages stops any pending loading or cancel step; the
            // null field forces a fresh handler on next use.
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

        // The loading message is queued 1000 ms out before the click time is recorded for
        // cancelIsland's window.
        Message loadingDelay = mHandler.obtainMessage();
        loadingDelay.what = 1;
        //延迟时间结束后调用加载界面 点击时，发送loading消息，loading消息收到后显示loading
        mHandler.sendMessageDelayed(loadingDelay, 1000L);
        mLoadingTime = System.currentTimeMillis();
        // Only "100062" calls a skill; for other IDs, the timeline shows loading and message 3
        // ends it.
        switch (serviceId) {
            case "100062":
                // The request combines skillParams with the target package, the deeplink action
                // name and the intent ID and name.
                String request = SkillRequestParamUtil.getSkillRequestParam(skillParams,
                        "com.vivo.ai.gptagent",
                        "deeplink_view",
                        intentId, intentName);
                AppLog.d(TAG, "click request=" + request);
                final long startDo = System.currentTimeMillis();
                SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(request, new Bundle(),
                        new SkillKitHelper.SkillResponses() {
                            @Override
                            public void callFailure(int code, String s) {
                                AppLog.d(TAG, "click code=" + code + " callFailure=" + s);
                                // Code 12 adds a long toast posted to the main thread; any failure
                                // cancels with false.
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
                                String[] info = IslandUtils.getIslandContentAndStatus(WebSiteSceneService.this);
                                // Logs the content and status from getIslandContentAndStatus, with
                                // the skill duration in milliseconds measured from startDo.
                                SuggestIslandReport.reportIslandOp(WebSiteSceneService.this, info[0], info[1],
                                        mContext.getString(R.string.skill_call), "click duration="+ (System.currentTimeMillis() - startDo));
                                cancelIsland(true);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the default browser package for userId by calling PackageManager's
     * getDefaultBrowserPackageNameAsUser(int) through reflection on pm, or "" on any exception,
     * including a missing method or a failed invoke.
     */
    public String getDefaultBrowserPackageNameAsUser(PackageManager pm, int userId){
        Method packageNameAsUser;
        try {
            // The class and method lookups are cached in fields, so later calls skip
            // getDeclaredMethod.
            if (packageManagerClass == null){
                packageManagerClass = Class.forName("android.content.pm.PackageManager");
            }
            if (getDefaultBrowser != null){
                packageNameAsUser = getDefaultBrowser;
            }else {
                packageNameAsUser = packageManagerClass.getDeclaredMethod("getDefaultBrowserPackageNameAsUser", int.class);
                getDefaultBrowser = packageNameAsUser;
            }
            // setAccessible runs on every call, including when the method comes from the cache.
            packageNameAsUser.setAccessible(true);
            String defaultBrowserPackage = (String)packageNameAsUser.invoke(pm,userId);
            AppLog.d(TAG,"defaultBrowserName is:"+defaultBrowserPackage);
            return defaultBrowserPackage;
        }catch (Exception e){
            AppLog.v(TAG,"defaultBrowserName error:"+e);
            // An empty string stands for failure, so callers cannot tell it apart from an empty
            // package name.
            return "";
        }
    }
}
