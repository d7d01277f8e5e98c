package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Expanded-card data for the real-time bus card: the lines passing the shown station, in the order
 * the card lists them (a click on the card gives the position in this list).
 */
public class BusCardInfo implements ExpandedCardInfo {
    public List<BusLineInfo> busLines = new ArrayList<>();

    /**
     * The line list is shared by reference, not copied.
     */
    public void update(ExpandedCardInfo from) {
        if (from instanceof BusCardInfo) {
            this.busLines = ((BusCardInfo) from).busLines;
        }
    }
}
