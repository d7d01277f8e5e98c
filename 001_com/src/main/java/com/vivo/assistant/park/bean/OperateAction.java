/*
 * Source-retention annotation of int codes for manual parking operations, numbered 1 to 14. They
 * run from locating, photos and navigation to binding a car, payment and photo preview, and -1
 * marks an invalid action.
 */
package com.vivo.assistant.park.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
/**
 * 手动进入停车场操作行为
 */
public @interface OperateAction {

  public int HAND_LOC_ACTION = 1;
  public int HAND_PHOTO_ACTION = 2;
  public int HAND_NAV_ACTION = 3;
  public int HAND_BIND_CAR = 4;
  public int HAND_DIRECT_USE = 5;
  public int HAND_OVER_PARK = 6;
  public int HAND_GO_OPEN_NET = 7;
  public int HAND_GO_OPEN_LOC = 8;
  public int HAND_EDIT_PARK = 9;
  public int HAND_PARK_AREA = 10;
  public int HAND_SCAN_PAY = 11;//扫码支付
  public int HAND_QUICK_PAY = 12;//快速缴费
  public int HAND_PREVIEW_PHOTO = 13;//照片预览
  public int HAND_PHOTO_IN_PARKING = 14;//在有车位的情况下拍照
  /**
   * -1 lies outside the 1 to 14 range used by real actions, so it cannot collide with any of them.
   */
  public int HAND_INVALID_ACTION = -1;
}
