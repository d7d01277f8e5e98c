/*
 * Collects a driving query through chained setters. RoutePlanSearch reads the package-private from
 * and to fields and needs both set and complete.
 */
package com.baidu.mapcom.search.route;

/**
 * Driving route query: start, end and what the route should favour.
 */
public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST
    }

    PlanNode from;
    PlanNode to;
    /**
     * Defaults to ECAR_TIME_FIRST when policy() is never called.
     */
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
