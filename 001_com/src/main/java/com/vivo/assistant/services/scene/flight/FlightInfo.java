/*
 * Describes one flight on top of SceneInfo with string fields, a SceneInfoSource and an ArrayList
 * of AirPortInfo entries, each exposed through get/set pairs. The only logic is toString, which
 * writes the flight fields and then appends each airport's own toString to form one log string.
 */
package com.vivo.assistant.services.scene.flight;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;

import java.util.ArrayList;
import java.util.Iterator;

public class FlightInfo extends SceneInfo {
    private String flight_status;
    private String company;
    private String flight_no;
    private String flight_date;
    private String flight_sub_status;
    private String flight_no_time_rate;
    /**
     * 机型
     */
    private String plane_type;
    /**
     * fly_time starts as "", so getFly_time returns "" rather than null until a caller sets it;
     * every other field starts as null.
     */
    private String fly_time="";
    private String notify_title;
    private String notify_content;
    private String state_code;
    private String full_company;
    /**
     * getAirports and setAirports pass this list by reference, so changes a caller makes to it
     * after getting or setting are seen here too.
     */
    private ArrayList<AirPortInfo> airports;

    private SceneInfoSource source;

    public String getFlight_status() {
        return flight_status;
    }

    public void setFlight_status(String flight_status) {
        this.flight_status = flight_status;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public String getFlight_date() {
        return flight_date;
    }

    public void setFlight_date(String flight_date) {
        this.flight_date = flight_date;
    }

    public String getFlight_sub_status() {
        return flight_sub_status;
    }

    public void setFlight_sub_status(String flight_sub_status) {
        this.flight_sub_status = flight_sub_status;
    }

    public String getNotify_title() {
        return notify_title;
    }

    public void setNotify_title(String notify_title) {
        this.notify_title = notify_title;
    }

    public String getNotify_content() {
        return notify_content;
    }

    public void setNotify_content(String notify_content) {
        this.notify_content = notify_content;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getFull_company() {
        return full_company;
    }

    public void setFull_company(String full_company) {
        this.full_company = full_company;
    }

    public ArrayList<AirPortInfo> getAirports() {
        return airports;
    }

    public void setAirports(ArrayList<AirPortInfo> airports) {
        this.airports = airports;
    }

    public SceneInfoSource getSource() {
        return source;
    }

    public void setSource(SceneInfoSource source) {
        this.source = source;
    }

    public String getFly_time() {
        return fly_time;
    }

    public void setFly_time(String fly_time) {
        this.fly_time = fly_time;
    }

    @Override
    public String toString() {
        // Labels on the same line have no separator, so company "AB" with flight_no "123" prints
        // as "company:ABflight_no:123". full_company, flight_no_time_rate and plane_type are not
        // printed.
        StringBuilder builder = new StringBuilder();
        builder.append("flight_status:").append(flight_status).append("\n");
        builder.append("company:").append(company).append("flight_no:").append(flight_no).append("\n");
        builder.append("flight_date:").append(flight_date).append("flight_sub_status:").append(flight_sub_status).append("\n");
        builder.append("notify_title:").append(notify_title).append("notify_content:").append(notify_content).append("\n");
        // source is appended through its toString, so a null source prints as "null".
        builder.append("state_code:").append(state_code).append("source:").append(source).append("\n");
        // No newline follows fly_time, so the first airport's text joins it directly; with the
        // default empty fly_time the output ends in "fly_time:AirPortInfo{...".
        builder.append("fly_time:").append(fly_time);

        // A null or empty airports list adds nothing, but a null element inside the list would
        // make airportInfo.toString() throw NullPointerException.
        if (airports != null && airports.size() > 0) {
            Iterator<AirPortInfo> it = airports.iterator();

            while(it.hasNext()) {
                AirPortInfo airportInfo = it.next();
                builder.append(airportInfo.toString());
            }
        }

        return builder.toString();
    }

    public String getFlight_no_time_rate() {
        return flight_no_time_rate;
    }

    public void setFlight_no_time_rate(String flight_no_time_rate) {
        this.flight_no_time_rate = flight_no_time_rate;
    }

    public String getPlane_type() {
        return plane_type;
    }

    public void setPlane_type(String plane_type) {
        this.plane_type = plane_type;
    }
}
