/*
 * Carries one sport record as a mutable, Serializable bean. Each setter stores its value as given
 * and each getter returns it, with no checks or derived values. Unset String fields stay null and
 * numeric fields stay 0, so an unfilled record reads as zero distance and duration. Because the
 * class is Serializable, a list of these records can be written and read back along with whatever
 * holds them.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import java.io.Serializable;

/**
 * One recorded run or ride: its record id (eid, "J_..." running, "C_..." cycling), local row id,
 * start and end time texts, duration, distance, average speed, calories and the path picture.
 */
public class SportRecordsBean implements Serializable {
    private String eid;
    /**
     * Reads 0 until setLocalId is called, because it is a primitive int.
     */
    private int localId;
    private String startTime;
    private String endTime;
    private long costTime;
    private double distance;
    private double averageSpeed;
    private long calorie;
    /**
     * Kept as text only; this bean neither loads nor checks the picture it names.
     */
    private String pathIcon;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public long getCalorie() {
        return calorie;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public void setPathIcon(String pathIcon) {
        this.pathIcon = pathIcon;
    }

    @Override
    public String toString() {
        // Prints only the record id, local id, start time and distance. The end time, duration,
        // speed, calories and path picture are left out of the text.
        return "SportRecordsBean{eid=" + eid + ", localId=" + localId + ", startTime=" + startTime
                + ", distance=" + distance + "}";
    }
}
