/*
 * Packs sensor state into cumulative bit flags, where each flag is set only when every earlier
 * condition holds. hasSensor false gives 0 whatever follows; true, false, true gives 0x01; all
 * true gives 0x07.
 */
package com.vivo.lib.step.service;

import app.util3.Logger;

/**
 * 计步引擎状态掩码
 */
public class StepEngineStateFlagsHelper {
    private static final String TAG = "StepEngineStateFlagsHelper";

    public static final int FLAG_SENSOR_EXIST = 0x01;
    public static final int FLAG_SENSOR_ON = 0x02;
    public static final int FLAG_DATA_READY = 0x04;

    public static int generateFlags(boolean hasSensor, boolean hasBeenOn, boolean hasBeenReady) {
        Logger.debug(TAG, "generateFlags " + hasSensor + "," + hasBeenOn + "," + hasBeenReady);
        int res = 0;
        if (!hasSensor) return res;
        res |= FLAG_SENSOR_EXIST;
        if (!hasBeenOn) return res;
        res |= FLAG_SENSOR_ON;
        if (!hasBeenReady) return res;
        res |= FLAG_DATA_READY;
        return res;
    }
}
