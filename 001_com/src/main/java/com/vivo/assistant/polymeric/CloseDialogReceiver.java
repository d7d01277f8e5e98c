package com.vivo.assistant.polymeric;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the travel screen when the system closes its dialogs (home key, recent apps).
 */
class CloseDialogReceiver extends BroadcastReceiver {
    private final PolymericActivity activity;

    CloseDialogReceiver(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
