/*
 * Mutable record of one fence entry: when the entry started and ended, an integer state and the ID
 * of the card it belongs to. @Keep keeps the class and its members through code shrinking.
 */
package com.vivo.assistant.flight.data.bean;

import androidx.annotation.Keep;

@Keep
public class FenceData {

    private long startEnterTime;
    private long endEnterTime;
    /**
     * No range is enforced, so any int is stored as given.
     */
    private int state;
    private String cardId;

    /**
     * The end time is not taken here and stays 0 until setEndEnterTime is called.
     */
    public FenceData(long startEnterTime, int state, String cardId) {
        this.startEnterTime = startEnterTime;
        this.state = state;
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public long getEndEnterTime() {
        return endEnterTime;
    }

    public long getStartEnterTime() {
        return startEnterTime;
    }

    public int getState() {
        return state;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setEndEnterTime(long endEnterTime) {
        this.endEnterTime = endEnterTime;
    }

    public void setStartEnterTime(long startEnterTime) {
        this.startEnterTime = startEnterTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FenceData{startEnterTime=" + startEnterTime + "endEnterTime=" + endEnterTime + ", state=" + state + ", cardId='" + cardId + '\'' + '}';
    }
}
