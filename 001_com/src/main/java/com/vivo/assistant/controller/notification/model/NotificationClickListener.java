package com.vivo.assistant.controller.notification.model;

import android.content.Context;

/**
 * Handles a click on one part of a card (its content, its button or its delete mark).
 */
public interface NotificationClickListener {

    void onClick(Context context);
}
