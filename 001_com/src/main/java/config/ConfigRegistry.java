/*
 * Hands out IConfig instances by name, caching each one it creates in a shared static map guarded
 * by a single lock. getConfig builds an instance only for "sport_select" and stores it through
 * putConfig. getDefaultConfig falls back to a fresh, uncached SportConfiger when the lookup yields
 * null.
 */
package config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.base.IConfig;
import com.vivo.assistant.services.scene.sport.config.SportConfiger;

import java.util.HashMap;

public class ConfigRegistry {

    public static HashMap<String, IConfig> configMap;
    public static Object lock = new Object();

    //1.通过介绍接口返回不同的IConfig引用
    //2.这里面做一些单例模式控制
    //3.IConfig对外提供通用接口

    @Nullable
    public static IConfig getConfig(Context context, String configName) {
        // An empty or null name returns null before the map is touched, so nothing is created or
        // cached.
        if (TextUtils.isEmpty(configName)) {
            return null;
        }
        synchronized (lock) {
            if (null == configMap) {
                configMap = new HashMap<String, IConfig>();
            } else if (configMap.containsKey(configName)) {
                return configMap.get(configName);
            }
        }

        // Names other than "sport_select" leave config null, so they return null and are never
        // cached.
        IConfig config = null;
        switch (configName) {
            case "sport_select":
                config = new SportConfiger(context);
                break;
        }
        if (null != config) {
            putConfig(configName, config);
        }
        return config;
    }

    public static IConfig getDefaultConfig(@NonNull Context context) {
        IConfig defaultConfig = getConfig(context, "sport_select");
        if (null == defaultConfig) {
            defaultConfig = new SportConfiger(context);
        }
        return defaultConfig;
    }

    public static void putConfig(String cfgName, IConfig config) {
        synchronized (lock) {
            configMap.put(cfgName, config);
        }
    }
}
