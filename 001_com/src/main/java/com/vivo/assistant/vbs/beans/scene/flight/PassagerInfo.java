/*
 * Carries passenger and ticket details as string fields with plain getters and setters and no
 * validation, so any field may be null. getJsonString turns the whole object into JSON through
 * GsonTool, while toString gives a line-per-field dump of part of the data. The int constants are
 * message-type codes kept alongside the data; nothing in this class reads them. Times and the
 * delay are stored as raw strings, and no method here parses them, so callers decide their format.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import java.io.Serializable;

/**
 * 航班乘客及机票信息
 */
public class PassagerInfo implements Serializable
{
  /**
   * Codes 0 to 10 are distinct, and 255 sits outside that range; a new code must not collide with
   * an existing value.
   */
  public static final int FLIGHT_CANCELLED_NOTIFY = 7;
  public static final int FLIGHT_CHANGED_NOTIFY = 9;
  public static final int FLIGHT_CHECK_IN_CANCEL_SUCCESS = 10;
  public static final int FLIGHT_NO_PARSER_DETAIL_TYPE = 255;
  public static final int FLIGHT_TICKET_CHANGES = 6;
  public static final int FLIGHT_TICKET_PAID_SUCCESS = 8;
  public static final int TICKET_BUY_SUCCESS = 3;
  public static final int TICKET_CHANGE_SUCCESS = 5;
  public static final int TICKET_CONFIRM_REMINDER = 0;
  public static final int TICKET_PURCHASED_SUCCESS = 1;
  public static final int TICKET_RETURN_NOTIFY = 4;
  public static final int TICKET_RETURN_SUCCESS = 2;
  private String mBuyer;
  private String mCheckOffice;
  /**
   * Kept as text exactly as set; no conversion to a duration or timestamp happens here.
   */
  private String mDelayTime;
  private String mEndPlace;
  private String mEndTerminal;
  private String mEndTime;
  private String mGate;
  private String mOriginalFlightNo;
  private String mOriginalFlintDate;
  private String mPassager;
  private String mSeatNumber;
  private String mSerialNumber;
  private String mStartPlace;
  private String mStartTerminal;
  private String mStartTime;
  private String mTicketNumber;
  private String mTicketOrder;
  private String mTicketVoucher;
  
  /**
   * Delegates to GsonTool.toJson on this object, so adding, removing or renaming fields can change
   * the JSON that callers receive.
   */
  public String getJsonString()
  {
    return GsonTool.toJson(this);
  }
  
  public String getmBuyer()
  {
    return this.mBuyer;
  }
  
  public String getmCheckOffice()
  {
    return this.mCheckOffice;
  }
  
  public String getmDelayTime()
  {
    return this.mDelayTime;
  }
  
  public String getmEndPlace()
  {
    return this.mEndPlace;
  }
  
  public String getmEndTerminal()
  {
    return this.mEndTerminal;
  }
  
  public String getmEndTime()
  {
    return this.mEndTime;
  }
  
  public String getmGate()
  {
    return this.mGate;
  }
  
  public String getmOriginalFlightNo()
  {
    return this.mOriginalFlightNo;
  }
  
  public String getmOriginalFlintDate()
  {
    return this.mOriginalFlintDate;
  }
  
  public String getmPassager()
  {
    return this.mPassager;
  }
  
  public String getmSeatNumber()
  {
    return this.mSeatNumber;
  }
  
  public String getmSerialNumber()
  {
    return this.mSerialNumber;
  }
  
  public String getmStartPlace()
  {
    return this.mStartPlace;
  }
  
  public String getmStartTerminal()
  {
    return this.mStartTerminal;
  }
  
  public String getmStartTime()
  {
    return this.mStartTime;
  }
  
  public String getmTicketNumber()
  {
    return this.mTicketNumber;
  }
  
  public String getmTicketOrder()
  {
    return this.mTicketOrder;
  }
  
  public String getmTicketVoucher()
  {
    return this.mTicketVoucher;
  }
  
  public void setmBuyer(String mBuyer)
  {
    this.mBuyer = mBuyer;
  }
  
  public void setmCheckOffice(String mCheckOffice)
  {
    this.mCheckOffice = mCheckOffice;
  }
  
  public void setmDelayTime(String mDelayTime)
  {
    this.mDelayTime = mDelayTime;
  }
  
  public void setmEndPlace(String mEndPlace)
  {
    this.mEndPlace = mEndPlace;
  }
  
  public void setmEndTerminal(String mEndTerminal)
  {
    this.mEndTerminal = mEndTerminal;
  }
  
  public void setmEndTime(String mEndTime)
  {
    this.mEndTime = mEndTime;
  }
  
  public void setmGate(String mGate)
  {
    this.mGate = mGate;
  }
  
  public void setmOriginalFlightNo(String mOriginalFlightNo)
  {
    this.mOriginalFlightNo = mOriginalFlightNo;
  }
  
  public void setmOriginalFlintDate(String mOriginalFlintDate)
  {
    this.mOriginalFlintDate = mOriginalFlintDate;
  }
  
  public void setmPassager(String mPassager)
  {
    this.mPassager = mPassager;
  }
  
  public void setmSeatNumber(String mSeatNumber)
  {
    this.mSeatNumber = mSeatNumber;
  }
  
  public void setmSerialNumber(String mSerialNumber)
  {
    this.mSerialNumber = mSerialNumber;
  }
  
  public void setmStartPlace(String mStartPlace)
  {
    this.mStartPlace = mStartPlace;
  }
  
  public void setmStartTerminal(String mStartTerminal)
  {
    this.mStartTerminal = mStartTerminal;
  }
  
  public void setmStartTime(String mStartTime)
  {
    this.mStartTime = mStartTime;
  }
  
  public void setmTicketNumber(String mTicketNumber)
  {
    this.mTicketNumber = mTicketNumber;
  }
  
  public void setmTicketOrder(String mTicketOrder)
  {
    this.mTicketOrder = mTicketOrder;
  }
  
  public void setmTicketVoucher(String mTicketVoucher)
  {
    this.mTicketVoucher = mTicketVoucher;
  }
  
  @Override
  public String toString()
  {
    // Prints 11 of the 18 fields, one "name:value" per line, leaving out the terminals, gate,
    // check office, serial number and original flight data; null fields print as "null".
    return "mTicketOrder:" + this.mTicketOrder + "\n" + "mSeatNumber:" + this.mSeatNumber + "\n" + "mDelayTime:" + this.mDelayTime + "\n" + "mBuyer:" + this.mBuyer + "\n" + "mTicketNumber:" + this.mTicketNumber + "\n" + "mPassager:" + this.mPassager + "\n" + "mStartPlace:" + this.mStartPlace + "\n" + "mStartTime:" + this.mStartTime + "\n" + "mEndPlace:" + this.mEndPlace + "\n" + "mEndTime:" + this.mEndTime + "\n" + "mTicketVoucher:" + this.mTicketVoucher;
  }
}
