/*
 * Posts each parking-check result to ParkingCarManager's handler as message 3, with arg1 0 for
 * true, 1 for false, and the position data as obj.
 */
package com.vivo.assistant.services.scene.car;

import log.AppLog;

public class CheckParkingResultImpl implements ICheckParkingResult {

    private final static String TAG = "CheckParkingResultImpl";

    @Override
    public void onResult(boolean b, PositionData mData) {
        AppLog.d(TAG, "onResult:" + b);
        ParkingCarManager.getInstance().getHandler().obtainMessage(3, b ? 0 : 1, 0, mData).sendToTarget();
    }
}
