package com.vivo.assistant.controller.notification.model;

import java.io.Serializable;

/**
 * Detail of a flight card on the board: the introductions of the places it leaves from and
 * arrives at, and the electronic boarding pass.
 */
public class TravelDetail implements ExpandedCardInfo, Serializable {
    public String departurePlace;
    public String arrivalPlace;
    public String boardingPass;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof TravelDetail)) {
            return;
        }
        TravelDetail other = (TravelDetail) expandedCardInfo;
        this.departurePlace = other.departurePlace;
        this.arrivalPlace = other.arrivalPlace;
        this.boardingPass = other.boardingPass;
    }
}
