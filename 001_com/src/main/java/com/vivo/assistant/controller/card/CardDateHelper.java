package com.vivo.assistant.controller.card;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.model.CardData;

/**
 * The date text a card brings along (CardData.customDateString), which the timeline shows instead
 * of the date it computes.
 */
public final class CardDateHelper {

    private CardDateHelper() {
    }

    private static String customDate(NotificationCard card) {
        if (card == null) {
            return null;
        }
        Object data = card.getCardData();
        return data instanceof CardData ? ((CardData) data).customDateString : null;
    }

    public static boolean hasCustomDateString(NotificationCard card) {
        return !TextUtils.isEmpty(customDate(card));
    }

    /** The card's own date text; "" when it has none. */
    public static String getCustomDateString(Context context, NotificationCard card) {
        String date = customDate(card);
        return date == null ? "" : date;
    }
}
