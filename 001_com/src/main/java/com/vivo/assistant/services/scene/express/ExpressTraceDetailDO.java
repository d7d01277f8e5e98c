package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

/**
 * One step of a parcel's trace from the express query: when (time text), where (city), what
 * happened (action code) and its description.
 */
public class ExpressTraceDetailDO implements Serializable {
    private String time;
    private String city;
    private String action;
    private String desc;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "ExpressTraceDetailDO{time=" + time + ", city=" + city + ", action=" + action + ", desc=" + desc + "}";
    }
}
