package com.vivo.assistant.services.net.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;

/**
 * Opens the pushed tourism promotion page (TourismPromotionActivity) from its card.
 */
public final class PushTourismHelper {
    private static final String TAG = "PushTourismHelper";

    private PushTourismHelper() {
    }

    /** From a context that is no activity the page opens in a new task. */
    public static void show(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TourismPromotionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "show error:", e);
        }
    }
}
