/*
 * Batches DispatcherCard changes into one list, stamped with its creation time; addChangeCard
 * chains, and isValid is true once at least one change has been added.
 */
package com.vivo.assistant.vipc.carduidata.bean;

import java.util.ArrayList;

public class NotifyCard {
    private ArrayList<DispatcherCard> changeCards;
    private long time;

    public NotifyCard() {
        this.changeCards = new ArrayList<>();
        this.time = System.currentTimeMillis();
    }

    public ArrayList<DispatcherCard> getChangeCards() {
        return this.changeCards;
    }

    public NotifyCard addChangeCard(DispatcherCard card) {
        this.changeCards.add(card);
        return this;
    }

    public boolean isValid() {
        return this.changeCards.size() > 0;
    }
}
