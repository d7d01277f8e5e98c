/*
 * Wraps a Typeface in a TypefaceSpan, a constructor that is available from Android P (API 28).
 */
package com.vivo.assistant.recservice.suggestion.utils;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanFactory {

    public static TypefaceSpan createTypefaceSpan(Typeface tf) {
          return new TypefaceSpan(tf);
    }

}
