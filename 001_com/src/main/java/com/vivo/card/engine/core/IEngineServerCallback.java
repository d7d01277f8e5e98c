package com.vivo.card.engine.core;

/**
 * A callback of the engine server that hosts a card engine service; the service registers it
 * through ICardConfig.registerServerCallback.
 */
public interface IEngineServerCallback {
}
