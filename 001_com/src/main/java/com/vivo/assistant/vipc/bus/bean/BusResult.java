/*
 * Reply payload that the bus server serialises for every response, both the immediate status codes
 * and the later station data. Both constructors fix schema to biz_hb_bus. The one-argument form
 * carries only a code and fills the other fields with empty strings rather than nulls.
 */
package com.vivo.assistant.vipc.bus.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
@SuppressWarnings("unused")
public class BusResult implements Serializable {
    public int code;  //结果码
    public String schema;  //服务标识，固定为biz_hb_bus
    public String allStationNetJson;  //当前区域网络请求回来的站点数据
    public String selectedStationNetJson;  //选中站点的网络数据
    public String cityID;

    /**
     * Used for code 200; selecStationNetJson is empty when the first station in the list is the
     * one shown.
     */
    public BusResult(int code, String allStationNetJson, String selecStationNetJson, String cityID) {
        this.code = code;
        this.schema = "biz_hb_bus";
        this.allStationNetJson = allStationNetJson;
        this.selectedStationNetJson = selecStationNetJson;
        this.cityID = cityID;
    }

    public BusResult(int code) {
        this.code = code;
        this.schema = "biz_hb_bus";
        this.allStationNetJson = "";
        this.selectedStationNetJson = "";
        this.cityID = "";
    }

    @Override
    public String toString() {
        return "BusResult{" +
                "code=" + code +
                ", schema='" + schema + '\'' +
                ", allStationNetJson='" + allStationNetJson + '\'' +
                ", selectedStationNetJson='" + selectedStationNetJson + '\'' +
                ", cityID='" + cityID + '\'' +
                '}';
    }
}
