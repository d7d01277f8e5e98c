package responsive.grid;

import android.content.Context;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;

/** Window-state questions asked outside a bound ResponsiveView. */
public final class ResponsiveUtils {
    private ResponsiveUtils() {
    }

    /** A compact layout: a window narrower than 600 dp, or a free-form or split window. */
    public static boolean isCompactLayout(Context context) {
        ResponsiveConfig config = ActivityStateUtils.getResponsiveConfig(context);
        return config.widthType <= 2 || ActivityStateUtils.isInMultiWindow(config.windowStatus);
    }

    public static boolean isSplitScreen(Context context) {
        return context != null && VDeviceUtils.isInMultiWindowMode(VViewUtils.getActivityFromContext(context));
    }

    /** Grid containers lay views out from ROM 13 on; older ROMs keep the views' own padding. */
    public static boolean isGridDelegateEnabled() {
        return VRomVersionUtils.getCurrentRomVersion() >= 13.0f;
    }

    /** Full-column layouts need a screen at least 600 dp on its short side (pad, unfolded fold). */
    public static boolean isFullColumnSupported(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
