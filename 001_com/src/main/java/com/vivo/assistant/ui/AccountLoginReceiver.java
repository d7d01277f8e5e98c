package com.vivo.assistant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the account login broadcast on to the screen that shows account data.
 */
class AccountLoginReceiver extends BroadcastReceiver {
    private final VivoAccountUpdateActivity activity;

    AccountLoginReceiver(VivoAccountUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.vivo.assistant.ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
            activity.onAccountChanged();
        }
    }
}
