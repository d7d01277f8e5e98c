/*
 * Runnable posted by ParkModuleService.sendEditParkData that carries an edited park position and
 * the record it belongs to. When run, it asks the SDK location service for one fix and passes
 * itself to EditLocationCallback. That callback reads these fields to compute the distance and
 * save the edit.
 */
package com.vivo.assistant.park;

import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import app.service2.SdkServiceRegistry;

import task.SafeRunnable;

public class SendEditParkTask extends SafeRunnable {
    public final ParkModuleService service;
    public final double latitude;
    public final double longitude;
    public final ParkingDTO dto;
    public final int coorType;
    public final String addressName;

    public SendEditParkTask(ParkModuleService parkModuleService, double d, double d2, ParkingDTO parkingDTO, int i, String str) {
        this.service = parkModuleService;
        this.latitude = d;
        this.longitude = d2;
        this.dto = parkingDTO;
        this.coorType = i;
        this.addressName = str;
    }

    @Override
    public void catchRun() {
        SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation("com.vivo.assistant.park", new EditLocationCallback(this));
    }
}
