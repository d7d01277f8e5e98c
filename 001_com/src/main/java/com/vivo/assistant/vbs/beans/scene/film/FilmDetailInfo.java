package com.vivo.assistant.vbs.beans.scene.film;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Ticket entries live in the inherited mItemsInfo list.
 */
public class FilmDetailInfo extends MultiItem implements Serializable {
    private static final long serialVersionUID = 1;

    /**
     * Implements MultiInfo so it can be passed to addItem; Calendar is Serializable, so the whole
     * ticket serializes.
     */
    public static class TicketInfo implements MultiInfo, Serializable {
        public String hall;
        public String orderNumber;
        public String seats;
        public Calendar startTime;
        public String ticket;
        public String verificationCode;

        public String toString() {
            return "TicketInfo{ticket='" + this.ticket + '\'' + ", hall='" + this.hall + '\'' + ", seats='" + this.seats + '\'' + ", verificationCode='" + this.verificationCode + '\'' + ", orderNumber='" + this.orderNumber + '\'' + ", startTime=" + this.startTime + '}';
        }
    }
}
