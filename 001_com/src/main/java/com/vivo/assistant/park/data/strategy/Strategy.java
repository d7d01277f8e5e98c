/*
 * Source-retention annotation of int codes for parking-matching strategies: -1 is the default, and
 * 1 to 6 cover Bluetooth, fast, hand, photo, fallback and operation matching.
 */
package com.vivo.assistant.park.data.strategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Strategy {

  public int DEFAULT_STRATEGY = -1;//默认
  public int BLUE_STRATEGY = 1;//蓝牙匹配策略
  public int FAST_STRATEGY = 2;//快速匹配策略
  public int HAND_STRATEGY = 3;
  public int PHOTO_STRATEGY = 4;//车位拍照策略
  public int DSB_STRATEGY = 5;//兜底匹配策略
  public int OPERATION_STRATEGY = 6;//运营匹配策略
}
