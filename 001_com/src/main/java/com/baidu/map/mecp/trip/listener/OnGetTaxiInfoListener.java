package com.baidu.map.mecp.trip.listener;

import com.baidu.map.mecp.trip.model.TaxiInfo;

/**
 * Answer of a taxi query; taxiInfo is null when the reply could not be read.
 */
public interface OnGetTaxiInfoListener {

    void onGetTaxiResult(int status, TaxiInfo taxiInfo);
}
