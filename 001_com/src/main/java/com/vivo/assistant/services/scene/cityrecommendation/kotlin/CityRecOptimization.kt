/*
 * Decides when to show and remove the city recommendation card for the current city. On a city
 * change, createCityRecCardThroughAlarm records the city, removes any card and schedules a create
 * alarm two hours later. It also saves a pending card state. When that alarm result arrives,
 * createCityRecCard reads the per-city stay records from the DAO and shows the card only if the
 * yearly, monthly and workday/free-day gates allow it. Removal alarms fall 24 hours after
 * creation. After a restart, initLocationCityCard restores both alarms from the CityRecModule
 * SharedPreferences file.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

import android.text.TextUtils
import app.log3.JoviLog
import app.log3.TimeUtils
import app.service2.SdkServiceRegistry
import app.calendar2.CalendarUtil
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.services.scene.cityrecommendation.CityRecDataUtil
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean.CityRecOptimizeBean
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao.CityRecDaoImpl
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao.ICityRecDao
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince
import com.vivo.assistant.services.scene.cityrecommendation.location.CityRecLocationNotifier
import com.vivo.assistant.services.scene.cityrecommendation.model.CityCardState
import org.json.JSONObject

/**
 * The city held in mCityAndProvince is compared against stored state and DAO records.
 * createCityRecCardThroughAlarm and realCreateCityRecCard do nothing when it is null.
 */
class CityRecOptimization constructor(private val mCityAndProvince: CityAndProvince?) : ICityRecCardController,
        OnAlarmClockResultCallBack {

    companion object {
        /**
         * Appended to the current month number, so month 3 gives "3#1". A stayNumInMonth equal to
         * that string blocks the card for this month.
         */
        const val SUFFIX = "#1"
        /**
         * realCreateCityRecCard returns only when the yearly count is greater than this, so a
         * count of exactly 5 still passes.
         */
        const val CREATE_CARD_TOTAL_NUM_IN_SAME_CITY = 5//一年同一地点,最多显示5次卡片
        const val TAG = "CityRecOptimization-CityModule"
    }

    init {
        // Registers this instance with CityRecBroadCastReceiver as its OnAlarmClockResultCallBack.
        // Alarm results then drive createCityRecCard and cancelCityRecCard.
        CityRecBroadCastReceiver.setOnAlarmClockResultCallBack(this)
    }


    /**
     * 初始化位置卡片显示情况
     */
    private fun initShow() {
        // Reshows a card only when the stored city_init_info entry names the current, non-empty
        // city and its createTime lies within 24 hours of now. The removal alarm is then set to
        // createTime plus 24 hours, so the card expires at its original time and not a full day
        // after the restart.
        JoviLog.debug(TAG, "initCancelClock")
        val dataString = getDefSharedPrefValue(
            "CityRecModule",
            getAssistantContext(),
            "city_init_info",
            ""
        ) as? String
        if (!dataString.isNullOrEmpty()) {
            val jsonObject = JSONObject(dataString)
            try {
                val city = jsonObject.getString("city")
                // getInt throws when "click" is missing or not numeric, so such an entry falls
                // into the catch and no card is shown.
                jsonObject.getInt("click")
                val createTime = jsonObject.getLong("createTime")
                when {
                    TextUtils.equals(city, mCityAndProvince?.getmCity()) && !TextUtils.isEmpty(city) -> {
                        //判断创建时间是否在24小时内,是则重新展示卡片并重设取消闹钟
                        val diffTime = Math.abs(createTime - System.currentTimeMillis())
                        // abs means a createTime in the future also counts. Example: a card
                        // created 10 h ago gives diffTime 36,000,000, which is under 86,400,000
                        // (24 h), so the card is reshown and removal is set 14 h from now.
                        if (diffTime < 86400000L) {
                            JoviLog.debug(TAG, "initLocationCityCard, in 24h， remain: ${86400000L - diffTime}")
                            CityRecLocationNotifier.locationCardCreate(mCityAndProvince, true)
                            val timeTools= CityRecAlarmClockUtils()
                            // Cancelling before setting leaves only the new expiry pending for
                            // this action and code 0.
                            timeTools.cancelCityRecAlarmClock(
                                "city_rec_optimize_cancel_card_action",
                                0
                            )
                            timeTools.setCityRecAlarmClock(
                                "city_rec_optimize_cancel_card_action",
                                0,
                                createTime + 86400000L
                            )
                        } else {
                            JoviLog.debug(TAG, "initLocationCityCard after 24h")
                        }
                    }
                }
            } catch (e: Exception) {
                JoviLog.debug(TAG, e.message)
            }
        } else {
            JoviLog.debug(TAG, "init data is null, return")
        }
    }

    /**
     *  根据系统时间和数据状态来显示位置卡片
     */
    private fun initShowClock() {
        // Restores the delayed create saved by createCityRecCardThroughAlarm. It acts only on a
        // state for the current city with a nonzero showTime and cardState 1. If showTime has
        // passed, the card is created at once; otherwise the create alarm is re-armed for
        // showTime.
        JoviLog.debug(TAG, "initShowClock")
        val cardState=CityRecDataUtil.getCardStateFromSp()
        if (cardState == null) {
            JoviLog.debug(TAG, "initShowClock CityCardState data is null, return")
            return
        }
        //只有同一个城市才可以展示
        if (TextUtils.equals(cardState.cityName,mCityAndProvince?.getmCity())) {
            //与钟表的时间一致时才展示:时间是否到,卡片数据状态
            when {
                cardState.showTime == 0L -> {
                    JoviLog.debug(TAG, "initShowClock show time invalid, return")
                }
                //1: 等待展示
                cardState.cardState!=1 -> {
                    JoviLog.debug(TAG, "initShowClock card state ${cardState.cardState}, return")
                }
                else -> {
                    if (System.currentTimeMillis() > cardState.showTime) {
                        JoviLog.debug(TAG, "initShowClock ready to show card now")
                        createCityRecCard()
                    } else {
                        val timeTools =CityRecAlarmClockUtils()
                        timeTools.cancelCityRecAlarmClock(
                            "city_rec_optimize_create_card_action",
                            0
                        )
                        JoviLog.debug(TAG, "initShowClock reset city alarm clock")
                        timeTools.setCityRecAlarmClock(
                            "city_rec_optimize_create_card_action",
                            0,
                            cardState.showTime
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据显示位置卡片辅助条件
     * 1.周一到周五停留城市的次数
     * 2.周末,节假日,休息日,停留城市的次数
     */
    private fun isAuxiliaryCondition(cityRecOptimizeBean: CityRecOptimizeBean): Boolean {
        // True when both the workday and free-day stay counts are below 3. When the workday count
        // is 3 or more and the free-day count is below 3, the result is whatever
        // CalendarUtil.isFreeDayMillis returns for now. A free-day count of 3 or more always gives
        // false. Examples: work 2, free 2 gives true; work 4, free 1 uses the calendar check; work
        // 1, free 3 gives false.
        JoviLog.debug(TAG, "isAuxiliaryCondition")
        val condition: Boolean
        condition = cityRecOptimizeBean.stayNumInWorkDay < 3 &&
                cityRecOptimizeBean.stayNumInFreeDay < 3
        var condition2 = false
        if (cityRecOptimizeBean.stayNumInWorkDay >= 3 &&
            cityRecOptimizeBean.stayNumInFreeDay < 3
        ) {//当天不是休息日才可以显示卡片
            // isFreeDayMillis holds on working days (CalendarUtil.isFreeDay)
            condition2 = CalendarUtil.isFreeDayMillis(System.currentTimeMillis())
        }
        return condition || condition2
    }

    /**
     *  获取城市信息,准备创建
     *  1. 本年1-5次，本月0次
     */
    private fun realCreateCityRecCard(cityRecOptimizeBean: CityRecOptimizeBean) {
        // The gates run in order: a null city returns, a yearly count above 5 returns, and a month
        // marker equal to the current month plus SUFFIX returns. isAuxiliaryCondition must then
        // hold before the card is shown with the flag false.
        JoviLog.debug(TAG,"realCreateCityRecCard")
        if (mCityAndProvince != null) {
            mCityAndProvince.getmCity() ?: return
            JoviLog.debug(TAG, "info is ${cityRecOptimizeBean.toString()}")
            //本年1-5次,大于5次就不再展示气泡卡片.
            var condition1 = false
            // Example: stayTotalCountInYear 5 continues, while 6 returns.
            if (cityRecOptimizeBean.stayTotalCountInYear> CREATE_CARD_TOTAL_NUM_IN_SAME_CITY) {
                condition1 = true
            }
            if (condition1) {
                return
            }
            JoviLog.debug(
                TAG,
                "this year in this city has create card less than $CREATE_CARD_TOTAL_NUM_IN_SAME_CITY times"
            )
            //本月为0次
            var condition2 = false
            // Example: if getCurrentMonth returns 2, month is 3 and the marker compared is "3#1".
            val month = getCurrentMonth(TimeUtils.getShanghaiTimeZone().id) + 1
            if (TextUtils.equals(month.toString() + SUFFIX, cityRecOptimizeBean.stayNumInMonth)) {
                condition2 = true
            }
            if (condition2) {
                return
            }
            JoviLog.debug(
                TAG,
                "this month:" + month + " in this city has create card 0 times"
            )
            val condition =
                isAuxiliaryCondition(cityRecOptimizeBean)
            if (!condition) {
                return
            }
            JoviLog.debug(
                TAG,
                "realCreateCityRecCard stayCity:" + cityRecOptimizeBean.cityName
            )
            CityRecLocationNotifier.locationCardCreate(mCityAndProvince, false)
        }
    }

    /**
     * 一天后取消卡片:先取消闹钟后添加
     */
    override fun cancelCityCardThroughAlarm() {
        // Cancels any earlier removal alarm for this action and code 0, then schedules one
        // 86,400,000 ms (24 h) from now. initShow re-arms this same action.
        val timeTools = CityRecAlarmClockUtils()
        timeTools.cancelCityRecAlarmClock(
            "city_rec_optimize_cancel_card_action",
            0
        )
        timeTools.setCityRecAlarmClock(
            "city_rec_optimize_cancel_card_action",
            0,
            System.currentTimeMillis() + 86400000L
        )
    }

    /**
     * 取消卡片
     */
    override fun cancelCityRecCard() {
        JoviLog.debug(TAG, "cancelCityRecCard")
        CityRecLocationNotifier.deleteLocationCard()
    }
    /**
     * 创建卡片
     */
    override fun createCityRecCard() {
        // Reached when the create alarm result arrives, or from initShowClock once showTime has
        // passed. The card state is refreshed to 2 before the city check, so it changes even when
        // no city is known.
        JoviLog.debug(TAG, "createCityRecCard")
        //首先数据状态刷新
        CityRecDataUtil.refreshCardState(2)
        val it = mCityAndProvince?.getmCity()
        if (it != null) {
            val city: ICityRecDao = CityRecDaoImpl()
            // The DAO lookups and updates run inside the task handed to IThread.postSingleTask,
            // not inline in this method.
            SdkServiceRegistry.getService(IThread::class.java).postSingleTask(Runnable {
                val mapOfCityName=city.findCityNamesAndID()
                JoviLog.debug(TAG, "val:" + mapOfCityName.isNotEmptyAndContainValue(it) + "   it:" + it)
                val value = mapOfCityName.isNotEmptyAndContainValue(it)
                // The city already has stay records: yearly counters are reset on a year change,
                // then the first matching record is evaluated.
                if (value) {
                    //当前城市一直有停留
                    JoviLog.debug(
                        TAG,
                        "The current city has value"
                    )
                    //年份变化时: 本年某一个城市显示的总城市次数置为0 //本月停留城市次数置为空
                    val lastYear = getDefSharedPrefValue(
                        "CityRecModule",
                        getAssistantContext(),
                        "city_rec_optimize_year_sp",
                        2020
                    ) as Int
                    val currentYear = getCurrentYear(TimeUtils.getShanghaiTimeZone().id)
                    // On a year change, the yearly total becomes 0 and the month marker becomes
                    // "", so the yearly and monthly gates pass again. The current year is then
                    // saved, so the reset runs once per year. When no year is stored, the default
                    // 2020 is compared.
                    val condition = lastYear != currentYear
                    if (condition) {
                        JoviLog.debug(
                            TAG,
                            "lastYear:" + lastYear + "  currentYear:" + currentYear
                        )
                        city.updateTotalNumInYearByCityNameAndId(
                            mapOfCityName.getKey(it),
                            it,
                            0
                        )
                        city.updateNumInMonthByCityNameAndId(
                            mapOfCityName.getKey(it),
                            it,
                            ""
                        )
                        putDefSharedPrefValue(
                            "CityRecModule",
                            getAssistantContext(),
                            "city_rec_optimize_year_sp",
                            currentYear
                        )
                    }
                    val cityRecOptimizeBeans =
                        city.findInfoByCityNameAndId(mapOfCityName.getKey(it), it)
                    var cityRecOptimizeBean: CityRecOptimizeBean? = null
                    // Only the first record is used. An empty list leaves the bean null, and no
                    // card is created.
                    val condition1 = cityRecOptimizeBeans.isNotEmpty()
                    if (condition1) {
                        JoviLog.debug(
                            TAG,
                            "cityRecOptimizeBeans's size is ${cityRecOptimizeBeans.size}"
                        )
                        cityRecOptimizeBean = cityRecOptimizeBeans[0]
                    }

                    //创建
                    cityRecOptimizeBean?.run {
                        realCreateCityRecCard(this)
                    }
                } else {
                    //第一次到当前城市
                    val lastCityName = getDefSharedPrefValue(
                        "CityRecModule",
                        getAssistantContext(),
                        "city_rec_last_city_sp",
                        ""
                    ) as? String
                    JoviLog.debug(
                        TAG,
                        "The current city has never been:lastCity:$lastCityName,it:$it"
                    )
                    // A city with no stay record shows the card only when it equals the last city
                    // saved by createCityRecCardThroughAlarm. That is, the user is still in the
                    // city recorded at the change.
                    val cityName = TextUtils.equals(lastCityName, it)
                    if (cityName) {
                        CityRecLocationNotifier.locationCardCreate(mCityAndProvince, false)
                    } else {
                        JoviLog.debug(TAG, "the people don't stay same city")
                    }
                }
            })
        }

    }

    /**
     *  城市变化时,两小时后创建卡片
     */
    override fun createCityRecCardThroughAlarm() {
        // Returning when the city equals the stored last city stops repeated reports of the same
        // city from restarting the two-hour delay. The new city is saved before scheduling, which
        // lets the no-record branch of createCityRecCard match later.
        if (mCityAndProvince!=null){
            val lastCityName = getDefSharedPrefValue(
                "CityRecModule",
                getAssistantContext(),
                "city_rec_last_city_sp",
                ""
            ) as? String
            JoviLog.debug(
                TAG,
                "lastCity:$lastCityName  currentCity:"+mCityAndProvince.getmCity()
            )
            //保证是同一个城市就不能再执行
            if (TextUtils.equals(mCityAndProvince.getmCity(), lastCityName)){
                return
            }
            //保存当前城市名
            putDefSharedPrefValue(
                "CityRecModule", getAssistantContext(),
                "city_rec_last_city_sp", mCityAndProvince.getmCity())

            // Drops any pending create alarm and the current card before arming the new delay, so
            // only the newest city's card can appear.
            val alarmClockUtils = CityRecAlarmClockUtils()
            alarmClockUtils.cancelCityRecAlarmClock("city_rec_optimize_create_card_action", 0)
            cancelCityRecCard()
            // 7,200,000 ms is 2 hours.
            val timeToShow=   System.currentTimeMillis() + 7200000//加两个小时后再显示
            alarmClockUtils.setCityRecAlarmClock(
                "city_rec_optimize_create_card_action", 0, timeToShow
            )
            // cardState 1 with this showTime is the pending state that initShowClock acts on after
            // a restart.
            val cityState=CityCardState(mCityAndProvince.getmCity(),
                1, timeToShow)
            val stateString = GsonTool.toJson(cityState)
            JoviLog.debug(TAG, "restore stateString: $cityState")
            putDefSharedPrefValue(
                "CityRecModule", getAssistantContext(),
                "city_state_info", stateString!!
            )
        }
    }

    /**
     * 初始化卡片,首次进入,是否展示，是否到时间
     */
    override fun initLocationCityCard() {
        // initShow handles a card already shown within the last 24 hours; initShowClock handles a
        // card still waiting for its show time.
        JoviLog.debug(TAG,"initLocationCityCard")
        //是否展示位置卡片以及位置卡片是否到了展示时间点
        initShow()
        initShowClock()
    }


}
