package vibrancy;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Ambient light draws full-view gradients on every frame: it needs Android 13 and is left off on
 * low-memory devices.
 */
public final class AmbientLightSupport {

    public static boolean isSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }
}
