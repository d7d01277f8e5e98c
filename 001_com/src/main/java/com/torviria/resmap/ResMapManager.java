package com.torviria.resmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.resmap.bridge.ContextBridge;

/**
 * Gives the contexts through which the widget library reads its resources: mapped to the variants
 * of the device's ROM version, or of its device type (see ContextBridge).
 */
public class ResMapManager {

    private ResMapManager() {
    }

    /** A context mapping the resources to the variants of the device's ROM (or overseas OS) version. */
    public static ContextBridge byRomVer(Context context) {
        if (context instanceof ContextBridge) {
            return (ContextBridge) context;
        }
        float version = VRomVersionUtils.getMergedRomVersion(context);
        String prefix = VReflectionUtils.isOverSeas() && version < 10.0f ? "vos" : "rom";
        return new ContextBridge(context, version, prefix, null);
    }

    /** A context mapping the resources to the variants of the device type (pad, fold). */
    public static ContextBridge byDeviceType(Context context) {
        String suffix = VDeviceUtils.isPad() ? "pad" : VDeviceUtils.isFold() ? "fold" : null;
        Context base = context instanceof ContextBridge ? ((ContextBridge) context).getBaseContext() : context;
        return new ContextBridge(base, 0f, null, suffix);
    }

    /** The styled attributes of a widget, read through the context given (a bridge maps them). */
    public static TypedArray obtainTypedArray(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr,
                                              int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
