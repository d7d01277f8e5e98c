package com.vivo.assistant.recservice.island.bean;

import java.util.List;

/**
 * A driving route in one shape for both map sources: CommuteHelperUtil fills it from a
 * BaiduDriveLine or a GdDriveLine. Distances are in metres, durations in seconds.
 */
public class DriveLine {

    private String destination;
    private int distance;
    private int duration;
    private List<Step> steps;
    /** The route's overall traffic condition; -1 when the source gives none (Gaode). */
    private int trafficCondition;

    public DriveLine() {
    }

    public String getDestination() {
        return this.destination;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public List<Step> getSteps() {
        return this.steps;
    }

    public int getTrafficCondition() {
        return this.trafficCondition;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setTrafficCondition(int trafficCondition) {
        this.trafficCondition = trafficCondition;
    }

    @Override
    public String toString() {
        return "DriveLine{destination='" + this.destination + "', distance=" + this.distance + ", duration="
                + this.duration + ", trafficCondition=" + this.trafficCondition + ", steps=" + this.steps + '}';
    }

    /**
     * One stretch of the route with a single traffic status: 1 clear, 2 slow, 3 congested, 4 badly
     * congested (CommuteHelperUtil.getCongestedRoad counts the stretches above 2).
     */
    public static class Step {
        private int distance;
        private int duration;
        private int traffic_condition_status;

        public Step() {
        }

        public int getDistance() {
            return this.distance;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getTraffic_condition_status() {
            return this.traffic_condition_status;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setTraffic_condition_status(int traffic_condition_status) {
            this.traffic_condition_status = traffic_condition_status;
        }

        @Override
        public String toString() {
            return "Step{distance=" + this.distance + ", duration=" + this.duration
                    + ", traffic_condition_status=" + this.traffic_condition_status + '}';
        }
    }
}
