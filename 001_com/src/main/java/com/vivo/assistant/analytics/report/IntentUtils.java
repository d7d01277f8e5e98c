package com.vivo.assistant.analytics.report;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.notify.NotificationTracker;
import ui.StatisticsReporter;

/**
 * Arrivals and exposures of notifications and pushes, recorded through the app's statistics
 * reporters.
 */
public final class IntentUtils {
    private static final String SOURCE_PUSH = "push";
    private static final String SOURCE_NOTIFICATION = "nt";
    private static final String PAGE_ARRIVED = "arrived";
    private static final String PAGE_DONE = "done";

    private IntentUtils() {
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** A notification event: card type, notify type, ad flag, source, target and details. */
    public static void reportEvent(String cardType, String notifyType, String isAd, String source,
                                   String targetType, String details) {
        NotificationTracker.reportNotificationWithId(cardType, notifyType, isAd, source, targetType, details, 0);
    }

    /** An arrived push described by the nt_ty, is_ad, nt_inf, cd_ty and nt_from extras. */
    public static void reportArrivedIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String cardType = intent.getStringExtra("cd_ty");
        reportEvent(cardType, intent.getStringExtra("nt_ty"), intent.getStringExtra("is_ad"),
                intent.getStringExtra("nt_from"), cardType, intent.getStringExtra("nt_inf"));
    }

    /** An arrived push that links to a web page. */
    public static void reportArrivedUrl(String url) {
        StatisticsReporter.reportJumpWithInfo(SOURCE_PUSH, PAGE_ARRIVED, nonNull(url));
    }

    /** An arrived push known only by its title. */
    public static void reportArrivedTitle(String title) {
        StatisticsReporter.reportJumpWithInfo(SOURCE_PUSH, PAGE_ARRIVED, nonNull(title));
    }

    /** A push ran to its end: its notification was posted. */
    public static void notifyDone() {
        StatisticsReporter.reportJumpWithInfo(SOURCE_PUSH, PAGE_DONE, "");
    }

    /** A notification with the given code was shown. */
    public static void reportExposure(String code, String info) {
        StatisticsReporter.reportJumpWithInfo(SOURCE_NOTIFICATION, nonNull(code), nonNull(info));
    }

    /** Notifications were posted: one merged notice for several ids, or a single one. */
    public static void reportNotify(boolean merged, String ids) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("ids", nonNull(ids));
        StatisticsReporter.reportJumpWithInfo(SOURCE_NOTIFICATION, merged ? "merged" : "single", info.toString());
    }
}
