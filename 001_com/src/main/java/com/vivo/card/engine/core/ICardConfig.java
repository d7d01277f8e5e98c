package com.vivo.card.engine.core;

/**
 * The setup a card engine service is built with.
 */
public interface ICardConfig {

    int getCardType();

    void refreshPolicy(RefreshCategory refreshPolicy);

    void registerServerCallback(IEngineServerCallback callback);
}
