/*
 * Rounds a float to the nearest int with Math.round, rejecting NaN with an
 * IllegalArgumentException.
 */
package mathutil

import kotlin.SinceKotlin

class FloatRounding {
    companion object {
        @JvmStatic
        @SinceKotlin("1.2")
        public fun roundToInt(value: Float): Int {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }
    }


}
