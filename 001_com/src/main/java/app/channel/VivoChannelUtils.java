package app.channel;

import android.os.Build;

/**
 * Platform facts the notification channels depend on.
 */
public class VivoChannelUtils {
    public static int sdkVersion = Build.VERSION.SDK_INT;
}
