/*
 * Builds a ResponsiveConfig from a context's resources and, when the context belongs to an
 * activity, from that activity's multi-window state and navigation-bar inset. Window size comes
 * from the configuration's dp values, turned back into px. The window status chosen by
 * windowStatusOf then decides windowType, windowFlags and the desktop case. isInMultiWindow and
 * parseWindowMode read back the status and flags packed here. getResponsiveState only delegates to
 * getResponsiveConfig.
 */
package responsive.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VViewUtils;

/** Works out the window state (ResponsiveConfig) of the activity a context belongs to. */
public final class ActivityStateUtils {
    private static final int STATUS_FULL = 1;
    private static final int STATUS_FREEFORM = 16;
    private static final int STATUS_SPLIT_THIRD = 32;
    private static final int STATUS_SPLIT_HALF = 64;
    private static final int STATUS_SPLIT_TWO_THIRDS = 128;
    private static final int STATUS_DESKTOP = 256;
    private static final int MODE_SHIFT = 16;

    private ActivityStateUtils() {
    }

    public static ResponsiveConfig getResponsiveState(Context context) {
        return getResponsiveConfig(context);
    }

    public static ResponsiveConfig getResponsiveConfig(Context context) {
        ResponsiveConfig config = new ResponsiveConfig();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // A density of 0 or less falls back to 1, so the pixel-to-dp division below can never
        // divide by zero.
        float density = dm.density > 0 ? dm.density : 1f;
        int widthDp = cfg.screenWidthDp > 0 ? cfg.screenWidthDp : (int) (dm.widthPixels / density);
        int heightDp = cfg.screenHeightDp > 0 ? cfg.screenHeightDp : (int) (dm.heightPixels / density);
        config.windowWidth = (int) (widthDp * density + 0.5f);
        config.windowHeight = (int) (heightDp * density + 0.5f);

        if (VDeviceUtils.isPad()) {
            config.deviceType = 2;
        } else if (VDeviceUtils.isFold()) {
            // A fold whose short side is at least 600 dp counts as the inner screen (8); otherwise
            // it is the outer screen (4).
            config.deviceType = cfg.smallestScreenWidthDp >= 600 ? 8 : 4;
        } else {
            config.deviceType = 1;
        }
        boolean landscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        config.layoutMode = landscape ? 4 : 1;

        Activity activity = context != null ? VViewUtils.getActivityFromContext(context) : null;
        config.windowStatus = windowStatusOf(activity, context, config.windowWidth, config.windowHeight);
        // This must run after windowStatusOf and before windowType and windowFlags, because both
        // of those read the final status.
        if (config.windowStatus == STATUS_FULL && widthDp >= 1200 && config.deviceType == 2) {
            config.windowStatus = STATUS_DESKTOP;
        }
        config.windowType = isInMultiWindow(config.windowStatus)
                ? (config.windowStatus == STATUS_FREEFORM ? 4 : 2) : 1;
        // For example, a half split (64) in portrait gives 64 | (2 << 16) = 131136, and
        // parseWindowMode returns 2 for it.
        config.windowFlags = config.windowStatus | ((landscape ? 1 : 2) << MODE_SHIFT);
        config.screenType = config.deviceType == 2 || cfg.smallestScreenWidthDp >= 600 ? 256 : (landscape ? 128 : 64);
        config.widthType = widthDp < 360 ? 1 : widthDp < 600 ? 2 : widthDp < 840 ? 4 : 8;
        config.bottomInset = bottomInsetOf(activity);
        config.gridState = GridState.forWindowWidth(config.windowWidth);
        return config;
    }

    /** True for a free-form or split-screen window status. */
    public static boolean isInMultiWindow(int windowStatus) {
        return (windowStatus & (STATUS_FREEFORM | STATUS_SPLIT_THIRD | STATUS_SPLIT_HALF | STATUS_SPLIT_TWO_THIRDS)) != 0;
    }

    /** The window mode held in the flags: 1 landscape, 2 portrait, 0 when unknown. */
    public static int parseWindowMode(int windowFlags) {
        // Only the four bits above the shift are read, so flags that were built without a mode
        // give 0.
        return (windowFlags >> MODE_SHIFT) & 0xF;
    }

    private static int windowStatusOf(Activity activity, Context context, int windowWidth, int windowHeight) {
        // With no activity, or with an activity that is not in multi-window mode, the window
        // counts as full screen.
        if (activity == null || !activity.isInMultiWindowMode()) {
            return STATUS_FULL;
        }
        int screenWidth = VDeviceUtils.getScreenWidth(context);
        int screenHeight = VDeviceUtils.getScreenHeight(context);
        // When the screen size is unknown, a half split is assumed.
        if (screenWidth <= 0 || screenHeight <= 0) {
            return STATUS_SPLIT_HALF;
        }
        // A window narrower and shorter than the screen floats; a split window fills one side.
        boolean fullWidth = windowWidth >= screenWidth * 0.95f;
        boolean fullHeight = windowHeight >= screenHeight * 0.9f;
        if (!fullWidth && !fullHeight) {
            return STATUS_FREEFORM;
        }
        // The fraction is measured across the split: a full-width window is stacked, so its height
        // share is used. For example, a height of 1000 out of 2400 gives 0.417, which is below
        // 0.42, so the status is a third.
        float part = fullWidth ? (float) windowHeight / screenHeight : (float) windowWidth / screenWidth;
        if (part < 0.42f) {
            return STATUS_SPLIT_THIRD;
        }
        return part < 0.58f ? STATUS_SPLIT_HALF : STATUS_SPLIT_TWO_THIRDS;
    }

    private static int bottomInsetOf(Activity activity) {
        // Below API R the inset is 0, because WindowInsets.Type does not exist there.
        // peekDecorView returns a decor only if one already exists, and does not create one.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        View decor = activity.getWindow().peekDecorView();
        WindowInsets insets = decor != null ? decor.getRootWindowInsets() : null;
        if (insets == null) {
            return 0;
        }
        Insets bars = insets.getInsets(WindowInsets.Type.navigationBars());
        return bars.bottom;
    }
}
