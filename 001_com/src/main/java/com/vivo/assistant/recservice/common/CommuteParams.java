/*
 * Request body for the driving-condition skill: origin and destination as "longitude,latitude"
 * strings plus the coordinate type. CommuteSkillWrapper serializes it with GsonTool, so these
 * private field names become the JSON keys, and @Keep preserves them.
 */
package com.vivo.assistant.recservice.common;

import androidx.annotation.Keep;

@Keep
public class CommuteParams {
    private String coordsType;
    private String destination;
    private String origin;

    public String getCoordsType() {
        return this.coordsType;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getOrigin() {
        return this.origin;
    }

    public void setCoordsType(String coordsType) {
        this.coordsType = coordsType;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
