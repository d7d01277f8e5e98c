/*
 * Holds a list of EBusinessCardData entries and the time of the next card removal.
 */
package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.entity.EBusinessCardData;

import java.util.ArrayList;

public class EBusinessCardInfo implements ExpandedCardInfo {
    private static final long serialVersionUID = -6144037808696014165L;
    public ArrayList<EBusinessCardData> cardDataList = new ArrayList<>();
    private long nextCardRemoveTime;

    public void setNextCardRemoveTime(long nextCardRemoveTime) {
        this.nextCardRemoveTime = nextCardRemoveTime;
    }

    public long getNextCardRemoveTime() {
        return this.nextCardRemoveTime;
    }

    @Override
    public void update(ExpandedCardInfo info) {
        if (info instanceof EBusinessCardInfo) {
            // Shares the other card's list by reference; nextCardRemoveTime is not copied.
            this.cardDataList = ((EBusinessCardInfo) info).cardDataList;
        }
    }
}
