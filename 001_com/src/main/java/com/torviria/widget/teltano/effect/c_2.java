package com.torviria.widget.teltano.effect;

import android.text.Spannable;
import android.widget.TextView;

/**
 * The per-character color effect with short names: a(range) adds a range, b(text, progress)
 * updates, c(text) removes all spans, d() the last end, e() whether idle, i(start) the first valid
 * position.
 */
public class c_2 extends HorizontalPerTextColorEffect {

    public c_2(TextView view, long duration, boolean rtl) {
        super(view, duration, rtl);
    }

    public void a(int[] range) {
        addTask(range);
    }

    public void b(Spannable spanned, float progress) {
        update(spanned, progress);
    }

    public void c(Spannable spanned) {
        removeAllSpans(spanned);
    }

    public int d() {
        return getLastEnd();
    }

    public boolean e() {
        return isIdle();
    }

    public void i(int start) {
        setValidStart(start);
    }
}
