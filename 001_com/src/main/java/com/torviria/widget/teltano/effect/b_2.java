package com.torviria.widget.teltano.effect;

import android.text.Spannable;

import java.util.Locale;

/**
 * The colon effect with a short name: a(text) applies it.
 */
public class b_2 extends ColonSpanEffect {

    public b_2(int[] range, Locale locale) {
        super(range, locale);
    }

    public void a(Spannable text) {
        apply(text);
    }
}
