/*
 * Picks a background, foreground or main color for UI elements: the theme icon color masked by
 * alphaColor when theme color adaptation is active, otherwise the caller's default.
 */
package com.vivo.assistant.recservice.suggestion.utils

import com.vivo.framework.themeicon.ThemeIconManager

 fun getUiStyleBackColor(defaultColor: Int, alphaColor: Int): Int {
    val colorAdaptMode = ThemeIconManager.getInstance().iconColorMode
    // colorMode 不是 -1 且不是 0 时使用主题图标颜色
    if ( colorAdaptMode != -1 && colorAdaptMode != 0) {
        // The mask is a bitwise AND, e.g. theme color 0xFF336699 with alphaColor 0x80FFFFFF gives
        // 0x80336699.
        return ThemeIconManager.getInstance().iconBackColor and alphaColor
    }
    return defaultColor
}
 fun getUiStyleForeColor(defaultColor: Int, alphaColor: Int): Int {
    val colorAdaptMode = ThemeIconManager.getInstance().iconColorMode
    // colorMode 不是 -1 且不是 0 时使用主题图标颜色
    if ( colorAdaptMode != -1 && colorAdaptMode != 0) {
        return ThemeIconManager.getInstance().iconForeColor and alphaColor
    }
    return defaultColor
}
 fun getUiStyleMainColor(defaultColor: Int, alphaColor: Int): Int {
    val colorAdaptMode = ThemeIconManager.getInstance().iconColorMode
    // colorMode 不是 -1 且不是 0 时使用主题图标颜色
    if ( colorAdaptMode != -1 && colorAdaptMode != 0) {
        return ThemeIconManager.getInstance().iconMainColor and alphaColor
    }
    return defaultColor
}
