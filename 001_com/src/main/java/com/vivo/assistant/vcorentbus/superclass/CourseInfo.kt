/*
 * Groups the lessons of one day, placed by week number and day of week, with a link pair and
 * reminder time.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

/**
 * classSize is a separate value and is not computed from classBeanList.
 */
@Keep
data class CourseInfo(val classSize: Int,  // 当天的课程数
                      val dayOfWeek: Int,    // 该课为一周的第几天
                      val deeplinkPair: DeeplinkPair,  // 跳转链接
                      val weekNo: Int,     // 周次
                      val reminderTime: String,
                      val classBeanList: List<ClassBean>) // 课程列表
