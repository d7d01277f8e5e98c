/*
 * Gives the system UI one shared formatter, created lazily on first use; each getter passes a
 * single bean field, or null when the bean is null, to the same normalizer, which turns null,
 * empty or blank values into the placeholder.
 */
package com.norsabex.flightsdk.business.systemui.util;

import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;

import java.util.Locale;

/**
 * The gate, seat and baggage carousel of a flight as the system UI shows them: trimmed, inner
 * spaces dropped, letters upper case ("a 12" gives "A12"), "--" when unknown.
 */
public class NorsabexBeautifyUtil {

    private static final String EMPTY = "--";

    /**
     * Volatile lets the unsynchronized first check in getInstance see a fully built instance made
     * by another thread.
     */
    private static volatile NorsabexBeautifyUtil sInstance;

    private NorsabexBeautifyUtil() {
    }

    public static NorsabexBeautifyUtil getInstance() {
        if (sInstance == null) {
            synchronized (NorsabexBeautifyUtil.class) {
                if (sInstance == null) {
                    sInstance = new NorsabexBeautifyUtil();
                }
            }
        }
        return sInstance;
    }

    public String getBeautifulBoardGate(NorsabexFlightBean bean) {
        return beautify(bean == null ? null : bean.getBoardingGate());
    }

    public String getBeautifulSeatNum(NorsabexFlightBean bean) {
        return beautify(bean == null ? null : bean.getSeatNum());
    }

    public String getBeautifulCarousel(NorsabexFlightBean bean) {
        return beautify(bean == null ? null : bean.getCarousel());
    }

    private static String beautify(String value) {
        // The trimmed check catches whitespace-only values such as "  ", which would otherwise
        // come out as "".
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return EMPTY;
        }
        // Locale.ROOT keeps upper-casing the same on every device locale, so "i" never becomes a
        // dotted capital.
        return value.trim().replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }
}
