/*
 * A mutable character range with inclusive start and end, clamped at construction so start is at
 * least 0 and end is at least start.
 */
package textlayout;

import com.torviria.core.utils.VLogUtils;

public class TextBounds {

    public int start;
    public int end;

    public TextBounds(int start, int end) {
        if (start < 0 ) {
            VLogUtils.w("TextBounds", "Input start < 0, replace with " + 0 + ".");
        }
        this.start = Math.max(0, start);
        this.end = end;
        // Example: (4, 1) becomes (4, 4) and (-2, 5) becomes (0, 5); offset applies no clamping
        // afterwards.
        if (this.start > end) {
            VLogUtils.w("TextBounds", "Input end < start, replace with start" );
            this.end = this.start;
        }

    }

    public void offset(int offset) {
        this.start += offset;
        this.end += offset;
    }

    public int getEnd() {
        return end;
    }

    public int getEndExclusive() {
        return end + 1;
    }

    public int getStart() {
        return start;
    }

    /** {start, end}, both inclusive. */
    public int[] getBounds() {
        return new int[]{start, end};
    }

    /**
     * True when the inclusive end is a valid index, e.g. end 2 fits "abc" but end 3 does not.
     */
    public boolean fitsIn(final CharSequence sequence) {
        return (sequence.length() - 1) >= this.end;
    }
}
