package com.vivo.assistant.datachannel.obrivik.config;

/**
 * The scene field of LOCAL_OBRIVIK_CONFIG holds these string values, not the constant names, and
 * several differ. For example, FASTCOMMAND is "FAST_COMMAND", INCALLLING is "INCALLING", and
 * VIVO_EASYSHARE is "VIVOSHARE", which is distinct from EASYSHARE. As compile-time String
 * constants they can serve as switch case labels.
 */
public interface ObrivikScenes {

    public final static String TELEPHONE = "TELEPHONE";
    public final static String TRAIN = "TRAIN";
    public final static String FLIGHT = "FLIGHT";
    public final static String SHOW = "SHOW";
    public final static String MMS = "MMS";
    public final static String WEATHER = "WEATHER";
    public final static String VOIPCALL = "VOIPCALL";
    public final static String WALKIETALKIE = "WALKIETALKIE";
    public final static String NAVIGATION = "NAVIGATION";
    public final static String VIVORECORD = "VIVORECORD";
    public final static String FASTCOMMAND = "FAST_COMMAND";
    public final static String COURSE = "COURSE";
    public final static String QUEUE = "QUEUE";
    public final static String HEALTH = "HEALTH";
    public final static String CAR_STATE = "CAR_STATE";
    public final static String OFFICEKIT = "OFFICE_KIT";
    public final static String GPTAGENT = "GPTAGENT";
    public final static String MOVIE = "MOVIE";
    public final static String HEALTHWIDGET = "HEALTH_WIDGET";
    public final static String FOCUSMODE = "FOCUSMODE";
    public final static String DELIEVERY = "DELIEVERY";
    public final static String CHAUFFEUR = "CHAUFFEUR";
    public final static String GAMECUBE = "GAMECUBE";
    public final static String ARRIVAL = "ARRIVAL";
    public final static String TAXI = "TAXI";
    public final static String FAMILYCARE = "FAMILY_CARE";
    public final static String SOUNDRECORDER = "SOUND_RECORDER";
    public final static String TIMER = "TIMER";
    public final static String METTING = "METTING";
    public final static String PRINTSPOOLER = "PRINT_SPOOLER";
    public final static String BLUETOOTH = "BLUETOOTH";
    public final static String INCALLLING = "INCALLING";
    public final static String EASYSHARE = "EASY_SHARE";
    public final static String CONTACTS = "CONTACTS";
    public final static String APPSTORE = "APPSTORE";
    public final static String TRAFFIC_LIGHT = "TRAFFIC_LIGHT";
    public static final String TIMEBOX = "TIMEBOX";
    public static final String  VIVO_EASYSHARE="VIVOSHARE";
    /**
     * This value is the scene of the first object in LOCAL_OBRIVIK_CONFIG.
     */
    public static final String  HEALTH_REGISTER="HEALTH_REGISTER"; //医疗挂号
    /**
     * Its LOCAL_OBRIVIK_CONFIG entry lists seven source packages, the most of any scene there.
     */
    public static final String TAKEOUT = "TAKEOUT"; //外卖
}
