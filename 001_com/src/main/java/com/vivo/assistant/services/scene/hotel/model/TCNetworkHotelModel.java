/*
 * A network hotel model that adds only a log line and then hands each item to
 * NetWorkHotelModel.processData, where all status and card handling lives.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;

import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;

import app.log3.JoviLog;

public class TCNetworkHotelModel extends NetWorkHotelModel {
    private static final String TAG = "TCNetworkHotelModel";

    public TCNetworkHotelModel(Context context) {
        super(context);
    }

    @Override
    public void processData(HotelInfo hotelInfo) {
        JoviLog.debug(TAG, "processData TC network data");
        super.processData(hotelInfo);
    }
}
