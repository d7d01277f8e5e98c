package com.vivo.carmode;

import android.app.Activity;

import com.vivo.assistant.ui.TitleBackListener;

/**
 * The back button of this package's title bars: does what the system back key does.
 */
class BackClickListener extends TitleBackListener {

    BackClickListener(Activity activity) {
        super(activity);
    }
}
