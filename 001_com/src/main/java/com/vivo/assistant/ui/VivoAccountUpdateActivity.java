/*
 * Base activity that listens for the account-login broadcast only while in the foreground,
 * registering its AccountLoginReceiver in onResume and unregistering it in onPause. Subclasses
 * supply onAccountChanged.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class VivoAccountUpdateActivity extends Activity {

    private AccountLoginReceiver loginReceiver = new AccountLoginReceiver(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract void onAccountChanged();
}
