package com.vivo.card.engine.core;

import android.view.View;

/**
 * A card the engine created: its type and the view that shows it. Made through the Builder and
 * handed to ICardCallback.onCreated, then back to the engine to show, update, hide or remove.
 */
public final class CardInfo {
    private final int cardType;
    private final View view;

    private CardInfo(Builder builder) {
        this.cardType = builder.cardType;
        this.view = builder.contentView;
    }

    public int getCardType() {
        return cardType;
    }

    public View getView() {
        return view;
    }

    @Override
    public String toString() {
        return "CardInfo{cardType=" + cardType + ", view=" + view + '}';
    }

    public static final class Builder {
        private int cardType;
        private View contentView;

        public Builder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CardInfo build() {
            return new CardInfo(this);
        }
    }
}
