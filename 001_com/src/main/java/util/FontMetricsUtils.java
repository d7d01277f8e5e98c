package util;

import android.graphics.Paint;
import android.graphics.Rect;

/** Line metrics of spans that draw their text with an icon beside it. */
public final class FontMetricsUtils {
    private FontMetricsUtils() {
    }

    /**
     * Metrics of the paint's font, widened to hold the text's glyph bounds, written into fm (the
     * metrics a span reports from getSize) when given. The result is returned for the caller to keep.
     */
    public static Paint.FontMetricsInt measureFontMetrics(Paint paint, Paint.FontMetricsInt fm, CharSequence text,
            Paint.FontMetricsInt previous) {
        Paint.FontMetricsInt metrics = previous != null ? previous : new Paint.FontMetricsInt();
        paint.getFontMetricsInt(metrics);
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            String s = text.toString();
            paint.getTextBounds(s, 0, s.length(), bounds);
            metrics.top = Math.min(metrics.top, bounds.top);
            metrics.ascent = Math.min(metrics.ascent, bounds.top);
            metrics.bottom = Math.max(metrics.bottom, bounds.bottom);
            metrics.descent = Math.max(metrics.descent, bounds.bottom);
        }
        if (fm != null) {
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
            fm.leading = metrics.leading;
        }
        return metrics;
    }
}
