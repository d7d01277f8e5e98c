package com.vivo.assistant.util;

import com.vivo.analytics.single.SingleEvent;

import java.util.Map;

/**
 * Reports of a card's clicks and of the events its scene builds itself, sent through
 * StatisticsUtils.
 */
public final class DataReportUtils {

    private DataReportUtils() {
    }

    /** A click on a button of the card; fromMirafen when it was clicked on the board. */
    public static void reportButtonClick(String typeKey, String cardCode, String btnName, String info, String jumpTo,
                                         boolean fromMirafen) {
        StatisticsUtils.reportButtonClickFrom(typeKey, cardCode, btnName, info, jumpTo, fromMirafen);
    }

    /** A click on an item listed on the card, with what it opened. */
    public static void reportItemClick(String typeKey, String cardCode, String btnName, String info, String jumpTo) {
        StatisticsUtils.reportClick(typeKey, cardCode, btnName, info, jumpTo);
    }

    /** Puts the value, "" for null, so the event always carries the key. */
    public static void putParam(Map<String, String> params, String key, String value) {
        if (params != null && key != null) {
            params.put(key, value == null ? "" : value);
        }
    }

    public static void reportSingleEvent(SingleEvent event) {
        StatisticsUtils.reportSingleEvent(event);
    }
}
