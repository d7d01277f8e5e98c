/*
 * Stateless helpers for travel cards: a view-visibility test, a calendar-day difference,
 * conversions between keys of the form PREFIX_suffix, a card lookup that tries the flight id
 * before the train id, and analytics reports. Each report fills a string map with fixed parameter
 * names, turns null arguments into empty strings, and posts it through the IBuryingPoint service
 * from SdkServiceRegistry, stamped with the current time in milliseconds.
 */
package travel.card

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import app.log3.JoviLog
import app.resource.ResourceUtils
import app.service2.SdkServiceRegistry
import telvavia.CardManagerImpl
import com.vivo.assistant.baseapp.sdk.IBuryingPoint
import com.vivo.assistant.travelpolymer.R
import com.vivo.ui.ICardBean
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/** 统一工具集  */
object TravelCardUtils {
    /**
     * 可见高度超过高度的50%，就算可见
     */
    @JvmStatic
    fun isMostlyVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        // For example, 60 visible pixels of a 100-pixel measured height gives 0.6, but the view
        // only counts if getLocalVisibleRect also returned true.
        var ratio = rect.height() / view.measuredHeight.toFloat()

        return isVisible && ratio > 0.5
    }

    /**
     * Counts calendar days from date1 to date2 by day of year, so time of day is ignored and an
     * earlier date2 gives a negative result; a missing date gives -1.
     */
    @JvmStatic
    fun daysBetween(date1: Date?, date2: Date?): Int {
        if (date1 == null || date2 == null) {
            JoviLog.debug("TravelPolymerConstants", "daysOfTwoDate, date1 == null || date2 == null")
            return -1
        }
        // One Calendar in the default time zone holds date1, then date2, and is then moved year by
        // year for the year-length lookups.
        val cal = Calendar.getInstance()
        cal.time = date1
        val day1 = cal[Calendar.DAY_OF_YEAR]
        val year1 = cal[Calendar.YEAR]
        cal.time = date2
        var day2 = cal[Calendar.DAY_OF_YEAR]
        val year2 = cal[Calendar.YEAR]
        // Shifts day2 so both day numbers count from the start of year1. For example, Dec 31 2023
        // (day 365) to Jan 1 2024 (day 1) adds 365, so the result is 366 - 365 = 1.
        if (year1 < year2) {
            //当前日期小于要比较的日期
            //循环当前年份，计算相差天数
            var i = year1
            while (i < year2) {
                // Changing YEAR makes getActualMaximum return that year's length, 365 or 366.
                cal[Calendar.YEAR] = i
                day2 += cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                i++
            }
        } else if (year1 > year2) { //当前日期大于比较的日期
            var i = year2
            while (i < year1) {
                cal[Calendar.YEAR] = i
                day2 -= cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                i++
            }
        }
        JoviLog.debug("TravelPolymerConstants", "daysOfTwoDate, day1=$day1, day2=$day2")
        return day2 - day1
    }

    /**
     * Parses the text after the first underscore, so "TRAVEL_3" gives 3. With no underscore the
     * whole key is parsed, a trailing underscore gives -1, and a non-numeric tail makes toInt
     * throw NumberFormatException.
     */
    @JvmStatic
    fun parseTrailingIndex(key: String?): Int {
        val nullIndicator = -1
        if (key == null || key.isEmpty()) {
            return nullIndicator
        }
        val delim = "_"
        val startIndex = key.indexOf(delim) + 1
        val len = key.length
        if (startIndex >= len) {
            return nullIndicator
        }
        val s = key.substring(startIndex)
        return s.toInt()
    }

    @JvmStatic
    fun findTravelCard(travelKey: String?): ICardBean? {
        if (travelKey == null || travelKey.isEmpty()) {
            return null
        }
        val pivot = travelKey.indexOf("_")
        // The tail keeps the underscore, so "TRAVEL_123" yields "_123" and the lookups try
        // "FLIGHT_123" first, then "TRAIN_123" only if that returns null.
        val tail = travelKey.substring(pivot, travelKey.length)
        var cardId = "FLIGHT" + tail //航班id
        var card = CardManagerImpl.getInstance().getCard(1, 2, cardId)
        if (card == null) {
            cardId = "TRAIN" + tail //高铁id
            card = CardManagerImpl.getInstance().getCard(1, 2, cardId)
        }
        return card
    }

    @JvmStatic
    fun buildCardKey(card: ICardBean?): String {
        return if (card == null) "" else "TRAVEL_${card.getmCardId()}"
    }

    /**
     * Swaps the prefix before the first underscore for "TRAVEL", so "FLIGHT_42" becomes
     * "TRAVEL_42"; a key with no underscore gives "".
     */
    @JvmStatic
    fun toTravelKey(travelKey: String?): String {
        if (travelKey == null || travelKey.isEmpty()) {
            return ""
        }
        val k = travelKey.indexOf("_")
        if (k < 0 || k >= travelKey.length) {
            return ""
        }
        return "TRAVEL" + travelKey.substring(k, travelKey.length)
    }


    @JvmStatic
    fun isCollectionEmpty(coll: Collection<*>?): Boolean {
        return coll == null || coll.isEmpty()
    }

    @JvmStatic
    fun isFlightKey(travelKey: String?): Boolean {
        return if (travelKey == null || travelKey.isEmpty()) {
            false
        } else travelKey.contains("FLIGHT")
    }

    /**
     * Posts event "00053|053" at once. Every key is always sent, and sc_layer is "tofu/item" only
     * when typeKey is non-empty.
     */
    @JvmStatic
    fun reportCardClick(
        typeKey: String?,
        cardCode: String?,
        btnName: String?,
        jumpTo: String?,
        cm: String?,
        id: String?
    ) {
        val paramsMap: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(typeKey)) {
            paramsMap["sc_layer"] = "tofu/item"
        } else {
            paramsMap["sc_layer"] = ""
        }
        paramsMap["cd_ty"] = cardCode ?: ""
        paramsMap["btn"] = btnName ?: ""
        paramsMap["jp_to"] = jumpTo ?: ""
        paramsMap["cm"] = cm ?: ""
        paramsMap["page"] = ResourceUtils.getString(R.string.notranslate_travle_polymeric_page)
        paramsMap["sort"] = ResourceUtils.getString(R.string.notranslate_card)
        paramsMap["cr_ty"] = ""
        paramsMap["od_plt"] = ""
        paramsMap["cp"] = ""
        paramsMap["cd_id"] = id ?: ""
        paramsMap["cd_status"] = ""
        paramsMap["info"] = ""
        val currentTime = System.currentTimeMillis().toString()
        val hiddenVisible = SdkServiceRegistry.getService(
            IBuryingPoint::class.java
        )
        hiddenVisible.postSingleEvent(
            "00053|053",
            currentTime,
            paramsMap
        )
    }
    /**
     * Unlike the other reports here, this one goes out through postDelayEvent, as event
     * "00219|053".
     */
    @JvmStatic
    fun reportEssentialAdd(id: Int) {
        val currentTime = System.currentTimeMillis().toString()
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["sc_layer"] = "tofu/item"
        paramsMap["cd_ty"] = "item"
        paramsMap["cd_id"] = id.toString()
        paramsMap["cd_name"] = ResourceUtils.getString(R.string.notranslate_travel_essential)
        paramsMap["cd_nature"] = "2"
        paramsMap["arithmetic_v"] = ""
        paramsMap["cd_class"] = "ptgns_card"
        paramsMap["btn_serve"] = "#" + ResourceUtils.getString(R.string.notranslate_add)
        paramsMap["info"] = ""
        val hiddenVisible = SdkServiceRegistry.getService(
            IBuryingPoint::class.java
        )
        hiddenVisible.postDelayEvent(
            "00219|053",
            currentTime,
            paramsMap
        )
    }


    @JvmStatic
    fun reportAggregateEnter(typeKey: String?, enterFrom: String?) {
        val paramsMap: MutableMap<String, String> = HashMap()
        // WEATHER sends nothing. FLIGHT and TRAIN set their own layer and card type. Any other
        // non-empty type leaves both keys out, while a null or empty type sends them empty.
        if (TextUtils.equals(typeKey, "WEATHER")) { //天气
            return
        } else if (typeKey != null && !typeKey.isEmpty()) {
            if (typeKey == "FLIGHT") {
                paramsMap["sc_layer"] = "tofu/agg_fl"
                paramsMap["cd_ty"] = "agg_fl"
            }
            if (typeKey == "TRAIN") {
                paramsMap["sc_layer"] = "tofu/agg_tr"
                paramsMap["cd_ty"] = "agg_tr"
            }
        } else {
            paramsMap["sc_layer"] = ""
            paramsMap["cd_ty"] = ""
        }
        // "main" becomes "mp", "schedule_all" becomes "my_sche", null becomes "", and any other
        // value passes through unchanged.
        val finalSource = enterFrom ?: ""
        var src = finalSource
        if (TextUtils.equals(enterFrom, "main")) {
            src = "mp"
        }
        if (TextUtils.equals(enterFrom, "schedule_all")) {
            src = "my_sche"
        }
        paramsMap["src"] = src
        paramsMap["info"] = ""
        paramsMap["page"] = ResourceUtils.getString(R.string.notranslate_travle_polymeric_page)
        val currentTime = System.currentTimeMillis().toString()
        val hiddenVisible = SdkServiceRegistry.getService(
            IBuryingPoint::class.java
        )
        hiddenVisible.postSingleEvent(
            "00224|053",
            currentTime,
            paramsMap
        )
    }

    /**
     * Posts event "00043|053". sc_layer is "tofu/item" only for the "luggage_inventory"
     * notification and "tofu/trv" otherwise.
     */
    @JvmStatic
    fun reportNotifyExposure(typeKey: String?, notifyCode: String?, cardCode: String?) {
        val currentTime = System.currentTimeMillis().toString()
        val map: MutableMap<String, String> = HashMap()
        val scLayer = if (TextUtils.equals(
                notifyCode,
                "luggage_inventory"
            )
        ) "tofu/item" else "tofu/trv"
        map["sc_layer"] = scLayer
        map["nt_ty"] = notifyCode ?: ""
        map["is_ad"] = "0"
        map["nt_inf"] = ""
        map["nt_jp"] = ResourceUtils.getString(R.string.notranslate_travle_polymeric_main_page)
        map["cd_ty"] = cardCode ?: ""
        map["nt_from"] = "scene"
        map["btn"] = ""
        JoviLog.debug("TravelPolymerConstants", "params: $map")
        val buryingPoint = SdkServiceRegistry.getService(
            IBuryingPoint::class.java
        )
        buryingPoint.postSingleEvent(
            "00043|053",
            currentTime,
            map
        )
    }

}
