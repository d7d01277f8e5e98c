/*
 * Classifies the device from a device-type string read through reflection, caching any non-empty
 * value. The foldable and tablet checks compare that string, the large-screen check adds the
 * screen layout, and the flip check queries another device-info class on each call.
 */
package app.util4

import android.content.Context
import android.content.res.Configuration
import app.util3.Logger

object DeviceTypeUtil {
    private var deviceType = ""
    val deviceTypeForeign: String
        get() {
            // Empty means not yet read or failed, so a failed or empty lookup is retried on the
            // next access.
            if ("" == deviceType) {
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    deviceType = clazz.getDeclaredMethod("get", String::class.java)
                        .invoke(clazz, "ro.vivo.device.type") as String
                } catch (e: Exception) {
                    Logger.error("FtDeviceUtils", e.message)
                }
            }
            return deviceType
        }

    val isFoldable: Boolean
        get() = "foldable" == deviceTypeForeign

    fun isLargeScreenLayout(context: Context): Boolean {
        // True for any non-foldable device; a foldable one counts only when its screen layout
        // carries the long flag.
        return !isFoldable ||
                (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) ==
                Configuration.SCREENLAYOUT_LONG_YES
    }

    fun isTablet(): Boolean {
        return "tablet" == deviceTypeForeign
    }

    val isFlipDevice: Boolean
        get() {
            var z = false
            try {
                val clazz = Class.forName("android.util.FtDeviceInfo")
                z = "flip" == clazz.getMethod("getDeviceType").invoke(clazz)
            } catch (e: Exception) {
                Logger.error("FtDeviceUtils", "getRotation: e = $e")
            }
            return z
        }
}
