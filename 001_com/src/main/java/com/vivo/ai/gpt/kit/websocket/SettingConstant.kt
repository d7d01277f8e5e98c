package com.vivo.ai.gpt.kit.websocket

/**
 * Package names and keys used to read the settings switches and the manifest meta-data that
 * decides whether those switches are hidden.
 */
object SettingConstant {
    /**
     * setting开关的相关包名和key
     */
    const val PKG_GPTAGENT="com.vivo.ai.gptagent"
    const val PKG_AIE="com.vivo.aiengine"
    /**
     * SETTING 开关的表中，快捷指令在 PKG_GPTAGENT 对应的key
     */
    const val GPTAGENT_SETTINGS_SWITCH_KEY="setupwizard_gptagent_status"
    /**
     * 快捷指令在 PKG_GPTAGENT 的manifest 中，用来表示快捷指令 setting开关是否隐藏的 meta-data key
     */
    const val GPTAGENT_META_SWITCH_SUPPORT="com.vivo.ai.gptagent.support.privacy.notice"
    /**
     * 智能引擎在 PKG_AIE 的manifest 中，用来表示智能引擎 setting开关是否隐藏的 meta-data key
     */
    const val AIE_META_SWITCH_SUPPORT="com.vivo.aiengine.support.switch.gptagent"
}
