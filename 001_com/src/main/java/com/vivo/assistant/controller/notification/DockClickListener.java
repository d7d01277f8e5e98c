package com.vivo.assistant.controller.notification;

import android.content.Context;

/**
 * Told which dock action (button) of a card was clicked, with the action's type and value
 * (a package, a link or data for the action).
 */
public interface DockClickListener {

    void onDockClicked(Context context, NotificationCard card, int index, String actionName, int actionType,
                       String actionValue);
}
