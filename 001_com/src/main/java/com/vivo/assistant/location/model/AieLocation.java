/*
 * Base for a point with latitude and longitude, whose coorType (0 by default) tells GeoUtils which
 * conversion applies.
 */
package com.vivo.assistant.location.model;

import java.io.Serializable;

public abstract class AieLocation implements Serializable {
    private int coorType = 0;

    public int getCoorType() {
        return this.coorType;
    }

    public void setCoorType(int coorType2) {
        this.coorType = coorType2;
    }

    public abstract double getLatitude();

    public abstract double getLongitude();
}
