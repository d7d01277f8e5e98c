package com.vivo.assistant.util;

import android.text.TextUtils;

import com.vivo.analytics.single.SingleEvent;

import java.util.HashMap;
import java.util.Map;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;

/**
 * Data reports (burying points) of the scene cards: card clicks and exposures, button clicks, and
 * single events passed through as built by the caller. Events are delayed unless the method says
 * "Now" or the report is an exposure.
 */
public class StatisticsUtils {
    private static final String EVENT_CARD_CLICK = "00020|053";
    private static final String EVENT_CARD_EXPOSURE = "00053|053";

    /**
     * Where the current page was entered from; previousEnterFrom keeps the value before it.
     */
    public static String enterFrom;
    public static String previousEnterFrom;
    public static String enterSource;
    public static String defaultSource = "jovi";

    // ---- scene layer ("sc_layer" = scene type / scene source) ----

    public static String getSceneCategory(String typeKey) {
        return CardTypeMapper.toCardSceneType(typeKey);
    }

    public static String getSceneLayerName(String typeKey) {
        return CardTypeMapper.toSceneSource(typeKey);
    }

    public static String getLayerCode(String typeKey) {
        return getSceneCategory(typeKey);
    }

    public static String getLayerSubCode(String typeKey) {
        return getSceneLayerName(typeKey);
    }

    /**
     * First half of the "sc_layer" value of the card type.
     */
    public static String getCardPosition(String typeKey) {
        return getSceneCategory(typeKey);
    }

    /**
     * Second half of the "sc_layer" value of the card type.
     */
    public static String getCardCount(String typeKey) {
        return getSceneLayerName(typeKey);
    }

    public static String getCardCodeByType(String typeKey) {
        return getSceneLayerName(typeKey);
    }

    /**
     * The IoT card shows its device list ("iot_info") when there are devices and no error, and
     * the guide ("iot_guide") otherwise.
     */
    public static String getCardCode(boolean isEmpty, boolean isError) {
        return (isEmpty || isError) ? "iot_guide" : "iot_info";
    }

    /**
     * Source 2 is the card list of the app; other sources are the board outside it.
     */
    public static String getSourceName(int sourceType) {
        return sourceType == 2 ? "jovi" : "hb";
    }

    // ---- card clicks ----

    public static void reportClick(String typeKey, String cardCode, String btnName, String info, String jumpTo) {
        reportCardAction(EVENT_CARD_CLICK, typeKey, cardCode, btnName, info, jumpTo, null, false);
    }

    /**
     * @param fromMirafen the click came from the board outside the app, reported as source "hb"
     */
    public static void reportClick(String typeKey, String cardCode, String btnName, String info, String jumpTo,
                                   boolean fromMirafen) {
        reportCardAction(EVENT_CARD_CLICK, typeKey, cardCode, btnName, info, jumpTo, sourceOf(fromMirafen), false);
    }

    public static void reportClickWithSource(String typeKey, String cardCode, String btnName, String info,
                                             String jumpTo, boolean fromMirafen) {
        reportClick(typeKey, cardCode, btnName, info, jumpTo, fromMirafen);
    }

    public static void reportButtonClick(String typeKey, String cardCode, String btnName, String info, String jumpTo) {
        reportClick(typeKey, cardCode, btnName, info, jumpTo);
    }

    public static void reportButtonClickFrom(String typeKey, String cardCode, String btnName, String info,
                                             String jumpTo, boolean fromMirafen) {
        reportClick(typeKey, cardCode, btnName, info, jumpTo, fromMirafen);
    }

    /**
     * Reports a click made by the user only; jumps made for the user are not counted.
     */
    public static void reportJumpClick(String typeKey, String cardCode, String btnName, String info, String jumpTo,
                                       boolean isUserClick) {
        if (!isUserClick) {
            return;
        }
        reportClick(typeKey, cardCode, btnName, info, jumpTo);
    }

    public static void reportMagnetClick(String typeKey, String cardCode, String btnName, String info, String jumpTo,
                                         boolean fromMirafen) {
        reportClick(typeKey, cardCode, btnName, info, jumpTo, fromMirafen);
    }

    /**
     * A click on the card of the given id.
     */
    public static void reportCardClick(int cardId, String cardCode, String typeKey, String info, String jumpTo) {
        HashMap<String, String> params = buildParams(typeKey, cardCode, "", info, jumpTo, null);
        params.put("cd_id", String.valueOf(cardId));
        DataReporter.singleDelayEvent(EVENT_CARD_CLICK, now(), null, params);
    }

    /**
     * A click (isClick) or, otherwise, an exposure of the card; exposures are sent at once.
     */
    public static void reportCardEvent(String typeKey, String cardCode, String event, String info, String jumpTo,
                                       boolean isClick) {
        reportCardAction(isClick ? EVENT_CARD_CLICK : EVENT_CARD_EXPOSURE, typeKey, cardCode, event, info, jumpTo,
                null, !isClick);
    }

    /**
     * Reports an item of the travel list with the country and place it was seen in.
     */
    public static void reportEvent(String typeKey, String cardCode, String btnName, String info, String countryCode,
                                   String location) {
        HashMap<String, String> params = buildParams(typeKey, cardCode, btnName, info, "", null);
        params.put("country", emptyIfNull(countryCode));
        params.put("cd_loc", emptyIfNull(location));
        DataReporter.singleDelayEvent(EVENT_CARD_CLICK, now(), null, params);
    }

    // ---- single events built by the caller ----

    public static void reportEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        DataReporter.singleDelayEvent(eventId, startTime, duration, paramsOrEmpty(params));
    }

    public static void onEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        reportEvent(eventId, startTime, duration, params);
    }

    /**
     * Sent at once, so the trace keeps the order of the user's steps.
     */
    public static void reportTraceEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        DataReporter.singleImmediateEvent(eventId, startTime, duration, paramsOrEmpty(params));
    }

    public static void reportEvent(SingleEvent event) {
        report(event);
    }

    public static void reportSingleEvent(SingleEvent event) {
        report(event);
    }

    /** An event known only by its id, stamped now and without parameters. */
    public static void reportSingleEvent(String eventId) {
        DataReporter.singleDelayEvent(eventId, now(), null, paramsOrEmpty(null));
    }

    public static void reportPageSingleEvent(SingleEvent event) {
        report(event);
    }

    public static void reportCardEvent(SingleEvent event) {
        report(event);
    }

    public static void report(SingleEvent event) {
        if (event == null) {
            return;
        }
        DataReporter.singleDelayEvent(event.getEventId(), event.getStartTime(), event.getDuration(),
                paramsOrEmpty(event.getParams()));
    }

    public static void reportSingleEventNow(SingleEvent event) {
        if (event == null) {
            return;
        }
        DataReporter.singleImmediateEvent(event.getEventId(), event.getStartTime(), event.getDuration(),
                paramsOrEmpty(event.getParams()));
    }

    // ---- helpers ----

    private static void reportCardAction(String eventId, String typeKey, String cardCode, String btnName, String info,
                                         String jumpTo, String source, boolean immediate) {
        HashMap<String, String> params = buildParams(typeKey, cardCode, btnName, info, jumpTo, source);
        if (immediate) {
            DataReporter.singleImmediateEvent(eventId, now(), null, params);
        } else {
            DataReporter.singleDelayEvent(eventId, now(), null, params);
        }
    }

    private static HashMap<String, String> buildParams(String typeKey, String cardCode, String btnName, String info,
                                                       String jumpTo, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", TextUtils.isEmpty(typeKey) ? ""
                : getSceneCategory(typeKey) + "/" + getSceneLayerName(typeKey));
        params.put("cd_ty", emptyIfNull(cardCode));
        params.put("btn", emptyIfNull(btnName));
        params.put("info", emptyIfNull(info));
        params.put("jp_to", emptyIfNull(jumpTo));
        if (!TextUtils.isEmpty(source)) {
            params.put("src", source);
        } else if (!TextUtils.isEmpty(enterFrom)) {
            params.put("src", enterFrom);
        }
        return params;
    }

    private static String sourceOf(boolean fromMirafen) {
        return fromMirafen ? "hb" : defaultSource;
    }

    private static Map<String, String> paramsOrEmpty(Map<String, String> params) {
        return params == null ? new HashMap<String, String>() : params;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
