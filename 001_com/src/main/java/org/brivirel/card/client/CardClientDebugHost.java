package org.brivirel.card.client;

import org.brivirel.card.api.debug.CardDebugHost;

/**
 * Wraps the host's debug host, an object from another class loader, as the engine's CardDebugHost
 * type, the way CardClientDebugService hands it on.
 */
public class CardClientDebugHost implements CardDebugHost {

    private Object proxy;

    public CardClientDebugHost(Object object) {
        proxy = object;
    }
}
