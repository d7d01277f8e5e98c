/*
 * Describes one week of timetable data: that week's courses, plus school, semester, login and
 * support flags, and extra information.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

@Keep
data class Content(val lastDayOfWeek: Int,   // 周末那天
                   val extras: Extras,   // 附加信息
                   val semester: Int,   // 学期
                   val courseInfoList: List<CourseInfo>,    // 当周课程
                   val loginStatus: Int,    // 登录状态
                   val schoolName: Int,  // 学校
                   val isImpCourse: Int,
                   val isSupEduSys: Int)   // 教务系统支持标志
