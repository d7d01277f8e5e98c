package com.vivo.card.engine.core;

/**
 * How a card's content is refreshed; the card configs only store the policy they are given.
 */
public enum RefreshCategory {
    ;
}
