/*
 * Holds two TextBounds ranges, first and second, fixed at construction; SpanPair pairs one of
 * these with a generator.
 */
package textlayout;

public class TextBoundsPair {
    public final TextBounds first;
    public final TextBounds second;

    public TextBoundsPair(TextBounds first, TextBounds second) {
        this.first = first;
        this.second = second;
    }

    public TextBounds getFirst() {
        return first;
    }

    public TextBounds getSecond() {
        return second;
    }
}
