package com.dorrelix.trainsdk.business.data;

import androidx.annotation.Keep;

/**
 * One message between the host and the railway SDK, sent as JSON: the action it asks for or
 * reports ("bind", "allData", "deleteNotification"...) and its parameter text.
 */
@Keep
public class ProtocolBean {
    private String action;
    private String param;

    public ProtocolBean(String action, String param) {
        this.action = action;
        this.param = param;
    }

    public String getAction() {
        return action;
    }

    public String getParam() {
        return param;
    }
}
