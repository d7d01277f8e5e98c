/*
 * Holds the data for a card that lists ticket orders: a stage number, a picture-stage number, a
 * download-stage string, a date string, a text for the no-task case and a list of orders. Each
 * order is an OrderTask built in one step from eight values. The constructors set the stage fields
 * and setters may change them later. The other public fields are written directly.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookTicketHbInfo extends BaseHbCardInfo {
    /**
     * Values meant for pictureDetail run from 1 to 6. The one-argument constructor leaves
     * pictureDetail at 0, which matches none of them.
     */
    public static final int PICTURE_STAGE_AFTER_EVENT = 6;
    public static final int PICTURE_STAGE_AFTER_EVENT_INSTALL = 5;
    public static final int PICTURE_STAGE_GET_EIGHTY_EIGHT = 2;
    public static final int PICTURE_STAGE_GET_TEN = 1;
    public static final int PICTURE_STAGE_RECEIVED_EIGHTY_EIGHT = 4;
    public static final int PICTURE_STAGE_RECEIVED_TEN = 3;
    /**
     * Values for currentStage. STAGE_WITH_TASK is 1 and STAGE_NO_TASK is 2, which is not their
     * declaration order.
     */
    public static final int STAGE_NEVER_USED = 0;
    public static final int STAGE_NO_TASK = 2;
    public static final int STAGE_WITH_TASK = 1;
    public String dateString;
    private String downloadStage;
    private int currentStage;
    private int pictureDetail;
    /**
     * noTaskString and taskList start empty rather than null, so readers can append or iterate
     * without a null check unless null is assigned later.
     */
    public String noTaskString = "";
    public List<OrderTask> taskList = new ArrayList<>();

    public static class OrderTask implements Serializable {
        private static final long serialVersionUID = 1;
        public String ContactPhone;
        public String OrderId;
        public int OrderStatus;
        public String TicketDetail;
        public String TicketStatus;
        public String TicketTitle;
        public String detailLink;
        public String quickAppLink;

        /**
         * Parameters are not in field order: title, detail and status come first, then the int
         * order status, id, phone and the two links. Passing them in field order would swap
         * values.
         */
        public OrderTask(String TicketTitle, String TicketDetail, String TicketStatus, int OrderStatus, String OrderId, String ContactPhone, String detailLink, String quickAppLink) {
            this.TicketTitle = TicketTitle;
            this.TicketDetail = TicketDetail;
            this.TicketStatus = TicketStatus;
            this.OrderStatus = OrderStatus;
            this.OrderId = OrderId;
            this.ContactPhone = ContactPhone;
            this.detailLink = detailLink;
            this.quickAppLink = quickAppLink;
        }
    }

    public BookTicketHbInfo(int currentStage) {
        this.currentStage = currentStage;
    }

    public BookTicketHbInfo(int currentStage, int pictureDetail) {
        this.currentStage = currentStage;
        this.pictureDetail = pictureDetail;
    }

    public int getCurrentStage() {
        return this.currentStage;
    }

    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public int getPictureDetail() {
        return this.pictureDetail;
    }

    public void setPictureDetail(int pictureDetail) {
        this.pictureDetail = pictureDetail;
    }

    public String getDownloadStage() {
        return this.downloadStage;
    }

    public void setDownloadStage(String downloadStage) {
        this.downloadStage = downloadStage;
    }
}
