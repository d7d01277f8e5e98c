package com.vivo.assistant.base;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.sport.config.SportConfiger;

/**
 * Hands out the scene switches: the sport switch by default, the skin check switch by its key.
 * One instance of each is kept for the app.
 */
public class SkinConfigFactory {
    private static volatile SportConfiger sSportConfig;
    private static volatile SkinCheckConfig sSkinCheckConfig;

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static IConfig getSportConfig(Context context) {
        if (sSportConfig == null) {
            synchronized (SkinConfigFactory.class) {
                if (sSportConfig == null) {
                    sSportConfig = new SportConfiger(appContext(context));
                }
            }
        }
        return sSportConfig;
    }

    public static IConfig getConfig(Context context) {
        return getSportConfig(context);
    }

    public static IConfig getConfiger(Context context) {
        return getSportConfig(context);
    }

    public static IConfig getInstance(Context context) {
        return getSportConfig(context);
    }

    /**
     * The switch of the given key; null for a key no switch has.
     */
    public static SkinCheckConfig getConfig(Context context, String key) {
        if (!TextUtils.equals(SkinCheckConfig.KEY, key)) {
            return null;
        }
        if (sSkinCheckConfig == null) {
            synchronized (SkinConfigFactory.class) {
                if (sSkinCheckConfig == null) {
                    sSkinCheckConfig = new SkinCheckConfig(appContext(context));
                }
            }
        }
        return sSkinCheckConfig;
    }
}
