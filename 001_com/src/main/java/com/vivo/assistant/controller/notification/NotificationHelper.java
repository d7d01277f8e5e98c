/*
 * Posts, cancels and inspects the app's status-bar notifications. One path builds a
 * NotificationInfo with buildBaseNotification, attaches content and delete intents carrying the
 * key typeKey_id, and sends it through NotificationUtils. notifyNew sends only when the utilities
 * exist, the status-bar card feature is enabled and the main switch is on, while showLuckyNotify
 * sends a group summary first and checks no switches. A second path takes a ready Notification:
 * every sendNotification, postNotification, show and showNotification overload funnels into post,
 * which prepares the channel, posts the notification and optionally reports it.
 */
package com.vivo.assistant.controller.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.notification.NotificationInfo;

import app.calendar2.ComponentUtils;
import log.AppLog;
import app.notification5.NotificationUtils;
import app.notify.NotificationTracker;
import app.transit.AppUtils;

import java.util.UUID;

public class NotificationHelper {

    /**
     * Builds NotificationInfo objects with the shared icon, channel, light and sound settings.
     */
    public static class NotificationBuilderHelper {
        /**
         * Passed to setVibrate for every base notification.
         */
        public static final long[] vibratePattern = new long[]{0, 100, 200, 300};

        /**
         * Builds a notification that is not lucky money, with both sound and lights enabled.
         */
        public static NotificationInfo buildSimpleNotification(String typeKey, CharSequence title, CharSequence content) {
            return buildBaseNotification(typeKey, title, content, false, true, true);
        }

        /**
         * Uses the title as the ticker and always enables auto-cancel. Lucky-money notifications
         * get their own icons and the lucky_money group that showLuckyNotify's summary uses, while
         * other notifications show their time. On SDK 26 and above, both kinds also get an extras
         * bundle with a summary icon, the HIGH channel id and the type key as channel name. Below
         * 26 they get no channel and no extras.
         */
        public static NotificationInfo buildBaseNotification(String typeKey, CharSequence title, CharSequence content, boolean isLuckyMoney, boolean enableSound, boolean enableLight) {
            AppLog.info("NotificationManager", "buildBaseNotificationNew:typeKey=" + typeKey);
            NotificationInfo.Builder builder = new NotificationInfo.Builder();
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setTicker(title).setContentTitle(title).setContentText(content).setVibrate(vibratePattern).setAutoCancel(true).build();
            if (isLuckyMoney) {
                if (AppUtils.sdkVersion >= 26) {
                    builder.setSmallIcon(2130839510);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vivo.summaryIconRes", 2130839511);
                    builder.setExtras(bundle);
                    builder.setChannelId("com.vivo.assistant.HIGH");
                    builder.setChannelName(typeKey);
                } else {
                    builder.setSmallIcon(2130838582);
                }
                builder.setGroup("lucky_money");
            } else if (AppUtils.sdkVersion >= 26) {
                builder.setSmallIcon(2130839099);
                Bundle bundle2 = new Bundle();
                // The summary icon depends on ComponentUtils.sdkVersion, which is checked
                // separately from the AppUtils.sdkVersion test above.
                if (ComponentUtils.sdkVersion >= 36) {
                    bundle2.putInt("vivo.summaryIconRes", 2130838932);
                } else {
                    bundle2.putInt("vivo.summaryIconRes", 2130838588);
                }
                builder.setExtras(bundle2);
                builder.setShowWhen(true);
                builder.setChannelId("com.vivo.assistant.HIGH");
                builder.setChannelName(typeKey);
            } else {
                builder.setSmallIcon(2130838588);
                builder.setShowWhen(true);
            }
            // Lights and priority are set only together, under enableLight; enableSound alone
            // controls setDefaults.
            if (enableLight) {
                builder.setLights(new int[]{-16711936, 300, 300});
                builder.setPriority(1);
            }
            if (enableSound) {
                builder.setDefaults(1);
            }
            return builder.build();
        }
    }

    /**
     * Reads main_switch from the default preferences and returns true when it was never set, so
     * notifications are allowed by default.
     */
    public static boolean isMainSwitchOn() {
        return PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.appContext).getBoolean("main_switch", true);
    }

    /**
     * Only TRAVEL, HOTEL and MEETING count, and they route content intents to the all-schedule
     * screen. A null type throws NullPointerException from the String switch.
     */
    public static boolean isScheduleType(String mBusinessType) {
        switch (mBusinessType) {
            case "TRAVEL":
            case "HOTEL":
            case "MEETING":
                return true;
            default:
                return false;
        }
    }

    /**
     * The notification key is "<typekey>_<id>", for example "HOTEL_3". The request code is derived
     * from that key, so each notification keeps its own delete intent.
     */
    public static PendingIntent makeDeleteIntent(NotificationUtils notificationUtils, String typekey, int notificationId) {
        AppLog.info("NotificationManager", "makeNotifyDeleteIntentNew:typeKey=" + typekey);
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        intent.putExtra("ai_notification_key", typekey + "_" + notificationId);
        return notificationUtils.getPendingIntent(2, (typekey + "_" + notificationId).hashCode(), intent, 218103808);
    }

    /**
     * Picks the action by type: EXPRESS opens the express screen, schedule types open the
     * all-schedule screen, and every other type opens the main page. The extras carry the type
     * key, the typeKey_id key, the entry source nt, and the notify and card codes.
     */
    public static PendingIntent makeContentIntent(NotificationUtils notificationUtils, String typekey, int notificationId, String notifyCode, String cardCode) {
        AppLog.info("NotificationManager", "makePendingIntentNew:reportCode = " + notifyCode + ",typeKey=" + typekey);
        Intent intent = new Intent();
        if ("EXPRESS".equals(typekey)) {
            intent.setAction("com.vivo.assistant.action.EXPRESS_ACTIVITY");
        } else {
            if (isScheduleType(typekey)) {
                intent.setAction("com.vivo.assistant.action.enter.allschedule");
            } else {
                intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
            }
        }
        intent.putExtra("ai_notification_type_key", typekey);
        intent.putExtra("ai_notification_key", typekey + "_" + notificationId);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code", notifyCode);
        intent.putExtra("card_code", cardCode);
        // Varies per call, unlike the per-key request code used for delete intents.
        int requestCode = UUID.randomUUID().hashCode();
        return notificationUtils.getPendingIntent(0, requestCode, intent, 218103808);
    }

    /**
     * Sends only when notificationUtils is non-null, the status-bar AI card feature is enabled and
     * the main switch is on, checked in that order. If any check fails, it logs and neither sends
     * nor reports. The caller's info is filled in place with id, types and both intents before
     * sending, and the scene notification is reported afterwards.
     */
    public static void notifyNew(NotificationUtils notificationUtils, int mSceneType, String mBusinessType, int notificationId, NotificationInfo info, String notifyID, String cardCode) {
        AppLog.info("NotificationManager", "notifyNew:typeKey=" + mBusinessType);
        if (notificationUtils == null) {
            AppLog.info("NotificationManager", "notifyNew:notificationUtils==null");
        } else if (!StatusBarAICardManager.getInstance().isEnabled()) {
            AppLog.info("NotificationManager", "notify: The function is prohibited!");
        } else if (isMainSwitchOn()) {
            PendingIntent pendingIntent = makeContentIntent(notificationUtils, mBusinessType, notificationId, notifyID, cardCode);
            info.mNotificationId = notificationId;
            info.mBusinessType = mBusinessType;
            info.mSceneType = mSceneType;
            info.mContentIntent = pendingIntent;
            info.mDeleteIntent = makeDeleteIntent(notificationUtils, mBusinessType, notificationId);
            notificationUtils.sendNotification(info);
            NotificationTracker.reportSceneNotification(notifyID, cardCode, mBusinessType, notificationId);
        } else {
            AppLog.info("NotificationManager", "notify switch is disable");
        }
    }

    /**
     * Each call resends the lucky_money group summary under fixed id 8888 before the child
     * notification, so the summary is posted along with every child. Unlike notifyNew, it checks
     * no switch and attaches no delete intent, and the caller supplies the content intent.
     */
    public static void showLuckyNotify(Context context, String typekey, int mSceneType, int notificationId, CharSequence title, CharSequence text, PendingIntent contentIntent, boolean enableSound, String notifyCode, String cardCode) {
        AppLog.info("NotificationManager", "showLuckyNotifyNew:typeKey=" + typekey);
        NotificationUtils notificationUtils = new NotificationUtils(context);
        NotificationInfo.Builder summary = new NotificationInfo.Builder();
        summary.setGroup("lucky_money").setGroupSummary(true).setAutoCancel(true).setNotificationId(8888).setBusinessType("LUCKY_MONEY").setSceneType(mSceneType);
        if (AppUtils.sdkVersion >= 26) {
            summary.setSmallIcon(2130839510);
            Bundle summaryExtras = new Bundle();
            summaryExtras.putInt("vivo.summaryIconRes", 2130839511);
            summary.setExtras(summaryExtras);
        } else {
            summary.setSmallIcon(2130838582);
        }
        notificationUtils.sendNotification(summary.build());
        // Passing isLuckyMoney as true puts the child in the lucky_money group. Lights are always
        // on here, while sound follows enableSound.
        NotificationInfo info = NotificationBuilderHelper.buildBaseNotification("LUCKY_MONEY", title, text, true, enableSound, true);
        info.mContentIntent = contentIntent;
        info.mNotificationId = notificationId;
        info.mBusinessType = "LUCKY_MONEY";
        info.mSceneType = mSceneType;
        notificationUtils.sendNotification(info);
        NotificationTracker.reportSceneNotification(notifyCode, cardCode, "LUCKY_MONEY", notificationId);
    }

    /**
     * Builds the system notifications posted through this helper; see
     * com.vivo.assistant.controller.notification.NotificationBuilder.
     */
    public static class NotificationBuilder extends com.vivo.assistant.controller.notification.NotificationBuilder {
    }

    private static Context appContext() {
        return VivoAssistantApplication.appContext;
    }

    /**
     * Posts the notification under the tag and id (replacing one posted before under them) and,
     * when a notify code is given, reports it with the card code. A content intent given here is
     * used when the notification has none.
     */
    private static void post(String tag, int id, Notification notification, String notifyCode,
                             PendingIntent contentIntent, String cardCode) {
        Context context = appContext();
        if (context == null || notification == null) {
            AppLog.e("NotificationHelper", "post: no context or notification, tag=" + tag);
            return;
        }
        if (notification.contentIntent == null && contentIntent != null) {
            notification.contentIntent = contentIntent;
        }
        // Only a notification with a channel id goes through
        // NotificationBuilderFactory.ensureChannel, and this happens before it is posted.
        if (notification.getChannelId() != null) {
            NotificationBuilderFactory.ensureChannel(context, notification.getChannelId());
        }
        new NotificationUtils(context).postToManager(tag, id, notification);
        if (!TextUtils.isEmpty(notifyCode)) {
            // Reports with the fixed values "0" and "scene" alongside the tag and id. An empty or
            // null notify code skips reporting.
            NotificationTracker.reportNotificationWithId(tag, notifyCode, "0", "scene", cardCode, "", id);
        }
    }

    /**
     * The sendNotification, postNotification, show and showNotification overloads all just forward
     * to post. They differ only in which of notify code, card code and fallback content intent
     * they pass; the rest are null.
     */
    public static void sendNotification(String tag, int id, Notification notification) {
        post(tag, id, notification, null, null, null);
    }

    public static void sendNotification(String tag, int id, Notification notification, String notifyCode,
                                        String cardCode) {
        post(tag, id, notification, notifyCode, null, cardCode);
    }

    public static void sendNotification(String tag, int id, Notification notification, String notifyCode,
                                        PendingIntent contentIntent, String cardCode) {
        post(tag, id, notification, notifyCode, contentIntent, cardCode);
    }

    public static void postNotification(String tag, int id, Notification notification) {
        post(tag, id, notification, null, null, null);
    }

    public static void postNotification(String tag, int id, Notification notification, String notifyCode,
                                        String cardCode) {
        post(tag, id, notification, notifyCode, null, cardCode);
    }

    public static void show(String tag, int id, Notification notification) {
        post(tag, id, notification, null, null, null);
    }

    public static void showNotification(String tag, int id, Notification notification) {
        post(tag, id, notification, null, null, null);
    }

    public static void showNotification(String tag, int id, Notification notification, String notifyCode,
                                        String cardCode) {
        post(tag, id, notification, notifyCode, null, cardCode);
    }

    /**
     * Takes the notification of the tag and id off the status bar.
     */
    public static void cancel(String tag, int id) {
        // Does nothing while the application context is not set.
        Context context = appContext();
        if (context != null) {
            new NotificationUtils(context).cancelNotification(tag, id);
        }
    }

    public static void cancelNotification(String tag, int id) {
        cancel(tag, id);
    }

    /**
     * The app's notifications now on the status bar; empty when they cannot be read.
     */
    public static StatusBarNotification[] getActiveNotifications() {
        Context context = appContext();
        // A missing context or notification service yields an empty array rather than null, so
        // callers can iterate the result directly.
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return new StatusBarNotification[0];
        }
        return manager.getActiveNotifications();
    }

    /**
     * Closes the notification shade, so a screen opened from it is seen.
     */
    public static void collapsePanels() {
        Context context = appContext();
        if (context == null) {
            return;
        }
        try {
            // Looks up the status bar service by its string name and calls collapsePanels through
            // reflection. Any failure of the lookup or the call is logged and ignored, which
            // leaves the shade as it was.
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar != null) {
                statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
            }
        } catch (Exception e) {
            AppLog.e("NotificationHelper", "collapsePanels " + e.getMessage());
        }
    }
}
