package com.vivo.assistant.controller.iot;

import android.util.Log;

/**
 * Switches of the IoT card. DEBUG turns on the extra logs; it follows the log level set for the
 * "IoT" tag (adb shell setprop log.tag.IoT DEBUG), read once when the class loads.
 */
public class IoTConfig {
    public static final boolean DEBUG = Log.isLoggable("IoT", Log.DEBUG);
}
