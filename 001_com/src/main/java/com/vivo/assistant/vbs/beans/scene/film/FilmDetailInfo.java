/*
 * Serializable detail model for a film: it inherits the mItemsInfo list from MultiItem and adds
 * public string fields, a comment list and display flags that callers read and write directly.
 */
package com.vivo.assistant.vbs.beans.scene.film;

import com.vivo.assistant.services.scene.film.FilmCommentsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class FilmDetailInfo extends MultiItem implements Serializable {
    private static final long serialVersionUID = 1;

    // the film itself, as the film server describes it
    public String mDirector;
    public String mProtagonists;
    public String mRuntime;
    public String mLanguage;
    public String mType;
    public String mWriter;
    public String mRegion;
    public String mDate;
    public String mScore;
    public String mStory;
    public boolean isShowDetail;
    // viewers' comments, shown only with isShowComments
    public ArrayList<FilmCommentsInfo> mComments;
    public String mCommentsUrl;
    public boolean isShowComments;

    /**
     * Implements MultiInfo so instances can be placed into the inherited mItemsInfo list through
     * addItem, and Serializable so they can be written out with the enclosing item.
     */
    public static class TicketInfo implements MultiInfo, Serializable {
        public String hall;
        public String orderNumber;
        public String seats;
        public Calendar startTime;
        public String ticket;
        public String verificationCode;

        /**
         * startTime is printed through Calendar.toString, which gives a long dump of the
         * calendar's fields rather than a formatted date.
         */
        public String toString() {
            return "TicketInfo{ticket='" + this.ticket + '\'' + ", hall='" + this.hall + '\'' + ", seats='" + this.seats + '\'' + ", verificationCode='" + this.verificationCode + '\'' + ", orderNumber='" + this.orderNumber + '\'' + ", startTime=" + this.startTime + '}';
        }
    }
}
