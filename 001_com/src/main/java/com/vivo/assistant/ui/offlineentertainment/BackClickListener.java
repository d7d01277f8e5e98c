package com.vivo.assistant.ui.offlineentertainment;

import android.app.Activity;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of this package's screens: does what the system back key does.
 */
class BackClickListener extends TitleBackListener {

    BackClickListener(Activity activity) {
        super(activity);
    }
}
