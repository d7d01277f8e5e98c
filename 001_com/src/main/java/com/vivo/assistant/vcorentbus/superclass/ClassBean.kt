/*
 * Holds one lesson entry in a day's course list: date, start and end times as Long values,
 * teacher, place, stage, line colour, link and reminder settings.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

/**
 * Only index is var, so it can be reassigned after construction, and changing it also changes
 * equals and hashCode.
 */
@Keep
data class ClassBean(val date: String,      // 日期
                     val isInferTime: Int,   //课程表时间段推断
                     val classEndTime: Long,    // 上课结束时间
                     val eachClassReminderTime: Int, //特定课程提醒时间
                     val stage: String,    // 课程段
                     val teacherName: String,      // 老师姓名
                     val deeplink: String,           // 跳转链接
                     val className: String,       // 课程名称
                     val classStartTime: Long,  // 课程开始时间
                     val lineColor: String,   // 课程线颜色
                     val position: String,   // 上课地点
                     var index:Int)  // 次序
