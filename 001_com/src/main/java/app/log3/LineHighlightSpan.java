/*
 * Paints a solid colour band behind each line it spans, reaching past the line by a top and a
 * bottom padding.
 */
package app.log3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class LineHighlightSpan implements LineBackgroundSpan {
    public int bottomPadding;
    public int color;
    public int topPadding;

    /**
     * A padding argument of 0 keeps the default, 5 for top and 15 for bottom, so zero padding
     * cannot be set.
     */
    public LineHighlightSpan(int color, int topPadding, int bottomPadding) {
        this.topPadding = 5;
        this.bottomPadding = 15;
        this.color = color;
        if (topPadding != 0) {
            this.topPadding = topPadding;
        }
        if (bottomPadding != 0) {
            this.bottomPadding = bottomPadding;
        }
    }

    /**
     * The band runs from x 0 to right, and from baseline minus topPadding to bottom plus
     * bottomPadding. The paint's colour is restored afterwards, so text drawn with it keeps its
     * own colour.
     */
    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        int color = paint.getColor();
        paint.setColor(this.color);
        canvas.drawRect(0.0f, baseline - this.topPadding, right, bottom + this.bottomPadding, paint);
        paint.setColor(color);
    }
}
