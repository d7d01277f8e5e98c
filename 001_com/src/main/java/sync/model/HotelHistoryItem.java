/*
 * Hotel history record that extends the shared record with check-in and check-out times as longs,
 * plus string fields for hotel, address, phone, room, price, guest and order.
 */
package sync.model;

/**
 * @Description: 酒店历史记录对象
 */
public class HotelHistoryItem extends BaseSyncRecord {
    public long checkInTime;
    public long checkOutTime;
    public String hotelName;
    public String hotelAddress;
    public String address;
    public String phone;
    public String phoneNumber;
    public String roomType;
    public String roomNum;
    public String roomCount;
    public String price;
    public String personName;
    public String orderNumber;
}
