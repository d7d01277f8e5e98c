package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a full-screen preview when the system closes its dialogs (home or recent apps key).
 */
class SystemDialogReceiver extends BroadcastReceiver {
    private final Activity activity;

    SystemDialogReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
