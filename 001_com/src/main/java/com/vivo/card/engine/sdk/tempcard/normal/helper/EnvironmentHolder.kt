package com.vivo.card.engine.sdk.tempcard.normal.helper

import environment.EnvironmentConfig2

object EnvironmentHolder {
    var environmentConfig: EnvironmentConfig2? = null
        set(value) {
            field = value
        }

    /**
     * These defaults apply only when the config or its Bundle is absent. A missing key in a
     * present Bundle reads as false or 0.
     */
    val radius: Float
        get() = environmentConfig?.radius ?:0f
    val isVibrancyEnabled: Boolean
        get() = environmentConfig?.isSupportMin ?:true
    val isUseVibrancyEffect: Boolean
        get() = environmentConfig?.vibrancyEffectBundle?.getBoolean(
            "isUseVibrancyEffect"
        ) ?: true
    val contentType: Int
        get() = environmentConfig?.vibrancyEffectBundle?.getInt(
            "contentType"
        ) ?: 1

}
