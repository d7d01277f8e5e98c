package com.vivo.assistant.settings;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of SceneSettingsActivity's title bar.
 */
class SceneSettingsBackClickListener extends TitleBackListener {

    SceneSettingsBackClickListener(SceneSettingsActivity activity) {
        super(activity);
    }
}
