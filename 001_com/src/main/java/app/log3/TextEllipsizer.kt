package app.log3

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * 文本省略号处理器
 * 用于处理文本在指定宽度内的省略显示
 */
object TextEllipsizer {
    
    /**
     * 检查文本是否能在一行内显示
     * @param text 要检查的文本
     * @param width 显示宽度
     * @param paint 文本画笔
     * @return 如果文本能在一行内显示返回true，否则返回false
     */
    fun fitsOnOneLine(text: String, width: Int, paint: TextPaint): Boolean {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        
        return layout.lineCount == 1
    }
    
    /**
     * 截断文本并添加省略号
     * @param text 原始文本
     * @param width 显示宽度
     * @param position 省略号后保留的末尾字符数
     * @param paint 文本画笔
     * @return 截断后的文本
     */
    fun truncateWithEllipsis(text: String, width: Int, position: Int, paint: TextPaint): String {
        // A position of zero or less, or past the end, returns the text unchanged.
        if (position <= 0 || position > text.length) {
            return text
        }
        
        val ellipsis = "···"
        val keepLength = text.length - position
        // For a 10-character text with position 3, keepLength is 7 and the last 3 characters
        // follow the ellipsis.
        val suffix = ellipsis + text.substring(keepLength)
        
        // 原文本能在一行内显示时直接使用
        var result = if (fitsOnOneLine(text, width, paint)) {
            text
        } else {
            text.substring(0, keepLength) + suffix
        }
        
        // 逐步减少保留的前缀字符数，直到能在一行内显示
        var currentLength = keepLength - 1
        // The prefix drops one character per pass and never goes below one character, so the
        // result can still be too wide.
        while (currentLength > 0 && !fitsOnOneLine(result, width, paint)) {
            result = text.substring(0, currentLength) + suffix
            currentLength--
        }
        
        return result
    }
}
