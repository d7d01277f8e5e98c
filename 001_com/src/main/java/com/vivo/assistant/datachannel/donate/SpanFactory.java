/*
 * Wraps construction of LineHeightSpan.Standard, which sets each line to the given height in
 * pixels.
 */
package com.vivo.assistant.datachannel.donate;

import android.text.style.LineHeightSpan;

public final class SpanFactory {
    public static LineHeightSpan.Standard newStandardLineHeightSpan(int size) {
        return new LineHeightSpan.Standard(size);
    }
}
