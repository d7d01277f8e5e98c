package util;

import android.content.Context;
import android.os.FtBuild;
import android.text.TextUtils;

import app.log3.SystemUtil2;
import app.sysprop.SystemPropertyUtils;

/**
 * Facts about the phone and the running user, read through SystemUtil2 and the system properties.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /** True when this process runs for the user in the foreground. */
    public static boolean isCurrentUser() {
        return SystemUtil2.isCurrentUser();
    }

    /** True when the phone is set to gesture navigation. */
    public static boolean hasNavGesture(Context context) {
        return SystemUtil2.hasNavGesture(context);
    }

    public static boolean isLowMemPhone(Context context) {
        return SystemUtil2.isLowMemPhone(context);
    }

    public static boolean isSupportIsland(Context context) {
        return SystemUtil2.isSupportIsland(context);
    }

    /** The overseas build: only the exact property value "yes" counts. */
    public static boolean isOverseas() {
        return TextUtils.equals("yes", SystemPropertyUtils.getSystemProperty("ro.vivo.product.overseas"));
    }

    /** True on ROM (OS) version 3.0 and later. */
    public static boolean isOs3Above() {
        return FtBuild.getRomVersion() >= 3.0f;
    }
}
