/*
 * Immutable record of a city's restrictions: every field is final and set once by a constructor,
 * and there are no setters.
 */
package com.baidu.map.mecp.route.model;

import java.util.List;

/**
 * Driving restrictions of a city, one LimitData per day.
 */
public class TrafficRestrictionInfo {

    /**
     * One day's restriction: the date, the rule (which plates) and the area it covers.
     */
    public static class LimitData {

        private final String date;
        private final String rule;
        private final String area;

        /**
         * Stores each argument without checks, null included.
         */
        public LimitData(String date, String rule, String area) {
            this.date = date;
            this.rule = rule;
            this.area = area;
        }

        public String getDate() {
            return date;
        }

        public String getRule() {
            return rule;
        }

        public String getArea() {
            return area;
        }
    }

    private final int cityId;
    private final String cityName;
    private final List<LimitData> limitData;

    public TrafficRestrictionInfo(int cityId, String cityName, List<LimitData> limitData) {
        this.cityId = cityId;
        this.cityName = cityName;
        // The list is stored as passed and not copied, so later changes the caller makes to it
        // show through getLimitData.
        this.limitData = limitData;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<LimitData> getLimitData() {
        return limitData;
    }
}
