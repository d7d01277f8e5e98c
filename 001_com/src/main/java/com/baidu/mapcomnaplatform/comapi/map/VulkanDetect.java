package com.baidu.mapcomnaplatform.comapi.map;

import android.view.Surface;

/**
 * Stand-in for the native Vulkan probe: this build carries no native renderer, so Vulkan is
 * never offered and no native window handle exists (0).
 */
public final class VulkanDetect {

    private VulkanDetect() {
    }

    public static boolean isSupportedVulkan() {
        return false;
    }

    public static long getNativeWindow(Surface surface) {
        return 0L;
    }
}
