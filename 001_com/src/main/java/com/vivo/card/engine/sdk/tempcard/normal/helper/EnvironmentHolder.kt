/*
 * Holds one shared, replaceable environment config and derives display settings from it. Each
 * setting falls back to a default while no config is set.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import environment.EnvironmentConfig

object EnvironmentHolder {
    /**
     * Exposes the same object to Java callers as a static field.
     */
    @JvmField
    val instance: EnvironmentHolder = this

    var environmentConfig: EnvironmentConfig? = null
        set(value) {
            field = value
        }

    val radius: Float
        get() = environmentConfig?.radius ?:0f
    /**
     * isVibrancyEnabled, vibrancyEnabled, sIsSupportBlur and isVibrancyEnabled() all read the same
     * isSupportMin value, which is true when no config is set.
     */
    val isVibrancyEnabled: Boolean
        @JvmName("vibrancyEnabledValue")
        get() = environmentConfig?.isSupportMin ?:true
    val vibrancyEnabled: Boolean
        get() = isVibrancyEnabled
    val sIsSupportBlur: Boolean
        get() = isVibrancyEnabled

    fun isVibrancyEnabled(): Boolean = isVibrancyEnabled
    /**
     * The default true applies only when the config or its bundle is null. If a bundle is present
     * but lacks the key, Bundle.getBoolean gives false, and getInt below likewise gives 0.
     */
    val isUseVibrancyEffect: Boolean
        get() = environmentConfig?.vibrancyEffectBundle?.getBoolean(
            "isUseVibrancyEffect"
        ) ?: true
    val contentType: Int
        get() = environmentConfig?.vibrancyEffectBundle?.getInt(
            "contentType"
        ) ?: 1

}
