package com.baidu.map.mecp.trip.listener;

import com.baidu.map.mecp.trip.model.LocationSemantic;

/**
 * Answer of a location semantic query, or its failure with a reason (may be null).
 */
public interface OnLocationSemanticListener {

    void onGetLocationSemantic(int status, LocationSemantic locationSemantic);

    void onLocationSemanticFailed(int status, String reason);
}
