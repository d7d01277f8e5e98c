package com.vivo.operationmodule.business;

import android.text.TextUtils;

import com.vivo.operationmodule.business.config.control.configcenter.callback.ConfigRequestCallback;

import app.util3.Logger;
import logicmanager.LogicManagers;

/**
 * Entry of the operation module for the scenes that use it (tips, pushes): the config center's
 * manager, the stored function configs, the schedule of the next config query, and the config
 * center that asks the server for the modules' configs or takes them from a push.
 */
public final class OperationBusiness {
    private static final String TAG = "OperationBusiness";

    private static final OperationBusiness INSTANCE = new OperationBusiness();
    private static final ConfigManager CONFIG_MANAGER = new ConfigManager();
    private static final SceneManager SCENE_MANAGER = new SceneManager();
    private static final OperationManager OPERATION_MANAGER = new OperationManager();
    private static final ConfigCenter CONFIG_CENTER = new ConfigCenter();

    private OperationBusiness() {
    }

    public static OperationBusiness getInstance() {
        return INSTANCE;
    }

    public static ConfigManager getConfigManager() {
        return CONFIG_MANAGER;
    }

    public static SceneManager getSceneManager() {
        return SCENE_MANAGER;
    }

    public static OperationManager getOperationManager() {
        return OPERATION_MANAGER;
    }

    public static ConfigCenter getConfigCenter() {
        return CONFIG_CENTER;
    }

    /** A pushed config message: its data entries go to the observers of each module, as a request's do. */
    public void handlePushMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            LogicManagers.getConfigCenterManager().push(message);
        } catch (RuntimeException e) {
            // A message that is not a JSON object is dropped.
            Logger.error(TAG, "handlePushMessage bad message: " + e.getMessage());
        }
    }

    /**
     * Starts the config center's manager. The modules (function configs ...) register with it when
     * the operation module starts, so they are not registered again here.
     */
    public static final class ConfigManager {
        public void init() {
            LogicManagers.getConfigCenterManager().init();
        }
    }

    /** Loads the stored function configs into memory before a request replaces them. */
    public static final class SceneManager {
        public void load() {
            LogicManagers.getFunctionConfigsManager().loadFunctionConfig();
        }
    }

    /** Moves the periodic config query on, as a query now is about to be made. */
    public static final class OperationManager {
        public void update() {
            LogicManagers.getQueryJobScheduleManager().updateAlarmTime(false);
        }
    }

    /** Asks the server for the configs of every registered module. */
    public static final class ConfigCenter {
        public void request(ConfigRequestCallback callback) {
            LogicManagers.getConfigCenterManager().requestConfig(callback);
        }
    }
}
