package com.vivo.push.model;

import android.content.Intent;

/**
 * The app's answer when a notification message arrives: the intent a click on the notification
 * starts, and whether the app handled the message itself (then no notification is shown).
 */
public class NotifyArriveCallbackByUser {
    private final Intent intent;
    private final boolean intercepted;

    public NotifyArriveCallbackByUser(Intent intent, boolean intercepted) {
        this.intent = intent;
        this.intercepted = intercepted;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isIntercepted() {
        return intercepted;
    }
}
