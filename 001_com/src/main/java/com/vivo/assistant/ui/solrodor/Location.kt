/*
 * A named point whose equality ignores name and transfer: two locations are equal when info
 * matches and both coordinates agree after flooring to four decimal places.
 */
package com.vivo.assistant.ui.solrodor

import androidx.annotation.Keep

@Keep
data class Location(var latitude: Double, var longitude: Double, var name: String?, var info: String?, var transfer: Int) {
    private fun isRoundEquals(d1: Double, d2: Double): Boolean {
        // Floors after scaling, so 31.23459 and 31.23451 both give 312345 and match, while
        // -0.00001 gives -1 rather than 0.
        return Math.floor(d1 * 10000.0) == Math.floor(d2 * 10000.0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Location) {
            if (this !== other) {
                if (this.info != other.info || !isRoundEquals(this.latitude, other.latitude) || !isRoundEquals(this.longitude, other.longitude)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same floored values and info that equals compares, so equal locations get
        // equal hashes.
        return (((31 * ((info?.hashCode() ?: 0) + 527)) + Math.floor(latitude * 10000.0).hashCode()) * 31) + Math.floor(longitude * 10000.0).hashCode()
    }
}
