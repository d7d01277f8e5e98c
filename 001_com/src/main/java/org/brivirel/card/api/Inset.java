package org.brivirel.card.api;

/**
 * A page inset into an activity. The client side does not support insets, so createInset returns
 * none there.
 */
public interface Inset {
}
