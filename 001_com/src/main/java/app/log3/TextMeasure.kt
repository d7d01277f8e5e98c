package app.log3

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext

object TextMeasure {
    
    fun getAppContext10(): Context {
        // Every dp conversion below depends on this service lookup.
        return SdkServiceRegistry.getService(ISdkContext::class.java).appContext
    }
    
    const val ELLIPSIS = "…"
    
    /**
     * Convert dp to px
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, getAppContext10().resources.displayMetrics
        )
    }
    
    /**
     * Calculate and ellipsize text
     *
     * @param text Original text
     * @param maxWidthDp Maximum width in dp
     * @param textSizeDp Text size in dp
     * @return Ellipsized text if necessary, original text otherwise
     */
    fun ellipsize(text: String, maxWidthDp: Float, textSizeDp: Float): String {
        // Empty text is returned at once, so no paint or display metrics are needed.
        if (text.isEmpty()) return text
        
        val widthPx = dpToPx(maxWidthDp)
        val textSizePx = dpToPx(textSizeDp)
        
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = textSizePx
        }
        
        val ellipsisWidth = paint.measureText(ELLIPSIS)
        val textWidth = paint.measureText(text)
        
        if (textWidth <= widthPx) {
            return text
        }
        
        var result = text
        // The ellipsis width is reserved up front, so a width of 100px with a 12px ellipsis leaves
        // 88px for the text.
        val availableWidth = widthPx - ellipsisWidth
        
        while (paint.measureText(result) > availableWidth && result.isNotEmpty()) {
            // Each pass removes one trailing character and measures the whole string again.
            result = result.substring(0, result.length - 1)
        }
        
        // If not a single character fits beside the ellipsis, only the ellipsis is returned.
        return if (result.isEmpty()) {
            // If text is too long even alone, just show ellipsis
            TextUtils.concat("", ELLIPSIS).toString()
        } else {
            TextUtils.concat(result, ELLIPSIS).toString()
        }
    }
    
    /**
     * Check if text fits in a single line
     * 
     * @param text Text content
     * @param width Width in pixels
     * @param textSize Text size in dp
     * @return true if text fits in a single line, false otherwise
     */
    fun fitsSingleLine(text: String?, width: Int, textSize: Float): Boolean {
        // Null or empty text always counts as fitting.
        if (text == null || text.isEmpty()) return true
        
        val paint = TextPaint().apply {
            // Unlike ellipsize, this converts with the system display metrics, not the app
            // context's. The width argument is already in pixels.
            this.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                textSize,
                Resources.getSystem().displayMetrics
            )
        }
        
        val layout = StaticLayout.Builder.obtain(
            text, 0, text.length, paint, width
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
            
        return layout.lineCount == 1
    }
}
