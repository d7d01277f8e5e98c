/*
 * Serializable value object for one stop of a train: station name, arrival, departure and
 * stop-duration text, and a station code, all kept as unparsed strings behind plain getters and
 * setters.
 */
package com.vivo.railwaysdk.business.protocol;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * renaming fields changes it and keeps older serialized instances from reading back.
 */
public class StationInfo implements Serializable {
    private String name; // 站点名称
    private String arrive_time; // 到达时间
    private String depart_time; // 出发时间
    private String stop_time; // 停留时间
    private String threeLetterCode;// 车站代码
    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getDepart_time() {
        return depart_time;
    }

    public void setDepart_time(String depart_time) {
        this.depart_time = depart_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    @Override
    public String toString() {
        // Prints all five fields, with a null field shown as the text null.
        return "StationInfo{" +
                "name='" + name + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", depart_time='" + depart_time + '\'' +
                ", stop_time='" + stop_time + '\'' +
                ", threeLetterCode='" + threeLetterCode + '\'' +
                '}';
    }

    public String getThreeLetterCode() {
        return threeLetterCode;
    }

    public void setThreeLetterCode(String threeLetterCode) {
        this.threeLetterCode = threeLetterCode;
    }
}
