/*
 * Describes one stop on a train route as text: the stop name, arrival, departure and stop times,
 * and the station's three-letter code. Values are stored and returned as given, with no parsing,
 * so any time format passes through unchanged.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import java.io.Serializable;

public class StationInfo implements Serializable {
    private String arrive_time; //到达时间
    private String depart_time; //出发时间
    private String name; //站点名
    private String stop_time;//停靠时间
    private String threeLetterCode;//站点三字码

    public String getArrive_time() {
        return this.arrive_time;
    }

    public String getDepart_time() {
        return this.depart_time;
    }

    public String getName() {
        return this.name;
    }

    public String getStop_time() {
        return stop_time;
    }

    public String getThreeLetterCode() {
        return threeLetterCode;
    }

    public void setArrive_time(String arriveTime) {
        this.arrive_time = arriveTime;
    }

    public void setDepart_time(String departTime) {
        this.depart_time = departTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setThreeLetterCode(String threeLetterCode) {
        this.threeLetterCode = threeLetterCode;
    }

    /**
     * A null field prints as null inside the quotes, for example name='null'.
     */
    public String toString() {
        return "StationInfo{" + "name='" + name + '\'' + ", arrive_time='" + arrive_time + '\'' + ", depart_time='" + depart_time + '\'' +
                ", stop_time='" + stop_time + '\'' + ", threeLetterCode='" + threeLetterCode + '\'' + '}';
    }
}
