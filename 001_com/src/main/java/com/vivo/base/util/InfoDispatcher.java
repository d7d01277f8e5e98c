package com.vivo.base.util;

import com.vivo.assistant.express.rx.RxBus;
import com.vivo.common.log.CommonLogger;

/**
 * Hands scene information that came from outside (pushes, other apps) to the parts of the app
 * that subscribed to its type on the app's bus.
 */
public final class InfoDispatcher {
    private static final String TAG = "InfoDispatcher";

    private InfoDispatcher() {
    }

    public static void dispatch(Object info) {
        if (info == null) {
            CommonLogger.w(TAG, "dispatch null info");
            return;
        }
        RxBus.getInstance().post(info);
    }
}
