/*
 * Pairs a flight suggestion's unique id with its FlightUiParams through plain getters and setters,
 * without validation.
 */
package com.vivo.assistant.flight.suggestion;

import androidx.annotation.Keep;

@Keep
public class FlightTempData {
    private FlightUiParams uiParams;
    private String uniqueId;

    public FlightUiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUiParams(FlightUiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String str) {
        this.uniqueId = str;
    }
}
