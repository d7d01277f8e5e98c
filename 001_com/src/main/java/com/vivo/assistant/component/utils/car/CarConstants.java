/*
 * Integer constants for one trigger type and for a three-state HaVi user choice, where -1 means
 * unknown.
 */
package com.vivo.assistant.component.utils.car;

public interface CarConstants {
    /**
     * 触发类型：开发者模式
     */
    int TRIGGER_TYPE_DEV = 2;
    /**
     * 用户HaVi开启状态：未知
     */
    int USER_HAVI_UNKNOWN = -1;
    /**
     * 用户HaVi开启状态：取消
     */
    int USER_HAVI_CANCEL = 0;
    /**
     * 用户HaVi开启状态：确定
     */
    int USER_HAVI_OK = 1;
}
