package com.baidu.mapcom.search.route;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.utils.DistanceUtil;

import java.util.List;

/**
 * A driving route. Each step carries its road name, its way points and one traffic level per
 * stretch between two way points (0 unknown, 1 free, 2 slow, 3 jammed, 4 heavily jammed).
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    private static final int LEVEL_CONGESTED = 3;

    /**
     * Metres of the route at level 3 (jammed) or worse; steps whose traffic list does not match
     * their way points are skipped.
     */
    public int getCongestionDistance() {
        double total = 0;
        for (DrivingStep step : getAllStep()) {
            int[] levels = step == null ? null : step.getTrafficList();
            List<LatLng> points = step == null ? null : step.getWayPoints();
            if (levels == null || points == null || levels.length != points.size() - 1) {
                continue;
            }
            for (int i = 0; i < levels.length; i++) {
                if (levels[i] >= LEVEL_CONGESTED) {
                    total += DistanceUtil.getDistance(points.get(i), points.get(i + 1));
                }
            }
        }
        return (int) Math.round(total);
    }

    public static class DrivingStep {

        private String name;
        private int distance;
        private int duration;
        private List<LatLng> wayPoints;
        private int[] trafficList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public int[] getTrafficList() {
            return trafficList;
        }

        public void setTrafficList(int[] trafficList) {
            this.trafficList = trafficList;
        }
    }
}
