/*
 * Route planning result with distance, travel time, route id and type; the plan time and the
 * search timestamp are captured when the object is built.
 */
package com.vivo.assistant.entity;

import java.util.Calendar;

public class RoutePlanResult {
    public int mDistance = 0;
    public Calendar mPlanTime = Calendar.getInstance();
    public int mRouteId;
    public int mSpendTime = 0;
    public long mTime = System.currentTimeMillis();
    public int type = 0;

    public int getDistance() {
        return this.mDistance;
    }

    public int getSpendTime() {
        return this.mSpendTime;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the live Calendar, so a caller's change alters this result.
     */
    public Calendar getStartPlanTime() {
        return this.mPlanTime;
    }

    public String toString() {
        return "Distance:" + this.mDistance + "\nSpendTime:" + this.mSpendTime + "\n" + "SearchTime:" + this.mTime;
    }
}
