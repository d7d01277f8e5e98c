/*
 * Pairs two text ranges with the NumberChangeTask.BaseGenerator that goes with them; both
 * references are fixed at construction and exposed through getters.
 */
package textlayout;

import app.teltano.NumberChangeTask;

public class SpanPair {

    public final TextBoundsPair boundsPair;
    public final NumberChangeTask.BaseGenerator span;

    public SpanPair(TextBoundsPair boundsPair, NumberChangeTask.BaseGenerator span) {
        this.boundsPair = boundsPair;
        this.span = span;
    }

    public TextBoundsPair getBoundsPair() {
        return boundsPair;
    }

    public NumberChangeTask.BaseGenerator getSpan() {
        return span;
    }
}
