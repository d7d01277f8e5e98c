/*
 * Keeps one shared in-memory state for the parking home-screen widget (the shown state view, the
 * ParkingDTO it shows, theme colors, corner settings and the widget ids already drawn) and redraws
 * widgets from it. Each refresh*Views method swaps currentView to the matching state view only
 * when the type differs, refreshes it, then records the show type and DTO. Later triggers, such as
 * a new widget id or a configuration, corner or color change, redraw currentView with the stored
 * DTO. refreshDefaultViews picks the empty or init state from stored preferences, and the empty
 * state can schedule a 15-second locating timeout.
 */
package app.parking.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import log.AppLog
import app.parking.ColorValueParameter
import app.prefs.GenericPrefs
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.park.widget.ParkingWidget
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.framework.themeicon.ThemeIconManager
import org.json.JSONObject
import parking.widget.EmptyStateView
import parking.widget.ErrorStateView
import parking.widget.InitStateView
import parking.widget.ParkingStateView
import parking.widget.ParkingStateView2

/**
 * All fields are process-wide and are read and written by every refresh method, so the last
 * refresh decides what the change triggers redraw.
 */
object ParkingWidgetViewControl {
    /**
     * These are the values currentShowType can hold; TYPE_NULL means nothing has been drawn since
     * start or since reset, and the change-triggered redraws skip that case.
     */
    private const val TYPE_EMPTY = "parkEmpty"
    private const val TYPE_ERROR = "parkError"
    private const val TYPE_INIT = "parkInit"
    private const val TYPE_NULL = "parkNull"
    private const val TYPE_PARKING = "parking"
    var cornerData: CornerItemData? = null
    var colorParameter: ColorValueParameter? = null
    var currentParking: ParkingDTO? = null
    /**
     * Read-only alias of currentParking; it does not keep a separate copy.
     */
    val parkingDTO: ParkingDTO?
        get() = currentParking
    var currentShowType = TYPE_NULL
    var currentView: ParkingStateView? = null
    /**
     * Ids that refreshAddLayout has already drawn, so that each id is drawn only the first time it
     * is seen.
     */
    val widgetIds: MutableList<Int> = ArrayList()
    /**
     * Runs the locating timeout on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Acts only if the empty state is still shown when the timeout fires; if another state was
     * drawn in the meantime, the callback does nothing. It clears the locating flag on the stored
     * DTO itself, then redraws with the widget id that was captured when the timeout was
     * scheduled.
     */
    private fun onLocatingTimeout(context: Context, appWidgetId: Int) {
        if (currentShowType == TYPE_EMPTY && currentView is EmptyStateView) {
            val dto = currentParking
            if (dto != null) {
                dto.setIsLocating(false)
                val view = currentView as EmptyStateView
                view.refresh(context, currentParking!!, appWidgetId)
            }
        }
    }

    /**
     * Parses the "corner_value" preference with Gson into cornerData; when the preference is
     * absent, cornerData keeps its old value.
     */
    fun getCornerData(context: Context) {
        val dateString = GenericPrefs.getDefaultPref(context, "corner_value", String::class.java)
        if (dateString != null) {
            cornerData = GsonTool.fromJson(dateString.toString(), CornerItemData::class.java)
            AppLog.debug("ParkingWidgetViewControl", "getCornerData: " + cornerData.toString())
        }
    }

    /**
     * Packs six theme-icon values into a JSON string under the keys below and builds a
     * ColorValueParameter from it; any exception is logged and leaves colorParameter unchanged.
     */
    fun initColorParameter() {
        try {
            val colorMode = ThemeIconManager.getInstance().iconColorMode
            val backColor = ThemeIconManager.getInstance().iconBackColor
            val foreColor = ThemeIconManager.getInstance().iconForeColor
            val mainColor = ThemeIconManager.getInstance().iconMainColor
            val isBackColorBright = ThemeIconManager.getInstance().iconIsBackColorBright
            val isMonoStyle = ThemeIconManager.getInstance().iconIsMonoStyle
            val `object` = JSONObject()
            `object`.put("simpleMode", colorMode)
            `object`.put("backColor", backColor)
            `object`.put("foreColor", foreColor)
            `object`.put("mainColor", mainColor)
            `object`.put("isBackColorBright", isBackColorBright)
            `object`.put("isMonoStyle", isMonoStyle)
            val json = `object`.toString()
            colorParameter = ColorValueParameter(json)
        } catch (e: Exception) {
            AppLog.errorWithThrowable("ParkingWidgetViewControl", "getColorValueParameter error", e)
        }
    }

    /**
     * refresh a widget whose id is not known yet
     */
    fun refreshAddLayout(context: Context, appWidgetId: Int) {
        // For an unseen id, the current state is drawn if one exists, otherwise the default view;
        // the id is then recorded so repeat calls only log. Example: ids [5], call with 7 while
        // parking is shown, so currentView refreshes id 7 and ids become [5, 7].
        if (!widgetIds.contains(appWidgetId)) {
            if (currentParking != null && currentView != null) {
                AppLog.debug("ParkingWidgetViewControl", "refreshAddLayout currentWidgetIds not contain appWidgetId:$appWidgetId refreshCurrent:$currentShowType")
                if (currentView != null) {
                    currentView!!.refresh(context, currentParking!!, appWidgetId)
                }
            } else {
                AppLog.debug("ParkingWidgetViewControl", "refreshAddLayout currentWidgetIds not contain appWidgetId:$appWidgetId  refreshDefault")
                refreshDefaultViews(context, appWidgetId)
            }
            widgetIds.add(appWidgetId)
        } else {
            AppLog.debug("ParkingWidgetViewControl", "refreshAddLayout currentWidgetIds contain appWidgetId:$appWidgetId")
        }
    }


    /**
     * redraw the current widget state after a configuration change
     */
    fun refreshConfigurationChange(context: Context) {
        AppLog.debug("ParkingWidgetViewControl", "refreshConfigurationChange currentWdState:$currentShowType")
        // Passes -1, the same id the refresh methods default to when no single widget is given.
        if (currentShowType != TYPE_NULL && currentParking != null && currentView != null) {
            currentView!!.refresh(context, currentParking!!, -1)
        }
    }

    /**
     * apply a new corner setting and save it when it differs from the stored one
     */
    fun refreshCornerChange(context: Context, cornerData: CornerItemData) {
        AppLog.debug("ParkingWidgetViewControl", "refreshCornerChange")
        // The new corner data is only applied and saved while some state is shown; otherwise the
        // call does nothing.
        if (currentShowType != TYPE_NULL && currentParking != null) {
            ParkingWidgetViewControl.cornerData = cornerData
            val spfFile = PreferenceManager.getDefaultSharedPreferences(context)
            val spfData = spfFile.getString("corner_value", "")
            var spfCornerItemData: CornerItemData? = null
            // A missing or empty stored value leaves spfCornerItemData null, which forces the save
            // below.
            if (!TextUtils.isEmpty(spfData)) {
                spfCornerItemData = GsonTool.fromJson(spfData, CornerItemData::class.java)
            }
            val GERANALPREF = spfCornerItemData
            // Writes only when the stored value is absent or not equal to the new one, using
            // CornerItemData equality.
            if (GERANALPREF == null || GERANALPREF != cornerData) {
                GenericPrefs.putDefaultPref(context, "corner_value", GsonTool.toJson(cornerData))
            }
            if (currentView != null) {
                // The corner data's own id is used as the widget id for this redraw.
                currentView!!.refresh(context, currentParking!!, cornerData.id)
            }
        }
    }

    /**
     * refresh widget default view
     */
    fun refreshDefaultViews(context: Context, appWidgetId: Int = -1) {
        val isDirectUse = GenericPrefs.getPref(context, "parking_wd", "parking_wd_direct_use_key", false) as Boolean
        val authData = GenericPrefs.getPref(context, "parking_wd", "parking_wd_auth_key", "") as String
        var bindData: ParkBindData? = null
        var isBind = false
        // If parsing yields null, isBind stays false.
        bindData = GsonTool.fromJson(authData, ParkBindData::class.java)
        if (bindData != null) {
            isBind = bindData.isStatus()
        }
        AppLog.debug("ParkingWidgetViewControl", "refreshDefaultViews, isDirectUse:$isDirectUse  isBind：$isBind")
        // Placeholder DTO with a fresh id, empty address and car number, zero coordinates and the
        // current time as park-in time.
        val builder = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
            .withAddressName("").withLatitude(0.0).withLongtitude(0.0).withCarNo("")
            .withParkInTime(System.currentTimeMillis())
        val parkingDto = builder.build()
        // Direct use or a bound account leads to the empty state; otherwise the init state, which
        // asks the user to bind an account.
        if (isDirectUse || isBind) {
            parkingDto.parkWdState = TYPE_EMPTY
            refreshEmptyViews(context, parkingDto, appWidgetId)
        } else {
            parkingDto.parkWdState = TYPE_INIT
            refreshInitViews(context, parkingDto, appWidgetId)
        }
    }

    /**
     * refresh widget empty view
     */
    fun refreshEmptyViews(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int = -1) {
        AppLog.debug("ParkingWidgetViewControl", "refreshEmptyViews, currentShowType:$currentShowType")
        // The existing view object is reused when it already has the right type, so only a state
        // change creates a new one.
        if (currentView !is EmptyStateView) {
            currentView = EmptyStateView()
        }
        currentView!!.refresh(context, parkingDTO, appWidgetId)
        currentShowType = TYPE_EMPTY
        currentParking = parkingDTO
        // While locating, schedules onLocatingTimeout after 15000 ms; if the empty state is still
        // shown then, locating is turned off and the view redrawn.
        if (parkingDTO.isLocating()) {
            mainHandler.postDelayed({ onLocatingTimeout(context, appWidgetId) }, 15000L)
        }
    }

    /**
     * refresh widget error view
     */
    fun refreshErrorViews(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int = -1) {
        AppLog.debug("ParkingWidgetViewControl", "refreshErrorViews, currentShowType:$currentShowType")
        if (currentView !is ErrorStateView) {
            currentView = ErrorStateView()
        }
        currentView!!.refresh(context, parkingDTO, appWidgetId)
        currentShowType = TYPE_ERROR
        currentParking = parkingDTO
    }

    /**
     * refresh widget init view : need to bind account
     */
    fun refreshInitViews(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int = -1) {
        AppLog.debug("ParkingWidgetViewControl", "refreshInitViews, currentShowType:$currentShowType")
        if (currentView !is InitStateView) {
            currentView = InitStateView()
        }
        currentView!!.refresh(context, parkingDTO, appWidgetId)
        currentShowType = TYPE_INIT
        currentParking = parkingDTO
    }

    /**
     * refresh widget parking view
     */
    fun refreshParkingViews(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int = -1) {
        AppLog.debug("ParkingWidgetViewControl", "refreshParkingViews, currentShowType:$currentShowType")
        // The event is reported only on entering the parking state, not on each refresh of it.
        if (currentView !is ParkingStateView2) {
            currentView = ParkingStateView2()
            ParkingWidgetDataManager.reportEvent(context, GsonTool.toJson(parkingDTO), "00059|053")
        }
        currentView!!.refresh(context, parkingDTO, appWidgetId)
        currentShowType = TYPE_PARKING
        currentParking = parkingDTO
    }

    fun refreshWidgetColorChanged(context: Context, colorValueParameter: ColorValueParameter) {
        AppLog.debug("ParkingWidgetViewControl", "refreshWidgetColorChanged currentWdState:$currentShowType")
        // Redraws only when a state is shown, a DTO is stored and the colors differ from the
        // stored ones.
        if (currentShowType != TYPE_NULL && colorValueParameter != colorParameter && currentParking != null) {
            AppLog.debug("ParkingWidgetViewControl", "refreshWidgetColorChanged colorValueParameter changed.")
            colorParameter = colorValueParameter
            if (currentView != null) {
                currentView!!.refresh(context, currentParking!!, -1)
            }
        }
        // Stored in every case, so the next comparison uses the latest colors even when nothing
        // was redrawn.
        colorParameter = colorValueParameter
    }

    /**
     * reload the ids of all placed parking widgets
     */
    fun refreshWidgetIds(context: Context) {
        // Replaces widgetIds with the ids the AppWidgetManager reports for this widget provider.
        val widgetComponent = ComponentName(context, ParkingWidget::class.java)
        val widgets = AppWidgetManager.getInstance(context).getAppWidgetIds(widgetComponent)
        widgetIds.clear()
        for (i in widgets.indices) {
            AppLog.debug("ParkingWidgetViewControl", "refreshWidgetIds widgetId:" + widgets[i])
            widgetIds.add(widgets[i])
        }
    }

    fun removeWidgetId(appWidgetId: Int) {
        // Removes the id value, not an index; a later refreshAddLayout for that id draws it again.
        widgetIds.remove(appWidgetId)
    }

    /**
     * Returns to TYPE_NULL and clears the DTO, colors, view and ids; cornerData is kept.
     */
    fun reset() {
        AppLog.debug("ParkingWidgetViewControl", "reset")
        currentShowType = TYPE_NULL
        currentParking = null
        colorParameter = null
        currentView = null
        widgetIds.clear()
    }

}
