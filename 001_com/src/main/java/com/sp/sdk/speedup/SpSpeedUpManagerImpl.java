package com.sp.sdk.speedup;

import com.sp.sdk.SpSpeedUpManager;

/**
 * Plain stand-in for a manager of the system performance service (not on this device): the SDK's
 * factory creates it, and no caller asks anything of it yet.
 */
public class SpSpeedUpManagerImpl implements SpSpeedUpManager {
    public SpSpeedUpManagerImpl() {
    }
}
