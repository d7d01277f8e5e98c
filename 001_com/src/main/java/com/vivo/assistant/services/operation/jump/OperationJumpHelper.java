package com.vivo.assistant.services.operation.jump;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.operation.config.OperationConfigManager;
import com.vivo.assistant.ui.GuideActivity;

/**
 * Jumps and marks of the operation shown on the board's guide card: whether the user opened the
 * assistant from the card during a festival operation (kept per module in the "operation_config"
 * preferences), and the jump from the card to the assistant's guide page.
 */
public final class OperationJumpHelper {
    private static final String TAG = "OperationJumpHelper";
    private static final String PREF_NAME = "operation_config";
    private static final String KEY_DOCK_OPENED = "dock_opened_";

    private OperationJumpHelper() {
    }

    /** Marks the current festival module as opened (or not) from the guide card's open button. */
    public static void setDockOpened(Context context, boolean opened) {
        String moduleId = OperationConfigManager.getInstance(context).getFestivalConfig().getModuleId();
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DOCK_OPENED + moduleId, opened).apply();
        CommonLogger.d(TAG, "setDockOpened " + moduleId + " " + opened);
    }

    /** Whether the user opened the assistant from the guide card during the module's operation. */
    public static boolean isDockOpened(Context context, String moduleId) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_DOCK_OPENED + moduleId, false);
    }

    /** Opens the assistant's guide page, where the user agrees and switches the assistant on. */
    public static void jumpToGuide(Context context, String enterFrom) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("enter_from", enterFrom);
        // NEW_TASK with SINGLE_TOP, as the settings pages open the guide.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "jumpToGuide failed", e);
        }
    }
}
