/*
 * Describes an entry by id, package, service checks and a minimum widget version.
 */
package com.vivo.assistant.datachannel.suggestion

import androidx.annotation.Keep

@Keep
data class LvData(
    val lvId: String?,
    val pkg: String?,
    val isUseSkill: Boolean,
    val checkServiceId: String?,
    val checkOperationId: String?,
    val minSupportVersion: Int,
    val serviceNameResourcesId: Int // 服务名id
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var serviceName = ""
    fun isNeedCheckWidgetVersion(): Boolean {
        // 小于1表示不需要校验小组件版本
        return minSupportVersion >= 1
    }
}
