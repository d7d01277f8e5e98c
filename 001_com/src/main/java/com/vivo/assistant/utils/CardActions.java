package com.vivo.assistant.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.ui.mirafen.HbCardHelper;
import com.vivo.assistant.ui.mirafen.MirafenHelper;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;

/**
 * Card actions run from outside the card list, such as a shortcut card clicked on the board.
 */
public final class CardActions {
    private static final String TAG = "CardActions";
    private static final String ENTER_MAIN_PAGE = "com.vivo.assistant.action.ENTER_MAIN_PAGE";

    private CardActions() {
    }

    /**
     * Runs the shortcut of the card with the given key as a click on the card would: its first
     * button; a card without buttons opens the assistant's main page at the card. newTask when
     * the context is not an activity. False when there is no such card or nothing could be run.
     */
    public static boolean performShortcut(Context context, String key, boolean newTask) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        NotificationCard card = SceneCardController.getInstance().findNotification(key);
        if (card == null) {
            LogUtils.d(TAG, "performShortcut no card for " + key);
            return false;
        }
        ArrayList<?> tags = card.getActionTags();
        if (tags != null && !tags.isEmpty() && tags.get(0) instanceof ActionTag
                && HbCardHelper.runCardAction(context, card, ((ActionTag) tags.get(0)).getDockActionID())) {
            return true;
        }
        Intent intent = new Intent(ENTER_MAIN_PAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
        intent.putExtra("ai_notification_type_key", card.getTypeKey());
        intent.putExtra("ai_notification_key", key);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "performShortcut " + key + ": " + e.getMessage());
            return false;
        }
    }
}
