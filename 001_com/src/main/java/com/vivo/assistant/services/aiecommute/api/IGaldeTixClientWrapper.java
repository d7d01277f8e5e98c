/*
 * Extends the client with home and office place queries that take an int and return positions.
 */
package com.vivo.assistant.services.aiecommute.api;

import com.vivo.assistant.location.model.AiePosition;

public interface IGaldeTixClientWrapper extends IGaldeTixClient {
    AiePosition queryHomePlace(int i);

    AiePosition queryOfficePlace(int i);
}
