package com.vivo.assistant.controller.schedule;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.mirafen.impl.RemoteResponseFactory;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * Brings the schedule card up to date when the board is shown, through the to-do cards' own
 * move-in handling (the schedule scene rebuilds its card while its setting is on).
 */
public class ScheduleCardController {
    private static final String TAG = "ScheduleCardController";
    private static final String TYPE_TO_DO = "TO_DO";
    private static volatile ScheduleCardController sInstance;

    private ScheduleCardController() {
    }

    public static ScheduleCardController getInstance() {
        if (sInstance == null) {
            synchronized (ScheduleCardController.class) {
                if (sInstance == null) {
                    sInstance = new ScheduleCardController();
                }
            }
        }
        return sInstance;
    }

    public void updateCard(NotificationCard card) {
        IRemoteResponseInterface response = RemoteResponseFactory.getResponse(TYPE_TO_DO);
        if (response == null) {
            return;
        }
        try {
            response.moveIn(0, card);
        } catch (Exception e) {
            CommonLogger.e(TAG, "updateCard failed: " + e.getMessage());
        }
    }
}
