/*
 * Declares the field accessors of a movie ticket message card, each returning one
 * CardBase.DataEntry for a field such as cinema, seat or ticket code. Several names also appear in
 * the e-business interface, including getOrderId, getStatus, getConNumber and getRefundAmount.
 * Unlike that interface, it has no numeric status method.
 */
package com.calrorix.android.smscard;

/**
 * Package-private like the e-business interface, so only classes in this package can implement it.
 */
interface CardMovieInterface {

    CardBase.DataEntry getOrderId();

    CardBase.DataEntry getDeadLine();

    CardBase.DataEntry getSeatNumber();

    CardBase.DataEntry getCount();

    CardBase.DataEntry getPaymentStatus();

    CardBase.DataEntry getStatus();

    CardBase.DataEntry getMovieName();

    CardBase.DataEntry getContent();

    CardBase.DataEntry getCinema();

    CardBase.DataEntry getKioskID();

    CardBase.DataEntry getTransactsDateAndTime();

    CardBase.DataEntry getHall();

    CardBase.DataEntry getConNumber();

    CardBase.DataEntry getExtralInfo();

    CardBase.DataEntry getCouponNumber();

    CardBase.DataEntry getViewRemind();

    CardBase.DataEntry getCinemaAddrss();

    CardBase.DataEntry getTakeTicket_Time();

    CardBase.DataEntry getQRCodeLink();

    CardBase.DataEntry getTakeTicketADDRESS();

    CardBase.DataEntry getKeySecretCode();

    CardBase.DataEntry getAmout();

    CardBase.DataEntry getVenue();

    CardBase.DataEntry getMovieClass();

    CardBase.DataEntry getRefundAmount();

    CardBase.DataEntry getRefundAmountTime();

    CardBase.DataEntry getTime();

    CardBase.DataEntry getCustomerName();

    CardBase.DataEntry getTicketNumber();

}
