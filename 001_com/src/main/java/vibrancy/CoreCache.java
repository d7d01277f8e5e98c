package vibrancy;

import android.os.Build;

/**
 * Which border highlight this system draws, read once: none before Android 13 (the effects draw
 * with runtime shaders), the trail stroke (version 2) from Android 14, the border highlight
 * (version 1) on Android 13.
 */
public final class CoreCache {
    private static int sVersion = -1;

    public static boolean isSupported() {
        return getVersion() > 0;
    }

    public static synchronized int getVersion() {
        if (sVersion == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                sVersion = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sVersion = 1;
            } else {
                sVersion = 0;
            }
        }
        return sVersion;
    }
}
