/*
 * Reads the English-labeled fields of a movie-ticket card. Each getter passes one of the label
 * constants below to the inherited find and returns the resulting CardBase.DataEntry; toString
 * guards each such result against null. hasYear, hasDate and hasTime take a label and look up its
 * value. They report whether that text holds a year, a date or a time, first trying regex patterns
 * from CheckTimeUtils where one is used and then scanning the actions returned by
 * getAllActionsByTimeParse. toString builds a debug summary of four of the entries.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.time.CheckTimeUtils;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardMovie_EN extends CardMovie implements CardMovieInterface {

    /**
     * Label strings passed to find; each getter below is bound to exactly one of them, except
     * getOrderId, which uses the pair in KEY_ORDER_ID, so editing a label changes what its getter
     * returns.
     */
    public static final String KEY_CINEMA_ADDRESS = "Cinema Hall Location";
    public static final String KEY_CUSTOMER_NAME = "Customer";
    public static final String KEY_TRANSACTS_DATE_AND_TIME = "Transacts Date and Time";
    public static final String KEY_MOVIE_NAME = "Movie Name";
    /**
     * getTime uses this combined date-and-time label, not a bare hour.
     */
    public static final String KEY_HOUR = "Movie Date and Time";
    public static final String KEY_COUPON_NUMBER = "Pick Up Code";
    public static final String KEY_SECRET_CODE = "Secretcode";
    public static final String KEY_SEAT_NO = "Seat No.";
    public static final String KEY_CON_NO = "Con No.";
    public static final String KEY_VENUE = "Venue";
    public static final String KEY_EXTRA_INFO = "Extra Info";
    public static final String KEY_CLASS = "Class";
    public static final String KEY_STATUS = "Status";
    public static final String KEY_QR_CODE_LINK = "QR Code Link";
    public static final String KEY_KIOSK_ID = "Kiosk ID";
    /**
     * getHall reads the screen number label and getCount reads the seat count label; the separate
     * ticket count label is read only by getTicketNumber.
     */
    public static final String KEY_HALL = "Screen No.";
    public static final String KEY_NUMBER = "No. of Seats";
    public static final String KEY_NUMBER_TICKET = "No. of Ticket";
    public static final String KEY_PAYMENT_STATUS = "Payment Status";
    public static final String KEY_AMOUNT = "Amount";
    public static final String KEY_REFUND_AMOUNT = "Refund Amount";
    public static final String KEY_REFUND_AMOUNT_TIME = "Refund Amount Time";

    /**
     * Two alternative labels for the order number, handed together to the array form of find by
     * getOrderId.
     */
    public static final String[] KEY_ORDER_ID = {"Booking ID", "Order ID"};

    /**
     * Log tag for the exceptions caught in hasYear, hasDate and hasTime.
     */
    public String TAG = CardMovie_EN.class.getSimpleName();

    @Override
    public CardBase.DataEntry getConNumber() {
        return find(KEY_CON_NO);
    }

    @Override
    public CardBase.DataEntry getKeySecretCode() {
        return find(KEY_SECRET_CODE);
    }

    @Override
    public CardBase.DataEntry getTime() {
        return find(KEY_HOUR);
    }

    @Override
    public CardBase.DataEntry getVenue() {
        return find(KEY_VENUE);
    }

    @Override
    public CardBase.DataEntry getExtralInfo() {
        return find(KEY_EXTRA_INFO);
    }

    @Override
    public CardBase.DataEntry getMovieClass() {
        return find(KEY_CLASS);
    }

    @Override
    public CardBase.DataEntry getStatus() {
        return find(KEY_STATUS);
    }

    @Override
    public CardBase.DataEntry getQRCodeLink() {
        return find(KEY_QR_CODE_LINK);
    }

    @Override
    public CardBase.DataEntry getCustomerName() {
        return find(KEY_CUSTOMER_NAME);
    }

    @Override
    public CardBase.DataEntry getRefundAmount() {
        return find(KEY_REFUND_AMOUNT);
    }

    @Override
    public CardBase.DataEntry getRefundAmountTime() {
        return find(KEY_REFUND_AMOUNT_TIME);
    }

    @Override
    public CardBase.DataEntry getAmout() {
        return find(KEY_AMOUNT);
    }

    @Override
    public CardBase.DataEntry getOrderId() {
        return find(KEY_ORDER_ID);
    }

    @Override
    public CardBase.DataEntry getSeatNumber() {
        return find(KEY_SEAT_NO);
    }

    @Override
    public CardBase.DataEntry getCouponNumber() {
        return find(KEY_COUPON_NUMBER);
    }

    @Override
    public CardBase.DataEntry getMovieName() {
        return find(KEY_MOVIE_NAME);
    }

    @Override
    public CardBase.DataEntry getHall() {
        return find(KEY_HALL);
    }

    @Override
    public CardBase.DataEntry getCount() {
        return find(KEY_NUMBER);
    }

    @Override
    public CardBase.DataEntry getCinemaAddrss() {
        return find(KEY_CINEMA_ADDRESS);
    }

    @Override
    public CardBase.DataEntry getKioskID() {
        return find(KEY_KIOSK_ID);
    }

    @Override
    public CardBase.DataEntry getTicketNumber() {
        return find(KEY_NUMBER_TICKET);
    }

    @Override
    public CardBase.DataEntry getPaymentStatus() {
        return find(KEY_PAYMENT_STATUS);
    }

    @Override
    public CardBase.DataEntry getTransactsDateAndTime() {
        return find(KEY_TRANSACTS_DATE_AND_TIME);
    }

    /**
     * Returns true when a parsed action for the value stored under key records that its original
     * text included a year; a missing entry or empty value returns false without parsing.
     */
    public boolean hasYear(String key) {
        DataEntry dataEntry = find(key);
        if (dataEntry != null && !TextUtils.isEmpty(dataEntry.getValue())) {
            try {
                // The parser's result is copied into a fresh list, so a null or empty result
                // leaves the loop with nothing to scan and the method returns false.
                List<ActionBase> listAll = new ArrayList<>();
                List<ActionBase> items = getAllActionsByTimeParse(dataEntry.getValue());
                if (items != null && !items.isEmpty()) {
                    listAll.addAll(items);
                }
                for (int i = 0; i < listAll.size(); i++) {
                    // Every parsed action is cast to DateReminderAction; if the parser or the cast
                    // throws, the catch logs the message and the method falls through to false.
                    DateReminderAction action = (DateReminderAction) (listAll.get(i));
                    if (action != null) {
                        if (action.getItem() != null) {
                            if (action.getItem().isIncludeYearInOriginText()) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Reports whether the value under key names a month or day. A match of the CheckTimeUtils
     * month pattern anywhere in the text returns true at once, without parsing; otherwise the
     * parsed actions are scanned.
     */
    public boolean hasDate(String key) {
        DataEntry dataEntry = find(key);
        if (dataEntry != null && !TextUtils.isEmpty(dataEntry.getValue())) {
            Matcher m = CheckTimeUtils.getTimeMonthPattern().matcher(dataEntry.getValue());
            if (m.find()) {
                return true;
            }
            try {
                List<ActionBase> listAll = new ArrayList<>();
                List<ActionBase> items = getAllActionsByTimeParse(dataEntry.getValue());
                if (items != null && !items.isEmpty()) {
                    listAll.addAll(items);
                }
                for (int i = 0; i < listAll.size(); i++) {
                    DateReminderAction action = (DateReminderAction) (listAll.get(i));
                    if (action != null) {
                        if (action.getItem() != null) {
                            // Either a month or a day in the original text is enough here; a year
                            // alone does not count, since hasYear covers that case.
                            if (action.getItem().isIncludeMonthInOriginText() || action.getItem().isIncludeDayInOriginText()) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Reports whether the value under key carries a clock time. The overseas time patterns are
     * tried first through matchPattern, then the parsed actions are checked for an hour that
     * appeared in the original text.
     */
    public boolean hasTime(String key) {
        DataEntry dataEntry = find(key);
        if (dataEntry != null && !TextUtils.isEmpty(dataEntry.getValue())) {
            if (matchPattern(dataEntry.getValue(), CheckTimeUtils.getAbroadTimePatternArray())) {
                return true;
            }
            try {
                List<ActionBase> listAll = new ArrayList<>();
                List<ActionBase> items = getAllActionsByTimeParse(dataEntry.getValue());
                if (items != null && !items.isEmpty()) {
                    listAll.addAll(items);
                }
                for (int i = 0; i < listAll.size(); i++) {
                    DateReminderAction action = (DateReminderAction) (listAll.get(i));
                    if (action != null) {
                        if (action.getItem() != null) {
                            if (action.getItem().isIncludeHourInOriginText()) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any pattern finds a match anywhere in originText, trying them in
     * array order. Null or blank text and a null or empty array give false. With patterns {A, B}
     * where only B matches, A is tried first and the method returns true at index 1.
     */
    private boolean matchPattern(String originText, Pattern[] patterns) {
        if(originText == null || TextUtils.isEmpty(originText.trim()) || patterns == null || patterns.length == 0){
            return false;
        }
        if(patterns != null && patterns.length>0){
            for(int i=0; i<patterns.length; i++){
                Matcher m = patterns[i].matcher(originText);
                if(m.find()){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Produces the parent's string, a "CardMovie" line, then one line of "  |  key:value" pairs
     * for the movie name, time, coupon number and cinema address, skipping any getter that returns
     * null, and a closing newline.
     */
    @Override
    public String toString() {
        StringBuffer sbAll = new StringBuffer();
        sbAll.append(super.toString());
        sbAll.append("CardMovie");
        sbAll.append("\n");

        sbAll.append("DataEntry:");
        sbAll.append("\t");
        // Each getter is called again to read key and value, so find runs three times per printed
        // entry; an entry with key "Movie Name" and value "X" appends "  |  Movie Name:X".
        if (getMovieName() != null) {
            sbAll.append("  |  ");
            sbAll.append(getMovieName().getKey());
            sbAll.append(":");
            sbAll.append(getMovieName().getValue());
            sbAll.append("");
        }
        if (getTime() != null) {
            sbAll.append("  |  ");
            sbAll.append(getTime().getKey());
            sbAll.append(":");
            sbAll.append(getTime().getValue());
        }
        if (getCouponNumber() != null) {
            sbAll.append("  |  ");
            sbAll.append(getCouponNumber().getKey());
            sbAll.append(":");
            sbAll.append(getCouponNumber().getValue());
        }
        if (getCinemaAddrss() != null) {
            sbAll.append("  |  ");
            sbAll.append(getCinemaAddrss().getKey());
            sbAll.append(":");
            sbAll.append(getCinemaAddrss().getValue());
        }
        sbAll.append("\n");

        return sbAll.toString();
    }
}
