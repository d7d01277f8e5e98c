/*
 * Holds a city's id, name and an integer state, with a toString that prints all three.
 */
package com.vivo.assistant.controller.lbs.bean;

public class LocalCityBean {
    public String cityId;
    public String cityName;
    public int state;

    @Override
    public String toString() {
        return "LocalCityBean{state=" + this.state + ", cityId=" + this.cityId + ", cityName='" + this.cityName + '\'' + '}';
    }
}
