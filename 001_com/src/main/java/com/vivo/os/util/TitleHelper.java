package com.vivo.os.util;

import android.app.Activity;

/**
 * Title bar set-up of the digital wellbeing screens; the same switches as BBkTitleHelper.
 */
public final class TitleHelper {

    private TitleHelper() {
    }

    public static void applyTitle(Activity activity) {
        BBkTitleHelper.applyTitleStyle(activity);
    }

    public static boolean isJoviOs() {
        return BBkTitleHelper.isJoviOs();
    }
}
