/*
 * Builds parameter maps for page clicks, page durations, named events, and dialog shows and
 * clicks, then hands each map to the shared reporting utility with the current time in
 * milliseconds as a string. Every map starts from the page name, and most optional values become
 * empty strings when null. The class also sums today's listening time from stored listen records
 * and fits picker dialogs to the bottom of the screen.
 */
package com.vivo.assistant.whitenoise.statistics;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.whitenoise.db.NoiseDataManager;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.log3.DateFormatUtils;

/**
 * Reports of the white noise pages (clicks, page times, dialogs) and the listening figures the
 * main page shows.
 */
public final class NoiseStatistics {
    private static final String TAG = "NoiseStatistics";
    /** The page events carry no event id of their own; dialogs and events name theirs. */
    private static final String EVENT_PAGE = "";

    private NoiseStatistics() {
    }

    /**
     * Page reports pass EVENT_PAGE themselves, so only a null id from the dialog and event methods
     * falls back to it.
     */
    private static void report(String eventId, Map<String, String> params) {
        LogUtils.debug(TAG, "report " + eventId + " " + params);
        StatisticsUtils.reportEvent(eventId == null ? EVENT_PAGE : eventId,
                String.valueOf(System.currentTimeMillis()), null, params);
    }

    /**
     * Every report map starts here, so "page" is always present and never null.
     */
    private static Map<String, String> params(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page == null ? "" : page);
        return params;
    }

    /** A button of a page: where it leads and what it concerns. */
    public static void reportClick(String page, String btn, String jumpTo, String info) {
        // btn goes in as given, while jumpTo and info become empty strings when null.
        Map<String, String> params = params(page);
        params.put("btn", btn);
        params.put("jump_to", jumpTo == null ? "" : jumpTo);
        params.put("info", info == null ? "" : info);
        report(EVENT_PAGE, params);
    }

    /**
     * Sends the same report as reportClick, under a second name.
     */
    public static void reportPageClick(String page, String btn, String jumpTo, String info) {
        reportClick(page, btn, jumpTo, info);
    }

    /** Time on a page in milliseconds. */
    public static void reportDuration(String page, long duration) {
        Map<String, String> params = params(page);
        // The duration is stored as a decimal string, e.g. "90000" for ninety seconds.
        params.put("duration", String.valueOf(duration));
        report(EVENT_PAGE, params);
    }

    public static void reportPageDuration(String page, long duration) {
        reportDuration(page, duration);
    }

    public static void reportEvent(String eventId, String page, String name) {
        // Short form in which btn and value go in as empty strings.
        reportEvent(eventId, page, name, "", "");
    }

    public static void reportEvent(String eventId, String page, String name, String btn, String value) {
        Map<String, String> params = params(page);
        params.put("name", name);
        params.put("btn", btn == null ? "" : btn);
        params.put("value", value == null ? "" : value);
        report(eventId, params);
    }

    public static void reportDialogShow(String eventId, String page, String dialog) {
        Map<String, String> params = params(page);
        params.put("dialog", dialog);
        // The fixed "show" action sets these apart from dialog clicks, which carry btn and value
        // instead.
        params.put("action", "show");
        report(eventId, params);
    }

    public static void reportDialogExposure(String eventId, String page, String dialog) {
        reportDialogShow(eventId, page, dialog);
    }

    public static void reportDialogClick(String eventId, String page, String dialog, String btn, String value) {
        Map<String, String> params = params(page);
        params.put("dialog", dialog);
        params.put("btn", btn);
        params.put("value", value == null ? "" : value);
        report(eventId, params);
    }

    public static long megabytesToBytes(int megabytes) {
        // The 1024L factor makes the multiplication long arithmetic before it can overflow int:
        // 4096 MB gives 4,294,967,296, past Integer.MAX_VALUE.
        return megabytes * 1024L * 1024L;
    }

    /** Today's listening time, as the main page shows it under the title. */
    public static String getSubtitle() {
        Calendar calendar = Calendar.getInstance();
        // Clearing hour, minute, second and millisecond moves the calendar to local midnight
        // today, the start of the summed window.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        long total = 0;
        for (NoiseDataManager.ListenRecord record : NoiseDataManager.getInstance().queryListenRecords(null, start)) {
            // A record that began before midnight counts only from midnight, so one from 23:50 to
            // 00:20 adds 20 minutes.
            total += record.endTime - Math.max(start, record.startTime);
        }
        // Milliseconds become whole seconds before formatting, and any remainder is dropped.
        return DateFormatUtils.formatDuration((int) (total / 1000));
    }

    /** Lays a picker dialog along the bottom of the screen at full width. */
    public static void setupDialog(Activity activity, Dialog dialog) {
        // Returns without change when the activity, the dialog or its window is missing.
        if (activity == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the screen width in pixels, so the dialog spans the screen whatever its
        // layout asked for, and writing the attributes back applies it.
        attributes.width = activity.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }
}
