package com.norsabex.flightsdk.business.utils;

import android.text.TextUtils;
import android.view.View;

import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.data.NorsabexFenceData;
import com.norsabex.flightsdk.common.LogTool;

import java.util.Locale;

/**
 * Small helpers of the flight SDK: the airport fence the host reports and the layout direction.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** The host's abilities, handed over when the SDK is initialised. */
    private static volatile IDevAbility sDevAbility;

    private CommonUtils() {
    }

    public static void setDevAbility(IDevAbility devAbility) {
        sDevAbility = devAbility;
    }

    /** The airport fence the user is in, as the host reports it; null before init or when none. */
    public static NorsabexFenceData getNorsabexFenceData() {
        IDevAbility devAbility = sDevAbility;
        if (devAbility == null) {
            return null;
        }
        try {
            return devAbility.getNorsabexFenceData();
        } catch (Exception e) {
            LogTool.e(TAG, "getNorsabexFenceData " + e.getMessage());
            return null;
        }
    }

    /** The current language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
