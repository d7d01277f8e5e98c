package com.vivo.assistant.controller.lbs.travel;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.mirafen.impl.RemoteResponseFactory;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * Brings a train or flight card up to date when the board is shown, through the card type's own
 * move-in handling (its hotel and taxi offers follow the current settings).
 */
public class TravelCardHelper {
    private static final String TAG = "TravelCardHelper";
    private static volatile TravelCardHelper sInstance;

    private TravelCardHelper() {
    }

    public static TravelCardHelper getInstance() {
        if (sInstance == null) {
            synchronized (TravelCardHelper.class) {
                if (sInstance == null) {
                    sInstance = new TravelCardHelper();
                }
            }
        }
        return sInstance;
    }

    public void updateTrain(NotificationCard card) {
        moveIn("TRAIN", card);
    }

    public void updateFlight(NotificationCard card) {
        moveIn("FLIGHT", card);
    }

    private void moveIn(String type, NotificationCard card) {
        IRemoteResponseInterface response = RemoteResponseFactory.getResponse(type);
        if (response == null || card == null) {
            return;
        }
        try {
            response.moveIn(0, card);
        } catch (Exception e) {
            CommonLogger.e(TAG, "update " + type + " failed: " + e.getMessage());
        }
    }
}
