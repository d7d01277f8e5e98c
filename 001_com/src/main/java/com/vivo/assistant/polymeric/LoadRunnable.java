package com.vivo.assistant.polymeric;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;

/**
 * Runs on the main thread once the travel screen is built: takes the trip's own card (the one the
 * screen was opened for) as the screen's current card, marked active while the screen shows it;
 * its ticket is what the essentials report on stop names.
 */
class LoadRunnable implements Runnable {
    private final PolymericActivity activity;

    LoadRunnable(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NotificationCard card = SceneCardController.getInstance().getNotificationByKey(activity.mKey);
        if (card != null) {
            card.setActive(true);
            activity.mCurrentNotification = card;
        }
    }
}
