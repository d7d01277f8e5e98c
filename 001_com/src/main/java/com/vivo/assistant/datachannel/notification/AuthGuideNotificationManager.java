/*
 * Decides whether to show a once-a-day notification asking the user to authorize the flight and/or
 * train services, then builds and posts it; it also posts a separate, capped offline notice for
 * the railway account. getNotificationType looks at pending flight and train cards and at bind
 * state, waiting up to five seconds on an asynchronous SDK query, and returns a guide type code or
 * FAIL. notifyGuide passes that code through a daily limit, the status-bar card setting and
 * per-service offline flags before createGuideNotification maps it to texts, a tap target from
 * createContentIntent and an exposure report. The last posted guide is kept as JSON in a key-value
 * store, and hasSendNotificationToday reads it back to enforce the daily limit. The offline notice
 * keeps its own per-openId counter and timestamp in the same store, and all posting goes through
 * sendNotification and NotificationInfoFactory.
 */
package com.vivo.assistant.datachannel.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FtBuild;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.res.R;

import telvavia.CardManagerImpl;
import railway.sdk.SydeToSdk;
import datacallback.RailwayStateCallback;
import logging.AssistantLog;
import app.notification5.NotificationTimeUtils;
import app.notification5.NotificationUtils;
import app.offline.OfflineHelper;
import app.calendar2.ComponentUtils;
import railway.RailwaySdk;
import app.train.card.PushNotificationReport;
import app.flight.store.KvStorageManager;
import train.sdk.api.StateCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AuthGuideNotificationManager {

    private static final String TAG = "AuthGuideNotificationManager";

    /**
     * Returned by getNotificationType when no guide should be shown; notifyGuide posts nothing for
     * it.
     */
    private static final int FAIL = -1;
    private static final int TYPE_UN_AUTH_FLIGHT_TRAIN = 1;//航旅和火车均未授权
    private static final int TYPE_UN_AUTH_FLIGHT = 2;//航旅未授权
    private static final int TYPE_UN_AUTH_TRAIN = 3;//火车未授权
    private static final int TYPE_UN_AUTH_CHINA_TRAIN = 4;//12306未授权
    private static final int TYPE_UN_AUTH_FLIGHT_CHINA_TRAIN = 5;//航旅和12306均未授权
    /**
     * Broadcast actions for tapping the flight-only or train-only guide; createContentIntent picks
     * one by type.
     */
    private static final String ACTION_FLIGHT_EDIT = "com.viov.intelliengine.norsabex_flight_auth_jump";
    private static final String ACTION_HELPER_EDIT = "com.viov.intelliengine.remind_train_auth_jump";
    /**
     * Guide notification id. cancelGuideNotification cancels this same id (1001), and the offline
     * notice uses 1002, so the two never replace each other.
     */
    private static final int NOTIFY_ID_TRAIN_GUIDE = 1001;
    /**
     * Shared by every PendingIntent built here. FLAG_CANCEL_CURRENT drops any earlier
     * PendingIntent with request code 0 and a matching intent, so the newest extras such as
     * create_type take effect. FLAG_IMMUTABLE stops the receiver from filling in fields.
     */
    private static final int PENDING_INTENT_FLAGS = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
            | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT;
    /**
     * Reset to false at the start of each getNotificationType call, written from the SDK callbacks
     * and read after the latch. It is atomic so a write from the callback thread is seen by the
     * waiting caller.
     */
    public AtomicBoolean authBound = new AtomicBoolean(false);
    public NotificationUtils notifier;
    public Context context;
    /**
     * Persistent store for the last guide record, the per-openId offline counters and timestamps,
     * and the send-now flag.
     */
    public KvStorageManager.KvStore log;
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile AuthGuideNotificationManager instance;

    /**
     * Key prefixes completed with an openId, so each account gets its own timestamp and counter,
     * e.g. the prefix followed by "u1".
     */
    private static final String  NOTIFICATION_GT_OFFLINE_AUTHORIZATION = "notification_gt_offline_time_not_12306_authorization_";
    private static final String  NOTIFICATION_GT_OFFLINE_MAXNUMBER_AUTHORIZATION = "notification_gt_offline_number_not_12306_authorization_";
    private static final String KEY_SEND_IT_NOW_GT_OFFLINE_NOTIFY_NOT_12306_AUTHORIZATION = "isSendItNowGtOfflineNotifyNot12306Authorization";
    /**
     * Cap on offline notices per openId; isGtOfflineNotifyAllowed refuses once the stored counter
     * reaches it.
     */
    private static final int NOTIFICATION_GT_OFFLINE_MAX_NUMBER = 3;

    /**
     * Lazily creates the single instance. Only the context from the first call is used; later
     * arguments are ignored.
     */
    public static AuthGuideNotificationManager getInstance(Context context){
        if (instance == null) {
            synchronized (AuthGuideNotificationManager.class) {
                if (instance == null) {
                    instance = new AuthGuideNotificationManager(context);
                }
            }
        }
        return instance;
    }

    public AuthGuideNotificationManager(Context context){
        // Keeps the application context so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        log = KvStorageManager.getStore("AuthGuideNotificationManager");
        notifier = new NotificationUtils(this.context);
    }

    /**
     * Posts the guide for a type already chosen and records it. An empty sceneName posts and
     * records nothing.
     */
    public void createGuideNotification(String sceneName,int type,String source){
        if(TextUtils.isEmpty(sceneName)){
            return;
        }
        String title;
        String content;
        String report;
        // Maps type codes 1 to 5 to a title, a text and a comma-separated package list for the
        // exposure report. Any other value, FAIL included, falls through to the same texts as type
        // 3.
        if(type == 1){
            title = context.getString(R.string.notify_title_un_auth_flight_and_train);
            content = context.getString(R.string.notify_content_un_auth_flight_train_big_icon);
            report = "com.norsabex.android.msky.app,com.telsalia.ilife";
        }else if(type == 2){
            title = context.getString(R.string.notify_title_un_auth_flight);
            content = context.getString(R.string.notify_content_un_auth_flight_big_icon);
            report = "com.norsabex.android.msky.app";
        }else if(type == 3){
            title = context.getString(R.string.bind_crgecent_tips);
            content = context.getString(R.string.notify_content_un_auth_train_big_icon);
            report = "com.telsalia.ilife";
        }else if(type == 4){
            title = context.getString(R.string.notify_title_un_auth_china_train);
            content = context.getString(R.string.notify_content_un_auth_train);
            report = "com.MobileTicket";
        }else if(type == 5){
            title = context.getString(R.string.notify_title_un_auth_flight_china_train);
            content = context.getString(R.string.notify_content_un_auth_flight_train);
            report = "com.norsabex.android.msky.app,com.MobileTicket";
        }else{
            title = context.getString(R.string.bind_crgecent_tips);
            content = context.getString(R.string.notify_content_un_auth_train_big_icon);
            report = "com.telsalia.ilife";
        }
        PendingIntent contentIntent = createContentIntent(sceneName, type, source);
        NotificationInfo info = NotificationInfoFactory.buildSimple("AUTH_GUIDE", title, content);
        // Posted under id 1001, so a new guide replaces any guide still on screen.
        sendNotification(1, "AUTH_GUIDE", NOTIFY_ID_TRAIN_GUIDE, info, contentIntent);
        // The record stores the notification's own mWhen, so the daily check compares against the
        // time this guide was built.
        AuthGuideInfo guideInfo = new AuthGuideInfo.Builder().setSceneFrom(sceneName).
                setNotificationType(type).setNotifyTime(info.mWhen).build();
        // Exposure is reported as "common" during do-not-disturb hours and as "float" otherwise.
        if (NotificationTimeUtils.isDoNotDisturbTime()) {
            PushNotificationReport.reportPushNotificationExposure(report,"common",source);
        } else {
            PushNotificationReport.reportPushNotificationExposure(report,"float",source);
        }
        // Written after posting so that hasSendNotificationToday blocks a second guide on the same
        // calendar day.
        writeNotificationTime(guideInfo);
        AssistantLog.d(TAG, "createGuideNotification info:" + guideInfo+",mWhen : "+info.mWhen+",doNotDisturbTime: "+ NotificationTimeUtils.isDoNotDisturbTime());
    }

    /**
     * Synchronized so concurrent writers do not interleave. Each call overwrites the single stored
     * record, so only the latest guide is remembered, and empty JSON leaves the previous record in
     * place.
     */
    public synchronized void writeNotificationTime(AuthGuideInfo info){
        String json = GsonTool.toJson(info);
        AssistantLog.d(TAG, "writeNotificationTimeToMKv is:" + json);
        if (!TextUtils.isEmpty(json)) {
            log.putString("lastNotificationTimeInfo", json);
        }
    }

    /**
     * Chooses which guide to show, or FAIL, and blocks the calling thread for up to five seconds
     * while the train bind state is queried. It returns FAIL when there are no flight or train
     * cards, or when both sides are bound; the branches below trace the other cases.
     */
    public int getNotificationType(){
        //判断航旅是否绑定
        final boolean norsabexBind;
        // Bind state cached before the query, compared with the fresh result to detect a
        // first-time bind.
        final boolean boundBefore;
        // Kept when flight cards exist and the flight side is unbound. Example: flight cards
        // present, no train cards, norsabexBind false gives 2.
        int state = TYPE_UN_AUTH_FLIGHT;//通知态，默认航旅有行程
        //查询航班和火车卡片
        CardManagerImpl cardManager = CardManagerImpl.getInstance();
        final List<?> flightBeanList = cardManager.getCards(1, 2, "FLIGHT");
        final List<?> trainBeanList = CardManagerImpl.getInstance().getCards(1, 2, "TRAIN");
        AssistantLog.d(TAG, "flightBeanList size:" + flightBeanList.size() + ",trainBeanList size:" + trainBeanList.size());
        // Cleared so a bound result from an earlier call cannot leak into this one. A failure
        // callback or a timeout leaves it false.
        authBound.set(false);
        if (flightBeanList.isEmpty() && trainBeanList.isEmpty()) {//卡片为空
            AssistantLog.d(TAG, "cardList is empty,so not need send notification");
            return FAIL;
        } else {
            norsabexBind = NorsabexSdk.isNorsabexBind();//is flight authed
            // A ROM support type of 1 or 3 sends the train query through SydeToSdk; any other
            // value uses RailwaySdk.
            boolean is12306 = (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1 ||
            SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3);
            final CountDownLatch latch = new CountDownLatch(1);
            try {
                if (is12306) {
                    boundBefore = SydeToSdk.isSydeToBound();
                    SydeToSdk.querySydeToBindState(new RailwayStateCallback() {
                        @Override
                        public void callbackState(boolean sydeToBind, String phone) {
                            AssistantLog.d(TAG, "SydeTo is:" + norsabexBind + ",SydeToBind is:" + sydeToBind);
                            // Keeps the SDK's cached bind state in step with the result just
                            // queried.
                            SydeToSdk.updateSydeToBindState(sydeToBind);
                            // Only a change from unbound to bound sets the business state; an
                            // account that was already bound leaves it untouched.
                            if (!boundBefore && sydeToBind) {
                                RailwaySdk.setBusinessState(1);
                            }
                            AuthGuideNotificationManager.this.authBound.set(sydeToBind);
                            latch.countDown();
                        }

                        @Override
                        public void callbackFailure(String s) {
                            AssistantLog.d(TAG, "callbackFailure is:" + s);
                            latch.countDown();
                        }
                    });
                } else {
                    RailwaySdk.queryBindState(new StateCallback() {
                        @Override
                        public void callbackState(boolean railwayBind, String phone) {
                            AssistantLog.d(TAG, "norsabexBind is:" + norsabexBind + ",railwayBind is:" + railwayBind);
                            // Mirrors the queried bind state into the background-sync setting.
                            RailwaySdk.setBackgroundSync(railwayBind);//update isBackgroundSync
                            AuthGuideNotificationManager.this.authBound.set(railwayBind);
                            latch.countDown();
                        }

                        @Override
                        public void callbackFailure(String s) {
                            AssistantLog.d(TAG, "callbackFailure is:" + s);
                            latch.countDown();
                        }
                    });
                }
                // Waits at most five seconds for either callback. If none arrives in time, the
                // method goes on with authBound still false, so the train side counts as unbound.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Only an interruption falls back to the SDKs' cached bind state, using the same
                // ROM check as above.
                if(SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1 ||
                        SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3){
                    authBound.set(SydeToSdk.isSydeToBound());
            }else{
                    authBound.set(RailwaySdk.isRailwayBind());
                }
                AssistantLog.error(TAG, "getGuideNotificationType countdown timeout,set:"+authBound.get() + "," + e.getMessage());
            }
            if (norsabexBind && authBound.get()) {
                AssistantLog.d(TAG, "flight and train authed,so not need send notification");
                return FAIL;//航旅行程和12306均已绑定
            } else {//航旅行程和12306任意一个未绑定
                // An empty flight list means train cards exist, because the all-empty case
                // returned earlier. With the train side unbound the result is 4 on the SydeTo path
                // and 3 otherwise, e.g. is12306 true gives 4.
                if (flightBeanList.isEmpty()){//train能查到数据且未绑定
                    if (!authBound.get()){
                        state = is12306 ? TYPE_UN_AUTH_CHINA_TRAIN : TYPE_UN_AUTH_TRAIN;
                    }else {
                        state = FAIL;
                    }

                } else if (!trainBeanList.isEmpty()){//两者都能查到数据

                    AssistantLog.d(TAG, "flight and train cardList is not empty");
                    if (!norsabexBind && !authBound.get()){//航旅和12306都没有绑定
                        // Both sides have cards and neither is bound, so a coin flip picks the
                        // flight guide 2 or the train guide (4 or 3). Repeated calls can
                        // alternate.
                        boolean randomBool = new Random().nextBoolean();
                        state = is12306 ? randomBool ? TYPE_UN_AUTH_FLIGHT : TYPE_UN_AUTH_CHINA_TRAIN :
                                randomBool ? TYPE_UN_AUTH_FLIGHT : TYPE_UN_AUTH_TRAIN;
                    }else {//任意一个已绑定
                        // Not both services are bound, so norsabexBind means the train side is the
                        // unbound one. Otherwise state keeps the flight default.
                        if (norsabexBind){
                            state = is12306 ? TYPE_UN_AUTH_CHINA_TRAIN : TYPE_UN_AUTH_TRAIN;
                        }

                    }
                }else {//flightBeanList不为空，train为空
                    // Only flight cards exist. A bound flight side needs no guide; otherwise the
                    // default 2 stands.
                    if(norsabexBind){
                        state = FAIL;
                    }
                }
            }
        }
        AssistantLog.d(TAG, "resultType is:" + state);
        return state;
    }

    /**
     * Builds the tap target. Types 1 and 5 open the authorization management screen with both
     * modules highlighted. Type 2 broadcasts ACTION_FLIGHT_EDIT, type 4 opens the assistant deep
     * link, and type 3 and every other value broadcast ACTION_HELPER_EDIT.
     */
    @SuppressLint("WrongConstant")
    @NonNull //三个服务的不同显示
    public final PendingIntent createContentIntent(String sceneName, int type, String source) {
        //通知显示界面
        PendingIntent contentIntent = null;
        Intent notificationIntent = new Intent();
        // Same ROM check as getNotificationType: a support type of 1 or 3 gives
        // "permission_railroad", and any other value gives "permission_crgecent".
        String modularId = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1 ||
                SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3 ?
                "permission_railroad" : "permission_crgecent";
        if (type == TYPE_UN_AUTH_FLIGHT_TRAIN || type == TYPE_UN_AUTH_FLIGHT_CHINA_TRAIN) {
            // Example: on the SydeTo path the highLight extra is
            // "permission_railroad&permission_norsabex".
            String highlight = modularId + "&permission_norsabex";
            notificationIntent.setAction("com.vivo.motionrecognition.aiscence.authorization.management");
            // NEW_TASK is needed to start an activity from a non-Activity context, and CLEAR_TASK
            // makes the screen start in a fresh task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationIntent.putExtra("highLight", highlight);
            notificationIntent.putExtra("enter_from", "push");
            notificationIntent.putExtra("service_type", "2");
            notificationIntent.putExtra("create_type",source);
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PENDING_INTENT_FLAGS);
        } else if (type == TYPE_UN_AUTH_FLIGHT) {
            notificationIntent.setAction(ACTION_FLIGHT_EDIT);
            notificationIntent.putExtra("sceneName",sceneName);
            notificationIntent.putExtra("create_type",source);
            contentIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PENDING_INTENT_FLAGS);
        }else if(type == TYPE_UN_AUTH_CHINA_TRAIN){
            Uri uri = Uri.parse("assistant://com.vivo.assistant/authorization?&to=authorization_12306&from=push_assistant");
            notificationIntent.putExtra("create_type",source);
            notificationIntent.setAction(Intent.ACTION_VIEW);
            notificationIntent.setData(uri);
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PENDING_INTENT_FLAGS);
        }else {
            notificationIntent.setAction(ACTION_HELPER_EDIT);
            notificationIntent.putExtra("sceneName",sceneName);
            notificationIntent.putExtra("create_type",source);
            contentIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PENDING_INTENT_FLAGS);
        }
        return contentIntent;
    }

    /**
     * Synchronized so the allow check and the counter increment act as one step. Two callers for
     * the same openId therefore cannot both pass at count 2 and post twice. Returns whether a
     * notice was posted.
     */
    public synchronized boolean sendGtOfflineNotification(String openId) {
        boolean allowUpdate = isGtOfflineNotifyAllowed(openId);
        if (allowUpdate) {
            String title = context.getString(R.string.china_railway_jixun_offline_notify_title);
            String content = context.getString(R.string.railway_suspended_notify_content);
            String FROM_NAME = "AUTH_GUIDE";
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.gt.offline.notice");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT means this PendingIntent replaces any
            // earlier one for the same action.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PENDING_INTENT_FLAGS);
            NotificationInfo info = NotificationInfoFactory.buildBigText(FROM_NAME, title, content,
                    new Notification.BigTextStyle().bigText(content));
            // Id 1002, one above the guide, so the offline notice and the guide can be shown side
            // by side.
            sendNotification(1, FROM_NAME, NOTIFY_ID_TRAIN_GUIDE + 1, info, contentIntent);
            // The openId already passed the empty check, so getGtOfflineNumber returns the stored
            // count (0 if none) and never -1 here. Example: 2 stored means 3 is written, after
            // which isGtOfflineNotifyAllowed refuses.
            int hintNumber = getGtOfflineNumber(openId) + 1;
            log.putInt(NOTIFICATION_GT_OFFLINE_MAXNUMBER_AUTHORIZATION + openId, hintNumber);
            // Time of this notice, read back by isGtOfflineNotifiedToday.
            log.putLong(NOTIFICATION_GT_OFFLINE_AUTHORIZATION + openId, System.currentTimeMillis());
            AssistantLog.d(TAG, "sendGTOfflineNotification:  openId:" + openId);
        }
        return allowUpdate;
    }

    /**
     * Checks run in order, and the first one that fails returns false: the offline helper has
     * expired, openId is empty, the counter is at the cap, the railway side is unbound, the SydeTo
     * side is bound, or the SydeTo side was bound at some earlier time. It therefore passes only
     * for a railway-bound account never bound on the SydeTo side with fewer than three notices.
     * Whether a notice went out today is answered separately by isGtOfflineNotifiedToday.
     */
    public final boolean isGtOfflineNotifyAllowed(String openId){
        if(OfflineHelper.INSTANCE.isExpired()){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify isRemoveGTAllAbility");
            return false;
        }
        if(TextUtils.isEmpty(openId)){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify openId is null or empty");
            return false;
        }
        int hintNumber =  log.getInt(NOTIFICATION_GT_OFFLINE_MAXNUMBER_AUTHORIZATION + openId, 0);
        if(hintNumber >= NOTIFICATION_GT_OFFLINE_MAX_NUMBER){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify: NOTIFICATION_GT_OFFLINE_MAX_NUMBER "+hintNumber);
            return false;
        }
        boolean railwayBind = RailwaySdk.isRailwayBind();
        if(!railwayBind){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify railwayBind false");
            return false;
        }

        boolean sydeToBind = SydeToSdk.isSydeToBound();
        if(sydeToBind){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify sydeToBind true");
            return false;
        }

        boolean boundItOnceBefore =  SydeToSdk.isBoundItOnceBefore();
        if(boundItOnceBefore){
            AssistantLog.warn(TAG, "isHintGTOfflineNotify boundItOnceBefore true");
            return false;
        }
        return true;
    }

    /**
     * A missing timestamp reads as 0, the epoch, which DateUtils.isToday reports as not today. An
     * account that was never notified therefore returns false.
     */
    public boolean isGtOfflineNotifiedToday(String openId){
        long notifyTime = log.getLong(NOTIFICATION_GT_OFFLINE_AUTHORIZATION + openId, 0L);
        boolean isNotifiedToday = DateUtils.isToday(notifyTime);
        if(isNotifiedToday){
            AssistantLog.d(TAG, "isHintGTOfflineNotify: today has been notified");
            return true;
        }
        return false;
    }

    /**
     * Persisted flag not tied to any openId; the getter below returns false until it is first set.
     */
    public void setIsSendItNowGtOfflineNotify(boolean isSendItNowGtOfflineNotify) {
        AssistantLog.d(TAG, "setIsSendItNowGtOfflineNotify="+isSendItNowGtOfflineNotify);
        log.putBool(KEY_SEND_IT_NOW_GT_OFFLINE_NOTIFY_NOT_12306_AUTHORIZATION, isSendItNowGtOfflineNotify);
    }

    public boolean isSendItNowGtOfflineNotify() {
        boolean isSendItNowGtOfflineNotify = log.getBool(KEY_SEND_IT_NOW_GT_OFFLINE_NOTIFY_NOT_12306_AUTHORIZATION, Boolean.FALSE);
        AssistantLog.d(TAG, "isSendItNowGtOfflineNotify="+isSendItNowGtOfflineNotify);
        return isSendItNowGtOfflineNotify;
    }

    /**
     * Returns -1 for an empty openId, 0 when nothing is stored, and otherwise the count written by
     * sendGtOfflineNotification.
     */
    public int getGtOfflineNumber(String openId) {
        if(TextUtils.isEmpty(openId)){
            AssistantLog.warnDefault("getNotificationGTOfflineNumber openId is null or empty");
            return -1;
        }
        int hintNumber =  log.getInt(NOTIFICATION_GT_OFFLINE_MAXNUMBER_AUTHORIZATION + openId, 0);
        AssistantLog.debugIfEnabled("getNotificationGTOfflineNumber hintNumber:"+hintNumber);
        return hintNumber;
    }

    /**
     * Reads per-service offline flags from default shared preferences, and a missing flag counts
     * as online. Type 1 needs the flight side and the train side online, with key_12306_offline or
     * key_railway_offline chosen by the ROM check. Types 2, 3 and 4 need only their own side,
     * while type 5 and any other value, FAIL included, are always allowed. Example: type 1 with
     * key_12306_offline true on a device whose check gives 1 returns false.
     */
    public final boolean isNotifyTypeAllowed(int notifyType) {
        boolean allowedNotify = false;
        //航旅和火车均未授权
        if (notifyType == TYPE_UN_AUTH_FLIGHT_TRAIN) {
            boolean is12306 = (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1 ||
            SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3);
            boolean isRailwayOnline = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_railway_offline",false);
            boolean is12306Online = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_12306_offline",false);
            boolean isNorsabexOnline = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_norsabex_offline",false);
            AssistantLog.d(TAG,"isSupport12306:"+is12306+",isRailwayOnline:"+isRailwayOnline+",is12306Online:"+is12306Online+",isNorsabexOnline:"+isNorsabexOnline);
            if(is12306){
                allowedNotify = is12306Online && isNorsabexOnline;
            }else{
                allowedNotify = isRailwayOnline && isNorsabexOnline;
            }
        } else if (TYPE_UN_AUTH_FLIGHT == notifyType) {
            boolean isNorsabexOnline = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_norsabex_offline",false);
            AssistantLog.d(TAG,"isNorsabexOnline:"+isNorsabexOnline);
            allowedNotify = isNorsabexOnline;
        } else if (TYPE_UN_AUTH_TRAIN == notifyType) {
            boolean isRailwayOnline = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_railway_offline",false);
            AssistantLog.d(TAG,"isRailwayOnline:"+isRailwayOnline);
            allowedNotify = isRailwayOnline;
        } else if (TYPE_UN_AUTH_CHINA_TRAIN == notifyType) {
            boolean is12306Online = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_12306_offline",false);
            AssistantLog.d(TAG,"is12306Online:"+is12306Online);
            allowedNotify = is12306Online;
        } else {
            allowedNotify = true;
        }
        return allowedNotify;
    }

    /**
     * Cancels only the guide at id 1001; the offline notice at 1002 stays.
     */
    public void cancelGuideNotification() {
        if (notifier != null) {
            notifier.cancelNotification("AUTH_GUIDE",
                    1001);
            AssistantLog.d(TAG, "has success cancelGuideNotification,id is:1001");
        }
    }

    /**
     * Returns null when nothing was stored. A record that fails to parse is erased by writing an
     * empty string, so later calls return null at once and the daily limit is lifted until the
     * next guide is recorded.
     */
    public final AuthGuideInfo getLastNotificationInfo(){
        String json = log.getString("lastNotificationTimeInfo", "");
        AssistantLog.d(TAG, "json is:"+json);
        if(TextUtils.isEmpty(json)){
            return null;
        }else {
            AuthGuideInfo timeInfo;
            try {
                timeInfo = (AuthGuideInfo) GsonTool.fromJsonType(json, new TypeToken<AuthGuideInfo>() {
                }.getType());
            }catch (Exception e){
                AssistantLog.error(TAG,"TypeToken parse error:"+e);
                log.putString("lastNotificationTimeInfo","");
                return null;
            }
            return timeInfo;
        }
    }

    /**
     * Synchronized so two callers cannot both see "not sent today" and post twice. A guide is
     * created only when none was sent today, sceneName is not empty, the type is not FAIL, the
     * status-bar card setting is on and isNotifyTypeAllowed accepts the type.
     */
    public synchronized void notifyGuide(@NonNull String sceneName, int notifyType,String source){
        boolean hasSent = hasSendNotificationToday();
        AssistantLog.d(TAG, "hasSendNotificationToday :" + hasSent+" source is:"+source);
        if (!hasSent && !TextUtils.isEmpty(sceneName)) {
            boolean allowedNotify = isNotifyTypeAllowed(notifyType);
            AssistantLog.d(TAG, "notifyType is:" + notifyType + ",allowedNotify:" + allowedNotify);
            if (notifyType == FAIL || !StatusBarAICardManager.getInstance().isEnabled() || !allowedNotify) {
            } else {
                createGuideNotification(sceneName, notifyType, source);
            }
        } else {
            AssistantLog.d(TAG, "hasSendNotificationToday,so not need show Notification");
        }
    }

    /**
     * Compares calendar dates as yyyy-MM-dd strings in the device's default time zone, so the
     * limit resets at local midnight. Example: a guide at 23:59 and a check at 00:01 the next day
     * give different strings, so the method returns false.
     */
    public boolean hasSendNotificationToday(){
        AuthGuideInfo lastNotificationInfo = getLastNotificationInfo();
        DateFormat format =  new SimpleDateFormat("yyyy-MM-dd");
        String currentTime =format.format(new Date(System.currentTimeMillis()));
        if(lastNotificationInfo==null){
            AssistantLog.d(TAG,"getAuthGuideInfoFromMMKv list is empty");
            return false;
        }
        String lastTime=format.format(new Date(lastNotificationInfo.getNotifyTime()));
        return TextUtils.equals(currentTime,lastTime);
    }

    /**
     * Fills in the id, scene type, business type and a 24-hour timeout (1000 × 60 × 60 × 24 =
     * 86,400,000 ms), then posts. The notifier is recreated if it was cleared.
     */
    public void sendNotification(int mSceneType,String mBusinessType,int mNotificationId,
                                 NotificationInfo info,PendingIntent mContentIntent){
        AssistantLog.info(TAG, "notify typeKey = " + mBusinessType + ", id = " + mNotificationId);
        info.mNotificationId = mNotificationId;
        info.mSceneType = mSceneType;
        info.mBusinessType = mBusinessType;
        info.mTimeoutAfter = 1000  * 60 * 60 * 24;
        if (notifier == null) {
            notifier = new NotificationUtils(context);
        }
        info.mContentIntent = mContentIntent;
        notifier.sendNotification(info);
    }

    /**
     * Builds the NotificationInfo objects posted by this class; the code above calls buildSimple
     * and buildBigText.
     */
    public static class NotificationInfoFactory {

        /**
         * Vibration pattern given to every notification built here.
         */
        public static final long[] VIBRATE_PATTERN = {0, 100, 200, 300};

        public static NotificationInfo buildSimple(String businessType,
                                                   CharSequence tickerText,
                                                   CharSequence text) {
            // Gives a notification with no big-text style, passing sound off, vibration on and
            // lights off.
            return buildWithFlags(businessType, tickerText, text, false, true, false);
        }

        public static NotificationInfo buildBigText(String businessType,
                                                    CharSequence tickerText,
                                                    CharSequence text,
                                                    Notification.BigTextStyle style) {
            // Same flags as buildSimple, but adds the given big-text style so long content can
            // expand.
            return buildFull(businessType, tickerText, text, false, true, false, style);
        }

        public static NotificationInfo buildWithFlags(String businessType,
                                                      CharSequence tickerText,
                                                      CharSequence text,
                                                      boolean sound,
                                                      boolean vibrate,
                                                      boolean light) {
            // Calls buildFull with the fixed flags false, true, false and no style.
            return buildFull(businessType, tickerText, text, false, true, false, null);
        }

        /**
         * Uses tickerText as both the ticker and the content title. The style may be null, as it
         * is from buildWithFlags.
         */
        public static NotificationInfo buildFull(String businessType,
                                                 CharSequence tickerText,
                                                 CharSequence text,
                                                 boolean sound,
                                                 boolean vibrate,
                                                 boolean light,
                                                 Notification.BigTextStyle style) {

            NotificationInfo.Builder builder = new NotificationInfo.Builder();
            if (!TextUtils.isEmpty(text)) {
                builder.setContentText(text);
            }

                builder.setTicker(tickerText)
                        .setStyle(style)
                        .setContentTitle(tickerText)
                        .setContentText(text)
                        .setVibrate(VIBRATE_PATTERN)
                        .setAutoCancel(true).build();

            // Notification channels exist only from Android O. From O onward the notification gets
            // a channel, a summary-icon extra and a shown timestamp of now; older versions get
            // only the app icon as the small icon.
            if (ComponentUtils.sdkVersion >= Build.VERSION_CODES.O) {
                builder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
                Bundle bundle = new Bundle();
                // API level 36 and above use a different summary-icon resource than earlier
                // versions.
                if(ComponentUtils.sdkVersion >= 36) {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
                }else {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
                }
                builder.setExtras(bundle);
                builder.setShowWhen(true);
                builder.setWhen(System.currentTimeMillis());
                // Every notification built here goes to the same high channel. The channel name is
                // the business type, which is "AUTH_GUIDE" for both callers in this class.
                builder.setChannelId("com.vivo.assistant.HIGH");
                builder.setChannelName(businessType);
            } else {
                builder.setSmallIcon(R.drawable.app_icon_assistant);
            }
            if (light) {
                builder.setLights(new int[]{Color.GREEN, 300, 300});
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            if (vibrate) {
                //noinspection deprecation
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            return builder.build();
        }
    }
}
