/*
 * Shared constants for the city recommendation module: preference keys and a key prefix, a log tag
 * prefix, time spans in milliseconds, card identifiers, and rank type names.
 */
package com.vivo.assistant.services.scene.cityrecommendation.base;

public class CityRecConstants {

    public static final String KEY_CITYREC_LOC_CARD = "cityrec_loc_card";
    public static final String KEY_CITYREC_TRAVEL_CARD_BASE = "cityrec_travel_card_";
    public static final long DAY = 86400000;
    public static final String TAG_PREFIX = "CityModule-";
    public static final int CITY_MIN_DISTANCE = 10000;
    /**
     * DAY is a long, so the product is computed in long: 30 × 86,400,000 = 2,592,000,000, which
     * would exceed the int range.
     */
    public static final long ONE_MONTH = 30 * DAY;
    public static final int CARD_ID_LOCATION = 10000;
    public static final String CARD_NATURE_CLIENT = "2";
    public static final String PTGNS_CARD = "ptgns_card";
    public static final String ID_CARD_CREATE = "00219|053";
    public static final double DEFAULT_VALUE = 0;

    public static final String NEAR = "near";
    public static final String HOT = "hot";

    public static final class Rank {
        public static final String TYPE_SIGHT = "sight";
        public static final String TYPE_FOOD = "food";
        public static final String TYPE_HOTEL = "hotel";
    }
}
