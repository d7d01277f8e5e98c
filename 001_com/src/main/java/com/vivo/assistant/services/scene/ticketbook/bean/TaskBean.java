/*
 * Holds one task record in public mutable fields, with no validation and no defaults beyond Java's
 * own (null strings, zero numbers). A TaskListBean gathers several records, and TaskData wraps
 * that list together with a return code.
 */
package com.vivo.assistant.services.scene.ticketbook.bean;

public class TaskBean {
    public String imei;
    public String orderId;
    public String trainNum;
    public String departStation;
    public String destStation;
    public String orderStatusDesc;
    public int orderStatusCode;
    public String updatedTs;
    public String trainStartTime;
    public String departDate;
    public String departDateExt;
    public String seatType;
    public String seatTypeExt;
    public String trainNumExt;
    public int ticketNum;
    public int isJovi;
    public String contactPhone;
    public int rescheduleGrab;
    public String detailLink;
    public String fastLink;
    /**
     * Stored as a long, unlike the String time fields above; no unit is fixed here.
     */
    public long startSaleTime;
    public int currentHelpPackageCount;

    /**
     * Lists every field, quoting strings in single quotes and leaving numbers bare; a null string
     * prints as the text null, so orderId null and ticketNum 2 give orderId='null', ticketNum=2.
     * The order differs from the declarations: startSaleTime and currentHelpPackageCount come
     * before detailLink and fastLink, which close the string.
     */
    @Override
    public String toString() {
        return "TaskBean{" +
                "imei='" + imei + '\'' +
                ", orderId='" + orderId + '\'' +
                ", trainNum='" + trainNum + '\'' +
                ", departStation='" + departStation + '\'' +
                ", destStation='" + destStation + '\'' +
                ", orderStatusDesc='" + orderStatusDesc + '\'' +
                ", orderStatusCode=" + orderStatusCode +
                ", updatedTs='" + updatedTs + '\'' +
                ", trainStartTime='" + trainStartTime + '\'' +
                ", departDate='" + departDate + '\'' +
                ", departDateExt='" + departDateExt + '\'' +
                ", seatType='" + seatType + '\'' +
                ", seatTypeExt='" + seatTypeExt + '\'' +
                ", trainNumExt='" + trainNumExt + '\'' +
                ", ticketNum=" + ticketNum +
                ", isJovi=" + isJovi +
                ", contactPhone='" + contactPhone + '\'' +
                ", rescheduleGrab=" + rescheduleGrab +
                ", startSaleTime=" + startSaleTime +
                ", currentHelpPackageCount=" + currentHelpPackageCount +
                ", detailLink='" + detailLink + '\'' +
                ", fastLink='" + fastLink + '\'' +
                '}';
    }
}
