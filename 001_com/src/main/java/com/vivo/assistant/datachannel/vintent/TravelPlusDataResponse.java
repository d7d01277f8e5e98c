/*
 * Four independent string fields, info, type, cardId and source, with getters and setters. Nothing
 * is set at construction, so each field starts as null.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

@Keep
public class TravelPlusDataResponse {

    private String info;
    private String type;
    private String cardId;
    private String source;

    public String getCardId() {
        return cardId;
    }

    public String getInfo() {
        return info;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
