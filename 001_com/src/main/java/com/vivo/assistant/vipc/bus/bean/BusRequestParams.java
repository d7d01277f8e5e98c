/*
 * Request body that BusVipcServer.process fills from JSON through GsonTool; the fields are
 * package-private and have getters only, so their values come from deserialisation.
 */
package com.vivo.assistant.vipc.bus.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BusRequestParams implements Serializable {
    String schema;  //服务标识，如biz_hb_bus
    String stationID;  //选中的站点ID
    /**
     * process accepts only 1, 2 and 3, and each gets its own rate rule.
     */
    int requestType;

    public int getRequestType() {
        return requestType;
    }

    public String getSchema() {
        return schema;
    }

    public String getStationID() {
        return stationID;
    }

    @Override
    public String toString() {
        return "BusRequestParams{" +
                "schema='" + schema + '\'' +
                ", stationID='" + stationID + '\'' +
                ", requestType=" + requestType +
                '}';
    }
}
