/*
 * Plain data holder for one ticket-grab order: private fields, each with a matching getter and
 * setter, plus int codes for the order status. The setters store values as given with no checks,
 * so orderStatus can hold any int, not only the STATUS_ constants.
 */
package com.vivo.assistant.services.scene.ticketbook;

public class OrderTaskInfo {
    /**
     * Only the default constructor exists, so every reference field stays null until its setter is
     * called.
     */
    private String imei;//IMEI
    private String orderId;//订单号
    private String contactPhone;//联系手机号
    private String tripNo;//车次
    private String departDate;//出行日期
    private String departStation;//出发站
    private String destStation;//到达站
    private String seatType;//坐席
    /**
     * Left at 0 if never set, as are the other int and long fields.
     */
    private int ticketNumber;//张数
    private String startTime;//出发时间
    /**
     * Compared against the STATUS_ codes below; its default of 0 equals STATUS_DEFAUT.
     */
    private int orderStatus;//订单状态
    private String orderStatusDesc;//订单状态描述
    /**
     * Kept as an int rather than a boolean, and the class places no limit on its values.
     */
    private int isJovi;
    /**
     * The Ext fields pair with tripNo, seatType and departDate but are stored separately; nothing
     * here combines them.
     */
    private String tripNoExt;//车次后缀
    private String seatTypeExt;//坐席后缀
    private String departDateExt;
    private int helpPkgCount;//助抢次数

    /**
     * The codes form two groups, 0 to 4 and 10 to 13, and are declared out of numeric order, so
     * compare them by equality rather than by range.
     */
    public static final int STATUS_DEFAUT = 0;
    public static final int STATUS_FAIL = 1;// 未抢到
    public static final int STATUS_SUCCESS = 2; // 抢到了
    public static final int STATUS_RESERVING = 10;// 抢票后，预定中
    public static final int STATUS_ORDER_CANCEL = 11;//已取消
    public static final int STATUS_ORDER_SPEED = 12;
    public static final int STATUS_ORDER_SUCCESS = 3;// 抢票后，预定成功
    public static final int STATUS_ORDER_FAIL = 4;// 抢票后，预定失败
    public static final int STATUS_ORDER_CHANGED = 13;//车票已变更
    /**
     * Stored as text while saleTime is a long; the class converts neither one.
     */
    private String updateTime;
    private long saleTime;//开售时间
    private int rescheduleGrab;
    /**
     * cp3 to cp5 are independent strings, each with its own getter and setter and no relation
     * enforced between them.
     */
    private String cp3;
    private String cp4;
    private String cp5;
    /**
     * Both links are stored as plain strings and are not parsed or checked here.
     */
    private String quickAppLink;
    private String detailLink;

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getQuickAppLink() {
        return quickAppLink;
    }

    public void setQuickAppLink(String quickAppLink) {
        this.quickAppLink = quickAppLink;
    }

    public String getCp3() {
        return cp3;
    }

    public void setCp3(String cp3) {
        this.cp3 = cp3;
    }

    public String getCp4() {
        return cp4;
    }

    public void setCp4(String cp4) {
        this.cp4 = cp4;
    }

    public String getCp5() {
        return cp5;
    }

    public void setCp5(String cp5) {
        this.cp5 = cp5;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getRescheduleGrab() {
        return rescheduleGrab;
    }

    public void setRescheduleGrab(int rescheduleGrab) {
        this.rescheduleGrab = rescheduleGrab;
    }

    public int getHelpPkgCount() {
        return helpPkgCount;
    }

    public void setHelpPkgCount(int helpPkgCount) {
        this.helpPkgCount = helpPkgCount;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTripNo() {
        return tripNo;
    }

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }

    public int getIsJovi() {
        return isJovi;
    }

    public void setIsJovi(int isJovi) {
        this.isJovi = isJovi;
    }

    public String getTripNoExt() {
        return tripNoExt;
    }

    public void setTripNoExt(String tripNoExt) {
        this.tripNoExt = tripNoExt;
    }

    public int getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatTypeExt() {
        return seatTypeExt;
    }

    public void setSeatTypeExt(String seatTypeExt) {
        this.seatTypeExt = seatTypeExt;
    }

    public String getDepartStation() {
        return departStation;
    }

    public void setDepartStation(String departStation) {
        this.departStation = departStation;
    }

    public String getDestStation() {
        return destStation;
    }

    public void setDestStation(String destStation) {
        this.destStation = destStation;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getDepartDateExt() {
        return departDateExt;
    }

    public void setDepartDateExt(String departDateExt) {
        this.departDateExt = departDateExt;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
