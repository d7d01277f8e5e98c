package com.norsabex.flightsdk.business.api;

/**
 * Base type of the services the flight SDK registers and looks up by interface.
 */
public interface INorsabexBaseService {
}
