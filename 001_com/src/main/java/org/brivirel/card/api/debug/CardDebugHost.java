package org.brivirel.card.api.debug;

/**
 * Host of the card debugging tools; the client hands it on to the engine's debug service
 * unchanged.
 */
public interface CardDebugHost {
}
