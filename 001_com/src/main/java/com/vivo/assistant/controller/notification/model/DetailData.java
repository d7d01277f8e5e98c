package com.vivo.assistant.controller.notification.model;

import java.io.Serializable;

/**
 * Detail of a train card on the board: the timetable of the train's stations and the train
 * number, which the station picker opens with.
 */
public class DetailData implements ExpandedCardInfo, Serializable {
    public Serializable tableData;
    public String stationNum;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof DetailData)) {
            return;
        }
        DetailData other = (DetailData) expandedCardInfo;
        this.tableData = other.tableData;
        this.stationNum = other.stationNum;
    }
}
