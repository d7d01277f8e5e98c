/*
 * Posts and dismisses express notifications through a lazily created NotificationUtils, as one
 * application-wide instance. NotificationHelper builds a NotificationInfo. notify drops it when
 * the "main_switch" preference is off, otherwise stamps ids and flags, attaches content and delete
 * PendingIntents, sends it and reports the exposure. A counter kept in a KvStore limits the
 * unauthorized-binding guide to three showings, though it only changes through setGuideNum.
 */
package com.vivo.assistant.express.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.express.R;

import app.calendar2.ComponentUtils;
import log.AppLog;
import app.notification5.NotificationUtils;
import app.express4.ExpressReport;
import app.flight.store.KvStorageManager;

import java.util.UUID;

public class ExpressNotificationManager {
    private static final String EXPRESS_ACT_ACTION = "com.vivo.assistant.action.EXPRESS_ACTIVITY";
    private static final String EXPRESS_BIND_ACTION = "com.vivo.assistant.action.EXPRESS_BIND";
    private static final String EXPRESS_GUIDE_NUM = "notification_express_guide_num";
    private static final String ExpressNotificationManagerTAG = "ExpressNotificationManager";
    public static ExpressNotificationManager instance;
    public Context context;
    /**
     * KvStore named after the class tag, used here only to hold the guide counter.
     */
    public KvStorageManager.KvStore logger;
    /**
     * Null until the first notify call, so dismissNotification before any notify does nothing.
     */
    public NotificationUtils notifier;

    public ExpressNotificationManager(Context ct) {
        this.context = ct;
        this.logger = KvStorageManager.getStore(ExpressNotificationManagerTAG);
    }

    public static ExpressNotificationManager getInstance(Context ct) {
        if (instance == null) {
            synchronized (ExpressNotificationManager.class) {
                if (instance == null) {
                    // Stores the application context, so the first caller's Activity is not
                    // retained by the long-lived instance.
                    instance = new ExpressNotificationManager(ct.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final boolean isSwitchOn() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Defaults to true, so notifications are sent until the preference is explicitly turned
        // off.
        return sharedPreferences.getBoolean("main_switch", true);
    }

    public static class NotificationHelper {
        /**
         * Android vibration timing in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
         */
        public static final long[] vibratePattern = {0, 100, 200, 300};

        public static NotificationInfo buildNotification(String alarmStr, CharSequence title, CharSequence content) {
            // Short form that passes lock false and turns on both vibrate and led.
            return buildNotification(alarmStr, title, content, false, true, true);
        }

        public static NotificationInfo buildNotification(String alarmStr, CharSequence title, CharSequence content, boolean lock, boolean vibrate, boolean led) {
            NotificationInfo.Builder builder = new NotificationInfo.Builder();
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setTicker(title).setContentTitle(title).setContentText(content).setVibrate(vibratePattern).setAutoCancel(true).build();
            // From API 26, notifications go through a channel, so this branch sets the channel id
            // and uses alarmStr as the channel name; older versions only get a small icon.
            if (ComponentUtils.sdkVersion >= 26) {
                builder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
                Bundle bundle = new Bundle();
                // The summary icon passed in extras differs from API 36 on.
                if (ComponentUtils.sdkVersion >= 36) {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
                } else {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
                }
                builder.setExtras(bundle);
                builder.setShowWhen(true);
                builder.setChannelId("com.vivo.assistant.HIGH");
                builder.setChannelName(alarmStr);
            } else {
                builder.setSmallIcon(R.drawable.app_icon_assistant);
            }
            // led adds lights and raises the priority to 1; without it neither is set.
            if (led) {
                builder.setLights(new int[]{-16711936, 300, 300});
                builder.setPriority(1);
            }
            if (vibrate) {
                builder.setDefaults(1);
            }
            return builder.build();
        }
    }

    /**
     * The key businessType_id matches what the content intent carries for ordinary ids. The
     * request code comes from a random UUID hash, so each notification gets its own PendingIntent
     * instead of matching and reusing an earlier one.
     */
    public final PendingIntent buildDeleteIntent(String businessType, int notificationId) {
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        intent.putExtra("ai_notification_key", businessType + "_" + notificationId);
        return this.notifier.getPendingIntent(2, UUID.randomUUID().hashCode(), intent, 218103808);
    }

    /**
     * The action follows typeKey: "EXPRESS" opens the express activity, "EXPRESS_AUTH" the bind
     * screen, anything else the main page. Id -1315, which notifyUnAuthGuide uses, is sent as
     * typeKey + "_2", for example "EXPRESS_AUTH_2", rather than with the negative id. notify
     * passes its cdTy argument in as cardCode.
     */
    public final PendingIntent buildContentIntent(String typeKey, int notificationId, String notify_code, String cardCode) {
        Intent intent = new Intent();
        AppLog.info(ExpressNotificationManagerTAG, "reportCode = " + notify_code);
        if ("EXPRESS".equals(typeKey)) {
            intent.setAction(EXPRESS_ACT_ACTION);
        } else if ("EXPRESS_AUTH".equals(typeKey)) {
            intent.setAction(EXPRESS_BIND_ACTION);
        } else {
            intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
        }
        intent.putExtra("ai_notification_type_key", typeKey);
        if (notificationId == -1315) {
            intent.putExtra("ai_notification_key", typeKey + "_2");
        } else {
            intent.putExtra("ai_notification_key", typeKey + "_" + notificationId);
        }
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code", notify_code);
        intent.putExtra("card_code", cardCode);
        return this.notifier.getPendingIntent(0, UUID.randomUUID().hashCode(), intent, 218103808);
    }

    public void notify(int sceneType, String typeKey, int notificationId, NotificationInfo info, String notify_code, String cdTy, boolean noDisturb, String cardCode) {
        AppLog.info(ExpressNotificationManagerTAG, "notify typeKey = " + typeKey + " ;cdTy = " + cdTy);
        // Leaves without sending or reporting anything when the main switch is off.
        if (!isSwitchOn()) {
            AppLog.info(ExpressNotificationManagerTAG, "notify switch is disable");
            return;
        }
        info.mNotificationId = notificationId;
        info.mBusinessType = typeKey;
        info.mSceneType = sceneType;
        info.mDoNotDisturbFlag = noDisturb;
        // The notifier is created here, so notify must run before dismissNotification has any
        // effect.
        if (this.notifier == null) {
            this.notifier = new NotificationUtils(this.context);
        }
        info.mContentIntent = buildContentIntent(typeKey, notificationId, notify_code, cdTy);
        info.mDeleteIntent = buildDeleteIntent(typeKey, notificationId);
        this.notifier.sendNotification(info);
        // Exposure is reported after the send, with notify's own cardCode argument.
        ExpressReport.reportNotificationExposure(notify_code, cdTy, typeKey, cardCode);
    }

    public void dismissNotification(String businessType, int notificationId) {
        if (this.notifier == null) {
            return;
        }
        this.notifier.cancelNotification(businessType, notificationId);
    }

    public int getGuideNum() {
        return this.logger.getInt(EXPRESS_GUIDE_NUM);
    }

    public synchronized void setGuideNum(int num) {
        this.logger.putInt(EXPRESS_GUIDE_NUM, num);
    }

    public void notifyUnAuthGuide() {
        // Shown only while fewer than three guides are recorded; notifyUnAuthGuide itself never
        // raises the count. It sends with the do-not-disturb flag set, "exp_guide" as both report
        // codes, and id -1315, so its delete key is "EXPRESS_AUTH_-1315" while its content key is
        // "EXPRESS_AUTH_2".
        if (getGuideNum() < 3 && this.context != null) {
            notify(1, "EXPRESS_AUTH", -1315, NotificationHelper.buildNotification("EXPRESS_AUTH", this.context.getString(R.string.notify_title_un_auth_express), this.context.getString(R.string.notify_msg_un_auth_express)), "exp_guide", "exp_guide", true, null);
        }
    }
}
