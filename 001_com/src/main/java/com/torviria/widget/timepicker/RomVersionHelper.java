package com.torviria.widget.timepicker;

import android.content.Context;

import com.torviria.core.utils.VRomVersionUtils;

/**
 * The ROM version the pickers style themselves by: the merged ROM version of the device.
 */
public final class RomVersionHelper {

    private RomVersionHelper() {
    }

    public static float getRomVersion(Context context) {
        return VRomVersionUtils.getMergedRomVersion(context);
    }
}
