/*
 * Empty class with no fields or methods; HotelInfo keeps one in mHotelNetData.
 */
package com.vivo.assistant.services.scene.hotel;

public class HotelNetData {
}
