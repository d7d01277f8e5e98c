package com.vivo.assistant.stats.entry;

import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;

/**
 * Entry into the sport ranking page, with where the user came from ("通知", a card ...). Sent as
 * the page's visit event with a duration of 0; the visit's length follows when the page pauses.
 */
public class EntryReporter {
    /** The ranking page's visit event (the one its duration report uses). */
    private static final String EVENT_RANKING_PAGE = "00155|053";

    public static void reportEntry(String src) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dur", "0");
        params.put("src", src == null ? "" : src);
        StatisticsUtils.reportEvent(EVENT_RANKING_PAGE, String.valueOf(System.currentTimeMillis()), "0", params);
    }
}
