package com.baidu.map.mecp.route.model;

import java.util.List;

/**
 * Traffic on a road: overall level and description, and its congested stretches.
 * roadError is the server's status for the road (0 when it was found).
 */
public class RoadTrafficInfo {

    /**
     * Traffic levels, in the order of the server's status codes 0..4.
     */
    public enum TRAFFIC {
        UNKNOWN, SMOOTH, SLOW, CONGESTED, SEVERE_CONGESTED;

        /**
         * A code outside 0..4 reads as UNKNOWN.
         */
        public static TRAFFIC getValue(int status) {
            TRAFFIC[] values = values();
            return status >= 0 && status < values.length ? values[status] : UNKNOWN;
        }
    }

    private int roadError;
    private String description;
    private TRAFFIC overallStatus = TRAFFIC.UNKNOWN;
    private String overallDesc;
    private String roadName;
    private List<CongestionSection> congestionSections;

    public int getRoadError() {
        return roadError;
    }

    public void setRoadError(int roadError) {
        this.roadError = roadError;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TRAFFIC getOverallStatus() {
        return overallStatus;
    }

    public void setOverallStatus(TRAFFIC overallStatus) {
        this.overallStatus = overallStatus;
    }

    public String getOverallDesc() {
        return overallDesc;
    }

    public void setOverallDesc(String overallDesc) {
        this.overallDesc = overallDesc;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public List<CongestionSection> getCongestionSections() {
        return congestionSections;
    }

    public void setCongestionSections(List<CongestionSection> congestionSections) {
        this.congestionSections = congestionSections;
    }
}
