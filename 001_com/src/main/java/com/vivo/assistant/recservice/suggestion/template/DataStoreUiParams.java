/*
 * Public fields for the data store UI part, with no logic. Any field left unset keeps the Java
 * default of null, 0 or 0.0f.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class DataStoreUiParams {
    public String areaDisplayName;
    public String areaId;
    public String areaName;
    public String comboName;
    public String countryCode;
    public float miniPrice;
    public String orderId;
    public int orderNum;
    public int orderType;
    public long remainTime;
    public int source;
    public int surplusFlow;
    public int triggerType;
    public int type;
}
