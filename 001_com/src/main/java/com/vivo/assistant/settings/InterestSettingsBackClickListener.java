package com.vivo.assistant.settings;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of InterestSettingsActivity's title bar.
 */
class InterestSettingsBackClickListener extends TitleBackListener {

    InterestSettingsBackClickListener(InterestSettingsActivity activity) {
        super(activity);
    }
}
