/*
 * Defines a source of the current Location, which may be null.
 */
package location2

import android.location.Location

interface LocationProvider {
    fun getLocation(): Location?
}
