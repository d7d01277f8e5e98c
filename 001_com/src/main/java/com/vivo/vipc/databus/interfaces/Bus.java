/*
 * Groups the action strings that data notices use; each constant's value equals its own name.
 */
package com.vivo.vipc.databus.interfaces;

public final class Bus {
    /**
     * 定义数据通知中使用的action常量值
     */
    public @interface Action {
        String NOTIFY_DATA = "NOTIFY_DATA";
        String NOTIFY_ONLY = "NOTIFY_ONLY";
        String RETURN_DATA = "RETURN_DATA";
    }
}
