package com.vivo.assistant.settings;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of HealthSettingsActivity's title bar.
 */
class HealthSettingsBackClickListener extends TitleBackListener {

    HealthSettingsBackClickListener(HealthSettingsActivity activity) {
        super(activity);
    }
}
