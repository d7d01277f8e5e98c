/*
 * Holds display options: minimum and night support flags, a vibrancy bundle, a radius.
 */
package environment

import android.os.Bundle

data class EnvironmentConfig (
    val isSupportMin: Boolean = true,   // 支持最小值
    val isSupportNight: Boolean = true, // 支持夜间
    val vibrancyEffectBundle: Bundle? = null,   // vibrancy效果
    val radius: Float? = 0f
)
