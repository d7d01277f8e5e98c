// Stand-in for the phone maker's tips SDK (com.vivo.tipshelper, not served): checks on the phone's Tips app.
package com.vivo.tipshelper.util.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TipsUtils {

    public static final String TIPS_PACKAGE = "com.vivo.Tips";

    private TipsUtils() {
    }

    /** Whether the Tips app that shows help guides is installed. */
    public static boolean tipsHelpGuideSupport(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(TIPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
