package com.vivo.assistant.settings;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of JoviSettings's title bar.
 */
class JoviSettingsBackClickListener extends TitleBackListener {

    JoviSettingsBackClickListener(JoviSettings activity) {
        super(activity);
    }
}
