/*
 * Finds the clickable span under the finger when a touch goes down and remembers it. The span's
 * onClick runs only if the finger lifts over that same span. Every event of a gesture that started
 * on a span is consumed here. Gestures that start elsewhere go to the normal TextView handling.
 */
package com.torviria.widget.privacycompliance;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view whose clickable spans (links in a privacy or agreement text) take taps, while the
 * rest of the text stays plain: a tap outside every span goes on to the view as usual.
 */
public class ClickableSpanTextView extends TextView {

    private ClickableSpan pressedSpan;

    public ClickableSpanTextView(Context context) {
        this(context, null);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(Color.TRANSPARENT);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Converts touch coordinates into text-layout coordinates by removing the total padding
        // and adding the scroll offset.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // A tap in the empty space past a line's text returns no span. Without this check,
        // getOffsetForHorizontal would pick the nearest character, and a link at the line's end
        // would catch it.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // The empty range finds every span covering that character; when spans overlap, the first
        // one returned wins.
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, so the moves and the release that follow come
                // back to this view.
                pressedSpan = spanAt(event);
                if (pressedSpan != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null) {
                    ClickableSpan span = spanAt(event);
                    // Pressing a link, dragging off it and releasing does nothing.
                    if (span == pressedSpan) {
                        span.onClick(this);
                    }
                    pressedSpan = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressedSpan != null) {
                    pressedSpan = null;
                    return true;
                }
                break;
            default:
                // Moves during a span press are consumed and never reach the TextView.
                if (pressedSpan != null) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
