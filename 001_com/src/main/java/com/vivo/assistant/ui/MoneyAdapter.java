package com.vivo.assistant.ui;

import android.content.Context;

import com.vivo.assistant.controller.notification.SceneCardController;

/**
 * The money list's cards: the lucky-money cards ("LUCKY_MONEY") the card list holds when the list
 * is made, drawn as the other scene cards are.
 */
public class MoneyAdapter extends ExpressCardAdapter {
    private static final String TYPE_LUCKY_MONEY = "LUCKY_MONEY";

    public MoneyAdapter(Context context) {
        super(context, SceneCardController.getInstance().getCardsByType(TYPE_LUCKY_MONEY));
    }
}
