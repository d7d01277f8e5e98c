/*
 * Holds the string type keys that tell card kinds apart. ExtendHBUtils compares a card's typeKey
 * against five of the SCENE_ keys with equals, so matching is exact and case-sensitive. No two
 * constants here share a value, so a typeKey maps to at most one constant.
 */
package com.vivo.scenehiboard.utils;

public class AINotification {

    public static final String TYPE_KEY_FUNCTION_AREA = "FUNCTION_AREA";
    public static final String TYPE_KEY_HYBRID_CARD = "HYBRID_CARD";
    public static final String TYPE_KEY_ONLINE_COMMON_CARD = "ONLINE_COMMON_CARD";

    /**
     * Suppressing all warnings changes only compiler diagnostics; the constant's value and runtime
     * behaviour are unaffected.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_PRIVACY_SCHEDULE = "PRIVACY_SCHEDULE";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_IOT = "IOT";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_FLIGHT = "FLIGHT";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_HOTEL = "HOTEL";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_TRAIN = "TRAIN";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_TICKET_BOOK = "TICKET_BOOK";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_TOURIST = "TOURIST";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_CITY = "CITY";
    /**
     * The value is not the name's suffix, so code that builds a key from the constant name instead
     * of using the constant will not match.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SLEEP_GUIDE = "SLEEP_GD";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE_SERVICE = "SCENE_SERVICE";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE_INTEREST = "SCENE_INTEREST";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE_SPORTHEALTH = "SCENE_SPORTHEALTH";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE_SCHEDULE = "SCENE_SCHEDULE";
    /**
     * ExtendHBUtils maps this value to its own icon, so it must stay equal to the string the card
     * data carries, spelling included.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE_VICINTY = "SCENE_VICINTY";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_PEAK_BOOKING = "PEAK_BOOKING";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_LUCKY_MONEY = "LUCKY_MONEY";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SPORT_SKIN = "SPORT_SKIN";
    /**
     * Unlike most keys here, the value keeps the TYPE_KEY_ prefix, so it equals the constant's
     * name.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_MAGNET_STICKER = "TYPE_KEY_MAGNET_STICKER";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_FESTIVAL = "FESTIVAL";
    /**
     * Same pattern as the magnet key: the value repeats the full constant name.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_VCITY_VIDEO = "TYPE_KEY_VCITY_VIDEO";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_TOURISM_PROMOTION = "TOURISM_PROMOTION";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_OFFLINE_ENTERTAINMENT = "OFFLINE_ENTERTAINMENT";

    /**
     * SCENE is a prefix of every SCENE_ value above, so matching by startsWith rather than equals
     * would send those cards here as well.
     */
    @SuppressWarnings("all")
    public static final String TYPE_KEY_SCENE = "SCENE";
    @SuppressWarnings("all")
    public static final String TYPE_KEY_BUS = "BUS";

    public static final String TYPE_KEY_EXPRESS_MAIN = "EXPRESS_MAIN";
    public static final String TYPE_KEY_SCHEDULE = "SCHEDULE";
    public static final String TYPE_KEY_GUIDE = "GUIDE";

    /**
     * COMMON_CARD and ONLINE_COMMON_CARD are separate values; a card tagged with one does not
     * match the other.
     */
    public static final String TYPE_KEY_COMMON_CARD = "COMMON_CARD";

    public static final String TYPE_KEY_GAME = "GAME";
    public static final String TYPE_KEY_LIFE = "LIFE";
    public static final String TYPE_KEY_RACE = "RACE";
    public static final String TYPE_KEY_TIPS = "TIPS";
    public static final String TYPE_KEY_MEETING = "MEETING";
    public static final String TYPE_KEY_ROAMING = "ROAMING";
    public static final String TYPE_KEY_SPORT = "SPORT";
    public static final String TYPE_KEY_EXCHANGE = "EXCHANGE";
    public static final String TYPE_KEY_SKIN_CHECK = "SKIN_CHECK";
    /**
     * SLEEP and the sleep-guide value SLEEP_GD are different strings, so the two card kinds never
     * match each other.
     */
    public static final String TYPE_KEY_SLEEP = "SLEEP";
    public static final String TYPE_KEY_OVERTIME = "OVERTIME";
    public static final String TYPE_KEY_WEATHER = "WEATHER";
    public static final String TYPE_KEY_TRAVEL = "TRAVEL";
    public static final String TYPE_KEY_FEED_BACK= "FEED_BACK";//反馈
    public static final String TYPE_KEY_COMMUTE= "COMMUTE";
    public static final String TYPE_KEY_WLAN= "WLAN";
    public static final String TYPE_KEY_ESSENTIAL= "ESSENTIAL";
    public static final String TYPE_KEY_FILM = "FILM";
    //停车卡key
    public static final String TYPE_KEY_PARK = "PARKING";
}
