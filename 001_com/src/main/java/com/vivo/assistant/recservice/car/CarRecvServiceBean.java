/*
 * Carries one handled service list from CarRecvService.handleServices to CarRecvServiceManager:
 * the response or request id, the business id, the parsed items and the response's extra Bundle,
 * all set through plain setters.
 */
package com.vivo.assistant.recservice.car;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CarRecvServiceBean {
    private String requestId;

    private String businessId;

    /**
     * May be empty when every item of a list failed parsing.
     */
    private ArrayList<CarRecvServiceData> dataList;

    private Bundle extra;

    public String getBusinessId() {
        return this.businessId;
    }

    public ArrayList<CarRecvServiceData> getDataList() {
        return this.dataList;
    }

    public Bundle getExtra() {
        return this.extra;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setDataList(ArrayList<CarRecvServiceData> dataList) {
        this.dataList = dataList;
    }

    public void setExtra(Bundle bundle) {
        this.extra = bundle;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
