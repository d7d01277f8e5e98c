package com.vivo.digitalwellbeing.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Statistics events of the screen-time (digital wellbeing) pages and card: clicks, page shows,
 * exposures, and how long the card stayed on screen.
 */
public final class EventReporter {
    private static final String EVENT_CLICK = "dw_click";
    private static final String EVENT_PAGE_SHOW = "dw_page_show";
    private static final String EVENT_EXPOSURE = "dw_exposure";
    private static final String EVENT_CARD_STAY = "dw_card_stay";
    private static final String EVENT_SCENE = "dw_scene";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Pages whose reportOnce already went out in this visit. */
    private static final Set<String> REPORTED_ONCE = new HashSet<>();
    /** Card type to the time it moved on screen. */
    private static final Map<Integer, Long> MOVE_IN_TIMES = new HashMap<>();

    private EventReporter() {
    }

    private static void send(String eventId, String duration, Map<String, String> params) {
        StatisticsUtils.reportEvent(eventId, String.valueOf(System.currentTimeMillis()), duration, params);
    }

    private static Map<String, String> params(String btn, String page, String info) {
        Map<String, String> params = new HashMap<>();
        params.put("btn", btn == null ? "" : btn);
        params.put("page", page == null ? "" : page);
        params.put("info", info == null ? "" : info);
        return params;
    }

    /** A scene event: its id, value and source. */
    public static void reportEvent(String eventId, String value, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("id", eventId == null ? "" : eventId);
        params.put("value", value == null ? "" : value);
        params.put("source", source == null ? "" : source);
        send(EVENT_SCENE, null, params);
    }

    /** A button of a page was clicked. */
    public static void reportClick(String btn, String page, String pageName) {
        send(EVENT_CLICK, null, params(btn, page, pageName));
    }

    /** An action on a page (previous, next, share). */
    public static void report(String btn, String page, String info) {
        send(EVENT_CLICK, null, params(btn, page, info));
    }

    public static void reportExposure(String page) {
        send(EVENT_EXPOSURE, null, params(null, page, null));
    }

    public static void reportPageShow(String page) {
        send(EVENT_PAGE_SHOW, null, params(null, page, null));
    }

    /** A page show, reported once per visit. */
    public static void reportOnce(String page) {
        synchronized (REPORTED_ONCE) {
            if (!REPORTED_ONCE.add(page)) {
                return;
            }
        }
        reportPageShow(page);
    }

    /** Lets the once-per-visit reports go out again after the given number of seconds. */
    public static void scheduleRefresh(int seconds) {
        HANDLER.removeCallbacksAndMessages(REPORTED_ONCE);
        HANDLER.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (REPORTED_ONCE) {
                    REPORTED_ONCE.clear();
                }
            }
        }, REPORTED_ONCE, SystemClock.uptimeMillis() + seconds * 1000L);
    }

    /** The card of the given type came on screen. */
    public static void onMoveIn(int cardType) {
        synchronized (MOVE_IN_TIMES) {
            MOVE_IN_TIMES.put(cardType, SystemClock.elapsedRealtime());
        }
    }

    /** The card of the given type left the screen: reports how long it stayed. */
    public static void onMoveOut(int cardType) {
        Long in;
        synchronized (MOVE_IN_TIMES) {
            in = MOVE_IN_TIMES.remove(cardType);
        }
        if (in == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cardType));
        send(EVENT_CARD_STAY, String.valueOf(SystemClock.elapsedRealtime() - in), params);
    }

    /** Whether the package is installed and enabled. */
    public static boolean isPackageEnabled(String packageName) {
        Context context = VivoAssistantApplication.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
