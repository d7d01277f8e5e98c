/*
 * Builds the JSON payload for a train-ticket suggestion card and returns it in a Bundle.
 * wrapperSuggestionTemp finds the ticket whose recognizeId equals the card id, formats its times
 * in the Shanghai zone into a CardInfo, and classifies it with getTicketCardStatus. It then picks
 * the 22 or 42 layout from the aieId and fills the content, click and function sections of one
 * JSONObject. mContext is set at the start of wrapperSuggestionTemp and read by the helpers, so
 * the helpers only see a context after that call has begun.
 */
package com.vivo.assistant.train.suggestion

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.donate.AbstractTemplate
import com.vivo.assistant.datachannel.donate.LvExecuteResult
import com.vivo.assistant.recservice.inflater.VCardInflater
import com.vivo.assistant.train.R

import logging.AssistantLog
import app.log3.DisplayUtils2
import app.log3.MixTextViewUtils
import app.log3.TextEllipsizer
import app.log3.TimeUtils

import app.railway.controller.RailwayController
import app.service2.SdkServiceRegistry
import com.vivo.assistant.ui.utils.NightModeUtils as NightModeUtils2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TrainCrgecentlTemplate : AbstractTemplate() {

    /**
     * Replaced on every wrapperSuggestionTemp call and shared by all the helpers; because it is
     * nullable, the string lookups through mContext?. yield null text rather than throwing.
     */
    private var mContext: Context? = null
    companion object {
        const val TAG = "TrainCrgecentlTemplate"
    }

    /**
     * Returns null after recording 660 for an empty cardId, or 662 when there are no tickets or
     * none matches. Otherwise it always returns a Bundle, which holds cardId and cardData only if
     * assembly reached the final puts without a JSONException.
     */
    fun wrapperSuggestionTemp(context: Context?, aieId: String, skillParams: String?, cardId: String, executeResult: LvExecuteResult): Bundle? {
        // A null caller context falls back to the application context from the SDK service
        // registry.
        mContext = context ?: SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        AssistantLog.debug(TAG, "wrapperTrainTemp :skillParams:$skillParams")
        if (TextUtils.isEmpty(cardId)) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp getCardId is null")
            executeResult.update(660, "train id is empty")
            return null
        }
        val list  = RailwayController.getInstance(mContext).queryAllDatas()
        if (list == null || list.isEmpty()){
            AssistantLog.debug(TAG, "getRailwayBean railwayBeans is empty")
            executeResult.update(662, "trainBeans is null or empty")
            return null
        }
        // find returns the first ticket whose recognizeId equals cardId, so later duplicates are
        // ignored.
        var  trainTicket = list.find { TextUtils.equals(it.recognizeId, cardId) };
        if(trainTicket == null){
            executeResult.update(662, "train ticket is null")
            return null
        }
        AssistantLog.debug(TAG, "wrapperTrainTemp trainTicket：$trainTicket")
        val cardInfo = CardInfo()
        // All times are formatted in the Shanghai time zone whatever the device zone is. startTime
        // is an hour:minute string, which getOffsetTime parses later.
        cardInfo.startTime = TimeUtils.formatHourMinute(trainTicket.departureTime, TimeUtils.getShanghaiTimeZone())
        cardInfo.tripDate = TimeUtils.formatMonthDayPattern(trainTicket.departureTime, TimeUtils.getShanghaiTimeZone())
        cardInfo.endTime = TimeUtils.formatHourMinute(trainTicket.arrivalTime, TimeUtils.getShanghaiTimeZone())
        // Example: start 22:30 and hours 5 give (22+5)/24 = 1, so an endTime of 03:30 becomes
        // "03:30+1".
        var offsetTime = getOffsetTime(cardInfo, trainTicket)
        if (offsetTime > 0) {
            cardInfo.endTime += "+$offsetTime"
        }
        cardInfo.startLoc = trainTicket.departureStationName
        cardInfo.endLoc = trainTicket.arrivalStationName
        // The status depends on the current clock, so the same ticket produces a different card as
        // time passes.
        val ticketCardStatus = getTicketCardStatus(trainTicket.departureTime, trainTicket.arrivalTime, trainTicket)
        // Only aieId "100109" selects the 22 layout; every other value, including "100110", gets
        // the 42 layout.
        val is22Card = isTemp22(aieId)
        val layout: JSONObject?
        if (is22Card) {
            //22卡片
            layout = VCardInflater.parseLayout(mContext, R.layout.widget_suggest_normal_22card)
        } else {
            //42卡片
            layout = VCardInflater.parseLayout(mContext, R.layout.widget_suggest_normal_42card)
        }
        val wholeCardData = JSONObject()
        val bundle = Bundle()
        try {
            // The content builders run before assembleClickData and assembleFunctionData; each
            // builder writes its own top-level key into wholeCardData.
            if (is22Card) {
                //22卡片
                assembleCard22ContentData(wholeCardData, cardInfo, trainTicket, ticketCardStatus, is22Card)
            } else {
                //42卡片
                assembleCard42ContentData(wholeCardData, cardInfo, trainTicket, ticketCardStatus, is22Card)
            }
            // assembleClickData catches its own exceptions, so a failure there leaves out
            // clickProtocol but still returns a card.
            assembleClickData(wholeCardData, trainTicket, cardInfo, cardId)
            assembleFunctionData(wholeCardData, is22Card, cardInfo)
            wholeCardData.put("cardId", cardId)
            wholeCardData.put("protocolVersion", 1)
            wholeCardData.put("layoutProtocol", layout)
            bundle.putString("cardId", cardId)
            bundle.putString("cardData", wholeCardData.toString())
        } catch (e: JSONException) {
            AssistantLog.errorWithThrowable(TAG, "assemble train card data fail", e)
        }
        return bundle
    }

    /**
     * The root click opens the schedule guide keyed by cardId when there is no destination.
     * Otherwise it opens the jump page keyed by recognizeId, which equals cardId because of the
     * lookup in wrapperSuggestionTemp.
     */
    private fun assembleClickData(wholeCardData: JSONObject, trainTicket: CrgecentTrainBean, cardInfo: CardInfo, cardId: String) {
        try {
            //-------------------------------clickData 卡片点击
            val clickDatas = JSONArray()
            val root = JSONObject()
            root.put("id", "rootView")
            val  deeplinkUrl :String
            if(TextUtils.isEmpty(cardInfo.endLoc)){
                deeplinkUrl = "assistant://assistant.example/guide?to=scheduleall&from=suggestwidget&id=$cardId&parm=TRAIN"
            }else{
                //按车次信息跳转
                deeplinkUrl = String.format("assistant://com.vivo.assistant/guide?&to=JUMP_CRGECENT&id=%s",trainTicket.recognizeId)
            }
            root.put("jumpType", "deeplink")
            root.put("url", deeplinkUrl)
            clickDatas.put(root)
            // A second click target on the disclaimer text always opens the same guide page,
            // whatever the ticket is.
            val subRoot = JSONObject()
            subRoot.put("id", "train_disclaimer") //点击免责声明
            subRoot.put("jumpType", "deeplink")
            subRoot.put("pkgName", "com.vivo.assistant")
            subRoot.put("url", "assistant://assistant.example/guide?to=gtofflinejumph5&from=suggestwidget")
            clickDatas.put(subRoot)
            wholeCardData.put("clickProtocol", clickDatas)
        } catch (e1: Exception) {
            AssistantLog.errorWithThrowable(TAG, "assemble clickData error", e1)
        }
    }

    /**
     * Collects view operations: it hides the missing-destination icon, sets typefaces for each
     * text view, and shrinks the station names when they overflow. It has no try/catch, so a
     * JSONException reaches the catch in wrapperSuggestionTemp.
     */
    private fun assembleFunctionData(wholeCardData: JSONObject, is22Card: Boolean, cardInfo: CardInfo) {
        val functionArr = JSONArray()
        //有终点时隐藏终点缺失图标
        if (!TextUtils.isEmpty(cardInfo.endLoc)) {
            // The 42 layout shows train_end_city_miss only when endLoc is empty, so when a
            // destination exists the icon is set to GONE.
            val endCityMissArg = JSONObject()
            endCityMissArg.put("id", "train_end_city_miss")
            // getGoneArray also writes "function": "setVisibility" into endCityMissArg, so the
            // entry becomes id, function and args.
            endCityMissArg.put("args", getGoneArray(endCityMissArg))
            functionArr.put(endCityMissArg)
        }
        MixTextViewUtils.addTypefaceOp(functionArr, "train_main_info", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_help_info", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_start_time", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_start_city", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_trip_date", "sans-serif")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_end_time", "sans-serif-medium")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_end_city", "sans-serif-semibold")
        MixTextViewUtils.addTypefaceOp(functionArr, "train_disclaimer", "sans-serif-medium")
        val paint = TextPaint()
        // Text is measured at 20dp, converted with the system display metrics; despite its name,
        // sp holds a pixel value.
        val textSize = 20f // unit dp
        val scaledDensity = Resources.getSystem().displayMetrics
        val sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, scaledDensity)
        paint.textSize = sp
        val smartTextUtils = TextEllipsizer
        // Each station name must fit on one line within 80dp.
        val maxWidth = DisplayUtils2.dp2px(mContext, 80f)
        val startLocLen = smartTextUtils.fitsOnOneLine(cardInfo.startLoc, maxWidth, paint)
        val endLocLen = smartTextUtils.fitsOnOneLine(cardInfo.endLoc, maxWidth, paint)
        // If either name overflows, both are set to size 16, so the start and end names keep the
        // same size.
        if (!startLocLen || !endLocLen) {
            //站名超出一行时缩小字号
            functionArr.put(MixTextViewUtils.buildTextSizeOp("train_start_city", 16))
            functionArr.put(MixTextViewUtils.buildTextSizeOp("train_end_city", 16))
        }
        wholeCardData.put("functionProtocol", functionArr)
    }

    /**
     * Builds dataProtocol for the 42 layout. When endLoc is empty, the end time shows a prompt
     * string and the end-city slot shows a night-mode-aware local icon instead of text. Any
     * exception is logged and dataProtocol is left out.
     */
    private fun assembleCard42ContentData(wholeCardData: JSONObject, cardInfos: CardInfo
                                          , ticket: CrgecentTrainBean,
                                          trainState: String, is22Card: Boolean) {
        try {
            //-------------------------------dataProtocol
            val dataProtocols = JSONArray()
            //车次图标
            val iconData = JSONObject()
            iconData.put("id", "normal_train_ic")
            iconData.put("type", "local_icon")
            iconData.put("pkgname", "com.vivo.assistant")
            iconData.put("resPath", "ic_svg_train_card_icon")
            iconData.put("minResPath", "ic_svg_train_min_card_icon")
            iconData.put("changeRadius", "true")
            //车次状态，/直连信息
            val trainMainInfo = JSONObject()
            val trainHelpInfo = JSONObject()
            generateMainInfo(trainMainInfo, trainHelpInfo, ticket, trainState, is22Card)
            //出发时间
            val startTime = JSONObject()
            startTime.put("id", "train_start_time")
            startTime.put("type", "text")
            startTime.put("textValue", cardInfos.startTime)
            //出发地 内容
            val startCity = JSONObject()
            startCity.put("id", "train_start_city")
            startCity.put("type", "text")
            startCity.put("textValue", cardInfos.startLoc)
            //免责声明
            val disClam = JSONObject()
            disClam.put("id", "train_disclaimer") //免责声明
            disClam.put("type", "text")
            disClam.put("textValue", mContext?.getString(R.string.railway_suspended_card_banner_content))
            //目的地时间
            val endTime = JSONObject()
            endTime.put("id", "train_end_time")
            endTime.put("type", "text")
            // With no destination, the arrival time slot shows a prompt string instead of the
            // time.
            endTime.put("textValue", if(TextUtils.isEmpty(cardInfos.endLoc)) (mContext?.getString(R.string.select_station_maidian_str_start))
                    else cardInfos.endTime)
            //出发日期
            val tripDate = JSONObject()
            tripDate.put("id", "train_trip_date")
            tripDate.put("type", "text")
            tripDate.put("textValue", cardInfos.tripDate)
            //目的地内容
            if (TextUtils.isEmpty(cardInfos.endLoc)) {
                //没有终点时显示终点缺失图标
                val endCity = JSONObject()
                endCity.put("id", "train_end_city_miss") //localtype
                endCity.put("type", "local_icon")
                endCity.put("pkgname", "com.vivo.assistant")
                //区分夜间模式图标
                if (!NightModeUtils2.isNightMode(mContext)) {
                    endCity.put("resPath", "ic_v_widget_train_checkout_miss")
                } else {
                    endCity.put("resPath", "ic_v_widget_train_checkout_miss_night")
                }
                dataProtocols.put(endCity)
            } else {
                //终点名字的 id type text
                val endCity = JSONObject()
                endCity.put("id", "train_end_city")
                endCity.put("type", "text")
                endCity.put("textValue", cardInfos.endLoc)
                dataProtocols.put(endCity)
            }
            // The end-city entry is added before the shared entries because it is built inside the
            // branch.
            dataProtocols.put(iconData)
            dataProtocols.put(trainMainInfo)
            dataProtocols.put(trainHelpInfo)
            dataProtocols.put(startTime)
            dataProtocols.put(endTime)
            dataProtocols.put(tripDate)
            dataProtocols.put(startCity)
            dataProtocols.put(disClam)
            wholeCardData.put("dataProtocol", dataProtocols)
        } catch (e: Exception) {
            AssistantLog.errorWithThrowable(TAG, "assemble card content data error", e)
        }
    }

    /**
     * Builds dataProtocol for the 22 layout. It uses a different main icon and shows no disclaimer
     * or trip date. Without a try/catch, a JSONException propagates to wrapperSuggestionTemp.
     */
    private fun assembleCard22ContentData(wholeCardData: JSONObject, cardInfo: CardInfo,
                                          ticket: CrgecentTrainBean, trainState: String, is22Card: Boolean) {
        //-------------------------------dataProtocol
        val dataProtocols = JSONArray()
        //出发地的内容
        val startCity = JSONObject()
        startCity.put("id", "train_start_city")
        startCity.put("type", "text")
        startCity.put("textValue", cardInfo.startLoc)
        //车次图标
        val iconData = JSONObject()
        iconData.put("id", "normal_train_ic")
        iconData.put("type", "local_icon")
        iconData.put("pkgname", "com.vivo.assistant")
        iconData.put("resPath", "ic_suggest_train_icon")
        iconData.put("minResPath", "ic_svg_train_min_card_icon")
        iconData.put("changeRadius", "true")
        //车次状态，/直连信息
        val trainMainInfo = JSONObject()
        val trainHelpInfo = JSONObject()
        generateMainInfo(trainMainInfo, trainHelpInfo, ticket, trainState, is22Card)
        //出发时间
        val startTime = JSONObject()
        startTime.put("id", "train_start_time")
        startTime.put("type", "text")
        startTime.put("textValue", cardInfo.startTime)
        //目的地时间
        val endTime = JSONObject()
        endTime.put("id", "train_end_time")
        endTime.put("type", "text")
        // Reformats arrivalTime instead of using cardInfo.endTime, which may already carry the
        // "+n" suffix. Here the day offset gets its own view.
        endTime.put("textValue", TimeUtils.formatHourMinute(ticket.arrivalTime, TimeUtils.getShanghaiTimeZone()))
        // Example: offTime 1 adds a train_end_time_tomorrow entry with text "+1"; when offTime is
        // 0 the entry is left out.
        val offTime = getOffsetTime(cardInfo, ticket)
        if (offTime > 0) {
            //补充到达的时间，tomorrow day
            val endTimeTomorrow = JSONObject()
            endTimeTomorrow.put("id", "train_end_time_tomorrow")
            endTimeTomorrow.put("type", "text")
            endTimeTomorrow.put("textValue", "+$offTime")
            dataProtocols.put(endTimeTomorrow)
        }
        //目的地内容
        val endCity = JSONObject()
        endCity.put("id", "train_end_city")
        endCity.put("type", "text")
        endCity.put("textValue", cardInfo.endLoc)
        dataProtocols.put(trainMainInfo)
        dataProtocols.put(trainHelpInfo)
        dataProtocols.put(startCity)
        dataProtocols.put(startTime)
        dataProtocols.put(endTime)
        dataProtocols.put(endCity)
        dataProtocols.put(iconData)
        wholeCardData.put("dataProtocol", dataProtocols)
    }


    /**
     * Fill main and help info of the card by train state.
     */
    private fun generateMainInfo(trainMainInfo: JSONObject, trainHelpInfo: JSONObject, ticket: CrgecentTrainBean, trainState: String, is22Card: Boolean) {
        // Each state sets the main text, and on the 42 card the help text as well. An unmatched
        // state, such as "" from an invalid departure time, sets no textValue, but both entries
        // still get id and type below.
        if ("train_ticket_status_buy_new_ticket" == trainState) {
                trainMainInfo.put("textValue", mContext?.getString(R.string.train_status_success_ticket_issued))
            if (!is22Card) {
                trainHelpInfo.put("textValue", ticket.trainNumber)
            }
        } else if ("train_ticket_status_stop" == trainState) {
                trainMainInfo.put("textValue", mContext?.getString(R.string.train_travel_status_stop))
            if (!is22Card) {
                trainHelpInfo.put("textValue", ticket.trainNumber)
            }
        } else if ("train_ticket_status_wait_check" == trainState) {
            val checkStatusStr: String?
            checkStatusStr = if (ticket.realArrivalTimeStamp > ticket.arrivalTime) {
                    mContext?.getString(R.string.train_later)
            } else {
                    mContext?.getString(R.string.train_pending_travel)
            }
            trainMainInfo.put("textValue", checkStatusStr)
            if (!is22Card) {
                trainHelpInfo.put("textValue", ticket.trainNumber)
            }
        } else if ("train_ticket_status_go_to_park" == trainState) {
            //去乘车
            if (!is22Card) {
                // On the 42 card the help line is the train number, with " | " and the seat number
                // appended when a seat is known.
                trainHelpInfo.put("textValue", (if (TextUtils.isEmpty(ticket.seatNumber)) ticket.trainNumber else ticket.trainNumber + " | " + ticket.seatNumber))
                // The main text is set only when mContext is non-null; otherwise the go-to-park
                // main entry has no textValue.
                mContext?.let { context ->
                    val wicketStr: String = context.getString(R.string.train_broadcast_wicket)
                    // An empty checkPoint is replaced by a hint string before being formatted into
                    // the wicket template.
                    val wicket = String.format(wicketStr, if (TextUtils.isEmpty(ticket.checkPoint)) context.getString(R.string.hint_train_select_to) else ticket.checkPoint)
                    trainMainInfo.put("textValue", wicket)
                }
            } else {
                trainMainInfo.put("textValue", mContext?.getString(R.string.train_pending_travel))
            }
        } else if ("train_ticket_status_traveling" == trainState) {
            //运行中
            if (!is22Card) {
                trainHelpInfo.put("textValue", ticket.trainNumber)
                trainMainInfo.put("textValue", if (TextUtils.isEmpty(ticket.seatNumber)) mContext?.getString(R.string.notranslate_train_running) else "${mContext?.getString(R.string.notranslate_train_running)} | ${ticket.seatNumber}")
            } else {
                trainMainInfo.put("textValue", mContext?.getString(R.string.notranslate_train_running))
            }
        } else if ("train_ticket_status_arrived" == trainState) {
            //已到达
            trainMainInfo.put("textValue", mContext?.getString(R.string.net_flight_status_arrive))
            if (!is22Card) {
                trainHelpInfo.put("textValue", ticket.trainNumber)
            }
        }
        // On the 22 card this runs after every branch and overwrites any help text with the train
        // number, plus " | " and trainDate when present.
        if (is22Card) {
            //辅助信息：车次 | 日期
            trainHelpInfo.put("textValue", if (TextUtils.isEmpty(ticket.trainDate)) ticket.trainNumber else ticket.trainNumber + " | " + ticket.trainDate)
        }
        //车次状态
        trainMainInfo.put("id", "train_main_info")
        trainMainInfo.put("type", "text")
        //直连信息
        trainHelpInfo.put("id", "train_help_info")
        trainHelpInfo.put("type", "text")
    }

    /**
     * Returns the argument list for setVisibility: one boxed Integer holding View.GONE. It also
     * mutates trainEndArg by adding the function name, and returns null if a put fails.
     */
    private fun getGoneArray(trainEndArg: JSONObject): JSONArray? {
        try {
            trainEndArg.put("function", "setVisibility")
            val trainStartTimeGoneArg = JSONArray()
            val goneNumArg = JSONObject()
            goneNumArg.put("primitive", "java.lang.Integer")
            goneNumArg.put("value", View.GONE)
            trainStartTimeGoneArg.put(goneNumArg)
            return trainStartTimeGoneArg
        } catch (e: Exception) {
            AssistantLog.errorWithThrowable(TAG, "assemble function data error", e)
            return null
        }
    }

    /**
     * 获取不同状态的车票对应的卡片状态值
     */
    fun getTicketCardStatus(departureTime: Long, arriveTime: Long, ticket: CrgecentTrainBean): String {
        // The checks run in a fixed order. "train_ticket_status_stop" wins whenever the status
        // equals the literal stopped text, even if the times are invalid. A departure time of 0 or
        // less returns "". A nonzero arrival that has passed returns
        // "train_ticket_status_arrived".
        val currentTimeMillis = System.currentTimeMillis()
        val  oldStatus = ticket.status
        val  timeInterval = departureTime - currentTimeMillis
        if(oldStatus == "停运") {
            return "train_ticket_status_stop"
        }
        if(departureTime <= 0L){
            AssistantLog.warn(TAG, "getTicketOrTrainStatus departureTime is not valid")
            return ""
        }
        if (currentTimeMillis >= arriveTime && arriveTime != 0L) {
            return "train_ticket_status_arrived"
        }
        // Example: departure 5 hours away gives an interval of 18,000,000 ms, inside [10,800,000,
        // 86,400,000], so the status is "train_ticket_status_wait_check". Exactly 3 hours also
        // matches wait_check because that branch is tested first. More than 24 hours away falls to
        // buy_new_ticket.
        if (currentTimeMillis >= departureTime) {
            //运行中
            return "train_ticket_status_traveling"
        } else if (timeInterval <= 24 * 3600 * 1000 && timeInterval >= 3 * 3600 * 1000) {
            //出发前3到24小时，待乘车
            return "train_ticket_status_wait_check"
        } else if (timeInterval <= 3 * 3600 * 1000) {
            //出发前3小时以内，去乘车
            return "train_ticket_status_go_to_park"
        } else {
            return "train_ticket_status_buy_new_ticket"
        }
    }

    /**
     * wrapperSuggestionTemp relies on this check alone to choose between the two layouts.
     */
    private fun isTemp22(templateInfo: String): Boolean {
        return TextUtils.equals(templateInfo, "100109")
    }

    /**
     * Matches the 42 template id "100110".
     */
    private fun isTemp42(templateInfo: String): Boolean {
        return TextUtils.equals(templateInfo, "100110")
    }

    /**
     * Counts how many midnights the trip crosses: the start hour plus trainTicket.hours, divided
     * by 24 and truncated. Example: a 13:15 start with 11 hours gives 24/24 = 1. Minutes are not
     * counted, and any parse failure, such as an empty startTime, yields 0.
     */
    private fun getOffsetTime(cardInfo: CardInfo, trainTicket: CrgecentTrainBean): Int {
        try {
            //取出 13:15 取:前面
            val startHour = cardInfo.startTime.split(":")[0].toInt().toFloat()
            val hours = trainTicket.hours.toFloat()
            return ((startHour + hours) / 24).toInt()
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Holds the display strings for one card. Fields default to "", so the isEmpty checks on
     * endLoc treat an unset destination as missing.
     */
    inner class CardInfo {
        var startTime: String = ""
        var tripDate: String = ""
        var endTime: String = ""
        var startLoc: String  = ""
        var endLoc: String =""
    }
}
