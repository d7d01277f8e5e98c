package com.vivo.assistant.settings;

import com.vivo.assistant.component.utils.night.NightModeSettings;

/**
 * Told when the system night mode is switched on or off (see NightModeSettings).
 */
public interface NightModeListener extends NightModeSettings.INightModeListener {
}
