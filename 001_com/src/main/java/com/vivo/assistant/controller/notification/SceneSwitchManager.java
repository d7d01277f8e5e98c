package com.vivo.assistant.controller.notification;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import jovi.config.JoviConfigProvider;

/**
 * The switches the scene cards depend on: the assistant itself (Jovi) and the scene card switch.
 */
public class SceneSwitchManager {
    private static volatile SceneSwitchManager sInstance;

    private SceneSwitchManager() {
    }

    public static SceneSwitchManager getInstance() {
        if (sInstance == null) {
            synchronized (SceneSwitchManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneSwitchManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether the assistant is switched on; false while the app's config is not loaded yet.
     */
    public boolean isJoviOpen() {
        AppFrameApplication app = AppFrameApplication.getInstance();
        JoviConfigProvider provider = app == null ? null : AppFrameApplication.getConfigProvider(app);
        return provider != null && provider.getJoviConfig() != null && provider.getJoviConfig().isJoviOpen();
    }

    /**
     * Whether the scene cards are switched on, and the main switch with them.
     */
    public boolean isSceneOpen() {
        return StatusBarAICardManager.getInstance().isEnabled() && NotificationHelper.isMainSwitchOn();
    }
}
