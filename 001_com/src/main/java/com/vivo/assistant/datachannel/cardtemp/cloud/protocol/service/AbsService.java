package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service;

import androidx.annotation.Keep;

/**
 * The widget service a cloud service offers. The JSON "cardType" ("2_1" template card, "1_1"
 * or "1_2" quick card) picks the subclass (see ServiceDeserializer).
 */
@Keep
public abstract class AbsService {
    protected String cardType;

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Whether the parsed content is complete enough to build the card from.
     */
    public abstract boolean isValid();
}
