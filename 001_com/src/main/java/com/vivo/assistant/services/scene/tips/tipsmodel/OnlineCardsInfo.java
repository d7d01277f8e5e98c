package com.vivo.assistant.services.scene.tips.tipsmodel;

/**
 * A card the online tips server knows, with the version of its content.
 */
public class OnlineCardsInfo {
    private int cardId;
    private int version;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
