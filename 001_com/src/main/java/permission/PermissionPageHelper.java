package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.log3.JoviLog;

/**
 * Opens the system page where the user manages this app's permissions.
 */
public final class PermissionPageHelper {
    private static final String TAG = "PermissionPageHelper";

    private PermissionPageHelper() {
    }

    /** Shows the permission settings of this app; a null activity does nothing. */
    public static void jumpToVivoPermission(Activity activity) {
        if (activity == null) {
            JoviLog.warn(TAG, "jumpToVivoPermission activity is null");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            JoviLog.error(TAG, "jumpToVivoPermission failed: " + e.getMessage());
        }
    }
}
