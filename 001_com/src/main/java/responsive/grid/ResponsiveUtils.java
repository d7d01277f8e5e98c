package responsive.grid;

import android.content.Context;

import com.torviria.core.utils.VDeviceUtils;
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
}
