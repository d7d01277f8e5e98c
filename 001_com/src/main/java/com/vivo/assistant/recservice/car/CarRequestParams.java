/*
 * Carries a request type and a service id; CarRecvServiceManager.feedback maps types 2 to 5 to
 * event names and gives TYPE_QUERY no event.
 */
package com.vivo.assistant.recservice.car;

import androidx.annotation.Keep;

@Keep
public class CarRequestParams {

    /**
     * CarRecvServiceManager.feedback has no case for this value, so the event it passes on stays
     * null.
     */
    public static final int TYPE_QUERY = 1;

    public static final int TYPE_DISPLAY = 2;

    public static final int TYPE_CLICK = 3;

    public static final int TYPE_LOSEINTEREST = 4;

    public static final int TYPE_REFRESH = 5;

    private int requestType;

    private String serviceId;

    public int getRequestType() {
        return requestType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
