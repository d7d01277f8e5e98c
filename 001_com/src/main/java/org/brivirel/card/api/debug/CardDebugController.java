package org.brivirel.card.api.debug;

/**
 * Controller of the debugging framework. The client side provides none.
 */
public interface CardDebugController {
}
