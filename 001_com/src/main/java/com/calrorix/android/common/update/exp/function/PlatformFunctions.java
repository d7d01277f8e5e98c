package com.calrorix.android.common.update.exp.function;

import com.calrorix.android.common.update.UpdateSysQuality;

/**
 * The device and app facts update rules are checked against, shared by the update module.
 */
public class PlatformFunctions {
    /** Set on first use by whoever needs the facts. */
    public static volatile UpdateSysQuality sysContext;
}
