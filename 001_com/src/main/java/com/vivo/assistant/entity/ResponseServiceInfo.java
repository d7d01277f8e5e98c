/*
 * Serializable pair of links, one for air tickets and one for hotels.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class ResponseServiceInfo implements Serializable {
    public String airticketLink;
    public String hotelLink;
}
