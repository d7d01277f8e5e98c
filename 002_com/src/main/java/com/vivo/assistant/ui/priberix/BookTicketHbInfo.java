/*
 * Card data for a ticket-booking card whose state is held in two integers. currentStage takes a
 * STAGE_ constant and pictureDetail takes a PICTURE_STAGE_ constant. Both are set through the
 * constructors or setters, and each order is an OrderTask in taskList.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookTicketHbInfo extends BaseHbCardInfo {
    /**
     * These are the values for currentStage, running from 0 to 2.
     */
    public static final int STAGE_NEVER_USED = 0;
    public static final int STAGE_WITH_TASK = 1;
    public static final int STAGE_NO_TASK = 2;

    /**
     * The values for pictureDetail start at 1, so the default 0 matches none of them.
     */
    public static final int PICTURE_STAGE_GET_TEN = 1;
    public static final int PICTURE_STAGE_GET_EIGHTY_EIGHT = 2;
    public static final int PICTURE_STAGE_RECEIVED_TEN = 3;
    public static final int PICTURE_STAGE_RECEIVED_EIGHTY_EIGHT = 4;
    public static final int PICTURE_STAGE_AFTER_EVENT_INSTALL = 5;
    public static final int PICTURE_STAGE_AFTER_EVENT = 6;

    public String dateString;
    //用于判断该卡片所处的状态
    private int currentStage;

    public String getDownloadStage() {
        return downloadStage;
    }

    public void setDownloadStage(String downloadStage) {
        this.downloadStage = downloadStage;
    }

    private String downloadStage;

    /**
     * noTaskString starts empty and taskList starts as an empty list, so neither is null at first.
     */
    public String noTaskString = "";
    public List<OrderTask> taskList = new ArrayList<>();

    public int getPictureDetail() {
        return pictureDetail;
    }

    public void setPictureDetail(int pictureDetail) {
        this.pictureDetail = pictureDetail;
    }

    private int pictureDetail;

    /**
     * This constructor leaves pictureDetail at 0, which is not a PICTURE_STAGE_ value, until
     * setPictureDetail is called.
     */
    public BookTicketHbInfo(int currentStage) {
        this.currentStage = currentStage;
    }

    public BookTicketHbInfo(int currentStage, int currentDetailStage) {
        this.currentStage = currentStage;
        this.pictureDetail = currentDetailStage;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public static class OrderTask implements Serializable {
        private static final long serialVersionUID = 1L;
        public String TicketTitle;
        public String TicketDetail;
        public String TicketStatus;
        public int OrderStatus;
        public String OrderId;
        public String quickAppLink;
        public String ContactPhone;
        public String detailLink;

        /**
         * The arguments come in a different order from the fields: contactPhone comes before
         * detail, detail is stored in detailLink, and quickAppLink comes last.
         */
        public OrderTask(String ticketTitle, String ticketDetail, String ticketStatus,
                int orderStatus, String orderId, String contactPhone, String detail,
                String quickAppLink) {
            TicketTitle = ticketTitle;
            TicketDetail = ticketDetail;
            TicketStatus = ticketStatus;
            OrderStatus = orderStatus;
            OrderId = orderId;
            ContactPhone = contactPhone;
            this.detailLink = detail;
            this.quickAppLink = quickAppLink;
        }
    }
}
