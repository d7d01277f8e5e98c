/*
 * Source-retention annotation whose int constants label parking event states, numbered 0 to 4:
 * authorised and waiting, entered, left, paid and unauthorised.
 */
package com.vivo.assistant.park.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventCode {


  //已授权、待停车
  public int PARK_AUTH = 0;

  //已进入停车场
  public int PARK_IN = 1;

  //已驶出停车场
  public int PARK_OUT = 2;

  //已支付停车费
  public int PARK_PAY = 3;

  //未授权
  public int PARK_UNAUTH = 4;
}
