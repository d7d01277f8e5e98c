/*
 * Serializable record holding one ticketed project's display data and sale start time; @Keep
 * protects it from shrinking.
 */
package com.vivo.assistant.performance.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GrabTicketsBean(
    val id: Long,
    var poster: String,
    var artistAvatar: String,
    var projectName: String?,
    val projectDesc: String?,
    val startSellTime: Long,
    val logo: String?,
    val routerUrl: String?,
    val scene: String?,
    var localDrawable: String?,
    val accountState:Int,
    var source: String = ""
): Serializable
