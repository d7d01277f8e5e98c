/*
 * A data holder that pairs a unique id with nested UI parameters (a card id and an express id list
 * held as one string); every field has a getter and every field except uiParams has a setter.
 */
package com.vivo.assistant.express.suggest;

import androidx.annotation.Keep;

@Keep
public class ExpressSkillParams {
    private String uniqueId;
    private UiParams uiParams;

    /**
     * This nested holder is also kept from shrinking, with a plain getter and setter for each
     * field.
     */
    @Keep
    public static class UiParams {
        private String cardId;
        private String expressIdList;

        public String getCardId() {
            return cardId;
        }

        public String getExpressIdList() {
            return expressIdList;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setExpressIdList(String expressIdList) {
            this.expressIdList = expressIdList;
        }
    }

    public UiParams getUiParams() {
        return uiParams;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
