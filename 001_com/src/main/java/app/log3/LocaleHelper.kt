package app.log3

import android.content.Context
import java.util.Locale

/**
 * Helper class for locale detection
 */
object LocaleHelper {

    /**
     * Get the current locale code
     * @param context The context to use for getting the locale
     * @return The language code (EN, CN, TW, HK, HANT, CN_OTHER or OTHER)
     */
    fun getLanguageCode(context: Context): String {
        val locale = getLocale(context)
        val language = locale.language
        val country = locale.country
        val script = locale.script

        // Order matters here: zh with country CN or script Hans maps to CN before the Traditional
        // checks, so zh-Hans-TW gives CN.
        return when {
            language == "en" -> "EN"
            language == "zh" && (country == "CN" || script == "Hans") -> "CN"
            language == "zh" -> {
                // 区分繁体中文地区
                when {
                    country == "TW" -> "TW"
                    country == "HK" -> "HK"
                    script == "Hant" -> "HANT" // 通用繁体脚本
                    else -> "CN_OTHER" // 其他中文区域
                }
            }
            else -> "OTHER" // 其他语言区域
        }
    }

    /**
     * Get the first configured Locale from the context, or the default Locale if none is set
     */
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        // Without any configured locales, the JVM default locale is used instead.
        return if (!locales.isEmpty()) {
            locales[0]
        } else {
            Locale.getDefault()
        }
    }
}
