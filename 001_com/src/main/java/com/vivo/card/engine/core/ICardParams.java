package com.vivo.card.engine.core;

import android.content.Context;

/**
 * What a card engine service is given to create or update a card: at least the context the card
 * view is made in.
 */
public interface ICardParams {

    Context getContext();
}
