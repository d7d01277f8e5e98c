/*
 * Groups the negative int codes from -1000 to -1010 that record why a parking card was deleted,
 * one distinct value per cause. With source retention the annotation is dropped at compile time,
 * and the int constants are inlined wherever they are used.
 */
package com.vivo.assistant.services.scene.car;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeleteCardReason {
    public static final int DELETE_BY_CONN_ALARM = -1002;
    public static final int DELETE_BY_CONN_BLE = -1000;
    public static final int DELETE_BY_CONN_BLE_DUR_5 = -1001;
    public static final int DELETE_BY_CONN_DAYS = -1004;
    public static final int DELETE_BY_CONN_RGC = -1005;
    public static final int DELETE_BY_CONN_UPDATE = -1003;
    public static final int DELETE_BY_MIRAFEN = -1009;
    public static final int DELETE_BY_LC = -1006;
    public static final int DELETE_BY_NET_LOCATION = -1008;
    public static final int DELETE_BY_PASSIVE_LOCATION = -1007;
    public static final int DELETE_BY_WD = -1010;
}
