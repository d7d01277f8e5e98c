package com.sp.sdk.perfdata;

import com.sp.sdk.SpPerfDataManager;

/**
 * Plain stand-in for a manager of the system performance service (not on this device): the SDK's
 * factory creates it, and no caller asks anything of it yet.
 */
public class SpPerfDataManagerImpl implements SpPerfDataManager {
    public SpPerfDataManagerImpl() {
    }
}
