/*
 * Finds the first run of digits in a string and returns its bounds as a TextBounds, shifted inward
 * or outward by one at each side.
 */
package app.text

import org.brivirel.card.sdk.utils.LogUtils
import textlayout.TextBounds
import java.util.regex.Pattern

object UiStyleUtil {
    fun findDigitRange(str: String?): TextBounds {
        try {
            if (!str.isNullOrEmpty()) {
                // 正则表达式模式，用于匹配数字
                val pattern = Pattern.compile("\\d+")
                val matcher = pattern.matcher(str)
                if (matcher.find()) {
                    // Start moves one character left unless it is already 0, and end moves one
                    // back when the run reaches the string's end. For example, "ab12cd" matches
                    // 2..4 and returns (1, 4), while "12" matches 0..2 and returns (0, 1).
                    var start = matcher.start()
                    var end = matcher.end()
                    if (start > 0) {
                        start--
                    }
                    if (end >= str.length) {
                        end--
                    }
                    return TextBounds(start, end)
                }
            }
        } catch (e: Throwable) {
            LogUtils.e("UiStyleUtil", "error is ", e)
        }
        // Null, empty or digit-free input, or any caught error, yields (0, 0).
        return TextBounds(0, 0)
    }
}
