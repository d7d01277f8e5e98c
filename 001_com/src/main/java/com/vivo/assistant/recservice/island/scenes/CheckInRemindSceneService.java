/*
 * Turns a check-in reminder into an island notification. Tapping it opens an attendance screen
 * chosen by serviceId. fill picks the icon and capsule text and resets the loading state. convert
 * builds the island card, either as a loading island (expectState 2) or as a capsule. click
 * launches the target while a main-looper Handler schedules a delayed loading island, and each
 * launch path then calls cancelIsland, which closes the island now or slightly later depending on
 * how long ago the click was. The capsule path of convert reads the icon and capsuleContent that
 * fill sets, so fill has to run first.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.datachannel.skill.SkillRequestJson;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.service2.SdkServiceRegistry;
import log.AppLog;
import app.notification2.NotificationData;
import app.notification3.NotificationFactory;
import island.IslandBundleCreator;
import notification3.NotificationItem;
import notify.model.CardItem;
import notify.model.NotifyInfo;
import thread.MainThreadRunner;

import java.lang.reflect.Method;

public class CheckInRemindSceneService extends IslandServiceBean {
    private static final String TAG = "CheckInRemindSceneService";
    //钉钉打卡跳转链接
    private static final String DINGDING_DP = "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&ddMode=push&mainTask=true&page=pages/attend-index/index";
    //企业微信打卡页面
    public static final String WEWORK_DP = "com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2";
    //企业微信首页
    public static final String WEWORK_DP_HOME = "com.tencent.wework.launch.WwMainActivity";

    /**
     * Application context from the SDK registry, used for strings, starting activities and the
     * island manager; activities started from it need FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private Method getDefaultBrowser;
    private Class<?> packageManagerClass;

    /**
     * Chosen by fill for the current serviceId and read by convert; when serviceId matches no case
     * they keep whatever value they had before.
     */
    private Icon icon;
    private String capsuleContent;
    /**
     * Lets the delayed loading island be sent at most once per fill cycle; LOADING_DELAY clears it
     * and fillInit sets it again.
     */
    private boolean isShowLoading = true;
    /**
     * Wall-clock millis of the last click, 0 until a click happens; cancelIsland measures elapsed
     * time from it.
     */
    private long mLoadingTime = 0;
    /**
     * Null whenever no timing is pending: releaseHandler nulls it and initHandler rebuilds it. It
     * is volatile so those writes are visible to cancelIsland, which is also reached from the
     * skill callbacks.
     */
    private volatile Handler mHandler = null;

    public CheckInRemindSceneService(String uuid, String pkgName, String openId, String operationId,
                               long timeStamp, int type, String intentId, int version, String serviceName,
                               String serviceId, String triggerCondition, String resource, long expireTime) {
        super(uuid, pkgName, openId, operationId, timeStamp, type, intentId, version, serviceName,
                serviceId, triggerCondition, resource, expireTime);
        this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    }

    /**
     * 关闭岛消息
     */
    private void cancelIsland(boolean isSendSuccess) {
        AppLog.debug(TAG, "cancelIsland");
        // Created here so the posted runnable has a handler to use; an existing handler keeps its
        // queued messages.
        if (mHandler == null) {
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed millis are multiplied by 1000, so the bounds below mean 1 s and 1.8 s of
                // real time. A click 1200 ms ago gives 1,200,000, which is in range, and a delay
                // of (1,800,000 - 1,200,000) / 1000 = 600 ms, closing the island 1.8 s after the
                // click.
                long timeGap = (System.currentTimeMillis() - mLoadingTime) * 1000L;
                AppLog.debug(TAG, "cancelIsland timeGap : " + timeGap);
                // Under 1 s the loading island has not been sent yet. At or past 1.8 s, including
                // mLoadingTime 0, which yields a huge gap, the island closes at once. Releasing
                // the handler in that branch also drops a pending LOADING_DELAY, so no loading
                // island appears afterwards.
                if (timeGap > 1000 * 1000 && timeGap < 30 * 60 * 1000) {
                    //距点击未满30分钟，延迟关闭岛消息
                    if (mHandler == null) {
                        initHandler();
                    }
                    Message message = mHandler.obtainMessage();
                    // what 2 is LOADING_MIN in initHandler, which cancels the island and releases
                    // the handler; it does not read obj.
                    message.what = 2;
                    message.obj = isSendSuccess;
                    mHandler.sendMessageDelayed(message, ((30 * 60 * 1000) - timeGap) / 1000);
                } else {
                    //直接关闭岛消息
                    IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
                    releaseHandler();
                }
            }
        });
    }

    private void fillInit() {
        // Resets per-fill state and replaces the handler, discarding any loading or close message
        // left from an earlier click.
        isShowLoading = true;
        mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    private void initHandler() {
        // Keeps an existing handler so its queued messages survive; callers can therefore invoke
        // this freely.
        if (mHandler != null) {
            return;
        }
        final int LOADING_DELAY = 1;
        final int LOADING_MIN = 2;
        final int LOADING_MAX = 3;
        // Runs on the main looper whichever thread created it.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case LOADING_DELAY:
                        AppLog.debug(TAG, "Handler: LOADING_DELAY");
                        //延迟黑岛启动
                        if (isShowLoading && mHandler != null) {
                            IslandRecviceNtManager.getInstance(mContext).sendService(CheckInRemindSceneService.this, 2, 1, null);
                            isShowLoading = false;
                            Message msg = mHandler.obtainMessage();
                            msg.what = LOADING_MAX;
                            mHandler.sendMessageDelayed(msg, 2000);
                        }
                        break;
                    case LOADING_MAX:
                        AppLog.debug(TAG, "Handler: LOADING_MAX");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    case LOADING_MIN:
                        //关闭岛消息
                        AppLog.debug(TAG, "Handler: LOADING_MIN");
                        IslandRecviceNtManager.getInstance(mContext).cancelService();
                        releaseHandler();
                        break;
                    default:
                        break;
                }
                // Returning false lets Handler.handleMessage run as well, and a plain Handler's
                // version does nothing.
                return false;
            }
        });
    }

    /**
     * 移除handler中的消息
     */
    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (null != mHandler) {
            // Removing every queued callback and message before dropping the reference stops a
            // pending LOADING_DELAY or close from firing after release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * v信跳转打卡
     */
    private void vMsgKillsJumpToClockPage(String operationId) {
        // The request carries the package, operation, intent id and intent name from the bean,
        // plus params with empty content fields and _versionFallbackPolicy 1.
        JsonObject jo = new JsonObject();
        jo.addProperty("pkgName", packageName);
        jo.addProperty("operationId", operationId);
        jo.addProperty("intentId", intentId);
        jo.addProperty("intentName", intentName);

        JsonObject JoChild = new JsonObject();
        JoChild.addProperty("contentType", "");
        JoChild.addProperty("contentInfo", "");
        JoChild.addProperty("_versionFallbackPolicy", 1);
        jo.add("params", JoChild);
        SkillRequestJson requestJson = new SkillRequestJson();
        // The rid is the literal string "rid".
        requestJson.setRid("rid");

        // HTML escaping is off, so characters such as '=' or '&' in values are written as they are
        // instead of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        requestJson.setData(jo);
        String jsonStr = gson.toJson(requestJson);
        AppLog.debug(TAG, "click request=" + jsonStr);
        final long startTime = System.currentTimeMillis();
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                .invokeSkill(jsonStr, new Bundle(), new SkillKitHelper.SkillResponses() {
                    @Override
                    public void callFailure(int code, String s) {
                        AppLog.debug(TAG, "click code=" + code + " callFailure=" + s);
                        // Only failure code 12 shows the error toast; every failure still closes
                        // the island, passing false.
                        if (code == 12) {
                            MainThreadRunner.post(() -> Toast.makeText(mContext, mContext.getResources().getString(R.string.island_copy_error_msg), Toast.LENGTH_LONG).show());
                        }
                        cancelIsland(false);
                    }

                    @Override
                    public void callSuccess(int code, Bundle bundle) {
                        AppLog.debug(TAG, "click callSuccess=" + code);
                        // status[1] from the island helper is reported as the result, together
                        // with how long the skill call took.
                        String[] status = IslandUtils.getIslandContentAndStatus(CheckInRemindSceneService.this);
                        SuggestIslandReport.reportIslandOp(CheckInRemindSceneService.this,
                                mContext.getString(R.string.v_message), status[1], mContext.getString(R.string.skill_call),
                                "click duration=" + (System.currentTimeMillis() - startTime));
                        // The skill reply is asynchronous, so if it arrives after 1 s the loading
                        // island is already showing and cancelIsland may delay the close.
                        cancelIsland(true);
                    }
                });
    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + serviceId);
        if (mHandler == null) {
            initHandler();
        }
        // Queues LOADING_DELAY (what 1) for 1 s from now; the launch paths below usually close the
        // island before it fires.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 1000);
        mLoadingTime = System.currentTimeMillis();
        // Default result label; the v-message case never reports it, and the two launch cases
        // overwrite it on every path.
        String errorNo = "activityNotFoundException";
        final long startTime = System.currentTimeMillis();
        //根据不同的app决定跳转打卡首页还是当前打卡机的打卡界面
        switch (serviceId) {
            case "100024":
            case "100025":
                // The island is closed from the skill callbacks, so a slow reply lets the loading
                // island appear.
                vMsgKillsJumpToClockPage("dlOpenAttendance");
                break;
            case "100307":
            case "100308":
                try {
                    Uri uri = Uri.parse(DINGDING_DP);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // Setting the package keeps the deep link from resolving to another app;
                    // NEW_TASK is required when starting from an application context.
                    it.setPackage("com.alibaba.android.rimet");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(it);
                    errorNo = "checkin_success";
                } catch (ActivityNotFoundException ex) {
                    AppLog.error(TAG, "not found Activity: " + ex.getMessage());
                    errorNo = "activityNotFoundException";
                } catch (Exception ex) {
                    AppLog.error(TAG, "jump fail: " + ex.getMessage());
                    errorNo = "jump_fail";
                }
                // Runs whether or not the launch succeeded, right after a synchronous
                // startActivity. Elapsed time is then normally under 1 s, so cancelIsland closes
                // the island at once and drops the pending loading message.
                cancelIsland(true);
                SuggestIslandReport.reportIslandOp(this, mContext.getString(R.string.ding_talk), errorNo,
                        "deeplink", "click duration=" + (System.currentTimeMillis() - startTime));
                break;
            case "100360":
            case "100361":
                try {
                    ComponentName componentName = new ComponentName("com.tencent.wework", WEWORK_DP);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(componentName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // If the attendance activity does not resolve, the app's main activity opens
                    // instead and the result is reported as home_success.
                    if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        ComponentName name = new ComponentName("com.tencent.wework", WEWORK_DP_HOME);
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setComponent(name);
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(home);
                        errorNo = "home_success";
                    } else {
                        mContext.startActivity(intent);
                        errorNo = "checkin_success";
                    }
                } catch (ActivityNotFoundException ex) {
                    AppLog.error(TAG, "not found Activity: " + ex.getMessage());
                    errorNo = "activityNotFoundException";
                } catch (Exception ex) {
                    AppLog.error(TAG, "jump fail: " + ex.getMessage());
                    errorNo = "jump_fail";
                }
                cancelIsland(true);
                SuggestIslandReport.reportIslandOp(this, mContext.getString(R.string.notranslate_wework), errorNo,
                        "activity", "click duration=" + (System.currentTimeMillis() - startTime));
                break;
            // An unknown serviceId launches and reports nothing, but the queued LOADING_DELAY
            // still sends the loading island at 1 s and LOADING_MAX closes it at 3 s.
            default:
                break;
        }
    }

    /**
     * 将打卡提醒转化为岛通知
     */
    @Override
    public NotificationInfo convert(int expectState, int priority, Object extra) {
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.setKind(1);
        NotificationItem categoryItem = new NotificationItem();
        categoryItem.setIcon(icon);
        notifyInfo.setCategory(categoryItem);
        notifyInfo.setBadge(this.type);
        // 6 is the badge count for the capsule; the loading branch replaces it with 3.
        notifyInfo.setBadgeCount(6);
        // Click intent keyed by uniqueId, shared by the capsule action and the card.
        PendingIntent intent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        NotificationData notificationData = new NotificationData();
        String eventInfo;
        // State 2 is what LOADING_DELAY sends; any other state builds the capsule from the icon
        // and capsuleContent set in fill.
        if (2 == expectState) {
            //Loading岛
            notifyInfo.setBadgeCount(3);
            eventInfo = IslandUtils.getIslandEventInfo(mContext.getString(R.string.loading_state),
                    null, sourceApp, packageName, requestId);
        } else {
            //打卡胶囊岛
            SpannableString spanCapsuleText = new SpannableString(capsuleContent);
            spanCapsuleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanCapsuleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // White text at size 10; AbsoluteSizeSpan with dip true treats the size as
            // density-independent pixels.
            spanCapsuleText.setSpan(new AbsoluteSizeSpan(10, true), 0, spanCapsuleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notificationData.setText(spanCapsuleText);
            // The capsule background colour is carried in the flags field.
            notificationData.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
            AppLog.debug(TAG, "capsuleContent=" + capsuleContent);
            notificationData.setContentIntent(intent);
            eventInfo = IslandUtils.getIslandEventInfo(this, sourceApp, packageName, requestId);
        }
        notifyInfo.setAction(notificationData);
        notifyInfo.setSubtitle(eventInfo);

        notifyInfo.setPinned(true);
        notifyInfo.setDismissible(false);
        notifyInfo.setTimeout(1);
        notifyInfo.setContentIntent(intent);
        notifyInfo.setLegacyTitle("attendance");
        notifyInfo.setBody(serviceId);
        notifyInfo.setColor(5);

        cardItem.setNotice(notifyInfo);

        // The card is packed into the extras of a notification tagged RECV_ISLAND, with empty
        // title and text.
        NotificationInfo notification = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));

        // Click and delete intents are also set on the notification itself, both keyed by uniqueId
        // like the card's click intent.
        notification.mContentIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        notification.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(uniqueId);
        return notification;
    }

    /**
     * 填充数据
     */
    @Override
    public void fill(ServiceFillCallback serviceFillCallback) {
        // Each serviceId pair picks its own app icon, and all three pairs use the same
        // checking_attendance text.
        switch (serviceId) {
            case "100024":
            case "100025":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.app_icon_v_chat);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.checking_attendance);
                break;
            case "100307":
            case "100308":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.app_icon_ding_talk);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.checking_attendance);
                break;
            case "100360":
            case "100361":
                icon = Icon.createWithResource("com.vivo.assistant", R.drawable.app_icon_wework);
                capsuleContent = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.checking_attendance);
                break;
            default:
                break;
        }
        // fillInit runs for every serviceId, unknown ones included, and success is reported even
        // when no icon or text was chosen.
        fillInit();
        if (serviceFillCallback != null) {
            serviceFillCallback.callbackSuccess();
        }
    }
}
