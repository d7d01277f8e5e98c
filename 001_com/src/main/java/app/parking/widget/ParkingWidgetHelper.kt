/*
 * Gives Java callers a static entry point for re-checking assistant status.
 */
package app.parking.widget

import android.content.Context

object ParkingWidgetHelper {
    @JvmStatic
    fun refreshAssistantStatus(context: Context) {
        ParkingWidgetDataManager.requestAssistantStatus(context)
    }
}
