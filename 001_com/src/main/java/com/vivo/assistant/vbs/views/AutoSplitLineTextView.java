/*
 * Wraps its text one character at a time, putting a line break wherever the next character would
 * overflow the padded width, so lines break mid-word rather than at spaces. onDraw reruns the wrap
 * only when the width or the text has changed. It stores the wrapped result, so the setText this
 * causes does not trigger another wrap.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitLineTextView extends AppCompatTextView {
    private String lastText;
    private int lastWidth = -1;

    public AutoSplitLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSplitLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String wrapText(AutoSplitLineTextView tv) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // Existing line breaks are always dropped, so even text that fits comes back without them.
        text = text.replaceAll("\n", "");
        if (paint.measureText(text) > width) {
            StringBuilder builder = new StringBuilder();
            float startX = 0;
            for (int i = 0; i < text.length(); i++) {
                String temp = String.valueOf(text.charAt(i));
                float charWidth = paint.measureText(temp);
                startX += charWidth;
                // a character wider than a whole line still goes on its own line
                if (startX <= width || startX == charWidth) {
                    builder.append(text.charAt(i));
                } else {
                    builder.append("\n");
                    startX = 0;
                    // Example with a 100 px width and 30 px characters: 30, 60 and 90 fit, and the
                    // fourth reaches 120. A break is added, the running width resets, and i -= 1
                    // retries that character at the start of the new line.
                    i -= 1;
                }
            }
            return builder.toString();
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lastWidth != getWidth() || !TextUtils.equals(lastText, getText().toString())) {
            lastText = wrapText(this);
            setText(lastText);
            lastWidth = getWidth();
        }
        super.onDraw(canvas);
    }
}
