package com.vivo.assistant.launcher.dock;

import android.content.Context;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationController;

/**
 * The launcher board's dock: its open button on the guide card switches the assistant's cards on,
 * so the board gets cards from then on.
 */
public final class DockHelper {
    private static final String TAG = "DockHelper";

    private DockHelper() {
    }

    public static void onDockOpened(Context context) {
        NotificationController controller = NotificationController.getInstance();
        CommonLogger.d(TAG, "onDockOpened enabled=" + controller.isEnabled());
        if (!controller.isEnabled()) {
            controller.setEnabled(true);
        }
    }
}
