/*
 * Drives a status-island card for a meeting or scheduling suggestion through recognizing, loading,
 * result and failure states. fill resets state and a main-looper Handler. convert builds each
 * card, and its type2 == 0 branch also starts an asynchronous time extraction whose result flows
 * through message 15 into performUpdateOperation, which may switch serviceId to 100055 before
 * requesting the final card. click starts a skill and arms message 1, which shows a loading card
 * after one second and arms message 3 to cancel two seconds later. The skill callbacks go through
 * cancelIsland, which holds the result back with message 2 so a shown loading card stays up until
 * 1.8 seconds after the click. serviceId, intentId, packageName, icon and capsuleContent are
 * shared across these steps, so later cards reflect whatever earlier steps wrote.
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
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import app.notification3.NotificationFactory;
import notification3.NotificationItem;
import log.AppLog;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;
import app.util4.SymbolUtils;
import thread.MainThreadRunner;

public class MeetingSceneService extends IslandServiceBean {
    /**
     * ENDTIME and STARTTIME serve both as JSON keys in the extraction reply and as Bundle keys for
     * message 15, so renaming one changes both uses.
     */
    private static final String ENDTIME = "endTime";
    /**
     * convert's extraction callback reads params._items and uses only the first item.
     */
    private static final String ITEMS = "_items";
    private static final String PARAMS = "params";
    private static final String STARTTIME = "startTime";
    private static final String TAG = "MeetingSceneService";
    /**
     * Capsule text that convert picks by serviceId and reuses as the normal card's title; service
     * ids without a case leave the previous value in place.
     */
    private String capsuleContent;
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    /**
     * Set by fill for the two meeting ids and replaced in convert on every non-recognizing card.
     */
    private Icon icon;
    /**
     * Stays true until message 1 shows the loading card, so loading goes out at most once per fill
     * cycle; fillInit sets it back to true.
     */
    private boolean isShowLoading;
    /**
     * Runs on the main looper and is null after releaseHandler; click, cancelIsland and fillInit
     * recreate it on demand. It is volatile so a write on one thread is seen by the skill
     * callbacks and handler code.
     */
    private volatile Handler mHandler;
    /**
     * Millisecond timestamp of the last click, 0 until then; cancelIsland measures the loading
     * time from it.
     */
    private long mLoadingTime;

    @Override
    public void fill(final ServiceFillCallback callback) {
        AppLog.debug(TAG, "serviceId : " + this.serviceId);
        // Only the two meeting ids get the assistant icon here; 100055 keeps its current icon
        // until convert sets one.
        switch (this.serviceId) {
            case "100560":
            case "100561":
                this.icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_assistant_icon);
                break;
            default:
                break;
        }
        // convert's extraction callback posts to mHandler without creating it, so it relies on
        // this step having run first.
        fillInit();
        if (callback != null) {
            callback.callbackSuccess();
        }
    }

    @Override
    public void click() {
        AppLog.debug(TAG, "click serviceId=" + this.serviceId);
        // A previous result may have released the handler, so it is recreated before the loading
        // timer is armed.
        if (this.mHandler == null) {
            initHandler();
        }
        Message message = this.mHandler.obtainMessage();
        // Message 1 fires after 1000 ms and shows the loading card only if no result has released
        // the handler first.
        message.what = 1;
        this.mHandler.sendMessageDelayed(message, 1000);
        this.mLoadingTime = System.currentTimeMillis();
        // 100055 runs the calendar skill and the two meeting ids run the other skill. Any other id
        // arms the timer but calls no skill, so message 3 later cancels the island.
        switch (this.serviceId) {
            case "100055":
                clickSkillExecute(false);
                break;
            case "100560":
            case "100561":
                clickSkillExecute(true);
                break;
            default:
                break;
        }
    }

    private void clickSkillExecute(final boolean isClickError) {
        AppLog.debug(TAG, "skillParams : " + this.skillParams);
        final long startTime = System.currentTimeMillis();
        // These writes replace the bean's intentId and packageName, which convert later shows in
        // the card title and event info, including on a failure card.
        if (isClickError) {
            this.intentId = "010807010000";
            this.packageName = "com.vivo.ai.gptagent";
        } else {
            this.intentId = "010703010000";
            this.packageName = "com.evmerel.calendar";
        }
        String skillRequestParam = SkillRequestParamUtil.getSkillRequestParam(this.skillParams, this.packageName, isClickError ? "atomicPassword" : "intentCreateMultiSchedule", this.intentId, this.intentName, Long.valueOf(5000L));
        SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeSkill(skillRequestParam, new Bundle(), new SkillKitHelper.SkillResponses() {
            @Override
            public void callSuccess(int code, Bundle bundle) {
                AppLog.debug(MeetingSceneService.TAG, "click callSuccess=" + code);
                // Duration counts from just before the request was built; a reply 700 ms later
                // reports "click duration=700".
                String duration = String.valueOf(System.currentTimeMillis() - startTime);
                // Index 0 holds the island content and index 1 its status, passed to the report in
                // that order.
                String[] islandContentAndStatus = IslandUtils.getIslandContentAndStatus(MeetingSceneService.this);
                MeetingSceneService meetingSceneService = MeetingSceneService.this;
                String str = islandContentAndStatus[0];
                String str2 = islandContentAndStatus[1];
                SuggestIslandReport.reportIslandOp(meetingSceneService, str, str2, MeetingSceneService.this.mContext.getString(R.string.skill_call), "click duration=" + duration);
                // Success always ends in cancelIsland(true), which removes the island once the
                // minimum loading time has passed.
                cancelIsland(true);
            }

            @Override
            public void callFailure(int code, String msg) {
                AppLog.debug(MeetingSceneService.TAG, "click code=" + code + " callFailure=" + msg);
                // Only code 12 also shows a toast. Every failure then delivers the failure
                // result. Toast is posted to the main thread because it needs a
                // looper.
                if (code == 12) {
                    MainThreadRunner.post(() -> Toast.makeText(MeetingSceneService.this.mContext, MeetingSceneService.this.mContext.getResources().getString(R.string.island_copy_error_msg), 1).show());
                }
                cancelIsland(false);
            }
        });
    }

    /**
     * Delivers the click result on the main thread, holding it back if the loading card has been
     * up for less than its minimum time.
     */
    private void cancelIsland(final boolean isSendSuccess) {
        AppLog.debug(TAG, "cancelIsland");
        if (this.mHandler == null) {
            initHandler();
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed milliseconds are multiplied by 1000, so in this scale the bounds below
                // stand for 1 s (1,000,000) and 1.8 s (1,800,000).
                long timeGap = (System.currentTimeMillis() - MeetingSceneService.this.mLoadingTime) * 1000L;
                AppLog.debug(MeetingSceneService.TAG, "cancelIsland timeGap : " + timeGap);
                // At or under 1 s the loading card has normally not been shown yet, so the result
                // goes out at once and releaseHandler drops the pending message 1. At 1.8 s or
                // more the loading card has been up long enough.
                if (timeGap <= 1000000 || timeGap >= 1800000) {
                    MeetingSceneService.this.handleClickResult(isSendSuccess);
                    return;
                }
                // Checked again inside the runnable because the handler can be released between
                // posting and running.
                if (MeetingSceneService.this.mHandler == null) {
                    MeetingSceneService.this.initHandler();
                }
                Message message = MeetingSceneService.this.mHandler.obtainMessage();
                message.what = 2;
                message.obj = Boolean.valueOf(isSendSuccess);
                // Example: a reply 1200 ms after the click gives timeGap 1,200,000 and a delay of
                // (1,800,000 − 1,200,000) / 1000 = 600 ms, so the result lands at 1.8 s.
                MeetingSceneService.this.mHandler.sendMessageDelayed(message, (1800000 - timeGap) / 1000);
            }
        });
    }

    /**
     * On failure the island is replaced by the failure card; on success the service is cancelled.
     * Either way the handler and its queue are dropped, which also stops a pending message 3 from
     * cancelling again.
     */
    private void handleClickResult(boolean isSendSuccess) {
        AppLog.debug(TAG, "handleClickResult");
        if (!isSendSuccess) {
            // contentMode 1 with a non-zero type2 selects the failure layout in convert.
            NotificationInfo notificationInfo = convert(1, 1, null);
            NotificationUtils notificationUtils = new NotificationUtils(this.mContext);
            if (notificationInfo != null) {
                notificationInfo.mNotificationId = 100;
                notificationInfo.mBusinessType = "RECV_ISLAND";
                notificationInfo.mSceneType = 1;
                notificationUtils.sendNotification(notificationInfo);
            }
        } else {
            IslandRecviceNtManager.getInstance(this.mContext).cancelService();
        }
        releaseHandler();
    }

    /**
     * type2 == 0 gives the recognizing card and starts time extraction. Any other type2 gives a
     * card whose layout contentMode chooses: 2 for loading, 1 for failure, anything else for the
     * normal capsule. params is not read.
     */
    @Override
    public NotificationInfo convert(int contentMode, int type2, Object params) {
        if (type2 == 0) {
            CardItem cardItem = new CardItem();
            cardItem.setPriority(0);
            cardItem.setEnabled(true);
            NotifyInfo info = new NotifyInfo();
            info.setBadge(this.type);
            info.setKind(1);
            NotificationItem category = new NotificationItem();
            category.setIcon(this.icon);
            category.setTitle(this.mContext.getString(R.string.island_recognizing_text));
            info.setCategory(category);
            info.setBadgeCount(3);
            info.setAction(new NotificationData());
            // The reply comes later through callResult, after this method has already returned the
            // recognizing card.
            String request = SkillRequestParamUtil.getSkillRequestTimeParam(this.skillParams);
            final long currentTime = System.currentTimeMillis();
            SkillKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).invokeExtractIntention(request, new Bundle(), new SkillKitHelper.ExtractIntentionResponses() {
                @Override
                public void callResult(int code, String result) {
                    AppLog.debug(MeetingSceneService.TAG, "callResult code:" + code + ",result:" + result);
                    // Both times default to the moment extraction started. A failed or malformed
                    // reply therefore yields a zero-length window around now, and
                    // performUpdateOperation keeps the current serviceId.
                    long startTime = currentTime;
                    long endTime = currentTime;
                    // Only code 200 is parsed. A missing params, _items, empty array or either
                    // time key leaves the defaults; a parse error is logged, and any time already
                    // read before it stays.
                    if (200 == code) {
                        try {
                            JsonObject scheduleResponseObj = new GsonBuilder().disableHtmlEscaping().create().fromJson(result, JsonObject.class);
                            if (scheduleResponseObj.has(MeetingSceneService.PARAMS)) {
                                JsonObject params = scheduleResponseObj.get(MeetingSceneService.PARAMS).getAsJsonObject();
                                if (params.has(MeetingSceneService.ITEMS)) {
                                    JsonArray items = params.getAsJsonArray(MeetingSceneService.ITEMS);
                                    if (items.size() > 0) {
                                        JsonObject item = items.get(0).getAsJsonObject();
                                        if (item.has(MeetingSceneService.STARTTIME) && item.has(MeetingSceneService.ENDTIME)) {
                                            startTime = item.get(MeetingSceneService.STARTTIME).getAsLong();
                                            endTime = item.get(MeetingSceneService.ENDTIME).getAsLong();
                                            AppLog.debug(MeetingSceneService.TAG, "currentTime : " + currentTime + ", startTime : " + startTime + ", endTime : " + endTime);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLog.error(MeetingSceneService.TAG, "callResult=" + e.getMessage());
                        }
                    }
                    // keep the recognizing state visible for at least 1.5 seconds
                    long updateDelay = 1500 - (System.currentTimeMillis() - currentTime);
                    // Example: a reply after 400 ms posts message 15 with an 1100 ms delay, while
                    // a reply after 2 s updates at once on this callback's thread.
                    if (updateDelay > 0) {
                        Message message = MeetingSceneService.this.mHandler.obtainMessage();
                        message.what = 15;
                        Bundle bundle = new Bundle();
                        // The times travel in the message Bundle and are read back in the
                        // handler's case 15.
                        bundle.putLong(MeetingSceneService.STARTTIME, startTime);
                        bundle.putLong(MeetingSceneService.ENDTIME, endTime);
                        message.setData(bundle);
                        MeetingSceneService.this.mHandler.sendMessageDelayed(message, updateDelay);
                    } else {
                        MeetingSceneService.this.performUpdateOperation(startTime, endTime);
                    }
                }
            });
            info.setSubtitle(IslandUtils.getIslandEventInfo(this, this.sourceApp, this.packageName, this.requestId));
            info.setPinned(true);
            info.setDismissible(false);
            info.setTimeout(2);
            info.setTitle(this.packageName);
            info.setLegacyTitle("schedule");
            info.setBody(this.serviceId);
            info.setColor(5);
            cardItem.setNotice(info);
            // The card is wrapped into an island bundle, and the delete intent is made from
            // uniqueId.
            NotificationInfo info2 = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem));
            info2.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(this.uniqueId);
            return info2;
        }
        // performUpdateOperation may already have switched serviceId to 100055, which makes this
        // pick the agenda icon and text instead of a meeting one.
        switch (this.serviceId) {
            case "100055":
                AppLog.debug(TAG, "convert CREATESCHEDULE");
                Icon createSymbolIcon = SymbolUtils.createSymbolIcon(this.mContext, 1049038, Color.parseColor("#EF5F5A"), 16, 500, R.drawable.island_agenda_icon, 20, 20, 1040164004);
                this.icon = createSymbolIcon;
                this.capsuleContent = this.mContext.getString(R.string.island_new_agenda);
                break;
            case "100560":
                this.icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_wemeet_icon);
                this.capsuleContent = this.mContext.getString(R.string.island_join_meeting);
                break;
            case "100561":
                this.icon = Icon.createWithResource("com.vivo.assistant", R.drawable.island_dd_icon);
                this.capsuleContent = this.mContext.getString(R.string.island_join_meeting);
                break;
            default:
                break;
        }
        CardItem cardItem2 = new CardItem();
        cardItem2.setPriority(1);
        cardItem2.setEnabled(true);
        NotifyInfo info3 = new NotifyInfo();
        info3.setBadge(this.type);
        info3.setKind(1);
        NotificationItem category2 = new NotificationItem();
        category2.setIcon(this.icon);
        info3.setCategory(category2);
        info3.setBadgeCount(6);
        NotificationData notificationData = new NotificationData();
        info3.setTimeout(1);
        // One pending intent made from uniqueId is attached to the card and to the returned
        // notification, and also to the capsule in the normal layout.
        PendingIntent pendingIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(this.uniqueId);
        if (2 == contentMode) {
            // Loading layout puts no text or intent on the action, and the badge count goes back
            // to 3.
            info3.setSubtitle(IslandUtils.getIslandEventInfo(this.mContext.getString(R.string.loading_state), null, this.sourceApp, this.packageName, this.requestId));
            info3.setBadgeCount(3);
        } else if (1 == contentMode) {
            // Failure layout shows the failure text and icon on the action, with badge count 4.
            info3.setSubtitle(IslandUtils.getIslandEventInfo(this.mContext.getString(R.string.operation_fail), null, this.sourceApp, this.packageName, this.requestId));
            info3.setBadgeCount(4);
            SpannableString spannableString = new SpannableString(this.mContext.getString(R.string.island_address_car_fail));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; -1 is opaque white, and
            // AbsoluteSizeSpan(10, true) sets 10 dp, both over the whole text.
            spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), 33);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), 33);
            notificationData.setText(spannableString);
            notificationData.setIcon(Icon.createWithResource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), R.drawable.island_fail_icon));
        } else {
            // Normal layout shows capsuleContent in white at 10 dp on the capsule color and makes
            // the capsule clickable.
            info3.setSubtitle(IslandUtils.getIslandEventInfo(this, this.sourceApp, this.packageName, this.requestId));
            SpannableString spannableString2 = new SpannableString(this.capsuleContent);
            spannableString2.setSpan(new ForegroundColorSpan(-1), 0, spannableString2.length(), 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString2.length(), 33);
            notificationData.setTitle(spannableString2);
            notificationData.setColor(this.mContext.getColor(R.color.island_Capsule_background_color));
            notificationData.setContentIntent(pendingIntent);
        }
        AppLog.debug(TAG, "capsuleContent=" + this.capsuleContent);
        info3.setAction(notificationData);
        info3.setContentIntent(pendingIntent);
        info3.setPinned(true);
        info3.setDismissible(false);
        info3.setTitle(this.packageName);
        info3.setLegacyTitle("schedule");
        info3.setBody(this.serviceId);
        info3.setColor(5);
        cardItem2.setNotice(info3);
        NotificationInfo info4 = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "", IslandBundleCreator.createIslandItem(cardItem2));
        info4.mContentIntent = pendingIntent;
        info4.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeDeletePendingIntent(this.uniqueId);
        return info4;
    }

    /**
     * Starts in the same state that fillInit restores, but with no handler until fill or click
     * creates one.
     */
    public MeetingSceneService(String uniqueId, String mBusinessType, String mSourceApp, String mPackageName, long mCreateTime, int mSceneType, String mRequestId, int mCategory, String mServiceId, String mSkillParams, String mIntentId, String mIntentName, long mTimeOut) {
        super(uniqueId, mBusinessType, mSourceApp, mPackageName, mCreateTime, mSceneType, mRequestId, mCategory, mServiceId, mSkillParams, mIntentId, mIntentName, mTimeOut);
        this.isShowLoading = true;
        this.mLoadingTime = 0;
        this.mHandler = null;
    }

    /**
     * Begins a fresh display cycle. It drops any messages left from an earlier cycle before
     * creating a new handler, so a stale message 1, 2 or 3 cannot act on the new card.
     */
    private void fillInit() {
        this.isShowLoading = true;
        this.mLoadingTime = 0;
        releaseHandler();
        initHandler();
    }

    /**
     * Creates the handler only when none exists, so repeated calls keep one handler and its queue.
     * Message codes: 1 shows loading, 2 delivers a held click result, 3 gives up after loading, 15
     * applies extracted meeting times.
     */
    private void initHandler() {
        if (this.mHandler == null) {
            this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int i = msg.what;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 15) {
                                    AppLog.debug(MeetingSceneService.TAG, "Handler: RECONIZING");
                                    Bundle bundle = msg.getData();
                                    long startTime = bundle.getLong(MeetingSceneService.STARTTIME);
                                    long endTime = bundle.getLong(MeetingSceneService.ENDTIME);
                                    MeetingSceneService.this.performUpdateOperation(startTime, endTime);
                                }
                            } else {
                                AppLog.debug(MeetingSceneService.TAG, "Handler: LOADING_MAX");
                                IslandRecviceNtManager.getInstance(MeetingSceneService.this.mContext).cancelService();
                                MeetingSceneService.this.releaseHandler();
                            }
                        } else {
                            AppLog.debug(MeetingSceneService.TAG, "Handler: LOADING_MIN");
                            MeetingSceneService.this.handleClickResult(((Boolean) msg.obj).booleanValue());
                        }
                    } else {
                        AppLog.debug(MeetingSceneService.TAG, "Handler: LOADING_DELAY");
                        // isShowLoading lets the loading card go out once, and the null check
                        // skips it if the handler was released meanwhile.
                        if (MeetingSceneService.this.isShowLoading && MeetingSceneService.this.mHandler != null) {
                            IslandRecviceNtManager.getInstance(MeetingSceneService.this.mContext).sendService(MeetingSceneService.this, 2, 1, null);
                            MeetingSceneService.this.isShowLoading = false;
                            Message loadingMaxMsg = MeetingSceneService.this.mHandler.obtainMessage();
                            loadingMaxMsg.what = 3;
                            // If no result arrives within 2 s of the loading card, which is 3 s
                            // after the click, message 3 cancels the island. A result in time
                            // releases the handler, which removes this message.
                            MeetingSceneService.this.mHandler.sendMessageDelayed(loadingMaxMsg, 2000);
                        }
                    }
                    // Returning false lets Handler.handleMessage run too, which does nothing for a
                    // plain Handler.
                    return false;
                }
            });
        }
    }

    /**
     * Removes every pending message before dropping the handler; callers recreate it on demand.
     */
    private void releaseHandler() {
        AppLog.debug(TAG, "releaseHandler");
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }

    /**
     * Decides between joining the meeting and creating a schedule, then requests the final card
     * with contentMode 3, which convert treats as the normal capsule layout.
     */
    private void performUpdateOperation(long startTime, long endTime) {
        long currentTime2 = System.currentTimeMillis();
        // fall back to creating a schedule when now is more than 15 minutes outside the meeting
        if (startTime - 900000 > currentTime2 || currentTime2 > endTime + 900000) {
            AppLog.debug(TAG, "CREATESCHEDULE, 900000, currentTime2:" + currentTime2);
            // Example: a meeting starting 20 minutes from now puts startTime − 900000 five minutes
            // ahead of now, so serviceId becomes 100055; one starting in 10 minutes keeps its
            // meeting id.
            this.serviceId = "100055";
        }
        // The serviceId change stays on the bean, so a later click on this island runs the
        // calendar skill.
        IslandRecviceNtManager.getInstance(this.mContext).sendService(this, 3, 1, null);
    }
}
