/*
 * Reports availability by delegating to QuickAppsHelper's check for an installed hybrid platform.
 */
package app.card6;

import android.content.Context;

import app.log3.QuickAppsHelper;

public class ContextHelper {

    public static boolean isAvailable(Context context) {
       return QuickAppsHelper.isHybridPlatformInstalled(context);
    }
}
