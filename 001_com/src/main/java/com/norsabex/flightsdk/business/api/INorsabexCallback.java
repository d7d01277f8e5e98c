package com.norsabex.flightsdk.business.api;

import com.norsabex.flightsdk.common.BusinessType;

/**
 * Receives the events a business sends the flight SDK (an EventData as JSON).
 */
public interface INorsabexCallback {

    void onEvent(BusinessType businessType, String eventData);
}
