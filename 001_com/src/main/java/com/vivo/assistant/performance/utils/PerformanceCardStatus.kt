/*
 * Defines the card status codes as Int constants under a source-retained IntDef, so lint can check
 * that annotated Int values come from this set; isNormal tests for the normal state.
 */
package com.vivo.assistant.performance.utils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [
    PerformanceCardStatus.NORMAL,
    PerformanceCardStatus.LOGOUT_CANCELED,
    PerformanceCardStatus.PUSH_REMOVED,
    PerformanceCardStatus.USER_REMOVED,
    PerformanceCardStatus.CANCELED,
    PerformanceCardStatus.PACKAGE_REMOVE,
])
annotation class PerformanceCardStatus {

    companion object {
        // 卡片状态：正常态
        const val NORMAL = 0
        // 卡片状态：注销移除
        const val LOGOUT_CANCELED = 1
        // 卡片状态：推送移除
        const val PUSH_REMOVED = 2
        // 卡片状态：用户手动移除
        const val USER_REMOVED = 3
        // 卡片状态：手动取消
        const val CANCELED = 4
        // 卡片状态：包名卸载移除
        const val PACKAGE_REMOVE = 5

        /**
         * True only for NORMAL (0); every removal or cancel code, and any other Int, gives false.
         */
        fun isNormal(@PerformanceCardStatus status: Int) = status == NORMAL
    }
}
