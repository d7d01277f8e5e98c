/*
 * Shared constants for the order data-share channel. They cover integer result codes, the method
 * names a caller passes to the provider's call(), result and bind-status key names, and scene
 * names.
 */
package com.vivo.assistant.datachannel.datashare;

public interface QueryMethodConstants {

    /**
     * The small codes are CODE_SUCCESS 0, CODE_ERROR -1, CODE_AUTH 2 and CODE_SWITCH 3. CODE_AUTH
     * and CODE_SWITCH sit beside the auth-closed and switch-closed outcomes the provider reports.
     */
    public static final int CODE_AUTH = 2;
    /**
     * CODE_BIND_EXPRESS (16) falls inside the 11–17 range used by the per-scene switch codes, so
     * values in that range are not all switch codes.
     */
    public static final int CODE_BIND_EXPRESS = 16;
    /**
     * The data-center codes form a separate set: 1000 for success, 2000 for auth, 3000 for a
     * parameter error.
     */
    public static final int CODE_DATACENTER_AUTH = 2000;
    public static final int CODE_DATACENTER_PARAM_ERROR = 3000;
    public static final int CODE_DATACENTER_SUCCESS = 1000;
    /**
     * CODE_DATACENTER_UNKNOWN_ERROR and CODE_ERROR are both -1, so a reader of the code value
     * alone cannot tell which set it came from.
     */
    public static final int CODE_DATACENTER_UNKNOWN_ERROR = -1;
    public static final int CODE_ERROR = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SWITCH = 3;
    /**
     * Each order scene has its own switch-closed code: flight 11, train 12, hotel 13, film 14,
     * express 15, taxi 17.
     */
    public static final int CODE_SWITCH_EXPRESS = 15;
    public static final int CODE_SWITCH_FILM = 14;
    public static final int CODE_SWITCH_FLIGHT = 11;
    public static final int CODE_SWITCH_HOTEL = 13;
    public static final int CODE_SWITCH_TAXI = 17;
    public static final int CODE_SWITCH_TRAIN = 12;
    /**
     * The names ending in BindStatus are keys for per-scene binding state, such as
     * expressBindStatus.
     */
    public static final String CTRIP_BIND_STATUS = "ctripBindStatus";
    public static final String EXPRESSQUERYRESULT = "expressQueryResult";
    public static final String EXPRESS_BIND_STATUS = "expressBindStatus";
    public static final String FILMQUERYRESULT = "filmQueryResult";
    public static final String FLIGHTQUERYRESULT = "flightQueryResult";
    public static final String HOTELQUERYRESULT = "hotelQueryResult";
    /**
     * KEY_QUERYCONDITION names the key, "queryCondition", that carries the query condition.
     */
    public static final String KEY_QUERYCONDITION = "queryCondition";
    public static final String MIXQUERYRESULT = "mixQueryResult";
    /**
     * The query method strings are matched exactly by OrderDataShareProvider.call(). Changing one
     * here without changing its case label there sends that method to the null default.
     */
    public static final String QUERYBINDSTATUS = "queryBindStatus";
    public static final String QUERYEXPRESS = "queryExpress";
    public static final String QUERYFILM = "queryFilm";
    public static final String QUERYFLIGHT = "queryFlight";
    public static final String QUERYHOTEL = "queryHotel";
    public static final String QUERYMIX = "queryMix";
    public static final String QUERYPARK = "queryPark";
    public static final String QUERYRESULT = "queryResult";
    public static final String QUERYTAXI = "queryTaxi";
    public static final String QUERYTRAIN = "queryTrain";
    /**
     * The scene names are plain string tags; their spelling must stay exactly as written for any
     * code that compares them.
     */
    public static final String SCENE_CTRIP = "Ctrip";
    public static final String SCENE_EXPRESS = "Express";
    public static final String SCENE_FILM = "Film";
    public static final String SCENE_FLIGHT = "Flight";
    public static final String SCENE_HOTEL = "Hotel";
    public static final String SCENE_RAILYWAY = "Railyway";
    public static final String SCENE_TONGCHENG = "Tongcheng";
    public static final String SCENE_TRAIN = "Train";
    public static final String SCENE_TRAIN12306 = "Train12306";
    public static final String SCENE_NORSABEX = "Norsabex";
    public static final String TONGCHENG_BIND_STATUS = "tongchengBindStatus";
    public static final String TRAIN12306_BIND_STATUS = "train12306BindStatus";
    public static final String TRAINQUERYRESULT = "trainQueryResult";
    public static final String NORSABEX_BIND_STATUS = "norsabexBindStatus";
}
