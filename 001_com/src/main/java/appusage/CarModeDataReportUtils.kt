/*
 * Sends car-mode usage events. Each public report function names an event id and a set of
 * key/value pairs, and post turns them into a string map before handing it to
 * StatisticsReporter.report with the current time. Booleans go out as "1" or "0" through flag, and
 * a null value becomes an empty string. reportCarModeTimeAppUsed also walks the system usage
 * events since car mode started. It pairs each app's resumes and pauses to sum its foreground time
 * and count its resumes, then posts one event per app.
 */
package appusage

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import app.callback.CarModeItem
import app.log3.JoviLog
import com.vivo.carmode.CarBluetooth

/**
 * Usage events of car mode (driving scene): windows, buttons, switches, cards, bluetooth cars and
 * the apps used while car mode was on. Every event goes out through [StatisticsReporter].
 */
object CarModeDataReportUtils {
    private const val TAG = "CarModeDataReportUtils"

    // Event ids of the car mode events.
    private const val EVENT_WINDOW_SHOW = "carmode_window_show"
    private const val EVENT_WINDOW_CLICK = "carmode_window_click"
    private const val EVENT_BUTTON_CLICK = "carmode_button_click"
    private const val EVENT_SWITCH_STATUS = "carmode_switch_status"
    private const val EVENT_MAIN_PAGE_SHOW = "carmode_main_page_show"
    private const val EVENT_MAIN_PAGE_CLICK = "carmode_main_page_click"
    private const val EVENT_CARD_EDIT = "carmode_card_edit"
    private const val EVENT_ADD_APP = "carmode_add_app"
    private const val EVENT_CONTENT_STATUS = "carmode_content_status"
    private const val EVENT_OPEN = "carmode_open"
    private const val EVENT_OPEN_PAGE = "carmode_open_page"
    private const val EVENT_APP_USED = "carmode_app_used"
    private const val EVENT_VOICE_ERROR = "carmode_voice_error"
    private const val EVENT_TECH_ERROR = "carmode_tech_error"
    private const val EVENT_BLUETOOTH_ADD = "carmode_bluetooth_add"
    private const val EVENT_BLUETOOTH_DELETE = "carmode_bluetooth_delete"
    private const val EVENT_BLUETOOTH_ERROR = "carmode_bluetooth_error"
    private const val EVENT_SCENE_NOTICE = "carmode_scene_notice"
    private const val EVENT_STEER_NOTICE = "carmode_steer_notice"
    private const val EVENT_SCENE_MOVE = "carmode_scene_move"
    private const val EVENT_SCENE_LOCATION = "carmode_scene_location"
    private const val EVENT_REMIND_CLICK = "carmode_remind_click"

    /**
     * Each value is sent as its toString, so the map never holds null although its type allows it.
     * A later pair with the same key replaces an earlier one. The second argument to report is the
     * current time in milliseconds, as text.
     */
    private fun post(eventId: String, vararg pairs: Pair<String, Any?>) {
        val params = HashMap<String, String?>()
        for ((key, value) in pairs) {
            params[key] = value?.toString() ?: ""
        }
        StatisticsReporter.report(eventId, System.currentTimeMillis().toString(), null, params)
    }

    private fun flag(value: Boolean) = if (value) "1" else "0"

    @JvmStatic
    fun reportWindowShow(window: String?) = post(EVENT_WINDOW_SHOW, "window" to window)

    @JvmStatic
    fun reportWindowShowWithSource(window: String?, src: String?) =
        post(EVENT_WINDOW_SHOW, "window" to window, "src" to src)

    @JvmStatic
    fun reportWindowClick(window: String?, btn: String?, info: String?) =
        post(EVENT_WINDOW_CLICK, "window" to window, "btn" to btn, "info" to info)

    @JvmStatic
    fun reportButtonClick(page: String?, btn: String?) = post(EVENT_BUTTON_CLICK, "page" to page, "btn" to btn)

    @JvmStatic
    fun reportSwitchStatus(switchName: String?, isOn: Boolean) =
        post(EVENT_SWITCH_STATUS, "sw_name" to switchName, "sw_status" to flag(isOn))

    /**
     * num is the number of items shown, or 0 when the list is null; direction is 1 for portrait.
     */
    @JvmStatic
    fun reportMainPageShow(enterPage: String?, items: List<CarModeItem>?, isPortrait: Boolean) =
        post(EVENT_MAIN_PAGE_SHOW, "src" to enterPage, "num" to (items?.size ?: 0), "direction" to flag(isPortrait))

    @JvmStatic
    fun reportMainPageClick(name: String?, pkgName: String?, isPortrait: Boolean) =
        post(EVENT_MAIN_PAGE_CLICK, "btn" to name, "pkg" to pkgName, "direction" to flag(isPortrait))

    /**
     * Card adds and deletes share one event id; the action parameter tells them apart.
     */
    @JvmStatic
    fun reportEditCardAddResult(cardName: String?, success: Boolean) =
        post(EVENT_CARD_EDIT, "card" to cardName, "action" to "add", "result" to flag(success))

    @JvmStatic
    fun reportEditCardDeleteResult(cardName: String?, success: Boolean) =
        post(EVENT_CARD_EDIT, "card" to cardName, "action" to "delete", "result" to flag(success))

    @JvmStatic
    fun reportAddAppResult(appName: String?, success: Boolean) =
        post(EVENT_ADD_APP, "app" to appName, "result" to flag(success))

    @JvmStatic
    fun reportContentStatus(status: String?, desktopType: String?) =
        post(EVENT_CONTENT_STATUS, "status" to status, "type" to desktopType)

    /** type 0: car mode closed (with how long it stayed open), 1: car mode opened. */
    @JvmStatic
    fun reportCarModeOpen(type: Int, enterFrom: String?, duration: Long) =
        post(EVENT_OPEN, "type" to type, "src" to enterFrom, "duration" to duration)

    /**
     * Sent with no parameters, so only the event id and the time reach StatisticsReporter.
     */
    @JvmStatic
    fun reportCarModeOpenEvent() = post(EVENT_OPEN_PAGE)

    @JvmStatic
    fun reportVoiceError(type: Int, state: Int) = post(EVENT_VOICE_ERROR, "type" to type, "state" to state)

    @JvmStatic
    fun reportTechErrorClient(scene: String?, info: String?) = post(EVENT_TECH_ERROR, "scene" to scene, "info" to info)

    @JvmStatic
    fun reportSceneNotice(info: String?) = post(EVENT_SCENE_NOTICE, "info" to info)

    @JvmStatic
    fun reportSteerSceneNotice(btn: String?) = post(EVENT_STEER_NOTICE, "btn" to btn)

    @JvmStatic
    fun reportSceneMove(moveType: String?, area: String?, appName: String?) =
        post(EVENT_SCENE_MOVE, "type" to moveType, "area" to area, "app" to appName)

    @JvmStatic
    fun reportSceneLocation(area: String?, appName: String?) = post(EVENT_SCENE_LOCATION, "area" to area, "app" to appName)

    @JvmStatic
    fun reportRemindClick(remind: String?, btn: String?, info: String?, page: String?, src: String?) =
        post(EVENT_REMIND_CLICK, "remind" to remind, "btn" to btn, "info" to info, "page" to page, "src" to src)

    @JvmStatic
    fun reportBluetoothAdd(name: String?, enable: Boolean) =
        post(EVENT_BLUETOOTH_ADD, "name" to name, "autostart" to flag(enable))

    /**
     * When oldBlueType is "trans" the type parameter carries transplace instead; otherwise it
     * carries oldBlueType. For example, ("trans", "car") sends type=car and ("new", "car") sends
     * type=new. Here autostart is the raw number rather than a 1/0 flag, and num is the list size
     * or 0.
     */
    @JvmStatic
    fun reportBluetoothAdd(name: String?, firstConnected: Boolean, needAutoStart: Int, oldBlueType: String?,
                           transplace: String?, bluetoothList: List<CarBluetooth>?) =
        post(EVENT_BLUETOOTH_ADD, "name" to name, "first" to flag(firstConnected), "autostart" to needAutoStart,
            "type" to (if (oldBlueType == "trans") transplace else oldBlueType), "num" to (bluetoothList?.size ?: 0))

    /**
     * name goes out empty when bluetooth is null or has no name, through post's null handling.
     */
    @JvmStatic
    fun reportBluetoothDelete(bluetooth: CarBluetooth?, source: String?, bluetoothList: List<CarBluetooth>?) =
        post(EVENT_BLUETOOTH_DELETE, "name" to bluetooth?.bluetoothName, "src" to source,
            "num" to (bluetoothList?.size ?: 0))

    /**
     * Shares its event id with address errors; the type parameter tells the two apart.
     */
    @JvmStatic
    fun reportBluetoothStartError(time: Long) = post(EVENT_BLUETOOTH_ERROR, "type" to "start", "time" to time)

    /** Reports a connected device whose address is empty or not a valid bluetooth address. */
    @JvmStatic
    fun checkBluetoothAddress(address: String?) {
        // A null address also lands here, and the error event then carries an empty address.
        if (address.isNullOrEmpty() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            JoviLog.warn(TAG, "abnormal bluetooth address: $address")
            post(EVENT_BLUETOOTH_ERROR, "type" to "address", "address" to (address ?: ""))
        }
    }

    /** Reports how long and how often each app was in front since car mode started. */
    @JvmStatic
    fun reportCarModeTimeAppUsed(context: Context, startTime: Long) {
        // A start time of zero or less sends nothing and skips the usage query.
        if (startTime <= 0) {
            return
        }
        // The window runs from startTime to now. Each app in it yields one event, in the order of
        // its first resume.
        val usages = collectAppUsage(context, startTime, System.currentTimeMillis())
        for (usage in usages) {
            post(EVENT_APP_USED, "app" to usage.appName, "duration" to usage.useTime, "count" to usage.useCount)
        }
    }

    private fun collectAppUsage(context: Context, begin: Long, end: Long): List<AppUsageInfo> {
        // Without the usage stats service the list is empty, so nothing is reported.
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return emptyList()
        // result keeps apps in the order of their first resume. resumed holds each app's latest
        // resume time that no pause has matched yet.
        val result = LinkedHashMap<String, AppUsageInfo>()
        val resumed = HashMap<String, Long>()
        try {
            val events = manager.queryEvents(begin, end)
            // One Event object is reused; getNextEvent overwrites it on each pass.
            val event = UsageEvents.Event()
            while (events.hasNextEvent()) {
                events.getNextEvent(event)
                val pkg = event.packageName ?: continue
                when (event.eventType) {
                    UsageEvents.Event.ACTIVITY_RESUMED -> {
                        resumed[pkg] = event.timeStamp
                        // Every resume counts as one use. The label is looked up only the first
                        // time a package is seen.
                        result.getOrPut(pkg) { AppUsageInfo(appLabel(context, pkg), 0L, 0) }.useCount++
                    }
                    UsageEvents.Event.ACTIVITY_PAUSED -> {
                        // A pause with no open resume is skipped, such as one for an activity
                        // resumed before begin. Otherwise the gap is added: resumed at 1000 and
                        // paused at 4000 adds 3000 ms.
                        val from = resumed.remove(pkg) ?: continue
                        result[pkg]?.let { it.useTime += event.timeStamp - from }
                    }
                }
            }
            // Apps still in front are counted up to the end.
            for ((pkg, from) in resumed) {
                // For example, an app resumed at 9000 with end at 10000 adds 1000 ms.
                result[pkg]?.let { it.useTime += end - from }
            }
        } catch (e: Exception) {
            // A failure partway through is logged, and the totals gathered so far are still
            // returned.
            JoviLog.errorWithThrowable(TAG, "collectAppUsage failed", e)
        }
        return result.values.toList()
    }

    /**
     * Falls back to the package name when the app is not installed, so the event still names the
     * app.
     */
    private fun appLabel(context: Context, pkg: String): String = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        pkg
    }
}
