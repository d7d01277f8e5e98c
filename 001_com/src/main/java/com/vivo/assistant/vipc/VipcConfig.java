package com.vivo.assistant.vipc;

import app.sysprop.SystemPropertyUtils;

/**
 * Switches of the vipc channel. The debug hooks (VipcDebugReceiver) run only when the system
 * property vivo.assistant.vipc.debug is "yes"; it is read on each call, so setprop takes effect
 * at once.
 */
public final class VipcConfig {
    private static final String PROPERTY_DEBUG = "vivo.assistant.vipc.debug";

    private VipcConfig() {
    }

    public static boolean isDebug() {
        return SystemPropertyUtils.isSystemPropertyYes(PROPERTY_DEBUG);
    }
}
