package com.vivo.assistant.controller.notification.model;

import java.io.Serializable;

/**
 * One line of the bus card; lineId is the line's id at the bus server, used to ask for the line's
 * details.
 */
public class BusLineInfo implements Serializable {
    public String lineId;
}
