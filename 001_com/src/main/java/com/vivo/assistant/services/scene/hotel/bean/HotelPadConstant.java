/*
 * Integer codes for hotel pad records: four operation codes (insert, update, manual delete, order
 * delete) and two source codes, local and server.
 */
package com.vivo.assistant.services.scene.hotel.bean;

public class HotelPadConstant {
   public static final int HOTEL_PAD_OPERATION_INSERT = 0;
   public static final int HOTEL_PAD_OPERATION_MANUAL_DELETE = 2;
   public static final int HOTEL_PAD_OPERATION_ORDER_DELETE = 3;
   public static final int HOTEL_PAD_OPERATION_UPDATE = 1;
   public static final int HOTEL_PAD_SOURCE_LOCAL = 0;
   public static final int HOTEL_PAD_SOURCE_SERVER = 1;
}
