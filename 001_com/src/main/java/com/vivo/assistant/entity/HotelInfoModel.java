/*
 * Serializable bean for one hotel reservation, shown as an expandable card. The getters and
 * setters only store and return values. Dates are kept both as text and as long times, and nothing
 * here converts between the two forms. The card merge method required by ExpandedCardInfo does
 * nothing, so a reservation is never combined with another card.
 */
package com.vivo.assistant.entity;

import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;

import java.io.Serializable;

public class HotelInfoModel implements ExpandedCardInfo, Serializable {
    /**
     * Fixed serialization id; a stream written under a different id is rejected when read back.
     */
    private static final long serialVersionUID = -3854834465024668985L;
    private String affiliateId;
    private String affiliateLabel;
    private String cancellationDate;
    /**
     * checkin and checkintime are independent fields, and setting one never updates the other. The
     * same holds for checkout and checkouttime.
     */
    private String checkin;
    private long checkintime;
    private String checkout;
    private long checkouttime;
    private String created;
    private String feeCalculationDate;
    private String hotelAddress;
    private String hotelName;
    private int id;
    /**
     * Starts at 0. Any int is accepted, so callers decide which values mean deleted.
     */
    private int isDel = 0;
    /**
     * False on a new instance until setNew(true) is called.
     */
    private boolean isNew = false;
    private int localFee;
    /**
     * Stored as a long, unlike id, which is an int.
     */
    private long reservationId;
    private int rooms;
    private String status;

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }

    public long getReservationId() {
        return this.reservationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setFeeCalculationDate(String feeCalculationDate) {
        this.feeCalculationDate = feeCalculationDate;
    }

    public String getFeeCalculationDate() {
        return this.feeCalculationDate;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getCheckout() {
        return this.checkout;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCheckin() {
        return this.checkin;
    }

    public void setAffiliateId(String affiliateId) {
        this.affiliateId = affiliateId;
    }

    public String getAffiliateId() {
        return this.affiliateId;
    }

    public void setAffiliateLabel(String affiliateLabel) {
        this.affiliateLabel = affiliateLabel;
    }

    public String getAffiliateLabel() {
        return this.affiliateLabel;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public String getCancellationDate() {
        return this.cancellationDate;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelAddress() {
        return this.hotelAddress;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public void setLocalFee(int localFee) {
        this.localFee = localFee;
    }

    public int getLocalFee() {
        return this.localFee;
    }

    public void setCheckintime(long checkintime) {
        this.checkintime = checkintime;
    }

    public long getCheckintime() {
        return this.checkintime;
    }

    public void setCheckouttime(long checkouttime) {
        this.checkouttime = checkouttime;
    }

    public long getCheckouttime() {
        return this.checkouttime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDel() {
        return this.isDel;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getRooms() {
        return this.rooms;
    }

    /**
     * Accessor pair for isNew, following the boolean naming form isNew()/setNew().
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return this.isNew;
    }

    /**
     * Left empty on purpose for this type: merging another card changes nothing here, whereas
     * ShortCutData appends the other card's lists.
     */
    public void update(ExpandedCardInfo newCard) {
    }

    /**
     * Builds a bracketed, pipe-separated line with the reservation id, hotel name, check-in and
     * check-out text, delete flag and status. It leaves out the address, fee, rooms and the long
     * times.
     */
    public String toString() {
        return "[" + this.reservationId + "|" + this.hotelName + "|" + this.checkin + "|" + this.checkout + "|" + this.hotelName + "|" + this.isDel + "|" + this.status + "]";
    }
}
