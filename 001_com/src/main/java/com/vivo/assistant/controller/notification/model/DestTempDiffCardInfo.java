package com.vivo.assistant.controller.notification.model;

/**
 * update does nothing, so these fields keep the values they were built with.
 */
public class DestTempDiffCardInfo implements ExpandedCardInfo {
    public String arriveCity;
    public String contentText;// the reminder text shown on the card
    public String startCity;
    public long startTimeLong;
    public String travelNo;

    @Override
    public void update(ExpandedCardInfo info) {
    }
}
