/*
 * Serializable request body with a label and a timestamp string, the same shape as
 * RequestHotelInfo.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class RequestTravelInfo implements Serializable {
    public String label;
    public String timeStamp;
}
