/*
 * Exposes the NaN-checked rounding as an inline extension on Float.
 */
package mathutil

import kotlin.SinceKotlin

@SinceKotlin("1.2")
inline fun Float.roundToInt(): Int = FloatRounding.roundToInt(this)
