/*
 * Serializable, kept holder of a parked location and its navigation settings: coordinates, park
 * time, address texts, and card and location types, all in public fields with no logic.
 */
package com.vivo.assistant.park.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ParkingVipcInfo implements Serializable {

  public String parkCardType;
  /**
   * Boxed Double rather than double, so longitude and latitude can be null when unset, unlike the
   * primitive fields.
   */
  public Double park_longtitude;//经度
  public Double park_latitude;//纬度
  public boolean park_isShowNavBtn;
  public long park_time;
  public String park_addressName;
  public String park_contextText;
  public String park_blueAddr;
  public String parkLocType;
  public int nav_type;
  public String nav_action;
  public int nav_appState;

}
