/*
 * Notification sent through ITickerHub, carrying a ticker type, destination, action, data, source
 * and extras. Factory methods fix the type as service, callback or event post, and each uses the
 * same notify action. After creation only the source can be set, though a non-null extras map can
 * still be edited.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class Ticker {
    public static final String SERVICE = "service";
    public static final String CALLBACK = "callback";
    public static final String EVENT_POST = "eventPost";

    private final String tickerType;
    private final String dst;
    private final String action;
    private final String data;
    private String src;
    private Map<String, Object> extras;

    private Ticker(String tickerType, String dst, String data) {
        // Every factory goes through this constructor, so the action is always this notify
        // constant.
        this(tickerType, dst, "com.vivo.decision.action.NOTIFY", data);
    }

    private Ticker(String tickerType, String dst, String action, String data) {
        this.tickerType = tickerType;
        this.dst = dst;
        this.action = action;
        this.data = data;
    }

    public static Ticker makeCallbackTicker(String dst, String data) {
        return new Ticker(CALLBACK, dst, data);
    }

    public static Ticker makeServiceTicker(String dst, String data) {
        return new Ticker(SERVICE, dst, data);
    }

    /**
     * The event name goes into data, and the destination defaults to empty.
     */
    public static Ticker makeEventPostTicker(String event) {
        return makeEventPostTicker(event, "");
    }

    public static Ticker makeEventPostTicker(String event, String dst) {
        return makeEventPostTicker(event, dst, null);
    }

    public static Ticker makeEventPostTicker(String event, Map<String, Object> extras) {
        return makeEventPostTicker(event, "", extras);
    }

    public static Ticker makeEventPostTicker(String event, String dst,
            Map<String, Object> extras) {
        Ticker ticker = new Ticker(EVENT_POST, dst, event);
        // Event-post tickers and the three-argument callback ticker always have an extras map, but
        // the two-argument callback and service tickers leave it null.
        ticker.extras = extras == null ? new HashMap<>() : extras;
        return ticker;
    }

    public static Ticker makeCallbackTicker(String dst, String data,
            Map<String, Object> extras) {
        Ticker ticker = new Ticker(CALLBACK, dst, data);
        ticker.extras = extras == null ? new HashMap<>() : extras;
        return ticker;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public String getDst() {
        return dst;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getSrc() {
        return src;
    }

    public String getTickerType() {
        return tickerType;
    }

    /**
     * Returns this for chaining; the source stays null until set.
     */
    public Ticker setSrc(String src) {
        this.src = src;
        return this;
    }
}
