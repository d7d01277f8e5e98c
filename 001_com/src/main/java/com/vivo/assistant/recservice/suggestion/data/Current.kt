/*
 * Holds one snapshot of current weather readings (condition, temperatures, humidity, pressure, UV,
 * visibility, wind, and link URLs for several of them) as an immutable data class with generated
 * equality and copy.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Current(
    val background: Int, //背景图
    val condition: String, //定性文字的描述，如晴，多云，雨等
    val conditionCode: String,
    val feelTempUrl : String,//体感温度的跳转url
    val humidity: Int,//湿度
    val humidityUrl : String,//湿度跳转url
    val icon: Int,//天气图标
    val localTime: String,
    val mobileLink: String,
    val newBg: Int,
    val newIcon: Int,
    val newVisibility: String,
    val pressure: Int,
    val pressureTendency: String,
    val pressureUrl : String,//气压url
    val realfeel: Int,//体感温度
    val temp: Int,//实时温度
    val uvIndex: Int,
    val uvIndexLevel: Int,
    val uvIndexUrl : String,
    val visibility: String,
    val visibilityUrl : String,
    val windDegrees: Int,
    val windDirCode: Int,
    val windPower: Int,
    val windUrl : String
)
