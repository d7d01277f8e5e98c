package widget

import android.content.Context
import android.content.res.Resources
import app.log3.ThemeIconUtils
import com.torviria.core.utils.VRomVersionUtils
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext

/**
 * Corner radius of the app's cards and dialogs: follows the system fillet level unless a screen
 * fixes the level or switches rounding off; plus the dialog styles and bottom spaces that go with
 * the ROM design.
 */
object RadiusUtils {
    /** Card radius in dp before the system fillet level scales it. */
    private const val BASE_RADIUS_DP = 12
    private const val BOTTOM_MARGIN_DP = 24
    private const val BOTTOM_SPACE_DP = 40
    /** ROM version from which time choosers use the marked dialog style. */
    private const val ROM_MARK_STYLE = 15f

    @Volatile
    private var enabled = true
    /** Fixed fillet level, or -1 to follow the system. */
    @Volatile
    private var level = -1

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setRadiusEnabled(enabled: Boolean) {
        setEnabled(enabled)
    }

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    private fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Card radius in px; 0 while rounding is off. Level 0 gives the smallest corners. */
    @JvmStatic
    fun getFilletRadius(): Float {
        if (!enabled) {
            return 0f
        }
        if (level == 0) {
            return dp(BASE_RADIUS_DP) * 0.33f
        }
        val context: Context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        return ThemeIconUtils.getFillet(context, BASE_RADIUS_DP).toFloat()
    }

    @JvmStatic
    fun isVosStyle(context: Context?): Boolean = VRomVersionUtils.isOverSeas()

    @JvmStatic
    fun isTimeChooserMarkStyle(): Boolean {
        val context: Context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        return !VRomVersionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) >= ROM_MARK_STYLE
    }

    @JvmStatic
    fun getBottomMargin(): Int = dp(BOTTOM_MARGIN_DP)

    @JvmStatic
    fun getBottomSpace(): Int = dp(BOTTOM_SPACE_DP)
}
