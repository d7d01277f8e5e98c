/*
 * Plain int constants that name click kinds; no enum or range check exists, so callers compare raw
 * values.
 */
package com.calrorix.android.data;

public class ClickType {

    /**
     * The invalid marker is the only negative value, which sets it apart from the real types
     * starting at 0.
     */
    public static final int INVALID_CLICK_TYPE = -1;
    public static final int CLICKTYPE_NULL = 0;
    public static final int CLICKTYPE_SHOWSUBMENU = 1;
    public static final int CLICKTYPE_SENDSMS = 2;
    public static final int CLICKTYPE_GOTOLINK = 3;
    public static final int CLICKTYPE_CHONGZHI = 4;
    public static final int CLICKTYPE_REPAYMENT = 5;
    public static final int CLICKTYPE_APP = 6;
    public static final int CLICKTYPE_REMIND_EVENT = 7;
    public static final int CLICKTYPE_PHONE = 8;
    public static final int CLICKTYPE_EMAIL = 9;
    public static final int CLICKTYPE_ADDRESS_APP = 10;
    /**
     * No constant here takes the value 11; the numbering jumps from 10 to 12 and then runs
     * unbroken to 24.
     */
    public static final int CLICKTYPE_COURIER_SEARCH = 12;
    public static final int CLICKTYPE_REDIRECT_114 = 13;
    public static final int CLICKTYPE_CONTACT_DETAIL = 14;
    public static final int CLICKTYPE_GOTOLINK_ARG = 15;
    public static final int CLICKTYPE_COPY_CODE = 16;
    public static final int CLICKTYPE_CODE_FULL_SCREEN = 17;
    public static final int CLICKTYPE_CLIP_CODE = 18;
    public static final int CLICKTYPE_QUICK_REPLY = 19;
    public static final int CLICKTYPE_QUICK_REPLY_GROUP = 20;
    public static final int CLICKTYPE_DATE_EVENT = 21;
    public static final int CLICKTYPE_PHONE_NUMBER = 22;
    public static final int CLICKTYPE_CMCC = 23;
    public static final int CLICKTYPE_TRAVEL_GROUP = 24;

}
