/*
 * Holds one driving route. The route has an overall Cost, distance, restriction and a list of Step
 * legs, and each Step has its own Cost, road and instruction text, a Navi action pair, City
 * entries holding District entries, and TMC segments. Every value, including distances, durations
 * and tolls, is a String, so callers must parse numbers themselves and handle null or non-numeric
 * text. The nested types are inner classes, not static ones, so each instance needs an enclosing
 * GdDriveLine.
 */
package com.vivo.assistant.recservice.island.bean;

import java.util.List;

public class GdDriveLine {

    /**
     * Each Step uses the same Cost type, so route totals and per-step figures share one shape;
     * this field is null until set.
     */
    private Cost cost;
    /**
     * Kept as text, so a value such as 1500 must be parsed by the caller; Integer.parseInt would
     * throw on null or on text such as 1.5.
     */
    private String distance;
    private String restriction;
    /**
     * The list is stored and returned by reference, not copied, and is null until setSteps is
     * called.
     */
    private List<Step> steps;


    public GdDriveLine() {
    }

    public Cost getCost() {
        return this.cost;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getRestriction() {
        return this.restriction;
    }

    public List<Step> getSteps() {
        return this.steps;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing instance, as in
     * route.new Cost() where route is a GdDriveLine. The same holds for City, District, Navi, Step
     * and TMC.
     */
    public class Cost {
        /**
         * All four cost values are strings, so a toll of 5 and a missing toll differ only as the
         * text 5 versus null, with no numeric default.
         */
        private String duration;
        private String toll_distance;
        private String tolls;
        private String traffic_lights;

        public Cost() {

        }

        public String getDuration() {
            return this.duration;
        }

        /**
         * Accessor names drop the underscore, as getTollDistance does for toll_distance; the same
         * holds for getTrafficLights, getAssistantAction, getRoadName, getStepDistance and the TMC
         * getters.
         */
        public String getTollDistance(){
            return this.toll_distance;
        }

        public String getTolls() {
            return this.tolls;
        }

        public String getTrafficLights() {
            return this.traffic_lights;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setTollDistance(String toll_distance) {
            this.toll_distance = toll_distance;
        }

        public void setTolls(String tolls) {
            this.tolls = tolls;
        }

        public void setTrafficLights(String traffic_lights) {
            this.traffic_lights = traffic_lights;
        }
    }

    /**
     * City carries its own list of District entries, so a step's location data nests two levels
     * deep: Step to City to District.
     */
    public class City {
        private String adcode;
        private String city;
        private String citycode;
        private List<District> districts;

        public City() {
        }

        public String getAdcode() {
            return this.adcode;
        }

        public String getCity() {
            return this.city;
        }

        public String getCitycode() {
            return this.citycode;
        }

        public List<District> getDistricts() {
            return this.districts;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setDistricts(List<District> districts) {
            this.districts = districts;
        }
    }

    public class District 
    {
        private String adcode;
        private String name;

        public District() {
        }

        public String getAdcode() {
            return this.adcode;
        }

        public String getName() {
            return this.name;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Both fields are plain strings with no set of allowed values fixed here.
     */
    public class Navi {
        private String action;
        private String assistant_action;

        public Navi() {
        }

        public String getAction() {
            return this.action;
        }

        public String getAssistantAction() {
            return this.assistant_action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAssistantAction(String assistant_action) {
            this.assistant_action = assistant_action;
        }
    }

    /**
     * Each leg's cost field is a separate Cost instance from the route's, and nothing here sums
     * step costs into the route total.
     */
    public class Step {
        private List<City> cities;
        private Cost cost;
        private String instruction;
        private Navi navi;
        private String orientation;
        /**
         * polyline is one string that is not parsed here, and tmc_polyline in TMC is likewise
         * unparsed.
         */
        private String polyline;
        private String road_name;
        private String step_distance;
        private List<TMC> tmcs;

        public Step() {
        }

        public List<City> getCities() {
            return this.cities;
        }

        public Cost getCost() {
            return this.cost;
        }

        public String getInstruction() {
            return this.instruction;
        }

        public Navi getNavi() {
            return this.navi;
        }

        public String getOrientation() {
            return this.orientation;
        }

        public String getPolyline() {
            return this.polyline;
        }

        public String getRoadName() {
            return this.road_name;
        }

        public String getStepDistance() {
            return this.step_distance;
        }

        public List<TMC> getTmcs() {
            return this.tmcs;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public void setCost(Cost cost) {
            this.cost = cost;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setNavi(Navi navi) {
            this.navi = navi;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setPolyline(String polyline) {
            this.polyline = polyline;
        }

        public void setRoadName(String road_name) {
            this.road_name = road_name;
        }

        public void setStepDistance(String step_distance) {
            this.step_distance = step_distance;
        }

        public void setTmcs(List<TMC> tmcs) {
            this.tmcs = tmcs;
        }
    }

    /**
     * Each entry is one segment of a step's traffic list; distance, polyline and status are all
     * strings, and no set of status values is fixed here.
     */
    public class TMC {
        private String tmc_distance;
        private String tmc_polyline;
        private String tmc_status;

        public TMC() {
        }

        public String getTmcDistance() {
            return this.tmc_distance;
        }

        public String getTmcPolyline() {
            return this.tmc_polyline;
        }

        public String getTmcStatus() {
            return this.tmc_status;
        }

        public void setTmcDistance(String tmc_distance) {
            this.tmc_distance = tmc_distance;
        }

        public void setTmcPolyline(String tmc_polyline) {
            this.tmc_polyline = tmc_polyline;
        }

        public void setTmcStatus(String tmc_status) {
            this.tmc_status = tmc_status;
        }
    }
}
