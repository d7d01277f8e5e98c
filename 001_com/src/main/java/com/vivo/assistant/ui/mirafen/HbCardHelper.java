package com.vivo.assistant.ui.mirafen;

import android.content.Context;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;

import java.util.ArrayList;

/**
 * Card helpers for the board: which card is the magnet sticker card, and the order the shown cards
 * are sent in.
 */
public final class HbCardHelper {
    private static final String TYPE_KEY_MAGNET_STICKER = "TYPE_KEY_MAGNET_STICKER";

    /** The last sport/skin tag (4005 sport, 4006 skin check) a board click carried. */
    public static int sSportSkinTag;

    private HbCardHelper() {
    }

    /**
     * True for the magnet sticker card. The board reads this flag from the first card of the list
     * only.
     */
    public static boolean hasMagnetSticker(NotificationCard card) {
        return card != null && TYPE_KEY_MAGNET_STICKER.equals(card.getTypeKey());
    }

    /**
     * Drops null cards and puts the magnet sticker card first, keeping the order of the others, so
     * the board's first card tells whether a sticker is shown.
     */
    public static ArrayList<NotificationCard> filterShowCards(ArrayList<NotificationCard> showCards) {
        ArrayList<NotificationCard> result = new ArrayList<>();
        if (showCards == null) {
            return result;
        }
        for (NotificationCard card : showCards) {
            if (card == null) {
                continue;
            }
            if (hasMagnetSticker(card)) {
                result.add(0, card);
            } else {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * Runs the card's button with the given action id as a click on the card would (the card's dock
     * listener gets its id and name); false when the card has no such button.
     */
    public static boolean runCardAction(Context context, NotificationCard card, int actionId) {
        if (card == null || card.getDockClickListener() == null || card.getActionTags() == null) {
            return false;
        }
        DockClickListener listener = card.getDockClickListener();
        ArrayList<ActionTag> actionTags = card.getActionTags();
        for (ActionTag tag : actionTags) {
            if (tag.getDockActionID() == actionId) {
                listener.onDockClicked(context, card, actionId, tag.getDockAction(), 2, null);
                return true;
            }
        }
        return false;
    }
}
