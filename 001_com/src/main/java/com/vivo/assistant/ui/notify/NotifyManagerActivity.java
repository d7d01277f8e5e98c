/*
 * An activity that, on creation, shows the notification-management settings fragment through the
 * compat preference base.
 */
package com.vivo.assistant.ui.notify;

import android.os.Bundle;

import com.vivo.os.ui.PreferenceActivityCompat;

public class NotifyManagerActivity extends PreferenceActivityCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new NotifyManagerSettings());
    }
}
