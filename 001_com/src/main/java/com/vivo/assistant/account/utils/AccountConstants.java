/*
 * Gathers shared constants for the account module: broadcast action names, string keys, numeric
 * status codes, a load-count limit, one hour in milliseconds, and reset-reason codes. Because they
 * are interface fields, all of them are implicitly public static final.
 */
package com.vivo.assistant.account.utils;

public interface AccountConstants {

    public static final String ACTION_ACCOUNT_LOGIN = "com.vivo.assistant.ACTION_ACCOUNT_LOGIN";
    public static final String ACTION_ACCOUNT_LOGOFF = "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF";
    public static final String KEY_ACCOUNT_OLD_OPENID = "old_openID";
    public static final String KEY_ACCOUNT_OOFLINE_REASON = "account_offline_reason";
    public static final String KEY_MSG = "msg";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_REPROT_VERSION = "account_report_version";
    public static final String KEY_STAT = "stat";
    public static final String KEY_TOKEN = "vivotoken";
    public static final String KEY_UPDATE_ACCOUNT_DETAIL_TIME = "update_account_detail_time";
    public static final String KEY_VIVO_ACCOUNT = "vivo_account";
    public static final int LOAD_STATE_INVALID_CODE = 20002;
    public static final int LOAD_STATE_INVALID_CODE_441 = 441;
    public static final int LOAD_STATE_NET_ERROR_CODE = 13;
    public static final int MAX_LOAD_COUNT = 5;
    /**
     * 3600000 equals 60 × 60 × 1000, one hour in milliseconds, declared long to match millisecond
     * clock values.
     */
    public static final long ONE_HOUR = 3600000;
    /**
     * The reset reasons use the distinct values 1 to 5, with OFFLINE as 1. A new reason needs an
     * unused number so that the reasons stay distinguishable.
     */
    public static final int RESET_REASON_EMPTY_DATA = 2;
    public static final int RESET_REASON_ERROR_DATA = 3;
    public static final int RESET_REASON_ID_INVALID = 5;
    public static final int RESET_REASON_OFFLINE = 1;
    public static final int RESET_REASON_STATE_INVALID = 4;
}
