/*
 * Serializable base for a location, where subclasses supply latitude and longitude while this
 * class stores a coordinate type code (default 0) and prints all three for logging.
 */
package com.vivo.assistant.services.lbs.specplace.interfaces;

import java.io.Serializable;

public abstract class AieLocation implements Serializable {
    private int coorType = 0;

    public abstract double getLatitude();

    public abstract double getLongitude();

    public int getCoorType() {
        return this.coorType;
    }

    public void setCoorType(int coorType) {
        this.coorType = coorType;
    }

    public String toString() {
        return "AieLocation{coorType=" + this.coorType + " [" + getLatitude() + "," + getLongitude() + "]" + "}";
    }
}
