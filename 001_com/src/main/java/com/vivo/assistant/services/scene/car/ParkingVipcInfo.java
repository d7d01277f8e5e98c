/*
 * Serializable holder with public fields for a parking card's details: text, Bluetooth address,
 * place name, coordinates, time, navigation action, state and type, and the location and card type
 * tags.
 */
package com.vivo.assistant.services.scene.car;

import java.io.Serializable;

public class ParkingVipcInfo implements Serializable {
    public String nav_action;
    public int nav_appState;
    public int nav_type;
    public String park_addressName;
    public String park_blueAddr;
    public String park_contextText;
    public boolean park_isShowNavBtn;
    /**
     * Latitude and longitude are boxed Doubles, so they can be null, and unboxing a null throws.
     */
    public Double park_latitude;
    public Double park_longtitude;
    public long park_time;
    public String parkCardType;
    public String parkLocType;

    @Override
    public String toString() {
        // The string leaves out park_latitude and park_longtitude.
        return "ParkingVipcInfo{park_contextText='" + this.park_contextText + '\'' + ", park_blueAddr='" + this.park_blueAddr + '\'' + ", park_addressName='" + this.park_addressName + '\'' + ", park_isShowNavBtn=" + this.park_isShowNavBtn + ", nav_action='" + this.nav_action + '\'' + ", nav_appState=" + this.nav_appState + ", nav_type=" + this.nav_type + ", park_time=" + this.park_time + ", parkLocType=" + this.parkLocType + ", parkLocType=" + this.parkCardType + '}';
    }
}
