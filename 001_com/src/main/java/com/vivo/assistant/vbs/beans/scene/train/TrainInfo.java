/*
 * Extends SceneInfo with a train number, a source, an ordered list of StationInfo stops, and two
 * public text fields, arriveCity and entrance.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import java.util.ArrayList;
import java.util.Iterator;

public class TrainInfo extends SceneInfo {
    public String arriveCity;
    public String entrance;
    private SceneInfoSource source;
    private ArrayList<StationInfo> stations;
    private String train_no; //车次

    public SceneInfoSource getSource() {
        return this.source;
    }

    public ArrayList<StationInfo> getStations() {
        return this.stations;
    }

    public String getTrain_no() {
        return this.train_no;
    }

    public void setSource(SceneInfoSource source) {
        this.source = source;
    }

    /**
     * Stores the caller's list itself rather than a copy, so a later change made through either
     * reference is seen by both.
     */
    public void setStations(ArrayList<StationInfo> stations) {
        this.stations = stations;
    }

    public void setTrain_no(String trainNo) {
        this.train_no = trainNo;
    }

    /**
     * The header with train_no, source, entrance and arriveCity is built only when source is
     * non-null. Stations are then appended back to back with no separator. With source null and
     * two stations, the result is just two StationInfo{...} blocks, and with neither it is "".
     */
    public String toString() {
        String str = "";
        if (this.source != null) {
            str = "train_no:" + this.train_no + "," + "source:" + this.source.getText() + "," + "entrance:" + this.entrance + "," + "arriveCity: " + this.arriveCity + ",";
        }
        if ((this.stations != null) && (this.stations.size() > 0)) {
            Iterator iterator = this.stations.iterator();
            while (iterator.hasNext()) {
                str = str + ((StationInfo) iterator.next()).toString();
            }
        }
        return str;
    }
}
