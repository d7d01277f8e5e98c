/*
 * Holds one flight scene record on top of SceneInfo: flight identity and status strings,
 * notification title and text, a source object, and lists of airports and per-leg fly entries.
 * Plain accessors set and read all of these without checks. The one method with logic,
 * getFlyTimeWithCheck, picks the fly time for a city pair out of the flyInfos list, so a record
 * that covers a connection can still report a single leg's time. toString builds a multi-line dump
 * of selected fields, followed by each non-null entry of airports. The list setters and getters
 * pass the ArrayList reference through without copying it.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

import java.util.ArrayList;

/**
 * Fields hold raw strings that are neither parsed nor validated here, so null is a legal value for
 * each of them.
 */
public class FlightInfo extends SceneInfo {
    private String company;
    private String flight_no;
    private String flight_actual_no;
    private String flight_date;
    private String flight_status;
    private String flight_sub_status;
    private String flight_no_time_rate;

    private String full_company;
    private String notify_title;
    private String notify_content;
    private String state_code;
    /**
     * Starts as an empty string rather than null, so toString prints an empty value when nothing
     * has assigned it.
     */
    @Deprecated
    private String fly_time = "";
    private String plane_type;
    private FlightSceneInfoSource source;
    private ArrayList<AirPortInfo> airports;
    private ArrayList<AirPortInfo> allAirPorts;
    /**
     * Per-leg entries searched by getFlyTimeWithCheck; each entry's flightDep, flightArr and
     * flyTime are read directly as fields.
     */
    private ArrayList<FlyInfo> flyInfos;

    public ArrayList<AirPortInfo> getAirports() {
        return airports;
    }

    public ArrayList<AirPortInfo> getAllAirports() {
        return allAirPorts;
    }

    public String getCompany() {
        return this.company;
    }

    public String getFlight_actual_no() {
        return this.flight_actual_no;
    }

    public String getFlight_date() {
        return this.flight_date;
    }

    public String getFlight_no() {
        return this.flight_no;
    }

    public String getFlight_no_time_rate() {
        return this.flight_no_time_rate;
    }

    public String getFlight_status() {
        return this.flight_status;
    }

    public String getFlight_sub_status() {
        return this.flight_sub_status;
    }

    /**
     * 适配数据兼容
     * 当前航班可能是转机的数据情况，需要去获取当前城市间的航班
     *
     * @return 航班用时
     */
    public String getFlyTimeWithCheck(String inCity, String outCity) {
        // A null or empty list skips straight to the empty-string result at the end.
        if (flyInfos != null && !flyInfos.isEmpty()) {
            // A single entry is returned without checking the cities. If that one entry is null,
            // the loop below skips it and the method returns an empty string.
            if (flyInfos.size() == 1) {
                // 如果是单个航班直接返回
                FlyInfo flyInfo = flyInfos.get(0);
                if (flyInfo != null) {
                    return flyInfo.flyTime;
                }
            }
            for (FlyInfo flyInfo : flyInfos) {
                if (flyInfo == null) {
                    continue;
                }
                String flightDep = flyInfo.flightDep;
                String flightArr = flyInfo.flightArr;
                // Both ends must be non-empty and match exactly, and the first matching entry
                // wins. Example: with entries A->B and B->C and a call with inCity B and outCity
                // C, the first entry fails and the second entry's flyTime is returned.
                if (!TextUtils.isEmpty(flightDep) && TextUtils.equals(flightDep, inCity) && !TextUtils.isEmpty(flightArr) && TextUtils.equals(flightArr, outCity)) {
                    return flyInfo.flyTime;
                }
            }
        }
        // Reached when no entry matched, so this path gives an empty string rather than null.
        return "";
    }

    public String getFull_company() {
        return this.full_company;
    }

    public String getNotify_content() {
        return this.notify_content;
    }

    public String getNotify_title() {
        return this.notify_title;
    }

    public String getPlane_type() {
        return this.plane_type;
    }

    public FlightSceneInfoSource getSource() {
        return this.source;
    }

    public String getState_code() {
        return this.state_code;
    }

    public void setAirports(ArrayList<AirPortInfo> airports) {
        this.airports = airports;
    }

    public void setAllAirports(ArrayList<AirPortInfo> allAirPorts) {
        this.allAirPorts = allAirPorts;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFlight_actual_no(String flight_actual_no) {
        this.flight_actual_no = flight_actual_no;
    }

    public void setFlight_date(String flight_date) {
        this.flight_date = flight_date;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setFlight_no_time_rate(String flight_no_time_rate) {
        this.flight_no_time_rate = flight_no_time_rate;
    }

    public void setFlight_status(String flight_status) {
        this.flight_status = flight_status;
    }

    public void setFlight_sub_status(String flight_sub_status) {
        this.flight_sub_status = flight_sub_status;
    }

    public void setFull_company(String full_company) {
        this.full_company = full_company;
    }

    public void setNotify_content(String notify_content) {
        this.notify_content = notify_content;
    }

    public void setNotify_title(String notify_title) {
        this.notify_title = notify_title;
    }

    public void setPlane_type(String plane_type) {
        this.plane_type = plane_type;
    }

    public void setSource(FlightSceneInfoSource source) {
        this.source = source;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    @Override
    public String toString() {
        // Each field line ends with a newline except fly_time, so the first airport's text follows
        // on the same line.
        StringBuilder res = new StringBuilder();
        res.append("flight_status:").append(this.flight_status).append("\n");
        res.append("company:").append(this.company).append("\n");
        res.append("flight_no:").append(this.flight_no).append("\n");
        res.append("flight_date:").append(this.flight_date).append("\n");
        res.append("flight_sub_status:").append(this.flight_sub_status).append("\n");
        res.append("notify_title:").append(this.notify_title).append("\n");
        res.append("notify_content:").append(this.notify_content).append("\n");
        res.append("state_code:").append(this.state_code).append("\n");
        res.append("source:").append(this.source).append("\n");
        res.append("fly_time:").append(this.fly_time);
        // Airports are appended back to back with no separator added here; null entries are
        // skipped, and a null or empty list adds nothing.
        if (this.airports != null && this.airports.size() > 0) {
            for (AirPortInfo info : this.airports) {
                if (info != null) {
                    res.append(info.toString());
                }
            }
        }
        return res.toString();
    }
}
