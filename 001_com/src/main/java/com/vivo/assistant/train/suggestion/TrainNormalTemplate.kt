/*
 * Turns one stored train ticket into the JSON card data and layout that a suggestion widget
 * renders, packed into a Bundle. wrapperSuggestionTemp checks the numeric id inside the card id
 * and loads the ticket. It formats the ticket into a CardInfo, then picks the compact or wide
 * layout from the aieId. It then fills four keys of one JSONObject in order: dataProtocol from the
 * content builder for the chosen size, then clickProtocol for deep links, then functionProtocol
 * for visibility, typeface, size and gravity operations, then the card id and the layout. An empty
 * destination city drives branches in every builder, which switch to hint texts and to a
 * station-selection link.
 */
package com.vivo.assistant.train.suggestion

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue

import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.donate.AbstractTemplate
import com.vivo.assistant.datachannel.donate.LvExecuteResult
import com.vivo.assistant.recservice.inflater.VCardInflater
import com.vivo.assistant.train.R
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket

import app.travel.util.UiVersionUtils
import app.service2.SdkServiceRegistry
import app.train.ticket.TrainTicketHelper
import app.log3.DisplayUtils2
import app.log3.JoviLog
import app.log3.MixTextViewUtils
import app.log3.TextEllipsizer
import app.log3.TimeUtils
import com.norsabex.flightsdk.business.utils.CalendarUtils
import train.TrainTicketDao

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TrainNormalTemplate : AbstractTemplate() {
    /**
     * Set again on every wrapperSuggestionTemp call and read by all the helpers for string
     * resources; they use safe calls, so a null context turns those texts into null values rather
     * than throwing.
     */
    private var mContext: Context?=null

    /**
     * Holds the formatted strings shared by the builders. An empty endLoc is the shared signal
     * that no destination has been chosen.
     */
    inner class CardInfo {
        var startTime = ""
        var tripDate = ""
        var endTime = ""
        var startLoc = ""
        var endLoc = ""
    }

    /**
     * Returns null, after recording a numeric code and message on executeResult, when the card id
     * is empty, not numeric after the prefix is stripped, negative, or unknown to the DAO.
     * Otherwise it returns a Bundle with "cardId" and "cardData", the serialized JSON.
     */
    fun wrapperSuggestionTemp(context: Context?, aieId: String, skillParams: String?, cardId: String, executeResult: LvExecuteResult): Bundle? {
        mContext = context
        if (mContext == null) {
            // With no caller context, the application context from the SDK service registry is
            // used, so later getString calls can still resolve.
            mContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        }
        JoviLog.debug(TAG, ("wrapperTrainTemp :skillParams:" + skillParams + ",version="
                + UiVersionUtils.getInstance().uiVersion))
        var brasaVikId: Int
        if (TextUtils.isEmpty(cardId)) {
            JoviLog.debug(TAG, "wrapperSuggestionTemp getCardId is null")
            executeResult.update(660, "train id is empty")
            return null
        }
        try {
            // replace strips every "TRAIN_" substring, not just a prefix: "TRAIN_42" gives 42,
            // while "TRAIN_x" throws and takes the 612 path.
            brasaVikId = cardId.replace("TRAIN_", "").toInt()
        } catch (e: Exception) {
            executeResult.update(612, "parse train id exception " + -1)
            JoviLog.error(TAG, "wrapperSuggestionTemp brasaVikId is error:" + e.message)
            return null
        }
        // A leading minus survives the parse, so "TRAIN_-3" parses to -3 and is rejected here.
        if (brasaVikId < 0) {
            executeResult.update(661, "train card id is invalid $brasaVikId")
            JoviLog.debug(TAG, "wrapperSuggestionTemp brasaVikId is err")
            return null
        }
        val trainTicket = TrainTicketDao.queryTicketById(brasaVikId)
        JoviLog.debug(TAG, "wrapperTrainTemp trainTicket：$trainTicket")
        if (trainTicket == null) {
            executeResult.update(662, "train ticket is null")
            return null
        }
        JoviLog.debug(TAG, "wrapperTrainTemp trainTicket：$trainTicket")
        val cardInfo = CardInfo()
        // The start instant yields both the clock time and the day string, and all of them are
        // formatted in the Shanghai time zone from TimeUtils.
        cardInfo.startTime = TimeUtils.getTime(trainTicket.startTime, TimeUtils.getShanghaiTimeZone())
        cardInfo.tripDate = CalendarUtils.getDateDayString(trainTicket.startTime, TimeUtils.getShanghaiTimeZone())
        cardInfo.endTime = TimeUtils.getTime(trainTicket.endTime, TimeUtils.getShanghaiTimeZone())
        val offsetTime = trainTicket.offsetTime
        cardInfo.startLoc = trainTicket.startCity
        cardInfo.endLoc = trainTicket.endCity
        val trainState = TrainTicketHelper.getTicketOrTrainStatus(trainTicket)
        // Only the aieId checked by isTemp22 selects the compact card; any other value, known or
        // not, gets the wide layout and content.
        val is22Card = isTemp22(aieId)
        val layoutObject =
            if (is22Card) VCardInflater.parseLayout(mContext, R.layout.widget_suggest_normal_22card) else VCardInflater.parseLayout(
                mContext,
                R.layout.widget_suggest_normal_42card
            )
        val bundle = Bundle()
        try {
            val wholeCardData = JSONObject()
            // The two builders emit different element ids. Only the wide card adds the date, the
            // disclaimer and the separate missing-city hint element.
            if (is22Card) {
                assembleCard22ContentData(
                    wholeCardData,
                    cardInfo,
                    trainTicket,
                    trainState!!,
                    is22Card
                )
            } else {
                assembleCard42ContentData(
                    wholeCardData,
                    cardInfo,
                    trainTicket,
                    trainState!!,
                    is22Card,
                    offsetTime
                )
            }
            // The click and function data are added after the content, each under its own key, so
            // their order among themselves does not change the result.
            assembleClickData(brasaVikId, wholeCardData, cardInfo, cardId)
            assembleFunctionData(wholeCardData, is22Card, cardInfo)
            wholeCardData.put("cardId", cardId)
            wholeCardData.put("protocolVersion", 1)
            wholeCardData.put("layoutProtocol", layoutObject)
            // The Bundle is filled only after every JSON put succeeds. On a JSONException the
            // method still returns a non-null Bundle, but it holds neither key.
            bundle.putString("cardId", cardId)
            bundle.putString("cardData", wholeCardData.toString())
        } catch (e2: JSONException) {
            JoviLog.errorWithThrowable(TAG, "assemble train card data fail", e2)
        }
        return bundle
    }

    /**
     * Builds the compact card's text and icon elements into "dataProtocol". Unlike the wide
     * builder it lets a JSONException reach the caller.
     */
    @Throws(JSONException::class)
    private fun assembleCard22ContentData(wholeCardData:JSONObject, cardInfo:CardInfo, trainTicket:TrainTicket, trainState:String, is22Card:Boolean) {
        val funArray = JSONArray()
        val tripCity = JSONObject()
        tripCity.put("id", "train_start_city")
        tripCity.put("type", "text")
        tripCity.put("textValue", cardInfo.startLoc)
        val trainIcon = JSONObject()
        trainIcon.put("id", "normal_train_ic")
        trainIcon.put("type", "local_icon")
        trainIcon.put("pkgname", "com.vivo.assistant")
        trainIcon.put("resPath", "ic_suggest_train_icon")
        trainIcon.put("minResPath", "ic_svg_train_min_card_icon")
        trainIcon.put("changeRadius", "true")
        val trainMainInfo = JSONObject()
        val trainHelpInfo = JSONObject()
        generateMainInfo(trainMainInfo, trainHelpInfo, trainTicket, trainState, is22Card)
        val tripTime = JSONObject()
        tripTime.put("id", "train_start_time")
        tripTime.put("type", "text")
        tripTime.put("textValue", cardInfo.startTime)
        val tripToCity = JSONObject()
        tripToCity.put("id", "train_end_time")
        tripToCity.put("type", "text")
        // With a destination known, the end time is formatted here again from the ticket rather
        // than taken from cardInfo.endTime; without one, a selection prompt string is used
        // instead.
        val endTime:String? = if (!TextUtils.isEmpty(cardInfo.endLoc)) {
            TimeUtils.getTime(trainTicket.endTime,TimeUtils.getShanghaiTimeZone())
        } else {
            mContext?.getString(R.string.select_station_maidian_str_start)
        }
        tripToCity.put("textValue", endTime)
        // A positive day offset adds a "+N" badge, for example offsetTime 1 gives "+1". It is
        // placed ahead of the other elements in the array.
        if (trainTicket.offsetTime > 0) {
            val tripHint = JSONObject()
            tripHint.put("id", "train_end_time_tomorrow")
            tripHint.put("type", "text")
            tripHint.put("textValue", "+" + trainTicket.offsetTime)
            funArray.put(tripHint)
        }

        val tripToCityHint = JSONObject()
        tripToCityHint.put("id", "train_end_city")
        tripToCityHint.put("type", "text")
        // The same train_end_city element shows either the city or the select-destination hint.
        // The compact card has no separate train_end_city_miss element.
        val endCityName:String? = if (!TextUtils.isEmpty(cardInfo.endLoc)) {
            cardInfo.endLoc
        } else {
            mContext?.getString(R.string.hint_train_select_to)
        }
        tripToCityHint.put("textValue", endCityName)

        funArray.put(trainMainInfo)
        funArray.put(trainHelpInfo)
        funArray.put(tripCity)
        funArray.put(tripTime)
        funArray.put(tripToCity)
        funArray.put(tripToCityHint)
        funArray.put(trainIcon)
        wholeCardData.put("dataProtocol", funArray)
    }

    /**
     * Wide-card counterpart of the compact builder. It adds the trip date, the start city and a
     * data-source disclaimer, and it catches every exception itself, so a failure leaves
     * "dataProtocol" unset but the caller continues.
     */
    private fun assembleCard42ContentData(wholeCardData: JSONObject, cardInfos:CardInfo, ticket:TrainTicket, trainState:String, is22Card:Boolean, offsetTime:Int) {
        try {
            val funArray = JSONArray()
            val trainIcon = JSONObject()
            trainIcon.put("id", "normal_train_ic")
            trainIcon.put("type", "local_icon")
            trainIcon.put("pkgname", "com.vivo.assistant")
            trainIcon.put("resPath", "ic_svg_train_card_icon")
            trainIcon.put("minResPath", "ic_svg_train_min_card_icon")
            trainIcon.put("changeRadius", "true")
            val trainMainInfo = JSONObject()
            val trainHelpInfo = JSONObject()
            generateMainInfo(trainMainInfo, trainHelpInfo, ticket, trainState, is22Card)
            val tripTime = JSONObject()
            tripTime.put("id", "train_start_time")
            tripTime.put("type", "text")
            tripTime.put("textValue", cardInfos.startTime)
            val dateCity = JSONObject()
            dateCity.put("id", "train_start_city")
            dateCity.put("type", "text")
            dateCity.put("textValue", cardInfos.startLoc)
            val disclaimerTextView = JSONObject()
            disclaimerTextView.put("id", "train_disclaimer")
            disclaimerTextView.put("type", "text")
            val str = getDataSource(ticket)
            JoviLog.debug(TAG, "datasource = $str")
            // sourceFilled is the JSONObject returned by put, or null when either the parsed
            // source or the context is missing, which triggers the raw-text fallback below.
            val sourceFilled = if (str != null) {
                mContext?.let { disclaimerTextView.put("textValue", String.format(it.getString(R.string.train_source), str)) }
            } else null

            // Fall back to the raw data source when it could not be formatted
            if (sourceFilled == null) {
                disclaimerTextView.put("textValue", ticket.dataSource)
            }
            val tripEndTime = JSONObject()
            tripEndTime.put("id", "train_end_time")
            tripEndTime.put("type", "text")
            // The condition is inverted compared with the compact builder, but the outcome
            // matches: empty destination means prompt text, otherwise the formatted end time.
            val endTime:String? = if (TextUtils.isEmpty(cardInfos.endLoc)) {
                mContext?.getString(R.string.select_station_maidian_str_start)
            } else {
                cardInfos.endTime
            }
            tripEndTime.put("textValue", endTime)
            if(offsetTime>0){
                val tripHint = JSONObject()
                tripHint.put("id", "train_end_time_tomorrow")
                tripHint.put("type", "text")
                tripHint.put("textValue", "+" + offsetTime)
                funArray.put(tripHint)
            }
            val textView = JSONObject()
            textView.put("id", "train_trip_date")
            textView.put("type", "text")
            textView.put("textValue", cardInfos.tripDate)
            // Exactly one of train_end_city_miss and train_end_city is emitted.
            // assembleFunctionData then hides whichever opposite element applies.
            if (TextUtils.isEmpty(cardInfos.endLoc)) {
                val hintTextView = JSONObject()
                hintTextView.put("id", "train_end_city_miss")
                hintTextView.put("type", "text")
                hintTextView.put("textValue", mContext?.getString(R.string.hint_train_select_to))
                funArray.put(hintTextView)
            } else {
                val cityTextView = JSONObject()
                cityTextView.put("id", "train_end_city")
                cityTextView.put("type", "text")
                cityTextView.put("textValue", cardInfos.endLoc)
                funArray.put(cityTextView)
            }
            funArray.put(trainIcon)
            funArray.put(trainMainInfo)
            funArray.put(trainHelpInfo)
            funArray.put(tripTime)
            funArray.put(tripEndTime)
            funArray.put(textView)
            funArray.put(dateCity)
            funArray.put(disclaimerTextView)
            wholeCardData.put("dataProtocol", funArray)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "assemble card content data error", e)
        }
    }

    /**
     * Adds two click targets, the whole card and the destination area, to "clickProtocol".
     * Exceptions are logged, not rethrown.
     */
    private fun assembleClickData(brasaVikId: Int, wholeCardData: JSONObject, cardInfo: CardInfo, cardId: String) {
        try {
            val clickProtocol = JSONArray()
            val rootView = JSONObject()
            rootView.put("id", "rootView")
            val deepLink: String
            // Without a destination the card opens the schedule view using the full card id
            // string. With one it opens the polymeric view keyed by getBrasaVikKey and the
            // destination city.
            if (TextUtils.isEmpty(cardInfo.endLoc)) {
                deepLink = "assistant://vivo.com/guide?to=scheduleall&from=suggestwidget&id=" + cardId + "&parm=TRAIN"
            } else {
                deepLink = String.format("assistant://vivo.com/guide?to=polymeric&from=suggestwidget&parm=key:%s,descity:%s&json=",
                        TrainTicketHelper.getBrasaVikKey(brasaVikId), cardInfo.endLoc)
            }
            rootView.put("jumpType", "deeplink")
            rootView.put("url", deepLink)
            clickProtocol.put(rootView)
            val clickCity = JSONObject()
            clickCity.put("id", "rl_click_to_select")
            clickCity.put("jumpType", "deeplink")
            clickCity.put("pkgName", "com.vivo.assistant")
            // The destination area links to station selection by the numeric id, for example
            // "TRAIN_42" gives id=42, only when the destination is missing; otherwise it reuses
            // the card-level link.
            if (TextUtils.isEmpty(cardInfo.endLoc)) {
                val deeplink = String.format(
                    "assistant://vivo.com/guide?to=stationselect&from=suggestwidget&id=%s&parm=TRAIN",
                    brasaVikId
                )
                clickCity.put("url", deeplink)
            } else {
                clickCity.put("url", deepLink)
            }
            clickProtocol.put(clickCity)
            wholeCardData.put("clickProtocol", clickProtocol)
        } catch (e:Exception) {
            JoviLog.errorWithThrowable(TAG, "assemble clickData error", e)
        }
    }

    /**
     * Collects view operations into "functionProtocol" in order: one hide, ten typeface settings,
     * an optional text shrink, then two gravity settings.
     */
    @Throws(JSONException::class)
    private fun assembleFunctionData(wholeCardData:JSONObject, is22Card:Boolean, cardInfo:CardInfo) {
        val funArray = JSONArray()
        // With a destination known, the missing-city hint is hidden. Without one, the day-offset
        // badge is hidden, even if a "+N" value was emitted for it.
        if (!TextUtils.isEmpty(cardInfo.endLoc)) {
            val hintTokenTextView = JSONObject()
            hintTokenTextView.put("id", "train_end_city_miss")
            hintTokenTextView.put("args", getGoneArray(hintTokenTextView))
            funArray.put(hintTokenTextView)
        } else {
            val tripPromptView = JSONObject()
            tripPromptView.put("id", "train_end_time_tomorrow")
            tripPromptView.put("args", getGoneArray(tripPromptView))
            funArray.put(tripPromptView)
        }
        // Ids absent from the chosen layout still receive typeface operations, such as
        // train_disclaimer on the compact card, because the list is shared by both sizes.
        MixTextViewUtils.addTypefaceOp(funArray, "train_main_info", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(funArray, "train_help_info", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(funArray, "train_start_time", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(funArray, "train_start_city", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(funArray, "train_trip_date", "sans-serif")
        MixTextViewUtils.addTypefaceOp(funArray, "train_end_time", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(funArray, "train_end_time_tomorrow", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(funArray, "train_end_city", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(funArray, "train_disclaimer", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(funArray, "train_end_city_miss", "sans-serif-semibold")
        val textPaint = TextPaint()
        // The paint is sized from 20 via TypedValue.applyDimension on the system display metrics,
        // not the context's, then used only for measuring.
        textPaint.textSize = TypedValue.applyDimension(1, 20f, Resources.getSystem().displayMetrics)
        // If either city fails to fit on one line within 80 dp, both city views drop to size 16
        // together, so the two labels always keep matching sizes.
        if (!TextEllipsizer.fitsOnOneLine(cardInfo.startLoc, DisplayUtils2.dpToPx(mContext, 80f), textPaint) || !TextEllipsizer.fitsOnOneLine(cardInfo.endLoc, DisplayUtils2.dpToPx(mContext, 80f), textPaint)) {
            funArray.put(MixTextViewUtils.buildTextSizeOp("train_start_city", 16))
            funArray.put(MixTextViewUtils.buildTextSizeOp("train_end_city", 16))
        }
        val tripPromptView = JSONObject()
        tripPromptView.put("id", "train_end_time")
        setTextEnd(funArray, tripPromptView)
        val hintTokenTextView = JSONObject()
        hintTokenTextView.put("id", "train_end_time_tomorrow")
        setTextEnd(funArray, hintTokenTextView)
        wholeCardData.put("functionProtocol", funArray)
    }

    /**
     * Fills the headline and secondary line from the ticket status. The two objects are passed in
     * empty and get their id and type last, after the text values.
     */
    @Throws(JSONException::class)
    private fun generateMainInfo(trainMainInfo: JSONObject, trainHelpInfo: JSONObject, ticket: TrainTicket, trainState: String, is22Card:Boolean) {
        // A non-numeric or null-safe-parsed bad status falls back to 0, so "abc" shows the
        // issued-ticket text; a numeric status outside the listed cases leaves the headline null.
        val state = trainState.toIntOrNull() ?: 0
        // State 14 splits on travelStatus 9. State 15 appends the seat only on the wide card.
        // State 16 shows the gate, or the select-destination hint when no gate is set, inside the
        // broadcast-gate format, but the compact card shows the pending-travel text instead.
        val str = when (state) {
            0 -> mContext?.getString(R.string.train_status_success_ticket_issued)
            4 -> mContext?.getString(R.string.net_flight_status_arrive)
            12 -> mContext?.getString(R.string.train_travel_status_stop)
            15 -> if (!is22Card && !TextUtils.isEmpty(ticket.seatNumber)) {
                mContext?.getString(R.string.notranslate_train_running) + " | " + ticket.seatNumber
            } else {
                mContext?.getString(R.string.notranslate_train_running)
            }
            14 -> if (ticket.travelStatus == 9) {
                mContext?.getString(R.string.train_later)
            } else {
                mContext?.getString(R.string.train_pending_travel)
            }
            16 -> if (is22Card) {
                mContext?.getString(R.string.train_pending_travel)
            } else {
                mContext?.let {
                    val location:String? = if (!TextUtils.isEmpty(ticket.gate)) {
                        ticket.gate
                    } else {
                        it.getString(R.string.hint_train_select_to)
                    }
                    String.format(it.getString(R.string.train_broadcast_wicket), location)
                }
            }
            else -> null
        }
        trainMainInfo.put("textValue", str)
        if (!is22Card) {
            // Only the gate status shows the seat next to the trip number; unknown states leave it unset
            val tripNum: String? = when (state) {
                16 -> if (TextUtils.isEmpty(ticket.seatNumber)) {
                    ticket.tripNumber
                } else {
                    "${ticket.tripNumber} | ${ticket.seatNumber}"
                }
                0, 4, 12, 14, 15 -> ticket.tripNumber
                else -> null
            }
            // 22不设置
            trainHelpInfo.put("textValue", tripNum)
        }
        // The compact card ignores the status for its second line: trip number plus trip date, for
        // example "G1 | date", or only the trip number when no date is stored.
        if(is22Card){
            val secondInfo:String?=if(!TextUtils.isEmpty(ticket.trip_date)) {
                "${ticket.tripNumber} | ${ticket.trip_date}"
            }else{ticket.tripNumber}
            trainHelpInfo.put("textValue", secondInfo)
        }
        trainMainInfo.put("id", "train_main_info")
        trainMainInfo.put("type", "text")
        trainHelpInfo.put("id", "train_help_info")
        trainHelpInfo.put("type", "text")
    }

    /**
     * Cuts the first part before a full-width comma and drops its first four characters. For
     * example "ABCDxyz，rest" gives "xyz". Any failure, such as a first part shorter than four
     * characters, is logged and yields null, which triggers the raw fallback.
     */
    private fun getDataSource(ticket: TrainTicket): String? {
        try {
            val strs = ticket.dataSource.split("，")
            return strs[0].substring(4, strs[0].length)
        } catch (e: Exception) {
            JoviLog.error(TAG, "getDataSource e = $e")
            return null
        }
    }

    /**
     * Mutates target by setting its "function" to setVisibility and returns the argument array
     * with the integer 8. It returns null only if building the JSON throws.
     */
    private fun getGoneArray(target: JSONObject): JSONArray? {
        try {
            target.put("function", "setVisibility")
            val args = JSONArray()
            val hintArgs = JSONObject()
            hintArgs.put("primitive", "java.lang.Integer")
            hintArgs.put("value", 8)
            args.put(hintArgs)
            return args
        } catch (e:Exception) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e)
            return null
        }
    }

    /**
     * Compares the aieId against a fixed id string; a null-safe TextUtils.equals means a
     * non-matching or empty id simply reads as false.
     */
    private fun isTemp22(size:String):Boolean {
        return TextUtils.equals(size, "100109")
    }

    private fun isTemp42(size:String):Boolean {
        return TextUtils.equals(size, "100110")
    }

    /**
     * Mutates the given object into a setLayoutGravity call with the integer 8388613 and appends
     * it to funArray, so the caller only needs to supply the id.
     */
    @Throws(JSONException::class)
    private fun setTextEnd(funArray:JSONArray, jsonObject:JSONObject) {
        jsonObject.put("function", "setLayoutGravity")
        val setArray = JSONArray()
        val gravityArgs = JSONObject()
        gravityArgs.put("primitive", "java.lang.Integer")
        gravityArgs.put("value", 8388613)
        setArray.put(gravityArgs)
        jsonObject.put("args", setArray)
        funArray.put(jsonObject)
    }

    companion object {
        /**
         * Log tag shared by every JoviLog call in the class.
         */
        const val TAG:String="TrainNormalTemplate"
    }

}
