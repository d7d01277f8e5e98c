/*
 * Generic route line; DrivingRouteLine and TransitRouteLine fix T to their own step type. The
 * getters return the held objects themselves, so changes to the list from getAllStep change the
 * route.
 */
package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A route of an answer: start, end, length in metres, time in seconds and its steps.
 */
public class RouteLine<T> {

    private RouteNode starting;
    private RouteNode terminal;
    private int distance;
    private int duration;
    /**
     * Starts as an empty list. DrivingRouteLine.getCongestionDistance iterates getAllStep()
     * directly, so after setSteps(null) that call throws.
     */
    private List<T> steps = new ArrayList<>();

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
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

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }
}
