package org.brivirel.card.sdk;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.api.Card;

/**
 * Keeps the cards created through CardClient until they are destroyed, so
 * CardClient.removeAllCards can destroy the ones still alive.
 */
public class CardManager {
    private static final List<Card> cards = new ArrayList<>();

    public static synchronized void addCard(Card card) {
        if (card != null && !cards.contains(card)) {
            cards.add(card);
        }
    }

    public static synchronized void removeCard(Card card) {
        cards.remove(card);
    }

    /**
     * A copy, so a card may remove itself while the caller walks the list.
     */
    public static synchronized List<Card> getAllCards() {
        return new ArrayList<>(cards);
    }

    public static synchronized void clear() {
        cards.clear();
    }
}
