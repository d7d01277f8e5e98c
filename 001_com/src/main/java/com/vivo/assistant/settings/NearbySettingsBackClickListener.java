package com.vivo.assistant.settings;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of NearbySettingsActivity's title bar.
 */
class NearbySettingsBackClickListener extends TitleBackListener {

    NearbySettingsBackClickListener(NearbySettingsActivity activity) {
        super(activity);
    }
}
