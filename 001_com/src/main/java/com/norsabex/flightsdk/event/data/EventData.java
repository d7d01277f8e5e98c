package com.norsabex.flightsdk.event.data;

import androidx.annotation.Keep;

/**
 * An event the host sends the SDK as JSON: which business it is for and what kind of event it is
 * (an EventType name). The kinds extend this with their own fields.
 */
@Keep
public class EventData {
    private String businessType;
    private String eventType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
