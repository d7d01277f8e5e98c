package com.vivo.assistant.services.scene.tips;

/**
 * Shared key strings. Callers depend on the exact text, not on the field names.
 */
public class TipsConstants {
    public static final String KEY_SPORT_UP_DELETE_COUNT = "sport_up_delete_count";
    public static final String KEY_SPORT_UP_DELETE_FLAG = "sport_up_delete_flag";
    /** Delay before a queued tips show-check runs again, in milliseconds. */
    public static final long FIVE_MINUTES = 5 * 60 * 1000L;
}
