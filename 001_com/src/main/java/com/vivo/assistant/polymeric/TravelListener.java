package com.vivo.assistant.polymeric;

import android.os.Message;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;

import java.util.HashMap;

/**
 * Passes the changes of the shown trip's cards to the travel screen's handler. Each change cancels
 * the pending message of its kind, so a burst ends in one message: an added card reloads the list
 * (200 ms), a removed one drops it (200 ms), an updated one is rebound (800 ms).
 */
class TravelListener implements TravelChangeListener {
    private static final int MSG_UPDATE_CARD = 1;
    private static final int MSG_UPDATE_TRAVEL_INFO = 2;
    private static final int MSG_REFRESH_LIST = 3;
    private final PolymericActivity activity;

    TravelListener(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTravelCardAdded(String travelKey, NotificationCard card) {
        if (card == null || !activity.isCurrentTravel(travelKey)) {
            return;
        }
        activity.mHandler.removeMessages(MSG_REFRESH_LIST);
        activity.mHandler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, 200);
    }

    @Override
    public void onTravelCardUpdated(String travelKey, NotificationCard card) {
        if (card == null || !activity.isCurrentTravel(travelKey)) {
            return;
        }
        Message msg = activity.mHandler.obtainMessage(MSG_UPDATE_CARD, card);
        activity.mHandler.removeMessages(MSG_UPDATE_CARD);
        activity.mHandler.sendMessageDelayed(msg, 800);
    }

    @Override
    public void onTravelCardRemoved(String travelKey, NotificationCard card) {
        if (card == null || !activity.isCurrentTravel(travelKey)) {
            return;
        }
        CommonLogger.d(activity.TAG, "onTravelCardRemoved, travelKey = " + travelKey);
        HashMap<String, Object> params = new HashMap<>();
        params.put("travelKey", travelKey);
        params.put("notification", card);
        Message msg = activity.mHandler.obtainMessage(MSG_UPDATE_TRAVEL_INFO, params);
        activity.mHandler.removeMessages(MSG_UPDATE_TRAVEL_INFO);
        activity.mHandler.sendMessageDelayed(msg, 200);
    }
}
