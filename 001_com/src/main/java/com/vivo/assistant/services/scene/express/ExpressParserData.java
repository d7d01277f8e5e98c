/*
 * Serializable holder for express details: courier and number, recipient and sender, package
 * count, phone, pickup tips, code, address, time and unit, status and sign date, and several
 * amounts. Every value is a string held as set, with no validation or conversion. ExpressInfo
 * treats any non-null instance as enough to count a record available and successful, whatever its
 * fields hold.
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressParserData implements Serializable{

    private String mExpressSearchResultCourier; //快递公司名
    private String mExpressSearchResultNo; // 单号
    private String mExpressPecipient; //收件人
    private String mExpressSender; // 寄件人
    /**
     * The package count is text, so a caller that needs a number must parse it and handle
     * non-numeric values.
     */
    private String mExpressPackageNumber; //包裹数
    private String mExpressPhoneNumber; //联系电话
    private String mExpressGetTips; //	取货提示
    private String mExpressStatus;//	物流状态(已签收)
    /**
     * Dates and times here are raw strings; this class enforces no format.
     */
    private String mSignExpressDate; // 签收日期
    private String mCouriersExpressTime;// 寄件时间
    private String mTakeExpressCode; //取货编号
    private String mTakeExpressAddress; // 地址
    private String mTakeExpressTime;//取件时间
    private String mTakeExpressPart; //取件单位
    /**
     * The four amount fields are independent strings; nothing here derives one from another, for
     * example the total from freight and the collected amount.
     */
    private String mExpressMoney; // 总费用
    private String mExpressCollectMoney; // 代收金额
    private String mExpressPaymentMoney; //运费
    private String mExpressPaymentSendMoney;// 应付金额
    private String mExpressSearchResultId;//公司代码
    private String mExpressSearchResultLogisticsStatus;//物流信息

    /**
     * Accessor names keep the field's m prefix, so code that maps properties by getter name sees
     * names such as mExpressSearchResultNo.
     */
    public String getmExpressSearchResultNo() {
        return mExpressSearchResultNo;
    }

    public void setmExpressSearchResultNo(String mExpressSearchResultNo) {
        this.mExpressSearchResultNo = mExpressSearchResultNo;
    }

    public String getmExpressSearchResultCourier() {
        return mExpressSearchResultCourier;
    }

    public void setmExpressSearchResultCourier(String mExpressSearchResultCourier) {
        this.mExpressSearchResultCourier = mExpressSearchResultCourier;
    }


    public String getmExpressPecipient() {
        return mExpressPecipient;
    }

    public void setmExpressPecipient(String mExpressPecipient) {
        this.mExpressPecipient = mExpressPecipient;
    }

    public String getmExpressSender() {
        return mExpressSender;
    }

    public void setmExpressSender(String mExpressSender) {
        this.mExpressSender = mExpressSender;
    }

    public String getmExpressPackageNumber() {
        return mExpressPackageNumber;
    }

    public void setmExpressPackageNumber(String mExpressPackageNumber) {
        this.mExpressPackageNumber = mExpressPackageNumber;
    }

    public String getmExpressPhoneNumber() {
        return mExpressPhoneNumber;
    }

    public void setmExpressPhoneNumber(String mExpressPhoneNumber) {
        this.mExpressPhoneNumber = mExpressPhoneNumber;
    }

    public String getmExpressGetTips() {
        return mExpressGetTips;
    }

    public void setmExpressGetTips(String mExpressGetTips) {
        this.mExpressGetTips = mExpressGetTips;
    }


    public String getmExpressStatus() {
        return mExpressStatus;
    }

    public void setmExpressStatus(String mExpressStatus) {
        this.mExpressStatus = mExpressStatus;
    }


    public String getmSignExpressDate() {
        return mSignExpressDate;
    }

    public void setmSignExpressDate(String mSignExpressDate) {
        this.mSignExpressDate = mSignExpressDate;
    }

    public String getmCouriersExpressTime() {
        return mCouriersExpressTime;
    }

    public void setmCouriersExpressTime(String mCouriersExpressTime) {
        this.mCouriersExpressTime = mCouriersExpressTime;
    }

    public String getmTakeExpressCode() {
        return mTakeExpressCode;
    }

    public void setmTakeExpressCode(String mTakeExpressCode) {
        this.mTakeExpressCode = mTakeExpressCode;
    }

    public String getmTakeExpressAddress() {
        return mTakeExpressAddress;
    }

    public void setmTakeExpressAddress(String mTakeExpressAddress) {
        this.mTakeExpressAddress = mTakeExpressAddress;
    }

    public String getmTakeExpressTime() {
        return mTakeExpressTime;
    }

    public void setmTakeExpressTime(String mTakeExpressTime) {
        this.mTakeExpressTime = mTakeExpressTime;
    }

    public String getmTakeExpressPart() {
        return mTakeExpressPart;
    }

    public void setmTakeExpressPart(String mTakeExpressPart) {
        this.mTakeExpressPart = mTakeExpressPart;
    }

    public String getmExpressMoney() {
        return mExpressMoney;
    }

    public void setmExpressMoney(String mExpressMoney) {
        this.mExpressMoney = mExpressMoney;
    }

    public String getmExpressCollectMoney() {
        return mExpressCollectMoney;
    }

    public void setmExpressCollectMoney(String mExpressCollectMoney) {
        this.mExpressCollectMoney = mExpressCollectMoney;
    }

    public String getmExpressPaymentMoney() {
        return mExpressPaymentMoney;
    }

    public void setmExpressPaymentMoney(String mExpressPaymentMoney) {
        this.mExpressPaymentMoney = mExpressPaymentMoney;
    }

    public String getmExpressPaymentSendMoney() {
        return mExpressPaymentSendMoney;
    }

    public void setmExpressPaymentSendMoney(String mExpressPaymentSendMoney) {
        this.mExpressPaymentSendMoney = mExpressPaymentSendMoney;
    }
}
