package com.vivo.assistant.base;

import android.content.Context;

/**
 * Access to the sport scene switch.
 */
public class SportConfig {

    public static IConfig getConfig(Context context) {
        return SkinConfigFactory.getSportConfig(context);
    }
}
