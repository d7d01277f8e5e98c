/*
 * Keeps the parking home-screen widget in step with system events. onEnabled and onDisabled tell
 * ParkingWidgetDataManager whether any parking widget is present, and onDeleted drops single ids
 * from ParkingWidgetViewControl. onReceive first lets ParkingWidgetDataManager consume its own
 * actions. It then sorts update broadcasts by their extras into color, font, night mode, corner or
 * layout refreshes. Several of these return early, while the rest reach super.onReceive, which
 * dispatches the standard callbacks, onUpdate included.
 */
package com.vivo.assistant.park.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.log3.JoviLog
import app.parking.ColorValueParameter
import app.parking.widget.ParkingWidgetDataManager
import app.parking.widget.ParkingWidgetHelper
import app.parking.widget.ParkingWidgetViewControl
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.data.CornerItemData
import org.json.JSONArray

class ParkingWidget : AppWidgetProvider() {

    companion object {
        const val TAG = "AssistantParkingWidget"
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            JoviLog.debug(TAG, "onDeleted$id")
            // Only per-instance state is removed here; shared state is cleared in onDisabled,
            // which the framework sends after the last instance is deleted.
            ParkingWidgetViewControl.removeWidgetId(id)
        }
    }

    override fun onDisabled(context: Context) {
        JoviLog.debug(TAG, "onDisabled")
        ParkingWidgetDataManager.notifyParkingExist(context, false)
        ParkingWidgetViewControl.reset()
    }

    override fun onEnabled(context: Context) {
        JoviLog.debug(TAG, "onEnabled")
        ParkingWidgetDataManager.notifyParkingExist(context, true)
        // Stores 1 under parking_widget_added in secure settings once the first instance exists.
        Settings.Secure.putInt(context.contentResolver, "parking_widget_added", 1)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val extras = intent?.extras
        JoviLog.debug(TAG, "onReceive, action:$action")
        if (context == null || action == null) {
            JoviLog.debug(TAG, "onReceive, context or action is null, return.")
            return
        }
        // This may be null when the broadcast carries no id array, and every use below checks for
        // that.
        val appWidgetIds = extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        // A true result means ParkingWidgetDataManager fully handled the action, so neither the
        // extras logic nor the framework dispatch runs.
        if (ParkingWidgetDataManager.handleUserReceive(context, action)) {
            JoviLog.debug(TAG, "onReceive, handleUserReceive return.")
            return
        }

        extras?.let {
            for (key in it.keySet()) {
                val value = it.get(key)
                JoviLog.debug(TAG, "onReceive, extra Key: $key Value: $value appWidgetIds:${appWidgetIds?.size}")
            }
        }

        // Extras keys are tested in a fixed order and only the first match is handled; for
        // example, an update carrying both font_change and NIGHT_MODE_CHANGE is treated as a font
        // change.
        when (action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                extras?.let {
                    if (it.containsKey("ICON_COLOR_CHANGED")) {
                        val colorString = it.getString("ICON_COLOR_CHANGED")
                        val colorValueParameter = ColorValueParameter(colorString)
                        // The color branch returns whether or not it applied the change, so an
                        // empty id list or an unparsed color is dropped without reaching onUpdate.
                        if (appWidgetIds != null && appWidgetIds.isNotEmpty() && colorValueParameter.isParsed()) {
                            ParkingWidgetViewControl.refreshWidgetColorChanged(context, colorValueParameter)
                        }
                        JoviLog.debug(TAG, "onReceive, UPDATE, color changed receive, return.")
                        return
                    } else if (it.containsKey("font_change")) {
                        appWidgetIds?.let { ids ->
                            if (ids.isNotEmpty()) {
                                ParkingWidgetViewControl.refreshConfigurationChange(context)
                            }
                        }
                        JoviLog.debug(TAG, "onReceive, UPDATE, font changed receive, return.")
                        return
                    } else if (it.containsKey("NIGHT_MODE_CHANGE")) {
                        appWidgetIds?.let { ids ->
                            if (ids.isNotEmpty()) {
                                ParkingWidgetViewControl.refreshConfigurationChange(context)
                            }
                        }
                        JoviLog.debug(TAG, "onReceive, UPDATE, night changed receive, return.")
                        return
                    } else if (it.containsKey("wallpaper_color_style")) {
                        // Wallpaper color style updates are swallowed here, with no refresh and no
                        // onUpdate.
                        JoviLog.debug(TAG, "onReceive, UPDATE, wallpaper_color_style receive, return.")
                        return
                    } else if (it.containsKey("WIDGET_STATUS_CHANGE")) {
                        // Unlike the branches above, this one and the corner branch fall through
                        // to super.onReceive, so onUpdate still runs.
                        JoviLog.debug(TAG, "onReceive, UPDATE, widget status change.")
                    } else if (it.containsKey("widget_type") &&
                        it.getInt("widget_type", -1) == 8) {
                        val radiusChanged = it.getString("RADIUS_CHANGED")
                        if (!radiusChanged.isNullOrBlank()) {
                            JoviLog.debug(TAG, "corner changed:$radiusChanged")
                            // RADIUS_CHANGED holds a JSON array; only its first element is parsed
                            // into CornerItemData, and a null result from GsonTool skips the
                            // refresh.
                            val jsonArray = JSONArray(radiusChanged)
                            if (jsonArray.length() > 0) {
                                val cornerItemData = GsonTool.fromJson(jsonArray.getString(0), CornerItemData::class.java)
                                cornerItemData?.let { cornerData ->
                                    ParkingWidgetViewControl.refreshCornerChange(context, cornerData)
                                }
                            } else {
                                JoviLog.debug(TAG, "corner changed value array length is zero")
                            }
                        } else {
                            JoviLog.debug(TAG, "corner changed value json is null")
                        }
                    } else {
                        JoviLog.debug(TAG, "onReceive, UPDATE, others.")
                        // Any other update rebuilds the layout of each listed id, and the
                        // framework then also calls onUpdate.
                        appWidgetIds?.forEach { id ->
                            ParkingWidgetViewControl.refreshAddLayout(context, id)
                        }
                    }
                }
            }
            else -> {}
        }

        // Reached for every action except the early returns; for standard widget actions, this is
        // where onUpdate, onEnabled, onDisabled and onDeleted get called.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.indices.forEach { index ->
            JoviLog.debug(TAG, "onUpdate id:${appWidgetIds[index]}")
        }
        // Status is refreshed once for all ids rather than once per widget.
        ParkingWidgetHelper.refreshAssistantStatus(context)
    }
}
