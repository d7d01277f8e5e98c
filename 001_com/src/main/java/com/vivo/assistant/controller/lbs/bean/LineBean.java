/*
 * Carries one bus line's details as public fields: ids, line number, name, licence, stop names,
 * state, value, direction, travel time and order. It converts them to and from JSON. toJson and
 * fromJsonString use the same thirteen keys, so a bean can be written with toJson and read back
 * with fromJsonString, though a null string field comes back as an empty string.
 */
package com.vivo.assistant.controller.lbs.bean;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LineBean {
    public String busId;
    /**
     * Not written by toJson, read by fromJsonString or shown by toString, so it is lost in a JSON
     * round trip.
     */
    public String currentSn;
    public int direction;
    public String endSn;
    public String licence;
    public String lineId;
    public String lineNo;
    public String name;
    public String nextSn;
    public String order;
    public String startSn;
    public int state;
    public int travelTime;
    public int value;

    @Override
    public String toString() {
        return "LineBean{lineId='" + this.lineId + '\'' + ", lineNo='" + this.lineNo + '\'' + ", name='" + this.name + '\'' + ", busId='" + this.busId + '\'' + ", licence='" + this.licence + '\'' + ", state=" + this.state + ", value=" + this.value + ", direction=" + this.direction + ", travelTime=" + this.travelTime + ", startSn='" + this.startSn + '\'' + ", nextSn='" + this.nextSn + '\'' + ", endSn='" + this.endSn + '\'' + ", order='" + this.order + '\'' + '}';
    }

    /**
     * Builds a new object on each call. If put throws JSONException, it is logged and the partly
     * filled object is still returned instead of the exception propagating.
     */
    public JSONObject toJson() {
        JSONObject bean = new JSONObject();
        try {
            bean.put("lineId", this.lineId);
            bean.put("lineNo", this.lineNo);
            bean.put("name", this.name);
            bean.put("busId", this.busId);
            bean.put("licence", this.licence);
            bean.put("state", this.state);
            bean.put("value", this.value);
            bean.put("direction", this.direction);
            bean.put("travelTime", this.travelTime);
            bean.put("startSn", this.startSn);
            bean.put("nextSn", this.nextSn);
            bean.put("endSn", this.endSn);
            bean.put("order", this.order);
        } catch (JSONException e) {
            Logger.errorWithThrowable("LineBean", "toJson JSONException:", e);
        }
        return bean;
    }

    /**
     * Reads with opt getters, so a missing key gives 0 for an int field and an empty string for a
     * string field. Only text that cannot be parsed as a JSON object fails; that is logged and
     * returns null, so callers must check for null.
     */
    public static LineBean fromJsonString(String string) {
        try {
            JSONObject bundle = new JSONObject(string);
            LineBean lineBean = new LineBean();
            lineBean.direction = bundle.optInt("direction");
            lineBean.endSn = bundle.optString("endSn");
            lineBean.nextSn = bundle.optString("nextSn");
            lineBean.lineId = bundle.optString("lineId");
            lineBean.busId = bundle.optString("busId");
            lineBean.startSn = bundle.optString("startSn");
            lineBean.state = bundle.optInt("state");
            lineBean.lineNo = bundle.optString("lineNo");
            lineBean.licence = bundle.optString("licence");
            lineBean.name = bundle.optString("name");
            lineBean.travelTime = bundle.optInt("travelTime");
            lineBean.value = bundle.optInt("value");
            lineBean.order = bundle.optString("order");
            return lineBean;
        } catch (JSONException e) {
            Logger.errorWithThrowable("LineBean", "fromJsonString JSONException:", e);
            return null;
        }
    }
}
