/*
 * Carries one card id for flight UI, as a public field plus getter and setter.
 */
package com.vivo.assistant.flight.suggestion;

import androidx.annotation.Keep;

@Keep
public class FlightUiParams {
    public String cardId;

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }
}
