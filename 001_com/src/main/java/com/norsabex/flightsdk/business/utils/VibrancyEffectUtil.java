package com.norsabex.flightsdk.business.utils;

import android.content.Context;
import android.os.FtBuild;
import android.util.FtFeature;

/**
 * Whether the system draws cards with the vibrancy (see-through colour) effect: it needs the V3
 * space feature of ROM 16 or later.
 */
public final class VibrancyEffectUtil {
    private static final String FEATURE_SPACE_V3 = "vivo.software.space_v3";

    private VibrancyEffectUtil() {
    }

    public static boolean isV3SpaceFeature() {
        return FtFeature.isFeatureSupport(FEATURE_SPACE_V3);
    }

    public static boolean isSupportVibrancyEffect(Context context) {
        return context != null && FtBuild.getRomVersion() >= 16.0f && isV3SpaceFeature();
    }
}
