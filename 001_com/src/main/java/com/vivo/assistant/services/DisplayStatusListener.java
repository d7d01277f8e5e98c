package com.vivo.assistant.services;

import com.vivo.assistant.component.utils.ScreenManager;

/**
 * Told when the screen goes off (true) or on again (false); registered through
 * SceneServiceManager, which hands it to ScreenManager.
 */
public interface DisplayStatusListener extends ScreenManager.DisplayStatusListener {
}
