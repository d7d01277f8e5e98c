/*
 * Finishes a manual edit of the parked position once a one-shot location request answers. On
 * success it converts the device fix, measures how far the edited spot is from the device and
 * stores that as the record's distance text. On success or failure it then hands the edited
 * coordinates, coordinate type and address to ParkModuleService.callRepeatCode, which saves the
 * record. All inputs come from the public final fields of the SendEditParkTask that created it.
 */
package com.vivo.assistant.park;

import android.location.Location;

import com.baidu.mapcom.model.LatLng;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.park.common.ParkDataUtils;

import log.AppLog;

public class EditLocationCallback implements ILocationCallback {
    public final SendEditParkTask task;

    public EditLocationCallback(SendEditParkTask sendEditParkTask) {
        this.task = sendEditParkTask;
    }

    @Override
    public void onLocFail(int i) {
        AppLog.debug("ParkWd_ParkModuleService", "sendEditParkData onLocFail:" + i);
        SendEditParkTask sendEditParkTask = this.task;
        // A failed fix still commits the edit; only the distance text is left as it was.
        ParkModuleService.callRepeatCode(sendEditParkTask.service, sendEditParkTask.dto, sendEditParkTask.latitude, sendEditParkTask.longitude, sendEditParkTask.coorType, sendEditParkTask.addressName);
    }

    @Override
    public void onLocSuccess(Location location) {
        AppLog.debug("ParkWd_ParkModuleService", "sendEditParkData onLocSuccess");
        if (location != null) {
            // The distance is computed only when both the fix and its converted coordinate are
            // non-null; otherwise the save below runs without updating the distance.
            LatLng convertCoordinate = ParkDataUtils.convertCoordinate(0, location.getLatitude(), location.getLongitude());
            if (convertCoordinate != null) {
                SendEditParkTask sendEditParkTask = this.task;
                String distanceText = ParkDataUtils.getDistanceText(sendEditParkTask.latitude, sendEditParkTask.longitude, convertCoordinate.latitude, convertCoordinate.longitude);
                AppLog.debug("ParkWd_ParkModuleService", "sendEditParkData onLocSuccess computeParkDistance:" + distanceText);
                this.task.dto.setParkDistance(distanceText);
            }
        }
        SendEditParkTask sendEditParkTask2 = this.task;
        ParkModuleService.callRepeatCode(sendEditParkTask2.service, sendEditParkTask2.dto, sendEditParkTask2.latitude, sendEditParkTask2.longitude, sendEditParkTask2.coorType, sendEditParkTask2.addressName);
    }
}
