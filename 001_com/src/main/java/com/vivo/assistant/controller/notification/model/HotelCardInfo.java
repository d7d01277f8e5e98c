package com.vivo.assistant.controller.notification.model;

import java.io.Serializable;

/**
 * Expanded data of a hotel card: the hotel, the stay, the booking, where it came from and the
 * state of its buttons. Gson and the card history read and write the fields directly.
 */
public class HotelCardInfo implements ExpandedCardInfo, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Hotel, its address and phone; the parsers of different sources fill different
     * names of the same value, so each has its own field.
     */
    public String hotelName;
    public String mHotelName;
    public String address;
    public String hotelAddress;
    public String mAddressName;
    public String phone;
    public String phoneNumber;
    public String hotelPhone;

    /**
     * City of the hotel.
     */
    public String city;
    public String cityName;

    /**
     * Check-in and check-out times in millis (0 when unknown).
     */
    public long checkInTime;
    public long checkOutTime;
    public long mCheckInTime;
    public long mCheckOutTime;
    public long startTime;
    public long endTime;

    /**
     * The booking.
     */
    public String roomType;
    public String roomCount;
    public String orderId;
    public String orderNo;
    public String orderNumber;

    /**
     * Where the card came from: the provider ("ctrip", "tongcheng" ...), the kind of source
     * (1 screen, 2 provider, else message), the card source code, the platform and the business
     * named in the message.
     */
    public String source;
    public String serverSource;
    public int sourceType;
    public int cardSource;
    public int platformType;
    public String msgBusiness;

    /**
     * Links and texts of the card and its buttons.
     */
    public String appUrl;
    public String quickUrl;
    public String title;
    public String primaryLabel;
    public String secondaryLabel;
    public String navigationButtonText;
    public String taxiButtonText;
    public String phoneButtonText;

    /**
     * State of the card on screen.
     */
    public boolean navigationHidden;
    public boolean showTaxi;
    public boolean hideActions;
    public boolean disabled;
    public boolean authorized;
    public boolean tipShown;
    public boolean history;
    public boolean shared;

    public HotelCardInfo() {
    }

    /**
     * Takes every value of a newer hotel card of the same booking.
     */
    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof HotelCardInfo)) {
            return;
        }
        HotelCardInfo other = (HotelCardInfo) expandedCardInfo;
        this.hotelName = other.hotelName;
        this.mHotelName = other.mHotelName;
        this.address = other.address;
        this.hotelAddress = other.hotelAddress;
        this.mAddressName = other.mAddressName;
        this.phone = other.phone;
        this.phoneNumber = other.phoneNumber;
        this.hotelPhone = other.hotelPhone;
        this.city = other.city;
        this.cityName = other.cityName;
        this.checkInTime = other.checkInTime;
        this.checkOutTime = other.checkOutTime;
        this.mCheckInTime = other.mCheckInTime;
        this.mCheckOutTime = other.mCheckOutTime;
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        this.roomType = other.roomType;
        this.roomCount = other.roomCount;
        this.orderId = other.orderId;
        this.orderNo = other.orderNo;
        this.orderNumber = other.orderNumber;
        this.source = other.source;
        this.serverSource = other.serverSource;
        this.sourceType = other.sourceType;
        this.cardSource = other.cardSource;
        this.platformType = other.platformType;
        this.msgBusiness = other.msgBusiness;
        this.appUrl = other.appUrl;
        this.quickUrl = other.quickUrl;
        this.title = other.title;
        this.primaryLabel = other.primaryLabel;
        this.secondaryLabel = other.secondaryLabel;
        this.navigationButtonText = other.navigationButtonText;
        this.taxiButtonText = other.taxiButtonText;
        this.phoneButtonText = other.phoneButtonText;
        this.navigationHidden = other.navigationHidden;
        this.showTaxi = other.showTaxi;
        this.hideActions = other.hideActions;
        this.disabled = other.disabled;
        this.authorized = other.authorized;
        this.tipShown = other.tipShown;
        this.history = other.history;
        this.shared = other.shared;
    }

    @Override
    public String toString() {
        return "HotelCardInfo{hotelName='" + hotelName + "', city='" + city + "', checkInTime=" + checkInTime
                + ", checkOutTime=" + checkOutTime + ", source='" + source + "', cardSource=" + cardSource + "}";
    }
}
