/*
 * Extends RouteLine with TransitStep as its step type, so getAllStep returns the route's legs as
 * TransitStep objects. Each step ties a step type to an entrance and an exit node, plus its way
 * points, vehicles and instruction text.
 */
package com.baidu.mapcom.search.route;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.RouteNode;
import com.baidu.mapcom.search.core.VehicleInfo;

import java.util.List;

/**
 * A public transit route: walking, bus and subway steps in order.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    /**
     * One leg of the route, from its entrance node to its exit node. stepType tells which of the
     * enum kinds the leg is.
     */
    public static class TransitStep {

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private TransitRouteStepType stepType;
        private RouteNode entrance;
        private RouteNode exit;
        /**
         * Unlike RouteLine's step list, these three fields have no default, so their getters
         * return null until the matching setter runs.
         */
        private List<LatLng> wayPoints;
        private List<VehicleInfo> vehicleList;
        private String instructions;

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public void setStepType(TransitRouteStepType stepType) {
            this.stepType = stepType;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public void setEntrance(RouteNode entrance) {
            this.entrance = entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public void setExit(RouteNode exit) {
            this.exit = exit;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        /**
         * Returns the list passed to setVehicleList, which may be null.
         */
        public List<VehicleInfo> getVehicletList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleInfo> vehicleList) {
            this.vehicleList = vehicleList;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }
    }
}
