/*
 * Plain holder of five hotel strings (name, city, address, check-in time and check-out time), each
 * with one getter and one setter; the times stay as unparsed strings.
 */
package com.vivo.assistant.services.scene.hotel.bean;

import androidx.annotation.Keep;

@Keep
public class HotelPadDataBean {

   private String mAddress;
   private String mCityName;
   private String mHotelName;
   private String mInHotelTime;
   private String mOutHotelTime;

   public String getmAddress() {
      return this.mAddress;
   }

   public String getmCityName() {
      return this.mCityName;
   }

   public String getmHotelName() {
      return this.mHotelName;
   }

   public String getmInHotelTime() {
      return this.mInHotelTime;
   }

   public String getmOutHotelTime() {
      return this.mOutHotelTime;
   }

   public void setmAddress(String str) {
      this.mAddress = str;
   }

   public void setmCityName(String str) {
      this.mCityName = str;
   }

   public void setmHotelName(String str) {
      this.mHotelName = str;
   }

   public void setmInHotelTime(String str) {
      this.mInHotelTime = str;
   }

   public void setmOutHotelTime(String str) {
      this.mOutHotelTime = str;
   }
}
