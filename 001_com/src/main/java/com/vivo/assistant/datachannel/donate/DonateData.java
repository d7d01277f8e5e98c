/*
 * Holds one donated record: a business type, a single card id, a list of card ids, an extras
 * string and an int status, all behind plain accessors. The setters store what they are given
 * without checks, and status stays 0 until it is set.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DonateData {
    private String bizType;
    private String cardId;

    private String extras;
    /**
     * The setter keeps the caller's list reference, not a copy, so later changes to that list show
     * through getCardIdList.
     */
    private List<String> cardIdList;
    private int status;

    public void setCardIdList(List<String> cardIdList) {
        this.cardIdList = cardIdList;
    }

    public List<String> getCardIdList() {
        return cardIdList;
    }

    public String getBizType() {
        return bizType;
    }

    public String getExtras() {
        return extras;
    }

    public String getCardId() {
        return cardId;
    }

    public int getStatus() {
        return status;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
