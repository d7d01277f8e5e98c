package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

/**
 * Query condition for film cards shared with other apps: a film card is picked by its card id.
 */
@Keep
public class FilmQueryCondition extends AbsQueryCondition {
    private String cardId;

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }

    @Override
    public String toString() {
        return "FilmQueryCondition{cardId=" + this.cardId + ", conditionType=" + this.conditionType + ", timePeriod='" + this.timePeriod + "'}";
    }
}
