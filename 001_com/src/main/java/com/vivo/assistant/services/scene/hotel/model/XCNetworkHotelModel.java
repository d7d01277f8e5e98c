/*
 * Logs its own tag and then delegates to NetWorkHotelModel.processData. It adds no handling of its
 * own for network hotel orders.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;

import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;

import app.log3.JoviLog;

public class XCNetworkHotelModel extends NetWorkHotelModel {
    private static final String TAG = "XCNetworkHotelModel";

    public XCNetworkHotelModel(Context context) {
        super(context);
    }

    @Override
    public void processData(HotelInfo hotelInfo) {
        JoviLog.debug(TAG, "processData XC network data");
        super.processData(hotelInfo);
    }
}
