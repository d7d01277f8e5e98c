package com.vivo.card.engine.core;

import android.os.Bundle;

/**
 * Receives the outcome of a card engine service's work: the created card, a failure with its
 * code, and the commands a card sends (e.g. 1001, a click on the card).
 */
public interface ICardCallback {

    void onCreated(CardInfo cardInfo);

    void onFailure(int code, String message);

    void onCardCommandExtra(int command, Bundle extra);
}
