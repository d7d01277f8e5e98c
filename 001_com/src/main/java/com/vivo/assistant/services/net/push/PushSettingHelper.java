package com.vivo.assistant.services.net.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.ui.notify.NotifyManagerActivity;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * The settings card of the pushes: its button ("go to settings") and its picture open the
 * assistant's notification settings, where the pushed kinds of notice are switched.
 */
public final class PushSettingHelper {
    private static final String TAG = "PushSettingHelper";

    public void showSetting(Context context, boolean fromMirafen, boolean isButton) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NotifyManagerActivity.class);
        intent.putExtra("enter_from", fromMirafen ? "hb" : "push");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "showSetting can not open the notification settings", e);
            return;
        }
        StatisticsUtils.reportClick("COMMON_CARD", null, isButton ? "\u53bb\u8bbe\u7f6e" : "\u56fe\u7247\u533a\u57df", null, null, fromMirafen);
    }
}
