package com.vivo.assistant.datachannel.switchstate

import androidx.annotation.Keep

/**
 * desc   :  钉钉出差打卡记录bean
 */
@Keep
class DingtalkSettingInfoData {
    /**
     * The switch, clock-in, clock-out and reminder flags all start at 1, so a new instance is
     * fully enabled.
     */
    var switchStatus = 1 //钉钉打卡状态，0关闭，1打开
    /************设置打卡范围start */
    var locationName: String = "" //位置名称
    /**
     * Both coordinates default to 0.0, which is itself a real location.
     */
    var longitude = 0.00  //经度
    var latitude = 0.00  //纬度

    /**
     * 打卡范围 米
     */
    var radius = 0 //范围

    /************设置打卡范围end */

    /************设置上下班打卡时间start */
    /**
     * 上班打卡时间
     *
     * 0:不打卡 1：打卡
     */
    var clockInSelected = 1 //上班打卡
    var clockIn = "" //上班打卡时间

    /**
     * 下班打卡时间
     *
     * 0：不打卡 1：打卡
     */
    var clockOutSelected = 1 //下班打卡
    var clockOut = "" //下班打卡时间

    /************设置上下班打卡时间end */

    //提醒类型 0-不提醒 1-提醒
    var remindType = 1

    //提醒时间
    var remindTime: String = ""
    var remindTimeDes: String = ""

    //跳过节假日
    var skipHolidays = false

    //上班时间戳
    var clockInTimeStamp: Long = 0

    //下班时间戳
    var clockOutTimeStamp: Long = 0

    //设置的每周的时间点
    var setWeekTime: Long = 0
}
