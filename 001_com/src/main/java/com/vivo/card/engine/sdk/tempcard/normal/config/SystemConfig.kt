/*
 * Carries rounded-corner size and wallpaper grey value, defaulting to 0 and -1.
 */
package com.vivo.card.engine.sdk.tempcard.normal.config

import androidx.annotation.Keep

@Keep
data class SystemConfig constructor(
    val systemRoundedCorners: Float = 0.0f, //系统圆角
    val wallpaperGreyValue: Int = -1, //壁纸灰度
)
