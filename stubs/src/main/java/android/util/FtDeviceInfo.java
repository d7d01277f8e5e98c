// Stand-in for android.util.FtDeviceInfo: the phone maker's framework addition to android.* (not in the public Android API).
// Device type from ro.build.characteristics; the ear (notch) size from the status bar and the ear-mask feature attributes.
package android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.SystemProperties;

public class FtDeviceInfo {

    private FtDeviceInfo() {
    }

    public static String getDeviceType() {
        String type = SystemProperties.get("ro.build.characteristics", "");
        return type.isEmpty() ? "phone" : type;
    }

    /** Height of the ear area: the status bar height of the system. */
    public static int getEarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getEarUpWidth(Context context) {
        return parse(FtFeature.getFeatureAttribute(FtFeature.FEATURE_EAR_PHONE_MASK, "up_width", "0"));
    }

    public static int getEarDnWidth(Context context) {
        return parse(FtFeature.getFeatureAttribute(FtFeature.FEATURE_EAR_PHONE_MASK, "down_width", "0"));
    }

    /** Left top corner of the ear, centred at the top of the screen in portrait. */
    public static Point getPortraitEarPosition(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int portraitWidth = Math.min(width, height);
        return new Point((portraitWidth - getEarUpWidth(context)) / 2, 0);
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
