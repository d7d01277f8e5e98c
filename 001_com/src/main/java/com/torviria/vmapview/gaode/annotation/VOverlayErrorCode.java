/*
 * Result codes for adding an overlay: zero means success, negative values mark failures; retention
 * is source only.
 */
package com.torviria.vmapview.gaode.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VOverlayErrorCode {
  int ERROR_CODE_ADD_OVERLAY_EMPTY = -1;//添加的覆盖物为null
  int ERROR_CODE_ADD_OVERLAY_RUNNING = -2;//添加覆盖物播放动画中
  int ERROR_CODE_ADD_OVERLAY_SUCCESS = 0;//添加覆盖物成功


}
