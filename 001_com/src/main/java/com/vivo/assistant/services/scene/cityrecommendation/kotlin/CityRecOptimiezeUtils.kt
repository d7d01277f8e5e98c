/*
 * Top-level helpers for the city recommendation code: the assistant application context and
 * content resolver from the SDK service registry, the current year and month for a time zone,
 * lookups of a map by value, timestamp formatting, and Boolean branch helpers.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

import android.content.ContentResolver
import android.content.Context
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

fun getAssistantContext(): Context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext

fun getCityRecContextResolver(): ContentResolver = getAssistantContext().contentResolver

fun getCurrentYear(timezoneId: String): Int {
    val currentCalendar = GregorianCalendar(TimeZone.getTimeZone(timezoneId))
    // A date in the BC era returns 0 instead of the era-relative year.
    return if (currentCalendar.get(GregorianCalendar.ERA) == GregorianCalendar.BC) {
        0
    } else {
        currentCalendar.get(Calendar.YEAR)
    }
}

/**
 * Calendar.MONTH is zero-based, so January gives 0 and December gives 11.
 */
fun getCurrentMonth(timezoneId: String) : Int = GregorianCalendar(TimeZone.getTimeZone(timezoneId)).get(GregorianCalendar.MONTH)

//判断非空且包含该值
fun Map<Int, String>.isNotEmptyAndContainValue(value:String): Boolean = (!this.isNullOrEmpty()) && containsValue(value)

//判断键值
fun Map<Int, String>.getKey(value: String):Int = if(this.isNotEmptyAndContainValue(value)) asSequence().filter { it.value == value }.firstOrNull { it.value == value }?.key
    ?:-1 else -1


/**
 * Uses the device's default time zone; for example, 0 in a UTC+8 zone formats as "1970-01-01
 * 08:00:00".
 */
fun getDayAndHourTimeString(milSecond: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    return sdf.format(Date(milSecond))
}

/**
 * Runs the block only when the receiver is false, then returns NotDoElse; otherwise returns DoElse
 * without running it.
 */
inline fun Boolean.falseLet(falseBlock: (Boolean) -> Unit): Else {
    if (!this) {
        falseBlock(this)
        return NotDoElse(this)
    }
    return DoElse(this)
}

/**
 * Mirror of falseLet: the block runs only for true, for example in the alarm cancel path.
 */
inline fun Boolean.trueLet(trueBlock: (Boolean) -> Unit): Else {
    if (this) {
        trueBlock(this)
        return NotDoElse(this)
    }
    return DoElse(this)
}
