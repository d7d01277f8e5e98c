/*
 * Declares the field accessors of an e-business message card, each returning one labelled entry,
 * plus getStatusCode, which turns the status entry into a number. CardEBusiness_EN overrides every
 * one of these with an English label lookup.
 */
package com.calrorix.android.smscard;

/**
 * Package-private, so only classes in this package can refer to it.
 */
interface CardEbusinessInterface {

    CardBase.DataEntry getCustomer();

    CardBase.DataEntry getConNumber();

    CardBase.DataEntry getCashMemoNumber();

    CardBase.DataEntry getServiceRequest();

    CardBase.DataEntry getReturnNumber();

    CardBase.DataEntry getOperator();

    CardBase.DataEntry getBalance();

    CardBase.DataEntry getCurrentBalance();

    CardBase.DataEntry getTXN_ID();

    CardBase.DataEntry getStatus();

    CardBase.DataEntry getProduct();

    CardBase.DataEntry getAmount();

    CardBase.DataEntry getDateAndTime();

    CardBase.DataEntry getOrderId();

    CardBase.DataEntry getExpressCompany();

    CardBase.DataEntry getRefundAmount();

    CardBase.DataEntry getTrackingId();

    CardBase.DataEntry getPayment();

    CardBase.DataEntry getPIN();

    CardBase.DataEntry getAWB_No();

    CardBase.DataEntry getDocketNo();

    CardBase.DataEntry getShoppingCompany();

    CardBase.DataEntry getContact();

    CardBase.DataEntry getAgent();

    CardBase.DataEntry getPhoneNo();

    CardBase.DataEntry getReason();

    CardBase.DataEntry getTicketNo();

    CardBase.DataEntry getRefNo();

    CardBase.DataEntry getCustID();

    CardBase.DataEntry getServiceRequestID();

    CardBase.DataEntry getOrderManagingLink();

    CardBase.DataEntry getOrderTrackingLocation();

    CardBase.DataEntry getOrderTrackingLink();

    /**
     * In CardEBusiness_EN this yields a positive code for a recognised status and -1 otherwise, so
     * callers can test for -1.
     */
    int getStatusCode();

}
