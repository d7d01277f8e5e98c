/*
 * A bean of two price bounds, a name and a partner list, set and read through plain accessors.
 * Nothing ties minPrice to maxPrice, so code that shows a range cannot rely on min ≤ max.
 */
package com.baidu.map.mecp.trip.model;

import java.util.List;

/**
 * A car class of a taxi offer, its price range and partners.
 */
public class TaxiPlan {

    private int maxPrice;
    private int minPrice;
    private String planName;
    /**
     * Kept as given by setPartner, not copied, and null until set.
     */
    private List<TaxiPartner> partner;

    public TaxiPlan() {
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<TaxiPartner> getPartner() {
        return partner;
    }

    public void setPartner(List<TaxiPartner> partner) {
        this.partner = partner;
    }
}
