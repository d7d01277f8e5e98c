/*
 * Serializable order record with id, category and source strings, two long times, an int status
 * and a list of ticket records.
 */
package com.vivo.assistant.vbs.beans.scene.train.ctrip;

import java.io.Serializable;
import java.util.List;

public class CtripTrainOrder implements Serializable {
    public String userId;
    public String orderId;
    public String bizCategory;
    public String source;
    public String allianceid;
    public long timestamp;
    public long bookingDate;
    public int orderStatus;
    public List<CtripTrainOrderTicket> tickets;
}
