package util;

import android.os.Build;

/**
 * Platform features the drawing code checks once.
 */
public final class BlurFeatureFlags {

    /** Runtime shaders (AGSL), which the blur kernels run on, exist from Android 13. */
    public static final boolean KERNEL_API_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    private BlurFeatureFlags() {
    }
}
