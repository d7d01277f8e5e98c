/*
 * Holds one app's name with its mutable total use time and launch count.
 */
package appusage

import kotlin.jvm.JvmField

data class AppUsageInfo (
    val appName: String, // 应用名称
    @JvmField
    var useTime: Long, // 累计使用时长
    @JvmField
    var useCount: Int // 启动次数
    )
