/*
 * Holds one driving route as a tree of plain objects. The route carries totals, a restriction
 * status and a list of Step legs, and each Step carries start and end Location points plus a list
 * of TrafficCondition segments. Field names keep underscores and most accessors mirror them; the
 * exceptions are Step's road_type and road_types, whose accessors are getRoadType and
 * getRoadTypes. No method computes or checks anything. Numeric fields are ints that default to 0,
 * and object and list fields default to null.
 */
package com.vivo.assistant.recservice.island.bean;

import java.util.List;

public class BaiduDriveLine {

    /**
     * Because distance, duration, toll and traffic_condition are primitive ints, they read 0 both
     * when set to zero and when never set, so a 0 cannot be told apart from missing data.
     */
    private int distance;
    private int duration;
    /**
     * This is null until set, so readers must null-check it before calling getStatus.
     */
    private RestrictionInfo restriction_info;
    private String route_md5;
    /**
     * The list reference is stored and returned as given, not copied, so changes made through
     * getSteps show up in this object.
     */
    private List<Step> steps;
    private int toll;
    private int traffic_condition;

    public BaiduDriveLine() {
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public RestrictionInfo getRestriction_info() {
        return this.restriction_info;
    }

    public String getRoute_md5() {
        return this.route_md5;
    }

    public List<Step> getSteps() {
        return this.steps;
    }

    public int getToll() {
        return this.toll;
    }

    public int getTraffic_condition() {
        return this.traffic_condition;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRestriction_info(RestrictionInfo restriction_info) {
        this.restriction_info = restriction_info;
    }

    public void setRoute_md5(String route_md5) {
        this.route_md5 = route_md5;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setToll(int toll) {
        this.toll = toll;
    }

    public void setTraffic_condition(int traffic_condition) {
        this.traffic_condition = traffic_condition;
    }

    /**
     * As a static nested class it can be created without an enclosing BaiduDriveLine; status is a
     * bare int with no named values here.
     */
    public static class RestrictionInfo 
    {
        private int status;

        public RestrictionInfo() {
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * This static nested class has only the implicit no-argument constructor, and every field
     * starts at 0 or null.
     */
    public static class Step {
        private int direction;
        private int distance;
        private int duration;
        private Location end_location;
        private String instruction;
        private int leg_index;
        /**
         * path and road_types are held as single strings, and no method splits or parses them.
         */
        private String path;
        private int road_type;
        private String road_types;
        private Location start_location;
        private List<TrafficCondition> traffic_condition;
        private int turn;

        public int getDirection() {
            return this.direction;
        }

        public int getDistance() {
            return this.distance;
        }

        public int getDuration() {
            return this.duration;
        }

        public Location getEnd_location() {
            return this.end_location;
        }

        public String getInstruction() {
            return this.instruction;
        }

        public int getLeg_index() {
            return this.leg_index;
        }

        public String getPath() {
            return this.path;
        }

        public int getRoadType() {
            return this.road_type;
        }

        public String getRoadTypes() {
            return this.road_types;
        }

        public Location getStart_location() {
            return this.start_location;
        }

        public List<TrafficCondition> getTraffic_condition() {
            return this.traffic_condition;
        }

        public int getTurn() {
            return this.turn;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnd_location(Location end_location) {
            this.end_location = end_location;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setLeg_index(int leg_index) {
            this.leg_index = leg_index;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRoadType(int road_type) {
            this.road_type = road_type;
        }

        public void setRoadTypes(String road_types) {
            this.road_types = road_types;
        }

        public void setStart_location(Location start_location) {
            this.start_location = start_location;
        }

        public void setTraffic_condition(List<TrafficCondition> traffic_condition) {
            this.traffic_condition = traffic_condition;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }

        public static class Location {
            /**
             * Latitude and longitude are kept as strings, so any arithmetic on them requires
             * parsing by the caller, and null or malformed text is not caught here.
             */
            private String lat;
            private String lng;

            public Location() {
            }

            public String getLat() {
                return this.lat;
            }

            public String getLng() {
                return this.lng;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        public static class TrafficCondition {
            /**
             * Like the other int fields, geo_cnt and status default to 0, and this class does not
             * interpret their values.
             */
            private int geo_cnt;
            private int status;

            public TrafficCondition() {
            }

            public int getGeo_cnt() {
                return this.geo_cnt;
            }

            public int getStatus() {
                return this.status;
            }

            public void setGeo_cnt(int geo_cnt) {
                this.geo_cnt = geo_cnt;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
