package com.vivo.assistant.analytics.report;

import android.content.Intent;
import android.text.TextUtils;

import app.notify.NotificationTracker;
import ui.StatisticsReporter;

/**
 * Clicks on notifications, pushes and scene buttons, recorded through the app's statistics
 * reporters.
 */
public final class ClickReporter {
    private static final String PAGE_NOTIFICATION = "nt";
    private static final String PAGE_PUSH = "push";

    private ClickReporter() {
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** A click on a notification whose report data ride in the intent's extras. */
    public static void reportClick(Intent reportIntent) {
        if (reportIntent == null) {
            return;
        }
        reportClick(reportIntent.getStringExtra("notify_code"),
                reportIntent.getStringExtra("ai_notification_type_key"),
                reportIntent.getStringExtra("card_code"));
    }

    /** A click on the part loc of the notification with the given code. */
    public static void reportClick(String code, String loc) {
        StatisticsReporter.reportClickLevelTwo(PAGE_NOTIFICATION, nonNull(code), nonNull(loc));
    }

    public static void reportClick(String notifyCode, String notificationType, String cardCode) {
        StatisticsReporter.reportClickLevelTwo(nonNull(notificationType), nonNull(notifyCode), nonNull(cardCode));
    }

    /** A button of a scene page; the page's part and the scene go into info. */
    public static void reportClick(String page, String part, String btn, String scene) {
        StatisticsReporter.reportClickLevelTwo(nonNull(page), nonNull(btn), nonNull(part) + "#" + nonNull(scene));
    }

    public static void reportNotificationClick(String notifyCode) {
        reportClick(notifyCode, "");
    }

    /** A notification click described by the nt_ty, is_ad, nt_inf, cd_ty and nt_from extras. */
    public static void reportNotificationClick(Intent intent) {
        if (intent == null) {
            return;
        }
        String cardType = intent.getStringExtra("cd_ty");
        if (TextUtils.isEmpty(cardType)) {
            reportClick(intent);
            return;
        }
        NotificationTracker.reportNotificationWithId(cardType, intent.getStringExtra("nt_ty"),
                intent.getStringExtra("is_ad"), intent.getStringExtra("nt_from"), cardType,
                intent.getStringExtra("nt_inf"), 0);
    }

    public static void reportNotifyClick(String notifyCode) {
        reportNotificationClick(notifyCode);
    }

    /** A tapped push; its message and custom content go into the report. */
    public static void reportPushClick(String message, String customContent) {
        StatisticsReporter.reportClickLevelTwo(PAGE_PUSH, nonNull(message), nonNull(customContent));
    }
}
