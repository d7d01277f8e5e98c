package com.vivo.base.config;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's configurations by module name ("VAWeather", "VARemind", "ExpressGetFetchCode" ...):
 * each holds the object its module reads (a bean, a map or a ConfigHolder). Updates are asked of
 * the system's configuration service; listeners hear when a configuration changed.
 */
public final class ConfigUpdateManager {

    /** Told when a module's configuration (or its source, "serverSource") changed. */
    public interface ConfigChangeListener {
        void onConfigChanged(String name);
    }

    private static final ConfigUpdateManager INSTANCE = new ConfigUpdateManager();

    private final Map<String, Object> configs = new ConcurrentHashMap<>();
    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    private ConfigUpdateManager() {
    }

    public static ConfigUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Starts serving configurations and asks for a first update of the module ("" for all). */
    public void start(String module) {
        if (started) {
            return;
        }
        started = true;
        requestUpdate(module);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks the system's configuration service to update the module ("" for all). */
    public void requestUpdate(String module) {
        com.vivo.framework.config.ConfigUpdateManager.getInstance().updateConfig(module == null ? "" : module);
    }

    /** The configuration of a module; null when none was delivered. */
    public Object getConfig(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return configs.get(name);
    }

    /** Stores a delivered configuration (null removes it) and tells the listeners. */
    public void putConfig(String name, Object config) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (config == null) {
            configs.remove(name);
        } else {
            configs.put(name, config);
        }
        onConfigChanged(name);
    }

    public void onConfigChanged(String name) {
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChanged(name);
        }
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }
}
