/*
 * Holds one express card's display data as public fields with matching getters and setters, so
 * callers can use either. The constructor sets cardTitle, cardStatus, companyCode, deliveryDesc,
 * expressTime, packageName and latestInfo to EMPTY_VALUE. actionText, jumpUrl, expressNo,
 * courierPhone, extraData and remark start as null, and itemCount starts at 0.
 */
package app.express4;

public class ExpressInfo2 {
    /**
     * This field is public and not final. Reassigning it changes the defaults for objects built
     * afterwards, but fields already set keep the string they were given.
     */
    public static String EMPTY_VALUE = "";
    public String cardStatus;
    public String latestInfo;
    public String packageName;
    public String actionText;
    public String jumpUrl;
    public String expressNo;
    public String courierPhone;
    public String companyCode;
    public String cardTitle;
    public int itemCount;
    public String extraData;
    public String expressTime;
    public String deliveryDesc;
    public String remark;

    /**
     * Until a setter or direct assignment changes them, the seven defaulted fields read as ""
     * instead of null; the remaining string fields still need null checks.
     */
    public ExpressInfo2() {
        this.cardTitle = EMPTY_VALUE;
        this.cardStatus = EMPTY_VALUE;
        this.companyCode = EMPTY_VALUE;
        this.deliveryDesc = EMPTY_VALUE;
        this.expressTime = EMPTY_VALUE;
        this.packageName = EMPTY_VALUE;
        this.latestInfo = EMPTY_VALUE;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLatestInfo() {
        return latestInfo;
    }

    public void setLatestInfo(String latestInfo) {
        this.latestInfo = latestInfo;
    }

    public String getActionText() {
        return actionText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getDeliveryDesc() {
        return deliveryDesc;
    }

    public void setDeliveryDesc(String deliveryDesc) {
        this.deliveryDesc = deliveryDesc;
    }
}
