// Stand-in for com.vivo.framework.config.ConfigUpdateManager: the phone maker's framework library (com.vivo.framework, not served).
// Records update requests for configuration modules and tells listeners; there is no config server here.
package com.vivo.framework.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigUpdateManager {

    /** Told when an update of a module's configuration is requested. */
    public interface UpdateListener {
        void onUpdateRequested(String module);
    }

    private static final ConfigUpdateManager INSTANCE = new ConfigUpdateManager();

    private final List<String> requests = new ArrayList<>();
    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfigUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Requests an update of the module's configuration ("" for all modules). */
    public void updateConfig(String module) {
        String name = module == null ? "" : module;
        synchronized (requests) {
            requests.add(name);
        }
        for (UpdateListener listener : listeners) {
            listener.onUpdateRequested(name);
        }
    }

    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void removeUpdateListener(UpdateListener listener) {
        listeners.remove(listener);
    }
}
