package com.calrorix.android.contacts.common;

/**
 * The parser SDK's run-time values: channel and device ids, the app's version, the user's city.
 * The SDK's keys (FILE_MASK for its hidden patterns, U1_YEK for its asset archives, CONTACT for
 * its request key) are not in the code and stay unset: without them nothing hidden is decoded.
 */
public class DataBus {
    /** Channel id; -1 until a caller sets it. */
    public static int CID = -1;
    public static String DID = "";
    public static String APP_VERSION;
    public static String APP_BUILD;
    public static int PRO_ID;
    public static String USER_CITY_CODE = "";

    public static String FILE_MASK;
    public static String U1_YEK;
    public static String CONTACT;
}
