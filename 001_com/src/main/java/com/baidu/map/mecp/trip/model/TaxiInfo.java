/*
 * A plain data holder with a no-argument constructor and a getter and setter for each field, so it
 * can be filled one field at a time. No setter checks or copies its value. setTaxiPlanList keeps
 * the caller's own list, so later changes to that list show through getTaxiPlanList.
 */
package com.baidu.map.mecp.trip.model;

import java.util.List;

/**
 * Taxi offer for a trip: duration, the running promotion, price and pick-up time of nearby drivers and the car plans.
 */
public class TaxiInfo {

    private int duration;
    private String title;
    private String describe;
    private int price;
    private int receiveDuration;
    /**
     * Null until setTaxiPlanList is called, so readers must check it before iterating.
     */
    private List<TaxiPlan> taxiPlanList;

    public TaxiInfo() {
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getReceiveDuration() {
        return receiveDuration;
    }

    public void setReceiveDuration(int receiveDuration) {
        this.receiveDuration = receiveDuration;
    }

    public List<TaxiPlan> getTaxiPlanList() {
        return taxiPlanList;
    }

    public void setTaxiPlanList(List<TaxiPlan> taxiPlanList) {
        this.taxiPlanList = taxiPlanList;
    }
}
