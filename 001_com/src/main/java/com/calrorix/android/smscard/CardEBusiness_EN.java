/*
 * Reads the fields of an English-language e-business text message through labelled lookups, and
 * turns its status text into a numeric result code. Each accessor passes one English label to the
 * inherited find method and returns whatever entry it yields; the reason field passes a pair of
 * alternative labels. getStatusCode builds on getStatus: it takes that entry's text and compares
 * it with the phrases held in the nested Status enum. It returns the code of the first match, or
 * -1. The enum constants exist once per process, so changing one through its setters affects every
 * later status lookup.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

public class CardEBusiness_EN extends CardEBusiness {

    /**
     * Labels handed to find to pick out an entry. Each accessor below passes one of them, so
     * editing a label changes which entry that accessor returns.
     */
    public static final String KEY_ORDER_TRACKING_LOCATION = "Order Tracking Location";
    public static final String KEY_TRACKINNG_LINK = "Order Tracking Link";
    public static final String KEY_ORDER_MANAGING_LINK = "Order Managing Link";
    public static final String KEY_CUSTOMER = "Customer";
    public static final String KEY_CON_NUMBER = "Con No.";
    public static final String KEY_CASH_MEMO_NUMBER = "Cash Memo No.";
    public static final String KEY_SERVICE_REQUEST = "Service Request";
    public static final String KEY_RETURN_NUMBER = "Return No.";
    public static final String KEY_PHONE_NO = "Phone No.";
    public static final String KEY_OPERATOR = "Operator";
    public static final String KEY_BALANCE = "Balance";
    public static final String KEY_CURRENT_BALANCE = "Current Balance";
    public static final String KEY_AMOUNT = "Amount";
    public static final String KEY_DATE_AND_TIME = "Date and Time";
    public static final String KEY_TICKET_NO = "Ticket No.";
    public static final String KEY_PIN = "PIN";
    public static final String KEY_PRODUCT = "Product";
    public static final String KEY_STATUS = "Status";
    public static final String KEY_TXN_ID = "Txn ID";
    public static final String KEY_CUST_ID = "Cust ID";
    public static final String KEY_SERVICE_REQUEST_ID = "Service Request ID";
    /**
     * Two alternative labels for the same field. getReason passes the whole array to the find
     * overload that takes several labels.
     */
    public static final String[] KEY_REASON = {"Due To","Reason"};
    public static final String KEY_REF_NO = "Ref No.";
    public static final String KEY_ORDER_ID = "Order ID";
    public static final String KEY_EXPRESS_COMPANY = "Express Company";
    public static final String KEY_AWB_NO = "AWB No.";
    public static final String KEY_TRACKING_ID = "Tracking ID";
    public static final String KEY_REFUND_AMOUNT = "Refund Amount";
    public static final String KEY_DOCKET_NO = "Docket No.";
    public static final String KEY_SHOPPING_COMPANY = "Shopping Company";
    public static final String KEY_CONTACT = "Contact";
    public static final String KEY_AGENT = "Agent";
    public static final String KEY_PAYMENT = "Payment";

    /**
     * Numeric result codes returned by getStatusCode. Several Status phrases share one code:
     * "successful" and "successfully" both give 4, and "complete" and "completed" both give 18.
     * Every code is positive, which getStatusCode relies on to tell a match from its -1 fallback.
     */
    private static final int RESULT_CODE_DELAYED = 1;
    private static final int RESULT_CODE_ON_THE_WAY = 2;
    private static final int RESULT_CODE_CANCED = 3;
    private static final int RESULT_CODE_SUCCESS = 4;
    private static final int RESULT_CODE_SCHEDULED = 5;
    private static final int RESULT_CODE_PLACED = 6;
    private static final int RESULT_CODE_UNDER_PROCESS = 7;
    private static final int RESULT_CODE_PACKED = 8;
    private static final int RESULT_CODE_SHIPPED = 9;
    private static final int RESULT_CODE_SELLER_CANCED = 10;
    private static final int RESULT_CODE_NOT_SUCCESS = 11;
    private static final int RESULT_CODE_WILL_BE_DELIVERED = 12;
    private static final int RESULT_CODE_CONFIRMED = 13;
    private static final int RESULT_CODE_READY_FOR_DISPATCH = 14;
    private static final int RESULT_CODE_READY_TO_SHIP = 15;
    private static final int RESULT_CODE_REACHED_CENTRE = 16;
    private static final int RESULT_CODE_RECEIVED = 17;
    private static final int RESULT_CODE_COMPLETED = 18;
    private static final int RESULT_CODE_RESCHEDULED = 19;
    private static final int RESULT_CODE_COULD_NOT_BE_COMPLETED = 20;
    private static final int RESULT_CODE_ACCEPTED = 21;
    private static final int RESULT_CODE_CLOSED = 22;
    private static final int RESULT_CODE_SENT = 23;
    private static final int RESULT_CODE_DELIVRED = 24;
    private static final int RESULT_CODE_PREPARED = 25;
    private static final int RESULT_CODE_INITIATED = 26;
    private static final int RESULT_CODE_BEING_PRECESSED = 27;
    private static final int RESULT_CODE_COULD_NOT_BE_DELIVERED = 28;
    private static final int RESULT_CODE_DISPACHED = 29;
    private static final int RESULT_CODE_LINE_UP_FOR_SHIPPING = 30;
    private static final int RESULT_CODE_APPROVED = 31;
    private static final int RESULT_CODE_ATTEMPTED_FOR_DELIVERY = 32;
    private static final int RESULT_CODE_READY_TO_BE_SHIPPED = 33;
    private static final int RESULT_CODE_REJECTED = 34;
    private static final int RESULT_CODE_SUCCESS_REGISTERED = 35;
    private static final int RESULT_CODE_COULD_NOT_DELIVER = 36;
    private static final int RESULT_CODE_IN_ORDER = 37;
    private static final int RESULT_CODE_READY_TO_DISPATCH = 38;
    private static final int RESULT_CODE_CREDITED = 39;

    /**
     * Each override below is a single lookup with no caching and no fallback label, so its result
     * is exactly what find returns for that label.
     */
    @Override
    public DataEntry getCustomer() {
        return find(KEY_CUSTOMER);
    }

    @Override
    public DataEntry getConNumber() {
        return find(KEY_CON_NUMBER);
    }

    @Override
    public DataEntry getCashMemoNumber() {
        return find(KEY_CASH_MEMO_NUMBER);
    }

    @Override
    public DataEntry getServiceRequest() {
        return find(KEY_SERVICE_REQUEST);
    }

    @Override
    public DataEntry getReturnNumber() {
        return find(KEY_RETURN_NUMBER);
    }

    @Override
    public DataEntry getOperator() {
        return find(KEY_OPERATOR);
    }

    @Override
    public DataEntry getBalance() {
        return find(KEY_BALANCE);
    }

    @Override
    public DataEntry getCurrentBalance() {
        return find(KEY_CURRENT_BALANCE);
    }

    @Override
    public DataEntry getTXN_ID() {
        return find(KEY_TXN_ID);
    }

    @Override
    public DataEntry getStatus() {
        return find(KEY_STATUS);
    }

    @Override
    public DataEntry getProduct() {
        return find(KEY_PRODUCT);
    }

    @Override
    public DataEntry getAmount() {
        return find(KEY_AMOUNT);
    }

    @Override
    public DataEntry getDateAndTime() {
        return find(KEY_DATE_AND_TIME);
    }

    @Override
    public DataEntry getOrderId() {
        return find(KEY_ORDER_ID);
    }

    @Override
    public DataEntry getExpressCompany() {
        return find(KEY_EXPRESS_COMPANY);
    }

    @Override
    public DataEntry getRefundAmount() {
        return find(KEY_REFUND_AMOUNT);
    }

    @Override
    public DataEntry getTrackingId() {
        return find(KEY_TRACKING_ID);
    }

    @Override
    public DataEntry getPayment() {
        return find(KEY_PAYMENT);
    }

    @Override
    public DataEntry getPIN() {
        return find(KEY_PIN);
    }

    @Override
    public DataEntry getAWB_No() {
        return find(KEY_AWB_NO);
    }

    @Override
    public DataEntry getDocketNo() {
        return find(KEY_DOCKET_NO);
    }

    @Override
    public DataEntry getShoppingCompany() {
        return find(KEY_SHOPPING_COMPANY);
    }

    @Override
    public DataEntry getContact() {
        return find(KEY_CONTACT);
    }

    @Override
    public DataEntry getAgent() {
        return find(KEY_AGENT);
    }

    @Override
    public DataEntry getPhoneNo() {
        return find(KEY_PHONE_NO);
    }

    /**
     * Unlike the other accessors, this passes two labels, "Due To" and "Reason", in one call.
     */
    @Override
    public DataEntry getReason() {
        return find(KEY_REASON);
    }

    @Override
    public DataEntry getTicketNo() {
        return find(KEY_TICKET_NO);
    }

    @Override
    public DataEntry getRefNo() {
        return find(KEY_REF_NO);
    }

    @Override
    public DataEntry getCustID() {
        return find(KEY_CUST_ID);
    }

    @Override
    public DataEntry getServiceRequestID() {
        return find(KEY_SERVICE_REQUEST_ID);
    }

    @Override
    public DataEntry getOrderManagingLink() {
        return find(KEY_ORDER_MANAGING_LINK);
    }

    @Override
    public DataEntry getOrderTrackingLocation() {
        return find(KEY_ORDER_TRACKING_LOCATION);
    }

    @Override
    public DataEntry getOrderTrackingLink() {
        // Uses KEY_TRACKINNG_LINK, which holds the "Order Tracking Link" label.
        return find(KEY_TRACKINNG_LINK);
    }

    /**
     * Maps the status text to a result code by comparing whole strings, ignoring case. "DELIVERED"
     * gives 24, but "Order delivered", or text with surrounding spaces, matches nothing and gives
     * -1. A missing status entry or empty status text also gives -1.
     */
    @Override
    public int getStatusCode(){
        // This is only set on a match. The method either returns from inside the loop or falls
        // back to the literal -1 below.
        int code = -1;
        DataEntry statusValue = getStatus();
        if(statusValue != null){
            String statusStr = statusValue.getValue();
            // TextUtils.isEmpty treats null and "" alike, so both skip the search.
            if(!TextUtils.isEmpty(statusStr)){
                // Walks the constants in declaration order and stops at the first usable match.
                // Because phrases are compared whole, the order only matters if two constants
                // share a phrase.
                for(Status childStatus : Status.values()){
                    if(childStatus != null){
                        if(statusStr.equalsIgnoreCase(childStatus.getStatus())){
                            code = childStatus.getCode();
                            // A constant whose code was set to zero or below through setCode is
                            // skipped, and the search continues with later constants.
                            if(code > 0){
                                return code;
                            }
                        }
                    }
                }
            }
        }
       // Reached when nothing matches, when the status entry is null, or when its text is empty.
       return -1;
    }

    /**
     * Pairs each recognised status phrase with a result code. The phrases are stored in mixed
     * case, which the case-insensitive comparison ignores.
     */
    enum Status {
        CONFIRMED(RESULT_CODE_CONFIRMED,"Confirmed"),
        COMPLETED(RESULT_CODE_COMPLETED,"completed"),
        RESCHEDULED(RESULT_CODE_RESCHEDULED,"rescheduled"),
        CANCELLED(RESULT_CODE_CANCED,"cancelled"),
        COULD_NOT_BE_COMPLETED(RESULT_CODE_COULD_NOT_BE_COMPLETED,"could not be completed"),
        SUCCESSFULL(RESULT_CODE_SUCCESS,"successful"),
        SUCCESSFULLY(RESULT_CODE_SUCCESS,"successfully"),
        SCHEDULED(RESULT_CODE_SCHEDULED,"scheduled"),
        COMPLETE(RESULT_CODE_COMPLETED,"complete"),
        ACCEPTED(RESULT_CODE_ACCEPTED,"accepted"),
        /**
         * A proposed date is treated as scheduled, so it gives code 5.
         */
        PROPOSED(RESULT_CODE_SCHEDULED,"proposed"),
        UNDER_PROCESS(RESULT_CODE_UNDER_PROCESS,"under process"),
        CLOSED(RESULT_CODE_CLOSED,"closed"),
        RECEIVED(RESULT_CODE_RECEIVED,"received"),
        DELEAYED(RESULT_CODE_DELAYED,"delayed"),
        /**
         * The phrase includes "is", so plain "being processed" does not match.
         */
        BEING_PRECESSED(RESULT_CODE_BEING_PRECESSED,"is being processed"),
        COULD_NOT_BE_DELIVERED(RESULT_CODE_COULD_NOT_BE_DELIVERED,"could not be delivered"),
        DISPACHED(RESULT_CODE_DISPACHED,"dispatched"),
        APPROVED(RESULT_CODE_APPROVED,"approved"),
        ATTEMPTED_FOR_DELIVERY(RESULT_CODE_ATTEMPTED_FOR_DELIVERY,"attempted for delivery"),
        PLACED(RESULT_CODE_PLACED,"placed"),
        INITIATED(RESULT_CODE_INITIATED,"Initiated"),
        DELIVERED(RESULT_CODE_DELIVRED,"delivered"),
        CREDITED(RESULT_CODE_CREDITED,"credited"),
        PREPARED(RESULT_CODE_PREPARED,"prepared"),
        /**
         * The phrase is "refused", not "rejected", so a status that reads "Rejected" returns -1.
         */
        REJECTED(RESULT_CODE_REJECTED,"refused");

        private String status;
        private int code;

        Status(int code, String status) {
            this.code = code;
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        /**
         * Enum constants exist once per process, so this changes the code that every later
         * getStatusCode call sees for this phrase.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Replacing the phrase changes which status text matches this constant, for every caller.
         */
        public void setStatus(String status) {
            this.status = status;
        }

    }
}
