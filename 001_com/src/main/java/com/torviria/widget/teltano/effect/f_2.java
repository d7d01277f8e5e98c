package com.torviria.widget.teltano.effect;

import android.text.Spannable;

import androidx.annotation.NonNull;

import textlayout.LayoutParams;

/**
 * The number change effect with short names: b() its duration, c(time) the time reached,
 * a(text, progress) applies it.
 */
public class f_2 extends NumberChangeEffect {

    public f_2(int start, String currentText, String targetText, @NonNull LayoutParams config) {
        super(start, currentText, targetText, config);
    }

    public long b() {
        return getDuration();
    }

    public void c(long time) {
        setProgress(time);
    }

    public void a(Spannable spannable, float progress) {
        apply(spannable, progress);
    }
}
