package com.vivo.assistant.services.scene.skin;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;

/**
 * Opens the skin assistant app (com.vivo.vivoskin) from a skin reminder: at its start page, told
 * where the user came from, or at one of the user's goods.
 */
public final class SkinCheckJumpUtils {
    private static final String TAG = "SkinCheckJumpUtils";
    private static final String SKIN_PACKAGE = "com.vivo.vivoskin";

    private SkinCheckJumpUtils() {
    }

    /** @param from where the jump comes from (2: the skin check reminder) */
    public static void jumpSkinAssistantActivity(Context context, int from) {
        Intent intent = launchIntent(context);
        if (intent != null) {
            intent.putExtra("from", from);
            start(context, intent);
        }
    }

    /** @param goodsId the goods the reminder is about; -1 when unknown, which opens the app */
    public static void jumpGoodDetailActivity(Context context, int goodsId) {
        Intent intent = launchIntent(context);
        if (intent != null) {
            intent.putExtra("id", goodsId);
            start(context, intent);
        }
    }

    private static Intent launchIntent(Context context) {
        Intent intent = context == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(SKIN_PACKAGE);
        if (intent == null) {
            CommonLogger.w(TAG, "skin app not installed");
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "start skin app failed " + e.getMessage());
        }
    }
}
