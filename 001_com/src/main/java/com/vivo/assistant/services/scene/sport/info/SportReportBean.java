/*
 * Holds one sport report as a mutable bean. The outer object carries the summary values of a
 * session and a list of nested TrackInfosBean points, each with its own position, progress and
 * status. Callers fill it through the setters and read it back through the getters. No method
 * computes, converts or checks anything, so every value is kept exactly as given. Both classes are
 * Serializable, and the list is an ArrayList of the Serializable nested type, so a filled report
 * can be written and read back as one object graph.
 */
package com.vivo.assistant.services.scene.sport.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One finished run or ride as stored and uploaded: record id, account, district, start and end
 * time texts, duration, distance, average speed, calories and the track points. Serialized as
 * JSON with these field names.
 */
public class SportReportBean implements Serializable {
    /**
     * The String fields stay null until their setters are called.
     */
    private String eid;
    private String openId;
    private String districtCode;
    private String startTime;
    private String endTime;
    /**
     * Numeric fields start at 0, so a report whose setters were never called reads as zero
     * duration, distance, speed and calories rather than failing.
     */
    private long costTime;
    private double distance;
    private double averageSpeed;
    private long calorie;
    /**
     * Stays null until setTrackInfos is called. getTrackInfos hands back this same list, so a
     * caller that adds or removes points through it changes the report itself.
     */
    private ArrayList<TrackInfosBean> trackInfos;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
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

    public ArrayList<TrackInfosBean> getTrackInfos() {
        return trackInfos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up in the report.
     */
    public void setTrackInfos(ArrayList<TrackInfosBean> trackInfos) {
        this.trackInfos = trackInfos;
    }

    /**
     * One track point: position, speed, distance so far and since the last point, time, calories
     * and the sport status (running, paused ...) at that point.
     */
    public static class TrackInfosBean implements Serializable {
        /**
         * The nested class is static, so a point holds no reference to an enclosing report and can
         * be built or serialized on its own.
         */
        private double longitude;
        private double latitude;
        private double speed;
        /**
         * The running total up to this point, while last_distance holds only the part since the
         * previous point. Nothing in this class ties the two together, so whoever builds the
         * points must keep them consistent.
         */
        private double total_distance;
        private double last_distance;
        private long time;
        private long calorie;
        /**
         * Kept as a plain int. The codes and what they mean are set by whoever fills the point,
         * and are not checked here.
         */
        private int status;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public double getTotal_distance() {
            return total_distance;
        }

        public void setTotal_distance(double total_distance) {
            this.total_distance = total_distance;
        }

        public double getLast_distance() {
            return last_distance;
        }

        public void setLast_distance(double last_distance) {
            this.last_distance = last_distance;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getCalorie() {
            return calorie;
        }

        public void setCalorie(long calorie) {
            this.calorie = calorie;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
