package com.vivo.assistant.services.net.push;

import android.content.Context;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * The button of a pushed reminder card (the thanksgiving reminder): the user agrees to get the
 * reminder, so reminder pushes are asked for and the phone's push service is turned on.
 */
public final class PushAgreeHelper {
    private static final String TAG = "PushAgreeHelper";
    /** The kind of push of the pushed reminders (see PushManager's kinds). */
    private static final int PUSH_TYPE_REMINDER = 5;

    public void showAgreement(Context context, boolean fromMirafen) {
        if (context == null) {
            return;
        }
        CommonLogger.d(TAG, "showAgreement fromMirafen=" + fromMirafen);
        PushManager.getInstance().requestPush(PUSH_TYPE_REMINDER);
        StatisticsUtils.reportClick("COMMON_CARD", "ths_givin", "\u6dfb\u52a0\u611f\u6069\u63d0\u9192", null, null, fromMirafen);
    }
}
